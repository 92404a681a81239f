// Stand-in for the quiche JNA bindings (not served): quiche's quiche_recv_info, the addresses of a received datagram.
package com.jetbrains.quiche.stubs

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Structure.FieldOrder("from", "from_len", "to", "to_len")
class quiche_recv_info() : Structure() {
  @JvmField var from: Pointer? = null
  @JvmField var from_len: Int = 0
  @JvmField var to: Pointer? = null
  @JvmField var to_len: Int = 0

  constructor(from: Pointer, fromLen: Int, to: Pointer, toLen: Int) : this() {
    this.from = from
    this.from_len = fromLen
    this.to = to
    this.to_len = toLen
  }
}
