package com.intellij.platform.split.connection.v

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/**
 * A connection's wire: [v] is its state, [Y.p] until the handshake ends.
 */
open class N {
    private val state: IProperty<E> = Property(Y.p)

    fun v(): IProperty<E> = state
}
