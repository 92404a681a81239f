package com.jetbrains.thinclient.session.errors

import com.intellij.platform.split.connection.host.ProductInfo

/** The product a host runs is not one the client can license. */
class ProductMissingException(val productInfo: ProductInfo) : Exception(productInfo.productCode())
