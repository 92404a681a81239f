/*
 * An immutable StateBase variant that carries one int code, read through getCode.
 */
package com.a.a.a.i.subscription;

public final class IntCode extends StateBase {
    final int code;

    IntCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
