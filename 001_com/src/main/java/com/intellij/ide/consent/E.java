package com.intellij.ide.consent;

/** The consent reporter that the trial flow ({@code vV}) holds; its members are reached by look-up. */
public class E {
}
