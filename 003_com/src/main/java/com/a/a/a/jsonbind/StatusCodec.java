package com.a.a.a.jsonbind;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Reads a licence's status text: a marker character, a type character (E enterprise, F free, P premium, L lifetime,
 * O offline) and, after them, the date it names (yyyy-MM-dd).
 */
final class StatusCodec {
  static String decode(String status) {
    return status == null ? "" : status.trim();
  }

  static char markerChar(String status) {
    return status.isEmpty() ? '\0' : status.charAt(0);
  }

  static char typeChar(String status) {
    return status.length() < 2 ? '\0' : status.charAt(1);
  }

  static Date parseDate(String status) {
    try {
      return status.length() < 12 ? null : new SimpleDateFormat("yyyy-MM-dd").parse(status.substring(2, 12));
    } catch (ParseException e) {
      return null;
    }
  }
}
