package com.a.a.a.jsonbind;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

/** An asset licence whose licence names no date. */
public final class UndatedAssetLicense extends AssetLicense {
  UndatedAssetLicense(String id, String name, EncodedAsset asset, License license) {
    super(id, name, asset, license);
  }
}
