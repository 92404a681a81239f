/*
 * A single-method callback that receives a long tick value on each notification.
 */
package com.a.a.a.i.subscription;

public interface TickListener {
    void onTick(long tick);
}
