package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import java.util.WeakHashMap

private val fileIds = WeakHashMap<ClientAppSession, MutableMap<VirtualFile, RdFileId>>()

/** The id under which [this] file is shared with the client of [session], given on first use. */
fun VirtualFile.bind(session: ClientAppSession): RdFileId? = synchronized(fileIds) {
  val ids = fileIds.getOrPut(session) { HashMap() }
  ids.getOrPut(this) { RdFileId(ids.size + 1) }
}
