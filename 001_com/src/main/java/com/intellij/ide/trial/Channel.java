package com.intellij.ide.trial;

/** The channel a trial survey reports through; members reached by reflective keys. */
public interface Channel {
}
