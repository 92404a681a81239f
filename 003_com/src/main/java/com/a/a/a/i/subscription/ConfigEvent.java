package com.a.a.a.i.subscription;

import com.app.common.model.Descriptor;
import com.app.plugin.license.Channel;
import com.a.a.a.usage.Options;

/** The keys of a channel's status model (AbstractProxyHandler). */
public final class ConfigEvent {
    public static final Env<Object> CONFIGURE = new Env<>();
    public static final Env<Object> REPORT_STATUS = new Env<>();
    public static final Env<Object> CURRENT_STATUS = new Env<>();
    public static final Env<Object> REFRESH = new Env<>();
    public static final Env<Channel> MESSAGE = new Env<>();
    @SuppressWarnings("rawtypes")
    public static final Env<Event> ACTIVATION_EVENT = new Env<>();
    public static final Env<Descriptor> CAPABILITIES = new Env<>();
    public static final Env<Runnable> REFRESH_ACTION = new Env<>();
    public static final Env<String> DISPLAY_NAME = new Env<>();
    public static final Env<Options> DATA = new Env<>();

    private ConfigEvent() {
    }
}
