package com.jetbrains.markup.escape;

/** A mutable holder of one value; the three leading arguments are the caller's key parts. */
public class CertPathData<T> {
  private T value;

  public CertPathData(char keyHigh, int keyMiddle, char keyLow, T value) {
    this.value = value;
  }
}
