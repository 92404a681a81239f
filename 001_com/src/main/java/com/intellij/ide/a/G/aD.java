package com.intellij.ide.a.G;

/** The state that {@link vc} compares its provider's current state with; reached by look-up alone. */
public class aD {
}
