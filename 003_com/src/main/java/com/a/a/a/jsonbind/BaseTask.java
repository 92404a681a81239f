package com.a.a.a.jsonbind;

import com.license.client.core.AppContext;
import com.license.client.core.LicenseInfo;

/** The licence manager: the licensing context that also answers the licence held for another product. */
public abstract class BaseTask implements AppContext {
  public abstract LicenseInfo licenseInfoFor(String productCode);
}
