package com.license.common.util;

import java.util.Date;

/** The request stamp of a date: its time in milliseconds. */
public final class HashUtil {
  public static long hash(Date date, long key) {
    return date.getTime();
  }
}
