/*
 * Builds list, table and tree chooser popups for a backend client session and records each builder
 * option twice: once in the platform PopupChooserBuilder state through super, and once in a
 * BePopupSettings object (window-level options) or a BeListPopupContentProvider (list-level
 * behaviour such as callbacks, filtering and selection). Most overridden setters store the value
 * first, then delegate to super and return its result, so call chains keep their usual behaviour.
 * createPopup runs the platform popup creation inside BackendFeelLuckyUiHelper.allowComponentPopup
 * and then hands the same provider, plus the settings when a new popup is needed, to a
 * BackendBeAbstractPopup. Options therefore need to be set before createPopup, since that is where
 * the collected state is passed on. Many overrides only forward to super and record nothing here.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.GenericListComponentUpdater
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.ui.JBSplitter
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.intellij.util.Processor
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Font
import java.awt.event.ActionListener
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

/**
 * The bound T : Any means chooser items are non-null, so callbacks receiving T never get null from
 * this type's signatures.
 */
class BackendBePopupChooserBuilder<T : Any> : PopupChooserBuilder<T> {

  /**
   * Holds the window-level options and the ClientAppSession, which createPopup reads back through
   * settings.session.
   */
  private val settings: BePopupSettings
  /**
   * Wraps the same component that is passed to the super constructor, so both views of the chooser
   * describe one component.
   */
  private val contentProvider: BeListPopupContentProvider<T>

  /**
   * In each constructor, contentProvider is assigned before settings because the settings
   * initializer calls contentProvider.modifySettings; the three constructors differ only in the
   * component type.
   */
  constructor(session: ClientAppSession, table: JTable) : super(table) {
    contentProvider = BeListPopupContentProvider<T>(table)
    settings = BePopupSettings(session)
      .apply { contentProvider.modifySettings(this) }
  }

  constructor(session: ClientAppSession, jList: JList<T>) : super(jList) {
    contentProvider = BeListPopupContentProvider<T>(jList)
    settings = BePopupSettings(session)
      .apply { contentProvider.modifySettings(this) }
  }

  constructor(session: ClientAppSession, tree: JTree) : super(tree) {
    contentProvider = BeListPopupContentProvider<T>(tree)
    settings = BePopupSettings(session)
      .apply { contentProvider.modifySettings(this) }
  }

  /**
   * The result of super.setTitle is discarded and this is returned, which gives callers the same
   * builder either way.
   */
  override fun setTitle(title: String): PopupChooserBuilder<T> {
    settings.setTitle(title)
    super.setTitle(title)
    return this
  }

  /**
   * Callbacks are also stored in the provider so a popup built from the provider can invoke them,
   * not only the platform popup.
   */
  override fun setItemChosenCallback(callback: Consumer<in T>): IPopupChooserBuilder<T> {
    contentProvider.setItemChosenCallBack(callback)
    return super.setItemChosenCallback(callback)
  }

  override fun setItemsChosenCallback(callback: Consumer<in Set<T>>): IPopupChooserBuilder<T> {
    contentProvider.setItemsChosenCallBack(callback)
    return super.setItemsChosenCallback(callback)
  }

  /**
   * The Runnable overload is recorded through a separate provider setter from the Consumer
   * overload, so each kind is kept independently.
   */
  override fun setItemChosenCallback(runnable: Runnable): PopupChooserBuilder<T> {
    contentProvider.setItemChosenRunnable(runnable)
    return super.setItemChosenCallback(runnable)
  }

  override fun setSouthComponent(cmp: JComponent): PopupChooserBuilder<T> {
    settings.setFooter(cmp)
    return super.setSouthComponent(cmp)
  }

  /**
   * A null callback is passed through unchanged to both the settings and super.
   */
  override fun setCouldPin(callback: Processor<in JBPopup>?): PopupChooserBuilder<T> {
    settings.setPinCallback(callback)
    return super.setCouldPin(callback)
  }

  override fun setRequestFocus(requestFocus: Boolean): PopupChooserBuilder<T> {
    settings.setRequestFocus(requestFocus)
    return super.setRequestFocus(requestFocus)
  }

  override fun setResizable(forceResizable: Boolean): PopupChooserBuilder<T> {
    settings.setResizable(forceResizable)
    return super.setResizable(forceResizable)
  }

  override fun setMovable(forceMovable: Boolean): PopupChooserBuilder<T> {
    settings.setMovable(forceMovable)
    return super.setMovable(forceMovable)
  }

  override fun setDimensionServiceKey(key: String?): PopupChooserBuilder<T> {
    settings.setDimensionServiceKey(key)
    return super.setDimensionServiceKey(key)
  }

