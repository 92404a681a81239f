// Stand-in for the IDE's protocol model: the account service's addresses.
package com.jetbrains.rd.ide.model

data class JbaServiceConfigurationModel(val accountUrl: String?, val licenseUrl: String?)
