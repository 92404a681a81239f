package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;

/** Where a licence is kept: whether it exists, deleting, saving and loading it; every member takes the caller's key. */
public interface LicenseStore {
  boolean exists2(long seed);

  boolean delete(long seed);

  void save(char seedHigh, ButtonModel model, int seedMid, char seedLow) throws CallFailure;

  ButtonModel loadAsset(long seed);

  BundledPlugin readAsset(long seed);
}
