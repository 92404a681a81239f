/*
 * Provides a project view pane whose tree content, id, title, icon, popup actions and
 * drag-and-drop setting all come from the model held by binding. createComponent builds the tree
 * once, over an AsyncTreeModel that wraps ThinClientTreeModel. It wires expanding and collapsing,
 * keys, mouse, speed search and the popup menu, then publishes the tree through treeProperty until
 * dispose clears it. Refreshes visit paths of the async model and then refresh or invalidate the
 * underlying ThinClientTreeModel. Selection makes a visited path visible and selects it. The
 * companion object keeps a table of encoded strings that are decoded on demand for the tree name,
 * the popup place and a registry key.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Implements ProjectViewPaneWithAsyncSelect, so selection requests go through selectCB and report
 * their outcome on an ActionCallback instead of completing synchronously.
 */
class ThinClientProjectViewPane(
  val binding: ThinClientProjectViewPaneBinding
) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
  private val myTreeModel = ThinClientTreeModel(binding)
  /**
   * Visits and selection go through this async wrapper, while invalidation and refreshes go
   * straight to myTreeModel; the pane is passed as the wrapper's parent disposable.
   */
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  /**
   * Created by the first createComponent call and reused afterwards.
   */
  private var myPanel: JComponent? = null

  val model get() = myTreeModel
  val selectInTarget = ThinClientProjectViewSelectInTarget(this)
  /**
   * Null until createComponent has built the tree, and set back to null in dispose, so observers
   * can react to the tree appearing and going away.
   */
  val treeProperty : Property<JTree?> = Property(null)

  override fun getId() = binding.model.id
  override fun getWeight() = binding.model.weight
  override fun getTitle() = binding.model.name
  override fun getIcon() = binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject
  /**
   * Like every other supports override below, this reports one standard view option as unavailable
   * for this pane.
   */
  override fun supportsManualOrder() = false
  override fun supportsAbbreviatePackageNames() = false
  override fun supportsCompactDirectories() = false
  override fun supportsFlattenModules() = false
  override fun supportsHideEmptyMiddlePackages() = false
  override fun supportsShowExcludedFiles() = false
  override fun supportsShowLibraryContents() = false
  override fun supportsShowModules() = false
  override fun supportsFoldersAlwaysOnTop() = false
  override fun supportsSortByType() = false
  override fun supportsSortByTime() = false

  /**
   * The tree and its handlers are built only while myTree is null, so repeated calls reuse the
   * same tree and never install listeners twice.
   */
  override fun createComponent(): JComponent {
    var tree = myTree
    if (tree == null) {
      tree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      myTree = tree
      tree.name = id + decodeString(1022739210 - (-26388).toChar().code, 1022739210 - 25175, 94904869624112L.toInt())
      tree.isRootVisible = false
      tree.showsRootHandles = true
      TreeUtil.installActions(tree)
      ToolTipManager.sharedInstance().registerComponent(tree)
      // With an empty selection, collapseAll falls back to the default behaviour. With a
      // selection, each visited path is handled by depth: pathCount 1 (the hidden root) stops the
      // visit, pathCount 2 skips its children, and deeper paths collapse their parent. For
      // example, a path of four elements collapses its three-element parent.
      object : ThinClientTreeExpander(tree) {
        override fun collapseAll() {
          if (tree.isSelectionEmpty) super.collapseAll()
          else TreeUtil.collapse(tree, object : TreeVisitor {
            override fun visit(path: TreePath): TreeVisitor.Action {
              val oldSize = path.pathCount
              if (oldSize < 2) return TreeVisitor.Action.INTERRUPT
              if (oldSize == 2) return TreeVisitor.Action.SKIP_CHILDREN
              val p = path.parentPath!!
              tree.collapsePath(p)
              return TreeVisitor.Action.SKIP_CHILDREN
            }
          })
        }
      }.installOn(tree)
      // Handlers, drag-and-drop and speed search are installed before treeProperty is set, so
      // observers receive a fully wired tree.
      initTreeHandlers()
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(tree)
      treeProperty.set(tree)
      // A single left press expands the row closest to the click point, so a press beside a row
      // still expands that row.
      tree.addMouseListener((object : MouseAdapter() {
        override fun mousePressed(event: MouseEvent) {
          if (event.clickCount == 1 && event.button == MouseEvent.BUTTON1) {
            val path = myTree.getClosestPathForLocation(event.x, event.y) ?: return
            myTree.expandPath(path)
          }
        }
      }))
      tree.addTreeSelectionListener(RestoreSelectionListener())
      // The action group comes from the binding's model; the place string is decoded from the
      // companion table.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup, decodeString(1022739210 - (-26383).toChar().code, 1022739210 - 25136, 94904869624112L.toInt()))
    }

    // The first call wraps the tree in a new scroll pane and stores it. Later calls return the
    // same panel after reapplying the current UI to its component tree.
    val panel = (myPanel?.also {
      SwingUtilities.updateComponentTreeUI(it)
    } ?: ScrollPaneFactory.createScrollPane(tree).also {
      myPanel = it
    })

    return panel
  }

  override fun dispose() {
    treeProperty.set(null)
    super.dispose()
  }

  /**
   * Both actions are registered on the tree component only, so their shortcuts apply just while
   * the tree has focus.
   */
  private fun initTreeHandlers() {
    // Escape is enabled only while the cut marker holds entries. It clears them and rebuilds from
    // the root so nodes marked as cut are drawn again.
    object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread {
        return ActionUpdateThread.EDT
      }

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    // Enter acts on the selected path only when its last user object is a
    // ThinClientProjectViewNode; no selection or any other node type does nothing.
    val enterHandler = object : DumbAwareAction() {
      override fun actionPerformed(e: AnActionEvent) {
        val path = tree.selectionPath ?: return
        val node = TreeUtil.getLastUserObject(path)
        if (node !is ThinClientProjectViewNode) return
        binding.scheduleSelection(node.id, true)
      }
    }

    enterHandler.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  /**
   * The same ThinClientCopyPasteProvider object serves delete, copy, cut and paste for every
   * selection. Single-value keys are null unless exactly one item qualifies, and the file array is
   * null rather than empty when no file is selected. Example: two selected nodes, one with a file,
   * give SELECTED_ITEM null, SELECTED_ITEMS both nodes, VIRTUAL_FILE that file and an array of
   * one.
   */
  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    val nodes = getSelectedNodes()
    val files = getSelectedVirtualFiles()

    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes

    sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.takeIf { it.isNotEmpty() }
  }

  /**
   * Skipped in headless mode, when the model disables drag-and-drop, or when the registry flag is
   * off. It is called from createComponent after myTree is assigned, so source and target attach
   * to the built tree.
   */
  override fun enableDnD() {
    if (application.isHeadlessEnvironment) {
      return
    }
    if (!binding.model.dndEnabled) {
      return
    }

    if (Registry.`is`(decodeString(-1101119070 + -(-31945).toChar().code, 1101119070 + (-19101).toChar().code, 87399390645576L.toInt()))) {
      val dropHandler = ThinClientDnDTarget(this)
      val dragSource = ThinClientDnDSource(this)
      DnDManager.getInstance().apply {
        registerSource(dragSource, myTree)
        registerTarget(dropHandler, myTree)
      }
    }
  }

  /**
   * Returns the instance created with the pane, so every caller shares one select-in target.
   */
  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * The restoreExpandedPaths flag is ignored; the no-argument version always saves and restores
   * expanded paths itself.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  /**
   * Rejected before createComponent has run. Otherwise the expanded paths are saved, the model is
   * invalidated, the paths are restored, and DONE is returned at once without waiting for the
   * async model to reload.
   */
  fun updateFromRoot(): ActionCallback {
    var tree = myTree
    if (tree == null) return ActionCallback.REJECTED
    saveExpandedPaths()
    myTreeModel.invalidate()
    restoreExpandedPaths()
    return ActionCallback.DONE
  }

  /**
   * Collects every path the async model can visit without loading (allowLoading false), so only
   * nodes already loaded are visited. It then refreshes them all with the structure flag false.
   */
  fun updatePresentationsFromRoot() {
    var tree = myTree
    if (tree == null) return

    myTreeModel.runOrInvokeLater {
      val r = ArrayList<TreePath>()
      myAsyncTreeModel.accept(object : TreeVisitor {
        override fun visit(path: TreePath): TreeVisitor.Action {
          r.add(path)
          return TreeVisitor.Action.CONTINUE
        }
      }, false).onSuccess {
        myTreeModel.refresh(r, false)
      }
    }
  }

  /**
   * The visitor picks a single path; a null result means nothing matched and nothing is refreshed.
   * The structure flag is passed unchanged to ThinClientTreeModel.refresh.
   */
  fun refresh(visitor: TreeVisitor, allowLoading : Boolean, structure : Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess {
        if (it == null) return@onSuccess
        myTreeModel.refresh(listOf(it), structure)
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  /**
   * First tries to select by node id. An element that is not a ThinClientProjectViewNode, or has a
   * null id, yields a cancelled promise so that the error branch handles it. On error the callback
   * falls back to the select-in target with file when one is given, and is rejected otherwise.
   */
  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean) : ActionCallback {
    val r = ActionCallback()
    val node = element as? ThinClientProjectViewNode
    val async =
      if (node == null || node.id == null) Promises.cancelledPromise<TreePath>()
      else select(node.id!!, requestFocus)
    async.onSuccess {
      r.setDone()
    }
    async.onError {
      if (file == null) r.setRejected()
      else selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
        r.setDone()
      }.onError {
        r.setRejected()
      }
    }
    return r
  }

  /**
   * Wraps the id in a ThinClientTreeVisitor over the binding's model and selects through the
   * visitor overload.
   */
  fun select(id: Int, requestFocus: Boolean) : Promise<TreePath> {
    return select(ThinClientTreeVisitor(binding.model, id), requestFocus)
  }

  /**
   * promiseMakeVisible expands ancestors until the visitor finds its path. Only a non-null result
   * is then selected and, if requested, focused.
   */
  fun select(visitor: TreeVisitor, requestFocus: Boolean) : Promise<TreePath> {
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
      if (it == null) return@onSuccess
      TreeUtil.selectPath(tree, it)
      if (requestFocus) tree.requestFocus()
    }
  }

  /**
   * Delegates to the base class, keeping every selected node that is an AbstractTreeNode.
   */
  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
    return super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
  }

  /**
   * Only ThinClientProjectViewNode entries with a non-null virtualFile contribute, in selection
   * order.
   */
  private fun getSelectedVirtualFiles(): Array<VirtualFile> {
    val list = getSelectedNodes()
    val collection = ArrayList<VirtualFile>()
    for (node in list) {
      val file = (node as? ThinClientProjectViewNode)?.virtualFile
      if (file != null) collection.add(file)
    }
    return collection.toTypedArray()
  }

  companion object {
    /**
     * Parallel arrays indexed alike: the encoded side is filled once in init, and the decoded side
     * is filled lazily by decodeString.
     */
    private val encodedStrings = arrayOfNulls<String>(23)
    private val decodedStrings = arrayOfNulls<String>(23)

    /**
     * Segments of both tables go into encodedStrings in order, and count carries on across tables.
     * Each char is XORed with key xor segmentSalt(i % 7); for i = 8 with key 123, the salt is 18
     * and the mask is 123 xor 18 = 105.
     */
    init {
      var count = 0
      // Each table is a run of segments: the first has a fixed length, every later one is prefixed by its length char
      for ((data, firstLength, key) in listOf(Triple("", 7, 123), Triple("", 4, 74))) {
        var start = 0
        var length = firstLength
        while (true) {
          val chars = data.substring(start, start + length).toCharArray()
          var i = 0
          do {
            chars[i] = (chars[i].code xor (key xor segmentSalt(i % 7))).toChar()
            i++
          } while (i < chars.size)
          encodedStrings[count++] = String(chars).intern()
          start += length
          if (start >= data.length) break
          // The length of the next segment is the code of the char at start, which is then
          // skipped.
          length = data[start].code
          start++
        }
      }
    }

    /**
     * Called only with i % 7, so positions 0 to 6 occur and position 6 takes the else value.
     */
    private fun segmentSalt(position: Int): Int = when (position) {
      0 -> 124; 1 -> 18; 2 -> 16; 3 -> 13; 4 -> 88; 5 -> 75
      else -> 92
    }

    /**
     * Called with the low byte of a char, so inputs range from 0 to 255, and only 255 reaches the
     * else value.
     */
    private fun charShift(value: Int): Int = when (value) {
      0 -> 211; 1 -> 80; 2 -> 30; 3 -> 164; 4 -> 113; 5 -> 71; 6 -> 154; 7 -> 89
      8 -> 134; 9 -> 126; 10 -> 47; 11 -> 194; 12 -> 207; 13 -> 83; 14 -> 87; 15 -> 76
      16 -> 130; 17 -> 12; 18 -> 240; 19 -> 150; 20 -> 174; 21 -> 185; 22 -> 109; 23 -> 241
      24 -> 108; 25 -> 169; 26 -> 65; 27 -> 163; 28 -> 158; 29 -> 116; 30 -> 81; 31 -> 5
      32 -> 2; 33 -> 218; 34 -> 184; 35 -> 248; 36 -> 179; 37 -> 193; 38 -> 210; 39 -> 162
      40 -> 135; 41 -> 25; 42 -> 73; 43 -> 1; 44 -> 146; 45 -> 10; 46 -> 92; 47 -> 196
      48 -> 51; 49 -> 78; 50 -> 20; 51 -> 46; 52 -> 64; 53 -> 178; 54 -> 49; 55 -> 209
      56 -> 245; 57 -> 234; 58 -> 145; 59 -> 189; 60 -> 93; 61 -> 19; 62 -> 165; 63 -> 54
      64 -> 119; 65 -> 40; 66 -> 206; 67 -> 97; 68 -> 68; 69 -> 202; 70 -> 28; 71 -> 104
      72 -> 79; 73 -> 238; 74 -> 201; 75 -> 249; 76 -> 42; 77 -> 173; 78 -> 239; 79 -> 170
      80 -> 214; 81 -> 156; 82 -> 176; 83 -> 255; 84 -> 220; 85 -> 152; 86 -> 168; 87 -> 197
      88 -> 123; 89 -> 39; 90 -> 55; 91 -> 17; 92 -> 58; 93 -> 137; 94 -> 8; 95 -> 118
      96 -> 16; 97 -> 6; 98 -> 14; 99 -> 243; 100 -> 247; 101 -> 100; 102 -> 105; 103 -> 148
      104 -> 182; 105 -> 110; 106 -> 198; 107 -> 232; 108 -> 144; 109 -> 159; 110 -> 217; 111 -> 195
      112 -> 61; 113 -> 167; 114 -> 161; 115 -> 205; 116 -> 141; 117 -> 229; 118 -> 31; 119 -> 252
      120 -> 139; 121 -> 233; 122 -> 138; 123 -> 203; 124 -> 13; 125 -> 180; 126 -> 237; 127 -> 235
      128 -> 181; 129 -> 192; 130 -> 82; 131 -> 15; 132 -> 33; 133 -> 53; 134 -> 142; 135 -> 190
      136 -> 3; 137 -> 38; 138 -> 136; 139 -> 114; 140 -> 7; 141 -> 95; 142 -> 131; 143 -> 22
      144 -> 147; 145 -> 98; 146 -> 103; 147 -> 4; 148 -> 191; 149 -> 107; 150 -> 111; 151 -> 43
      152 -> 183; 153 -> 155; 154 -> 215; 155 -> 48; 156 -> 0; 157 -> 221; 158 -> 106; 159 -> 52
      160 -> 50; 161 -> 36; 162 -> 75; 163 -> 244; 164 -> 149; 165 -> 74; 166 -> 18; 167 -> 151
      168 -> 132; 169 -> 122; 170 -> 86; 171 -> 129; 172 -> 225; 173 -> 67; 174 -> 212; 175 -> 21
      176 -> 213; 177 -> 60; 178 -> 128; 179 -> 227; 180 -> 45; 181 -> 32; 182 -> 204; 183 -> 120
      184 -> 84; 185 -> 242; 186 -> 11; 187 -> 91; 188 -> 200; 189 -> 175; 190 -> 23; 191 -> 222
      192 -> 90; 193 -> 26; 194 -> 115; 195 -> 230; 196 -> 85; 197 -> 251; 198 -> 63; 199 -> 35
      200 -> 172; 201 -> 208; 202 -> 57; 203 -> 140; 204 -> 62; 205 -> 112; 206 -> 66; 207 -> 34
      208 -> 70; 209 -> 186; 210 -> 231; 211 -> 143; 212 -> 224; 213 -> 133; 214 -> 254; 215 -> 29
      216 -> 27; 217 -> 121; 218 -> 102; 219 -> 117; 220 -> 166; 221 -> 187; 222 -> 69; 223 -> 9
      224 -> 188; 225 -> 125; 226 -> 246; 227 -> 124; 228 -> 24; 229 -> 223; 230 -> 219; 231 -> 157
      232 -> 228; 233 -> 59; 234 -> 94; 235 -> 171; 236 -> 99; 237 -> 56; 238 -> 250; 239 -> 41
      240 -> 101; 241 -> 127; 242 -> 199; 243 -> 153; 244 -> 216; 245 -> 72; 246 -> 177; 247 -> 96
      248 -> 236; 249 -> 88; 250 -> 37; 251 -> 253; 252 -> 226; 253 -> 77; 254 -> 160
      else -> 44
    }

    // Decodes a string of the table lazily and caches it
    private fun decodeString(selector: Int, seed: Int, mask: Int): String {
      // Combines selector, mask and a constant, keeping the low 16 bits. The result must fall
      // between 0 and 22 or the array access throws.
      val index = (selector xor mask xor 0xffffb32d.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // Both keys come from seed xor mask, using its low byte for even positions and its second
        // byte for odd ones, minus the shift. A negative result wraps by 256; for example a low
        // byte of 10 with a shift of 30 gives 236.
        val shift = charShift(chars[0].code and 0xff)
        val mixed = seed xor mask
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // After each char, its key is rotated right by 3 within 8 bits and XORed with the decoded
        // char. For example, key 1 becomes 32 before that XOR. Each key therefore depends on
        // earlier output, so chars must be decoded in order.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
          } else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same index return the stored string without
        // decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
