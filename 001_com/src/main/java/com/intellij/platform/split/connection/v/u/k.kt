package com.intellij.platform.split.connection.v.u

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A wire and the lifetime of the connection made over it. */
class k(val wire: Z, val lifetime: LifetimeDefinition)
