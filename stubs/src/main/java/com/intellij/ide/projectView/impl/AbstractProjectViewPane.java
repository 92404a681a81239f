// Stand-in for the host API: a pane of the project view: its tree, selection and the options it supports.
package com.intellij.ide.projectView.impl;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ui.tree.TreeUtil;
import java.util.ArrayList;
import java.util.List;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;
  private TreePath[] myExpandedPaths = new TreePath[0];

  protected AbstractProjectViewPane(Project project) { myProject = project; }

  public interface ProjectViewPaneWithAsyncSelect {
    ActionCallback selectCB(Object element, VirtualFile file, boolean requestFocus);
  }

  public abstract String getId();
  public abstract int getWeight();
  public abstract String getTitle();
  public abstract Icon getIcon();
  public abstract JComponent createComponent();
  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);
  public abstract void select(Object element, VirtualFile file, boolean requestFocus);
  protected abstract Object createSelectInTarget();

  public boolean supportsManualOrder() { return false; }
  public boolean supportsAbbreviatePackageNames() { return true; }
  public boolean supportsCompactDirectories() { return false; }
  public boolean supportsFlattenModules() { return false; }
  public boolean supportsHideEmptyMiddlePackages() { return true; }
  public boolean supportsShowExcludedFiles() { return false; }
  public boolean supportsShowLibraryContents() { return false; }
  public boolean supportsShowModules() { return false; }
  public boolean supportsFoldersAlwaysOnTop() { return true; }
  public boolean supportsSortByType() { return true; }
  public boolean supportsSortByTime() { return true; }

  public JTree getTree() { return myTree; }

  protected void enableDnD() {}

  public void uiDataSnapshot(DataSink sink) {}

  @Override
  public void dispose() { myTree = null; }

  public Object[] getSelectedUserObjects() {
    List<Object> result = new ArrayList<>();
    for (TreePath path : selectionPaths()) {
      Object object = TreeUtil.INSTANCE.getLastUserObject(path);
      if (object != null) result.add(object);
    }
    return result.toArray();
  }

  public <T> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> result = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (nodeClass.isInstance(object)) result.add(nodeClass.cast(object));
    }
    return result;
  }

  protected void saveExpandedPaths() {
    JTree tree = myTree;
    if (tree == null) return;
    List<TreePath> paths = new ArrayList<>();
    for (int row = 0; row < tree.getRowCount(); row++) {
      TreePath path = tree.getPathForRow(row);
      if (tree.isExpanded(path)) paths.add(path);
    }
    myExpandedPaths = paths.toArray(new TreePath[0]);
  }

  protected void restoreExpandedPaths() {
    JTree tree = myTree;
    if (tree == null) return;
    for (TreePath path : myExpandedPaths) tree.expandPath(path);
  }

  private TreePath[] selectionPaths() {
    JTree tree = myTree;
    TreePath[] paths = tree == null ? null : tree.getSelectionPaths();
    return paths == null ? new TreePath[0] : paths;
  }
}
