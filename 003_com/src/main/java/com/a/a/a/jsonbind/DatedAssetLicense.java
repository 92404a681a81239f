package com.a.a.a.jsonbind;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/** An asset licence whose licence names its date. */
public final class DatedAssetLicense extends AssetLicense {
  DatedAssetLicense(String id, String name, EncodedAsset asset, License license) {
    super(id, name, asset, license);
  }
}
