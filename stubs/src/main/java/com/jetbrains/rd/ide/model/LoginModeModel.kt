// Stand-in for the IDE's protocol model: how the frontend signs in.
package com.jetbrains.rd.ide.model

enum class LoginModeModel { Auto, Browser, Manual }
