package com.jetbrains.thinclient.session

import com.intellij.codeWithMe.ClientId
import com.intellij.platform.split.connection.v.a.p.G
import com.intellij.platform.split.connection.v.u.d
import com.intellij.platform.split.connection.v.u.g
import com.intellij.platform.split.connection.v.u.h
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import com.jetbrains.thinclient.session.certificates.CertificateUtils
import com.jetbrains.thinclient.session2.ErrorEvent
import java.math.BigInteger
import java.net.URI
import java.security.KeyPairGenerator
import java.util.Date
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.DERUTF8String
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The rules the connect path rests on: which transport sessions a client may open, the host certificate's licence-server address, links without a host. */
class SessionSetupTest {
  private val lifetime = LifetimeDefinition()
  private val clientId = ClientId("guest")

  @AfterEach
  fun tearDown() = lifetime.terminate()

  private fun openSession() = G(lifetime).run {
    v(ConnectionEstablisher.connect(lifetime, ConnectionSettings(URI("tcp://alice@host.example:5990")), null).v())
    v(lifetime)
  }

  @Test
  fun `a session passes when every filter lets it, is refused by one filter, and is not judged once closed`() {
    val session = openSession()
    assertEquals(g, d.v(clientId, listOf({ id, _ -> id == clientId }), session))
    assertEquals(h, d.a.v(clientId, listOf({ _, _ -> true }, { _, s -> s.name != session.name }), session))
    session.v().G()
    assertNull(d.v(clientId, emptyList(), session))
  }

  @Test
  fun `a transport session closes with the connection's lifetime`() {
    val session = openSession()
    lifetime.terminate()
    assertNull(d.v(clientId, emptyList(), session))
  }

  @Test
  fun `the licence-server address is read from the host certificate and its absence stops the session`() {
    val oid = "1.3.6.1.4.1.55555.1"
    val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    val name = X500Name("CN=host")
    fun certificate(withAddress: Boolean) = JcaX509v3CertificateBuilder(name, BigInteger.ONE, Date(), Date(System.currentTimeMillis() + 60_000), name, keys.public)
      .apply { if (withAddress) addExtension(ASN1ObjectIdentifier(oid), false, DERUTF8String("https://fls.example/")) }
      .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
      .let { JcaX509CertificateConverter().getCertificate(it) }
    assertEquals("https://fls.example/", CertificateUtils.extensionValue(certificate(true), oid))
    assertThrows<IllegalStateException> { CertificateUtils.extensionValue(certificate(false), oid) }
    assertThrows<IllegalStateException> { CertificateUtils.extensionValue(null, oid) }
  }

  @Test
  fun `a link without a host leads to an error event`() {
    assertTrue(ConnectionFactory.connect(ConnectionFlowArguments("alice", URI("file:/tmp/x"))) is ErrorEvent)
  }
}
