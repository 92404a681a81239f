package com.a.a.a.jsonbind;

/** The base of the licence manager's channel caches: the manager that owns it and the cache's description. */
abstract class AbstractCache {
  final BaseTask manager;
  final String description;

  AbstractCache(BaseTask manager, String description) {
    this.manager = manager;
    this.description = description;
  }
}
