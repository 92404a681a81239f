package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.channels.Channel

internal class NamedChannel<T>(val name: String, val channel: Channel<T>)
