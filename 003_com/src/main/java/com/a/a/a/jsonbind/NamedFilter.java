package com.a.a.a.jsonbind;

import java.util.Objects;

/** Hands the fields of the object named {@code containerName} (the outermost object when null) to a filter, until it answers. */
final class NamedFilter extends DepthFilter {
    private final String containerName;
    private final FieldFilter filter;
    private int containerDepth = -1;
    Object result;

    NamedFilter(String containerName, FieldFilter filter) {
        this.containerName = containerName;
        this.filter = filter;
    }

    @Override
    public boolean beginObject(String name) {
        depth++;
        if (containerDepth < 0 && Objects.equals(name, containerName)) {
            containerDepth = depth;
        }
        return true;
    }

    @Override
    public boolean endObject(String name) {
        if (depth-- == containerDepth) {
            containerDepth = -1;
        }
        return true;
    }

    @Override
    public boolean value(String name, String text) {
        if (depth == containerDepth) {
            result = filter.accept(name, text);
        }
        return result == null;
    }
}
