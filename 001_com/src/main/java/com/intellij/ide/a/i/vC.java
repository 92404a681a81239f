package com.intellij.ide.a.i;

import java.util.concurrent.Future;

/** The callback told, on the event thread, that a future is done. */
public interface vC {
    void v(Future future);
}
