/*
 * Keeps a HashMap from ActionInfo to PluginNode and answers queries about those nodes, making
 * almost every field read and method call reflectively through members chosen by a constant
 * selector plus a per-call long key. The constructor fills the node container from the runtime
 * info. findKey, createDescriptor, isEligible, findItems, getLabel and createDescriptorFor each
 * fetch a node by id and query it. refreshItems runs a reset pass and then a check pass over a
 * handler collection, and scheduleRefresh moves updateState onto the application executor, where
 * isTracked filters models. Most methods branch on whether RemoteRuntimeInfo.flowGuard() returned
 * null.
 */
package com.intellij.ide.remote;

import com.intellij.account.ui.ButtonModel;
import com.intellij.ide.remote.ActionInfo;
import com.intellij.ide.remote.Callback;
import com.intellij.ide.remote.EventHandler;
import com.intellij.ide.remote.Handler;
import com.intellij.ide.dialogs.EventSource;
import com.intellij.ide.remote.model.SessionStore;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import com.jetbrains.codeWithMe.model.MemberLookup;
import org.jetbrains.annotations.NotNull;

/**
 * Members are reached through keyed reflective lookups; the long keys select the field or method.
 */
final class RemoteSessionStore extends AbstractSessionStore implements SessionStore {
  /**
   * Set once from the constructor argument and never reassigned in the shown methods.
   */
  private final ActionInfo fileKey;

  /**
   * The constructor passes a null value to reportNull(0), whose default case throws
   * IllegalArgumentException, so this field is only assigned after that check.
   */
  @NotNull
  private final EventSource settings;
  private final EventHandler context;

  /**
   * Lookups into a HashMap go through ActionInfo's equals and hashCode, so two ids that compare
   * equal share one entry.
   */
  private final Map<ActionInfo, PluginNode> entries = new HashMap<>();

  /**
   * The same instance is also handed to the superclass constructor, and the constructor reads its
   * node collection from it.
   */
  final RemoteRuntimeInfo runtimeInfo;

  // per-character shift applied by decodeString, indexed by the first encoded character
  private static final int[] SHIFT_TABLE = {
      11, 51, 201, 71, 134, 38, 158, 236, 224, 18,
      99, 182, 189, 56, 92, 78, 1, 172, 127, 181,
      108, 70, 110, 4, 140, 187, 254, 132, 156, 22,
      159, 165, 195, 95, 66, 0, 114, 137, 75, 107,
      52, 46, 23, 138, 8, 184, 27, 96, 232, 115,
      215, 169, 214, 233, 170, 106, 67, 193, 105, 60,
      167, 204, 112, 37, 9, 179, 124, 234, 148, 49,
      50, 218, 87, 113, 109, 30, 101, 161, 175, 97,
      25, 185, 68, 14, 93, 221, 62, 76, 217, 55,
      40, 141, 206, 208, 64, 74, 21, 10, 82, 131,
      205, 248, 121, 242, 223, 35, 207, 194, 154, 162,
      28, 59, 98, 219, 245, 79, 103, 63, 142, 15,
      77, 203, 34, 73, 227, 20, 239, 117, 41, 191,
      188, 6, 237, 168, 151, 220, 42, 152, 150, 163,
      116, 166, 135, 5, 86, 225, 241, 83, 209, 12,
      160, 80, 157, 118, 238, 123, 246, 216, 58, 180,
      178, 54, 120, 228, 2, 197, 13, 153, 253, 57,
      196, 17, 226, 147, 53, 244, 164, 88, 7, 31,
      173, 177, 171, 85, 176, 230, 126, 213, 210, 32,
      44, 61, 47, 145, 33, 133, 198, 3, 111, 102,
      255, 174, 29, 94, 243, 24, 26, 143, 91, 48,
      192, 229, 183, 36, 125, 200, 190, 149, 136, 84,
      144, 89, 235, 249, 72, 155, 247, 222, 202, 90,
      43, 16, 39, 212, 240, 139, 19, 130, 211, 104,
      122, 199, 119, 45, 251, 129, 65, 250, 128, 100,
      231, 146, 81, 252, 69, 186
  };

