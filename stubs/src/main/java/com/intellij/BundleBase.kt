// Stand-in for the host API: bundle text helpers.
package com.intellij

object BundleBase {
  /** Drops the mnemonic marker '&' (a doubled '&&' stays one '&'). */
  @JvmStatic
  fun replaceMnemonicAmpersand(value: String?): String? =
    value?.replace("&&", "\u0000")?.replace("&", "")?.replace("\u0000", "&")
}
