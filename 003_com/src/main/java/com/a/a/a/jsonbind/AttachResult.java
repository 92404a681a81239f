package com.a.a.a.jsonbind;

/** The licence manager's answer whether a job may be attached to a channel's entry. */
public interface AttachResult {
  boolean isAllowed();
}
