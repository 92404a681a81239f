package com.jetbrains.security.crypto.lib.core.encoding.curve;

import com.jetbrains.security.crypto.lib.core.encoding.Context;

import org.bouncycastle.asn1.x9.X9ObjectIdentifiers;

/** The field-type identifiers of the curve encodings. */
public interface Encodable {
    Context PRIME_FIELD = new Context(X9ObjectIdentifiers.prime_field.getId());
    Context BINARY_FIELD = new Context(X9ObjectIdentifiers.characteristic_two_field.getId());
}
