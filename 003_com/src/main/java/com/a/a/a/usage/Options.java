package com.a.a.a.usage;

public enum Options {
  JBA, AnonymousTrial
}