  /**
   * The flag is stored under the settings name setUseKeyForXYLocation, tying saved XY placement to
   * the dimension service key set above.
   */
  override fun setUseDimensionServiceForXYLocation(use: Boolean): PopupChooserBuilder<T> {
    settings.setUseKeyForXYLocation(use)
    return super.setUseDimensionServiceForXYLocation(use)
  }

  /**
   * The command button becomes the right toolbar component in the settings, while setSettingButton
   * below fills the left toolbar slot.
   */
  override fun setCommandButton(commandButton: ActiveComponent): PopupChooserBuilder<T> {
    settings.setRightToolbarComponent(commandButton)
    return super.setCommandButton(commandButton)
  }

  override fun setModalContext(modalContext: Boolean): PopupChooserBuilder<T> {
    settings.setModal(modalContext)
    return super.setModalContext(modalContext)
  }

  override fun setMinSize(dimension: Dimension?): PopupChooserBuilder<T> {
    settings.setMinimumSize(dimension)
    return super.setMinSize(dimension)
  }

  /**
   * Keyboard actions go only to super; nothing is recorded in settings or the provider.
   */
  override fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): PopupChooserBuilder<T> {
    return super.registerKeyboardAction(keyStroke, actionListener)
  }

  override fun setCancelKeyEnabled(enabled: Boolean): PopupChooserBuilder<T> {
    settings.setCancelKeyEnabled(enabled)
    return super.setCancelKeyEnabled(enabled)
  }

  override fun setCancelCallback(callback: Computable<Boolean>?): PopupChooserBuilder<T> {
    settings.setCancelCallback(callback)
    return super.setCancelCallback(callback)
  }

  override fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): PopupChooserBuilder<T> {
    settings.setCancelOnClickOutside(cancelOnClickOutside)
    return super.setCancelOnClickOutside(cancelOnClickOutside)
  }

  override fun setSettingButton(button: Component?): PopupChooserBuilder<T> {
    settings.setLeftToolbarComponent(button)
    return super.setSettingButton(button)
  }

  /**
   * Listeners are appended to the settings list as given, including null, before super registers
   * them.
   */
  override fun addListener(listener: JBPopupListener?): PopupChooserBuilder<T> {
    settings.popupListeners.add(listener)
    return super.addListener(listener)
  }

  /**
   * A non-null namer is wrapped in a new Function<Any, String> that forwards each call to
   * namer.fun; a null namer stays null, so the provider's filtering namer is cleared.
   */
  override fun setFilteringEnabled(namer: Function<Any, String>?): PopupChooserBuilder<T> {
    contentProvider.setNamerForFiltering(
      if (namer != null) Function<Any, String> { param -> namer.`fun`(param) } else null
    )
    return super.setFilteringEnabled(namer)
  }

  override fun setNamerForFiltering(namer: Function<in T, String>?): PopupChooserBuilder<T> {
    contentProvider.setNamerForFiltering(namer)
    return super.setNamerForFiltering(namer)
  }

  /**
   * Only the visibility flag for the filter is recorded; the namer itself comes from one of the
   * two setters above.
   */
  override fun setFilterAlwaysVisible(state: Boolean): PopupChooserBuilder<T> {
    contentProvider.setFilterAlwaysVisible(state)
    return super.setFilterAlwaysVisible(state)
  }

  override fun setAutoSelectIfEmpty(autoSelect: Boolean): PopupChooserBuilder<T> {
    contentProvider.setAutoSelectIfEmpty(autoSelect)
    return super.setAutoSelectIfEmpty(autoSelect)
  }

  override fun setSelectionMode(selection: Int): IPopupChooserBuilder<T> {
    return super.setSelectionMode(selection)
  }

  /**
   * The provider keeps only the scroll flag; the preselected value itself is handled by super
   * alone.
   */
  override fun setSelectedValue(preselection: T, shouldScroll: Boolean): IPopupChooserBuilder<T> {
    contentProvider.shouldScrollToPreselectedValue = shouldScroll
    return super.setSelectedValue(preselection, shouldScroll)
  }

  /**
   * Assigned as a property rather than through a setter, and null is accepted.
   */
  override fun setItemSelectedCallback(c: Consumer<in T>?): IPopupChooserBuilder<T> {
    contentProvider.itemSelectedCallback = c
    return super.setItemSelectedCallback(c)
  }

  override fun setFont(f: Font?): IPopupChooserBuilder<T> {
    contentProvider.setFont(f)
    return super.setFont(f)
  }

  override fun setRenderer(renderer: ListCellRenderer<in T>?): IPopupChooserBuilder<T> {
    return super.setRenderer(renderer)
  }

  /**
   * super.createPopup runs inside allowComponentPopup, which receives the lambda and returns its
   * popup for the type check below.
   */
  override fun createPopup(): JBPopup {
    val popup = BackendFeelLuckyUiHelper.getInstance(settings.session)
      .allowComponentPopup {
        super.createPopup()
      }
    // When the platform already produced a backend popup, only the content provider is attached;
    // the settings collected here are not passed to that instance.
    if (popup is BackendBeAbstractPopup) {
      popup.popupContentProvider = contentProvider
      return popup
    }
    // Any other popup kind is replaced by a backend popup built from the collected settings
    return BackendBeAbstractPopup(settings, contentProvider)
  }

  override fun getBackgroundUpdater(): GenericListComponentUpdater<T>? {
    return super.getBackgroundUpdater()
  }

  override fun withHintUpdateSupply(): IPopupChooserBuilder<T> {
    return super.withHintUpdateSupply()
  }

  override fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): PopupChooserBuilder<T> {
    return super.addAdditionalChooseKeystroke(keyStroke)
  }

  override fun setContentSplitter(splitter: JBSplitter): PopupChooserBuilder<T> {
    return super.setContentSplitter(splitter)
  }

  override fun setAdText(ad: String?): PopupChooserBuilder<T> {
    return super.setAdText(ad)
  }

  override fun setAccessibleName(title: String?): IPopupChooserBuilder<T> {
    return super.setAccessibleName(title)
  }

  override fun getVisibleRowCount(): Int {
    return super.getVisibleRowCount()
  }

  override fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T> {
    return super.setVisibleRowCount(visibleRowCount)
  }

  /**
   * Recorded in the provider so Enter handling in the provider-driven list follows the same
   * choice.
   */
  override fun setCloseOnEnter(closeOnEnter: Boolean): PopupChooserBuilder<T> {
    contentProvider.setCloseOnEnter(closeOnEnter)
    return super.setCloseOnEnter(closeOnEnter)
  }

  override fun setFocusOwners(focusOwners: Array<Component>): PopupChooserBuilder<T> {
    return super.setFocusOwners(focusOwners)
  }

  /**
   * The two-argument overload records the ad text in settings and passes the alignment only to
   * super; the one-argument overload above records nothing itself.
   */
  override fun setAdText(ad: String?, alignment: Int): PopupChooserBuilder<T> {
    settings.setAdText(ad)
    return super.setAdText(ad, alignment)
  }

  override fun getItemsNamer(): Function<in T, String>? {
    return super.getItemsNamer()
  }

  /**
   * Returns a new, empty JBScrollPane on each call; it is not attached to the chooser component
   * and does not override a builder method.
   */
  fun getScrollPane(): JScrollPane {
    return JBScrollPane()
  }

  override fun getChooserComponent(): JComponent {
    return super.getChooserComponent()
  }

  override fun setEastComponent(cmp: JComponent): PopupChooserBuilder<T> {
    return super.setEastComponent(cmp)
  }

  override fun setAlpha(alpha: Float): PopupChooserBuilder<T> {
    return super.setAlpha(alpha)
  }

  override fun setMayBeParent(mayBeParent: Boolean): PopupChooserBuilder<T> {
    return super.setMayBeParent(mayBeParent)
  }

  override fun getPreferableFocusComponent(): JComponent {
    return super.getPreferableFocusComponent()
  }

  override fun addCenterComponentToContentPane(contentPane: JPanel?, component: JComponent?) {
    super.addCenterComponentToContentPane(contentPane, component)
  }

  /**
   * Mouse-move autoselection is mirrored in the provider, while isAutoselectOnMouseMove below
   * still reads the value from super.
   */
  override fun setAutoselectOnMouseMove(doAutoSelect: Boolean): PopupChooserBuilder<T> {
    contentProvider.setAutoselectOnMove(doAutoSelect)
    return super.setAutoselectOnMouseMove(doAutoSelect)
  }

  override fun isAutoselectOnMouseMove(): Boolean {
    return super.isAutoselectOnMouseMove()
  }

  /**
   * The two cancel-on-window settings are recorded separately: one reacts to this window losing
   * activation, the other to another window opening.
   */
  override fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): PopupChooserBuilder<T> {
    settings.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
    return super.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
  }

  override fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T> {
    settings.setCancelOnOtherWindowOpen(cancelOnWindow)
    return super.setCancelOnOtherWindowOpen(cancelOnWindow)
  }

  /**
   * The auto-pack flag is kept only in super, so the getter below reports the super state.
   */
  override fun setAutoPackHeightOnFiltering(autoPackHeightOnFiltering: Boolean): IPopupChooserBuilder<T> {
    return super.setAutoPackHeightOnFiltering(autoPackHeightOnFiltering)
  }

  override fun isAutoPackHeightOnFiltering(): Boolean {
    return super.isAutoPackHeightOnFiltering()
  }

}
