/*
 * Shows consent and feedback dialogs and sends feedback requests, doing almost every step by
 * invoking a Method that MemberLookup.findMethod returns for a constant and the caller's long
 * argument. The public entry points derive new longs from that argument, by XOR with a constant
 * and sometimes by splitting it into a char, an int and a char. They then pass them on in the same
 * parameter shapes that the private builders here declare. Feedback sending schedules work on the
 * Swing event thread and hands back a CompletableFuture that is not completed in this class.
 * Shared state is limited to the two static string arrays, which the static initializer fills and
 * decodeString reads and caches.
 */
package com.intellij.ide.consent;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.dialogs.ConsentState;
import com.intellij.ide.remote.ContextHolder;
import com.intellij.ide.remote.FeedbackRequest;
import com.intellij.ide.remote.FeedbackResult;
import com.intellij.ide.remote.FeedbackSession;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConsentDialogs {
  /**
   * Holds the 15 table entries produced by the static initializer; decodeString reads them only by
   * index and never writes to them.
   */
  private static final String[] strings;
  /**
   * Holds the decoded text for each table slot, filled lazily by decodeString under the same index
   * as strings; a null slot means the entry has not been requested yet. No locking guards it.
   */
  private static final String[] stringCache;

  // Decodes the encrypted string table: two blobs of length-prefixed chunks, each XOR-ed with its own key.
  static {
    // Both blobs together fill this one array, so the number of chunks across the two blobs cannot
    // exceed its 15 slots without an ArrayIndexOutOfBoundsException at the store below.
    String[] decoded = new String[15];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u0012';
    // Starts at -1 because each pass increments the position before slicing; after the first
    // chunk, that increment steps past the length character stored in front of every later chunk.
    int position = -1;
    int key = 107;
    boolean secondBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats with a period of seven characters, so for example index 9 uses the same
        // mask as index 2 because 9 % 7 is 2.
        switch (index % 7) {
          case 0: {
            mask = 110;
            break;
          }
          case 1: {
            mask = 37;
            break;
          }
          case 2: {
            mask = 27;
            break;
          }
          case 3: {
            mask = 91;
            break;
          }
          case 4: {
            mask = 22;
            break;
          }
          case 5: {
            mask = 101;
            break;
          }
          default: {
            mask = 65;
          }
        }
        // The character is XOR-ed with the blob's key combined with the positional mask, and the
        // result is written back in place into the chunk's copy.
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes each decoded entry the canonical instance of its text, so equal strings
      // elsewhere share one object.
      decoded[count++] = new String(chars).intern();
      // After a chunk, the position points at the next length character; while that lies inside
      // the blob, its value becomes the next chunk length and the loop continues.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // The loop ends only once the second blob is used up. After the first blob, the state is
      // reset with the second blob's own initial chunk length and key, and the count keeps running
      // so the entries continue in order.
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0014';
      position = -1;
      key = 111;
      secondBlob = true;
    }
    strings = decoded;
    // The cache is sized to match strings, so any index valid for one is valid for the other.
    stringCache = new String[15];
  }

  /**
   * Splits l into a char, an int and a char and forwards them with the session, a static field's
   * value and the string to a method whose argument order matches showFeedbackDialog's parameters.
   * Any throwable from the lookups or invocations leaves unchecked through rethrow.
   */
  public static void showDefaultFeedbackDialog(long l, @NotNull @NlsSafe FeedbackSession feedbackSession, @NotNull @NlsSafe String string) {
    try {
      // The XOR result is cut into three parts: the top 16 bits, the middle 32 bits and the low 16
      // bits. For example, 0x0001_0000_0002_0003 gives 1, 2 and 3.
      long l2 = l ^ 0x4d52d2388563L;
      int n = (int)(l2 >>> 48);
      int n2 = (int)(l2 << 16 >>> 32);
      int n3 = (int)(l2 << 48 >>> 48);
      try {
        // A null string triggers a call with the code 0. An IllegalArgumentException from that
        // call passes through unwrap unchanged and is rethrown.
        if (string == null) {
          Object[] objectArray = MemberLookup.args(0);
          Method method = MemberLookup.findMethod(4950290899685593829L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            // Method.invoke wraps whatever the invoked method throws, so unwrapping here lets
            // callers see the original exception rather than InvocationTargetException.
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      // The field is read statically with get(null), so it must be a static field; its value fills
      // the slot that showFeedbackDialog declares as FeedbackContext.
      Object[] objectArray = MemberLookup.args(feedbackSession, (char)n, MemberLookup.findField(4950559233782578732L, l).get(null), n2, string, (char)n3);
      Method method = MemberLookup.findMethod(4949485412757794152L, l);
      try {
        method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable throwable) {
      // Every checked exception caught here leaves undeclared through rethrow. The throw keyword
      // only tells the compiler the path ends, since rethrow itself always throws.
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Fetches a Consent, turns it into a DialogWrapper through a second invoked method, hides the
   * splash screen and shows the dialog. The string is required and is checked first with the code
   * 1.
   */
  public static void showConsentDialog(@NotNull @NlsSafe long l, @NotNull @NlsSafe String string) {
    try {
      // Two different longs are derived from l: one goes to the Consent lookup and the other to
      // the dialog builder. Each callee therefore receives its own value rather than l itself.
      long l2 = l ^ 0x5de9232e118eL;
      long l3 = l ^ 0x5de05fc3860cL;
      try {
        if (string == null) {
          Object[] objectArray = MemberLookup.args(1);
          Method method = MemberLookup.findMethod(130804013317396359L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      // The single long argument and the Consent cast match the shape of getEapConsent.
      Object[] objectArray = MemberLookup.args(l2);
      Method method = MemberLookup.findMethod(131372872679089689L, l);
      Consent consent;
      try {
        consent = (Consent)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object = consent;
      // The null Consent check and the dialog build happen only when l is positive; with a
      // positive l and no Consent, the method returns quietly and no dialog appears.
      if (l > 0L) {
        if (object == null) {
          return;
        }
        // The argument order of string, derived long and Consent matches createConsentDialog's
        // parameters.
        Object[] objectArray2 = MemberLookup.args(string, l3, consent);
        Method method2 = MemberLookup.findMethod(131568964718105908L, l);
        try {
          object = method2.invoke(null, objectArray2);
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      DialogWrapper dialogWrapper2 = (DialogWrapper)object;
      // The splash is hidden before show() so that the dialog is not drawn under or behind the
      // startup splash window.
      SplashManagerKt.hideSplash();
      dialogWrapper2.show();
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Fetches a value from a no-argument invoked method, then forwards it with the session, the
   * context and the three parts split from the derived long. The argument order matches
   * showFeedbackDialog's, with the fetched value in the String slot.
   */
  public static void sendFeedback(FeedbackSession feedbackSession, FeedbackContext feedbackContext, long l) {
    try {
      long l2 = l ^ 0x1aa075dfe820L;
      int n = (int)(l2 >>> 48);
      int n2 = (int)(l2 << 16 >>> 32);
      int n3 = (int)(l2 << 48 >>> 48);
      char c = (char)n;
      // The no-argument call's result takes the slot that showFeedbackDialog reserves for its
      // string, the same shape getVersionName returns.
      Object[] objectArray = MemberLookup.noArgs();
      Method method = MemberLookup.findMethod(3023399563170846774L, l);
      Object object;
      try {
        object = method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object2 = object;
      char c3 = (char)n3;
      int n4 = n2;
      // The parts are passed as boxed Character and Integer objects, so the invoked method must
      // accept char and int in exactly these positions for Method.invoke to unbox them.
      objectArray = MemberLookup.args((Object)feedbackSession, (Object)c, (Object)feedbackContext, (Object)n4, object2, (Object)c3);
      method = MemberLookup.findMethod(3022844646930808875L, l);
      try {
        method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Rebuilds one long from the char, int and char parts, checks the string with the code 2, builds
   * a DialogWrapper from session, derived long, context and string, then hides the splash and
   * shows it.
   */
  public static void showFeedbackDialog(FeedbackSession feedbackSession, char c, @NotNull @NlsSafe FeedbackContext feedbackContext, int n, @NotNull @NlsSafe String string, char c2) {
    try {
      // This reverses the split done by callers. With c = 1, n = 2 and c2 = 3, the three terms are
      // 0x0001_0000_0000_0000, 0x0000_0000_0002_0000 and 0x0000_0000_0000_0003, giving back
      // 0x0001_0000_0002_0003. Shifting n left by 32 before the right shift drops its sign
      // extension, so a negative int still fills only the middle 32 bits.
      long l = (long)c << 48 | (long)n << 32 >>> 16 | (long)c2 << 48 >>> 48;
      long l2 = l ^ 0x461ac08e6edL;
      try {
        if (string == null) {
          Object[] objectArray = MemberLookup.args(2);
          Method method = MemberLookup.findMethod(-4480595599449434234L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      // Session, derived long, context and string come in that order, which is the reverse
      // arrangement of createFeedbackDialog's (session, long, context, string) only in naming; the
      // positions do match it.
      Object[] objectArray = MemberLookup.args(feedbackSession, l2, feedbackContext, string);
      Method method = MemberLookup.findMethod(-4480253780087064745L, l);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      DialogWrapper dialogWrapper2 = dialogWrapper;
      // Hiding the splash comes right before show(), just as in showConsentDialog.
      SplashManagerKt.hideSplash();
      dialogWrapper2.show();
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Fetches a value with a no-argument call, then forwards the event, flag, string, derived long
   * and that value. The argument order matches showDialogAndSend's parameters, with the fetched
   * value taking the required string position.
   */
  public static void sendPendingEvent(PendingEvent pendingEvent, long l, @Nullable boolean bl, @Nullable String string) {
    try {
      long l2 = l ^ 0xdf493c8bcaL;
      Object[] objectArray = MemberLookup.noArgs();
      Method method = MemberLookup.findMethod(-1615078947591268267L, l);
      Object object;
      try {
        object = method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object2 = object;
      Object object3 = pendingEvent;
      Object object4 = bl;
      Object object5 = string;
      // The boolean is boxed here. Method.invoke unboxes it again only if the target declares a
      // boolean or Boolean parameter at that position.
      objectArray = MemberLookup.args(object3, object4, object5, l2, object2);
      method = MemberLookup.findMethod(-1616386756512518441L, l);
      try {
        method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Requires string2 (code 3), builds a dialog from the event, a static field's value, string2 and
   * one derived long, then calls a method on the event itself with the flag, a second derived long
   * and the optional string, and finally shows the dialog.
   */
  public static void showDialogAndSend(PendingEvent pendingEvent, boolean bl, @Nullable String string, @NotNull @NlsSafe long l, @NotNull @NlsSafe String string2) {
    try {
      long l2 = l ^ 0x6711c39834acL;
      long l3 = l ^ 0x707b0706d88L;
      try {
        if (string2 == null) {
          Object[] objectArray = MemberLookup.args(3);
          Method method = MemberLookup.findMethod(7086682117740098575L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      // The static field's value is read without a cast and takes the slot that createDialog
      // declares as FeedbackContext.
      Object contextHolder = MemberLookup.findField(7087102846859611981L, l).get(null);
      Object[] objectArray = MemberLookup.args(pendingEvent, contextHolder, string2, l2);
      Method method = MemberLookup.findMethod(7086763306791253808L, l);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      DialogWrapper dialogWrapper2 = dialogWrapper;
      // The flag and the optional string go to the event only after the dialog has been built. A
      // failure while building therefore leaves the event untouched.
      Object[] objectArray2 = MemberLookup.args(bl, l3, string);
      Method method2 = MemberLookup.findMethod(7087181466140357742L, l);
      try {
        // This is an instance call on pendingEvent, so the resolved Method must belong to the
        // event's class or one of its supertypes.
        method2.invoke((Object)pendingEvent, objectArray2);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      // Unlike the other show paths, this one does not hide the splash screen before showing.
      dialogWrapper2.show();
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Asks the session for a FeedbackRequest using the split long, the string, the context holder
   * and the map. It then passes a Supplier of that request's result, together with the application
   * executor, to a static method whose result is returned as the future.
   */
  public static CompletableFuture requestFeedbackFuture(@Nullable String string, FeedbackSession feedbackSession, long l, ContextHolder contextHolder, Map map) {
    try {
      long l2 = l ^ 0x6d7be98c5523L;
      int n = (int)(l2 >>> 48);
      int n2 = (int)(l2 << 16 >>> 32);
      int n3 = (int)(l2 << 48 >>> 48);
      // The char, int and char parts here sit in positions one, three and five, interleaved with
      // the other arguments, so the session method must expect exactly this order.
      Object[] objectArray = MemberLookup.args((char)n, string, n2, contextHolder, (char)n3, map);
      Method method = MemberLookup.findMethod(584942409496841743L, l);
      FeedbackRequest feedbackRequest;
      try {
        feedbackRequest = (FeedbackRequest)method.invoke((Object)feedbackSession, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      FeedbackRequest feedbackRequest2 = feedbackRequest;
      // The Supplier does not run now. It reads the request's result only when whoever receives it
      // calls get(), and the argument pair of Supplier plus Executor has the same shape as
      // CompletableFuture.supplyAsync.
      Object[] objectArray2 = MemberLookup.args((Supplier<FeedbackResult>)() -> {
        try {
          // The lambda holds its own fixed long, because a lambda cannot reach the enclosing
          // method's l for this lookup.
          long key = 113383633101441L;
          Object[] lambdaArgs = MemberLookup.noArgs();
          Method lambdaMethod = MemberLookup.findMethod(-6684759233495523241L, key);
          Object object;
          try {
            object = lambdaMethod.invoke((Object)feedbackRequest2, lambdaArgs);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          return (FeedbackResult)object;
        }
        catch (Throwable throwable) {
          throw ConsentDialogs.rethrow(throwable);
        }
      }, AppExecutorUtil.getAppExecutorService());
      // The Supplier and the executor are the only arguments, so the returned future carries
      // whatever this static method produces for them.
      Method method2 = MemberLookup.findMethod(647939642329594020L, l);
      CompletableFuture completableFuture;
      try {
        completableFuture = (CompletableFuture)method2.invoke(null, objectArray2);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return completableFuture;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Checks the string (code 5), then starts a send through a method whose parameters match
   * sendAsync's. It passes true for the flag and null for the optional string on this first
   * attempt.
   */
  public static CompletableFuture submitFeedback(long l, FeedbackSession feedbackSession, @NotNull @NlsSafe ContextHolder contextHolder, @NotNull @NlsSafe String string, Map map) {
    try {
      long l2 = l ^ 0x755e1c0392e7L;
      try {
        if (string == null) {
          Object[] objectArray = MemberLookup.args(5);
          Method method = MemberLookup.findMethod(-3643728478139229383L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      // The order is session, holder, flag, optional string, derived long, required string and
      // map, which is exactly sendAsync's parameter order; a change to either side must keep them
      // aligned.
      Object[] objectArray = MemberLookup.args(feedbackSession, contextHolder, true, null, l2, string, map);
      Method method = MemberLookup.findMethod(-3643837299167476844L, l);
      CompletableFuture completableFuture;
      try {
        completableFuture = (CompletableFuture)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return completableFuture;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Returns a new, uncompleted future at once. The real work runs later on the Swing event thread.
   */
  private static CompletableFuture sendAsync(FeedbackSession feedbackSession, ContextHolder contextHolder, boolean bl, @Nullable String string, @NotNull @NlsSafe long l, @NotNull @NlsSafe String string2, Map map) {
    try {
      try {
        // The string check only runs when l is positive; for zero or negative l a null string2 is
        // not rejected here.
        if (l > 0L && string2 == null) {
          Object[] objectArray = MemberLookup.args(6);
          Method method = MemberLookup.findMethod(6884197466838321630L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      // In this class the future is only handed to a ResultCallback inside the event-thread task,
      // so anything that completes it does so through that callback.
      CompletableFuture completableFuture = new CompletableFuture();
      // invokeLater runs the task on the event dispatch thread, so the proxy and dialog work
      // happen there regardless of which thread called sendAsync.
      SwingUtilities.invokeLater(() -> {
        try {
          long key = 66425020076809L;
          long key2 = key ^ 0x279869ea30b7L;
          long key3 = key ^ 0x2af79fec9cf9L;
          long key4 = key ^ 0x12bfbb76b301L;
          // A fresh ProxyClient is built for each send, wrapping this session and context holder.
          ProxyClient proxyClient = new ProxyClient(feedbackSession, contextHolder);
          // The callback is registered on the proxy before the second call starts the exchange, so
          // a result produced during that call already has somewhere to go.
          Object[] lambdaArgs = MemberLookup.args(key3, new ResultCallback(completableFuture, key2));
          Method lambdaMethod = MemberLookup.findMethod(-3276070709213376965L, key);
          try {
            lambdaMethod.invoke((Object)proxyClient, lambdaArgs);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          // The call passes the proxy, flag, optional string, a derived long and the required
          // string. Callers choose between a first send (true with a null string) and a follow-up
          // (false with a value).
          Object[] lambdaArgs2 = MemberLookup.args(proxyClient, bl, string, key4, string2);
          Method lambdaMethod2 = MemberLookup.findMethod(-3361265664292104676L, key);
          try {
            lambdaMethod2.invoke(null, lambdaArgs2);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        catch (Throwable throwable) {
          // A throwable here is rethrown on the event thread rather than stored in the future. The
          // future stays incomplete unless the callback completes it.
          throw ConsentDialogs.rethrow(throwable);
        }
      });
      // The caller gets the future before the event-thread task has run.
      return completableFuture;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Reads the version name from the application info's shadow instance; it is only a direct
   * pass-through with no lookup.
   */
  @NlsSafe
  private static String getVersionName() {
    return ApplicationInfoImpl.getShadowInstance().getVersionName();
  }

  /**
   * Decides from a FeedbackResult whether consent is still needed, returning true whenever the
   * result, an intermediate value or the final string is null. Otherwise it returns the Boolean
   * from a call on the result with a derived long.
   */
  private static boolean isConsentRequired(long l, FeedbackResult feedbackResult) {
    try {
      long l2 = l ^ 0x67b94f95bf99L;
      // When the build flag reports a bypass, the invoked reads on the result are skipped and the
      // result object itself travels down the later steps.
      boolean isTest = BuildFlags.isBypassed();
      Object object = feedbackResult;
      if (!isTest) {
        // A missing result counts as needing consent rather than as an error.
        if (object == null) {
          return true;
        }
        Object[] objectArray = MemberLookup.noArgs();
        // The same Method constant is invoked on the result here and again below for positive l,
        // so the second call replaces this value with a fresh one.
        Method method = MemberLookup.findMethod(-5868061087221054771L, l);
        try {
          object = method.invoke(feedbackResult, objectArray);
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      Object result = feedbackResult;
      // With a zero key the state is not read and the result itself is taken as the answer.
      boolean skipCheck = false;
      // For a negative l this block is skipped entirely, and the value from the first call goes
      // straight to the String step below.
      if (l >= 0L) {
        if (!isTest) {
          if (object == null) {
            return true;
          }
          if (l <= 0L) {
            skipCheck = true;
          }
          else {
            Object[] objectArray = MemberLookup.noArgs();
            Method method = MemberLookup.findMethod(-5868061087221054771L, l);
            try {
              object = method.invoke(feedbackResult, objectArray);
            }
            catch (InvocationTargetException invocationTargetException) {
              throw invocationTargetException.getTargetException();
            }
          }
        }
        if (!skipCheck) {
          // The value read from the result is expected to be a ConsentState; a different type
          // fails this cast with a ClassCastException, which rethrow passes on.
          ConsentState consentState = (ConsentState)object;
          Object[] objectArray = MemberLookup.noArgs();
          Method method = MemberLookup.findMethod(-5938543387932383530L, l);
          try {
            object = method.invoke(consentState, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      if (!skipCheck) {
        String string = (String)object;
        // A null string from the state also means consent is needed, just like a null result or a
        // null state.
        if (string == null) {
          return true;
        }
        // The final answer comes from the result, not from the state, and it receives the derived
        // long rather than l.
        Object[] objectArray = MemberLookup.args(l2);
        Method method = MemberLookup.findMethod(-5868037985815114356L, l);
        try {
          result = method.invoke(feedbackResult, objectArray);
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      // Unboxing the answer throws a NullPointerException if the invoked call returned null.
      boolean condition = (Boolean)result;
      return condition;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Takes the first component of the consents that ConsentOptions returns, as a List, and pulls
   * its first element through an iterator. It returns null when the Boolean check on the iterator
   * comes back false.
   */
  @Nullable
  static Consent getEapConsent(long l) {
    try {
      boolean bl = BuildFlags.isBypassed();
      // getFirst() suggests the consents arrive as a pair; only its first part is used here, and
      // the cast assumes it is a List.
      List list = (List)ConsentOptions.getInstance().getConsents(ConsentOptions.condEvviTraConsent()).getFirst();
      Object[] objectArray = MemberLookup.noArgs();
      // The iterator is obtained by an invoked no-argument call on the list, so the Method found
      // must apply to the list's runtime class.
      Method method = MemberLookup.findMethod(1399515773249453214L, l);
      Iterator iterator;
      try {
        iterator = (Iterator)method.invoke(list, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      Object object = iterator;
      if (!(l > 0L && bl)) {
        if (l > 0L) {
          Object[] objectArray2 = MemberLookup.noArgs();
          Method method2 = MemberLookup.findMethod(1392359766555919742L, l);
          try {
            object = method2.invoke(object, objectArray2);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        // The Boolean from the iterator decides the outcome: false means an empty list and yields
        // null; true leads to the second call below.
        boolean hasNext = (Boolean)object;
        if (!hasNext) {
          return null;
        }
        Object[] objectArray3 = MemberLookup.noArgs();
        // This second call is made on the iterator, and its result is what the method returns cast
        // to Consent, so only one element is ever taken.
        Method method3 = MemberLookup.findMethod(1392391984106414355L, l);
        try {
          object = method3.invoke(iterator, objectArray3);
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      return (Consent)object;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Checks the string (code 7), wraps the session and a static ContextHolder field in a new
   * ProxyClient, and builds a DialogWrapper from that proxy, the context, the string and a derived
   * long.
   */
  private static DialogWrapper createFeedbackDialog(FeedbackSession feedbackSession, long l, @NotNull @NlsSafe FeedbackContext feedbackContext, @NotNull @NlsSafe String string) {
    try {
      long l2 = l ^ 0x2aac173171c8L;
      try {
        if (string == null) {
          Object[] objectArray = MemberLookup.args(7);
          Method method = MemberLookup.findMethod(2827344033065185643L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      // The static field is cast to ContextHolder, so a value of another type fails here before
      // any dialog exists.
      Object[] objectArray = MemberLookup.args(new ProxyClient(feedbackSession, (ContextHolder)MemberLookup.findField(2656928350976018825L, l).get(null)), feedbackContext, string, l2);
      Method method = MemberLookup.findMethod(2827539371995558484L, l);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return dialogWrapper;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Builds a DialogWrapper for a pending event by handing a Supplier of a new EapDialog, plus the
   * split derived long, to a method whose parameters match buildDialog's.
   */
  private static DialogWrapper createDialog(PendingEvent pendingEvent, FeedbackContext feedbackContext, @NotNull @NlsSafe String string, long l) {
    try {
      long l2 = l ^ 0x2ba9741e7a13L;
      int n = (int)(l2 >>> 48);
      int n2 = (int)(l2 << 16 >>> 32);
      int n3 = (int)(l2 << 48 >>> 48);
      boolean bl = BuildFlags.isBypassed();
      // A null string is reported (code 8) only when the bypass flag is off. With the bypass on,
      // the null reaches the Supplier and the builder unchanged.
      if (!bl && string == null) {
        try {
          Object[] objectArray = MemberLookup.args(8);
          Method method = MemberLookup.findMethod(6265796564461732003L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        catch (IllegalArgumentException illegalArgumentException) {
          throw ConsentDialogs.unwrap(illegalArgumentException);
        }
      }
      // The Supplier creates a new EapDialog on every get() call, and that dialog captures the
      // event, context and string by reference at the time of that call.
      Object[] objectArray = MemberLookup.args(string, (Supplier<DialogWrapper>)() -> new EapDialog(pendingEvent, feedbackContext, string, 0x37958a99019fL ^ 0x5b65b6cff9eeL), (char)n, n2, (char)n3);
      Method method = MemberLookup.findMethod(6266660310755730029L, l);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return dialogWrapper;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Builds a DialogWrapper for a Consent the same way createDialog does for events, except that
   * the Supplier creates a ConsentDialog from the string and the consent. The null string code
   * here is 9.
   */
  private static DialogWrapper createConsentDialog(@NotNull @NlsSafe String string, long l, Consent consent) {
    try {
      long l2 = l ^ 0x5700acbdab3bL;
      int n = (int)(l2 >>> 48);
      int n2 = (int)(l2 << 16 >>> 32);
      int n3 = (int)(l2 << 48 >>> 48);
      boolean bl = BuildFlags.isBypassed();
      if (!bl && string == null) {
        try {
          Object[] objectArray = MemberLookup.args(9);
          Method method = MemberLookup.findMethod(-8656788821293592181L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
        catch (IllegalArgumentException illegalArgumentException) {
          throw ConsentDialogs.unwrap(illegalArgumentException);
        }
      }
      // Splitting the derived long into char, int and char lets buildDialog rebuild it exactly, as
      // shown for showFeedbackDialog.
      Object[] objectArray = MemberLookup.args(string, (Supplier<DialogWrapper>)() -> new ConsentDialog(string, consent, 0x751f34b2cb07L ^ 0x772973f444d6L), (char)n, n2, (char)n3);
      Method method = MemberLookup.findMethod(-8655959232610192571L, l);
      DialogWrapper dialogWrapper;
      try {
        dialogWrapper = (DialogWrapper)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return dialogWrapper;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Rebuilds l from its three parts, requires the string (code 10) and, unless bypassed, the
   * supplier (code 11). It then obtains the dialog, fixes its size, colours, resizability and
   * title, and attaches a close listener.
   */
  private static DialogWrapper buildDialog(@NotNull @NlsSafe String string, @NotNull Supplier supplier, char c, int n, char c2) {
    try {
      // This uses the same layout as in showFeedbackDialog: c in bits 48 to 63, n in bits 16 to 47
      // and c2 in bits 0 to 15.
      long l = (long)c << 48 | (long)n << 32 >>> 16 | (long)c2 << 48 >>> 48;
      boolean bl = BuildFlags.isBypassed();
      try {
        if (string == null) {
          Object[] objectArray = MemberLookup.args(10);
          Method method = MemberLookup.findMethod(3235765338327268016L, l);
          try {
            method.invoke(null, objectArray);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw ConsentDialogs.unwrap(illegalArgumentException);
      }
      Object object = supplier;
      // When bypassed, no get() call is made and the supplier object itself is cast to
      // DialogWrapper below.
      if (!bl) {
        if (object == null) {
          try {
            Object[] objectArray = MemberLookup.args(11);
            Method method = MemberLookup.findMethod(3235765338327268016L, l);
            try {
              method.invoke(null, objectArray);
            }
            catch (InvocationTargetException invocationTargetException) {
              throw invocationTargetException.getTargetException();
            }
          }
          catch (IllegalArgumentException illegalArgumentException) {
            throw ConsentDialogs.unwrap(illegalArgumentException);
          }
        }
        Object[] objectArray2 = MemberLookup.noArgs();
        // A no-argument call on the supplier with the same shape as Supplier.get(); this is where
        // the concrete dialog is actually constructed.
        Method method2 = MemberLookup.findMethod(3418331180485401270L, l);
        try {
          object = method2.invoke(supplier, objectArray2);
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
      }
      DialogWrapper dialogWrapper = (DialogWrapper)object;
      // The size is fixed at 600 by 500 pixels, and together with setResizable(false) below the
      // user cannot change it.
      dialogWrapper.setSize(600, 500);
      // Both the content panel and the root pane get the theme background from JBColor, so no area
      // of a different colour shows between them after a theme switch.
      dialogWrapper.getContentPanel().setBackground(JBColor.background());
      dialogWrapper.getRootPane().setBackground(JBColor.background());
      dialogWrapper.setResizable(false);
      // The title text comes from IdeBundle, with the bundle key decoded from the string table and
      // the caller's string as the message argument. Only the low 32 bits of l reach decodeString.
      dialogWrapper.setTitle(IdeBundle.message(ConsentDialogs.decodeString(-884329290 + -(char) -17268, -884460360 - -(char) -1142, (int)l), string));
      // The window must already exist when this line runs, since the listener is attached to
      // getWindow() directly.
      dialogWrapper.getWindow().addWindowListener(new DialogCloseListener(dialogWrapper));
      return dialogWrapper;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Waits for a FeedbackRequest's result by invoking a method on it with a timeout of 30000
   * milliseconds, that is 30 seconds, and casts what comes back to FeedbackResult.
   */
  private static FeedbackResult awaitResult(FeedbackRequest feedbackRequest) {
    try {
      long l = 84675696304114L;
      // The long and TimeUnit pair has the same shape as Future.get(long, TimeUnit); any timeout
      // or interrupt exception passes through rethrow unchecked.
      Object[] objectArray = MemberLookup.args(30000L, TimeUnit.MILLISECONDS);
      Method method = MemberLookup.findMethod(-7014614248248368138L, l);
      Object object;
      try {
        object = method.invoke((Object)feedbackRequest, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return (FeedbackResult)object;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Given a FeedbackResult, either starts a follow-up send when consent is judged required or
   * wraps the result as it is. It returns a CompletionStage in both cases.
   */
  private static CompletionStage sendWithConsent(FeedbackSession feedbackSession, ContextHolder contextHolder, String string, Map map, FeedbackResult feedbackResult) {
    try {
      long l = 40469640986449L;
      long l2 = l ^ 0x3401fc6d9390L;
      long l3 = l ^ 0x6cd108d46288L;
      boolean bl = BuildFlags.isBypassed();
      // With the bypass flag on, the consent check is skipped and the result is always wrapped
      // directly.
      if (!bl) {
        Object[] objectArray = MemberLookup.args(l2, feedbackResult);
        Method method = MemberLookup.findMethod(4395937214431066293L, l);
        boolean bl2;
        try {
          bl2 = (Boolean)method.invoke(null, objectArray);
        }
        catch (InvocationTargetException invocationTargetException) {
          throw invocationTargetException.getTargetException();
        }
        // The Boolean comes from a call shaped like isConsentRequired(long, FeedbackResult); true
        // sends again using a value taken from the result.
        if (bl2) {
          Object[] objectArray2 = MemberLookup.noArgs();
          Method method2 = MemberLookup.findMethod(4395811451706629712L, l);
          Object object;
          try {
            object = method2.invoke((Object)feedbackResult, objectArray2);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          Object object2 = object;
          // The follow-up passes false for the flag and the value read from the result as the
          // optional string, in sendAsync's parameter order; the first send passed true and null
          // instead.
          Object[] objectArray3 = MemberLookup.args(feedbackSession, contextHolder, false, object2, l3, string, map);
          Method method3 = MemberLookup.findMethod(4395905518612919291L, l);
          CompletableFuture completableFuture;
          try {
            completableFuture = (CompletableFuture)method3.invoke(null, objectArray3);
          }
          catch (InvocationTargetException invocationTargetException) {
            throw invocationTargetException.getTargetException();
          }
          return completableFuture;
        }
      }
      // A single-argument call with the same shape as CompletableFuture.completedFuture. The stage
      // it returns already holds the result.
      Object[] objectArray = MemberLookup.args(feedbackResult);
      Method method = MemberLookup.findMethod(4404178187943713800L, l);
      CompletableFuture completableFuture;
      try {
        completableFuture = (CompletableFuture)method.invoke(null, objectArray);
      }
      catch (InvocationTargetException invocationTargetException) {
        throw invocationTargetException.getTargetException();
      }
      return completableFuture;
    }
    catch (Throwable throwable) {
      throw ConsentDialogs.rethrow(throwable);
    }
  }

  /**
   * Builds an error message from a decoded format string and three decoded parts chosen by the
   * code n, then always throws it as an IllegalArgumentException; it never returns normally.
   */
  private static void throwFormattedError(int n) {
    long l = 11489026774558L;
    // When the flag is off, elements 0 and 2 stay null, so String.format renders any %s
    // placeholder for them as null; only element 1 is always filled.
    boolean bl = BuildFlags.isEnabled();
    String string = ConsentDialogs.decodeString(-10747740 - -16350, 10747740 - 17867, (int)l);
    Object[] objectArray = new Object[3];
    if (bl) {
      switch (n) {
        case 11: {
          // Code 11 selects its own first part; every other code shares the default one.
          objectArray[0] = ConsentDialogs.decodeString(-10747740 - -16348, -10747740 - -18854, (int)l);
          break;
        }
        default: {
          objectArray[0] = ConsentDialogs.decodeString(-10747740 - -16349, 10747740 - 5961, (int)l);
        }
      }
    }
    // The middle part is the same for every code.
    objectArray[1] = ConsentDialogs.decodeString(-10747740 - -16355, 10747740 - 2867, (int)l);
    if (bl) {
      switch (n) {
        case 1: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16353, 10747740 - 31522, (int)l);
          break;
        }
        case 2: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16352, -10747740 - -30990, (int)l);
          break;
        }
        case 3: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16359, 10747740 - 28671, (int)l);
          break;
        }
        case 4: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16358, -10747740 - -14234, (int)l);
          break;
        }
        case 5: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16357, -10747740 - -13905, (int)l);
          break;
        }
        case 6: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16356, 10747740 - 14032, (int)l);
          break;
        }
        // Codes 7 and 8 share a message, and so do 10 and 11 below. Code 0 and any code above 11
        // fall to the default.
        case 7: 
        case 8: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16363, -10747740 - -21646, (int)l);
          break;
        }
        case 9: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16362, 10747740 - 4833, (int)l);
          break;
        }
        case 10: 
        case 11: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16361, 10747740 - 5451, (int)l);
          break;
        }
        default: {
          objectArray[2] = ConsentDialogs.decodeString(-10747740 - -16354, 10747740 - 18171, (int)l);
        }
      }
    }
    // The format string must have placeholders matching the three elements. Extra placeholders
    // would make String.format throw an exception of its own instead of this one.
    String string2 = String.format(string, objectArray);
    IllegalArgumentException illegalArgumentException = new IllegalArgumentException(string2);
    throw illegalArgumentException;
  }

  /**
   * Returns the exception unchanged; the catch blocks route through it so every null check ends
   * with the same throw statement.
   */
  private static IllegalArgumentException unwrap(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  /**
   * Returns the cached text for a table slot, decoding it on first use. n and n3 pick the slot,
   * and n2 with n3 seed two running keys, one for even-indexed characters and one for odd-indexed
   * ones.
   */
  private static String decodeString(int n, int n2, int n3) {
    // The slot index is n ^ n3 ^ 0x569d, masked to 16 bits. It must fall in 0 to 14, since both
    // arrays have 15 slots; anything larger throws ArrayIndexOutOfBoundsException.
    int n4 = (n ^ n3 ^ 0x569d) & 0xFFFF;
    // Only the first request for a slot decodes it; later calls with the same index return the
    // cached string even if n2 differs.
    if (ConsentDialogs.stringCache[n4] == null) {
      char[] cArray = ConsentDialogs.strings[n4].toCharArray();
      int n5;
      // The low byte of the entry's first, still encoded, character selects an offset from this
      // 256-way table, and 255 falls to the default. An empty entry would fail here on cArray[0].
      switch (cArray[0] & 0xFF) {
        case 0: {
          n5 = 245;
          break;
        }
        case 1: {
          n5 = 174;
          break;
        }
        case 2: {
          n5 = 196;
          break;
        }
        case 3: {
          n5 = 94;
          break;
        }
        case 4: {
          n5 = 173;
          break;
        }
        case 5: {
          n5 = 239;
          break;
        }
        case 6: {
          n5 = 212;
          break;
        }
        case 7: {
          n5 = 240;
          break;
        }
        case 8: {
          n5 = 30;
          break;
        }
        case 9: {
          n5 = 32;
          break;
        }
        case 10: {
          n5 = 198;
          break;
        }
        case 11: {
          n5 = 229;
          break;
        }
        case 12: {
          n5 = 16;
          break;
        }
        case 13: {
          n5 = 142;
          break;
        }
        case 14: {
          n5 = 17;
          break;
        }
        case 15: {
          n5 = 221;
          break;
        }
        case 16: {
          n5 = 189;
          break;
        }
        case 17: {
          n5 = 96;
          break;
        }
        case 18: {
          n5 = 171;
          break;
        }
        case 19: {
          n5 = 202;
          break;
        }
        case 20: {
          n5 = 20;
          break;
        }
        case 21: {
          n5 = 190;
          break;
        }
        case 22: {
          n5 = 236;
          break;
        }
        case 23: {
          n5 = 208;
          break;
        }
        case 24: {
          n5 = 91;
          break;
        }
        case 25: {
          n5 = 72;
          break;
        }
        case 26: {
          n5 = 48;
          break;
        }
        case 27: {
          n5 = 118;
          break;
        }
        case 28: {
          n5 = 178;
          break;
        }
        case 29: {
          n5 = 87;
          break;
        }
        case 30: {
          n5 = 211;
          break;
        }
        case 31: {
          n5 = 103;
          break;
        }
        case 32: {
          n5 = 141;
          break;
        }
        case 33: {
          n5 = 82;
          break;
        }
        case 34: {
          n5 = 40;
          break;
        }
        case 35: {
          n5 = 44;
          break;
        }
        case 36: {
          n5 = 154;
          break;
        }
        case 37: {
          n5 = 117;
          break;
        }
        case 38: {
          n5 = 217;
          break;
        }
        case 39: {
          n5 = 243;
          break;
        }
        case 40: {
          n5 = 184;
          break;
        }
        case 41: {
          n5 = 182;
          break;
        }
        case 42: {
          n5 = 37;
          break;
        }
        case 43: {
          n5 = 160;
          break;
        }
        case 44: {
          n5 = 47;
          break;
        }
        case 45: {
          n5 = 26;
          break;
        }
        case 46: {
          n5 = 110;
          break;
        }
        case 47: {
          n5 = 176;
          break;
        }
        case 48: {
          n5 = 175;
          break;
        }
        case 49: {
          n5 = 170;
          break;
        }
        case 50: {
          n5 = 226;
          break;
        }
        case 51: {
          n5 = 24;
          break;
        }
        case 52: {
          n5 = 235;
          break;
        }
        case 53: {
          n5 = 213;
          break;
        }
        case 54: {
          n5 = 74;
          break;
        }
        case 55: {
          n5 = 104;
          break;
        }
        case 56: {
          n5 = 42;
          break;
        }
        case 57: {
          n5 = 121;
          break;
        }
        case 58: {
          n5 = 246;
          break;
        }
        case 59: {
          n5 = 0;
          break;
        }
        case 60: {
          n5 = 119;
          break;
        }
        case 61: {
          n5 = 250;
          break;
        }
        case 62: {
          n5 = 144;
          break;
        }
        case 63: {
          n5 = 6;
          break;
        }
        case 64: {
          n5 = 28;
          break;
        }
        case 65: {
          n5 = 146;
          break;
        }
        case 66: {
          n5 = 22;
          break;
        }
        case 67: {
          n5 = 169;
          break;
        }
        case 68: {
          n5 = 134;
          break;
        }
        case 69: {
          n5 = 148;
          break;
        }
        case 70: {
          n5 = 180;
          break;
        }
        case 71: {
          n5 = 251;
          break;
        }
        case 72: {
          n5 = 163;
          break;
        }
        case 73: {
          n5 = 2;
          break;
        }
        case 74: {
          n5 = 230;
          break;
        }
        case 75: {
          n5 = 168;
          break;
        }
        case 76: {
          n5 = 8;
          break;
        }
        case 77: {
          n5 = 255;
          break;
        }
        case 78: {
          n5 = 153;
          break;
        }
        case 79: {
          n5 = 227;
          break;
        }
        case 80: {
          n5 = 166;
          break;
        }
        case 81: {
          n5 = 14;
          break;
        }
        case 82: {
          n5 = 34;
          break;
        }
        case 83: {
          n5 = 109;
          break;
        }
        case 84: {
          n5 = 150;
          break;
        }
        case 85: {
          n5 = 209;
          break;
        }
        case 86: {
          n5 = 244;
          break;
        }
        case 87: {
          n5 = 248;
          break;
        }
        case 88: {
          n5 = 113;
          break;
        }
        case 89: {
          n5 = 41;
          break;
        }
        case 90: {
          n5 = 199;
          break;
        }
        case 91: {
          n5 = 252;
          break;
        }
        case 92: {
          n5 = 23;
          break;
        }
        case 93: {
          n5 = 197;
          break;
        }
        case 94: {
          n5 = 108;
          break;
        }
        case 95: {
          n5 = 200;
          break;
        }
        case 96: {
          n5 = 179;
          break;
        }
        case 97: {
          n5 = 77;
          break;
        }
        case 98: {
          n5 = 232;
          break;
        }
        case 99: {
          n5 = 139;
          break;
        }
        case 100: {
          n5 = 115;
          break;
        }
        case 101: {
          n5 = 59;
          break;
        }
        case 102: {
          n5 = 151;
          break;
        }
        case 103: {
          n5 = 188;
          break;
        }
        case 104: {
          n5 = 75;
          break;
        }
        case 105: {
          n5 = 186;
          break;
        }
        case 106: {
          n5 = 45;
          break;
        }
        case 107: {
          n5 = 52;
          break;
        }
        case 108: {
          n5 = 83;
          break;
        }
        case 109: {
          n5 = 143;
          break;
        }
        case 110: {
          n5 = 156;
          break;
        }
        case 111: {
          n5 = 165;
          break;
        }
        case 112: {
          n5 = 238;
          break;
        }
        case 113: {
          n5 = 101;
          break;
        }
        case 114: {
          n5 = 219;
          break;
        }
        case 115: {
          n5 = 131;
          break;
        }
        case 116: {
          n5 = 123;
          break;
        }
        case 117: {
          n5 = 132;
          break;
        }
        case 118: {
          n5 = 206;
          break;
        }
        case 119: {
          n5 = 137;
          break;
        }
        case 120: {
          n5 = 31;
          break;
        }
        case 121: {
          n5 = 11;
          break;
        }
        case 122: {
          n5 = 88;
          break;
        }
        case 123: {
          n5 = 64;
          break;
        }
        case 124: {
          n5 = 12;
          break;
        }
        case 125: {
          n5 = 85;
          break;
        }
        case 126: {
          n5 = 114;
          break;
        }
        case 127: {
          n5 = 4;
          break;
        }
        case 128: {
          n5 = 130;
          break;
        }
        case 129: {
          n5 = 192;
          break;
        }
        case 130: {
          n5 = 95;
          break;
        }
        case 131: {
          n5 = 111;
          break;
        }
        case 132: {
          n5 = 145;
          break;
        }
        case 133: {
          n5 = 43;
          break;
        }
        case 134: {
          n5 = 107;
          break;
        }
        case 135: {
          n5 = 201;
          break;
        }
        case 136: {
          n5 = 66;
          break;
        }
        case 137: {
          n5 = 78;
          break;
        }
        case 138: {
          n5 = 225;
          break;
        }
        case 139: {
          n5 = 13;
          break;
        }
        case 140: {
          n5 = 21;
          break;
        }
        case 141: {
          n5 = 80;
          break;
        }
        case 142: {
          n5 = 247;
          break;
        }
        case 143: {
          n5 = 135;
          break;
        }
        case 144: {
          n5 = 172;
          break;
        }
        case 145: {
          n5 = 53;
          break;
        }
        case 146: {
          n5 = 126;
          break;
        }
        case 147: {
          n5 = 25;
          break;
        }
        case 148: {
          n5 = 49;
          break;
        }
        case 149: {
          n5 = 3;
          break;
        }
        case 150: {
          n5 = 216;
          break;
        }
        case 151: {
          n5 = 223;
          break;
        }
        case 152: {
          n5 = 89;
          break;
        }
        case 153: {
          n5 = 128;
          break;
        }
        case 154: {
          n5 = 249;
          break;
        }
        case 155: {
          n5 = 129;
          break;
        }
        case 156: {
          n5 = 155;
          break;
        }
        case 157: {
          n5 = 54;
          break;
        }
        case 158: {
          n5 = 185;
          break;
        }
        case 159: {
          n5 = 204;
          break;
        }
        case 160: {
          n5 = 224;
          break;
        }
        case 161: {
          n5 = 231;
          break;
        }
        case 162: {
          n5 = 1;
          break;
        }
        case 163: {
          n5 = 29;
          break;
        }
        case 164: {
          n5 = 56;
          break;
        }
        case 165: {
          n5 = 215;
          break;
        }
        case 166: {
          n5 = 254;
          break;
        }
        case 167: {
          n5 = 136;
          break;
        }
        case 168: {
          n5 = 62;
          break;
        }
        case 169: {
          n5 = 92;
          break;
        }
        case 170: {
          n5 = 164;
          break;
        }
        case 171: {
          n5 = 65;
          break;
        }
        case 172: {
          n5 = 220;
          break;
        }
        case 173: {
          n5 = 127;
          break;
        }
        case 174: {
          n5 = 33;
          break;
        }
        case 175: {
          n5 = 98;
          break;
        }
        case 176: {
          n5 = 97;
          break;
        }
        case 177: {
          n5 = 79;
          break;
        }
        case 178: {
          n5 = 183;
          break;
        }
        case 179: {
          n5 = 157;
          break;
        }
        case 180: {
          n5 = 242;
          break;
        }
        case 181: {
          n5 = 19;
          break;
        }
        case 182: {
          n5 = 195;
          break;
        }
        case 183: {
          n5 = 187;
          break;
        }
        case 184: {
          n5 = 86;
          break;
        }
        case 185: {
          n5 = 81;
          break;
        }
        case 186: {
          n5 = 237;
          break;
        }
        case 187: {
          n5 = 207;
          break;
        }
        case 188: {
          n5 = 140;
          break;
        }
        case 189: {
          n5 = 191;
          break;
        }
        case 190: {
          n5 = 50;
          break;
        }
        case 191: {
          n5 = 76;
          break;
        }
        case 192: {
          n5 = 158;
          break;
        }
        case 193: {
          n5 = 177;
          break;
        }
        case 194: {
          n5 = 214;
          break;
        }
        case 195: {
          n5 = 9;
          break;
        }
        case 196: {
          n5 = 5;
          break;
        }
        case 197: {
          n5 = 159;
          break;
        }
        case 198: {
          n5 = 147;
          break;
        }
        case 199: {
          n5 = 51;
          break;
        }
        case 200: {
          n5 = 67;
          break;
        }
        case 201: {
          n5 = 253;
          break;
        }
        case 202: {
          n5 = 133;
          break;
        }
        case 203: {
          n5 = 205;
          break;
        }
        case 204: {
          n5 = 68;
          break;
        }
        case 205: {
          n5 = 35;
          break;
        }
        case 206: {
          n5 = 222;
          break;
        }
        case 207: {
          n5 = 46;
          break;
        }
        case 208: {
          n5 = 181;
          break;
        }
        case 209: {
          n5 = 73;
          break;
        }
        case 210: {
          n5 = 93;
          break;
        }
        case 211: {
          n5 = 58;
          break;
        }
        case 212: {
          n5 = 15;
          break;
        }
        case 213: {
          n5 = 162;
          break;
        }
        case 214: {
          n5 = 36;
          break;
        }
        case 215: {
          n5 = 18;
          break;
        }
        case 216: {
          n5 = 7;
          break;
        }
        case 217: {
          n5 = 120;
          break;
        }
        case 218: {
          n5 = 57;
          break;
        }
        case 219: {
          n5 = 100;
          break;
        }
        case 220: {
          n5 = 10;
          break;
        }
        case 221: {
          n5 = 149;
          break;
        }
        case 222: {
          n5 = 194;
          break;
        }
        case 223: {
          n5 = 84;
          break;
        }
        case 224: {
          n5 = 228;
          break;
        }
        case 225: {
          n5 = 241;
          break;
        }
        case 226: {
          n5 = 106;
          break;
        }
        case 227: {
          n5 = 102;
          break;
        }
        case 228: {
          n5 = 161;
          break;
        }
        case 229: {
          n5 = 70;
          break;
        }
        case 230: {
          n5 = 61;
          break;
        }
        case 231: {
          n5 = 234;
          break;
        }
        case 232: {
          n5 = 125;
          break;
        }
        case 233: {
          n5 = 138;
          break;
        }
        case 234: {
          n5 = 38;
          break;
        }
        case 235: {
          n5 = 71;
          break;
        }
        case 236: {
          n5 = 27;
          break;
        }
        case 237: {
          n5 = 90;
          break;
        }
        case 238: {
          n5 = 116;
          break;
        }
        case 239: {
          n5 = 105;
          break;
        }
        case 240: {
          n5 = 218;
          break;
        }
        case 241: {
          n5 = 55;
          break;
        }
        case 242: {
          n5 = 122;
          break;
        }
        case 243: {
          n5 = 60;
          break;
        }
        case 244: {
          n5 = 210;
          break;
        }
        case 245: {
          n5 = 39;
          break;
        }
        case 246: {
          n5 = 167;
          break;
        }
        case 247: {
          n5 = 203;
          break;
        }
        case 248: {
          n5 = 152;
          break;
        }
        case 249: {
          n5 = 99;
          break;
        }
        case 250: {
          n5 = 124;
          break;
        }
        case 251: {
          n5 = 63;
          break;
        }
        case 252: {
          n5 = 112;
          break;
        }
        case 253: {
          n5 = 193;
          break;
        }
        case 254: {
          n5 = 233;
          break;
        }
        default: {
          n5 = 69;
        }
      }
      // The seed mixes n2 with n3; its low byte feeds the even key and its second byte feeds the
      // odd key.
      int n6 = n2 ^ n3;
      // Subtracting the offset can go below zero, so 256 is added to wrap it back into 0 to 255.
      // For example, a low byte of 16 and an offset of 32 give -16, which becomes 240.
      int n7 = (n6 & 0xFF) - n5;
      if (n7 < 0) {
        n7 += 256;
      }
      int n8 = ((n6 & 0xFFFF) >>> 8) - n5;
      if (n8 < 0) {
        n8 += 256;
      }
      // The first character is decoded too, even though its encoded form already chose the offset
      // above.
      for (int i = 0; i < cArray.length; ++i) {
        if (i % 2 == 0) {
          cArray[i] = (char)(cArray[i] ^ n7);
          // The key is rotated and mixed with the character just decoded, then kept to 8 bits.
          // With a key of 240 the shifts give 30 and 7680, their OR is 7710, and after the XOR the
          // mask leaves 30 XOR the character's low byte. Each key therefore depends on every
          // earlier decoded character of its parity.
          n7 = ((n7 >>> 3 | n7 << 5) ^ cArray[i]) & 0xFF;
          continue;
        }
        cArray[i] = (char)(cArray[i] ^ n8);
        n8 = ((n8 >>> 3 | n8 << 5) ^ cArray[i]) & 0xFF;
      }
      // The decoded result is interned and stored, so later calls return this same instance.
      ConsentDialogs.stringCache[n4] = new String(cArray).intern();
    }
    return ConsentDialogs.stringCache[n4];
  }

  // Throws any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked because of erasure and never fails at run time, so the original
    // throwable, checked or not, propagates as is.
    throw (T)thrown;
  }
}
