package com.intellij.ide.a.i;

/** A licensing link whose two names a licensing card ({@code a.M}) lists. */
public interface vJ {
    String u();

    String a();
}
