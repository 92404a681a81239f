// Stand-in for the host API: a unit of work queued for later; updates equal by their identity merge into one.
package com.intellij.util.ui.update

abstract class Update(private val identity: Any) : Runnable {
  override fun equals(other: Any?): Boolean = other is Update && other.javaClass == javaClass && other.identity == identity
  override fun hashCode(): Int = identity.hashCode()
}
