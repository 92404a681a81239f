package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Reports the client's font metrics to the host of a remote-control session. */
interface ThinClientFontMetricsReporterBase {
  val logger: Logger get() = Logger.getInstance(ThinClientFontMetricsReporterBase::class.java)

  /** Starts reporting to [session] for as long as [lifetime] lasts. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Told when text was drawn with [g] at a size whose metrics the host may lack. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)
}
