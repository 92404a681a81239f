package com.intellij.ide.a.i;

/** A licensing value the trial flow ({@code vV}) obtains by look-up; its members are reached by look-up. */
public class vU {
}
