package com.intellij.ide.licensing

/** The licensing description of a product, by its product code. */
class PlatformProductDescriptor(val productCode: String)
