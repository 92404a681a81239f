package com.a.a.a.jsonbind;

/** The digest of a licence's signed data, with the licence it belongs to, handed to the signature check. */
public record SignedPayload(License2 license, byte[] digest) {
}
