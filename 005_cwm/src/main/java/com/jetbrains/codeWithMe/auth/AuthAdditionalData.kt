package com.jetbrains.codeWithMe.auth

/** What a client's authentication told about its user. */
class AuthAdditionalData(private val userSubject: String?) {
  fun userSubject(): String? = userSubject
}
