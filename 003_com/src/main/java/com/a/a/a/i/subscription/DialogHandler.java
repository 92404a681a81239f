package com.a.a.a.i.subscription;

import com.app.plugin.license.ui.LicenseMode;
import com.plugin.core.impl.Channel;

import java.util.List;

/** The licence settings dialog as its callers see it: its actions, and the keys of its store. */
public interface DialogHandler extends SessionApi {
    @SuppressWarnings("rawtypes")
    Env<Event> PRIMARY_STATE = new Env<>();
    @SuppressWarnings("rawtypes")
    Env<Event> SECONDARY_STATE = new Env<>();
    Env<SessionApi> CURRENT_PANEL = new Env<>();
    Env<Channel> SELECTED_CHANNEL = new Env<>();
    Env<Boolean> READY = new Env<>();
    Env<List<Channel>> CHANNELS = new Env<>();

    void openDialog(long key);

    void onKeyEvent(char keyHigh, int keyMiddle, char keyLow);

    void applyChanges();

    void openLink(long key);

    void openSelected(long key);
}
