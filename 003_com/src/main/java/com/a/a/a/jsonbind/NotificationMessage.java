package com.a.a.a.jsonbind;

/** A plain expiry message. */
public record NotificationMessage(String text) implements NotificationData {
}
