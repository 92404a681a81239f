package com.intellij.platform.split.connection.property

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** The values of an [ObservableProperty], the current one first, while collected. */
internal class PropertyFlow(property: ObservableProperty) : Flow<ConnectionState> by callbackFlow({
  val definition = LifetimeDefinition()
  property.advise(definition) { trySend(it) }
  awaitClose { definition.terminate() }
})
