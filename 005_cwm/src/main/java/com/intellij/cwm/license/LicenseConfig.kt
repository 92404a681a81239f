package com.intellij.cwm.license

/**
 * The products whose licences are checked (`cwm.license.products`, comma-separated) and the licence key given instead
 * of a licence held by the IDE (`cwm.license.key`).
 */
object LicenseConfig {
  fun productNames(): List<String> =
    System.getProperty("cwm.license.products").orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }

  fun licenseKey(): String? = System.getProperty("cwm.license.key")
}
