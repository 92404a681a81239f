package com.jetbrains.rdserver.projectView.providers

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import descriptor.PluginDescriptor
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendProjectViewDataProviderTest {
  private val module = object : Module {
    override val name = "demo"
    override val moduleFilePath = "/demo/demo.iml"
  }
  private val modules = object : ModuleManager {
    override val modules = arrayOf<Module>(module)
  }
  private val project = object : Project {
    override val name = "demo"
    override val isDisposed = false
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getService(serviceClass: Class<T>): T? = if (serviceClass.isInstance(modules)) modules as T else null
  }

  private class File(override val path: String, override val isDirectory: Boolean) : VirtualFile() {
    override val name get() = path.substringAfterLast('/')
  }

  private val dir = object : PsiDirectory {
    override val project get() = this@BackendProjectViewDataProviderTest.project
    override val virtualFile: VirtualFile = File("/demo/src", true)
    override fun delete() {}
  }
  private val file = object : PsiFile {
    override val project get() = this@BackendProjectViewDataProviderTest.project
    override val virtualFile: VirtualFile = File("/demo/src/Main.kt", false)
    override val containingDirectory = dir
    override fun delete() {}
  }
  private val node = object : ProjectViewNode<PsiFile>(project, file) {}

  /** A client's session with the demo project; it serves the per-client project services as the descriptor registers them. */
  private inner class Session(override val isController: Boolean) : ClientProjectSession, ClientAppSession {
    override val appSession get() = this
    override val project get() = this@BackendProjectViewDataProviderTest.project
    override val clientId = ClientId(if (isController) "Host" else "Guest")
    override val name = clientId.value
    override val isOwner get() = isController
    override val isRemote get() = !isController
    override val projectSessions get() = listOf(this)
    override val isDisposed = false
    override fun <T : Any> getService(serviceClass: Class<T>): T? = PluginDescriptor.service("projectService", serviceClass, perClient = true)
      ?.let { serviceClass.cast(it.getConstructor(ClientProjectSession::class.java).newInstance(this)) }
  }

  private fun provide(session: ClientProjectSession?): Map<DataKey<*>, Any?> {
    val values = HashMap<DataKey<*>, Any?>()
    val known = mapOf(BackendDataKeys.PROJECT_SESSION to session, BackendDataKeys.PROJECT_VIEW_SELECTION to BackendProjectViewSelection(listOf(node)))
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> get(key: DataKey<T>): T? = known[key] as T?
    }
    // as in the host, the first value given for a key is the one kept
    val sink = object : DataSink {
      override fun <T : Any> set(key: DataKey<T>, data: T?) { if (key !in values) values[key] = data }
      override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) { if (key !in values) values[key] = data() }
      override fun <T : Any> lazyNull(key: DataKey<T>) { if (key !in values) values[key] = null }
    }
    BackendProjectViewDataProvider().dataSnapshot(sink, snapshot)
    return values
  }

  @Test
  fun `the project view selection fills the action data context`() {
    val data = provide(Session(isController = true))
    assertEquals(node, data[PlatformCoreDataKeys.SELECTED_ITEM])
    assertEquals(file, data[LangDataKeys.PSI_ELEMENT])
    assertEquals(file.virtualFile, data[CommonDataKeys.VIRTUAL_FILE])
    assertEquals(dir, data[LangDataKeys.PASTE_TARGET_PSI_ELEMENT])
    assertEquals(module, data[PlatformCoreDataKeys.MODULE])
    assertEquals(module, data[LangDataKeys.MODULE_CONTEXT])
    assertArrayEquals(arrayOf(dir), (data[LangDataKeys.IDE_VIEW] as com.intellij.ide.IdeView).getDirectories())
    assertNotNull(data[PlatformDataKeys.COPY_PROVIDER])
    assertNotNull(data[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
  }

  @Test
  fun `a guest without write access gets no copy, cut, paste or delete, and no session gives no data`() {
    val data = provide(Session(isController = false))
    assertEquals(file, data[LangDataKeys.PSI_ELEMENT])
    listOf(PlatformDataKeys.COPY_PROVIDER, PlatformDataKeys.CUT_PROVIDER, PlatformDataKeys.PASTE_PROVIDER, PlatformDataKeys.DELETE_ELEMENT_PROVIDER)
      .forEach { assertTrue(it in data); assertNull(data[it]) }
    assertTrue(provide(null).isEmpty())
  }
}
