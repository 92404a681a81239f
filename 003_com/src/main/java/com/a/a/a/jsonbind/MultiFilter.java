package com.a.a.a.jsonbind;

/** Hands the fields of the outermost object to several filters; the result holds each filter's answer, the first filter's first. */
final class MultiFilter extends DepthFilter {
    private final FieldFilter[] filters;
    private final Object[] results;
    private int found;

    MultiFilter(FieldFilter[] others, FieldFilter first) {
        filters = new FieldFilter[others.length + 1];
        filters[0] = first;
        System.arraycopy(others, 0, filters, 1, others.length);
        results = new Object[filters.length];
    }

    Object[] result() {
        return results;
    }

    @Override
    public boolean beginObject(String name) {
        depth++;
        return true;
    }

    @Override
    public boolean endObject(String name) {
        depth--;
        return true;
    }

    @Override
    public boolean value(String name, String text) {
        if (depth == 1) {
            for (int i = 0; i < filters.length; i++) {
                if (results[i] == null && (results[i] = filters[i].accept(name, text)) != null) {
                    found++;
                }
            }
        }
        return found < filters.length;
    }
}
