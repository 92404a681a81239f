package com.jetbrains.thinclient.link

import com.intellij.platform.split.connection.a.E

/** Whether the front end was connected through a link ([Link]) or otherwise ([None]). */
enum class RemDevLinkFlowType { None, Link }

fun getRemDevLinkFlowType(): RemDevLinkFlowType = if (E.n.v().target != null) RemDevLinkFlowType.Link else RemDevLinkFlowType.None
