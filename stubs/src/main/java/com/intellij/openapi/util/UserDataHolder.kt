// Stand-in for the host API: an object that holds user data by key.
package com.intellij.openapi.util

interface UserDataHolder {
  fun <T> getUserData(key: Key<T>): T?
  fun <T> putUserData(key: Key<T>, value: T?)
}

/** Removes the value kept under [key]. */
fun <T> UserDataHolder.removeUserData(key: Key<T>) = putUserData(key, null)
