package com.a.a.a.jsonbind;

import com.app.util.data.Descriptor;

/** Where a product's floating-licence ticket is kept. */
public interface Storage {
  Settings getState();

  void clear();

  void put(Descriptor descriptor) throws StorageException;

  void store(Settings ticket);
}
