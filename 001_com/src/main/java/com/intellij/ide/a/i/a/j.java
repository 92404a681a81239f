package com.intellij.ide.a.i.a;

/** The base of the licensing cards ({@link M}); what it shows is reached by look-up. */
abstract class j {
    j(com.intellij.ide.a.r guard, long key, com.intellij.ide.a.O settings, com.intellij.ide.a.i.vr context,
      com.intellij.ide.consent.E reporter, com.intellij.ide.dialogs.B cardHost) {}
}