  /**
   * Holds the strings produced by the static initializer, in chunk order; decodeString reads an
   * entry here only when its cache slot is empty.
   */
  private static final String[] encodedStrings;
  /**
   * Lazy cache parallel to encodedStrings: a slot is written once by decodeString and returned
   * directly on later calls.
   */
  private static final String[] decodedStrings;

  // Fills the encoded string table from length-prefixed chunks, in two parts with different masks.
  static {
    // Seven salts cycle by character index within a chunk, so the salt for index 8 is salts[1].
    int[] salts = {50, 46, 69, 42, 3, 3, 126};
    String[] decoded = new String[8];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '>';
    // Starts at -1 because the loop increments before cutting, which puts the first chunk at
    // offset 0.
    int position = -1;
    int mask = 97;
    boolean lastPart = false;
    while (true) {
      position++;
      // The first chunk's length is the initial chunkLength; every later chunk is preceded by one
      // character that holds its length.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // Each character is XORed with mask ^ salt; with mask 97 and salt 50 that is 97 ^ 50 = 83.
        chars[index] = (char) (chars[index] ^ (mask ^ salts[index % 7]));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < dataLength) {
        // After the chunk, position points at the next length character, and the loop's increment
        // then steps over it.
        chunkLength = data.charAt(position);
        continue;
      }
      // The second part has been processed, so the table is complete.
      if (lastPart) {
        break;
      }
      // Switches to the second part, with its own first chunk length and mask, and resets position
      // so that the increment again lands on 0.
      data = "";
      dataLength = ""
          .length();
      chunkLength = '\u001a';
      position = -1;
      mask = 105;
      lastPart = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[8];
  }

  /**
   * keyHigh, keyMiddle and keyLow are three pieces of a single long key that selects the members
   * used below.
   */
  RemoteSessionStore(RemoteRuntimeInfo runtimeInfo, @NotNull char keyHigh, @NotNull ActionInfo fileKey,
                     @NlsContexts.DetailedDescription int keyMiddle, char keyLow,
                     EventSource settings, @NlsContexts.DetailedDescription EventHandler context, String baseName) {
    super(runtimeInfo, baseName);
    // Packs keyHigh into bits 48-63, keyMiddle into bits 16-47 and keyLow into bits 0-15; for
    // example 1, 2, 3 give 0x0001000000020003, and the >>> shifts keep a negative keyMiddle out of
    // the top 16 bits.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    // Derived key passed on to each node's id lookup; it differs from the selector key only by a
    // fixed XOR.
    long nodeKey = key ^ 0x27a859ccf04fL;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    if (settings == null) {
      reportNull(0);
    }
    this.runtimeInfo = runtimeInfo;
    this.fileKey = fileKey;
    this.settings = settings;
    this.context = context;

    // The node source is read from the runtime info, and the loop below walks it with an iterator.
    Object nodes = read(MemberLookup.field(6622655045158737648L, key), runtimeInfo);
    Iterator<?> iterator = (Iterator<?>) invoke(MemberLookup.method(6581283320561841319L, key), nodes, MemberLookup.noArgs());
    // The loop repeats only while the guard is null; with a non-null guard it stores at most one
    // node.
    do {
      boolean hasNext = (Boolean) invoke(MemberLookup.method(6587598253372525895L, key), iterator, MemberLookup.noArgs());
      if (!hasNext) {
        return;
      }
      PluginNode node = (PluginNode) invoke(MemberLookup.method(6587564764361124138L, key), iterator, MemberLookup.noArgs());
      // For each node its id is computed with nodeKey, and the id and the node are handed to the
      // container read from this instance.
      Object map = read(MemberLookup.field(6351139808027625043L, key), this);
      Object nodeId = invoke(MemberLookup.method(6624154300689994329L, key), node, MemberLookup.args(nodeKey));
      invoke(MemberLookup.method(6601947900602249434L, key), map, MemberLookup.args(nodeId, node));
    } while (guard == null);
  }

