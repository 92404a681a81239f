package com.intellij.platform.split.connection.network.turn.message.request

import com.intellij.platform.split.connection.network.turn.TurnError
import org.ice4j.StunException
import org.ice4j.message.Message
import org.ice4j.stack.TransactionID

/** Builds a STUN/TURN request and gives it a new transaction id unless the factory set one. */
object TurnRequestCreator {
  fun create(name: String, factory: () -> Message): Message {
    try {
      val request = factory()
      if (request.transactionID == null) request.transactionID = TransactionID.createNewTransactionID().bytes
      return request
    }
    catch (e: StunException) {
      throw TurnError("Cannot create the $name request: ${e.message}", e)
    }
  }
}
