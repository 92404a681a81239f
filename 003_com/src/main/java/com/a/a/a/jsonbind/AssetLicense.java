package com.a.a.a.jsonbind;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/**
 * A licence the licence server sent as a signed asset. It is invalid unless the asset's signed licence passes
 * LicenseVerifier's validity check.
 */
public abstract class AssetLicense {
  final String id;
  final String name;
  final EncodedAsset asset;
  final License license;

  AssetLicense(String id, String name, EncodedAsset asset, License license) {
    this.id = id;
    this.name = name;
    this.asset = asset;
    this.license = license;
  }

  public boolean isInvalid() {
    return !Boolean.TRUE.equals(new LicenseVerifier(asset.getEncoded()).verify(new ValidityCheck()));
  }
}
