package com.intellij.ide.a.i;

/** The host that creates a licensing card's ({@code a.M}) target; its members are reached by look-up. */
public class x {
}