  @Override
  public ActionInfo findKey(long key) {
    // Key for the fallback call, used only when the field read gives null.
    long fallbackKey = key ^ 0xac5f673e98eL;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    ActionInfo id = (ActionInfo) read(MemberLookup.field(-2018652174751041800L, key), this);
    // A non-null field value is returned as is, and the fallback method runs only when it is null
    // and the guard is null.
    if (guard != null || id != null) {
      return id;
    }
    return (ActionInfo) invoke(MemberLookup.method(-2018545252259108997L, key), this, MemberLookup.args(fallbackKey));
  }

  @NotNull
  @Override
  public EventSource getSettings(long key) {
    EventSource value = (EventSource) read(MemberLookup.field(488586700654598239L, key), this);
    // With a non-negative key and a null value, a static member is invoked with argument 1 before
    // the value is returned.
    if (key >= 0L && value == null) {
      invoke(MemberLookup.method(487685051372966089L, key), null, MemberLookup.args(1));
    }
    return value;
  }

  @Override
  public ActionInfo lookupKey(long key) {
    // Always returns null whatever key is passed.
    return null;
  }

  @Override
  public Collection collectValues(long key) {
    // Takes a no-argument result from the container, passes it to a static member and returns that
    // result cast to Collection.
    Object map = read(MemberLookup.field(2079770521650201260L, key), this);
    Object values = invoke(MemberLookup.method(2249627262813394812L, key), map, MemberLookup.noArgs());
    return (Collection) invoke(MemberLookup.method(2249584476338774960L, key), null, MemberLookup.args(values));
  }

  @Override
  public Callback createDescriptor(char keyHigh, int keyMiddle, ActionInfo id, char keyLow) {
    // Packs the key the same way as the constructor does.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long handlerKey = key ^ 0x1765a50794c8L;
    long stateKey = key ^ 0x4d6375eff19dL;
    long flagKey = key ^ 0x9f8ea340025L;
    long resultKey = key ^ 0x1dcaeb805300L;
    // Splits resultKey back into its three pieces, the reverse of the packing: 0x0001000000020003
    // gives 1, 2 and 3.
    int resultHigh = (int) (resultKey >>> 48);
    int resultMiddle = (int) (resultKey << 16 >>> 32);
    int resultLow = (int) (resultKey << 48 >>> 48);
    Object map = read(MemberLookup.field(3831609958142585692L, key), this);
    PluginNode node = (PluginNode) invoke(MemberLookup.method(3929955235635975774L, key), map, MemberLookup.args(id));
    // Returns null when no node is found for the id; otherwise the Callback carries the node's
    // handler, a true flag, the split result key and a flag read from the node's state.
    if (node != null) {
      Handler handler = (Handler) invoke(MemberLookup.method(3954061941347547785L, key), node, MemberLookup.args(handlerKey));
      Object state = invoke(MemberLookup.method(3951418235773147641L, key), node, MemberLookup.args(stateKey));
      boolean flag = (Boolean) invoke(MemberLookup.method(3951302333866924949L, key), state, MemberLookup.args(flagKey));
      return new Callback(id, handler, true, (char) resultHigh, resultMiddle, flag, (char) resultLow);
    }
    return null;
  }

  @Override
  public boolean isEligible(ActionInfo id, long key) {
    long checkKey = key ^ 0x49d5a5de11beL;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    Object map = read(MemberLookup.field(-7352699585734670459L, key), this);
    PluginNode node = (PluginNode) invoke(MemberLookup.method(-7326394327252632953L, key), map, MemberLookup.args(id));
    Object[] checkArgs;
    // With a key of zero or less, the guard array is passed as the arguments; otherwise a missing
    // node gives false before any call is made.
    if (key <= 0L) {
      checkArgs = guard;
    } else {
      if (guard == null && node == null) {
        return false;
      }
      checkArgs = MemberLookup.args(checkKey);
    }
    return (Boolean) invoke(MemberLookup.method(-7345438647965981777L, key), node, checkArgs);
  }

