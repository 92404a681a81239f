package com.intellij.ide.licensing;

/** Tells the user about a licence that was activated or refused; implemented by the licence record. */
public interface LicenseNotifier {
  boolean isEnabled(long key);

  com.intellij.account.ui.ButtonModel newEntry(String name, long key);

  com.intellij.ide.remote.BundledPlugin newKey(char trail, String source, long major, String name, int middle, String origin, int job, String epoch,
      String account, String src, char low);

  Validator validator();

  com.intellij.ide.remote.LicenseStore getStore(long key);

  int getLevel(long key);

  ActionInfo getOwner(long key);

  java.util.Date getDate(long key);
}
