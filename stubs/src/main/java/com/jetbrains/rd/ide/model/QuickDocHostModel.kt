// Stand-in for the IDE's protocol model: quick documentation that the backend computes for a frontend editor.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

class SessionRequest(val editorId: TextControlId, val offset: Int)

class QuickDocElementInfo(val descriptionHtml: String?)

class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink = RdCall<String, QuickDocElementInfo>()
}

class QuickDocHostModel {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession>()
}

val ProjectModel.quickDocHostModel: QuickDocHostModel get() = getOrCreateExtension(QuickDocHostModel::class.java) { QuickDocHostModel() }
