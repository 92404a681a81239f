// Stand-in for the host API: the protocol model of a user taking part in a session.
package com.jetbrains.codeWithMe.model

class UserModel(val name: String)
