package com.a.a.a.usage;

public enum DialogId {
  LicenseDialog, LoginDialog, TrialWizard
}
