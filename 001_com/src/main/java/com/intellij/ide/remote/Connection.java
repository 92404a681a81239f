package com.intellij.ide.remote;

// The connection a reflective licensing call runs over; its members are reached by look-up alone.
public interface Connection {
}
