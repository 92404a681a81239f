/*
 * Drives a modal consent and exit-dialog flow for a client session, and supplies the dialog
 * builders and text lookups that flow uses. show gets a state object and a consent dialog through
 * methods that ReflectiveCalls resolves from numeric ids and the caller's long key, then asks the
 * state for a decision. It may then open an exit dialog and forward its result, or show a
 * MessageBox with a session message, and it invokes a method on the consent dialog at the end of
 * all but two early returns. Helpers derive their own keys by XORing the incoming key with fixed
 * constants, read text through decodeString from the lazily filled decodedStrings cache, and let
 * any Throwable escape unchecked through rethrow.
 */
package com.intellij.ide.dialogs;

import com.intellij.common.model.ProductStatus;
import com.intellij.ide.product.ProductDescriptor;
import com.intellij.ide.product.ProductEntry;
import com.intellij.ide.product.ProductState;
import com.intellij.ide.stats.events.ServiceRef;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectiveCalls;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Holds no instance state: show is the only instance method and everything else is static, so one
 * instance behaves like any other.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class ProductInfoDialogs implements DialogHandler {

  /**
   * Raw chunks built once by the static initializer, one per slot that decodeString can request;
   * each chunk still needs the per-slot decoding in decodeString before use.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: a slot stays null until decodeString first decodes that
   * index, and the interned result is then returned on every later request.
   */
  private static final String[] decodedStrings;

  // Decodes the packed string table; each chunk is XOR-masked with a rotating key.
  static {
    // Room for nine chunks across both passes; count advances once per chunk, so more chunks than
    // slots would throw ArrayIndexOutOfBoundsException at the store.
    String[] chunks = new String[9];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // Length of the first chunk of the first pass only; each later length is read from the packed
    // text itself, from the char just before that chunk.
    char chunkLength = '\u0015';
    // Starts at -1 because the loop increments before slicing, so the first chunk begins at offset
    // 0 and each later chunk begins one past its length char.
    int position = -1;
    // Pass mask, combined with the seven-step shift cycle so each char is XORed with mask ^ shift;
    // the first pass uses 33 and the second 73.
    int mask = 33;
    boolean secondPart = false;
    while (true) {
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int shift;
        // Shift cycles with the char's position within its chunk: position 9 gives 9 % 7 = 2,
        // shift 15, so under mask 33 that char is XORed with 33 ^ 15 = 46. Positions 5 and 6 both
        // use 125.
        switch (index % 7) {
          case 0: shift = 108; break;
          case 1: shift = 66; break;
          case 2: shift = 15; break;
          case 3: shift = 63; break;
          case 4: shift = 82; break;
          case 5: shift = 125; break;
          default: shift = 125; break;
        }
        chars[index] = (char) (chars[index] ^ (mask ^ shift));
        index++;
      } while (index < chars.length);
      // Interned so that equal chunks share one String instance.
      chunks[count++] = new String(chars).intern();
      // Moves to the char right after the chunk; if that is still inside the text it holds the
      // next chunk's length, and the next turn's position++ steps past it.
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // End of the text ends the first pass by switching texts once; reaching the end a second
      // time leaves the loop.
      if (secondPart) {
        break;
      }
      // Second pass restarts with its own text, a first length of 19, position -1 and mask 73,
      // while count keeps growing so both passes fill one array.
      secondPart = true;
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0013';
      position = -1;
      mask = 73;
    }
    encodedStrings = chunks;
    // Every cache slot starts null, so each string is decoded on first request only.
    decodedStrings = new String[9];
  }

  // Target methods are resolved at run time from encoded ids.
  @Override
  public void show(ClientContext context, long key) {
    // Each reflective step has the same shape: build arguments with ReflectiveCalls.args, resolve
    // a Method from an id and the key, invoke it on null for a static target or on an object, and
    // rethrow the cause of an InvocationTargetException. The outer catch sends any Throwable,
    // checked or not, through rethrow, so show declares no exceptions.
    try {
      // Each derived key is the incoming key XORed with a fixed constant; these values are only
      // passed on as arguments and are never compared here.
      long stateKey = key ^ 0x7bf0505070a2L;
      long dialogKey = key ^ 0x45da9ae6a5ecL;
      long checkKey = key ^ 0x1dd9d9737b47L;
      // Splits the value into its top 16 bits, the 32 bits below them and the low 16 bits, later
      // passed as char, int, char; for example 0x0001_00000002_0003 yields 1, 2 and 3.
      int checkHigh = (int) (checkKey >>> 48);
      int checkMiddle = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      long closeKey = key ^ 0x61e6063f30d5L;
      long fallbackKey = key ^ 0x72fcc3de0692L;
      long exitFrameKey = key ^ 0x1ad222bdcde7L;
      long exitKey = key ^ 0x159d4ba29a4cL;
      // Same three-way split, used for the call on the exit dialog.
      int exitHigh = (int) (exitKey >>> 48);
      int exitMiddle = (int) (exitKey << 16 >>> 32);
      int exitLow = (int) (exitKey << 48 >>> 48);
      long enabledKey = key ^ 0x3f49ece3f002L;
      long resultKey = key ^ 0x59885b95dd5aL;
      long entryKey = key ^ 0x1e880fe43d97L;
      long messageCheckKey = key ^ 0x3c68e61ba99aL;
      long messageKey = key ^ 0x122479dc7786L;
      // A null guard selects the plain path; a non-null guard changes several branches below and
      // can itself become the argument array or the entry.
      ProductState[] guard = NotificationUtils.getGuardState();
      Object[] args = ReflectiveCalls.args(stateKey);
      Method method = ReflectiveCalls.method(3785269045959368709L, key);
      ProductState state;
      try {
        // Static call with no target object; the result is the state whose decision is read below.
        state = (ProductState) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectiveCalls.args(context, dialogKey);
      method = ReflectiveCalls.method(3901264993704897526L, key);
      NetworkConsentDialog consentDialog;
      try {
        // Consent dialog built from the context; the method resolved for closeKey is later invoked
        // on it at each normal exit except the two early returns after the exit dialog.
        consentDialog = (NetworkConsentDialog) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectiveCalls.args((char) checkHigh, checkMiddle, (char) checkLow);
      method = ReflectiveCalls.method(3781223761599384401L, key);
      boolean decision;
      try {
        // Instance call on the state with the three parts of checkKey; the Boolean is unboxed, so
        // a null answer throws NullPointerException.
        decision = (Boolean) method.invoke(state, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a guard, a true decision ends the flow at once after the closeKey call; a false
      // decision is replaced by the answer of a static call given fallbackKey.
      if (guard != null) {
        if (decision) {
          args = ReflectiveCalls.args(closeKey);
          method = ReflectiveCalls.method(3901380951564090688L, key);
          try {
            method.invoke(consentDialog, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        args = ReflectiveCalls.args(fallbackKey);
        method = ReflectiveCalls.method(3911252741361876347L, key);
        try {
          decision = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Without a guard the first decision is used as is; in both cases true opens the exit
      // dialog.
      if (decision) {
        args = ReflectiveCalls.args(context, exitFrameKey);
        method = ReflectiveCalls.method(3901412672828847767L, key);
        ExitDialog exitDialog;
        try {
          exitDialog = (ExitDialog) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectiveCalls.args((char) exitHigh, exitMiddle, (char) exitLow);
        // Instance call on the exit dialog with the parts of exitKey, made before any result is
        // read from that dialog.
        method = ReflectiveCalls.method(3901510888281672874L, key);
        try {
          method.invoke(exitDialog, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectiveCalls.args(enabledKey, context);
        method = ReflectiveCalls.method(3903242367396168382L, key);
        boolean enabled;
        try {
          // Static check on enabledKey and the context; its answer is used below only when a guard
          // is present.
          enabled = (Boolean) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] resultArgs;
        // Picks the arguments for the result call. Without a guard, resultKey is always used. With
        // a guard, an enabled answer returns early; otherwise a key of zero or less passes the
        // guard array itself as the arguments, exit code 3 returns early, and any other case uses
        // resultKey. Both early returns skip the closeKey call on the consent dialog.
        if (guard == null) {
          resultArgs = ReflectiveCalls.args(resultKey);
        } else if (enabled) {
          return;
        } else if (key <= 0L) {
          resultArgs = guard;
        } else if (exitDialog.getExitCode() == 3) {
          return;
        } else {
          resultArgs = ReflectiveCalls.args(resultKey);
        }
        method = ReflectiveCalls.method(3903353773883122314L, key);
        ExitDialogResult result;
        try {
          // Invoked on the exit dialog; a null result is allowed and only skips the forwarding
          // step.
          result = (ExitDialogResult) method.invoke(exitDialog, resultArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Only for a positive key with a guard: forwards a non-null result, then makes the
        // closeKey call and returns, so the message step never runs on this path.
        if (key > 0L && guard != null) {
          if (result != null) {
            args = ReflectiveCalls.args(entryKey);
            method = ReflectiveCalls.method(3784709851553271937L, key);
            Object source;
            try {
              // Entry source read from the context with entryKey, then wrapped by a static call,
              // mapped by a function and passed to a consumer, in that order.
              source = method.invoke(context, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ReflectiveCalls.args(source);
            method = ReflectiveCalls.method(3776600946920837532L, key);
            Object wrapped;
            try {
              wrapped = method.invoke(null, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Mapper called once per candidate; it invokes a method on consentDialog and resolves
            // it with a fixed lambda key rather than show's key.
            args = ReflectiveCalls.args((Function<ProductEntry, Object>) candidate -> {
              try {
                long lambdaKey = 104221534331907L;
                Object[] lambdaArgs = ReflectiveCalls.args(lambdaKey ^ 0x648dfbeaae66L, candidate);
                Method lambdaMethod = ReflectiveCalls.method(2872040647118868974L, lambdaKey);
                try {
                  return lambdaMethod.invoke(consentDialog, lambdaArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                // A lambda cannot throw checked exceptions, so any failure inside leaves through
                // rethrow.
                throw rethrow(t);
              }
            });
            method = ReflectiveCalls.method(3776677451289326101L, key);
            Object mapped;
            try {
              mapped = method.invoke(wrapped, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // Consumer hands the exit dialog result to each mapped value through a resolved
            // instance method.
            args = ReflectiveCalls.args((Consumer<Object>) value -> {
              try {
                long lambdaKey = 137353541086871L;
                Object[] lambdaArgs = ReflectiveCalls.args(lambdaKey ^ 0x2d1b2f112f19L, result);
                Method lambdaMethod = ReflectiveCalls.method(7876745372720937305L, lambdaKey);
                try {
                  lambdaMethod.invoke(value, lambdaArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw rethrow(t);
              }
            });
            method = ReflectiveCalls.method(3776707042529747609L, key);
            try {
              method.invoke(mapped, args);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          args = ReflectiveCalls.args(closeKey);
          method = ReflectiveCalls.method(3901380951564090688L, key);
          try {
            method.invoke(consentDialog, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      // A true decision with a key of zero or less takes the guard array as the entry; any other
      // case reads the entry from the context with entryKey, as in the forwarding step.
      Object entry;
      if (decision && key <= 0L) {
        entry = guard;
      } else {
        args = ReflectiveCalls.args(entryKey);
        method = ReflectiveCalls.method(3784709851553271937L, key);
        try {
          entry = method.invoke(context, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ProductEntry productEntry = (ProductEntry) entry;
      args = ReflectiveCalls.args(enabledKey, context);
      method = ReflectiveCalls.method(3903242367396168382L, key);
      boolean showMessage;
      try {
        // Same static check as in the exit dialog branch, reused here to decide whether a message
        // is shown.
        showMessage = (Boolean) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a guard, a true check suppresses the message and a false one defers to a static check
      // on the entry with messageCheckKey; without a guard the check's answer decides directly.
      if (guard != null) {
        if (showMessage) {
          showMessage = false;
        } else {
          args = ReflectiveCalls.args(productEntry, messageCheckKey);
          method = ReflectiveCalls.method(3911332387252588460L, key);
          try {
            showMessage = (Boolean) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      if (showMessage) {
        args = ReflectiveCalls.args(productEntry);
        method = ReflectiveCalls.method(3790272398036060440L, key);
        String sessionMessage;
        try {
          // Message text comes from an instance call on the context for this entry and is shown in
          // a MessageBox built with messageKey.
          sessionMessage = (String) method.invoke(context, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        new MessageBox(sessionMessage, messageKey).show();
      }
      // Closing call reached on every path that gets this far, whether or not a message was shown.
      args = ReflectiveCalls.args(closeKey);
      method = ReflectiveCalls.method(3901380951564090688L, key);
      try {
        method.invoke(consentDialog, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static private boolean isEnabledForSession(long key, ClientContext context) {
    // Builds its answer through a chain. The context gives a source, a static call wraps it, and
    // three calls resolved from the same id map entries to descriptors, descriptors to statuses
    // and statuses to Booleans. A last call with Boolean false as its only argument yields the
    // value that is cast and returned.
    try {
      Object[] args = ReflectiveCalls.args(key ^ 0x21c1e307cd95L);
      Method method = ReflectiveCalls.method(-4285242359741751165L, key);
      Object source;
      try {
        source = method.invoke(context, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectiveCalls.args(source);
      method = ReflectiveCalls.method(-4293318283446378082L, key);
      Object wrapped;
      try {
        wrapped = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each mapping lambda resolves its method with its own fixed key and uses the same char,
      // int, char split of a derived key as show; here the candidate sits third, between the int
      // and the low char.
      args = ReflectiveCalls.args((Function<ProductEntry, ProductDescriptor>) candidate -> {
        try {
          long lambdaKey = 26117429112849L;
          long argsKey = lambdaKey ^ 0x83381f48729L;
          Object[] lambdaArgs = ReflectiveCalls.args((char) (int) (argsKey >>> 48), (int) (argsKey << 16 >>> 32),
              candidate, (char) (int) (argsKey << 48 >>> 48));
          Method lambdaMethod = ReflectiveCalls.method(-5648809362806104635L, lambdaKey);
          try {
            return (ProductDescriptor) lambdaMethod.invoke(context, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = ReflectiveCalls.method(-4293254908784672233L, key);
      Object descriptors;
      try {
        descriptors = method.invoke(wrapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectiveCalls.args((Function<ProductDescriptor, ProductStatus>) descriptor -> {
        try {
          long lambdaKey = 75712244246304L;
          long argsKey = lambdaKey ^ 0x88110cad76bL;
          Object[] lambdaArgs = ReflectiveCalls.args((char) (int) (argsKey >>> 48), (int) (argsKey << 16 >>> 32),
              (char) (int) (argsKey << 48 >>> 48));
          Method lambdaMethod = ReflectiveCalls.method(7398177705977568430L, lambdaKey);
          try {
            return (ProductStatus) lambdaMethod.invoke(descriptor, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = ReflectiveCalls.method(-4293254908784672233L, key);
      Object statuses;
      try {
        statuses = method.invoke(descriptors, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The guard is read afresh on each call of this lambda; with a guard present the status
      // answer is negated before it is returned.
      args = ReflectiveCalls.args((Function<ProductStatus, Boolean>) status -> {
        try {
          long lambdaKey = 53952977107890L;
          long argsKey = lambdaKey ^ 0x17ebf6ef0552L;
          ProductState[] guard = NotificationUtils.getGuardState();
          boolean enabled;
          try {
            Object[] lambdaArgs = ReflectiveCalls.args(argsKey);
            Method lambdaMethod = ReflectiveCalls.method(-417469610459757409L, lambdaKey);
            try {
              enabled = (Boolean) lambdaMethod.invoke(status, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (guard != null) {
              enabled = !enabled;
            }
          } catch (IllegalStateException e) {
            // IllegalStateException passes through unwrap unchanged before the outer rethrow.
            throw unwrap(e);
          }
          return enabled;
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = ReflectiveCalls.method(-4293254908784672233L, key);
      Object flags;
      try {
        flags = method.invoke(statuses, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The returned Object is cast to Boolean, so a result of another type throws
      // ClassCastException, and a null becomes a null Boolean return.
      args = ReflectiveCalls.args(Boolean.valueOf(false));
      method = ReflectiveCalls.method(-4107303642876310145L, key);
      Object enabled;
      try {
        enabled = method.invoke(flags, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) enabled;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static ExitDialog createExitFrame(ClientContext context, long key) {
    // pack runs first so getSize reflects the laid-out size. The width is then raised to at least
    // 670 while the packed height is kept: 520x300 becomes 670x300, and 900x300 stays. The frame
    // is modal and cannot be resized.
    ExitDialog exitDialog = new ExitDialog(context, key ^ 0x1738265aa2fbL);
    exitDialog.pack();
    Dimension smallSize = exitDialog.getSize();
    exitDialog.setSize(Math.max(smallSize.width, 670), smallSize.height);
    exitDialog.setModal(true);
    exitDialog.setResizable(false);
    return exitDialog;
  }

  @NotNull
  static private NetworkConsentDialog createSettingsDialog(ClientContext context, long key) {
    // Builds the consent dialog as modal and titles it with text from a resolved static call given
    // a decoded string, titleKey and an empty format-argument array.
    try {
      long dialogKey = key ^ 0x6b8710b0fbf3L;
      long titleKey = key ^ 0x735bc188ba00L;
      ProductState[] guard = NotificationUtils.getGuardState();
      NetworkConsentDialog networkConsentDialog = new NetworkConsentDialog(dialogKey, context);
      networkConsentDialog.setModal(true);
      Object[] args = ReflectiveCalls.args(decodeString(-2095022880 - -(char) -18175,
          -2095022880 - -(char) -13432, (int) key), titleKey, new Object[0]);
      Method method = ReflectiveCalls.method(-7963241379393712213L, key);
      String title;
      try {
        title = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      networkConsentDialog.setTitle(title);

      networkConsentDialog.pack();
      // Preferred size after pack, raised to at least JBUI.scale(800) by JBUI.scale(540); at scale
      // 1 a preferred 700x600 becomes 800x600.
      Dimension size = networkConsentDialog.getPreferredSize();
      size.width = Math.max(JBUI.scale(800), size.width);
      size.height = Math.max(JBUI.scale(540), size.height);
      // A negative key returns before the computed size is applied anywhere.
      if (key < 0L) {
        return networkConsentDialog;
      }
      // With a guard, the computed size is set on the dialog and its window gets an 800x540
      // JBDimension as minimum size.
      if (guard != null) {
        networkConsentDialog.setSize(size.width, size.height);
        networkConsentDialog.getWindow().setMinimumSize(new JBDimension(800, 540));
        return networkConsentDialog;
      }
      // Without a guard, only the width goes to a static call; the dialog keeps its packed size.
      args = ReflectiveCalls.args(size.width);
      method = ReflectiveCalls.method(-7797542645466429452L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return networkConsentDialog;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Nls
  @NotNull
  static String getSessionMessage(ClientContext context, long ctx) {
    try {
      // Looks the message up through a static call on a derived key and the context; for a
      // positive ctx, a null message also triggers a static call with argument 1, and the message
      // is returned either way.
      long key = ctx ^ 0x35d57a9dc313L;
      try {
        Object[] args = ReflectiveCalls.args(key, context);
        Method method = ReflectiveCalls.method(1975308541609746449L, ctx);
        String sessionMessage;
        try {
          sessionMessage = (String) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (ctx > 0L && sessionMessage == null) {
          args = ReflectiveCalls.args(1);
          method = ReflectiveCalls.method(1935668788915998433L, ctx);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return sessionMessage;
      } catch (IllegalStateException e) {
        // Passes the exception through unwrap unchanged so the outer catch rethrows it as is.
        throw unwrap(e);
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static private boolean showConfirmation(long ctx, Component component) {
    // Reads four texts from one resolved static method, each from a decoded string id with the
    // same derived key and no format arguments, then shows them in a two-button message dialog.
    try {
      long key = ctx ^ 0x5b27e4a08e99L;
      String productTitle = ApplicationNamesInfo.getInstance().getFullProductName();
      Object[] args = ReflectiveCalls.args(decodeString(-1509402120 - -(char) -22655,
          -1509271050 + -(char) -8907, (int) ctx), key, new Object[0]);
      Method method = ReflectiveCalls.method(-6492560824758699214L, ctx);
      String agreeText;
      try {
        agreeText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectiveCalls.args(decodeString(-1509402120 - -(char) -22654,
          -1509402120 - -(char) -17626, (int) ctx), key, new Object[]{});
      method = ReflectiveCalls.method(-6492560824758699214L, ctx);
      String agreeTitle;
      try {
        agreeTitle = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectiveCalls.args(decodeString(-1509402120 - -(char) -22653, 1509402120 - (char) -5851,
          (int) ctx), key, new Object[0]);
      method = ReflectiveCalls.method(-6492560824758699214L, ctx);
      String okButton;
      try {
        okButton = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectiveCalls.args(decodeString(-1509402120 - -(char) -22652,
          -1509402120 - -(char) -3079, (int) ctx), key, new Object[0]);
      method = ReflectiveCalls.method(-6492560824758699214L, ctx);
      String cancelButton;
      try {
        cancelButton = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Buttons are ordered cancel then ok; the result is true only when the label returned by
      // show equals okButton, so any other return, including null, gives false.
      return okButton.equals(new MessageDialogBuilder.Message(agreeTitle, agreeText).buttons(new String[]{cancelButton, okButton})
          .show(null, component));
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static ServiceRef findSessionState(long key, ClientContext context) {
    try {
      // A single static call with the context and a derived key; its result is cast to ServiceRef,
      // so a null comes back as null.
      Object[] args = ReflectiveCalls.args(context, key ^ 0x742bfd81190dL);
      Method method = ReflectiveCalls.method(3809442506252307830L, key);
      try {
        return (ServiceRef) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static void closeSession(ClientContext context, long key) {
    try {
      // A single static call with the context and a derived key; openSession has the same shape
      // with its own id and constant.
      Object[] args = ReflectiveCalls.args(context, key ^ 0x209a0b490240L);
      Method method = ReflectiveCalls.method(-7182428605546565654L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static void openSession(long key, ClientContext context) {
    try {
      // Takes the key first and the context second, unlike closeSession, but passes them to its
      // call in the same order.
      Object[] args = ReflectiveCalls.args(context, key ^ 0x43cf64469464L);
      Method method = ReflectiveCalls.method(-7459161986368758560L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void fail(int paramIndex) {
    // Uses a fixed key whatever the caller, so the same decoded texts come back on each call; it
    // always ends by throwing IllegalStateException.
    long key = 68560614668797L;
    ProductState[] guard = NotificationUtils.getGuardState();
    String format = decodeString(-51772650 - -(char) -26384, 51772650 - (char) -19482, (int) key);
    Object[] args = new Object[2];
    // The first format argument is always set; the second is set only with a guard, picking one of
    // two decoded texts by whether paramIndex is 1, and otherwise stays null.
    args[0] = decodeString(-51772650 - -(char) -26385, 51772650 - 32170, (int) key);
    if (guard != null) {
      if (paramIndex == 1) {
        args[1] = decodeString(-51772650 - -(char) -26379, -51772650 - -(char) -2642, (int) key);
      } else {
        args[1] = decodeString(-51772650 - -(char) -26386, -51772650 - -(char) -18260, (int) key);
      }
    }
    String message = String.format(format, args);
    throw new IllegalStateException(message);
  }

  private static IllegalStateException unwrap(IllegalStateException t) {
      // Returns its argument unchanged, so callers that throw the result rethrow the same
      // IllegalStateException.
      return t;
  }

  private static String decodeString(int count, int prefix, int string) {
    // The slot index is count ^ string ^ 0xffffa5fe cut to its low 16 bits; it picks the same slot
    // in both tables and must be below nine.
    int index = (count ^ string ^ 0xffffa5fe) & 0xffff;
    // Decoding runs once per slot; later calls skip straight to the cached interned string.
    if (decodedStrings[index] == null) {
      char[] secretArray = encodedStrings[index].toCharArray();
      int seed;
      // The seed comes from the low byte of the first encoded char through a fixed table: each
      // byte value from 0 to 254 has its own case, and 255 falls to the default.
      switch (secretArray[0] & 0xff) {
        case 0: seed = 223; break;
        case 1: seed = 165; break;
        case 2: seed = 3; break;
        case 3: seed = 189; break;
        case 4: seed = 178; break;
        case 5: seed = 206; break;
        case 6: seed = 155; break;
        case 7: seed = 149; break;
        case 8: seed = 234; break;
        case 9: seed = 130; break;
        case 10: seed = 129; break;
        case 11: seed = 22; break;
        case 12: seed = 71; break;
        case 13: seed = 222; break;
        case 14: seed = 152; break;
        case 15: seed = 76; break;
        case 16: seed = 236; break;
        case 17: seed = 14; break;
        case 18: seed = 122; break;
        case 19: seed = 193; break;
        case 20: seed = 243; break;
        case 21: seed = 56; break;
        case 22: seed = 89; break;
        case 23: seed = 253; break;
        case 24: seed = 98; break;
        case 25: seed = 125; break;
        case 26: seed = 46; break;
        case 27: seed = 164; break;
        case 28: seed = 58; break;
        case 29: seed = 159; break;
        case 30: seed = 23; break;
        case 31: seed = 16; break;
        case 32: seed = 73; break;
        case 33: seed = 64; break;
        case 34: seed = 31; break;
        case 35: seed = 202; break;
        case 36: seed = 81; break;
        case 37: seed = 61; break;
        case 38: seed = 205; break;
        case 39: seed = 50; break;
        case 40: seed = 190; break;
        case 41: seed = 65; break;
        case 42: seed = 45; break;
        case 43: seed = 43; break;
        case 44: seed = 80; break;
        case 45: seed = 54; break;
        case 46: seed = 8; break;
        case 47: seed = 24; break;
        case 48: seed = 104; break;
        case 49: seed = 242; break;
        case 50: seed = 177; break;
        case 51: seed = 33; break;
        case 52: seed = 83; break;
        case 53: seed = 63; break;
        case 54: seed = 163; break;
        case 55: seed = 127; break;
        case 56: seed = 237; break;
        case 57: seed = 52; break;
        case 58: seed = 44; break;
        case 59: seed = 187; break;
        case 60: seed = 17; break;
        case 61: seed = 100; break;
        case 62: seed = 77; break;
        case 63: seed = 153; break;
        case 64: seed = 208; break;
        case 65: seed = 142; break;
        case 66: seed = 112; break;
        case 67: seed = 21; break;
        case 68: seed = 203; break;
        case 69: seed = 39; break;
        case 70: seed = 136; break;
        case 71: seed = 197; break;
        case 72: seed = 200; break;
        case 73: seed = 183; break;
        case 74: seed = 156; break;
        case 75: seed = 123; break;
        case 76: seed = 201; break;
        case 77: seed = 255; break;
        case 78: seed = 101; break;
        case 79: seed = 48; break;
        case 80: seed = 216; break;
        case 81: seed = 147; break;
        case 82: seed = 181; break;
        case 83: seed = 143; break;
        case 84: seed = 93; break;
        case 85: seed = 120; break;
        case 86: seed = 32; break;
        case 87: seed = 218; break;
        case 88: seed = 59; break;
        case 89: seed = 105; break;
        case 90: seed = 121; break;
        case 91: seed = 229; break;
        case 92: seed = 214; break;
        case 93: seed = 84; break;
        case 94: seed = 124; break;
        case 95: seed = 49; break;
        case 96: seed = 150; break;
        case 97: seed = 34; break;
        case 98: seed = 114; break;
        case 99: seed = 169; break;
        case 100: seed = 103; break;
        case 101: seed = 151; break;
        case 102: seed = 67; break;
        case 103: seed = 252; break;
        case 104: seed = 42; break;
        case 105: seed = 62; break;
        case 106: seed = 220; break;
        case 107: seed = 108; break;
        case 108: seed = 92; break;
        case 109: seed = 180; break;
        case 110: seed = 135; break;
        case 111: seed = 249; break;
        case 112: seed = 25; break;
        case 113: seed = 195; break;
        case 114: seed = 228; break;
        case 115: seed = 198; break;
        case 116: seed = 137; break;
        case 117: seed = 68; break;
        case 118: seed = 168; break;
        case 119: seed = 162; break;
        case 120: seed = 26; break;
        case 121: seed = 161; break;
        case 122: seed = 118; break;
        case 123: seed = 250; break;
        case 124: seed = 145; break;
        case 125: seed = 144; break;
        case 126: seed = 70; break;
        case 127: seed = 102; break;
        case 128: seed = 140; break;
        case 129: seed = 94; break;
        case 130: seed = 47; break;
        case 131: seed = 230; break;
        case 132: seed = 41; break;
        case 133: seed = 82; break;
        case 134: seed = 18; break;
        case 135: seed = 11; break;
        case 136: seed = 99; break;
        case 137: seed = 211; break;
        case 138: seed = 199; break;
        case 139: seed = 111; break;
        case 140: seed = 245; break;
        case 141: seed = 12; break;
        case 142: seed = 175; break;
        case 143: seed = 179; break;
        case 144: seed = 78; break;
        case 145: seed = 36; break;
        case 146: seed = 27; break;
        case 147: seed = 170; break;
        case 148: seed = 174; break;
        case 149: seed = 167; break;
        case 150: seed = 133; break;
        case 151: seed = 215; break;
        case 152: seed = 95; break;
        case 153: seed = 38; break;
        case 154: seed = 109; break;
        case 155: seed = 35; break;
        case 156: seed = 106; break;
        case 157: seed = 57; break;
        case 158: seed = 184; break;
        case 159: seed = 28; break;
        case 160: seed = 116; break;
        case 161: seed = 88; break;
        case 162: seed = 244; break;
        case 163: seed = 185; break;
        case 164: seed = 113; break;
        case 165: seed = 160; break;
        case 166: seed = 148; break;
        case 167: seed = 74; break;
        case 168: seed = 247; break;
        case 169: seed = 235; break;
        case 170: seed = 157; break;
        case 171: seed = 6; break;
        case 172: seed = 53; break;
        case 173: seed = 86; break;
        case 174: seed = 176; break;
        case 175: seed = 4; break;
        case 176: seed = 5; break;
        case 177: seed = 217; break;
        case 178: seed = 227; break;
        case 179: seed = 226; break;
        case 180: seed = 154; break;
        case 181: seed = 241; break;
        case 182: seed = 196; break;
        case 183: seed = 117; break;
        case 184: seed = 132; break;
        case 185: seed = 96; break;
        case 186: seed = 192; break;
        case 187: seed = 209; break;
        case 188: seed = 20; break;
        case 189: seed = 131; break;
        case 190: seed = 15; break;
        case 191: seed = 128; break;
        case 192: seed = 107; break;
        case 193: seed = 134; break;
        case 194: seed = 91; break;
        case 195: seed = 87; break;
        case 196: seed = 194; break;
        case 197: seed = 37; break;
        case 198: seed = 225; break;
        case 199: seed = 212; break;
        case 200: seed = 246; break;
        case 201: seed = 10; break;
        case 202: seed = 0; break;
        case 203: seed = 126; break;
        case 204: seed = 207; break;
        case 205: seed = 1; break;
        case 206: seed = 40; break;
        case 207: seed = 204; break;
        case 208: seed = 172; break;
        case 209: seed = 139; break;
        case 210: seed = 188; break;
        case 211: seed = 254; break;
        case 212: seed = 213; break;
        case 213: seed = 219; break;
        case 214: seed = 29; break;
        case 215: seed = 97; break;
        case 216: seed = 146; break;
        case 217: seed = 72; break;
        case 218: seed = 138; break;
        case 219: seed = 224; break;
        case 220: seed = 186; break;
        case 221: seed = 232; break;
        case 222: seed = 119; break;
        case 223: seed = 238; break;
        case 224: seed = 85; break;
        case 225: seed = 141; break;
        case 226: seed = 240; break;
        case 227: seed = 191; break;
        case 228: seed = 9; break;
        case 229: seed = 171; break;
        case 230: seed = 233; break;
        case 231: seed = 239; break;
        case 232: seed = 51; break;
        case 233: seed = 115; break;
        case 234: seed = 2; break;
        case 235: seed = 110; break;
        case 236: seed = 30; break;
        case 237: seed = 60; break;
        case 238: seed = 7; break;
        case 239: seed = 158; break;
        case 240: seed = 251; break;
        case 241: seed = 79; break;
        case 242: seed = 173; break;
        case 243: seed = 69; break;
        case 244: seed = 221; break;
        case 245: seed = 231; break;
        case 246: seed = 182; break;
        case 247: seed = 210; break;
        case 248: seed = 75; break;
        case 249: seed = 66; break;
        case 250: seed = 166; break;
        case 251: seed = 90; break;
        case 252: seed = 19; break;
        case 253: seed = 55; break;
        case 254: seed = 13; break;
        default: seed = 248; break;
      }
      // Both starting keys come from prefix ^ string minus the seed, wrapped into 0 to 255: a low
      // byte of 16 with seed 20 gives -4, then 252; the odd key uses the second byte the same way.
      int key = prefix ^ string;
      int evenKey = (key & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((key & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys.
      for (int i = 0; i < secretArray.length; i++) {
        char c = secretArray[i];
        if (i % 2 == 0) {
          // After each char the key is rotated right by three within eight bits and XORed with the
          // decoded char: key 1 rotates to 32, and a decoded 65 then gives 97.
          secretArray[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ secretArray[i]) & 0xff;
        } else {
          secretArray[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ secretArray[i]) & 0xff;
        }
      }
      // Stored interned, so later requests for this index return the same instance.
      decodedStrings[index] = new String(secretArray).intern();
    }
    return decodedStrings[index];
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at each call site, so checked exceptions pass without a
    // throws clause; the method never returns normally, and its RuntimeException return type lets
    // callers write throw rethrow(t) to end a path.
    throw (T) thrown;
  }
}
