package com.a.a.a.jsonbind;

/** The licence record asked about expires in the given number of days. */
public record TimedNotification(Timestamped record, int daysLeft) implements NotificationData {
}
