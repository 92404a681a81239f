package com.intellij.platform.split.connection.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

/** Conversions for quiche's C types and its error codes. */
internal object QuicheCommon {
  private const val QUICHE_ERR_DONE = -1L

  private val errorNames = listOf("DONE", "BUFFER_TOO_SHORT", "UNKNOWN_VERSION", "INVALID_FRAME", "INVALID_PACKET",
                                  "INVALID_STATE", "INVALID_STREAM_STATE", "INVALID_TRANSPORT_PARAM", "CRYPTO_FAIL",
                                  "TLS_FAIL", "FLOW_CONTROL", "STREAM_LIMIT", "FINAL_SIZE", "CONGESTION_CONTROL",
                                  "STREAM_STOPPED", "STREAM_RESET", "ID_LIMIT", "OUT_OF_IDENTIFIERS", "KEY_UPDATE")

  fun toNativeSize(size: Int): NativeSize = NativeSize(size.toLong())

  fun toBoolean(value: Byte): Boolean = value != 0.toByte()

  fun toByte(value: Boolean): Byte = if (value) 1 else 0

  fun isQuicheErrDone(result: Long): Boolean = result == QUICHE_ERR_DONE

  fun getQuicheErrorName(code: Int): String = errorNames.getOrNull(-code - 1)?.let { "QUICHE_ERR_$it" } ?: "quiche error $code"

  /** Throws when [result] is one of quiche's (negative) error codes. */
  fun assertQuicheError(call: String, result: Long) {
    if (result < 0) throw IOException("$call failed: ${getQuicheErrorName(result.toInt())}")
  }
}
