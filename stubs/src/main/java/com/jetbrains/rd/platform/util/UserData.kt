// Stand-in for the host API: a property delegate that keeps its value in the holder's user data.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolder
import java.util.concurrent.ConcurrentHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private val userDataKeys = ConcurrentHashMap<String, Key<*>>()

fun <T> userData(): ReadWriteProperty<UserDataHolder, T?> = object : ReadWriteProperty<UserDataHolder, T?> {
  @Suppress("UNCHECKED_CAST")
  private fun key(property: KProperty<*>): Key<T> = userDataKeys.computeIfAbsent(property.name) { Key<T>(it) } as Key<T>

  override fun getValue(thisRef: UserDataHolder, property: KProperty<*>): T? = thisRef.getUserData(key(property))

  override fun setValue(thisRef: UserDataHolder, property: KProperty<*>, value: T?) = thisRef.putUserData(key(property), value)
}
