package com.a.a.a.jsonbind;

/** One licence of the signed-in account, as the licence chooser card lists it: its name and its details line. */
public class AccountState {
    private final String name;
    private final String details;

    public AccountState(String name, String details) {
        this.name = name;
        this.details = details;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }
}
