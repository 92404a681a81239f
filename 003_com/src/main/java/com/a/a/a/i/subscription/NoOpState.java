/*
 * A StateBase variant with no fields or behavior of its own.
 */
package com.a.a.a.i.subscription;

public final class NoOpState extends StateBase {
}
