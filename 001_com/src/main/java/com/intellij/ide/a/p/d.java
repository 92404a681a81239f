package com.intellij.ide.a.p;

/** A notification severity the trial flow ({@code vV}) obtains by look-up. */
public class d {
}
