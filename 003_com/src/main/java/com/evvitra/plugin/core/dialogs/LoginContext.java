package com.evvitra.plugin.core.dialogs;

/** Which login flow the login panel shows. */
public enum LoginContext {
    SimpleLoginContext,
    ManualLoginContext;

    /** The panel's headline; the product's wording is in the string table, which is empty, so the user's name is shown. */
    public String getTitle(char keyHigh, int keyMid, String userName, char keyLow) {
        return userName;
    }

    /** The card shown first: the manual card for the manual flow, else the card of the current login state. */
    public String getCardName(long key, EventSource source) {
        return this == ManualLoginContext ? name() : source.getState().name();
    }
}
