// Stand-in for the host API (rd platform): the factory that routes the protocol framework's logs to the IDE's log.
package com.jetbrains.rd.platform.util

import com.jetbrains.rd.util.ILoggerFactory

object IdeaRdLoggerFactor : ILoggerFactory
