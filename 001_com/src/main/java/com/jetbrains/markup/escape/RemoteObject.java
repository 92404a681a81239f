package com.jetbrains.markup.escape;

/** The serialization context: decides which properties {@link ResponseXmlCodec} writes. */
public interface RemoteObject {
  boolean accepts(PropertyInfo property);
}
