package com.intellij.platform.split.connection.network.turn.data

enum class ChannelState { ACTIVE }