  @NotNull
  @Override
  public Collection findItems(long key, ActionInfo id) {
    long itemsKey = key ^ 0x1c9f7ea7999cL;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    Object map = read(MemberLookup.field(7769735817350444451L, key), this);
    CompositeNode node = (CompositeNode) invoke(MemberLookup.method(7526983979035625633L, key), map, MemberLookup.args(id));
    Collection items;
    // With a non-negative key, a null guard and no node, the items come from a static no-argument
    // member instead of a node.
    if (key >= 0L && guard == null && node == null) {
      items = (List) invoke(MemberLookup.method(7515166030401618767L, key), null, MemberLookup.noArgs());
    } else {
      // A negative key passes the guard array as the arguments, so the call is made on the node
      // even when it is null.
      Object[] itemsArgs = key < 0L ? guard : MemberLookup.args(itemsKey);
      items = (Collection) invoke(MemberLookup.method(7498893457871994419L, key), node, itemsArgs);
    }
    // A null result with a non-negative key triggers a static member invoked with argument 2, and
    // the null is then returned.
    if (key >= 0L && items == null) {
      invoke(MemberLookup.method(7769468526375075295L, key), null, MemberLookup.args(2));
    }
    return items;
  }

  @Override
  public String getLabel(ActionInfo id) {
    // Fixed key, because this method receives no key pieces from its caller.
    long key = 42686536255418L;
    long stateKey = key ^ 0x7442bfda411fL;
    long labelKey = key ^ 0x700a08db1285L;
    // Splits labelKey into the three pieces that the label member expects.
    int labelHigh = (int) (labelKey >>> 48);
    int labelMiddle = (int) (labelKey << 16 >>> 32);
    int labelLow = (int) (labelKey << 48 >>> 48);
    long fallbackKey = key ^ 0x43c921b2a641L;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    String label = null;
    Object map = read(MemberLookup.field(-8813925086424359970L, key), this);
    PluginNode node = (PluginNode) invoke(MemberLookup.method(-8788712727549745444L, key), map, MemberLookup.args(id));
    // Reads the label from the node's state only when a node exists or the guard is set.
    if (guard != null || node != null) {
      Object state = invoke(MemberLookup.method(-8767249727411984005L, key), node, MemberLookup.args(stateKey));
      label = (String) invoke(MemberLookup.method(-8766930372778100330L, key), state,
          MemberLookup.args((char) labelHigh, labelMiddle, (char) labelLow));
    }
    // When no label was found, it is computed from the id itself using fallbackKey.
    if (guard != null || label != null) {
      return label;
    }
    return (String) invoke(MemberLookup.method(-8773952292213331549L, key), id, MemberLookup.args(fallbackKey));
  }

