package com.intellij.ide.remote;

// Base of the reflective licensing calls: holds the call's key and the connection it runs over.
public abstract class ReflectiveBase {
  protected final long key;
  protected final Connection connection;

  protected ReflectiveBase(long key, Connection connection) {
    this.key = key;
    this.connection = connection;
  }

  public abstract void prepare(char first, int code, char last);

  public abstract void complete(char first, int code, char last);

  public abstract boolean isReady();

  public abstract void update(boolean flag, long value);

  public abstract void advance(long value);

  public abstract void dispatch(Object argument) throws AccessException;
}
