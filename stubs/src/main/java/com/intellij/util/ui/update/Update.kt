// Stand-in for the host API: a unit of work queued for later; updates equal by their identity merge into one.
package com.intellij.util.ui.update

abstract class Update(private val identity: Any) : Runnable {
  /** Whether this update makes [update], queued alongside, needless. */
  open fun canEat(update: Update): Boolean = false

  override fun equals(other: Any?): Boolean = other is Update && other.javaClass == javaClass && other.identity == identity
  override fun hashCode(): Int = identity.hashCode()
}
