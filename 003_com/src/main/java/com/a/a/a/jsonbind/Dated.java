package com.a.a.a.jsonbind;

import java.util.Date;

/** A licence descriptor with an expiration date. */
public interface Dated {
  Date getExpirationDate();
}
