package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.flow.MutableSharedFlow

internal class NamedFlow<T>(val name: String, val flow: MutableSharedFlow<T>)
