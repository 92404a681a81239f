package com.a.a.a.jsonbind;

/** The licence expires in the given number of days. */
public record ExpiryNotification(int daysLeft, NotificationLevel level, String text) implements NotificationData {
}
