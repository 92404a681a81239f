// Stand-in for the IDE's protocol model: how the client shows a balloon.
package com.jetbrains.rd.ide.model

data class BeBalloonSettings(val title: String?)
