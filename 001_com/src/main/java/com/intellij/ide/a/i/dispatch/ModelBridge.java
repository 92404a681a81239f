package com.intellij.ide.a.i.dispatch;

import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.remote.ActionInfo;
import com.intellij.ide.support.CipherTable;

/**
 * Base of the checks and registries that bridge a session's model to a card: the guard counter, the action, the
 * session and the kind of card (key split around them).
 */
public abstract class ModelBridge {
  protected final CipherTable cipherTable;
  protected final ActionInfo action;
  protected final ClientContext context;
  protected final Enum<?> kind;
  protected final long key;

  protected ModelBridge(CipherTable cipherTable, ActionInfo action, char keyHigh, ClientContext context, Enum<?> kind,
                        int keyMid, char keyLow) {
    this.cipherTable = cipherTable;
    this.action = action;
    this.context = context;
    this.kind = kind;
    this.key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
  }
}
