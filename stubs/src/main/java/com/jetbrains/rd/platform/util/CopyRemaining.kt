// Stand-in for the host API: (rd platform) copies the bytes left in a buffer, consuming them.
package com.jetbrains.rd.platform.util

import java.nio.ByteBuffer

fun ByteBuffer.copyRemaining(): ByteArray = ByteArray(remaining()).also { get(it) }
