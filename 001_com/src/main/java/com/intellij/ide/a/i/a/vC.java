package com.intellij.ide.a.i.a;

/** A link item of a licensing card ({@link M}): its name, icon and target. */
public class vC {
    public vC(long key, String name, javax.swing.Icon icon, String target) {}
}
