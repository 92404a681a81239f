package com.a.a.a.jsonbind;

/** The licence record asked about has expired on the given date. */
public record FilteredNotification(Timestamped record, Object expiryDate) implements NotificationData {
}
