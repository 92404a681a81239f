package com.intellij.ide.a.G;

/** A licensing value the trial flow ({@code vV}) obtains by look-up and passes on. */
public class aB {
}
