package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

/** The thin client's own id, made once per run, and the id its protocol session is registered under. */
object ThinClientId {
    private val instance = ClientId("ThinClient-" + UUID.randomUUID())

    private val fakeProtocolId = ClientId(instance.value + "-protocol")

    @JvmStatic fun getInstance(): ClientId = instance

    @JvmStatic fun getFakeProtocolId(): ClientId = fakeProtocolId
}
