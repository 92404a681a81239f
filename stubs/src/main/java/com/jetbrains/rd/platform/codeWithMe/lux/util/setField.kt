// Stand-in for the host API (rd platform, LUX): sets a field of an object by reflection, looking through its superclasses.
package com.jetbrains.rd.platform.codeWithMe.lux.util

fun setField(target: Any, name: String, value: Any?) {
  var type: Class<*>? = target.javaClass
  while (type != null) {
    val field = type.declaredFields.firstOrNull { it.name == name }
    if (field != null) {
      field.isAccessible = true
      field.set(target, value)
      return
    }
    type = type.superclass
  }
  throw NoSuchFieldException(name)
}
