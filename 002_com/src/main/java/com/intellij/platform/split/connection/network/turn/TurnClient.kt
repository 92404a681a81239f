package com.intellij.platform.split.connection.network.turn

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.network.turn.data.Allocation
import com.intellij.platform.split.connection.network.turn.data.ChannelInfo
import com.intellij.platform.split.connection.network.turn.message.request.TurnRequestCreator
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import org.ice4j.StunException
import org.ice4j.TransportAddress
import org.ice4j.attribute.Attribute
import org.ice4j.attribute.ErrorCodeAttribute
import org.ice4j.attribute.LifetimeAttribute
import org.ice4j.attribute.XorRelayedAddressAttribute
import org.ice4j.message.Message
import org.ice4j.message.MessageFactory
import org.ice4j.stack.StunStack
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A TURN client (RFC 8656) over [socket] to the server at [serverAddress]: allocates a relayed address,
 * creates permissions and binds channels to peers; [keepAliveThread] keeps the allocation and the channels alive.
 */
class TurnClient(private val lifetime: Lifetime, val socket: TurnSocket, private val serverAddress: InetSocketAddress) {
  val isKeepAliveThreadRunning = AtomicBoolean(false)

  @Volatile
  var activeAllocationOrNull: Allocation? = null
    private set

  private val permissionExpiryByPeer = ConcurrentHashMap<TransportAddress, Long>()
  private val pendingTransactions = ConcurrentHashMap<ByteBuffer, CompletableDeferred<Message>>()
  private val stunStack = StunStack()

  init {
    socket.adviseOnSpecificAddressPackets(lifetime, serverAddress) { bytes ->
      val message = try {
        Message.decode(bytes, 0, bytes.size)
      }
      catch (e: StunException) {
        logger.warn("Undecodable packet from the TURN server $serverAddress", e)
        return@adviseOnSpecificAddressPackets
      }
      pendingTransactions.remove(ByteBuffer.wrap(message.transactionID))?.complete(message)
    }
  }

  suspend fun allocate(): Message =
    request("Allocate", { MessageFactory.createAllocateRequest(UDP_PROTOCOL, false) }, AllocateTurnRequest(this)::invoke)

  suspend fun refreshAllocation(): Message =
    request("Refresh", { MessageFactory.createRefreshRequest(ALLOCATION_LIFETIME_SECONDS) }) { response ->
      val seconds = (response.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: ALLOCATION_LIFETIME_SECONDS
      activeAllocationOrNull?.updateLifetime(seconds)
      response
    }

  suspend fun createPermission(peerAddress: TransportAddress): Message =
    request("CreatePermission", { MessageFactory.createCreatePermissionRequest(peerAddress, it) },
            CreatePermissionRequest(this, peerAddress)::invoke)

  suspend fun channelBind(channelNumber: Char, peerAddress: TransportAddress): Message =
    request("ChannelBind", { MessageFactory.createChannelBindRequest(channelNumber, peerAddress, it) },
            ChannelBindRequest(this, channelNumber, peerAddress)::invoke)

  /** Takes the relayed address and lifetime of a successful Allocate response; the previous allocation ends. */
  fun activateAllocationFromSuccessResponse(message: Message) {
    val relayed = message.getAttribute(Attribute.XOR_RELAYED_ADDRESS) as? XorRelayedAddressAttribute
                  ?: throw TurnError("The Allocate response carries no relayed address")
    val seconds = (message.getAttribute(Attribute.LIFETIME) as? LifetimeAttribute)?.lifetime ?: ALLOCATION_LIFETIME_SECONDS
    val allocation = Allocation(relayed.getAddress(message.transactionID), lifetime.createNested(), seconds)
    activeAllocationOrNull?.lifetime?.terminate()
    activeAllocationOrNull = allocation
    logger.info("TURN allocation on $serverAddress relays ${allocation.relayedAddress} for $seconds s")
  }

  fun getOrPutChannelInfo(channelNumber: Char, socketAddress: TransportAddress): ChannelInfo =
    socket.peersByChannel.getOrPut(channelNumber) { ChannelInfo(channelNumber, socketAddress) }

  fun updatePeerPermissions(peerAddress: TransportAddress) {
    permissionExpiryByPeer[peerAddress] = System.currentTimeMillis() + PERMISSION_LIFETIME_MILLIS
  }

  /** Sends the request that [create] builds for a new transaction id, and hands a success response to [onSuccess]. */
  private suspend fun request(name: String, create: (ByteArray) -> Message, onSuccess: suspend (Message) -> Message): Message {
    val transactionId = org.ice4j.stack.TransactionID.createNewTransactionID().bytes
    val request = TurnRequestCreator.create(name) { create(transactionId).apply { this.transactionID = transactionId } }
    val answer = CompletableDeferred<Message>()
    val key = ByteBuffer.wrap(transactionId)
    pendingTransactions[key] = answer
    try {
      socket.send(request.encode(stunStack), serverAddress)
      val response = withTimeout(RESPONSE_TIMEOUT_MILLIS) { answer.await() }
      if (Message.isErrorResponseType(response.messageType)) {
        val error = response.getAttribute(Attribute.ERROR_CODE) as? ErrorCodeAttribute
        throw TurnError("$name refused by $serverAddress: ${error?.errorCode?.code} ${error?.reasonPhrase}")
      }
      return onSuccess(response)
    }
    catch (e: TimeoutCancellationException) {
      throw TurnError("$name got no answer from $serverAddress in $RESPONSE_TIMEOUT_MILLIS ms", e)
    }
    finally {
      pendingTransactions.remove(key)
    }
  }

  companion object {
    val logger: Logger = Logger.getInstance(TurnClient::class.java)

    private const val UDP_PROTOCOL: Byte = 17
    private const val ALLOCATION_LIFETIME_SECONDS = 600
    private const val PERMISSION_LIFETIME_MILLIS = 300_000L
    private const val RESPONSE_TIMEOUT_MILLIS = 5_000L
  }
}
