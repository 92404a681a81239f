// Stand-in for the IDE's protocol model: the outcome of a sign-in on the frontend: the account, or the error.
package com.jetbrains.rd.ide.model

data class LoginResultModel(val jbaUser: JbaUserModel?, val errorMessage: String?)
