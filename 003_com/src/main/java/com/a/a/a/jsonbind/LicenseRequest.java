package com.a.a.a.jsonbind;

import com.app.plugin.license.ui.FeedbackConfig;

import java.util.List;

/** A request for licences: the account it is made with, the kind of licence and the product codes. */
public final class LicenseRequest {
  private final FeedbackConfig config;
  private final LicenseKind kind;
  private final List<String> codes;

  public LicenseRequest(FeedbackConfig config, LicenseKind kind, List<String> codes) {
    this.config = config;
    this.kind = kind;
    this.codes = codes;
  }

  public FeedbackConfig getConfig() {
    return config;
  }

  public LicenseKind getKind() {
    return kind;
  }

  public List<String> getCodes() {
    return codes;
  }
}
