// Stand-in for the host API (rd): what makes the protocol framework's loggers.
package com.jetbrains.rd.util

interface ILoggerFactory
