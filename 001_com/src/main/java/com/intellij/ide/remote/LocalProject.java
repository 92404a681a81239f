package com.intellij.ide.remote;

/** A licence entry for a project opened on this machine; the licence record's validator refuses it. */
public interface LocalProject {
}
