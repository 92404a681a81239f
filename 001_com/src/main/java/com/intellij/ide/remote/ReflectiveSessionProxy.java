/*
 * Answers a session's questions about actions and their plugin nodes. Nearly every field read and
 * method call goes through MemberLookup with a long id and a key. That key is derived by XOR,
 * either from the caller's key argument or from a fixed constant. The constructor resolves a root
 * ActionInfo and stores the session's PluginNode elements, each under a value the node itself
 * returns. removeOwned, isOwnedBy, collectEntries, describe and resolveWith then handle an action
 * equal to the proxy's own ActionInfo through an owner object, and any other action through that
 * node lookup. refreshPluginState may complete the startup deferred, then submits updateState to
 * the application executor. RemoteRuntimeInfo.flags() is read at the start of most methods, and a
 * non-null value short-circuits many checks.
 */
package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.remote.EventHandler;
import com.intellij.ide.remote.Handler;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.EventSource;
import com.intellij.ide.remote.dialogs.Presenter;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.MemberLookup;

/**
 * Extends PluginGateBase, which receives the session and the trailing value in the constructor. It
 * implements ClientContext, whose overridden lookups take the long key (or its char, int, char
 * pieces) from which every per-step key here is derived.
 */
public class ReflectiveSessionProxy extends PluginGateBase implements ClientContext {
  /**
   * Identifier taken unchanged from the constructor argument; the annotation marks it as text
   * shown without localization.
   */
  @NlsSafe
  private final String id;
  /**
   * The ActionInfo passed as the constructor's action argument. Several methods compare an
   * incoming action with an ActionInfo obtained by a reflective call on this proxy to choose
   * between the owner path and the node path.
   */
  private final ActionInfo info;
  /**
   * Must not be null: the constructor checks it before any field is assigned and calls
   * throwArgumentError(0) when it is.
   */
  @NotNull
  private final EventSource source;
  /**
   * Checked like source but with index 1; it comes from the constructor's summary argument.
   */
  @NotNull
  private final Presenter presenter;
  /**
   * Taken from the constructor's description argument and may be null, since only source and
   * summary are checked.
   */
  private final EventHandler handler;
  /**
   * Set once in the constructor from the end of a two-step chain: a call on the session yields an
   * owner object, and a call on that owner with rootKey yields this ActionInfo.
   */
  private final ActionInfo rootInfo;
  /**
   * Created empty in the constructor before the reflective chain runs, so a field read that
   * reaches it finds a map even when the node scan adds nothing.
   */
  private final Map<ActionInfo, PluginNode> nodes;
  /**
   * The same session passed to the superclass constructor, kept with package access.
   */
  final PluginGateHost outer;
  /**
   * Filled once by the static initializer with the unpacked parts. decodeString only reads entries
   * from it by index.
   */
  private static final String[] encodedStrings;
  /**
   * Cache allocated with 10 slots. A slot stays null until decodeString first fills it, and later
   * calls return the interned string stored there.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table.
  static {
    // Holds up to 10 unpacked parts; count is the next free slot and grows by one for each
    // finished part.
    String[] parts = new String[10];
    int count = 0;
    // The packed text is read as length-prefixed parts: the character at the current offset gives
    // the length of the part that follows it.
    String packed = "";
    int packedLength = ""
        .length();
    // The length of the very first part comes from this char constant; later lengths are read from
    // the packed text itself.
    char partLength = '>';
    // offset starts at -1 so that the increment at the top of the loop makes the first part begin
    // at index 0.
    int offset = -1;
    unpack: while (true) {
      // Parts taken in the first pass are XORed with seed 35; the second pass, after the source
      // switch below, uses 106.
      int seed = 35;
      offset++;
      String part = packed.substring(offset, offset + partLength);
      // stage -1 marks the first pass. When its parts run out, the code switches to a second
      // source and sets stage 0; finishing stage 0 publishes the table.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = part.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int currentSeed = seed;
        int checkDone;
        // checkDone selects which half of the loop runs next: the end-of-part check when 1, the
        // XOR of the next character when 0. A part of one character starts directly with the XOR.
        if (charCount <= 1) {
          checkDone = 0;
        } else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = currentSeed;
            limit = limitCopy;
            // A part is finished once position reaches its length. The transformed buffer then
            // becomes the interned value stored in parts.
            if (limitCopy <= position) {
              String value = new String(buffer).intern();
              int limitAlias = limit;
              // In stage 0 the last part ends all unpacking, publishing parts as encodedStrings
              // and allocating the cache. In the first pass the last part instead resets the
              // source, length and offset for the second pass.
              switch (currentStage) {
                case 0:
                  parts[count++] = value;
                  // offset now points at the length character of the next part. If that position
                  // is inside the packed text, the character becomes the next length, and the
                  // offset++ that follows skips over it.
                  if ((offset += partLength) < packedLength) {
                    partLength = packed.charAt(offset);
                    break;
                  }
                  encodedStrings = parts;
                  decodedStrings = new String[10];
                  break unpack;
                default:
                  parts[count++] = value;
                  if ((offset += partLength) < packedLength) {
                    partLength = packed.charAt(offset);
                    // More first-pass parts restart the outer loop, which resets seed to 35 for
                    // them.
                    continue unpack;
                  }
                  packed = "";
                  packedLength = ""
                      .length();
                  partLength = '\u001a';
                  offset = -1;
                  break;
              }
              // Every part taken from here on is transformed with seed 106, and stage 0 marks the
              // second pass.
              seed = 106;
              offset++;
              part = packed.substring(offset, offset + partLength);
              stage = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          int mixSeed = currentSeed;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] out = target;
            int outIndex = targetIndex;
            int outSeed = mixSeed;
            char original = target[targetIndex];
            int mask;
            // The mask cycles with period 7 over the character position, so position 9 uses the
            // same mask as position 2, which is 77.
            switch (position % 7) {
              case 0:
                mask = 45;
                break;
              case 1:
                mask = 23;
                break;
              case 2:
                mask = 77;
                break;
              case 3:
                mask = 86;
                break;
              case 4:
                mask = 72;
                break;
              case 5:
                mask = 109;
                break;
              default:
                mask = 54;
                break;
            }
            // Each character becomes original ^ (seed ^ mask). With seed 35 at position 0 (mask
            // 45), the character is XORed with 35 ^ 45 = 14. Applying the same XOR again restores
            // it.
            out[outIndex] = (char) (original ^ (outSeed ^ mask));
            position++;
            // seed is 35 or 106 and so is never zero. After one character, control therefore goes
            // back to the end-of-part check.
            if (currentSeed != 0) {
              checkDone = 1;
              break;
            }
            mixSeed = currentSeed;
            target = buffer;
            targetIndex = currentSeed;
          }
        }
      }
    }
  }

  /**
   * Requires non-null source and summary. It then copies the arguments and resolves rootInfo
   * through a two-step reflective chain. Finally it walks an iterator obtained from a session
   * field, storing each PluginNode, under the value a keyed call on that node returns, into an
   * object read from a field of this proxy.
   */
  ReflectiveSessionProxy(PluginGateHost session,
                         String id,
                         @NotNull ActionInfo action,
                         @NotNull EventSource source,
                         long runtimeId,
                         @NlsContexts.DetailedDescription Presenter summary,
                         @NlsContexts.DetailedDescription EventHandler description,
                         String value)
  {
    // The superclass receives the session and the trailing value argument before any check runs.
    super(session, value);
    // Each derived key is runtimeId XORed with its own constant, so one runtimeId yields a
    // distinct argument for each reflective step.
    long ownerKey = runtimeId ^ 0x19d1d5b16a5L;
    // ownerKey is split into a 16-bit high part, a 32-bit middle and a 16-bit low part, passed as
    // (char, int, char). For ownerKey 0x0001_2345_6789_ABCD the parts are 0x0001, 0x23456789 and
    // 0xABCD.
    int ownerHigh = (int) (ownerKey >>> 48);
    int ownerMiddle = (int) (ownerKey << 16 >>> 32);
    int ownerLow = (int) (ownerKey << 48 >>> 48);
    long rootKey = runtimeId ^ 0x1e30583be6abL;
    long nodeKey = runtimeId ^ 0x4c4fd7c67dc9L;
    // flags is read once and ends the node loop's condition. The do-while runs one pass when flags
    // is non-null, and keeps going while flags is null until the iterator reports no more
    // elements.
    String[] flags = RemoteRuntimeInfo.flags();

    // These checks run before the final fields are set. A null source or summary reaches
    // throwArgumentError with index 0 or 1, and both of those indices build an
    // IllegalArgumentException.
    if (source == null) {
      throwArgumentError(0);
    }
    if (summary == null) {
      throwArgumentError(1);
    }
    this.outer = session;
    this.nodes = new HashMap<>();
    // Everything below sits inside a catch of Throwable that passes the exception to rethrow.
    // Checked exceptions unwrapped from the reflective calls therefore leave the constructor
    // without being declared.
    try {
      this.id = id;
      this.info = action;
      this.source = source;
      this.presenter = summary;
      this.handler = description;
      // The owner object returned from the session serves only as the receiver of the next call,
      // whose ActionInfo result is kept as rootInfo.
      Object[] ownerArgs = MemberLookup.args((char) ownerHigh, ownerMiddle, (char) ownerLow);
      Method ownerMethod = MemberLookup.method(-3002200376790260548L, runtimeId);
      Object owner;
      try {
        owner = ownerMethod.invoke(session, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] rootArgs = MemberLookup.args(rootKey);
      Method rootMethod = MemberLookup.method(-2992995081214618989L, runtimeId);
      ActionInfo root;
      try {
        root = (ActionInfo) rootMethod.invoke(owner, rootArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.rootInfo = root;
      // A no-arg call on this session field's value must return an Iterator. The loop then calls a
      // no-arg Boolean method on it to decide whether to continue, and a second no-arg method to
      // obtain the element.
      Object sessionNodes = MemberLookup.field(-2995440985482716298L, runtimeId).get(session);
      Object[] iteratorArgs = MemberLookup.noArgs();
      Method iteratorMethod = MemberLookup.method(-2967025908067583711L, runtimeId);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(sessionNodes, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      do {
        Object[] hasNextArgs = MemberLookup.noArgs();
        Method hasNextMethod = MemberLookup.method(-2959513310673092415L, runtimeId);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // An exhausted iterator ends the constructor normally. The other ways out of the loop are
        // a thrown exception and a single pass with non-null flags.
        if (!hasNext) {
          return;
        }
        Object[] nextArgs = MemberLookup.noArgs();
        Method nextMethod = MemberLookup.method(-2959479961270524756L, runtimeId);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Elements must be PluginNode instances, or the cast throws ClassCastException, which is
        // passed on through rethrow.
        PluginNode node = (PluginNode) next;
        // The node is stored under the value its keyed call returns, using nodeKey, into the
        // object read from a field of this proxy. The two-argument call receives (key value, node)
        // in that order.
        Object nodeMap = MemberLookup.field(-3000134818184630466L, runtimeId).get(this);
        Object[] keyArgs = MemberLookup.args(nodeKey);
        Method keyMethod = MemberLookup.method(-2996069289313017889L, runtimeId);
        Object nodeInfo;
        try {
          nodeInfo = keyMethod.invoke(node, keyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] putArgs = MemberLookup.args(nodeInfo, node);
        Method putMethod = MemberLookup.method(-3019453248705462948L, runtimeId);
        try {
          putMethod.invoke(nodeMap, putArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } while (flags == null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a stored ActionInfo read from a field when it is present. When the stored value is
   * null and flags is null, a reflective call on this proxy with fallbackKey supplies the result
   * instead.
   */
  @Override
  public ActionInfo getOwnerId(long key) {
    try {
      long fallbackKey = key ^ 0xac5f673e98eL;
      String[] flags = RemoteRuntimeInfo.flags();
      ActionInfo stored = (ActionInfo) MemberLookup.field(-2299070090025065122L, key).get(this);
      String[] flagsCopy = flags;
      ActionInfo result;
      try {
        result = stored;
        // A non-null flags returns the stored value unchanged, even when it is null; the fallback
        // then never runs.
        if (flagsCopy != null) {
          return result;
        }
        if (result != null) {
          return stored;
        }
      } catch (IllegalArgumentException e) {
        // asThrowable returns its argument, so this rethrows the same IllegalArgumentException.
        throw asThrowable(e);
      }
      Object[] fallbackArgs = MemberLookup.args(fallbackKey);
      Method fallbackMethod = MemberLookup.method(-2304680875303556947L, key);
      try {
        result = (ActionInfo) fallbackMethod.invoke(this, fallbackArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the EventSource read from a field. With key >= 0, a null value first triggers a static
   * reflective call with index 2. If that call returns normally, the null is returned.
   */
  @Override
  @NotNull
  public EventSource getDescriptor(long key) {
    try {
      try {
        EventSource result = (EventSource) MemberLookup.field(370275689034564665L, key).get(this);
        // Only non-negative keys get the null check; a negative key returns whatever the field
        // holds.
        if (key >= 0L && result == null) {
          Object[] errorArgs = MemberLookup.args(2);
          Method errorMethod = MemberLookup.method(378267265832161159L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw asThrowable(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same shape as getDescriptor but with index 3 and a strictly positive key test, so key 0 skips
   * the null check here while getDescriptor performs it.
   */
  @NotNull
  public Presenter getPresenter(long key) {
    try {
      try {
        Presenter result = (Presenter) MemberLookup.field(1744240885453462316L, key).get(this);
        if (key > 0L && result == null) {
          Object[] errorArgs = MemberLookup.args(3);
          Method errorMethod = MemberLookup.method(1740786363008717456L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
        }
        return result;
      } catch (IllegalArgumentException e) {
        throw asThrowable(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * A single reflective field read selected by key. There is no null check, so a null field yields
   * null.
   */
  @Override
  public ActionInfo getAssignedId(long key) {
    try {
      return (ActionInfo) MemberLookup.field(690981527426774245L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads an object from a field and calls a no-arg method on it. That result goes to a static
   * method, whose return value is cast to Collection and handed to the caller.
   */
  @Override
  public Collection getPendingEntries(long key) {
    try {
      Object nodeMap = MemberLookup.field(2243943686885221959L, key).get(this);
      Object[] valuesArgs = MemberLookup.noArgs();
      Method valuesMethod = MemberLookup.method(2249627262813394812L, key);
      Object values;
      try {
        values = valuesMethod.invoke(nodeMap, valuesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = MemberLookup.args(values);
      Method wrapMethod = MemberLookup.method(2249584476338774960L, key);
      try {
        return (Collection) wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a Callback for action. With flags null, an action equal to the proxy's own is answered
   * by the owner object with the root triple. Any other action is looked up in the node field, and
   * a found node yields a Callback built from its handler and its state's Boolean. No node means
   * null.
   */
  @Override
  public Callback removeOwned(char keyHigh, int keyMiddle, ActionInfo action, char keyLow) {
    try {
      // Reassembles the 64-bit key from its (char, int, char) pieces: keyHigh goes to bits 48-63,
      // keyMiddle to bits 16-47 and keyLow to bits 0-15. For example, 0x0001, 0x23456789 and
      // 0xABCD give 0x0001_2345_6789_ABCD. The <<32 >>>16 step drops the sign extension of a
      // negative middle value.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long infoKey = key ^ 0x23e3983d3f5cL;
      long rootKey = key ^ 0x3e8f2bf5f62cL;
      int rootHigh = (int) (rootKey >>> 48);
      int rootMiddle = (int) (rootKey << 16 >>> 32);
      int rootLow = (int) (rootKey << 48 >>> 48);
      long handlerKey = key ^ 0x1765a50794c8L;
      long stateKey = key ^ 0x4d6375eff19dL;
      long enabledKey = key ^ 0x9f8ea340025L;
      long callbackKey = key ^ 0x1dcaeb805300L;
      int callbackHigh = (int) (callbackKey >>> 48);
      int callbackMiddle = (int) (callbackKey << 16 >>> 32);
      int callbackLow = (int) (callbackKey << 48 >>> 48);
      // A non-null flags skips both the own-action test and the node lookup, leaving the action
      // object itself as the candidate that is cast to PluginNode below.
      String[] flags = RemoteRuntimeInfo.flags();
      Object found;
      resolved: {
        lookupNode: {
          IllegalArgumentException error;
          try {
            found = action;
            if (flags != null) {
              break resolved;
            }
            Object[] infoArgs = MemberLookup.args(infoKey);
            Method infoMethod = MemberLookup.method(3951356520824569471L, key);
            ActionInfo own;
            try {
              own = (ActionInfo) infoMethod.invoke(this, infoArgs);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
            // An action not equal to the one this proxy reports for itself goes to the node
            // lookup. An equal one is answered by the owner object, read from a field, whose
            // reflective call with the root triple is returned directly as the Callback.
            if (!found.equals(own)) {
              break lookupNode;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw asThrowable(caught);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
              throw asThrowable(error);
            }
          }
          try {
            Object owner = MemberLookup.field(3951030563452189763L, key).get(this);
            Object[] rootArgs = MemberLookup.args((char) rootHigh, rootMiddle, (char) rootLow);
            Method rootMethod = MemberLookup.method(3953938078660396085L, key);
            try {
              return (Callback) rootMethod.invoke(owner, rootArgs);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
          }
          throw asThrowable(error);
        }
        // The action itself is the lookup argument on the object held in a field of this proxy.
        // The result, possibly null, becomes the candidate node.
        Object nodeMap = MemberLookup.field(3950886492502233015L, key).get(this);
        Object[] getArgs = MemberLookup.args(action);
        Method getMethod = MemberLookup.method(3929955235635975774L, key);
        try {
          found = getMethod.invoke(nodeMap, getArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      PluginNode node = (PluginNode) found;
      try {
        // For a found node, the Callback is assembled from three reflective reads: the node's
        // Handler, the node's state object, and a Boolean from that state obtained with
        // enabledKey.
        if (node != null) {
          Object[] handlerArgs = MemberLookup.args(handlerKey);
          Method handlerMethod = MemberLookup.method(3954061941347547785L, key);
          Handler nodeHandler;
          try {
            nodeHandler = (Handler) handlerMethod.invoke(node, handlerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] stateArgs = MemberLookup.args(stateKey);
          Method stateMethod = MemberLookup.method(3951418235773147641L, key);
          Object nodeState;
          try {
            nodeState = stateMethod.invoke(node, stateArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] enabledArgs = MemberLookup.args(enabledKey);
          Method enabledMethod = MemberLookup.method(3951302333866924949L, key);
          boolean enabled;
          try {
            enabled = (Boolean) enabledMethod.invoke(nodeState, enabledArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The Callback is built from action, the node's handler, true, the split callbackKey and
          // the state's Boolean, in that interleaved argument order.
          return new Callback(action, nodeHandler, true, (char) callbackHigh, callbackMiddle, enabled, (char) callbackLow);
        }
        // No node means no Callback: callers get null, not an exception.
        return null;
      } catch (IllegalArgumentException e) {
        throw asThrowable(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Looks up the node for action and returns the Boolean from the node's keyed reflective call.
   * With key > 0 and flags null, a missing node gives false without any call on it.
   */
  @Override
  public boolean isOwnedBy(ActionInfo action, long key) {
    try {
      long activeKey = key ^ 0x49d5a5de11beL;
      String[] flags = RemoteRuntimeInfo.flags();
      Object nodeMap = MemberLookup.field(-7346158177713151122L, key).get(this);
      Object[] getArgs = MemberLookup.args(action);
      Method getMethod = MemberLookup.method(-7326394327252632953L, key);
      Object found;
      try {
        found = getMethod.invoke(nodeMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PluginNode node = (PluginNode) found;
      String[] flagsCopy = flags;
      PluginNode target;
      Object[] activeArgs;
      boolean active;
      IllegalArgumentException error;
      check: {
        try {
          target = node;
          activeArgs = flagsCopy;
          // A non-positive key jumps straight to the call. The node is used as the receiver and
          // the flags array as the argument array, without the missing-node test.
          if (key <= 0L) {
            break check;
          }
          if (activeArgs == null) {
            if (target == null) {
              active = false;
              return active;
            }
            target = node;
          }
        } catch (IllegalArgumentException e) {
          throw asThrowable(e);
        }
        try {
          // Positive keys call the node with activeKey as the only argument.
          activeArgs = MemberLookup.args(activeKey);
        } catch (IllegalArgumentException e) {
          error = e;
          throw asThrowable(error);
        }
      }
      try {
        Method activeMethod = MemberLookup.method(-7345438647965981777L, key);
        PluginNode receiver = target;
        Object[] receiverArgs = activeArgs;
        try {
          active = (Boolean) activeMethod.invoke(receiver, receiverArgs);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
        // Both branches return the reflective Boolean's value; flags only decides which return
        // statement produces it.
        if (flagsCopy != null) {
          return active;
        }
        if (!active) {
          active = false;
          return active;
        }
        return true;
      } catch (IllegalArgumentException e) {
        error = e;
      }
      throw asThrowable(error);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Finds the SessionState for action and returns the Collection from that state's keyed call. The
   * proxy's own action uses a state field of the owner object, and any other action uses the node
   * lookup. If the state is null, with flags null and a non-negative key, a List from a static
   * no-arg call is returned instead.
   */
  @Override
  @NotNull
  public Collection collectEntries(long key, ActionInfo action) {
    try {
      long infoKey = key ^ 0x1a980f0061a3L;
      long handlersKey = key ^ 0x1c9f7ea7999cL;
      String[] flags = RemoteRuntimeInfo.flags();
      SessionState state;
      resolved: {
        Object found;
        fromNode: {
          ownState: {
            IllegalArgumentException error;
            try {
              found = action;
              if (flags != null) {
                break fromNode;
              }
              Object[] infoArgs = MemberLookup.args(infoKey);
              Method infoMethod = MemberLookup.method(7505583759007588480L, key);
              ActionInfo own;
              try {
                own = (ActionInfo) infoMethod.invoke(this, infoArgs);
              } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
              }
              if (!found.equals(own)) {
                break ownState;
              }
            } catch (IllegalArgumentException caught) {
              try {
                throw asThrowable(caught);
              } catch (IllegalArgumentException rethrown) {
                error = rethrown;
                throw asThrowable(error);
              }
            }
            try {
              Object owner = MemberLookup.field(7506330864758432444L, key).get(this);
              // For the own action, the state is a field of the owner object, which is itself read
              // from a field of this proxy.
              state = (SessionState) MemberLookup.field(7500015029660237030L, key).get(owner);
              break resolved;
            } catch (IllegalArgumentException caught) {
              error = caught;
            }
            throw asThrowable(error);
          }
          Object nodeMap = MemberLookup.field(7506206653797192008L, key).get(this);
          Object[] getArgs = MemberLookup.args(action);
          Method getMethod = MemberLookup.method(7526983979035625633L, key);
          try {
            found = getMethod.invoke(nodeMap, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The lookup result is cast to SessionState, so entries reached this way must be
        // SessionState instances or null.
        state = (SessionState) found;
      }
      SessionState current = state;
      Collection handlers;
      collected: {
        SessionState receiver;
        Object[] handlersArgs;
        invoke: {
          withKey: {
            try {
              receiver = current;
              handlersArgs = flags;
              // A negative key calls the state with the flags array as its argument array,
              // skipping the null test on the state.
              if (key < 0L) {
                break invoke;
              }
              if (handlersArgs != null) {
                break withKey;
              }
              // A null state with flags null and a non-negative key falls through to the static
              // no-arg call. Its List result stands in for the handlers and goes straight to the
              // final check.
              if (receiver != null) {
                receiver = current;
                break withKey;
              }
            } catch (IllegalArgumentException e) {
              throw asThrowable(e);
            }
            Object[] emptyArgs = MemberLookup.noArgs();
            Method emptyMethod = MemberLookup.method(7515166030401618767L, key);
            try {
              handlers = (List) emptyMethod.invoke(null, emptyArgs);
              break collected;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // Reached for non-negative keys when flags is set or the state is non-null; the state's
          // call then receives handlersKey.
          handlersArgs = MemberLookup.args(handlersKey);
        }
        Method handlersMethod = MemberLookup.method(7498893457871994419L, key);
        SessionState target = receiver;
        Object[] targetArgs = handlersArgs;
        try {
          handlers = (Collection) handlersMethod.invoke(target, targetArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        // A positive key with a null Collection leads to the static reflective call with index 4
        // before the value is returned.
        if (key > 0L && handlers == null) {
          Object[] errorArgs = MemberLookup.args(4);
          Method errorMethod = MemberLookup.method(7505750840480031377L, key);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return handlers;
      } catch (IllegalArgumentException e) {
        throw asThrowable(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Resolves action to a Callback. It picks a SessionState (the owner's state for the proxy's own
   * action, otherwise the node lookup). It may gate marker handlers, obtains a PluginAccess from
   * the owner, and on acceptance records, registers, notifies and refreshes. It ends with the
   * Callback call on this proxy for action.
   */
  @Override
  public Callback resolveWith(ActionInfo action, long key, Handler actionHandler) {
    try {
      // Each later step gets its own key derived from key by XOR. The triples (high, middle, low)
      // use the same 16/32/16 split as removeOwned and go to calls that take the key in pieces.
      long infoKey = key ^ 0x7a40a8ad3cccL;
      long enabledKey = key ^ 0x79117e3a7a1cL;
      int enabledHigh = (int) (enabledKey >>> 48);
      int enabledMiddle = (int) (enabledKey << 16 >>> 32);
      int enabledLow = (int) (enabledKey << 48 >>> 48);
      long idKey = key ^ 0x4d9bf7a96271L;
      int idHigh = (int) (idKey >>> 48);
      int idMiddle = (int) (idKey << 16 >>> 32);
      int idLow = (int) (idKey << 48 >>> 48);
      long buildKey = key ^ 0x501615f87f47L;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMiddle = (int) (buildKey << 16 >>> 32);
      int buildLow = (int) (buildKey << 48 >>> 48);
      long refreshKey = key ^ 0x6d15777acfdaL;
      long nodeKey = key ^ 0x2d6186866af7L;
      long stateKey = key ^ 0x75eab5d4f044L;
      long checkKey = key ^ 0x466ee1524d94L;
      long resultKey = key ^ 0x4329eaf8d946L;
      int resultHigh = (int) (resultKey >>> 48);
      int resultMiddle = (int) (resultKey << 16 >>> 32);
      int resultLow = (int) (resultKey << 48 >>> 48);
      long recordKey = key ^ 0x4882e25d696cL;
      long registerKey = key ^ 0x297d2b44abd5L;
      int registerHigh = (int) (registerKey >>> 48);
      int registerMiddle = (int) (registerKey << 16 >>> 32);
      int registerLow = (int) (registerKey << 48 >>> 48);
      long notifyKey = key ^ 0x6a06099990a9L;
      int notifyHigh = (int) (notifyKey >>> 48);
      int notifyMiddle = (int) (notifyKey << 16 >>> 32);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      long callbackKey = key ^ 0x59a330900390L;
      int callbackHigh = (int) (callbackKey >>> 48);
      int callbackMiddle = (int) (callbackKey << 16 >>> 32);
      int callbackLow = (int) (callbackKey << 48 >>> 48);
      // flags is read once and copied into flagsCopy. A non-null value shortcuts most of the
      // checks below.
      String[] flags = RemoteRuntimeInfo.flags();
      Object[] infoArgs = MemberLookup.args(infoKey);
      Method infoMethod = MemberLookup.method(3838844179652017647L, key);
      ActionInfo own;
      try {
        own = (ActionInfo) infoMethod.invoke(this, infoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // isOwn is used twice: to choose which SessionState is used, and later to decide whether an
      // accepted result is recorded before registration. It also seeds the gate's allowed flag.
      boolean isOwn = action.equals(own);
      String[] flagsCopy = flags;
      SessionState resolvedState;
      resolve: {
        try {
          // The proxy's own action takes the owner object's state field; any other action is
          // looked up in the node field, using the action itself as the lookup argument.
          if (isOwn) {
            Object owner = MemberLookup.field(3838396184021925843L, key).get(this);
            resolvedState = (SessionState) MemberLookup.field(3853400361344721289L, key).get(owner);
            break resolve;
          }
        } catch (IllegalArgumentException e) {
          throw asThrowable(e);
        }
        Object nodeMap = MemberLookup.field(3838201536608734247L, key).get(this);
        Object[] getArgs = MemberLookup.args(action);
        Method getMethod = MemberLookup.method(3826468501964772814L, key);
        Object found;
        try {
          found = getMethod.invoke(nodeMap, getArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        resolvedState = (SessionState) found;
      }
      SessionState state = resolvedState;
      ReflectiveSessionProxy target;
      Object[] callbackArgs;
      // The labelled blocks steer control. break finish skips to building the Callback arguments.
      // break dispatch skips the marker gate and chooses how the PluginAccess is obtained. The
      // numbered failure labels only rethrow an IllegalArgumentException through asThrowable.
      invokeCallback: {
        buildArgs: {
          finish: {
            boolean direct;
            dispatch: {
              IllegalArgumentException seventhError;
              IllegalArgumentException lastError;
              seventhFailure: {
                IllegalArgumentException sixthError;
                sixthFailure: {
                  IllegalArgumentException fifthError;
                  fifthFailure: {
                    IllegalArgumentException fourthError;
                    fourthFailure: {
                      IllegalArgumentException thirdError;
                      thirdFailure: {
                        IllegalArgumentException secondError;
                        secondFailure: {
                          IllegalArgumentException firstError;
                          firstFailure: {
                            try {
                              // A positive key with no state ends early: the method goes directly
                              // to the final call that builds the Callback for action.
                              if (key > 0L && state == null) {
                                break finish;
                              }
                              // direct first records whether the handler is a
                              // DynamicHandlerMarker. With a positive key and flags null,
                              // non-marker handlers later have it overwritten with whether the
                              // state is a PluginNode.
                              direct = actionHandler instanceof DynamicHandlerMarker;
                              // Non-positive keys or a non-null flags skip the marker gate and go
                              // straight to dispatch, with direct still meaning "handler is a
                              // marker".
                              if (key <= 0L || flagsCopy != null || key < 0L) {
                                break dispatch;
                              }
                            } catch (IllegalArgumentException caught) {
                              try {
                                throw asThrowable(caught);
                              } catch (IllegalArgumentException rethrown) {
                                firstError = rethrown;
                                break firstFailure;
                              }
                            }
                            IllegalArgumentException checkError;
                            pendingChecked: {
                              try {
                                try {
                                  // Only marker handlers run the gate below; the others jump to
                                  // the PluginNode test at the end of this block.
                                  if (!direct) {
                                    break pendingChecked;
                                  }
                                } catch (IllegalArgumentException caught) {
                                  firstError = caught;
                                  break firstFailure;
                                }
                                target = this;
                                if (flagsCopy != null) {
                                  break buildArgs;
                                }
                              } catch (IllegalArgumentException caught) {
                                secondError = caught;
                                break secondFailure;
                              }
                              boolean allowed;
                              allowChecked: {
                                try {
                                  try {
                                    // Gate step one: a Boolean call on the owner object with the
                                    // enabled triple. A false answer goes to the Callback step
                                    // without obtaining a PluginAccess.
                                    Object owner = MemberLookup.field(3838396184021925843L, key).get(target);
                                    Object[] enabledArgs = MemberLookup.args((char) enabledHigh, enabledMiddle, (char) enabledLow);
                                    Method enabledMethod = MemberLookup.method(3828902126355794442L, key);
                                    boolean enabled;
                                    try {
                                      enabled = (Boolean) enabledMethod.invoke(owner, enabledArgs);
                                    } catch (InvocationTargetException caught) {
                                      throw caught.getTargetException();
                                    }
                                    if (!enabled) {
                                      break finish;
                                    }
                                  } catch (IllegalArgumentException caught) {
                                    thirdError = caught;
                                    break thirdFailure;
                                  }
                                  // allowed starts as isOwn, so for the proxy's own action the
                                  // known-id step is skipped.
                                  allowed = isOwn;
                                  if (key < 0L || flagsCopy != null) {
                                    break allowChecked;
                                  }
                                } catch (IllegalArgumentException caught) {
                                  fourthError = caught;
                                  break fourthFailure;
                                }
                                ownChecked: {
                                  try {
                                    try {
                                      if (allowed) {
                                        break ownChecked;
                                      }
                                    } catch (IllegalArgumentException caught) {
                                      fifthError = caught;
                                      break fifthFailure;
                                    }
                                    target = this;
                                    if (flagsCopy != null) {
                                      break buildArgs;
                                    }
                                  } catch (IllegalArgumentException caught) {
                                    sixthError = caught;
                                    break sixthFailure;
                                  }
                                  try {
                                    try {
                                      // Gate step two, for other actions: the action's id, from a
                                      // call on action with the id triple, must be reported as
                                      // known by the owner object. Otherwise the method goes to
                                      // the Callback step.
                                      Object owner = MemberLookup.field(3838396184021925843L, key).get(target);
                                      Object[] idArgs = MemberLookup.args((char) idHigh, idMiddle, (char) idLow);
                                      Method idMethod = MemberLookup.method(3830169496547512648L, key);
                                      Object actionId;
                                      try {
                                        actionId = idMethod.invoke(action, idArgs);
                                      } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                      }
                                      Object[] knownArgs = MemberLookup.args(actionId);
                                      Method knownMethod = MemberLookup.method(3853837956060184385L, key);
                                      boolean known;
                                      try {
                                        known = (Boolean) knownMethod.invoke(owner, knownArgs);
                                      } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                      }
                                      if (!known) {
                                        break finish;
                                      }
                                    } catch (IllegalArgumentException caught) {
                                      seventhError = caught;
                                      break seventhFailure;
                                    }
                                  } catch (IllegalArgumentException caught) {
                                    lastError = caught;
                                    throw asThrowable(lastError);
                                  }
                                }
                                // With a non-positive key, the Callback call runs on this proxy
                                // with the flags array as its arguments. With flags non-null, the
                                // usual Callback arguments are built instead.
                                try {
                                  target = this;
                                  callbackArgs = flagsCopy;
                                  if (key <= 0L) {
                                    break invokeCallback;
                                  }
                                  if (callbackArgs != null) {
                                    break buildArgs;
                                  }
                                } catch (IllegalArgumentException caught) {
                                  lastError = caught;
                                  throw asThrowable(lastError);
                                }
                                // Gate step three: the owner validates the state, given the build
                                // triple and a Date from the application's build time (Calendar to
                                // Instant to epoch milliseconds). The Boolean result replaces
                                // allowed.
                                Object owner = MemberLookup.field(3838396184021925843L, key).get(target);
                                Object[] validArgs = MemberLookup.args(state,
                                    (char) buildHigh, buildMiddle, (char) buildLow,
                                    new Date(ApplicationInfoImpl.getShadowInstance()
                                        .getBuildTime().toInstant().toEpochMilli()));
                                Method validMethod = MemberLookup.method(3851028899329843352L, key);
                                try {
                                  allowed = (Boolean) validMethod.invoke(owner, validArgs);
                                } catch (InvocationTargetException caught) {
                                  throw caught.getTargetException();
                                }
                              }
                              try {
                                // A failed gate goes to the Callback step. A passed one refreshes
                                // the owner with refreshKey and, with flags null, also goes there,
                                // so marker handlers do not reach the PluginAccess dispatch in
                                // that case.
                                if (!allowed) {
                                  break finish;
                                }
                                Object owner = MemberLookup.field(3838396184021925843L, key).get(this);
                                Object[] refreshArgs = MemberLookup.args(refreshKey);
                                Method refreshMethod = MemberLookup.method(3838460509902718292L, key);
                                try {
                                  refreshMethod.invoke(owner, refreshArgs);
                                } catch (InvocationTargetException caught) {
                                  throw caught.getTargetException();
                                }
                                if (flagsCopy == null) {
                                  break finish;
                                }
                              } catch (IllegalArgumentException caught) {
                                try {
                                  throw asThrowable(caught);
                                } catch (IllegalArgumentException rethrown) {
                                  checkError = rethrown;
                                  throw asThrowable(checkError);
                                }
                              }
                            }
                            try {
                              // For non-marker handlers, the way the PluginAccess is obtained
                              // depends on whether the state is a PluginNode.
                              direct = state instanceof PluginNode;
                              break dispatch;
                            } catch (IllegalArgumentException caught) {
                              checkError = caught;
                            }
                            throw asThrowable(checkError);
                          }
                          try {
                            throw asThrowable(firstError);
                          } catch (IllegalArgumentException caught) {
                            secondError = caught;
                          }
                        }
                        try {
                          throw asThrowable(secondError);
                        } catch (IllegalArgumentException caught) {
                          thirdError = caught;
                        }
                      }
                      try {
                        throw asThrowable(thirdError);
                      } catch (IllegalArgumentException caught) {
                        fourthError = caught;
                      }
                    }
                    try {
                      throw asThrowable(fourthError);
                    } catch (IllegalArgumentException caught) {
                      fifthError = caught;
                    }
                  }
                  try {
                    throw asThrowable(fifthError);
                  } catch (IllegalArgumentException caught) {
                    sixthError = caught;
                  }
                }
                try {
                  throw asThrowable(sixthError);
                } catch (IllegalArgumentException caught) {
                  seventhError = caught;
                }
              }
              try {
                throw asThrowable(seventhError);
              } catch (IllegalArgumentException caught) {
                lastError = caught;
              }
              throw asThrowable(lastError);
            }
            PluginAccess result;
            resultReady: {
              try {
                // A PluginNode state is passed to the owner as (node, nodeKey, handler, null). Any
                // other state first yields a value through its keyed call, and that value goes to
                // the owner together with the handler and checkKey. Both routes return a
                // PluginAccess.
                if (direct) {
                  Object owner = MemberLookup.field(3838396184021925843L, key).get(this);
                  Object[] nodeArgs = MemberLookup.args((PluginNode) state, nodeKey, actionHandler, null);
                  Method nodeMethod = MemberLookup.method(3839149376633386299L, key);
                  try {
                    result = (PluginAccess) nodeMethod.invoke(owner, nodeArgs);
                    break resultReady;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              } catch (IllegalArgumentException e) {
                throw asThrowable(e);
              }
              Object owner = MemberLookup.field(3838396184021925843L, key).get(this);
              Object[] stateArgs = MemberLookup.args(stateKey);
              Method stateMethod = MemberLookup.method(3837509644712802101L, key);
              Object stateValue;
              try {
                stateValue = stateMethod.invoke(state, stateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] checkArgs = MemberLookup.args(stateValue, actionHandler, checkKey);
              Method checkMethod = MemberLookup.method(3854700706503311823L, key);
              try {
                result = (PluginAccess) checkMethod.invoke(owner, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // The PluginAccess answers a Boolean call with the result triple. Only a true answer
            // leads to the model, record, register, notify and refresh steps; false goes straight
            // to the Callback step.
            PluginAccess checked = result;
            Object[] resultArgs = MemberLookup.args((char) resultHigh, resultMiddle, (char) resultLow);
            Method resultMethod = MemberLookup.method(3853752446003489582L, key);
            boolean accepted;
            try {
              accepted = (Boolean) resultMethod.invoke(checked, resultArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (accepted) {
              Object[] modelArgs = MemberLookup.noArgs();
              Method modelMethod = MemberLookup.method(3888291716516402526L, key);
              ButtonModel model;
              try {
                // The model comes from a no-arg call on the handler and may be null. A null model
                // skips recording but not registration.
                model = (ButtonModel) modelMethod.invoke(actionHandler, modelArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              refresh: {
                notifyStep: {
                  register: {
                    IllegalArgumentException recordError;
                    IllegalArgumentException finalError;
                    recordFailure: {
                      IllegalArgumentException branchError;
                      branchFailure: {
                        try {
                          // A non-positive key here goes to the Callback step. A non-null flags
                          // runs only the final refresh. Any action other than the proxy's own
                          // skips recording and goes to registration.
                          if (key <= 0L) {
                            break finish;
                          }
                          if (flagsCopy != null) {
                            break refresh;
                          }
                          if (!isOwn) {
                            break register;
                          }
                        } catch (IllegalArgumentException caught) {
                          try {
                            throw asThrowable(caught);
                          } catch (IllegalArgumentException rethrown) {
                            branchError = rethrown;
                            break branchFailure;
                          }
                        }
                        try {
                          try {
                            if (key <= 0L) {
                              break notifyStep;
                            }
                            // Recording requires three conditions: the action is the proxy's own,
                            // the PluginAccess is the very instance held in a static field, and
                            // the model is non-null. If any fails, control goes straight to
                            // registration.
                            if (checked != (PluginAccess) MemberLookup.field(3839889527909157081L, key).get(null)) {
                              break register;
                            }
                          } catch (IllegalArgumentException caught) {
                            branchError = caught;
                            break branchFailure;
                          }
                          if (key < 0L) {
                            break notifyStep;
                          }
                          if (model == null) {
                            break register;
                          }
                        } catch (IllegalArgumentException caught) {
                          recordError = caught;
                          break recordFailure;
                        }
                        try {
                          // The recorder is a field of the owner object. It receives the action
                          // id, the model, recordKey and a Date for the current time, and control
                          // then continues to registration.
                          Object owner = MemberLookup.field(3838396184021925843L, key).get(this);
                          Object recorder = MemberLookup.field(3839327901684951700L, key).get(owner);
                          Object[] idArgs = MemberLookup.args((char) idHigh, idMiddle, (char) idLow);
                          Method idMethod = MemberLookup.method(3830169496547512648L, key);
                          Object actionId;
                          try {
                            actionId = idMethod.invoke(action, idArgs);
                          } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                          }
                          Object[] recordArgs = MemberLookup.args(actionId, model, recordKey, new Date());
                          Method recordMethod = MemberLookup.method(3848030135711752682L, key);
                          try {
                            recordMethod.invoke(recorder, recordArgs);
                            break register;
                          } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                          }
                        } catch (IllegalArgumentException caught) {
                          finalError = caught;
                          throw asThrowable(finalError);
                        }
                      }
                      try {
                        throw asThrowable(branchError);
                      } catch (IllegalArgumentException caught) {
                        recordError = caught;
                      }
                    }
                    try {
                      throw asThrowable(recordError);
                    } catch (IllegalArgumentException caught) {
                      finalError = caught;
                    }
                    throw asThrowable(finalError);
                  }
                  // Registration is a call on the state, with the handler and true placed between
                  // the register triple's parts. After it, the owner is notified and then
                  // refreshed.
                  Object[] registerArgs = MemberLookup.args((char) registerHigh, actionHandler, registerMiddle, true,
                      (char) registerLow);
                  Method registerMethod = MemberLookup.method(3854937340494385809L, key);
                  try {
                    registerMethod.invoke(state, registerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                Object owner = MemberLookup.field(3838396184021925843L, key).get(this);
                // The notify call on the owner takes true and null placed between the notify
                // triple's parts.
                Object[] notifyArgs = MemberLookup.args((char) notifyHigh, true, notifyMiddle, null,
                    (char) notifyLow);
                Method notifyMethod = MemberLookup.method(3839453187046347882L, key);
                try {
                  notifyMethod.invoke(owner, notifyArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // A refresh of the owner with refreshKey closes the accepted path. It is the same
              // call the marker gate makes after a passed check.
              Object owner = MemberLookup.field(3838396184021925843L, key).get(this);
              Object[] refreshArgs = MemberLookup.args(refreshKey);
              Method refreshMethod = MemberLookup.method(3838460509902718292L, key);
              try {
                refreshMethod.invoke(owner, refreshArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          // Normal paths end by setting the receiver to this proxy. break buildArgs lands just
          // below with the receiver already set.
          target = this;
        }
        // The Callback arguments are the callback triple with action placed between its middle and
        // low parts.
        callbackArgs = MemberLookup.args((char) callbackHigh, callbackMiddle, action, (char) callbackLow);
      }
      // The Callback method is invoked on this proxy, and its result is what resolveWith returns.
      Method callbackMethod = MemberLookup.method(3839048747144815502L, key);
      ReflectiveSessionProxy invokeTarget = target;
      Object[] invokeArgs = callbackArgs;
      try {
        return (Callback) callbackMethod.invoke(invokeTarget, invokeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Finds a display name for action. The proxy's own action takes a string field of this proxy,
   * and other actions take the name from their node's state. When that yields null and flags is
   * null, a keyed call on the action itself supplies the text.
   */
  @Override
  public String describe(ActionInfo action) {
    try {
      // The key is a fixed constant, so every call derives the same step keys, unlike the methods
      // that take a key argument.
      long key = 42686536255418L;
      long infoKey = key ^ 0x1ac252088fdeL;
      long stateKey = key ^ 0x7442bfda411fL;
      long nameKey = key ^ 0x700a08db1285L;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMiddle = (int) (nameKey << 16 >>> 32);
      int nameLow = (int) (nameKey << 48 >>> 48);
      long fallbackKey = key ^ 0x43c921b2a641L;
      String[] flags = RemoteRuntimeInfo.flags();
      String name = null;
      String[] flagsCopy = flags;
      resolved: {
        Object found;
        fromNode: {
          ownInfo: {
            try {
              found = action;
              if (flagsCopy != null) {
                break fromNode;
              }
              Object[] infoArgs = MemberLookup.args(infoKey);
              Method infoMethod = MemberLookup.method(-8767328751016063235L, key);
              ActionInfo own;
              try {
                own = (ActionInfo) infoMethod.invoke(this, infoArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!found.equals(own)) {
                break ownInfo;
              }
            } catch (IllegalArgumentException e) {
              throw asThrowable(e);
            }
            name = (String) MemberLookup.field(-8766874763243029431L, key).get(this);
            break resolved;
          }
          Object nodeMap = MemberLookup.field(-8766705873372725451L, key).get(this);
          Object[] getArgs = MemberLookup.args(action);
          Method getMethod = MemberLookup.method(-8788712727549745444L, key);
          try {
            found = getMethod.invoke(nodeMap, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        PluginNode node = (PluginNode) found;
        PluginNode candidate;
        try {
          candidate = node;
          // With flags null, a missing node leaves name null, which sends control to the fallback
          // below.
          if (flagsCopy == null) {
            if (candidate == null) {
              break resolved;
            }
            candidate = node;
          }
        } catch (IllegalArgumentException e) {
          throw asThrowable(e);
        }
        Object[] stateArgs = MemberLookup.args(stateKey);
        Method stateMethod = MemberLookup.method(-8767249727411984005L, key);
        PluginNode receiver = candidate;
        Object nodeState;
        try {
          nodeState = stateMethod.invoke(receiver, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The name comes from two hops: the node's state object, then a call on that state with
        // the name triple.
        Object[] nameArgs = MemberLookup.args((char) nameHigh, nameMiddle, (char) nameLow);
        Method nameMethod = MemberLookup.method(-8766930372778100330L, key);
        try {
          name = (String) nameMethod.invoke(nodeState, nameArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String result;
      try {
        result = name;
        // A non-null flags returns the name as found, even null. With flags null, only a null name
        // reaches the fallback.
        if (flagsCopy != null) {
          return result;
        }
        if (result != null) {
          return name;
        }
      } catch (IllegalArgumentException e) {
        throw asThrowable(e);
      }
      Object[] fallbackArgs = MemberLookup.args(fallbackKey);
      Method fallbackMethod = MemberLookup.method(-8773952292213331549L, key);
      try {
        result = (String) fallbackMethod.invoke(action, fallbackArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * With flags null and a non-negative keyMiddle, the method runs two passes over the Collection
   * returned by a keyed call on this proxy for action. The first pass calls a validation method on
   * each handler and ignores any exception. The second resets each handler and checks its
   * ButtonModel, handing the first handler with an invalid model to a keyed call on this proxy and
   * stopping there. The object in a field then gets a release call.
   */
  @Override
  public void findMatching(char keyHigh, ActionInfo action, int keyMiddle, char keyLow) {
    try {
      // Same (char, int, char) to long reassembly as in removeOwned. keyMiddle's sign also steers
      // the scan below.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long handlersKey = key ^ 0x62cdb6cdb4d0L;
      long validateKey = key ^ 0x42daf5c7f343L;
      int validateHigh = (int) (validateKey >>> 48);
      int validateMiddle = (int) (validateKey << 16 >>> 32);
      int validateLow = (int) (validateKey << 48 >>> 48);
      long resetKey = key ^ 0x7a24a198bc0fL;
      int resetHigh = (int) (resetKey >>> 48);
      int resetMiddle = (int) (resetKey << 16 >>> 32);
      int resetLow = (int) (resetKey << 48 >>> 48);
      long modelKey = key ^ 0x62bf4ef623f7L;
      long handleKey = key ^ 0x2151160e9bfL;
      long releaseKey = key ^ 0x6f00661a2665L;
      String[] flags = RemoteRuntimeInfo.flags();
      scan: {
        try {
          Object[] handlersArgs = MemberLookup.args(handlersKey, action);
          Method handlersMethod = MemberLookup.method(-2523602715118099680L, key);
          Collection collection;
          try {
            collection = (Collection) handlersMethod.invoke(this, handlersArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Collection handlers = collection;
          Object[] iteratorArgs = MemberLookup.noArgs();
          Method iteratorMethod = MemberLookup.method(-2573234159183769737L, key);
          Object iterator;
          try {
            iterator = (Iterator) iteratorMethod.invoke(handlers, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // This loop is the first pass. When its iterator runs out, a fresh iterator over the
          // same Collection takes its place for the second pass.
          while (true) {
            Object cursor = iterator;
            Object[] hasNextArgs = MemberLookup.noArgs();
            Method hasNextMethod = MemberLookup.method(-2572726406067500441L, key);
            boolean hasNext;
            try {
              hasNext = (Boolean) hasNextMethod.invoke(cursor, hasNextArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // exhausted is 0 when an element was taken and 1 when the iterator had none left.
            Object current = null;
            int exhausted;
            if (hasNext) {
              Object nextSource = iterator;
              Object[] nextArgs = MemberLookup.noArgs();
              Method nextMethod = MemberLookup.method(-2572764834251969014L, key);
              try {
                current = nextMethod.invoke(nextSource, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              exhausted = 0;
            } else {
              exhausted = 1;
            }
            while (true) {
              Object pending = null;
              int checkNext;
              prepared: {
                if (exhausted == 0) {
                  Handler first = (Handler) current;
                  validated: {
                    // Any Throwable from the validation call is swallowed by breaking out of
                    // validated, so one failing handler does not stop the first pass.
                    try {
                      Object[] validateArgs = MemberLookup.args((char) validateHigh, validateMiddle, (char) validateLow);
                      Method validateMethod = MemberLookup.method(-2523701791092701845L, key);
                      try {
                        validateMethod.invoke(first, validateArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable e) {
                      break validated;
                    }
                    pending = flags;
                    // After validation, a negative keyMiddle or a non-null flags leaves the first
                    // pass early through prepared. Otherwise the loop moves on to the next
                    // element.
                    if (keyMiddle < 0) {
                      checkNext = 1;
                      break prepared;
                    }
                    if (pending != null) {
                      checkNext = 0;
                      break prepared;
                    }
                  }
                  if (flags != null) {
                    exhausted = 1;
                    continue;
                  }
                  // This break leaves only the inner loop, so the outer loop fetches the next
                  // handler.
                  break;
                }
                // The second pass starts from a new iterator over the same Collection, so handlers
                // seen in the first pass are visited again.
                Object[] restartArgs = MemberLookup.noArgs();
                Method restartMethod = MemberLookup.method(-2573234159183769737L, key);
                try {
                  current = (Iterator) restartMethod.invoke(handlers, restartArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (keyLow < '\0') {
                  exhausted = 0;
                  continue;
                }
                iterator = current;
                checkNext = 0;
              }
              // checkNext alternates this loop between two steps: fetching the iterator's Boolean
              // into pending (0), and acting on it (1).
              while (true) {
                InvocationTargetException invocationError;
                if (checkNext != 0) {
                  boolean more;
                  try {
                    if (false) {
                      throw (InvocationTargetException) null;
                    }
                    more = (Boolean) pending;
                  } catch (InvocationTargetException caught) {
                    invocationError = caught;
                    throw invocationError.getTargetException();
                  }
                  // When another element is available, the handler is reset with the reset triple
                  // before its model is read.
                  if (more) {
                    Object iteratorRef = iterator;
                    Object[] nextArgs = MemberLookup.noArgs();
                    Method nextMethod = MemberLookup.method(-2572764834251969014L, key);
                    Object next;
                    try {
                      next = nextMethod.invoke(iteratorRef, nextArgs);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    Handler item = (Handler) next;
                    Object[] resetArgs = MemberLookup.args((char) resetHigh, resetMiddle, (char) resetLow);
                    Method resetMethod = MemberLookup.method(-2539502535868753871L, key);
                    try {
                      resetMethod.invoke(item, resetArgs);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    Object[] modelArgs = MemberLookup.noArgs();
                    Method modelMethod = MemberLookup.method(-2572964265293169439L, key);
                    ButtonModel model;
                    try {
                      model = (ButtonModel) modelMethod.invoke(item, modelArgs);
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                    Throwable error;
                    failed: {
                      proceed: {
                        Throwable branchError;
                        branchFailed: {
                          ButtonModel checkedModel;
                          Object[] checkArgs;
                          check: {
                            withKey: {
                              nonNull: {
                                Throwable stepError;
                                try {
                                  // A non-null flags returns from the method at this point.
                                  if (flags != null) {
                                    return;
                                  }
                                  try {
                                    checkedModel = model;
                                    checkArgs = flags;
                                    // With keyMiddle >= 0 and flags null, a null model counts as
                                    // acceptable and the scan moves on. A non-null model is
                                    // checked with modelKey.
                                    if (keyMiddle >= 0) {
                                      if (checkArgs == null) {
                                        if (checkedModel != null) {
                                          break nonNull;
                                        }
                                        break proceed;
                                      }
                                      break withKey;
                                    }
                                    break check;
                                  } catch (Throwable caught) {
                                    stepError = caught;
                                  }
                                } catch (Throwable caught) {
                                  try {
                                    throw asThrowable(caught);
                                  } catch (Throwable rethrown) {
                                    stepError = rethrown;
                                  }
                                }
                                throw asThrowable(stepError);
                              }
                              checkedModel = model;
                            }
                            try {
                              checkArgs = MemberLookup.args(modelKey);
                            } catch (Throwable caught) {
                              branchError = caught;
                              break branchFailed;
                            }
                          }
                          try {
                            Method validMethod = MemberLookup.method(-2553069515728510406L, key);
                            ButtonModel receiver = checkedModel;
                            Object[] receiverArgs = checkArgs;
                            boolean valid;
                            try {
                              valid = (Boolean) validMethod.invoke(receiver, receiverArgs);
                            } catch (InvocationTargetException caught) {
                              throw caught.getTargetException();
                            }
                            // An invalid model makes this proxy handle action and the handler
                            // through a keyed call. keyHigh is an unsigned char, so the test
                            // against '\0' holds, and with flags null the break leaves the loop,
                            // ending the scan after this first invalid handler.
                            if (!valid) {
                              try {
                                Object[] handleArgs = MemberLookup.args(action, handleKey, item);
                                Method handleMethod = MemberLookup.method(-2523440465823498679L, key);
                                try {
                                  handleMethod.invoke(this, handleArgs);
                                } catch (InvocationTargetException caught) {
                                  throw caught.getTargetException();
                                }
                                if (keyHigh >= '\0') {
                                  if (flags != null) {
                                    break proceed;
                                  }
                                  break;
                                }
                                return;
                              } catch (Throwable caught) {
                                error = caught;
                                break failed;
                              }
                            }
                            break proceed;
                          } catch (Throwable caught) {
                            branchError = caught;
                          }
                        }
                        try {
                          throw asThrowable(branchError);
                        } catch (Throwable caught) {
                          error = caught;
                          break failed;
                        }
                      }
                      try {
                        // An acceptable model continues the scan by resetting checkNext to 0,
                        // which fetches the next Boolean from the iterator.
                        if (flags != null) {
                          break;
                        }
                        checkNext = 0;
                        continue;
                      } catch (Throwable caught) {
                        error = caught;
                      }
                    }
                    throw asThrowable(error);
                  }
                  // No element left: leave the inner loop, after which break scan ends the scan.
                  break;
                }
                Object iteratorRef = iterator;
                Object[] moreArgs = MemberLookup.noArgs();
                Method moreMethod = MemberLookup.method(-2572726406067500441L, key);
                try {
                  pending = moreMethod.invoke(iteratorRef, moreArgs);
                  checkNext = 1;
                  continue;
                } catch (InvocationTargetException caught) {
                  invocationError = caught;
                }
                throw invocationError.getTargetException();
              }
              break scan;
            }
          }
        } catch (Throwable e) {
          Object lock = MemberLookup.field(-2523217647484037524L, key).get(this);
          Object[] releaseArgs = MemberLookup.args(releaseKey);
          Method releaseMethod = MemberLookup.method(-2523157727694476053L, key);
          try {
            releaseMethod.invoke(lock, releaseArgs);
          } catch (InvocationTargetException caught) {
            throw caught.getTargetException();
          }
          throw e;
        }
      }
      Object lock = MemberLookup.field(-2523217647484037524L, key).get(this);
      Object[] releaseArgs = MemberLookup.args(releaseKey);
      Method releaseMethod = MemberLookup.method(-2523157727694476053L, key);
      try {
        releaseMethod.invoke(lock, releaseArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * With flags null and visible true, completes StartupUtil.isInitialStart with false if it exists
   * and is not yet completed. In both visibility cases it then submits updateState(visible) to the
   * application executor through a keyed reflective call. A non-null flags returns without
   * scheduling anything.
   */
  @Override
  public void refreshPluginState(char keyHigh, boolean visible, int keyMiddle, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      String[] flags = RemoteRuntimeInfo.flags();
      // The deferred is read once into a local, and the later completion acts on that same value.
      CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
      String[] flagsCopy = flags;
      schedule: {
        IllegalArgumentException error;
        IllegalArgumentException lastError;
        failed: {
          try {
            if (flagsCopy != null) {
              return;
            }
            // An invisible request skips the deferred entirely and goes straight to scheduling.
            if (!visible) {
              break schedule;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw asThrowable(caught);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
              break failed;
            }
          }
          CompletableDeferred deferred;
          resolveDeferred: {
            try {
              try {
                deferred = isInitialStart;
                if (keyLow < '\0' || flagsCopy != null) {
                  break resolveDeferred;
                }
              } catch (IllegalArgumentException caught) {
                error = caught;
                break failed;
              }
              // A missing deferred skips completion but still schedules the update.
              if (deferred == null) {
                break schedule;
              }
            } catch (IllegalArgumentException caught) {
              lastError = caught;
              throw asThrowable(lastError);
            }
            deferred = isInitialStart;
          }
          IllegalArgumentException completionError;
          try {
            // Completion happens only when the deferred is not yet completed, so an earlier result
            // stays in place. CompletableDeferred.complete would return false and change nothing
            // on a completed deferred anyway.
            boolean completed = deferred.isCompleted();
            if (flagsCopy != null || completed) {
              break schedule;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw asThrowable(caught);
            } catch (IllegalArgumentException rethrown) {
              completionError = rethrown;
              throw asThrowable(completionError);
            }
          }
          try {
            isInitialStart.complete(false);
            break schedule;
          } catch (IllegalArgumentException caught) {
            completionError = caught;
          }
          throw asThrowable(completionError);
        }
        try {
          throw asThrowable(error);
        } catch (IllegalArgumentException caught) {
          lastError = caught;
        }
        throw asThrowable(lastError);
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // The lambda captures visible, so updateState later sees the same value on an executor
      // thread. The submit itself is the keyed reflective call on the executor service.
      Object[] submitArgs = MemberLookup.args((Runnable) () -> updateState(visible));
      Method submitMethod = MemberLookup.method(1918265078265969195L, key);
      try {
        submitMethod.invoke(appExecutorService, submitArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs on the application executor. It resets the session's state object and, when visible,
   * refreshes the session and stops. Otherwise it reads a Callback and its ButtonModel from the
   * session, tests the model with isBundled, and validates and registers it. It then either
   * refreshes the session, or collects a filtered selection and clears when the collection reports
   * false, followed by a release call on the session.
   */
  private void updateState(boolean visible) {
    try {
      // A fixed key, so every run derives the same step keys.
      long key = 22957219045656L;
      long stateKey = key ^ 0x777a8634043cL;
      long resetKey = key ^ 0x1012236d12eeL;
      long refreshKey = key ^ 0xb220dd83e3cL;
      long callbackKey = key ^ 0x359d7ef6200cL;
      int callbackHigh = (int) (callbackKey >>> 48);
      int callbackMiddle = (int) (callbackKey << 16 >>> 32);
      int callbackLow = (int) (callbackKey << 48 >>> 48);
      long modelKey = key ^ 0x58bc15445153L;
      int modelHigh = (int) (modelKey >>> 48);
      int modelMiddle = (int) (modelKey << 16 >>> 32);
      int modelLow = (int) (modelKey << 48 >>> 48);
      long validKey = key ^ 0x321b3a051ff8L;
      long infoKey = key ^ 0x2a303b96d002L;
      long idKey = key ^ 0x1f2a923ab7c1L;
      int idHigh = (int) (idKey >>> 48);
      int idMiddle = (int) (idKey << 16 >>> 32);
      int idLow = (int) (idKey << 48 >>> 48);
      long registerKey = key ^ 0x78c197ab2ef9L;
      long filterKey = key ^ 0x38b76c0a4519L;
      int filterHigh = (int) (filterKey >>> 48);
      int filterMiddle = (int) (filterKey << 16 >>> 32);
      int filterLow = (int) (filterKey << 48 >>> 48);
      long collectKey = key ^ 0x7e77438d7b03L;
      long clearKey = key ^ 0x3e579eec1b45L;
      int clearHigh = (int) (clearKey >>> 48);
      int clearMiddle = (int) (clearKey << 16 >>> 32);
      int clearLow = (int) (clearKey << 48 >>> 48);
      long releaseKey = key ^ 0x671cd6995e0bL;
      String[] flags = RemoteRuntimeInfo.flags();
      // This field id is read repeatedly below, and its value is later cast to PluginGateHost, so
      // it holds the session these calls act on.
      Object session = MemberLookup.field(-2236905487821657501L, key).get(this);
      Object[] stateArgs = MemberLookup.args(stateKey);
      Method stateMethod = MemberLookup.method(-2240273332277532459L, key);
      Object state;
      try {
        state = stateMethod.invoke(session, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resetArgs = MemberLookup.args(resetKey);
      Method resetMethod = MemberLookup.method(-2240258018214359742L, key);
      String[] flagsCopy;
      try {
        // The reset runs for both visibility values, before any other step.
        resetMethod.invoke(state, resetArgs);
        flagsCopy = flags;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      filtered: {
        refreshed: {
          IllegalArgumentException error;
          try {
            if (flagsCopy != null) {
              break refreshed;
            }
            try {
              // Visible: refresh the session with refreshKey and, with flags null, return
              // immediately.
              if (visible) {
                Object owner = MemberLookup.field(-2236905487821657501L, key).get(this);
                Object[] refreshArgs = MemberLookup.args(refreshKey);
                Method refreshMethod = MemberLookup.method(-2245508295945798365L, key);
                try {
                  refreshMethod.invoke(owner, refreshArgs);
                  break refreshed;
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              }
              break filtered;
            } catch (IllegalArgumentException caught) {
              error = caught;
            }
          } catch (IllegalArgumentException caught) {
            try {
              throw asThrowable(caught);
            } catch (IllegalArgumentException rethrown) {
              error = rethrown;
            }
          }
          throw asThrowable(error);
        }
        if (flagsCopy == null) {
          return;
        }
      }
      // isBundled serves as a test on the single Callback model and, later, as the filter handed
      // to the session.
      Predicate predicate = (Predicate<ButtonModel>) ReflectiveSessionProxy::isBundled;
      Object callbackOwner = MemberLookup.field(-2236905487821657501L, key).get(this);
      Object[] callbackArgs = MemberLookup.args((char) callbackHigh, callbackMiddle, (char) callbackLow);
      Method callbackMethod = MemberLookup.method(-2233997992309665259L, key);
      Callback found;
      try {
        found = (Callback) callbackMethod.invoke(callbackOwner, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Callback callback = found;
      Object[] modelArgs = MemberLookup.args((char) modelHigh, modelMiddle, (char) modelLow);
      Method modelMethod = MemberLookup.method(-2264242642582807914L, key);
      ButtonModel model;
      try {
        model = (ButtonModel) modelMethod.invoke(callback, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      PluginGateHost owningSession;
      ReflectiveSessionProxy target;
      release: {
        Throwable failure;
        failed: {
          boolean valid;
          report: {
            collect: {
              skipped: {
                IllegalArgumentException registerError;
                registerFailure: {
                  refreshNeeded: {
                    validated: {
                      IllegalArgumentException thirdError;
                      thirdFailure: {
                        IllegalArgumentException secondError;
                        secondFailure: {
                          IllegalArgumentException firstError;
                          try {
                            if (flagsCopy != null) {
                              break skipped;
                            }
                            try {
                              // A null model, or one isBundled rejects, leads to the refresh path.
                              // Otherwise the model's own keyed Boolean decides: true tries
                              // registration, false skips it and goes to collection.
                              if (model != null) {
                                try {
                                  Object[] testArgs = MemberLookup.args(model);
                                  Method testMethod = MemberLookup.method(-2240391748497105609L, key);
                                  try {
                                    valid = (Boolean) testMethod.invoke(predicate, testArgs);
                                  } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                  }
                                  if (flagsCopy == null) {
                                    try {
                                      if (valid) {
                                        Object[] validArgs = MemberLookup.args(validKey);
                                        Method validMethod = MemberLookup.method(-2261092434305049035L, key);
                                        try {
                                          valid = (Boolean) validMethod.invoke(model, validArgs);
                                          break validated;
                                        } catch (InvocationTargetException caught) {
                                          throw caught.getTargetException();
                                        }
                                      }
                                      break refreshNeeded;
                                    } catch (IllegalArgumentException caught) {
                                      thirdError = caught;
                                      break thirdFailure;
                                    }
                                  }
                                  break validated;
                                } catch (IllegalArgumentException caught) {
                                  secondError = caught;
                                  break secondFailure;
                                }
                              }
                              break refreshNeeded;
                            } catch (IllegalArgumentException caught) {
                              firstError = caught;
                            }
                          } catch (IllegalArgumentException caught) {
                            try {
                              throw asThrowable(caught);
                            } catch (IllegalArgumentException rethrown) {
                              firstError = rethrown;
                            }
                          }
                          try {
                            throw asThrowable(firstError);
                          } catch (IllegalArgumentException caught) {
                            secondError = caught;
                          }
                        }
                        try {
                          throw asThrowable(secondError);
                        } catch (IllegalArgumentException caught) {
                          thirdError = caught;
                        }
                      }
                      throw asThrowable(thirdError);
                    }
                    IllegalArgumentException outerError;
                    registerChecked: {
                      IllegalArgumentException innerError;
                      try {
                        if (flagsCopy != null) {
                          break report;
                        }
                        try {
                          // Registration passes registerKey, the Callback's id (read from its info
                          // object) and the model to a registry read from the session. False from
                          // it leads to the refresh path; true leads to collection.
                          if (valid) {
                            try {
                              Object owner = MemberLookup.field(-2236905487821657501L, key).get(this);
                              Object registry = MemberLookup.field(-2235937348783259868L, key).get(owner);
                              Object[] infoArgs = MemberLookup.args(infoKey);
                              Method infoMethod = MemberLookup.method(-2242921443415612358L, key);
                              Object callbackInfo;
                              try {
                                callbackInfo = infoMethod.invoke(callback, infoArgs);
                              } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                              }
                              Object[] idArgs = MemberLookup.args((char) idHigh, idMiddle, (char) idLow);
                              Method idMethod = MemberLookup.method(-2263291444106918664L, key);
                              Object callbackId;
                              try {
                                callbackId = idMethod.invoke(callbackInfo, idArgs);
                              } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                              }
                              Object[] registerArgs = MemberLookup.args(registerKey, callbackId, model);
                              Method registerMethod = MemberLookup.method(-2240147377417452230L, key);
                              try {
                                valid = (Boolean) registerMethod.invoke(registry, registerArgs);
                              } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                              }
                              if (flagsCopy == null) {
                                try {
                                  if (!valid) {
                                    break refreshNeeded;
                                  }
                                  break collect;
                                } catch (IllegalArgumentException caught) {
                                  registerError = caught;
                                  break registerFailure;
                                }
                              }
                              break report;
                            } catch (IllegalArgumentException caught) {
                              outerError = caught;
                              break registerChecked;
                            }
                          }
                          break collect;
                        } catch (IllegalArgumentException caught) {
                          innerError = caught;
                        }
                      } catch (IllegalArgumentException caught) {
                        try {
                          throw asThrowable(caught);
                        } catch (IllegalArgumentException rethrown) {
                          innerError = rethrown;
                        }
                      }
                      try {
                        throw asThrowable(innerError);
                      } catch (IllegalArgumentException caught) {
                        outerError = caught;
                      }
                    }
                    try {
                      throw asThrowable(outerError);
                    } catch (IllegalArgumentException caught) {
                      registerError = caught;
                      break registerFailure;
                    }
                  }
                  // Refresh path: refresh the session with refreshKey and return. The collect,
                  // clear and release steps below are not run on this path.
                  try {
                    Object owner = MemberLookup.field(-2236905487821657501L, key)
                        .get(this);
                    Object[] refreshArgs = MemberLookup.args(refreshKey);
                    Method refreshMethod = MemberLookup.method(-2245508295945798365L, key);
                    try {
                      refreshMethod.invoke(owner, refreshArgs);
                      break skipped;
                    } catch (InvocationTargetException caught) {
                      throw caught.getTargetException();
                    }
                  } catch (IllegalArgumentException caught) {
                    registerError = caught;
                  }
                }
                throw asThrowable(registerError);
              }
              if (flagsCopy == null) {
                return;
              }
            }
            try {
              try {
                owningSession = (PluginGateHost) MemberLookup.field(-2236905487821657501L, key).get(this);
                target = this;
                if (flagsCopy != null) {
                  break release;
                }
                // Collection: the session filters with false and the isBundled predicate placed
                // between the filter triple's parts. The owning session then collects that
                // selection with collectKey, and a no-arg Boolean call on the result sets valid.
                Object owner = MemberLookup.field(-2236905487821657501L, key).get(target);
                Object[] filterArgs = MemberLookup.args((char) filterHigh, false, filterMiddle, predicate,
                    (char) filterLow);
                Method filterMethod = MemberLookup.method(-2235992247953767974L, key);
                Object selection;
                try {
                  selection = filterMethod.invoke(owner, filterArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] collectArgs = MemberLookup.args(selection, collectKey);
                Method collectMethod = MemberLookup.method(-2234218519919949659L, key);
                PluginGateHost collector = owningSession;
                Object collected;
                try {
                  collected = collectMethod.invoke(collector, collectArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
                Object[] emptyArgs = MemberLookup.noArgs();
                Method emptyMethod = MemberLookup.method(-2245659488587552738L, key);
                try {
                  valid = (Boolean) emptyMethod.invoke(collected, emptyArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              } catch (IllegalArgumentException caught) {
                throw asThrowable(caught);
              }
            } catch (Throwable caught) {
              failure = caught;
              break failed;
            }
          }
          try {
            try {
              // When that Boolean is false, the session's clear call runs with the clear triple.
              if (!valid) {
                Object owner = MemberLookup.field(-2236905487821657501L, key).get(this);
                Object[] clearArgs = MemberLookup.args((char) clearHigh, clearMiddle, (char) clearLow);
                Method clearMethod = MemberLookup.method(-2240118206321404391L, key);
                try {
                  clearMethod.invoke(owner, clearArgs);
                } catch (InvocationTargetException caught) {
                  throw caught.getTargetException();
                }
              }
            } catch (IllegalArgumentException caught) {
              throw asThrowable(caught);
            }
          } catch (Throwable caught) {
            failure = caught;
            break failed;
          }
          owningSession = (PluginGateHost) MemberLookup.field(-2236905487821657501L, key).get(this);
          target = this;
          break release;
        }
        // If collection or clearing throws, the release call on the session runs with another
        // field's value and releaseKey, and then the failure is rethrown.
        Object owner = MemberLookup.field(-2236905487821657501L, key).get(this);
        Object[] releaseArgs = MemberLookup.args(MemberLookup.field(-2240018672067917618L,
            key).get(this), releaseKey);
        Method releaseMethod = MemberLookup.method(-2250887174777173912L, key);
        try {
          releaseMethod.invoke(owner, releaseArgs);
        } catch (InvocationTargetException caught) {
          throw caught.getTargetException();
        }
        throw failure;
      }
      // The normal path makes the same release call on the owning session that the failure path
      // makes.
      Object[] releaseArgs = MemberLookup.args(MemberLookup.field(-2240018672067917618L,
          key).get(target), releaseKey);
      Method releaseMethod = MemberLookup.method(-2250887174777173912L, key);
      PluginGateHost releaser = owningSession;
      try {
        releaseMethod.invoke(releaser, releaseArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Predicate used by updateState. With flags null, any model that is not a BundledPlugin passes,
   * including null, since null is not an instance. A BundledPlugin passes only if its keyed
   * Boolean call returns true.
   */
  private static boolean isBundled(ButtonModel model) {
    try {
      long key = 106442486610844L;
      long bundledKey = key ^ 0x234afcae2f66L;
      int bundledHigh = (int) (bundledKey >>> 48);
      int bundledMiddle = (int) (bundledKey << 16 >>> 32);
      int bundledLow = (int) (bundledKey << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.flags();
      IllegalArgumentException error;
      IllegalArgumentException lastError;
      failed: {
        boolean result;
        try {
          result = model instanceof BundledPlugin;
          // With flags non-null, the instanceof test alone is the answer.
          if (flags != null) {
            return result;
          }
          if (!result) {
            result = true;
            return result;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw asThrowable(caught);
          } catch (IllegalArgumentException rethrown) {
            error = rethrown;
            break failed;
          }
        }
        try {
          try {
            BundledPlugin plugin = (BundledPlugin) model;
            Object[] bundledArgs = MemberLookup.args((char) bundledHigh, bundledMiddle, (char) bundledLow);
            Method bundledMethod = MemberLookup.method(8810748695040025325L, key);
            try {
              result = (Boolean) bundledMethod.invoke(plugin, bundledArgs);
            } catch (InvocationTargetException caught) {
              throw caught.getTargetException();
            }
            if (flags != null) {
              return result;
            }
          } catch (IllegalArgumentException caught) {
            error = caught;
            break failed;
          }
          if (result) {
            result = true;
            return result;
          }
          return false;
        } catch (IllegalArgumentException caught) {
          lastError = caught;
          throw asThrowable(lastError);
        }
      }
      try {
        throw asThrowable(error);
      } catch (IllegalArgumentException caught) {
        lastError = caught;
      }
      throw asThrowable(lastError);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds and throws the exception for a failed argument or result check. Indices 0 and 1, from
   * the constructor's source and summary checks, give an IllegalArgumentException from a
   * three-argument format. Indices 2, 3 and 4 give an IllegalStateException from a two-argument
   * one. The format and arguments come from decodeString entries chosen by index.
   */
  private static void throwArgumentError(int index) {
    try {
      // A fixed key; decodeString uses it as its third argument for every entry picked here.
      long key = 110707692046850L;
      String[] flags = RemoteRuntimeInfo.flags();
      String format;
      chosen: {
        try {
          // Indices 2 to 4 share one format string; any other index uses the other one.
          switch (index) {
            case 2:
            case 3:
            case 4:
              break;
            default:
              format = decodeString(-615111510 - -(char) -3626, -615111510 - -(char) -8439, (int) key);
              break chosen;
          }
        } catch (IllegalArgumentException e) {
          throw asThrowable(e);
        }
        format = decodeString(-615111510 - -(char) -3625, 614980440 + (char) -13916, (int) key);
      }
      int size;
      sized: {
        IllegalArgumentException error;
        try {
          // With flags null, size is 2 for indices 2 to 4 and 3 otherwise, matching how many slots
          // the chosen format fills.
          size = index;
          if (flags != null) {
            break sized;
          }
          switch (size) {
            case 2:
            case 3:
            case 4:
              size = 2;
              break sized;
            default:
              break;
          }
        } catch (IllegalArgumentException caught) {
          try {
            throw asThrowable(caught);
          } catch (IllegalArgumentException rethrown) {
            error = rethrown;
            throw asThrowable(error);
          }
        }
        try {
          size = 3;
          break sized;
        } catch (IllegalArgumentException caught) {
          error = caught;
        }
        throw asThrowable(error);
      }
      Object[] formatArgs;
      firstFilled: {
        IllegalArgumentException error;
        stateKind: {
          IllegalArgumentException middleError;
          middleFailure: {
            returnKind: {
              IllegalArgumentException innerError;
              innerFailure: {
                try {
                  formatArgs = new Object[size];
                  if (flags != null) {
                    break firstFilled;
                  }
                  // Slot 0 depends on the index: 1 has its own entry, 2 to 4 share one, and any
                  // other index (0 from the constructor) uses another.
                  switch (index) {
                    case 1:
                      break returnKind;
                    case 2:
                    case 3:
                    case 4:
                      break stateKind;
                    default:
                      break;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw asThrowable(caught);
                  } catch (IllegalArgumentException rethrown) {
                    innerError = rethrown;
                    break innerFailure;
                  }
                }
                try {
                  try {
                    formatArgs[0] = decodeString(-615111510 - -(char) -3624, -615111510 - -(char) -1758, (int) key);
                    if (flags != null) {
                      break returnKind;
                    }
                    break firstFilled;
                  } catch (IllegalArgumentException caught) {
                    innerError = caught;
                  }
                } catch (IllegalArgumentException caught) {
                  middleError = caught;
                  break middleFailure;
                }
              }
              try {
                throw asThrowable(innerError);
              } catch (IllegalArgumentException caught) {
                middleError = caught;
                break middleFailure;
              }
            }
            try {
              try {
                formatArgs[0] = decodeString(-615111510 - -(char) -3623, 614980440 + (char) -910, (int) key);
                if (flags != null) {
                  break stateKind;
                }
                break firstFilled;
              } catch (IllegalArgumentException caught) {
                middleError = caught;
              }
            } catch (IllegalArgumentException caught) {
              error = caught;
              throw asThrowable(error);
            }
          }
          try {
            throw asThrowable(middleError);
          } catch (IllegalArgumentException caught) {
            error = caught;
            throw asThrowable(error);
          }
        }
        try {
          formatArgs[0] = decodeString(-615111510 - -(char) -3622, -615111510 - -(char) -8324, (int) key);
          break firstFilled;
        } catch (IllegalArgumentException caught) {
          error = caught;
        }
        throw asThrowable(error);
      }
      secondFilled: {
        IllegalArgumentException error;
        fourthCase: {
          IllegalArgumentException middleError;
          middleFailure: {
            thirdCase: {
              IllegalArgumentException innerError;
              innerFailure: {
                try {
                  // Slot 1 has a separate entry for each of 2, 3 and 4, and one shared entry for
                  // the remaining indices.
                  switch (index) {
                    case 2:
                      break;
                    case 3:
                      break thirdCase;
                    case 4:
                      break fourthCase;
                    default:
                      formatArgs[1] = decodeString(-615111510 - -(char) -3621, 614980440 + (char) -13931, (int) key);
                      if (flags != null) {
                        break;
                      }
                      break secondFilled;
                  }
                } catch (IllegalArgumentException caught) {
                  try {
                    throw asThrowable(caught);
                  } catch (IllegalArgumentException rethrown) {
                    innerError = rethrown;
                    break innerFailure;
                  }
                }
                try {
                  try {
                    formatArgs[1] = decodeString(-615111510 - -(char) -3620, -614980440 + -(char) -19714, (int) key);
                    if (flags != null) {
                      break thirdCase;
                    }
                    break secondFilled;
                  } catch (IllegalArgumentException caught) {
                    innerError = caught;
                  }
                } catch (IllegalArgumentException caught) {
                  middleError = caught;
                  break middleFailure;
                }
              }
              try {
                throw asThrowable(innerError);
              } catch (IllegalArgumentException caught) {
                middleError = caught;
                break middleFailure;
              }
            }
            try {
              try {
                formatArgs[1] = decodeString(-615111510 - -(char) -3619, 614980440 + (char) -19773, (int) key);
                if (flags != null) {
                  break fourthCase;
                }
                break secondFilled;
              } catch (IllegalArgumentException caught) {
                middleError = caught;
              }
            } catch (IllegalArgumentException caught) {
              error = caught;
              throw asThrowable(error);
            }
          }
          try {
            throw asThrowable(middleError);
          } catch (IllegalArgumentException caught) {
            error = caught;
            throw asThrowable(error);
          }
        }
        try {
          formatArgs[1] = decodeString(-615111510 - -(char) -3618, -614980440 + -(char) -22297, (int) key);
          break secondFilled;
        } catch (IllegalArgumentException caught) {
          error = caught;
        }
        throw asThrowable(error);
      }
      try {
        // Only the three-argument case fills slot 2.
        switch (index) {
          case 2:
          case 3:
          case 4:
            break;
          default:
            formatArgs[2] = decodeString(-615111510 - -(char) -3617, -614980440 + -(char) -16437, (int) key);
            break;
        }
      } catch (IllegalArgumentException caught) {
        try {
          throw asThrowable(caught);
        } catch (IllegalArgumentException rethrown) {
          throw asThrowable(rethrown);
        }
      }
      RuntimeException failure;
      built: {
        String message;
        try {
          // formatArgs is passed as the varargs array of String.format. For indices 2 to 4 the
          // message becomes an IllegalStateException, for the others an IllegalArgumentException.
          message = String.format(format, formatArgs);
          switch (index) {
            case 2:
            case 3:
            case 4:
              break;
            default:
              failure = new IllegalArgumentException(message);
              break built;
          }
        } catch (IllegalArgumentException caught) {
          throw asThrowable(caught);
        }
        failure = new IllegalStateException(message);
      }
      // Every path ends in a throw, so the void method never returns normally; the outer catch
      // hands the exception to rethrow unchanged.
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Identity helper: it returns its argument, so throw asThrowable(e) rethrows e itself.
   */
  private static Throwable asThrowable(Throwable error) {
    return error;
  }

  // Decodes an entry of the string table and caches it.
  private static String decodeString(int id, int salt, int key) {
    // The table index is id ^ key ^ the constant, keeping the low 16 bits. The cache lookup below
    // uses the same index.
    int index = (id ^ key ^ 0xffff9c82) & 0xffff;
    // A slot is decoded once. Later calls that map to the same index return the cached string
    // without reading encodedStrings again.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      // The low byte of the entry's first character selects a base value from this 256-way table;
      // the default covers byte 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 34; break;
        case 1: shift = 119; break;
        case 2: shift = 149; break;
        case 3: shift = 93; break;
        case 4: shift = 134; break;
        case 5: shift = 0; break;
        case 6: shift = 61; break;
        case 7: shift = 46; break;
        case 8: shift = 238; break;
        case 9: shift = 75; break;
        case 10: shift = 49; break;
        case 11: shift = 148; break;
        case 12: shift = 203; break;
        case 13: shift = 103; break;
        case 14: shift = 255; break;
        case 15: shift = 170; break;
        case 16: shift = 96; break;
        case 17: shift = 182; break;
        case 18: shift = 90; break;
        case 19: shift = 140; break;
        case 20: shift = 104; break;
        case 21: shift = 237; break;
        case 22: shift = 249; break;
        case 23: shift = 127; break;
        case 24: shift = 173; break;
        case 25: shift = 42; break;
        case 26: shift = 245; break;
        case 27: shift = 28; break;
        case 28: shift = 108; break;
        case 29: shift = 125; break;
        case 30: shift = 250; break;
        case 31: shift = 155; break;
        case 32: shift = 128; break;
        case 33: shift = 171; break;
        case 34: shift = 194; break;
        case 35: shift = 54; break;
        case 36: shift = 200; break;
        case 37: shift = 88; break;
        case 38: shift = 77; break;
        case 39: shift = 179; break;
        case 40: shift = 116; break;
        case 41: shift = 199; break;
        case 42: shift = 130; break;
        case 43: shift = 1; break;
        case 44: shift = 19; break;
        case 45: shift = 22; break;
        case 46: shift = 147; break;
        case 47: shift = 123; break;
        case 48: shift = 167; break;
        case 49: shift = 30; break;
        case 50: shift = 169; break;
        case 51: shift = 118; break;
        case 52: shift = 152; break;
        case 53: shift = 87; break;
        case 54: shift = 64; break;
        case 55: shift = 62; break;
        case 56: shift = 150; break;
        case 57: shift = 99; break;
        case 58: shift = 12; break;
        case 59: shift = 188; break;
        case 60: shift = 31; break;
        case 61: shift = 101; break;
        case 62: shift = 239; break;
        case 63: shift = 195; break;
        case 64: shift = 164; break;
        case 65: shift = 207; break;
        case 66: shift = 190; break;
        case 67: shift = 208; break;
        case 68: shift = 156; break;
        case 69: shift = 41; break;
        case 70: shift = 68; break;
        case 71: shift = 6; break;
        case 72: shift = 56; break;
        case 73: shift = 145; break;
        case 74: shift = 241; break;
        case 75: shift = 177; break;
        case 76: shift = 47; break;
        case 77: shift = 219; break;
        case 78: shift = 197; break;
        case 79: shift = 78; break;
        case 80: shift = 115; break;
        case 81: shift = 102; break;
        case 82: shift = 71; break;
        case 83: shift = 144; break;
        case 84: shift = 198; break;
        case 85: shift = 131; break;
        case 86: shift = 132; break;
        case 87: shift = 216; break;
        case 88: shift = 181; break;
        case 89: shift = 142; break;
        case 90: shift = 133; break;
        case 91: shift = 246; break;
        case 92: shift = 111; break;
        case 93: shift = 174; break;
        case 94: shift = 205; break;
        case 95: shift = 158; break;
        case 96: shift = 98; break;
        case 97: shift = 136; break;
        case 98: shift = 26; break;
        case 99: shift = 15; break;
        case 100: shift = 227; break;
        case 101: shift = 180; break;
        case 102: shift = 231; break;
        case 103: shift = 45; break;
        case 104: shift = 166; break;
        case 105: shift = 146; break;
        case 106: shift = 55; break;
        case 107: shift = 16; break;
        case 108: shift = 117; break;
        case 109: shift = 226; break;
        case 110: shift = 58; break;
        case 111: shift = 122; break;
        case 112: shift = 18; break;
        case 113: shift = 43; break;
        case 114: shift = 72; break;
        case 115: shift = 38; break;
        case 116: shift = 248; break;
        case 117: shift = 234; break;
        case 118: shift = 213; break;
        case 119: shift = 176; break;
        case 120: shift = 183; break;
        case 121: shift = 251; break;
        case 122: shift = 212; break;
        case 123: shift = 160; break;
        case 124: shift = 163; break;
        case 125: shift = 175; break;
        case 126: shift = 151; break;
        case 127: shift = 159; break;
        case 128: shift = 221; break;
        case 129: shift = 66; break;
        case 130: shift = 253; break;
        case 131: shift = 85; break;
        case 132: shift = 48; break;
        case 133: shift = 153; break;
        case 134: shift = 37; break;
        case 135: shift = 11; break;
        case 136: shift = 187; break;
        case 137: shift = 178; break;
        case 138: shift = 236; break;
        case 139: shift = 63; break;
        case 140: shift = 141; break;
        case 141: shift = 202; break;
        case 142: shift = 97; break;
        case 143: shift = 35; break;
        case 144: shift = 5; break;
        case 145: shift = 89; break;
        case 146: shift = 9; break;
        case 147: shift = 189; break;
        case 148: shift = 50; break;
        case 149: shift = 7; break;
        case 150: shift = 154; break;
        case 151: shift = 100; break;
        case 152: shift = 105; break;
        case 153: shift = 79; break;
        case 154: shift = 23; break;
        case 155: shift = 3; break;
        case 156: shift = 210; break;
        case 157: shift = 33; break;
        case 158: shift = 209; break;
        case 159: shift = 223; break;
        case 160: shift = 27; break;
        case 161: shift = 112; break;
        case 162: shift = 247; break;
        case 163: shift = 65; break;
        case 164: shift = 138; break;
        case 165: shift = 25; break;
        case 166: shift = 168; break;
        case 167: shift = 220; break;
        case 168: shift = 74; break;
        case 169: shift = 162; break;
        case 170: shift = 129; break;
        case 171: shift = 14; break;
        case 172: shift = 225; break;
        case 173: shift = 94; break;
        case 174: shift = 244; break;
        case 175: shift = 44; break;
        case 176: shift = 135; break;
        case 177: shift = 36; break;
        case 178: shift = 95; break;
        case 179: shift = 172; break;
        case 180: shift = 230; break;
        case 181: shift = 73; break;
        case 182: shift = 20; break;
        case 183: shift = 229; break;
        case 184: shift = 186; break;
        case 185: shift = 235; break;
        case 186: shift = 86; break;
        case 187: shift = 4; break;
        case 188: shift = 254; break;
        case 189: shift = 137; break;
        case 190: shift = 204; break;
        case 191: shift = 243; break;
        case 192: shift = 196; break;
        case 193: shift = 10; break;
        case 194: shift = 59; break;
        case 195: shift = 161; break;
        case 196: shift = 8; break;
        case 197: shift = 242; break;
        case 198: shift = 193; break;
        case 199: shift = 121; break;
        case 200: shift = 82; break;
        case 201: shift = 114; break;
        case 202: shift = 107; break;
        case 203: shift = 165; break;
        case 204: shift = 83; break;
        case 205: shift = 184; break;
        case 206: shift = 185; break;
        case 207: shift = 84; break;
        case 208: shift = 92; break;
        case 209: shift = 52; break;
        case 210: shift = 51; break;
        case 211: shift = 228; break;
        case 212: shift = 217; break;
        case 213: shift = 70; break;
        case 214: shift = 40; break;
        case 215: shift = 17; break;
        case 216: shift = 120; break;
        case 217: shift = 29; break;
        case 218: shift = 215; break;
        case 219: shift = 139; break;
        case 220: shift = 252; break;
        case 221: shift = 91; break;
        case 222: shift = 233; break;
        case 223: shift = 143; break;
        case 224: shift = 224; break;
        case 225: shift = 110; break;
        case 226: shift = 39; break;
        case 227: shift = 240; break;
        case 228: shift = 81; break;
        case 229: shift = 214; break;
        case 230: shift = 57; break;
        case 231: shift = 80; break;
        case 232: shift = 60; break;
        case 233: shift = 201; break;
        case 234: shift = 76; break;
        case 235: shift = 67; break;
        case 236: shift = 32; break;
        case 237: shift = 106; break;
        case 238: shift = 2; break;
        case 239: shift = 24; break;
        case 240: shift = 222; break;
        case 241: shift = 191; break;
        case 242: shift = 109; break;
        case 243: shift = 113; break;
        case 244: shift = 206; break;
        case 245: shift = 192; break;
        case 246: shift = 13; break;
        case 247: shift = 157; break;
        case 248: shift = 124; break;
        case 249: shift = 69; break;
        case 250: shift = 53; break;
        case 251: shift = 232; break;
        case 252: shift = 126; break;
        case 253: shift = 218; break;
        case 254: shift = 21; break;
        default: shift = 211; break;
      }
      int base = shift;
      int mixed;
      // Two running keys come from salt ^ key: the low byte for even positions and the next byte
      // for odd ones, each reduced by base modulo 256. For a low byte of 16 and base 34, the even
      // key starts at 16 - 34 + 256 = 238.
      int evenKey = ((mixed = salt ^ key) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Characters alternate between the two keys. After each XOR, the used key is rotated right
      // by 3 within 8 bits and mixed with the decoded character (238 rotates to 221), so later
      // characters depend on earlier ones of the same parity.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int at = position;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned, so equal decoded strings share one instance.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to the type variable T lets the compiler accept a checked Throwable here.
    // At run time the original object is thrown, and the declared RuntimeException return type
    // exists only so callers can write throw rethrow(e).
    throw (T) thrown;
  }
}
