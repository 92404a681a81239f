// Stand-in for the IDE's protocol model: the signed-in account as the frontend reports it.
package com.jetbrains.rd.ide.model

data class JbaUserModel(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
