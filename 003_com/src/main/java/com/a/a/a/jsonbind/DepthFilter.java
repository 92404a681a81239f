package com.a.a.a.jsonbind;

/** A handler that keeps the depth of nesting it is at; arrays only change the depth. */
abstract class DepthFilter implements JsonHandler {
    int depth;

    @Override
    public boolean beginArray(String name) {
        depth++;
        return true;
    }

    @Override
    public boolean endArray(String name) {
        depth--;
        return true;
    }
}
