package com.intellij.ide.remote;

import com.intellij.ide.dialogs.EventSource;
import com.intellij.ide.licensing.ActionInfo;

import java.util.Collection;

/**
 * Base of the plug-in gates: the host they ask and the parent name they run under. The gate's members take the
 * caller's key.
 */
public abstract class PluginGateBase {
  protected final PluginGateHost host;
  protected final String parentName;

  protected PluginGateBase(PluginGateHost host, String parentName) {
    this.host = host;
    this.parentName = parentName;
  }

  public abstract EventSource getDescriptor(long typeHint);

  public abstract Collection collectEntries(long typeHint, ActionInfo ownerId);

  public abstract ActionInfo getOwnerId(long typeHint);

  public abstract ActionInfo getAssignedId(long typeHint);

  public abstract Collection getPendingEntries(long typeHint);

  public abstract Callback removeOwned(char typeHint, int flags, ActionInfo ownerId, char cancelId);

  public abstract boolean isOwnedBy(ActionInfo ownerId, long typeHint);

  public abstract Callback resolveWith(ActionInfo clientId, long typeHint, Handler handler);

  public abstract String describe(ActionInfo id);

  public abstract void findMatching(char typeHint, ActionInfo actionId, int flags, char cancelId);

  public abstract void refreshPluginState(char typeHint, boolean atStartup, int flags, char cancelId);
}
