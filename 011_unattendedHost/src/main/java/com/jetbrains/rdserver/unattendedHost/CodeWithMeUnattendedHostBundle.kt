package com.jetbrains.rdserver.unattendedHost

/** The texts of the unattended host; they are not in this source, so a message is its key. */
internal object CodeWithMeUnattendedHostBundle {
  fun message(key: String, vararg params: Any?): String = key
}
