// Stand-in for the IDE's protocol model: the frontend's account and its identity token.
package com.jetbrains.rd.ide.model

data class JbaAuthDataModel(val jbaUser: JbaUserModel?, val idToken: String?)
