package com.intellij.cwm.jitsi

import com.intellij.cwm.frontend.telephony.JitsiUrlProvider
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.thinclient.settings.ThinClientSettings
import descriptor.PluginDescriptor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class RemoteJitsiUrlProviderTest {
  @Test
  fun `the registered provider answers the Jitsi URL set in the settings, and none once it is cleared`() {
    val provider = PluginDescriptor.extensions("jitsiUrlProvider").single() as JitsiUrlProvider
    val settings = ApplicationManager.getApplication().getService(PluginDescriptor.service("applicationService", ThinClientSettings::class.java)!!) as ThinClientSettings

    settings.setJitsiUrl("https://meet.example.test/team")
    assertEquals("https://meet.example.test/team", provider.getJitsiUrl())
    settings.setJitsiUrl(null)
    assertNull(provider.getJitsiUrl())
  }
}
