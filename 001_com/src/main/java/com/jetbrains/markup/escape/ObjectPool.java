package com.jetbrains.markup.escape;

import java.util.ArrayDeque;
import java.util.function.Supplier;

/** A bounded pool of reusable objects made by an allocator; callers take a {@link PoolEntry} and release it. */
public class ObjectPool<T> {
  private final ArrayDeque<T> idle = new ArrayDeque<>();
  private final int capacity;
  private final Supplier<T> allocator;

  public ObjectPool(int capacity, long key, Supplier<T> allocator) {
    this.capacity = capacity;
    this.allocator = allocator;
  }

  public synchronized PoolEntry acquire(char keyHigh, int keyMiddle, char keyLow) {
    T value = idle.poll();
    return new PoolEntry(this, value != null ? value : allocator.get());
  }

  synchronized void release(Object value) {
    if (idle.size() < capacity) {
      idle.push((T) value);
    }
  }
}
