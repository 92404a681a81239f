package com.a.a.a.jsonbind;

import com.vendor.plugin.core.Channel;

/** The product a licence check runs for: its code and channel. */
public final class ContextWrapper {
  private final String productCode;
  private final Channel channel;

  public ContextWrapper(String productCode, Channel channel) {
    this.productCode = productCode;
    this.channel = channel;
  }

  public String getProductCode() {
    return productCode;
  }

  /** Whether the product's licence may come from the open licence service, which takes its usage report. */
  public boolean isEnabled() {
    return channel.isOpen();
  }
}
