package com.jetbrains.markup.escape;

/** One object taken from an {@link ObjectPool}; {@link #release(long)} hands it back. */
public class PoolEntry {
  private final ObjectPool<?> pool;
  private final Object value;

  PoolEntry(ObjectPool<?> pool, Object value) {
    this.pool = pool;
    this.value = value;
  }

  public Object get(char keyHigh, int keyMiddle, char keyLow) {
    return value;
  }

  public void release(long key) {
    pool.release(value);
  }
}
