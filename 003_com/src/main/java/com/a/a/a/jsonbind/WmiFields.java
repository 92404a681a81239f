package com.a.a.a.jsonbind;

/** The properties that {@link HardwareIdentity} reads from its WMI query. */
enum WmiFields {
    Manufacturer,
    Model
}