  @Override
  public Callback createDescriptorFor(ActionInfo id, long key, Handler handler) {
    long updateKey = key ^ 0x2d6186866af7L;
    long checkKey = key ^ 0x4329eaf8d946L;
    int checkHigh = (int) (checkKey >>> 48);
    int checkMiddle = (int) (checkKey << 16 >>> 32);
    int checkLow = (int) (checkKey << 48 >>> 48);
    long applyKey = key ^ 0x297d2b44abd5L;
    int applyHigh = (int) (applyKey >>> 48);
    int applyMiddle = (int) (applyKey << 16 >>> 32);
    int applyLow = (int) (applyKey << 48 >>> 48);
    long resetKey = key ^ 0x6a06099990a9L;
    int resetHigh = (int) (resetKey >>> 48);
    int resetMiddle = (int) (resetKey << 16 >>> 32);
    int resetLow = (int) (resetKey << 48 >>> 48);
    long flushKey = key ^ 0x6d15777acfdaL;
    long delegateKey = key ^ 0x59a330900390L;
    int delegateHigh = (int) (delegateKey >>> 48);
    int delegateMiddle = (int) (delegateKey << 16 >>> 32);
    int delegateLow = (int) (delegateKey << 48 >>> 48);
    String[] guard = RemoteRuntimeInfo.flowGuard();
    Object map = read(MemberLookup.field(3944244355289589964L, key), this);
    PluginNode node = (PluginNode) invoke(MemberLookup.method(3826468501964772814L, key), map, MemberLookup.args(id));
    // The update path runs only when a node exists, the key is non-negative and the guard is null.
    if (node != null && key >= 0L && guard == null) {
      // Each later call rereads this same field instead of reusing tracker.
      Object tracker = read(MemberLookup.field(3944205364622588495L, key), this);
      // The update receives the node, updateKey, the handler and a null fourth argument, and
      // returns an UpdateResult.
      UpdateResult result = (UpdateResult) invoke(MemberLookup.method(3839149376633386299L, key), tracker,
          MemberLookup.args(node, updateKey, handler, null));
      boolean changed = (Boolean) invoke(MemberLookup.method(3853752446003489582L, key), result,
          MemberLookup.args((char) checkHigh, checkMiddle, (char) checkLow));
      // Only a changed result leads to the three follow-up calls: apply on the node with the
      // handler, a reset on the tracker and then a flush on it, in that order.
      if (changed) {
        invoke(MemberLookup.method(3940125459350214274L, key), node,
            MemberLookup.args((char) applyHigh, handler, applyMiddle, true, (char) applyLow));
        invoke(MemberLookup.method(3839453187046347882L, key), read(MemberLookup.field(3944205364622588495L, key), this),
            MemberLookup.args((char) resetHigh, true, resetMiddle, null, (char) resetLow));
        invoke(MemberLookup.method(3838460509902718292L, key), read(MemberLookup.field(3944205364622588495L, key), this),
            MemberLookup.args(flushKey));
      }
    }
    // Whether or not an update happened, the result comes from a member of this instance called
    // with the split delegate key and the id.
    Object[] delegateArgs = node != null && key < 0L
        ? guard
        : MemberLookup.args((char) delegateHigh, delegateMiddle, id, (char) delegateLow);
    return (Callback) invoke(MemberLookup.method(3944502635429256587L, key), this, delegateArgs);
  }

