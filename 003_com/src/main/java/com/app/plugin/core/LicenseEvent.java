package com.app.plugin.core;

/** The event a licence refresh completes with (handed to the licence manager when a flush ends). */
public interface LicenseEvent {
}
