package com.intellij.ide.a.G;

import java.util.concurrent.Future;

/** Hands a done future to its callback on the event thread. */
final class vB implements Runnable {
    private final Future future;
    private final com.intellij.ide.a.i.vC callback;

    vB(Future future, com.intellij.ide.a.i.vC callback) {
        this.future = future;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.v(future);
    }
}
