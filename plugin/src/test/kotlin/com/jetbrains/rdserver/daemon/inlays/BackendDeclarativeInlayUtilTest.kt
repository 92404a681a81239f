package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.hints.declarative.InlayActionData
import com.intellij.codeInsight.hints.declarative.impl.ActionWithContent
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BackendDeclarativeInlayUtilTest {
  private fun inlay(tag: Byte, text: Any, tooltip: String? = "tip") =
    InlayData(TinyTree(listOf(0, tag), listOf<Any>("root", text), listOf(-1, 0)), tooltip, null, false)

  @Test
  fun `inlays are re-sent only when they changed`() {
    assertFalse(listOf(inlay(1, "a")).needsFrontendUpdate(listOf(inlay(1, "a"))))
    assertTrue(listOf(inlay(1, "a")).needsFrontendUpdate(listOf(inlay(1, "b"))))
    assertTrue(listOf(inlay(1, "a")).needsFrontendUpdate(listOf(inlay(1, "a", tooltip = "other"))))
    assertTrue(listOf(inlay(1, "a")).needsFrontendUpdate(listOf(inlay(1, "a"), inlay(1, "a"))))
  }

  @Test
  fun `collapse-state tags agree with each other and actions compare by content`() {
    assertFalse(listOf(inlay(6, "a")).needsFrontendUpdate(listOf(inlay(9, "a"))))
    assertTrue(listOf(inlay(6, "a")).needsFrontendUpdate(listOf(inlay(5, "a"))))
    val action = { content: String -> ActionWithContent(InlayActionData("handler"), content) }
    assertFalse(listOf(inlay(1, action("x"))).needsFrontendUpdate(listOf(inlay(1, action("x")))))
    assertTrue(listOf(inlay(1, action("x"))).needsFrontendUpdate(listOf(inlay(1, action("y")))))
  }
}
