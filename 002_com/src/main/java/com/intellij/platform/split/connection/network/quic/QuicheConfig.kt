package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Pointer
import java.io.ByteArrayOutputStream
import java.time.Duration

/** A quiche connection configuration. */
internal class QuicheConfig {
  private val pointer: Pointer = checkNotNull(Quiche.library.quiche_config_new(Quiche.PROTOCOL_VERSION)) { "quiche_config_new failed" }

  fun getPointer(): Pointer = pointer

  /** Idle timeout, flow-control windows for one bidirectional stream each way. */
  fun setCommonSensibleOptions(idleTimeout: Duration) {
    val library = Quiche.library
    library.quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
    library.quiche_config_set_initial_max_data(pointer, WINDOW)
    library.quiche_config_set_initial_max_stream_data_bidi_local(pointer, WINDOW)
    library.quiche_config_set_initial_max_stream_data_bidi_remote(pointer, WINDOW)
    library.quiche_config_set_initial_max_streams_bidi(pointer, 16)
  }

  /** The ALPN protocols, each as a length byte and its bytes. */
  fun setSupportedProtocols(vararg protocols: String) {
    val wire = ByteArrayOutputStream()
    for (protocol in protocols) {
      val bytes = protocol.toByteArray(Charsets.US_ASCII)
      wire.write(bytes.size)
      wire.write(bytes)
    }
    val protos = wire.toByteArray()
    QuicheCommon.assertQuicheError("quiche_config_set_application_protos",
      Quiche.library.quiche_config_set_application_protos(pointer, protos, QuicheCommon.toNativeSize(protos.size)).toLong())
  }

  private companion object {
    const val WINDOW: Long = 10L * 1024 * 1024
  }
}
