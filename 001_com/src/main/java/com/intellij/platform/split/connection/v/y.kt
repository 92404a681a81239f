package com.intellij.platform.split.connection.v

/** The wire failed with the error [v]. */
class y(private val error: Throwable) : E() {
    fun v(): Throwable = error

    override fun toString(): String = "Failed($error)"
}
