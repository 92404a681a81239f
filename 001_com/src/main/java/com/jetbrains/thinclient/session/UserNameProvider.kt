package com.jetbrains.thinclient.session

import com.intellij.remoteDev.util.LocalUserSettings

/** The name the user joins sessions under: the one they gave, else their system account's. */
object UserNameProvider {
    @JvmStatic
    fun getUserName(): String = LocalUserSettings.getUserName() ?: System.getProperty("user.name")
}