  @Override
  public void refreshItems(char keyHigh, ActionInfo id, int keyMiddle, char keyLow) {
    // Packs the key the same way as the constructor, and the derived keys below are split for
    // calls that take three pieces.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long itemsKey = key ^ 0x62cdb6cdb4d0L;
    long resetKey = key ^ 0x42daf5c7f343L;
    int resetHigh = (int) (resetKey >>> 48);
    int resetMiddle = (int) (resetKey << 16 >>> 32);
    int resetLow = (int) (resetKey << 48 >>> 48);
    long prepareKey = key ^ 0x7a24a198bc0fL;
    int prepareHigh = (int) (prepareKey >>> 48);
    int prepareMiddle = (int) (prepareKey << 16 >>> 32);
    int prepareLow = (int) (prepareKey << 48 >>> 48);
    long modelKey = key ^ 0x62bf4ef623f7L;
    long descriptorKey = key ^ 0x2151160e9bfL;
    long finishKey = key ^ 0x6f00661a2665L;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    // Items are fetched through a member of this instance with itemsKey and the id.
    Collection items = (Collection) invoke(MemberLookup.method(-2377264357852954976L, key), this,
        MemberLookup.args(itemsKey, id));
    try {
      Object iterator = (Iterator<?>) invoke(MemberLookup.method(-2573234159183769737L, key), items, MemberLookup.noArgs());
      // first pass resets every item, ignoring failures; second pass handles the first item whose model rejects it
      scan:
      while (true) {
        boolean hasElement = (Boolean) invoke(MemberLookup.method(-2572726406067500441L, key), iterator, MemberLookup.noArgs());
        Object element = null;
        boolean exhausted;
        if (hasElement) {
          element = invoke(MemberLookup.method(-2572764834251969014L, key), iterator, MemberLookup.noArgs());
          exhausted = false;
        } else {
          exhausted = true;
        }
        while (true) {
          Object hasMore = null;
          boolean checked;
          prepare:
          {
            if (!exhausted) {
              Handler handler = (Handler) element;
              reset:
              {
                try {
                  // A throwable from this reset is caught and the loop moves on to the next
                  // element.
                  invoke(MemberLookup.method(-2523701791092701845L, key), handler,
                      MemberLookup.args((char) resetHigh, resetMiddle, (char) resetLow));
                } catch (Throwable ignored) {
                  break reset;
                }
                hasMore = guard;
                // With a null guard and a positive keyMiddle, control goes past both breaks to the
                // next element.
                if (keyMiddle <= 0) {
                  checked = true;
                  break prepare;
                }
                if (hasMore != null) {
                  checked = false;
                  break prepare;
                }
              }
              if (guard != null) {
                exhausted = true;
                continue;
              }
              continue scan;
            }
            // Once the first pass is exhausted, a fresh iterator over the same items starts the
            // second pass.
            element = (Iterator<?>) invoke(MemberLookup.method(-2573234159183769737L, key), items, MemberLookup.noArgs());
            if (keyLow <= '\0') {
              exhausted = false;
              continue;
            }
            iterator = element;
            checked = false;
          }
          // The checked flag alternates between fetching hasNext and consuming an element, so
          // every element is examined after a hasNext call.
          while (true) {
            if (!checked) {
              hasMore = invoke(MemberLookup.method(-2572726406067500441L, key), iterator, MemberLookup.noArgs());
              checked = true;
              continue;
            }
            if (!(Boolean) hasMore) {
              break;
            }
            Handler handler = (Handler) invoke(MemberLookup.method(-2572764834251969014L, key), iterator, MemberLookup.noArgs());
            // Each handler is prepared before its model is read.
            invoke(MemberLookup.method(-2539502535868753871L, key), handler,
                MemberLookup.args((char) prepareHigh, prepareMiddle, (char) prepareLow));
            ButtonModel model = (ButtonModel) invoke(MemberLookup.method(-2572964265293169439L, key), handler, MemberLookup.noArgs());
            if (guard != null) {
              return;
            }
            Object[] modelArgs;
            if (keyLow > '\0') {
              // Handlers whose model is null are skipped when keyLow is positive.
              if (model == null) {
                checked = false;
                continue;
              }
              modelArgs = MemberLookup.args(modelKey);
            } else {
              modelArgs = guard;
            }
            boolean accepted = (Boolean) invoke(MemberLookup.method(-2553069515728510406L, key), model, modelArgs);
            // The first rejected handler is passed to a member of this instance with id and
            // descriptorKey; a positive keyMiddle then ends the scan, otherwise the method
            // returns.
            if (!accepted) {
              invoke(MemberLookup.method(-2377294992178908344L, key), this, MemberLookup.args(id, descriptorKey, handler));
              if (keyMiddle > 0) {
                break;
              }
              return;
            }
            checked = false;
          }
          break scan;
        }
      }
    } catch (Throwable e) {
      // On any throwable the same finish call runs before the throwable is rethrown unchanged.
      invoke(MemberLookup.method(-2523157727694476053L, key), read(MemberLookup.field(-2376875907019959312L, key), this),
          MemberLookup.args(finishKey));
      throw sneakyThrow(e);
    }
    // Normal end of the scan: the finish call runs on the field read from this instance with
    // finishKey.
    invoke(MemberLookup.method(-2523157727694476053L, key), read(MemberLookup.field(-2376875907019959312L, key), this),
        MemberLookup.args(finishKey));
  }

  @Override
  public void scheduleRefresh(char keyHigh, boolean force, int keyMiddle, char keyLow) {
    // key only selects the member that receives the task; it is not split further.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    ExecutorService executor = AppExecutorUtil.getAppExecutorService();
    // The executor receives a Runnable, so updateState(force) runs on the executor's thread rather
    // than the caller's.
    invoke(MemberLookup.method(1889491630221085379L, key), executor,
        MemberLookup.args((Runnable) () -> updateState(force)));
  }

