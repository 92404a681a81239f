package com.app.plugin.license.ui;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/** Where the dialog's parts register what they supply, by name. */
public class ComponentSource {
    /** The name of the button type a part is shown in. */
    public static final String TYPE = "type";

    private final Map<String, Supplier<?>> suppliers = new ConcurrentHashMap<>();

    public void register(long key, String name, Supplier<?> supplier) {
        suppliers.put(name, supplier);
    }

    public Object get(String name) {
        Supplier<?> supplier = suppliers.get(name);
        return supplier == null ? null : supplier.get();
    }
}
