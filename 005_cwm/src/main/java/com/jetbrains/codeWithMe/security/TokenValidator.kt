package com.jetbrains.codeWithMe.security

/**
 * A licence token to be validated for a product.
 */
class TokenValidator(val token: String)
