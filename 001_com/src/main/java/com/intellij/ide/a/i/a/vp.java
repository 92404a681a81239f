package com.intellij.ide.a.i.a;

/** A licensing card ({@link M}) that can be run. */
interface vp {
    void X();
}
