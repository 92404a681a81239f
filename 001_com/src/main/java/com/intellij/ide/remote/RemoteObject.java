package com.intellij.ide.remote;

import com.intellij.ide.remote.model.Credential;

import java.util.Date;

/**
 * A licence record as the licensing core reads it; every member takes the caller's key. The participant
 * state {@link com.intellij.ide.remote.model.RemoteObject} has twelve of these members under other names.
 */
public interface RemoteObject extends LicensedAsset {
  String getName(long key);

  Credential getState(long key);

  String getToken(long key);

  Date getDate(long key);

  boolean evaluateDefault(long key);

  boolean evaluate(char high, int middle, char low, boolean option);

  Date queryDate(long key);

  String getText(long key);

  boolean isTypeE(long key);

  boolean isTypeF(char high, int middle, char low);

  boolean checkStatus(long key);

  boolean isTypeP(char high, int middle, char low);

  boolean isTypeL(long key);

  boolean isTypeO(long key);

  int getCount(long key);

  Date parseDate(char high, int middle, char low);
}
