package com.a.a.a.jsonbind;

/** Receives the events of {@link JsonBinder}; a handler that answers {@code false} ends the parse there. */
public interface JsonHandler {
    boolean beginObject(String name);

    boolean endObject(String name);

    boolean beginArray(String name);

    boolean endArray(String name);

    boolean value(String name, String text);
}
