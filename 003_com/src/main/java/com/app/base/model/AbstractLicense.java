package com.app.base.model;

import com.a.a.a.jsonbind.AttributeDescriptor;
import com.a.a.a.jsonbind.LicenseVerifier;

import java.util.AbstractMap;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * A licence: its key, owner (the product code it is for) and dates, its checker, and what kind of licence it is. Its
 * attributes are its checker's answers to the queries used as keys.
 */
public abstract class AbstractLicense {
  public abstract String getKey();

  public abstract LicenseVerifier getChecker();

  public abstract String getOwner();

  public abstract Date getStartDate();

  public abstract boolean isValid();

  public abstract boolean checkValid(boolean isPremiumRequired);

  public abstract Date fetchExpiry();

  public abstract String getSummary();

  public abstract boolean isEnterprise();

  public abstract boolean isFree();

  public abstract boolean isTrial();

  public abstract boolean isPremium();

  public abstract boolean isLifetime();

  public abstract boolean isOffline();

  public abstract int getLevel();

  public abstract Date parseDate();

  public String getCode() {
    return getOwner();
  }

  public Map<Object, Object> attributes() {
    return new AbstractMap<>() {
      @Override
      public Object get(Object query) {
        return getChecker().verify(query);
      }

      @Override
      public Set<Entry<Object, Object>> entrySet() {
        return Set.of();
      }
    };
  }

  public AttributeDescriptor.Attribute getAttribute() {
    return getChecker()::verify;
  }

  protected String summary() {
    return getOwner() + ": " + getStartDate() + " - " + fetchExpiry();
  }
}
