package com.intellij.ide.remote;

/** Refusal of a licence past its expiry date. */
public class ExpiredLicense extends CodeWithMeException {
}
