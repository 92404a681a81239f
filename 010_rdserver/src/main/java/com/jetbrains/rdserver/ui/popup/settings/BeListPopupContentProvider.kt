package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent

/**
 * A chooser popup's list, table or tree and what happens when the client chooses, selects or filters its items
 */
class BeListPopupContentProvider<T>(override val initialContent: JComponent) : BePopupContentProvider {
  override var finalRunnable: Runnable? = null
  var shouldScrollToPreselectedValue = false
  var itemSelectedCallback: Consumer<in T>? = null
  private var itemChosenCallback: Consumer<in T>? = null
  private var itemsChosenCallback: Consumer<in Set<T>>? = null
  private var itemChosenRunnable: Runnable? = null
  private var namerForFiltering: Function<in T, String>? = null
  private var filterAlwaysVisible = false
  private var autoSelectIfEmpty = false
  private var closeOnEnter = true
  private var autoselectOnMove = true

  override fun modifySettings(settings: BePopupSettings) {
    settings.requestFocus = true
  }

  fun setItemChosenCallBack(callback: Consumer<in T>) { itemChosenCallback = callback }
  fun setItemsChosenCallBack(callback: Consumer<in Set<T>>) { itemsChosenCallback = callback }
  fun setItemChosenRunnable(runnable: Runnable) { itemChosenRunnable = runnable }
  fun setNamerForFiltering(namer: Function<in T, String>?) { namerForFiltering = namer }
  fun setFilterAlwaysVisible(state: Boolean) { filterAlwaysVisible = state }
  fun setAutoSelectIfEmpty(autoSelect: Boolean) { autoSelectIfEmpty = autoSelect }
  fun setFont(font: Font?) { initialContent.font = font }
  fun setCloseOnEnter(closeOnEnter: Boolean) { this.closeOnEnter = closeOnEnter }
  fun setAutoselectOnMove(doAutoSelect: Boolean) { autoselectOnMove = doAutoSelect }
}
