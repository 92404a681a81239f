package com.intellij.platform.split.connection.v.u.v

import com.intellij.platform.split.connection.v.u.k

/** A client's connection, as the session registry keeps it. */
class T(val connection: k)
