package com.intellij.ide.a.i.dispatch;

import com.intellij.ide.consent.PendingEvent;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.remote.ActionInfo;
import com.intellij.ide.support.CipherTable;

/**
 * Base of the cards that stand for a session's action: the guard counter, the key they run under, the action, the
 * session, the event they wait for and the kind of card.
 */
public abstract class ProxyBase {
  protected final CipherTable cipherTable;
  protected final long key;
  protected final ActionInfo action;
  protected final ClientContext context;
  protected final PendingEvent pending;
  protected final CardHost cardHost;

  protected ProxyBase(CipherTable cipherTable, long key, ActionInfo action, ClientContext context, PendingEvent pending,
                      CardHost cardHost) {
    this.cipherTable = cipherTable;
    this.key = key;
    this.action = action;
    this.context = context;
    this.pending = pending;
    this.cardHost = cardHost;
  }
}
