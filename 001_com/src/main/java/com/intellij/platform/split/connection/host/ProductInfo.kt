package com.intellij.platform.split.connection.host

/** The product a host runs: its code, version and plug-ins (some of them products of their own). */
class ProductInfo(private val productCode: String, private val version: String, private val plugins: List<Plugin>) {
    fun productCode(): String = productCode

    fun version(): String = version

    fun plugins(): List<Plugin> = plugins

    fun hasProductPlugins(): Boolean = plugins.any { it.productCode() != null }

    class Plugin(private val name: String, private val id: String, private val productCode: String?) {
        fun name(): String = name

        fun id(): String = id

        fun productCode(): String? = productCode
    }
}
