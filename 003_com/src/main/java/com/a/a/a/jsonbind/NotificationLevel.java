package com.a.a.a.jsonbind;

/** How urgent an expiry notification is. */
public enum NotificationLevel {
  INFO, WARN
}
