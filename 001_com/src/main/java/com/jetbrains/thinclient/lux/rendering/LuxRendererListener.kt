package com.jetbrains.thinclient.lux.rendering

/** Told by a [LuxRenderer] of each frame it receives from the host. */
interface LuxRendererListener {
  fun frameReceived(width: Int, height: Int)
}
