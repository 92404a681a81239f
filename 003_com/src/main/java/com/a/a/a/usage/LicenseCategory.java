package com.a.a.a.usage;

public enum LicenseCategory {
}
