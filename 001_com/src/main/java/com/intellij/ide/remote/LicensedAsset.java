package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;
import com.intellij.licensing.model.LicenseInfo;

/** A licence held for a product (id, key, product code, expiry), read by reflective keys. */
public interface LicensedAsset extends LicenseInfo, ButtonModel {
}
