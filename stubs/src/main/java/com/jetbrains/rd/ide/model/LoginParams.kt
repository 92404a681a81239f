// Stand-in for the IDE's protocol model: the arguments of a sign-in.
package com.jetbrains.rd.ide.model

data class LoginParams(val loginMode: LoginModeModel, val authProviderId: String?)
