package com.intellij.platform.split.connection.v

import com.intellij.platform.split.connection.property.ObservableProperty
import com.jetbrains.rd.util.reactive.IProperty

/**
 * A connection's wire: [v] is its state, [Y.p] until the handshake ends.
 */
open class N {
    private val state = ObservableProperty()

    fun v(): IProperty<E> = state
}
