package com.intellij.ide.a.G;

import com.jetbrains.srp.math.FlowFlags;

/** The provider that {@link vc} reports plugin changes to; its other members are reached by look-up alone. */
public class vl {
    /** The flag array vc and au read to pick their branches: the one FlowFlags holds. */
    public static String[] v_18() {
        return FlowFlags.current();
    }
}
