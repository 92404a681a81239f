// Stand-in for the host API: a service whose state the host stores and hands back on the next start.
package com.intellij.openapi.components

interface PersistentStateComponent<T : Any> {
  fun getState(): T?

  fun loadState(state: T)
}

/** Where the host stores a [PersistentStateComponent]'s state: under [name], in the [storages] files. */
@Target(AnnotationTarget.CLASS)
annotation class State(val name: String, val storages: Array<Storage>)

@Target(AnnotationTarget.CLASS)
annotation class Storage(val value: String)