  private void updateState(boolean force) {
    // Fixed key, because the method is called from the Runnable with only the force flag.
    long key = 98083453482090L;
    long progressKey = key ^ 0x3aaf77b1d14eL;
    long startKey = key ^ 0x5dc7d2e8c79cL;
    long forceKey = key ^ 0x46f7fc5deb4eL;
    long selectKey = key ^ 0x75629d8f906bL;
    int selectHigh = (int) (selectKey >>> 48);
    int selectMiddle = (int) (selectKey << 16 >>> 32);
    int selectLow = (int) (selectKey << 48 >>> 48);
    long applyKey = key ^ 0x33a2b208ae71L;
    long fallbackKey = key ^ 0x73826f69ce37L;
    int fallbackHigh = (int) (fallbackKey >>> 48);
    int fallbackMiddle = (int) (fallbackKey << 16 >>> 32);
    int fallbackLow = (int) (fallbackKey << 48 >>> 48);
    long finishKey = key ^ 0x2ac9271c8b79L;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    // Progress is obtained from the field and started before any branching.
    Object progress = invoke(MemberLookup.method(3862609172823866791L, key),
        read(MemberLookup.field(3926785404284631693L, key), this), MemberLookup.args(progressKey));
    invoke(MemberLookup.method(3862765657646503984L, key), progress, MemberLookup.args(startKey));
    boolean handled = force;
    // With force set and a null guard, only the force call runs and the method returns before the
    // try block.
    if (guard == null && handled) {
      invoke(MemberLookup.method(3865240562016774225L, key), read(MemberLookup.field(3926785404284631693L, key), this),
          MemberLookup.args(forceKey));
      return;
    }
    try {
      if (guard == null) {
        // The same field serves as info and as the target of the selection call.
        RemoteRuntimeInfo info = (RemoteRuntimeInfo) read(MemberLookup.field(3926785404284631693L, key), this);
        // The selection receives false and the isTracked predicate, so only models that isTracked
        // accepts are selected.
        Object selection = invoke(MemberLookup.method(3858007288798614696L, key),
            read(MemberLookup.field(3926785404284631693L, key), this),
            MemberLookup.args((char) selectHigh, false, selectMiddle,
                (Predicate<ButtonModel>) RemoteSessionStore::isTracked, (char) selectLow));
        Object outcome = invoke(MemberLookup.method(3858524685160898007L, key), info, MemberLookup.args(selection, applyKey));
        // The outcome is turned into a boolean that decides whether the fallback call below is
        // needed.
        handled = (Boolean) invoke(MemberLookup.method(3866231712615054700L, key), outcome, MemberLookup.noArgs());
      }
      // The fallback call takes the split fallback key and runs only when the outcome was not
      // handled.
      if (!handled) {
        invoke(MemberLookup.method(3862907097332450155L, key), read(MemberLookup.field(3926785404284631693L, key), this),
            MemberLookup.args((char) fallbackHigh, fallbackMiddle, (char) fallbackLow));
      }
    } catch (Throwable e) {
      // The finish call takes a second field together with finishKey and runs before a throwable
      // is rethrown.
      invoke(MemberLookup.method(3918292468467537448L, key), read(MemberLookup.field(3926785404284631693L, key), this),
          MemberLookup.args(read(MemberLookup.field(3926118006643170438L, key), this), finishKey));
      throw sneakyThrow(e);
    }
    // The same finish call as in the catch block, for a normal end of the try block.
    invoke(MemberLookup.method(3918292468467537448L, key), read(MemberLookup.field(3926785404284631693L, key), this),
        MemberLookup.args(read(MemberLookup.field(3926118006643170438L, key), this), finishKey));
  }

  private static boolean isTracked(ButtonModel model) {
    long key = 70925753837237L;
    long checkKey = key ^ 0x3045e68b24fL;
    int checkHigh = (int) (checkKey >>> 48);
    int checkMiddle = (int) (checkKey << 16 >>> 32);
    int checkLow = (int) (checkKey << 48 >>> 48);
    String[] guard = RemoteRuntimeInfo.flowGuard();
    // A non-bundled model is always tracked; a bundled one asks the plugin with the split check
    // key.
    boolean bundled = model instanceof BundledPlugin;
    // With a non-null guard, the instanceof result is returned without consulting the plugin.
    if (guard != null) {
      return bundled;
    }
    if (!bundled) {
      return true;
    }
    BundledPlugin plugin = (BundledPlugin) model;
    return (Boolean) invoke(MemberLookup.method(-1770142187504369724L, key), plugin,
        MemberLookup.args((char) checkHigh, checkMiddle, (char) checkLow));
  }

