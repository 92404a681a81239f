/*
 * Builds a panel-like component that stores an executor, creates a RemoteBrowserBridge, and then
 * drives its state through methods and fields that MemberLookup resolves from numeric keys and
 * calls by reflection. The constructor packs three small arguments into one 64-bit key, checks its
 * six reference arguments and runs an initialization method. refresh chooses and loads a list,
 * sets a flag and a state value, and then, while holding the client context's lock, sends a
 * request whose callback records either a status or an error. updateLinks builds external-link
 * items from the bridge's primary and secondary links. Labels come from a string table that the
 * static block unpacks and decodeString decodes on first use.
 */
package com.intellij.ide.a.i.dispatch;

import com.intellij.account.model.ButtonModel;
import com.intellij.icons.AllIcons;
import com.intellij.ide.platform.ActionInfo;
import com.intellij.ide.platform.CipherTable;
import com.intellij.ide.consent.PendingEvent;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.platform.dialogs.LinkInfo;
import com.intellij.ide.dialogs.RemoteBrowserBridge;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Each reflective call unwraps InvocationTargetException so the target's own exception propagates,
 * and every outer catch passes it through rethrow, which throws checked exceptions unchanged.
 */
public final class ReflectiveExecutorProxy extends ProxyBase implements ListenerType {
  /**
   * Assigned once in the constructor, before the bridge is created or the initialization method
   * runs.
   */
  private final @NotNull Executor executor;
  private @NotNull RemoteBrowserBridge delegate;
  /**
   * Holds the 13 raw entries filled by the static block, indexed by the slot that decodeString
   * computes.
   */
  private static final String[] encryptedStrings;
  /**
   * Parallel cache for encryptedStrings: a slot stays null until decodeString first decodes that
   * entry.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encoded string table: two packed sources, each chunk prefixed by its length.
  static {
    // The capacity of 13 must cover every chunk from both sources, because count only ever grows.
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk; each later chunk's length is read from the character just before
    // it.
    char chunkLength = '\u0019';
    // Starts at -1 because the loop increments position before each read, so the first chunk
    // begins at index 0.
    int position = -1;
    // Key for the first source; the value 92 marks the second source and ends the loop once that
    // source runs out.
    int key = 68;

    while (true) {
      position++;
      // After the increment, position points just past the length character, so this substring is
      // exactly one chunk. For example, a length of 25 at position 0 covers characters 0 to 24,
      // and the next length sits at index 25.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;

      do {
        int mask;
        // The mask cycles with period 7 over the chunk's characters, so index 7 uses the same mask
        // as index 0.
        switch (index % 7) {
          case 0:
            mask = 93;
            break;
          case 1:
            mask = 127;
            break;
          case 2:
            mask = 30;
            break;
          case 3:
            mask = 118;
            break;
          case 4:
            mask = 111;
            break;
          case 5:
            mask = 122;
            break;
          default:
            mask = 103;
            break;
        }

        // Each character is XORed with the source key combined with the cyclic mask, so the same
        // character decodes differently in the two sources.
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);

      // Interning makes equal decoded entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // Moves past the chunk; if characters remain, the character at the new position is the next
      // chunk's length.
      if ((position += chunkLength) < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }

      // The current source is exhausted; stopping only when the key is already 92 makes the second
      // source the last one.
      if (key == 92) {
        break;
      }

      // Switches to the second source: a new length for the first chunk, position reset to -1 and
      // the second key.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0018';
      position = -1;
      key = 92;
    }

    encryptedStrings = decoded;
    // Left empty here; decodeString fills it lazily.
    decryptedStrings = new String[13];
  }

  /**
   * The combined key places timestamp in bits 48 to 63, the low 32 bits of requestId in bits 16 to
   * 47, and uid in bits 0 to 15. For example, timestamp 1, requestId 2 and uid 3 give
   * 0x0001000000020003.
   */
  public ReflectiveExecutorProxy(@NotNull CipherTable objectTable, @NotNull ActionInfo key, @NotNull char timestamp, @NotNull int requestId, @NotNull ClientContext context, @NotNull PendingEvent callback, char uid, @NotNull Executor executor, @NotNull CardHost cardHost) {
    // The key is computed inline here because the super call must come first; the next line
    // recomputes the same value for local use.
    super(objectTable, ((long)timestamp << 48 | (long)requestId << 32 >>> 16 | (long)uid << 48 >>> 48) ^ 0x72d11816c327L, key, context, callback, cardHost);
    long l = (long)timestamp << 48 | (long)requestId << 32 >>> 16 | (long)uid << 48 >>> 48;
    long parentKey = l ^ 0x72d11816c327L;
    // l1 and l2 are further keys derived from the same packed value: l1 goes to the bridge and l2
    // to the initialization call.
    long l1 = l ^ 0x705e40aa5b8eL;
    long l2 = l ^ 0x24c3b951c725L;
    // The checks run after the super call, so the superclass has already received these arguments.
    // reportNullArgument always throws, so the first null stops construction, and positions 0 to 5
    // follow the order of the checks.
    if (objectTable == null) {
      reportNullArgument(0);
    }

    if (key == null) {
      reportNullArgument(1);
    }

    if (context == null) {
      reportNullArgument(2);
    }

    if (callback == null) {
      reportNullArgument(3);
    }

    if (executor == null) {
      reportNullArgument(4);
    }

    if (cardHost == null) {
      reportNullArgument(5);
    }


    try {
      // The executor is stored first, so the initialization method invoked below can already use
      // it.
      this.executor = executor;
      RemoteBrowserBridge bridge = new RemoteBrowserBridge(l1, callback, context, key);
      // Stores the new bridge in a field of this instance that is looked up by key, so later reads
      // through the same key return this bridge.
      MemberLookup.field(-8663592290852962379L, l).set(this, bridge);
      // Invokes the initialization method on this instance with l2 as its only packed argument;
      // any failure it raises propagates out of the constructor.
      Object[] initArgs = MemberLookup.pack(l2);
      Method initMethod = MemberLookup.method(-8663485330746396474L, l);

      try {
        initMethod.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the initialization method's own exception.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // rethrow passes the throwable on unchanged, including checked ones, so the constructor
      // needs no throws clause.
      throw rethrow(t);
    }
  }

  /**
   * Every key and argument below is derived by XOR from stateHash, so callers must pass the value
   * that these member lookups expect.
   */
  private void updateLinks(long stateHash) {
    try {
      long l = stateHash ^ 0x2c61d091df75L;
      long l1 = stateHash ^ 0x77d21df416efL;
      long packedArgs = stateHash ^ 0x3f328cd76918L;
      long l3 = stateHash ^ 0x2db634adea8L;
      long code = stateHash ^ 0x132a00fec35dL;
      // Splits code the same way the constructor packs its key: the top 16 bits, the middle 32
      // bits and the low 16 bits, which are passed later as (char, int, char) to the check method.
      int high = (int)(code >>> 48);
      int middle = (int)(code << 16 >>> 32);
      int low = (int)(code << 48 >>> 48);
      // A null result lets the check call below decide whether the enabling step runs; a non-null
      // result with a positive stateHash skips that step.
      String[] flags = Keys.current();
      // Before any items are built, a property whose key comes from a static field is set to false
      // on this instance.
      Object[] args = MemberLookup.pack(MemberLookup.field(4675382128667027384L, stateHash).get(null), l, false);
      Method method = MemberLookup.method(4783082871602315558L, stateHash);

      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Reads the bridge stored by the constructor and asks it for its link info using the key l1.
      Object bridge = MemberLookup.field(4717100598374166347L, stateHash).get(this);
      Object[] lookupArgs = MemberLookup.pack(l1);
      Method lookupMethod = MemberLookup.method(4675869585229283253L, stateHash);

      Object info;
      try {
        info = lookupMethod.invoke(bridge, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The info is wrapped by a static call, mapped through LinkInfo::primaryLink and then given
      // an empty string as the fallback argument. label is whatever the last of these calls
      // returns.
      Object[] wrapArgs = MemberLookup.pack(info);
      Method wrapMethod = MemberLookup.method(4800035927708116840L, stateHash);

      Object wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] mapArgs = MemberLookup.pack((Function<LinkInfo, String>)LinkInfo::primaryLink);
      Method mapMethod = MemberLookup.method(4800130844082210017L, stateHash);

      Object mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] fallbackArgs = MemberLookup.pack("");
      Method fallbackMethod = MemberLookup.method(4614461061740497801L, stateHash);

      Object resolved;
      try {
        resolved = fallbackMethod.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String label = (String)resolved;

      links: {
        try {
          Object firstKey = MemberLookup.field(4675459903015485773L, stateHash).get(null);
          // The item text comes from a static formatting call that receives a decoded table entry,
          // packedArgs and an empty varargs array.
          Object[] firstTextArgs = MemberLookup.pack(decodeString(-830590590 - -31963, 830590590 - (char) -22697, (int)stateHash), packedArgs, new Object[0]);
          Method firstTextMethod = MemberLookup.method(4784140299944598707L, stateHash);

          String firstText;
          try {
            firstText = (String)firstTextMethod.invoke(null, firstTextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // Both link items share the same external-link icon and the same primary-link label;
          // only their property key and their text differ.
          Object[] firstArgs = MemberLookup.pack(firstKey, l, new ExternalLinkItem(l3, firstText, AllIcons.Ide.External_link_arrow, label));
          Method firstMethod = MemberLookup.method(4783082871602315558L, stateHash);

          try {
            firstMethod.invoke(this, firstArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object secondKey = MemberLookup.field(4675568355734671653L, stateHash).get(null);
          Object[] secondTextArgs = MemberLookup.pack(decodeString(-830590590 - -31962, -830590590 - -(char) -27467, (int)stateHash), packedArgs, new Object[0]);
          Method secondTextMethod = MemberLookup.method(4784140299944598707L, stateHash);

          String secondText;
          try {
            secondText = (String)secondTextMethod.invoke(null, secondTextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] secondArgs = MemberLookup.pack(secondKey, l, new ExternalLinkItem(l3, secondText, AllIcons.Ide.External_link_arrow, label));
          Method secondMethod = MemberLookup.method(4783082871602315558L, stateHash);

          try {
            secondMethod.invoke(this, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // After both items are set, one property is set to false and another is cleared with
          // null, so the enabling step below starts from a known state.
          Object[] disableArgs = MemberLookup.pack(MemberLookup.field(4675063315476064782L, stateHash).get(null), l, false);
          Method disableMethod = MemberLookup.method(4783082871602315558L, stateHash);

          try {
            disableMethod.invoke(this, disableArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] clearArgs = MemberLookup.pack(MemberLookup.field(4675148845950579113L, stateHash).get(null), l, null);
          Method clearMethod = MemberLookup.method(4783082871602315558L, stateHash);

          try {
            clearMethod.invoke(this, clearArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          // When stateHash is positive and flags is non-null, the method leaves the block without
          // enabling. When stateHash is positive and flags is null, the static check decides the
          // outcome.
          Object result = flags;
          if (stateHash > 0L) {
            if (result != null) {
              break links;
            }

            // Sends back the three parts of code split above, narrowed to (char, int, char).
            Object[] checkArgs = MemberLookup.pack((char)high, middle, (char)low);
            Method checkMethod = MemberLookup.method(4792908582318012135L, stateHash);

            try {
              result = checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          // A false result ends the method here, so neither the enabling step nor the fallback
          // item runs.
          if (!(Boolean)result) {
            return;
          }
        } catch (IllegalArgumentException e) {
          // identity returns the same exception, so this rethrow leaves the exception unchanged.
          throw identity(e);
        }

        try {
          // This sets to true the same property that was set to false just before the links were
          // added.
          Object[] enableArgs = MemberLookup.pack(MemberLookup.field(4675063315476064782L, stateHash).get(null), l, true);
          Method enableMethod = MemberLookup.method(4783082871602315558L, stateHash);

          try {
            enableMethod.invoke(this, enableArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalArgumentException e) {
          throw identity(e);
        }
      }

      // The last item is stored under the property key that was cleared above. It is built like
      // the first two, but its link comes from LinkInfo::secondaryLink.
      Object fallbackKey = MemberLookup.field(4675148845950579113L, stateHash).get(null);
      Object[] fallbackTextArgs = MemberLookup.pack(decodeString(-830590590 - -31965, 830590590 - (char) -31148, (int)stateHash), packedArgs, new Object[0]);
      Method fallbackTextMethod = MemberLookup.method(4784140299944598707L, stateHash);

      String fallbackText;
      try {
        fallbackText = (String)fallbackTextMethod.invoke(null, fallbackTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Icon icon = AllIcons.Ide.External_link_arrow;
      // The bridge field is read again rather than reused, so the secondary link comes from the
      // bridge's current value.
      Object currentBridge = MemberLookup.field(4717100598374166347L, stateHash).get(this);
      Object[] currentLookupArgs = MemberLookup.pack(l1);
      Method currentLookupMethod = MemberLookup.method(4675869585229283253L, stateHash);

      Object currentInfo;
      try {
        currentInfo = currentLookupMethod.invoke(currentBridge, currentLookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] currentWrapArgs = MemberLookup.pack(currentInfo);
      Method currentWrapMethod = MemberLookup.method(4800035927708116840L, stateHash);

      Object currentWrapped;
      try {
        currentWrapped = currentWrapMethod.invoke(null, currentWrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] currentMapArgs = MemberLookup.pack((Function<LinkInfo, String>)LinkInfo::secondaryLink);
      Method currentMapMethod = MemberLookup.method(4800130844082210017L, stateHash);

      Object currentMapped;
      try {
        currentMapped = currentMapMethod.invoke(currentWrapped, currentMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] currentFallbackArgs = MemberLookup.pack("");
      Method currentFallbackMethod = MemberLookup.method(4614461061740497801L, stateHash);

      Object currentResolved;
      try {
        currentResolved = currentFallbackMethod.invoke(currentMapped, currentFallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // This replaces the null that the earlier clearing call left under the same key.
      Object[] fallbackItemArgs = MemberLookup.pack(fallbackKey, l, new ExternalLinkItem(l3, fallbackText, icon, (String)currentResolved));
      Method fallbackItemMethod = MemberLookup.method(4783082871602315558L, stateHash);

      try {
        fallbackItemMethod.invoke(this, fallbackItemArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public void refresh() {
    try {
      // A fixed seed takes the place of a parameter; the other keys and the three parts passed to
      // the check calls are derived from it.
      long l = 22263229064309L;
      long code = l ^ 0x3d224eff9be3L;
      int i = (int)(code >>> 48);
      int j = (int)(code << 16 >>> 32);
      int k = (int)(code << 48 >>> 48);
      long flagKey = l ^ 0x7b910e60cc26L;
      long stateKey = l ^ 0x13756eccb807L;
      long listKey = l ^ 0x345c3c4f7500L;
      List list;

      load: {
        try {
          // The check method receives the split parts of code together with a static field value.
          // A true result loads the list with a decoded table entry as its argument, and any other
          // result falls through to the no-argument loader below.
          Object[] args = MemberLookup.pack((char)i, j, MemberLookup.field(2850906463523897546L, l).get(null), (char)k);
          Method method = MemberLookup.method(2736031624743454746L, l);

          Object enabled;
          try {
            enabled = method.invoke(this, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if ((Boolean)enabled) {
            Object[] listArgs = MemberLookup.pack(decodeString(1881378780 + 14672, -1881378780 - -3930, (int)l));
            Method listMethod = MemberLookup.method(2734855637535024178L, l);

            try {
              list = (List)listMethod.invoke(null, listArgs);
              // Leaves the labeled block so the fallback loader does not overwrite the list.
              break load;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        } catch (IllegalArgumentException e) {
          throw identity(e);
        }

        // This fallback runs only when the check returns false.
        Object[] args = MemberLookup.emptyArgs();
        Method method = MemberLookup.method(2736228176138833661L, l);

        try {
          list = (List)method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      List items = list;
      // A second check, using a different static field, produces the flag that is passed on
      // together with flagKey.
      Object[] args = MemberLookup.pack((char)i, j, MemberLookup.field(2851647472033615228L, l).get(null), (char)k);
      Method method = MemberLookup.method(2736031624743454746L, l);

      Object flag;
      try {
        flag = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] flagArgs = MemberLookup.pack((Boolean)flag, flagKey);
      Method flagMethod = MemberLookup.method(2732545979799777004L, l);

      try {
        flagMethod.invoke(null, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The value comes from a static no-argument call and is stored on this instance under the
      // key from a static field.
      Object stateField = MemberLookup.field(2739795257788505426L, l).get(null);
      Object[] stateValueArgs = MemberLookup.emptyArgs();
      Method stateValueMethod = MemberLookup.method(2741644721819581121L, l);

      Object stateValue;
      try {
        stateValue = stateValueMethod.invoke(null, stateValueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stateArgs = MemberLookup.pack(stateField, stateKey, stateValue);
      Method stateMethod = MemberLookup.method(2671430157755082324L, l);

      try {
        stateMethod.invoke(this, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The whole request and the callback registration happen while holding the lock of the
      // ClientContext read from this instance, so they are serialized with any other code that
      // locks the same context.
      synchronized ((ClientContext)MemberLookup.field(2739522370191657017L, l).get(this)) {
        Object source = MemberLookup.field(2851807026658009058L, l).get(this);
        // Sends the loaded items, keyed with listKey, through an object read from a field of this
        // instance; the call returns a pending result on which the callback is registered.
        Object[] requestArgs = MemberLookup.pack(listKey, items);
        Method requestMethod = MemberLookup.method(2851209951869937285L, l);

        Object pending;
        try {
          pending = requestMethod.invoke(source, requestArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // The callback receives either a value or an error. It uses a fixed seed of its own, so
        // its keys do not depend on the outer method's keys.
        Object[] callbackArgs = MemberLookup.pack((BiConsumer<ButtonModel, Throwable>)(value, error) -> {
          try {
            long seed = 52391098414242L;
            long clearKey = seed ^ 0x31cf3795b9b7L;
            long statusKey = seed ^ 0x28eca1dfe8d0L;
            long resetKey = seed ^ 0x69971651f16bL;
            long errorKey = seed ^ 0x7393b4aae863L;
            String[] flags = Keys.current();

            try {
              // With flags null and no error, the callback clears a property, stores a status
              // converted from the value and resets another property, and then returns without
              // reporting an error.
              if (flags == null) {
                if (error == null) {
                  Object[] clearArgs = MemberLookup.pack(MemberLookup.field(8565587978182118640L, seed).get(null), clearKey);
                  Method clearMethod = MemberLookup.method(8564003809975087407L, seed);

                  try {
                    clearMethod.invoke(this, clearArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object statusField = MemberLookup.field(8562062919659670917L, seed).get(null);
                  Object[] convertArgs = MemberLookup.pack(value);
                  Method convertMethod = MemberLookup.method(8562400472083756149L, seed);

                  Object status;
                  try {
                    status = convertMethod.invoke(null, convertArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] statusArgs = MemberLookup.pack(statusField, statusKey, status);
                  Method statusMethod = MemberLookup.method(8486444206059075203L, seed);

                  try {
                    statusMethod.invoke(this, statusArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  Object[] resetArgs = MemberLookup.pack(resetKey, MemberLookup.field(8563023895738927950L, seed).get(null), null);
                  Method resetMethod = MemberLookup.method(8564098732691511344L, seed);

                  try {
                    resetMethod.invoke(this, resetArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }

                  return;
                }

                // With flags null and an error present, the status is first converted from null;
                // execution then falls through and reports the error below.
                Object statusField = MemberLookup.field(8562062919659670917L, seed).get(null);
                Object[] convertArgs = MemberLookup.pack(null);
                Method convertMethod = MemberLookup.method(8562400472083756149L, seed);

                Object status;
                try {
                  status = convertMethod.invoke(null, convertArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }

                Object[] statusArgs = MemberLookup.pack(statusField, statusKey, status);
                Method statusMethod = MemberLookup.method(8486444206059075203L, seed);

                try {
                  statusMethod.invoke(this, statusArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            } catch (IllegalArgumentException e) {
              throw identity(e);
            }

            // Runs when there is an error or when flags is non-null; in the second case the error
            // may be null. The message is built from errorKey and the error.
            Object errorField = MemberLookup.field(8563023895738927950L, seed).get(null);
            Object[] errorArgs = MemberLookup.pack(errorKey, error);
            Method errorMethod = MemberLookup.method(8564045146069299308L, seed);

            Object message;
            try {
              message = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // The error message is stored with the same status method and key as a normal status,
            // but under a different static field.
            Object[] reportArgs = MemberLookup.pack(errorField, statusKey, message);
            Method reportMethod = MemberLookup.method(8486444206059075203L, seed);

            try {
              reportMethod.invoke(this, reportArgs);
              return;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        }, MemberLookup.field(2851900784283128751L, l).get(this));
        Method callbackMethod = MemberLookup.method(2741846088998626738L, l);

        try {
          callbackMethod.invoke(pending, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Throws the failure for a null constructor argument at the given position.
  private static void reportNullArgument(int index) {
    long l = 56098445791631L;
    String[] flags = Keys.current();
    // The format string and the argument labels are decoded with the same fixed seed, so their
    // table slots depend only on the first argument.
    String format = decodeString(-1877970960 - -(char) -29471, 1877970960 - (char) -31048, (int)l);
    Object[] args = new Object[3];
    try {
      // Only when flags is null is args[0] filled from the table; otherwise it stays null when
      // passed to String.format.
      if (flags == null) {
        // Index 0, and any index other than 1 to 5, takes the default entry.
        switch (index) {
          case 1:
            args[0] = decodeString(-1877970960 - -(char) -29469, 1877970960 - 11737, (int)l);
            break;
          case 2:
            args[0] = decodeString(-1877970960 - -(char) -29470, -1877970960 - -12792, (int)l);
            break;
          case 3:
            args[0] = decodeString(-1877970960 - -(char) -29459, 1877970960 - 31890, (int)l);
            break;
          case 4:
            args[0] = decodeString(-1877970960 - -(char) -29460, -1877970960 - -(char) -30842, (int)l);
            break;
          case 5:
            args[0] = decodeString(-1877970960 - -(char) -29457, 1877970960 - 27399, (int)l);
            break;
          default:
            args[0] = decodeString(-1877970960 - -(char) -29472, 1877970960 - 17055, (int)l);
            break;
        }
      }
    } catch (IllegalArgumentException e) {
      throw identity(e);
    }

    args[1] = decodeString(-1877970960 - -(char) -29458, 1877970960 - 29965, (int)l);
    args[2] = decodeString(-1877970960 - -(char) -29463, 1877970960 - 22344, (int)l);
    // Always ends in an IllegalArgumentException, so callers never continue past a failed check.
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  /**
   * Returning the exception lets callers write throw identity(e), so the compiler sees the path
   * end.
   */
  private static IllegalArgumentException identity(IllegalArgumentException e) {
    return e;
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int id, int mask, int seed) {
    String[] encryptedStrings = ReflectiveExecutorProxy.encryptedStrings;
    // The slot is the low 16 bits of id XOR seed XOR a constant. Callers choose id so that this
    // lands inside the 13-entry table; other values would index out of bounds.
    int index = (id ^ seed ^ -4774) & 0xFFFF;
    if (decryptedStrings[index] == null) {
      char[] array = encryptedStrings[index].toCharArray();
      // The low byte of the entry's first character picks an offset through a one-to-one mapping
      // over 0 to 255. The first character is itself decoded later, so the offset comes from its
      // raw value.
      int offset = switch (array[0] & 255) {
        case 0 -> 150;
        case 1 -> 30;
        case 2 -> 204;
        case 3 -> 141;
        case 4 -> 128;
        case 5 -> 155;
        case 6 -> 99;
        case 7 -> 236;
        case 8 -> 162;
        case 9 -> 186;
        case 10 -> 130;
        case 11 -> 178;
        case 12 -> 201;
        case 13 -> 112;
        case 14 -> 60;
        case 15 -> 182;
        case 16 -> 86;
        case 17 -> 56;
        case 18 -> 143;
        case 19 -> 40;
        case 20 -> 156;
        case 21 -> 35;
        case 22 -> 61;
        case 23 -> 173;
        case 24 -> 140;
        case 25 -> 59;
        case 26 -> 38;
        case 27 -> 53;
        case 28 -> 81;
        case 29 -> 215;
        case 30 -> 137;
        case 31 -> 248;
        case 32 -> 234;
        case 33 -> 118;
        case 34 -> 64;
        case 35 -> 80;
        case 36 -> 149;
        case 37 -> 36;
        case 38 -> 199;
        case 39 -> 62;
        case 40 -> 126;
        case 41 -> 219;
        case 42 -> 15;
        case 43 -> 26;
        case 44 -> 170;
        case 45 -> 12;
        case 46 -> 251;
        case 47 -> 225;
        case 48 -> 212;
        case 49 -> 183;
        case 50 -> 22;
        case 51 -> 63;
        case 52 -> 29;
        case 53 -> 117;
        case 54 -> 145;
        case 55 -> 175;
        case 56 -> 113;
        case 57 -> 161;
        case 58 -> 187;
        case 59 -> 70;
        case 60 -> 245;
        case 61 -> 239;
        case 62 -> 240;
        case 63 -> 58;
        case 64 -> 5;
        case 65 -> 229;
        case 66 -> 179;
        case 67 -> 139;
        case 68 -> 91;
        case 69 -> 7;
        case 70 -> 228;
        case 71 -> 89;
        case 72 -> 78;
        case 73 -> 55;
        case 74 -> 160;
        case 75 -> 202;
        case 76 -> 189;
        case 77 -> 67;
        case 78 -> 133;
        case 79 -> 148;
        case 80 -> 231;
        case 81 -> 82;
        case 82 -> 250;
        case 83 -> 37;
        case 84 -> 165;
        case 85 -> 209;
        case 86 -> 210;
        case 87 -> 65;
        case 88 -> 66;
        case 89 -> 49;
        case 90 -> 123;
        case 91 -> 238;
        case 92 -> 191;
        case 93 -> 100;
        case 94 -> 11;
        case 95 -> 105;
        case 96 -> 174;
        case 97 -> 166;
        case 98 -> 120;
        case 99 -> 249;
        case 100 -> 147;
        case 101 -> 71;
        case 102 -> 208;
        case 103 -> 14;
        case 104 -> 241;
        case 105 -> 1;
        case 106 -> 216;
        case 107 -> 41;
        case 108 -> 79;
        case 109 -> 124;
        case 110 -> 151;
        case 111 -> 88;
        case 112 -> 197;
        case 113 -> 83;
        case 114 -> 132;
        case 115 -> 168;
        case 116 -> 203;
        case 117 -> 45;
        case 118 -> 108;
        case 119 -> 157;
        case 120 -> 114;
        case 121 -> 233;
        case 122 -> 96;
        case 123 -> 4;
        case 124 -> 95;
        case 125 -> 232;
        case 126 -> 77;
        case 127 -> 247;
        case 128 -> 242;
        case 129 -> 17;
        case 130 -> 68;
        case 131 -> 181;
        case 132 -> 164;
        case 133 -> 142;
        case 134 -> 192;
        case 135 -> 211;
        case 136 -> 222;
        case 137 -> 194;
        case 138 -> 223;
        case 139 -> 252;
        case 140 -> 177;
        case 141 -> 171;
        case 142 -> 131;
        case 143 -> 206;
        case 144 -> 144;
        case 145 -> 19;
        case 146 -> 207;
        case 147 -> 25;
        case 148 -> 32;
        case 149 -> 3;
        case 150 -> 57;
        case 151 -> 153;
        case 152 -> 85;
        case 153 -> 146;
        case 154 -> 246;
        case 155 -> 43;
        case 156 -> 217;
        case 157 -> 176;
        case 158 -> 47;
        case 159 -> 23;
        case 160 -> 52;
        case 161 -> 116;
        case 162 -> 138;
        case 163 -> 185;
        case 164 -> 103;
        case 165 -> 237;
        case 166 -> 188;
        case 167 -> 254;
        case 168 -> 136;
        case 169 -> 205;
        case 170 -> 193;
        case 171 -> 172;
        case 172 -> 135;
        case 173 -> 253;
        case 174 -> 167;
        case 175 -> 154;
        case 176 -> 115;
        case 177 -> 119;
        case 178 -> 200;
        case 179 -> 97;
        case 180 -> 42;
        case 181 -> 24;
        case 182 -> 46;
        case 183 -> 226;
        case 184 -> 158;
        case 185 -> 159;
        case 186 -> 73;
        case 187 -> 76;
        case 188 -> 87;
        case 189 -> 21;
        case 190 -> 125;
        case 191 -> 13;
        case 192 -> 110;
        case 193 -> 129;
        case 194 -> 134;
        case 195 -> 235;
        case 196 -> 121;
        case 197 -> 92;
        case 198 -> 230;
        case 199 -> 93;
        case 200 -> 39;
        case 201 -> 214;
        case 202 -> 72;
        case 203 -> 102;
        case 204 -> 101;
        case 205 -> 107;
        case 206 -> 8;
        case 207 -> 75;
        case 208 -> 18;
        case 209 -> 44;
        case 210 -> 255;
        case 211 -> 51;
        case 212 -> 169;
        case 213 -> 20;
        case 214 -> 122;
        case 215 -> 224;
        case 216 -> 180;
        case 217 -> 221;
        case 218 -> 34;
        case 219 -> 6;
        case 220 -> 184;
        case 221 -> 111;
        case 222 -> 48;
        case 223 -> 16;
        case 224 -> 27;
        case 225 -> 190;
        case 226 -> 163;
        case 227 -> 90;
        case 228 -> 10;
        case 229 -> 195;
        case 230 -> 9;
        case 231 -> 50;
        case 232 -> 84;
        case 233 -> 31;
        case 234 -> 69;
        case 235 -> 74;
        case 236 -> 28;
        case 237 -> 54;
        case 238 -> 94;
        case 239 -> 152;
        case 240 -> 0;
        case 241 -> 33;
        case 242 -> 196;
        case 243 -> 127;
        case 244 -> 218;
        case 245 -> 198;
        case 246 -> 2;
        case 247 -> 220;
        case 248 -> 244;
        case 249 -> 104;
        case 250 -> 243;
        case 251 -> 98;
        case 252 -> 227;
        case 253 -> 109;
        case 254 -> 213;
        default -> 106;
      };
      int key = offset;
      // mask XOR seed yields two byte keys: the low byte is used for even positions and the next
      // byte for odd ones.
      int k = mask ^ seed;
      // Subtracting the offset and adding 256 when the result is negative keeps each key in the
      // range 0 to 255. For example, a low byte of 10 with offset 150 gives -140, which becomes
      // 116.
      int evenKey = (k & 255) - key;
      if (evenKey < 0) {
        evenKey = evenKey + 256;
      }

      int oddKey = ((k & 0xFFFF) >>> 8) - key;
      if (oddKey < 0) {
        oddKey = oddKey + 256;
      }

      for (int position = 0; position < array.length; position++) {
        if (position % 2 == 0) {
          array[position] = (char)(array[position] ^ evenKey);
          // After each character is decoded, the key is rotated right by 3 within 8 bits and XORed
          // with the decoded character, so every later key depends on the text decoded so far. For
          // example, a key of 1 rotates to 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ array[position]) & 255;
        } else {
          array[position] = (char)(array[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ array[position]) & 255;
        }
      }

      // Caches the interned result, so later calls for the same slot return the same instance
      // without decoding again.
      decryptedStrings[index] = new String(array).intern();
    }

    return decryptedStrings[index];
  }

  /**
   * The unchecked cast to an erased type parameter performs no runtime check, which lets a checked
   * throwable leave methods that declare none. The declared return type lets callers write throw
   * rethrow(t), although the method itself never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
