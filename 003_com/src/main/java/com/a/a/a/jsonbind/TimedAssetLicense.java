package com.a.a.a.jsonbind;

import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;

import java.util.Date;

/** An asset licence bound to a document key: for one product and the period of its build. */
public final class TimedAssetLicense extends AssetLicense {
  final String productCode;
  final Date startDate;
  final Date endDate;

  TimedAssetLicense(String id, String name, String productCode, Date startDate, Date endDate, EncodedAsset asset, License license) {
    super(id, name, asset, license);
    this.productCode = productCode;
    this.startDate = startDate;
    this.endDate = endDate;
  }
}
