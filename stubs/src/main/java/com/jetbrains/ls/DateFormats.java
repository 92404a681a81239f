// Stand-in for the host API: the licence-server protocol's date format.
package com.jetbrains.ls;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateFormats {
  public static DateFormat dateFormat() {
    return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
  }
}
