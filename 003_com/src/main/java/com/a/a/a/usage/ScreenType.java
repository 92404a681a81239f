package com.a.a.a.usage;

public enum ScreenType {
  ActivateNewLicense, LicensesUserInfo, LoginDialog, StartTrialDialog
}
