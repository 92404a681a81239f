package com.product.plugin.core.common.options;

public enum Option {
  ANTIALIASING, MIPMAPPING, OVERFLOW, PARTIAL_UPDATE
}
