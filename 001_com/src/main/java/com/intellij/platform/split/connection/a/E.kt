package com.intellij.platform.split.connection.a

/** Whether connection results are written to the usage statistics ([v]). */
class E private constructor() {
    @Volatile private var enabled: Boolean = true

    fun v(): Boolean = enabled

    fun v(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        private val instance = E()

        @JvmStatic fun v(): E = instance
    }
}
