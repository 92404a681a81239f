package com.intellij.platform.split.connection.network.turn.attribute

import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.XorMappedAddressAttribute
import org.ice4j.message.Message

/** Reads the addresses a STUN/TURN server reports in its responses. */
object TurnAttributeCollector {
  /** The XOR-MAPPED-ADDRESS of [message]: the address the server saw the request come from. */
  fun getMappedAddress(message: Message): TransportAddress {
    val attribute = message.getAttribute(Attribute.XOR_MAPPED_ADDRESS) as? XorMappedAddressAttribute
                    ?: throw IllegalArgumentException("The response carries no mapped address")
    return attribute.getAddress(message.transactionID)
  }
}