  // Builds the not-null contract violation message for the given case and throws it.
  private static void reportNull(int index) {
    long key = 108350744944316L;
    String[] guard = RemoteRuntimeInfo.flowGuard();
    String format;
    // Cases 1 and 2 share one format; every other index, including the constructor's 0, uses the
    // other.
    switch (index) {
      case 1:
      case 2:
        format = decodeString(-1604952150 - 16304, 1604952150 + 770, (int) key);
        break;
      default:
        format = decodeString(-1604952150 - 16303, 1604952150 + 6593, (int) key);
        break;
    }
    int size;
    if (guard != null) {
      size = index;
    } else {
      // Cases 1 and 2 fill two arguments; the default case fills three.
      switch (index) {
        case 1:
        case 2:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] arguments = new Object[size];
    if (guard == null) {
      switch (index) {
        case 1:
        case 2:
          arguments[0] = decodeString(-1604952150 - 16306, 1604952150 + 7500, (int) key);
          break;
        default:
          arguments[0] = decodeString(-1604952150 - 16305, -1604952150 - 16528, (int) key);
          break;
      }
    }
    switch (index) {
      case 1:
        arguments[1] = decodeString(-1604952150 - 16300, -1604952150 - 9441, (int) key);
        if (guard != null) {
          arguments[1] = decodeString(-1604952150 - 16301, 1604952150 + 8203, (int) key);
        }
        break;
      case 2:
        arguments[1] = decodeString(-1604952150 - 16301, 1604952150 + 8203, (int) key);
        break;
      default:
        arguments[1] = decodeString(-1604952150 - 16299, -1604952150 - 18416, (int) key);
        if (guard != null) {
          arguments[1] = decodeString(-1604952150 - 16300, -1604952150 - 9441, (int) key);
          arguments[1] = decodeString(-1604952150 - 16301, 1604952150 + 8203, (int) key);
        }
        break;
    }
    switch (index) {
      case 1:
      case 2:
        break;
      default:
        arguments[2] = decodeString(-1604952150 - 16302, 1604952150 + 12803, (int) key);
        break;
    }
    // String.format fills the decoded format with the decoded argument names.
    String message = String.format(format, arguments);
    RuntimeException exception;
    // Cases 1 and 2 throw IllegalStateException; any other index throws IllegalArgumentException.
    switch (index) {
      case 1:
      case 2:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // Decodes an entry of the encoded string table once and caches it.
  private static String decodeString(int index, int seed, int salt) {
    // Maps index and salt to a cache slot; the low 16 bits of the XOR with the constant select the
    // entry.
    int slot = (index ^ salt ^ 0xffffc147) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The shift is looked up from the low byte of the first encoded character before any
      // character is changed.
      int shift = SHIFT_TABLE[chars[0] & 0xff];
      int mixed = seed ^ salt;
      // Keys take the low and second bytes of seed ^ salt minus the shift, wrapped into 0-255; for
      // example 10 - 51 = -41 becomes 215.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate running keys.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // Each key is rotated right by 3 within a byte and XORed with the character just
          // decoded, so every step depends on the previous output; a key of 0x01 rotates to 0x20.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * An IllegalAccessException is rethrown as is through sneakyThrow instead of being wrapped.
   */
  private static Object read(Field field, Object target) {
    try {
      return field.get(target);
    } catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  // Invokes reflectively and rethrows the invoked method's own exception unwrapped.
  private static Object invoke(Method method, Object target, Object[] arguments) {
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      // The invoked method's own exception surfaces to callers, not the InvocationTargetException
      // wrapper.
      throw sneakyThrow(e.getTargetException());
    } catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Type erasure turns the cast into a no-op, so a checked exception is thrown without being
   * declared; the RuntimeException return type lets callers write throw sneakyThrow(e), and the
   * method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
