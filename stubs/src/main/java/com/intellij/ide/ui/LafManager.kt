// Stand-in for the host API: the look-and-feel manager, and its change listener topic.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

open class LafManager

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: LafManager)

  companion object {
    @JvmField val TOPIC: Topic<LafManagerListener> = Topic("LookAndFeel", LafManagerListener::class.java)
  }
}
