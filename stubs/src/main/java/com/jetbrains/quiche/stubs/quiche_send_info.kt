// Stand-in for the quiche JNA bindings (not served): quiche's quiche_send_info, filled by quiche_conn_send in the given memory.
package com.jetbrains.quiche.stubs

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("from", "from_len", "to", "to_len", "at_sec", "at_nsec")
class quiche_send_info(memory: Pointer) : Structure(memory) {
  /** sockaddr_storage, then socklen_t padded to eight bytes, twice; then the send time as a timespec. */
  @JvmField var from = ByteArray(128)
  @JvmField var from_len: Long = 0
  @JvmField var to = ByteArray(128)
  @JvmField var to_len: Long = 0
  @JvmField var at_sec: Long = 0
  @JvmField var at_nsec: Long = 0
}
