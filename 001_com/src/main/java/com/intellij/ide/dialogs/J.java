package com.intellij.ide.dialogs;

/** The target a licensing card ({@code com.intellij.ide.a.i.a.M}) obtains from its host; its members are reached by look-up. */
public class J {
}
