/*
 * Acts as a client over a feedback session: each public method joins its char, int and char key
 * parts into one 48-bit long, uses MemberLookup to resolve fields and methods from numeric ids
 * plus that key, and calls them reflectively. Every reflective call unwraps
 * InvocationTargetException so the callee's own exception surfaces, and every method funnels any
 * Throwable through rethrow so checked exceptions escape undeclared. initialize builds a
 * PendingRequest, wraps it in a ClientWrapper kept in a field, registers two values on it and only
 * then starts it. startAsync fetches a response on the application executor, then builds and shows
 * a ResponseTask on the Swing thread. Error text comes from a static string table that decode
 * decodes on first use and caches.
 */
package com.intellij.ide.consent;

import com.intellij.ide.dialogs.ConsentState;
import com.intellij.ide.remote.ContextHolder;
import com.intellij.ide.remote.FeedbackSession;
import com.intellij.ide.feedback.remote.PendingRequest;
import com.intellij.ide.feedback.remote.Response;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.markup.escape.RemoteFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every overriding method has the same shape: build or take a long key, derive per-call keys by
 * XOR, resolve members through MemberLookup, and invoke them with the derived keys split back into
 * their char, int and char parts.
 */
public final class ProxyClient implements PendingEvent {
  /**
   * Package-private and backed by an ArrayList, so insertion order is kept and duplicates are not
   * filtered.
   */
  final Collection<Listener> listeners = new ArrayList<>();
  /**
   * Same rules as the listener collection: package-private, ordered by insertion, duplicates
   * allowed.
   */
  final Collection<Event> events = new ArrayList<>();
  private final FeedbackSession service;
  /**
   * Not final and not set by the constructor, so it starts as null and can be replaced later.
   */
  private AbstractTask channel;
  private final ContextHolder context;
  /**
   * Raw entries filled by the static initializer, four slots, indexed by the slot that decode
   * computes.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded entries, parallel to the raw table; a null slot means that entry has not been
   * decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by decode().
  static {
    // Four slots; the initializer stores each decoded chunk at the next index, so the chunks
    // across both segments must number at most four.
    String[] table = new String[4];
    int index = 0;
    String packed = "";
    int packedLength = ""
        .length();
    // Length of the first chunk; every later chunk length is read from the character that directly
    // follows the previous chunk.
    char chunkLength = '*';
    int offset = -1;
    outer: while (true) {
      // The first segment uses seed 75; the second segment's seed is set separately further down.
      int seed = 75;
      offset++;
      // offset was advanced past the length character, so the chunk starts right after it.
      String chunk = packed.substring(offset, offset + chunkLength);
      // -1 marks the first segment and takes the default branch of the switch below; 0 marks the
      // second segment and ends the loop once that segment is used up.
      int mode = -1;
      while (true) {
        int currentMode = mode;
        int modeCopy = mode;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedValue = seed;
        int decoding;
        // Chooses whether the first pass tests for completion or transforms a character first; for
        // any chunk longer than one character both orders reach the same result.
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedCopy = seedValue;
            limit = limitCopy;
            // Once position reaches the chunk length every character has been transformed, so the
            // buffer is turned into a string and stored.
            if (limitCopy <= position) {
              // Interning makes equal decoded strings share one instance.
              String value = new String(buffer).intern();
              int limitAgain = limit;
              switch (currentMode) {
                case 0:
                  table[index++] = value;
                  // Skips past the stored chunk; if input remains, the character at the new offset
                  // is the next chunk's length.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // The two static arrays are assigned only here, after the last chunk of the
                  // second segment is stored, so both stay unset until the table is complete.
                  encodedStrings = table;
                  decodedStrings = new String[4];
                  break outer;
                default:
                  table[index++] = value;
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue outer;
                  }
                  // The first segment is used up: switch to the second packed source and restart
                  // its offset so the increment below lands on index 0.
                  packed = "";
                  packedLength = ""
                      .length();
                  // The second segment's first chunk has length 27.
                  chunkLength = '\u001b';
                  offset = -1;
                  break;
              }
              // Second-segment seed; mode 0 then sends its completion to the case that publishes
              // the tables.
              seed = 21;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              mode = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int keyValue = seedValue;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] targetChars = target;
            int charIndex = targetIndex;
            int keyPart = keyValue;
            char original = target[targetIndex];
            int salt;
            // The salt cycles through seven values by character position; for position 9, 9 % 7 is
            // 2, so salt is 2 and with seed 75 the character is XORed with 75 ^ 2 = 73.
            switch (position % 7) {
              case 0:
                salt = 110;
                break;
              case 1:
                salt = 14;
                break;
              case 2:
                salt = 2;
                break;
              case 3:
                salt = 31;
                break;
              case 4:
                salt = 53;
                break;
              case 5:
                salt = 3;
                break;
              default:
                salt = 23;
                break;
            }
            targetChars[charIndex] = (char) (original ^ (keyPart ^ salt));
            position++;
            // The seed is never zero in this initializer, so each pass transforms one character
            // and hands control back to the completion check.
            if (seedValue != 0) {
              decoding = 1;
              break;
            }
            keyValue = seedValue;
            target = buffer;
            targetIndex = seedValue;
          }
        }
      }
    }
  }

  public ProxyClient(FeedbackSession service, ContextHolder context) {
    this.service = service;
    this.context = context;
  }

  /**
   * Resolves a target field on this object, calls a method on it with a key derived from the
   * caller's parts, and returns the future; a null result triggers a static error call with
   * argument 0 before the null is returned.
   */
  @Override
  @NotNull
  public CompletableFuture getFuture(char keyHigh, int keyMid, char keyLow) {
    try {
      // Packs the parts as high in bits 48 to 63, mid in bits 16 to 47 and low in bits 0 to 15;
      // for high 1, mid 2 and low 3 the key is 0x0001_0000_0002_0003.
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      // A per-call XOR constant gives the callee a key different from this method's own.
      long innerKey = key ^ 0x436107eae527L;
      // Splits the derived key back into the same three parts: top 16 bits, the middle 32 bits as
      // an int, and the low 16 bits.
      int innerHigh = (int) (innerKey >>> 48);
      int innerMid = (int) (innerKey << 16 >>> 32);
      int innerLow = (int) (innerKey << 48 >>> 48);
      try {
        Object target = MemberLookup.field(8314096313043282609L, key).get(this);
        Object[] arguments = MemberLookup.args((char) innerHigh, innerMid, (char) innerLow);
        Method method = MemberLookup.method(8318064071419213148L, key);
        CompletableFuture future;
        try {
          future = (CompletableFuture) method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
          // Throws the callee's own exception rather than the reflection wrapper, so callers see
          // the real failure type.
          throw e.getTargetException();
        }
        // A char is never negative, so this test comes down to the null check alone.
        if (keyLow >= '\0' && future == null) {
          Object[] errorArguments = MemberLookup.args(0);
          Method errorMethod = MemberLookup.method(8314395251416588926L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return future;
      } catch (IllegalStateException e) {
        // unwrap returns its argument unchanged, so the same exception object is rethrown.
        throw unwrap(e);
      }
    } catch (Throwable undeclared) {
      // rethrow lets checked exceptions from the reflective calls leave a method that declares
      // none.
      throw rethrow(undeclared);
    }
  }

  /**
   * The order matters: a preparation call on this, then the factory name lookup, then the request,
   * the wrapper, two registrations and finally the start call, each step needing the earlier ones
   * to have run.
   */
  @Override
  public void initialize(char keyHigh, int keyMid, RemoteFactory factory, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long prepareKey = key ^ 0x4865aff4e868L;
      long nameKey = key ^ 0x57fe36428b45L;
      int nameHigh = (int) (nameKey >>> 48);
      int nameMid = (int) (nameKey << 16 >>> 32);
      int nameLow = (int) (nameKey << 48 >>> 48);
      long requestKey = key ^ 0x62de46e302c8L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 32);
      int requestLow = (int) (requestKey << 48 >>> 48);
      long startKey = key ^ 0x70bf2d8c6cf7L;
      // Read once so that the preparation call and the null-factory decision both see the same
      // flag value.
      int strict = BuildFlags.isStrict() ? 1 : 0;
      Object[] prepareArguments = MemberLookup.args(prepareKey);
      Method prepareMethod = MemberLookup.method(6915592402342291086L, key);
      int checked;
      try {
        // Runs before anything else touches the factory or the session; if it throws, no request
        // is created.
        prepareMethod.invoke(this, prepareArguments);
        checked = strict;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String name;
      lookup: {
        RemoteFactory source;
        int nameHighArgument;
        try {
          source = factory;
          nameHighArgument = checked;
          // With a non-negative mid part and the flag set, a null factory short-circuits to a null
          // name; for example mid 5, flag on and no factory gives name null and no name call at
          // all.
          if (keyMid >= 0) {
            if (nameHighArgument != 0) {
              if (source == null) {
                name = null;
                break lookup;
              }
              source = factory;
            }
            // For a non-negative mid part the first name argument is the derived high part; for a
            // negative mid part it stays the flag value, 0 or 1.
            nameHighArgument = (char) nameHigh;
          }
        } catch (IllegalStateException e) {
          throw unwrap(e);
        }
        Object[] nameArguments = MemberLookup.args((char) nameHighArgument, nameMid, (char) nameLow);
        Method nameMethod = MemberLookup.method(6914389599954887907L, key);
        RemoteFactory receiver = source;
        try {
          // The name comes from a method on the factory, called with the three parts derived from
          // the name key.
          name = (String) nameMethod.invoke(receiver, nameArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String factoryName = name;
      Object session = MemberLookup.field(6915824508802254377L, key).get(this);
      char requestHighChar = (char) requestHigh;
      Object contextValue = MemberLookup.field(6915904650268048864L, key).get(this);
      Object[] emptyArguments = MemberLookup.noArgs();
      Method staticMethod = MemberLookup.method(6915729717833450652L, key);
      Object staticResult;
      try {
        // A static no-argument call whose result becomes the last argument of the request.
        staticResult = staticMethod.invoke(null, emptyArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The arguments interleave the request key parts with the name, the context value and the
      // static result, in the order the request method expects.
      Object[] requestArguments = MemberLookup.args(requestHighChar, factoryName, requestMid, contextValue, (char) requestLow, staticResult);
      Method requestMethod = MemberLookup.method(6914482968575711716L, key);
      PendingRequest request;
      try {
        request = (PendingRequest) requestMethod.invoke(session, requestArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The wrapper is stored on this object and then re-read by field before each later use, so
      // every following call acts on the stored instance.
      ClientWrapper wrapper = new ClientWrapper(this, request);
      MemberLookup.field(6914518068102323232L, key).set(this, wrapper);
      Object firstChannel = MemberLookup.field(6914518068102323232L, key).get(this);
      // Reads a field of the wrapper and passes it a value taken from this object; the second
      // block below uses the same method id on another wrapper field.
      Object firstTarget = MemberLookup.field(6914302796078879962L, key).get(firstChannel);
      Object[] firstArguments = MemberLookup.args(MemberLookup.field(6915487511764821038L,
          key).get(this));
      Method firstMethod = MemberLookup.method(6914639853815318849L, key);
      try {
        firstMethod.invoke(firstTarget, firstArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondChannel = MemberLookup.field(6914518068102323232L, key).get(this);
      Object secondTarget = MemberLookup.field(6914222785880412770L, key).get(secondChannel);
      Object[] secondArguments = MemberLookup.args(MemberLookup.field(6915366656751731713L,
          key).get(this));
      Method secondMethod = MemberLookup.method(6914639853815318849L, key);
      try {
        secondMethod.invoke(secondTarget, secondArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object startChannel = MemberLookup.field(6914518068102323232L, key).get(this);
      Object[] startArguments = MemberLookup.args(startKey);
      Method startMethod = MemberLookup.method(6914699588770670152L, key);
      try {
        // Start comes last so both registrations are already in place when the wrapper begins.
        startMethod.invoke(startChannel, startArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void startAsync(boolean enabled, @Nullable long key, @Nullable String text) {
    try {
      // This synchronous call finishes before anything is scheduled; if it throws, no background
      // work is submitted.
      Object[] arguments = MemberLookup.args(key ^ 0x7a141c94bb44L);
      Method method = MemberLookup.method(924694604624754082L, key);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
      // Requests a response in the background, then shows the result on the UI thread.
      Object[] taskArguments = MemberLookup.args((Runnable) () -> {
        try {
          // The lambda receives no key from its caller, so it uses a fixed key of its own for its
          // lookups.
          long lambdaKey = 54716612524297L;
          long requestKey = lambdaKey ^ 0x683b8ab235eeL;
          Object session = MemberLookup.field(-5162009334874988148L, lambdaKey).get(this);
          Object contextValue = MemberLookup.field(-5161388227362481595L, lambdaKey).get(this);
          Object[] emptyArguments = MemberLookup.noArgs();
          Method staticMethod = MemberLookup.method(-5162055453193231559L, lambdaKey);
          Object staticResult;
          try {
            staticResult = staticMethod.invoke(null, emptyArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Unlike the request in initialize, this one passes null where the factory name goes.
          Object[] requestArguments = MemberLookup.args(requestKey, null, contextValue, staticResult);
          Method requestMethod = MemberLookup.method(-5161278639875235848L, lambdaKey);
          PendingRequest request;
          try {
            request = (PendingRequest) requestMethod.invoke(session, requestArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          PendingRequest pending = request;
          // Waits at most 1000 milliseconds for the request; the result is cast to Response and
          // passed on unchanged.
          Object[] waitArguments = MemberLookup.args(1000L, TimeUnit.MILLISECONDS);
          Method waitMethod = MemberLookup.method(-5162135344102046451L, lambdaKey);
          Object waitResult;
          try {
            waitResult = waitMethod.invoke(pending, waitArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Response response = (Response) waitResult;
          // Everything that builds and shows the task runs on the Swing event thread, after the
          // background wait has returned.
          SwingUtilities.invokeLater(() -> {
            try {
              long uiKey = 86917432092987L;
              long taskKey = uiKey ^ 0x3dda8147b177L;
              long showKey = uiKey ^ 0x241258f91b60L;
              long openKey = uiKey ^ 0xa713d5964efL;
              int openHigh = (int) (openKey >>> 48);
              int openMid = (int) (openKey << 16 >>> 32);
              int openLow = (int) (openKey << 48 >>> 48);
              // Each task gets this client, a derived key, the response and the caller's enabled
              // flag and text.
              ResponseTask task = new ResponseTask(this, taskKey, response, enabled, text);
              // Two fields of the task each receive a value from this object through the same
              // method id, before the task is shown.
              Object firstTarget = MemberLookup.field(2910413253436826445L, uiKey).get(task);
              Object[] firstArguments = MemberLookup.args(MemberLookup.field(2913806891334308793L,
                  uiKey).get(this));
              Method firstMethod = MemberLookup.method(2910144369700814550L, uiKey);
              try {
                firstMethod.invoke(firstTarget, firstArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object secondTarget = MemberLookup.field(2910192122053600757L, uiKey).get(task);
              Object[] secondArguments = MemberLookup.args(MemberLookup.field(2913554049832973206L,
                  uiKey).get(this));
              Method secondMethod = MemberLookup.method(2910144369700814550L, uiKey);
              try {
                secondMethod.invoke(secondTarget, secondArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] showArguments = MemberLookup.args(showKey);
              Method showMethod = MemberLookup.method(2909777251225290711L, uiKey);
              try {
                // Show runs before open, and both run before the task is stored.
                showMethod.invoke(task, showArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] openArguments = MemberLookup.args((char) openHigh, openMid, (char) openLow);
              Method openMethod = MemberLookup.method(2909444253499397821L, uiKey);
              try {
                openMethod.invoke(task, openArguments);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // The task is stored only after every earlier call returned; if one throws, the
              // field keeps its previous value.
              MemberLookup.field(2909915939551521719L, uiKey).set(this, task);
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          });
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
      // The Runnable is handed to the application executor through a reflectively resolved method,
      // so this thread does not wait for it.
      Method executeMethod = MemberLookup.method(924599955797302319L, key);
      try {
        executeMethod.invoke(appExecutorService, taskArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Loads a task field, optionally registers two values on it, asks it whether it is finished and,
   * if not, calls a finishing method on it.
   */
  private void flush(long key) {
    try {
      long checkKey = key ^ 0x34547115e73cL;
      long finishKey = key ^ 0xfe603096cc2L;
      // When set, the null check, the two registrations and the completion check are all skipped
      // and the finish call goes straight to the loaded task.
      boolean bypass = BuildFlags.isEnabled();
      AbstractTask task;
      load: {
        IllegalStateException failure;
        try {
          task = (AbstractTask) MemberLookup.field(-5216006291017255864L, key).get(this);
          if (bypass) {
            break load;
          }
          // Without the flag, a missing task ends the method with nothing done.
          if (task == null) {
            return;
          }
        } catch (IllegalStateException e) {
          // The nested catch passes the same exception object through unwrap twice; the exception
          // that leaves is the one caught.
          try {
            throw unwrap(e);
          } catch (IllegalStateException inner) {
            failure = inner;
            throw unwrap(failure);
          }
        }
        try {
          Object firstChannel = MemberLookup.field(-5216006291017255864L, key).get(this);
          // Same pattern as initialize: two fields of the task each get a value from this object
          // through one shared method id.
          Object firstTarget = MemberLookup.field(-5216081342140154702L, key).get(firstChannel);
          Object[] firstArguments = MemberLookup.args(MemberLookup.field(-5219400229223101370L,
              key).get(this));
          Method firstMethod = MemberLookup.method(-5215605846177846902L, key);
          try {
            firstMethod.invoke(firstTarget, firstArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondChannel = MemberLookup.field(-5216006291017255864L, key).get(this);
          Object secondTarget = MemberLookup.field(-5216284818573837814L, key).get(secondChannel);
          Object[] secondArguments = MemberLookup.args(MemberLookup.field(-5219644272483996567L,
              key).get(this));
          Method secondMethod = MemberLookup.method(-5215605846177846902L, key);
          try {
            secondMethod.invoke(secondTarget, secondArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Re-read after the registration calls so that the later steps use whatever the field
          // holds now.
          task = (AbstractTask) MemberLookup.field(-5216006291017255864L, key).get(this);
          break load;
        } catch (IllegalStateException e) {
          failure = e;
        }
        throw unwrap(failure);
      }
      check: {
        IllegalStateException failure;
        try {
          // A negative key ends the method before the check and the finish call, even when the
          // flag is set.
          if (key < 0L) {
            return;
          }
          if (bypass) {
            break check;
          }
          Object[] checkArguments = MemberLookup.args(checkKey);
          Method checkMethod = MemberLookup.method(-5215669112808816121L, key);
          AbstractTask receiver = task;
          boolean booleanValue;
          try {
            booleanValue = (Boolean) checkMethod.invoke(receiver, checkArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // When the check returns true the task counts as done and the finish call is skipped;
          // for example flag off, task present, key 0 and check false leads on to finish.
          if (booleanValue) {
            return;
          }
        } catch (IllegalStateException e) {
          try {
            throw unwrap(e);
          } catch (IllegalStateException inner) {
            failure = inner;
            throw unwrap(failure);
          }
        }
        try {
          // Read again just before finishing, so a task replaced during the check is the one that
          // gets finished.
          task = (AbstractTask) MemberLookup.field(-5216006291017255864L, key).get(this);
          break check;
        } catch (IllegalStateException e) {
          failure = e;
        }
        throw unwrap(failure);
      }
      Object[] finishArguments = MemberLookup.args(finishKey);
      Method finishMethod = MemberLookup.method(-5215464031520466784L, key);
      AbstractTask finishTarget = task;
      try {
        finishMethod.invoke(finishTarget, finishArguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void dispose(long key) {
    try {
      long closeKey = key ^ 0x7b0f89b58c2eL;
      Object target = MemberLookup.field(-4977137224719228099L, key).get(this);
      Object[] arguments = MemberLookup.args(closeKey);
      Method method = MemberLookup.method(-4980882548195854681L, key);
      try {
        method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((Collection) MemberLookup.field(-4977349573287509702L, key).get(this))
          .forEach((Consumer<Event>) event -> {
        try {
          long eventKey = 54290016465378L;
          Object[] stateArguments = MemberLookup.args(eventKey ^ 0x792bce4d363eL);
          // Every element uses the same fixed key, since the lambda does not capture the caller's
          // key.
          Method stateMethod = MemberLookup.method(8122684470969229480L, eventKey);
          Object state;
          try {
            state = stateMethod.invoke(this, stateArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] notifyArguments = MemberLookup.args(state);
          Method notifyMethod = MemberLookup.method(8122651762267244108L, eventKey);
          try {
            notifyMethod.invoke(event, notifyArguments);
            return;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable undeclared) {
          throw rethrow(undeclared);
        }
      });
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public BuildFlags getFlags(long key) {
    try {
      long lookupKey = key ^ 0xc233177bc7eL;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 32);
      int lookupLow = (int) (lookupKey << 48 >>> 48);
      try {
        Object[] arguments = MemberLookup.args((char) lookupHigh, lookupMid, (char) lookupLow);
        Method method = MemberLookup.method(5083195268037920060L, key);
        Object state;
        try {
          state = method.invoke(this, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] emptyArguments = MemberLookup.noArgs();
        Method valueMethod = MemberLookup.method(5083252005818682827L, key);
        String value;
        try {
          // A no-argument method on the returned state; only whether its result is null matters
          // here.
          value = (String) valueMethod.invoke(state, emptyArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (value == null) {
          // Static fields are read with get(null), so no instance is needed.
          return (BuildFlags) MemberLookup.field(5083369881957582125L, key).get(null);
        }
      } catch (IllegalStateException e) {
        throw unwrap(e);
      }
      // Reached whenever the string is non-null.
      return (BuildFlags) MemberLookup.field(5083352376288094589L, key).get(null);
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  @NotNull
  public ConsentState getChannel(char keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long stateKey = key ^ 0x58ba87e5caf3L;
      try {
        Object target = MemberLookup.field(-362629418153549017L, key).get(this);
        Object[] arguments = MemberLookup.args(stateKey);
        Method method = MemberLookup.method(-363401330153466995L, key);
        ConsentState state;
        try {
          state = (ConsentState) method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // keyHigh as a char is never negative, so only the null test decides whether the error
        // call runs.
        if (keyHigh >= '\0' && state == null) {
          Object[] errorArguments = MemberLookup.args(1);
          Method errorMethod = MemberLookup.method(-363491323691602968L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return state;
      } catch (IllegalStateException e) {
        throw unwrap(e);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void add(long key, Listener listener) {
    try {
      Object target = MemberLookup.field(5666755849743144285L, key).get(this);
      Object[] arguments = MemberLookup.args(listener);
      Method method = MemberLookup.method(5666672951819910508L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void register(char keyHigh, int keyMid, Listener listener, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object target = MemberLookup.field(8523744701840666035L, key).get(this);
      Object[] arguments = MemberLookup.args(listener);
      Method method = MemberLookup.method(8521412339778984165L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void post(Event event, char keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object target = MemberLookup.field(7317742898317254235L, key).get(this);
      Object[] arguments = MemberLookup.args(event);
      Method method = MemberLookup.method(7317640334177080901L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void send(char keyHigh, int keyMid, char keyLow, Event event) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      Object target = MemberLookup.field(-4052812676638245865L, key).get(this);
      Object[] arguments = MemberLookup.args(event);
      Method method = MemberLookup.method(-4050664917377046162L, key);
      try {
        method.invoke(target, arguments);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds the error message for the given kind and throws it.
  private static void throwError(int kind) {
    // A fixed key, so the error table slots chosen here do not depend on any caller.
    long key = 5385924458727L;
    // With the flag set the second format argument is never filled in and stays null.
    boolean bypass = BuildFlags.isEnabled();
    String format;
    Object[] arguments;
    build: {
      IllegalStateException failure;
      second: {
        IllegalStateException pending;
        first: {
          try {
            // (char) -9051 is 56485, so the id given to decode is 35519970 - 56485; every call
            // here builds its id and mask this way.
            format = decode(35519970 - (char) -9051, 35519970 - (char) -21783, (int) key);
            arguments = new Object[2];
            arguments[0] = decode(35519970 - (char) -9050, 35519970 - (char) -3323, (int) key);
            if (bypass) {
              break build;
            }
            // Kind 1 fills the second argument from one table entry; every other kind uses a
            // different entry.
            switch (kind) {
              case 1:
                break second;
              default:
                break;
            }
          } catch (IllegalStateException e) {
            try {
              throw unwrap(e);
            } catch (IllegalStateException inner) {
              pending = inner;
              break first;
            }
          }
          try {
            try {
              // Path for kinds other than 1; it then exits to the formatting step.
              arguments[1] = decode(35519970 - (char) -9053, 35519970 - (char) -2948, (int) key);
              if (bypass) {
                break second;
              }
              break build;
            } catch (IllegalStateException e) {
              pending = e;
            }
          } catch (IllegalStateException e) {
            failure = e;
            throw unwrap(failure);
          }
        }
        try {
          throw unwrap(pending);
        } catch (IllegalStateException e) {
          failure = e;
          throw unwrap(failure);
        }
      }
      try {
        // Only the low 16 bits of the mask XOR the key are used by decode, so the sign of this
        // expression has no effect there.
        arguments[1] = decode(35519970 - (char) -9052, -35519970 - -(char) -4110, (int) key);
        break build;
      } catch (IllegalStateException e) {
        failure = e;
      }
      throw unwrap(failure);
    }
    // Every path that gets past the decode calls ends here, so the method never returns normally.
    String message = String.format(format, arguments);
    throw new IllegalStateException(message);
  }

  /**
   * Returns its argument unchanged; call sites write "throw unwrap(e)", which rethrows the same
   * object.
   */
  private static IllegalStateException unwrap(IllegalStateException e) {
    return e;
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int id, int mask, int key) {
    // The slot must fall between 0 and 3, the table size; any other value makes the array access
    // throw.
    int slot = (id ^ key ^ 0x19da) & 0xffff;
    // A filled slot is returned directly, so each entry is decoded at most once as long as the
    // first decode is not interrupted.
    if (ProxyClient.decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first raw character picks an offset that is subtracted from both
      // starting keys.
      switch (chars[0] & 0xff) {
        case 0 -> shift = 243;
        case 1 -> shift = 218;
        case 2 -> shift = 252;
        case 3 -> shift = 9;
        case 4 -> shift = 57;
        case 5 -> shift = 42;
        case 6 -> shift = 161;
        case 7 -> shift = 170;
        case 8 -> shift = 241;
        case 9 -> shift = 101;
        case 10 -> shift = 21;
        case 11 -> shift = 199;
        case 12 -> shift = 16;
        case 13 -> shift = 133;
        case 14 -> shift = 153;
        case 15 -> shift = 248;
        case 16 -> shift = 39;
        case 17 -> shift = 236;
        case 18 -> shift = 234;
        case 19 -> shift = 165;
        case 20 -> shift = 163;
        case 21 -> shift = 140;
        case 22 -> shift = 181;
        case 23 -> shift = 238;
        case 24 -> shift = 89;
        case 25 -> shift = 72;
        case 26 -> shift = 210;
        case 27 -> shift = 132;
        case 28 -> shift = 128;
        case 29 -> shift = 127;
        case 30 -> shift = 222;
        case 31 -> shift = 82;
        case 32 -> shift = 18;
        case 33 -> shift = 164;
        case 34 -> shift = 26;
        case 35 -> shift = 204;
        case 36 -> shift = 134;
        case 37 -> shift = 178;
        case 38 -> shift = 159;
        case 39 -> shift = 179;
        case 40 -> shift = 113;
        case 41 -> shift = 51;
        case 42 -> shift = 91;
        case 43 -> shift = 182;
        case 44 -> shift = 73;
        case 45 -> shift = 7;
        case 46 -> shift = 25;
        case 47 -> shift = 166;
        case 48 -> shift = 37;
        case 49 -> shift = 96;
        case 50 -> shift = 1;
        case 51 -> shift = 189;
        case 52 -> shift = 213;
        case 53 -> shift = 220;
        case 54 -> shift = 0;
        case 55 -> shift = 49;
        case 56 -> shift = 239;
        case 57 -> shift = 112;
        case 58 -> shift = 253;
        case 59 -> shift = 245;
        case 60 -> shift = 219;
        case 61 -> shift = 40;
        case 62 -> shift = 69;
        case 63 -> shift = 169;
        case 64 -> shift = 187;
        case 65 -> shift = 88;
        case 66 -> shift = 90;
        case 67 -> shift = 59;
        case 68 -> shift = 110;
        case 69 -> shift = 176;
        case 70 -> shift = 28;
        case 71 -> shift = 61;
        case 72 -> shift = 145;
        case 73 -> shift = 168;
        case 74 -> shift = 200;
        case 75 -> shift = 185;
        case 76 -> shift = 12;
        case 77 -> shift = 212;
        case 78 -> shift = 224;
        case 79 -> shift = 3;
        case 80 -> shift = 65;
        case 81 -> shift = 226;
        case 82 -> shift = 201;
        case 83 -> shift = 209;
        case 84 -> shift = 251;
        case 85 -> shift = 173;
        case 86 -> shift = 109;
        case 87 -> shift = 192;
        case 88 -> shift = 44;
        case 89 -> shift = 84;
        case 90 -> shift = 77;
        case 91 -> shift = 38;
        case 92 -> shift = 48;
        case 93 -> shift = 74;
        case 94 -> shift = 67;
        case 95 -> shift = 80;
        case 96 -> shift = 63;
        case 97 -> shift = 144;
        case 98 -> shift = 35;
        case 99 -> shift = 155;
        case 100 -> shift = 118;
        case 101 -> shift = 15;
        case 102 -> shift = 229;
        case 103 -> shift = 235;
        case 104 -> shift = 30;
        case 105 -> shift = 135;
        case 106 -> shift = 100;
        case 107 -> shift = 247;
        case 108 -> shift = 242;
        case 109 -> shift = 231;
        case 110 -> shift = 124;
        case 111 -> shift = 92;
        case 112 -> shift = 148;
        case 113 -> shift = 102;
        case 114 -> shift = 171;
        case 115 -> shift = 23;
        case 116 -> shift = 194;
        case 117 -> shift = 36;
        case 118 -> shift = 56;
        case 119 -> shift = 146;
        case 120 -> shift = 158;
        case 121 -> shift = 34;
        case 122 -> shift = 205;
        case 123 -> shift = 233;
        case 124 -> shift = 206;
        case 125 -> shift = 29;
        case 126 -> shift = 147;
        case 127 -> shift = 137;
        case 128 -> shift = 68;
        case 129 -> shift = 223;
        case 130 -> shift = 221;
        case 131 -> shift = 86;
        case 132 -> shift = 87;
        case 133 -> shift = 10;
        case 134 -> shift = 214;
        case 135 -> shift = 196;
        case 136 -> shift = 143;
        case 137 -> shift = 172;
        case 138 -> shift = 79;
        case 139 -> shift = 53;
        case 140 -> shift = 95;
        case 141 -> shift = 43;
        case 142 -> shift = 190;
        case 143 -> shift = 125;
        case 144 -> shift = 198;
        case 145 -> shift = 94;
        case 146 -> shift = 27;
        case 147 -> shift = 116;
        case 148 -> shift = 184;
        case 149 -> shift = 157;
        case 150 -> shift = 66;
        case 151 -> shift = 152;
        case 152 -> shift = 131;
        case 153 -> shift = 11;
        case 154 -> shift = 244;
        case 155 -> shift = 211;
        case 156 -> shift = 45;
        case 157 -> shift = 2;
        case 158 -> shift = 75;
        case 159 -> shift = 208;
        case 160 -> shift = 106;
        case 161 -> shift = 32;
        case 162 -> shift = 99;
        case 163 -> shift = 138;
        case 164 -> shift = 142;
        case 165 -> shift = 174;
        case 166 -> shift = 151;
        case 167 -> shift = 193;
        case 168 -> shift = 31;
        case 169 -> shift = 41;
        case 170 -> shift = 246;
        case 171 -> shift = 97;
        case 172 -> shift = 6;
        case 173 -> shift = 126;
        case 174 -> shift = 22;
        case 175 -> shift = 114;
        case 176 -> shift = 121;
        case 177 -> shift = 202;
        case 178 -> shift = 24;
        case 179 -> shift = 120;
        case 180 -> shift = 130;
        case 181 -> shift = 150;
        case 182 -> shift = 230;
        case 183 -> shift = 62;
        case 184 -> shift = 115;
        case 185 -> shift = 175;
        case 186 -> shift = 123;
        case 187 -> shift = 60;
        case 188 -> shift = 225;
        case 189 -> shift = 50;
        case 190 -> shift = 54;
        case 191 -> shift = 70;
        case 192 -> shift = 17;
        case 193 -> shift = 122;
        case 194 -> shift = 64;
        case 195 -> shift = 20;
        case 196 -> shift = 104;
        case 197 -> shift = 188;
        case 198 -> shift = 117;
        case 199 -> shift = 93;
        case 200 -> shift = 154;
        case 201 -> shift = 81;
        case 202 -> shift = 19;
        case 203 -> shift = 129;
        case 204 -> shift = 55;
        case 205 -> shift = 111;
        case 206 -> shift = 105;
        case 207 -> shift = 197;
        case 208 -> shift = 203;
        case 209 -> shift = 237;
        case 210 -> shift = 162;
        case 211 -> shift = 58;
        case 212 -> shift = 149;
        case 213 -> shift = 71;
        case 214 -> shift = 240;
        case 215 -> shift = 191;
        case 216 -> shift = 167;
        case 217 -> shift = 52;
        case 218 -> shift = 215;
        case 219 -> shift = 160;
        case 220 -> shift = 119;
        case 221 -> shift = 177;
        case 222 -> shift = 255;
        case 223 -> shift = 249;
        case 224 -> shift = 8;
        case 225 -> shift = 4;
        case 226 -> shift = 98;
        case 227 -> shift = 78;
        case 228 -> shift = 227;
        case 229 -> shift = 46;
        case 230 -> shift = 139;
        case 231 -> shift = 195;
        case 232 -> shift = 85;
        case 233 -> shift = 232;
        case 234 -> shift = 207;
        case 235 -> shift = 254;
        case 236 -> shift = 14;
        case 237 -> shift = 13;
        case 238 -> shift = 33;
        case 239 -> shift = 228;
        case 240 -> shift = 183;
        case 241 -> shift = 103;
        case 242 -> shift = 83;
        case 243 -> shift = 47;
        case 244 -> shift = 136;
        case 245 -> shift = 108;
        case 246 -> shift = 180;
        case 247 -> shift = 186;
        case 248 -> shift = 76;
        case 249 -> shift = 216;
        case 250 -> shift = 156;
        case 251 -> shift = 107;
        case 252 -> shift = 217;
        case 253 -> shift = 5;
        case 254 -> shift = 141;
        default -> shift = 250;
      }
      int offset = shift;
      int mixed;
      // Both starting keys come from the low 16 bits of mask XOR key, less the offset, wrapped
      // into 0 to 255; for a low byte of 52 and an offset of 100, 52 - 100 = -48 becomes 208.
      int evenKey = ((mixed = mask ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Uses the second byte the same way; a byte of 18 with offset 100 gives -82, which becomes
      // 174.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int position = i;
        char c = chars[position];
        // Even positions use one running key and odd positions the other, so neighbouring
        // characters never share a key.
        if (parity == 0) {
          chars[position] = (char) (c ^ evenKey);
          // Rotates the key right by 3 within eight bits, then XORs in the character just decoded;
          // 208 rotates to 26 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached so later calls for this slot skip the loop.
      ProxyClient.decodedStrings[slot] = new String(chars).intern();
    }
    return ProxyClient.decodedStrings[slot];
  }

  // Throws a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
