// Stand-in for the host API: the platform's thread-safe list type.
package com.intellij.util.containers

interface ConcurrentList<E> : MutableList<E>
