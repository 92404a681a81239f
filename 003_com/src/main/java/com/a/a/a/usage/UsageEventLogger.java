package com.a.a.a.usage;

import com.product.plugin.core.AppContext;
import com.product.plugin.core.common.TaskRunner;
import com.product.plugin.core.common.options.Option;
import com.intellij.internal.statistic.eventLog.events.EventPair;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class UsageEventLogger implements com.intellij.ide.a.p.g {

  private final long startTimeMillis = System.currentTimeMillis();
  private final int sessionId = instanceCounter.incrementAndGet();

  private volatile PendingEvent currentEvent;

  private volatile UsageSession currentSession;

  UsageEventLogger() {
  }

  private static final AtomicInteger instanceCounter = new AtomicInteger(0);

  private static void logEvent(long key, VarargEventId eventId, List<EventPair<?>> pairList) {
    TaskRunner.run(key ^ 0x57d3156fe1e2L, () -> eventId.log(pairList));
  }

  private @NotNull EventDataBuilder createEvent(long key) {
    long builderKey = key ^ 0x16f8873f3b1aL;
    EventDataBuilder event = new EventDataBuilder()
             .add(builderKey, UsageCollector.SESSION_ID, sessionId)
             .add(builderKey, UsageCollector.ELAPSED_TIME, System.currentTimeMillis() - startTimeMillis);
    if (event == null) {
      failArgument(0);
    }
    return event;
  }

  public void flush() {
    ScopeTracker.flush();
  }

  public void logOptions(boolean remember, boolean current, long key, boolean priority) {
    long builderKey = key ^ 0x27096941481cL;
    long fieldKey = key ^ 0x31f1ee7e7306L;
    long logKey = key ^ 0x20186aa1bf4L;

    List<EventPair<?>> fusEvents =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.ENABLED, remember)
       .add(fieldKey, UsageCollector.CURRENT, current)
       .add(fieldKey, UsageCollector.PRIORITY, priority)
       .build();

    logEvent(logKey, UsageCollector.OPTIONS_EVENT, fusEvents);
  }

  public void logPair(long key, boolean remember, boolean current) {
    long idKey = key ^ 0x106e26072a62L;
    long attrKey = key ^ 0x696a1381178L;
    long logKey = key ^ 0x3566c9ec798aL;

    List<EventPair<?>> pairs =
      createEvent(idKey)
       .add(attrKey, UsageCollector.REMEMBER, remember)
       .add(attrKey, UsageCollector.CURRENT_STATE, current)
       .build();

    logEvent(logKey, UsageCollector.PAIR_EVENT, pairs);
  }

  public void logStart(long key) {
    logEvent(key ^ 0x7dc31a49817aL, UsageCollector.START_EVENT, createEvent(key ^ 0x58cbf5a2d292L).build());
  }

  public void logExit(char kindCh, int idNumber, char statusCh) {
    // Packs the three parts into one key: kind in the top bits, id in the middle, status in the low 16 bits.
    long key = (long) kindCh << 48 | (long) idNumber << 32 >>> 16 | (long) statusCh << 48 >>> 48;
    logEvent(key ^ 0x16ddbc39a017L, UsageCollector.EXIT_EVENT, createEvent(key ^ 0x33d553d2f3ffL).build());
  }

  public void logDelete(char kind, int id, char status) {
    long key = (long) kind << 48 | (long) id << 32 >>> 16 | (long) status << 48 >>> 48;
    logEvent(key ^ 0x107fe15edb18L, UsageCollector.DELETE_EVENT, createEvent(key ^ 0x35770eb588f0L).build());
  }

  public void logNavigate(char kind, int id, char status) {
    long key = (long) kind << 48 | (long) id << 32 >>> 16 | (long) status << 48 >>> 48;
    logEvent(key ^ 0x1e58dd837209L, UsageCollector.NAVIGATE_EVENT, createEvent(key ^ 0x3b50326821e1L).build());
  }

  public void logFlags(long key, boolean enabled, boolean recursive) {
    logSetState(key ^ 0x59d2ddce074fL, enabled, recursive, null);
  }

  public void logSetState(long key, boolean enabled, @Nullable boolean recursive, @Nullable Set<Option> options) {
    long builderKey = key ^ 0x11693a072c9fL;
    long fieldKey = key ^ 0x791bd381785L;
    long logKey = key ^ 0x3461d5ec7f77L;

    int[] flags = UsageCollector.getFlags();
    EventDataBuilder builder = createEvent(builderKey)
             .add(fieldKey, UsageCollector.STATE_ENABLED, enabled)
             .add(fieldKey, UsageCollector.RECURSIVE, recursive);

    if (flags != null) {
      return;
    }

    if (options != null) {
      boolean antialiasing = options.contains(Option.ANTIALIASING);
      builder.add(fieldKey, UsageCollector.ANTIALIASING, antialiasing);

      boolean mipmapping = options.contains(Option.MIPMAPPING);
      builder.add(fieldKey, UsageCollector.MIPMAPPING, mipmapping);

      boolean overflow = options.contains(Option.OVERFLOW);
      builder.add(fieldKey, UsageCollector.OVERFLOW, overflow);

      boolean partialUpdate = options.contains(Option.PARTIAL_UPDATE);
      builder.add(fieldKey, UsageCollector.PARTIAL_UPDATE, partialUpdate);
    }

    logEvent(logKey, UsageCollector.SET_STATE_EVENT, builder.build());
  }

  public void logToggle(boolean enabled, long key) {
    long builderKey = key ^ 0xfcf76106bbdL;
    long fieldKey = key ^ 0x1937f12f50a7L;
    long logKey = key ^ 0x2ac799fb3855L;

    List<EventPair<?>> events =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.ENABLED, enabled)
       .build();

    logEvent(logKey, UsageCollector.TOGGLE_EVENT, events);
  }

  public void logDetail(@NotNull long key, @NotNull @Nullable ScreenType screenType, @Nullable DialogId dialogId) {
    long builderKey = key ^ 0x716b383b966dL;
    long fieldKey = key ^ 0x6793bf04ad77L;
    long logKey = key ^ 0x5463d7d0c585L;

    if (screenType == null) {
      failArgument(1);
    }

    List<EventPair<?>> fusEvents =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.SCREEN, screenType)
       .add(fieldKey, UsageCollector.DIALOG, dialogId)
       .build();

    logEvent(logKey, UsageCollector.DETAIL_EVENT, fusEvents);
  }

  public void logWithPayload(@NotNull ScreenType screen, long key) {
    long builderKey = key ^ 0x7f4525a5c6a0L;
    long fieldKey = key ^ 0x69bda29afdbaL;
    long logKey = key ^ 0x5a4dca4e9548L;

    if (screen == null) {
      failArgument(2);
    }

    List<EventPair<?>> events =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.SCREEN, screen)
       .build();

    logEvent(logKey, UsageCollector.PAYLOAD_EVENT, events);
  }

  public void logWithDetail(@NotNull ScreenType screen, @Nullable DialogId dialog, long key) {
    long builderKey = key ^ 0x2d99f9102615L;
    long fieldKey = key ^ 0x3b617e2f1d0fL;
    long logKey = key ^ 0x89116fb75fdL;

    if (screen == null) {
      failArgument(3);
    }

    List<EventPair<?>> fusEvent =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.SCREEN, screen)
       .add(fieldKey, UsageCollector.DIALOG, dialog)
       .build();

    logEvent(logKey, UsageCollector.WITH_DETAIL_EVENT, fusEvent);
  }

  public void logInputEvent(
    @Nullable FusInputEvent inputEvent,
    @Nullable long key,
    @Nullable @NotNull DialogId dialogId,
    @NotNull ScreenType screenType
  ) {
    long builderKey = key ^ 0x683a28aa38e4L;
    long fieldKey = key ^ 0x7ec2af9503feL;
    long logKey = key ^ 0x4d32c7416b0cL;

    if (screenType == null) {
      failArgument(4);
    }

    List<EventPair<?>> fusEvent =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.INPUT, inputEvent)
       .add(fieldKey, UsageCollector.DIALOG, dialogId)
       .add(fieldKey, UsageCollector.SCREEN, screenType)
       .build();

    logEvent(logKey, UsageCollector.INPUT_EVENT, fusEvent);
  }

  public void finishEvent() {
    int[] flags = UsageCollector.getFlags();
    if (flags != null || currentEvent != null) {
      currentEvent.complete();
    }
  }

  public void recordEvent(
    @NotNull char kind,
    @Nullable int operation,
    @Nullable final char status,
    @NotNull @Nullable ScreenType screenType,
    @Nullable DialogId dialogId,
    @Nullable String extraValue,
    @Nullable FusInputEvent inputEvent) {

    long mixedKey = (long) kind << 48 | (long) operation << 32 >>> 16 | (long) status << 48 >>> 48;
    long computedKey0 = mixedKey ^ 0x642a61a91a8eL;
    long computedKey1 = mixedKey ^ 0x72d2e6962194L;
    long computedKey2 = mixedKey ^ 0x41228e424966L;

    UsageCollector.getFlags();

    if (screenType == null) {
      failArgument(5);
    }

    currentEvent = new PendingEvent(this, screenType, dialogId, extraValue, inputEvent);

    List<EventPair<?>> fusEvents =
      createEvent(computedKey0)
       .add(computedKey1, UsageCollector.DIALOG, dialogId)
       .add(computedKey1, UsageCollector.EXTRA_VALUE, extraValue)
       .add(computedKey1, UsageCollector.INPUT, inputEvent)
       .add(computedKey1, UsageCollector.SCREEN, screenType)
       .build();

    logEvent(computedKey2, UsageCollector.RECORD_EVENT, fusEvents);

    if (AppContext.getFlags() == null) {
      UsageCollector.setFlags(new int[2]);
    }
  }

  public void stopOnce(boolean finishCurrent, long key) {
    long l = key ^ 0x14db5657043aL;
    int part1 = (int) (l >>> 48);
    int part2 = (int) (l << 16 >>> 32);
    int part3 = (int) (l << 48 >>> 48);

    int[] flags = UsageCollector.getFlags();

    if (flags == null && currentEvent != null) {
      currentEvent.close(
        (char) part1,
        finishCurrent,
        part2,
        (char) part3
      );
    }

    currentEvent = null;
  }

  public void stopSession() {
    int[] flags = UsageCollector.getFlags();
    if (flags != null || currentSession != null) {
      currentSession.stop();
    }
  }

  public void setSessionActive(boolean active) {
    int[] flags = UsageCollector.getFlags();
    if (flags != null || currentSession != null) {
      currentSession.setActive(active);
    }
  }

  public void endSession() {
    int[] flags = UsageCollector.getFlags();
    if (flags != null || currentSession != null) {
      currentSession.end();
    }
  }

  public void startSession() {
    currentSession = new UsageSession(this);
  }

  public void stopSessionOnce(boolean interactive, long key) {
    long combinedKey = key ^ 0x3c5f90eec76eL;

    int[] flags = UsageCollector.getFlags();

    if (flags == null && currentSession != null) {
      currentSession.close(interactive, combinedKey);
    }
    currentSession = null;
  }

  public void logRequest(boolean enabled, @NotNull ScreenType screenType, @NotNull LicenseCategory licenseCategory, @Nullable Options options, long key) {
    long builderKey = key ^ 0x36b61a0275e8L;
    long fieldKey = key ^ 0x204e9d3d4ef2L;
    long logKey = key ^ 0x13bef5e92600L;

    if (screenType == null) {
      failArgument(6);
    }
    if (licenseCategory == null) {
      failArgument(7);
    }

    List<EventPair<?>> fusEvents =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.ENABLED, enabled)
       .add(fieldKey, UsageCollector.SCREEN, screenType)
       .add(fieldKey, UsageCollector.LICENSE_CATEGORY, licenseCategory)
       .add(fieldKey, UsageCollector.OPTIONS, options)
       .build();

    logEvent(logKey, UsageCollector.REQUEST_EVENT, fusEvents);
  }

  public void logPending(long key, @NotNull boolean active, @NotNull ScreenType screenType) {
    long builderKey = key ^ 0x4e9b2956220eL;
    long fieldKey = key ^ 0x5863ae691914L;
    long logKey = key ^ 0x6b93c6bd71e6L;

    if (screenType == null) {
      failArgument(8);
    }

    List<EventPair<?>> fusEvents =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.ENABLED, active)
       .add(fieldKey, UsageCollector.SCREEN, screenType)
       .build();

    logEvent(logKey, UsageCollector.PENDING_EVENT, fusEvents);
  }

  public void logChoice(char kind, boolean choice, LicenseCategory licenseCategory, int eventId, char status) {
    long finalCombinedKey = (long) kind << 48 | (long) eventId << 32 >>> 16 | (long) status << 48 >>> 48;

    long key = finalCombinedKey ^ 0x22f5218fad0dL;
    long innerValue = finalCombinedKey ^ 0x340da6b09617L;
    long eventKey = finalCombinedKey ^ 0x7fdce64fee5L;

    EventDataBuilder eventBuilder =
      createEvent(key)
       .add(innerValue, UsageCollector.ENABLED, choice)
       .add(innerValue, UsageCollector.LICENSE_CATEGORY, licenseCategory);

    List<EventPair<?>> fusEvents = eventBuilder.build();

    logEvent(eventKey, UsageCollector.CHOICE_EVENT, fusEvents);
  }

  public void logChoiceDetail(long key, boolean enabled, @Nullable LicenseCategory licenseCategory, @Nullable DialogId dialogId) {
    long builderKey = key ^ 0x6c345a00ffcL;
    long fieldKey = key ^ 0x103bc29f34e6L;
    long logKey = key ^ 0x23cbaa4b5c14L;

    EventDataBuilder eventBuilder = createEvent(builderKey)
                      .add(fieldKey, UsageCollector.ENABLED, enabled)
                      .add(fieldKey, UsageCollector.LICENSE_CATEGORY, licenseCategory)
                      .add(fieldKey, UsageCollector.DIALOG, dialogId);

    logEvent(logKey, UsageCollector.CHOICE_DETAIL_EVENT, eventBuilder.build());
  }

  public void logStart(@Nullable long key, @Nullable DialogId dialogId) {
    logEvent(key ^ 0x2ce6aa06aa51L, UsageCollector.DIALOG_START_EVENT,
      createEvent(key ^ 0x9ee45edf9b9L)
       .add(key ^ 0x1f16c2d2c2a3L, UsageCollector.DIALOG, dialogId)
       .build());
  }

  public void logDialog(long key) {
    logEvent(key ^ 0x68a1bd6577caL, UsageCollector.DIALOG_EVENT, createEvent(key ^ 0x4da9528e2422L).build());
  }

  public void logStop(long key) {
    logEvent(key ^ 0x7b1a187bfe64L, UsageCollector.STOP_EVENT, createEvent(key ^ 0x5e12f790ad8cL).build());
  }

  public void logOpen(char kind, int id, char status) {
    long key = (long) kind << 48 | (long) id << 32 >>> 16 | (long) status << 48 >>> 48;
    logEvent(key ^ 0x10f69e12038cL, UsageCollector.OPEN_EVENT, createEvent(key ^ 0x35fe71f95064L).build());
  }

  public void logClose(char kind, int id, char status) {
    long key = (long) kind << 48 | (long) id << 32 >>> 16 | (long) status << 48 >>> 48;
    logEvent(key ^ 0xe05a05bdb95L, UsageCollector.CLOSE_EVENT, createEvent(key ^ 0x2b0d4fb0887dL).build());
  }

  public void logDismiss(long key) {
    logEvent(key ^ 0x6b69d258b4ccL, UsageCollector.DISMISS_EVENT, createEvent(key ^ 0x4e613db3e724L).build());
  }

  public void logEntry(UsageEvent entry, long key) {
    long builderKey = key ^ 0x6ee7b8f7f5f1L;
    long fieldKey = key ^ 0x781f3fc8ceebL;
    long logKey = key ^ 0x4bef571ca619L;

    List<EventPair<?>> fusEvents =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.ENTRY, entry)
       .build();

    logEvent(logKey, UsageCollector.ENTRY_EVENT, fusEvents);
  }

  public void logTarget(@Nullable DialogId target, char kind, int id, char status) {
    long composite0 = (long) kind << 48 | (long) id << 32 >>> 16 | (long) status << 48 >>> 48;

    long builderKey = composite0 ^ 0x282a311ce036L;
    long fieldKey = composite0 ^ 0x3ed2b623db2cL;
    long logKey = composite0 ^ 0xd22def7b3deL;

    List<EventPair<?>> targetFusEvents =
      createEvent(builderKey)
       .add(fieldKey, UsageCollector.DIALOG, target)
       .build();

    logEvent(logKey, UsageCollector.TARGET_EVENT, targetFusEvents);
  }

  // Reports a null passed to a @NotNull parameter (indexes 1 to 8) or returned from a @NotNull method (index 0).
  private static void failArgument(int index) {
    long seed = 66758418867185L;
    int[] flags = UsageCollector.getFlags();

    String format;
    switch (index) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8: format = decryptString(1742182440 + 9772, 1742182440 + 18400, (int) seed); break;
      default: format = decryptString(1742182440 + 9773, 1742182440 + 24917, (int) seed);
    }

    int argCount;
    if (flags != null) {
      argCount = index;
    } else {
      switch (index) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8: argCount = 3; break;
        default: argCount = 2;
      }
    }

    Object[] args = new Object[argCount];
    if (flags == null) {
      switch (index) {
        case 7: args[0] = decryptString(1742182440 + 9768, -1742182440 - 11751, (int) seed); break;
        case 1:
        case 4:
        case 5:
        case 6:
        case 8: args[0] = decryptString(1742182440 + 9774, -1742182440 - 769, (int) seed); break;
        case 2:
        case 3: args[0] = decryptString(1742182440 + 9769, 1742182440 + 184, (int) seed); break;
        default: args[0] = decryptString(1742182440 + 9775, -1742182440 - 10791, (int) seed); break;
      }
    }
    switch (index) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8: args[1] = decryptString(1742182440 + 9770, 1742182440 + 18843, (int) seed); break;
      default:
        args[1] = decryptString(1742182440 + 9771, 1742182440 + 6408, (int) seed);
        if (flags != null) {
          args[1] = decryptString(1742182440 + 9770, 1742182440 + 18843, (int) seed);
        }
    }
    // With flags set, each case falls through to the next one.
    switch (index) {
      default:
        if (flags == null) {
          break;
        }
        // falls through
      case 1:
        args[2] = decryptString(1742182440 + 9781, 1742182440 + 8442, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 2:
        args[2] = decryptString(1742182440 + 9780, 1742182440 + 15761, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 3:
        args[2] = decryptString(1742182440 + 9783, -1742182440 - 16069, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 4:
        args[2] = decryptString(1742182440 + 9782, -1742182440 - -3775, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 5:
        args[2] = decryptString(1742182440 + 9777, -1742182440 - 7379, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 6:
      case 7:
        args[2] = decryptString(1742182440 + 9776, 1742182440 + 24829, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 8:
        args[2] = decryptString(1742182440 + 9779, 1742182440 - 377, (int) seed);
    }

    String text = String.format(format, args);

    RuntimeException e;
    switch (index) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8: e = new IllegalArgumentException(text); break;
      default: e = new IllegalStateException(text);
    }
    throw e;
  }

  private static String[] strings;

  private static String[] stringCache;

  // Builds the encoded string table from length-prefixed chunks of two data blocks.
  static {
    String[] decoded = new String[15];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char chunkLength = '*';
    int position = -1;
    int key = 9;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] charArray = data.substring(position, position + chunkLength).toCharArray();
      int i = 0;
      do {
        int offset;
        switch (i % 7) {
          case 0: offset = 76; break; case 1: offset = 126; break; case 2: offset = 106; break;
          case 3: offset = 118; break; case 4: offset = 86; break; case 5: offset = 30; break;
          default: offset = 34; break;
        }
        charArray[i] = (char) (charArray[i] ^ (key ^ offset));
        i++;
      } while (i < charArray.length);
      decoded[count++] = new String(charArray).intern();
      position += chunkLength;
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = data.length();
      chunkLength = '\u000f';
      position = -1;
      key = 59;
      lastBlock = true;
    }
    strings = decoded;
    stringCache = new String[15];
  }

  // Decodes an entry of the string table once and caches it.
  private static String decryptString(int index, int param, int paramKey) {
    int slot = (index ^ paramKey ^ 0x1da4) & 0xffff;
    if (stringCache[slot] == null) {
      char[] charArray = strings[slot].toCharArray();
      int offset;
      switch (charArray[0] & 0xff) {
        case 0: offset = 91; break; case 1: offset = 243; break; case 2: offset = 32; break; case 3: offset = 18; break;
        case 4: offset = 164; break; case 5: offset = 174; break; case 6: offset = 126; break; case 7: offset = 94; break;
        case 8: offset = 128; break; case 9: offset = 3; break; case 10: offset = 53; break; case 11: offset = 175; break;
        case 12: offset = 129; break; case 13: offset = 216; break; case 14: offset = 252; break; case 15: offset = 212; break;
        case 16: offset = 137; break; case 17: offset = 120; break; case 18: offset = 202; break; case 19: offset = 211; break;
        case 20: offset = 77; break; case 21: offset = 85; break; case 22: offset = 83; break; case 23: offset = 46; break;
        case 24: offset = 236; break; case 25: offset = 173; break; case 26: offset = 232; break; case 27: offset = 145; break;
        case 28: offset = 185; break; case 29: offset = 119; break; case 30: offset = 62; break; case 31: offset = 246; break;
        case 32: offset = 103; break; case 33: offset = 113; break; case 34: offset = 81; break; case 35: offset = 138; break;
        case 36: offset = 45; break; case 37: offset = 200; break; case 38: offset = 176; break; case 39: offset = 89; break;
        case 40: offset = 192; break; case 41: offset = 35; break; case 42: offset = 133; break; case 43: offset = 16; break;
        case 44: offset = 205; break; case 45: offset = 47; break; case 46: offset = 12; break; case 47: offset = 207; break;
        case 48: offset = 40; break; case 49: offset = 206; break; case 50: offset = 121; break; case 51: offset = 182; break;
        case 52: offset = 116; break; case 53: offset = 158; break; case 54: offset = 8; break; case 55: offset = 190; break;
        case 56: offset = 130; break; case 57: offset = 208; break; case 58: offset = 189; break; case 59: offset = 27; break;
        case 60: offset = 223; break; case 61: offset = 240; break; case 62: offset = 108; break; case 63: offset = 217; break;
        case 64: offset = 148; break; case 65: offset = 73; break; case 66: offset = 70; break; case 67: offset = 196; break;
        case 68: offset = 248; break; case 69: offset = 239; break; case 70: offset = 166; break; case 71: offset = 194; break;
        case 72: offset = 151; break; case 73: offset = 132; break; case 74: offset = 171; break; case 75: offset = 75; break;
        case 76: offset = 96; break; case 77: offset = 231; break; case 78: offset = 160; break; case 79: offset = 140; break;
        case 80: offset = 139; break; case 81: offset = 237; break; case 82: offset = 153; break; case 83: offset = 242; break;
        case 84: offset = 229; break; case 85: offset = 146; break; case 86: offset = 107; break; case 87: offset = 209; break;
        case 88: offset = 109; break; case 89: offset = 235; break; case 90: offset = 11; break; case 91: offset = 100; break;
        case 92: offset = 66; break; case 93: offset = 50; break; case 94: offset = 38; break; case 95: offset = 123; break;
        case 96: offset = 150; break; case 97: offset = 67; break; case 98: offset = 199; break; case 99: offset = 172; break;
        case 100: offset = 54; break; case 101: offset = 117; break; case 102: offset = 0; break; case 103: offset = 7; break;
        case 104: offset = 4; break; case 105: offset = 28; break; case 106: offset = 218; break; case 107: offset = 250; break;
        case 108: offset = 224; break; case 109: offset = 26; break; case 110: offset = 210; break; case 111: offset = 101; break;
        case 112: offset = 60; break; case 113: offset = 82; break; case 114: offset = 134; break; case 115: offset = 156; break;
        case 116: offset = 34; break; case 117: offset = 110; break; case 118: offset = 30; break; case 119: offset = 19; break;
        case 120: offset = 187; break; case 121: offset = 165; break; case 122: offset = 24; break; case 123: offset = 88; break;
        case 124: offset = 41; break; case 125: offset = 114; break; case 126: offset = 58; break; case 127: offset = 36; break;
        case 128: offset = 178; break; case 129: offset = 157; break; case 130: offset = 122; break; case 131: offset = 149; break;
        case 132: offset = 254; break; case 133: offset = 61; break; case 134: offset = 115; break; case 135: offset = 136; break;
        case 136: offset = 220; break; case 137: offset = 191; break; case 138: offset = 167; break; case 139: offset = 215; break;
        case 140: offset = 6; break; case 141: offset = 37; break; case 142: offset = 21; break; case 143: offset = 55; break;
        case 144: offset = 154; break; case 145: offset = 147; break; case 146: offset = 251; break; case 147: offset = 186; break;
        case 148: offset = 25; break; case 149: offset = 22; break; case 150: offset = 181; break; case 151: offset = 183; break;
        case 152: offset = 125; break; case 153: offset = 188; break; case 154: offset = 104; break; case 155: offset = 169; break;
        case 156: offset = 95; break; case 157: offset = 10; break; case 158: offset = 9; break; case 159: offset = 31; break;
        case 160: offset = 23; break; case 161: offset = 71; break; case 162: offset = 106; break; case 163: offset = 112; break;
        case 164: offset = 13; break; case 165: offset = 170; break; case 166: offset = 69; break; case 167: offset = 124; break;
        case 168: offset = 84; break; case 169: offset = 59; break; case 170: offset = 238; break; case 171: offset = 33; break;
        case 172: offset = 99; break; case 173: offset = 244; break; case 174: offset = 201; break; case 175: offset = 152; break;
        case 176: offset = 227; break; case 177: offset = 214; break; case 178: offset = 56; break; case 179: offset = 2; break;
        case 180: offset = 68; break; case 181: offset = 48; break; case 182: offset = 141; break; case 183: offset = 234; break;
        case 184: offset = 161; break; case 185: offset = 15; break; case 186: offset = 193; break; case 187: offset = 179; break;
        case 188: offset = 14; break; case 189: offset = 92; break; case 190: offset = 64; break; case 191: offset = 198; break;
        case 192: offset = 253; break; case 193: offset = 144; break; case 194: offset = 76; break; case 195: offset = 57; break;
        case 196: offset = 72; break; case 197: offset = 131; break; case 198: offset = 5; break; case 199: offset = 105; break;
        case 200: offset = 93; break; case 201: offset = 127; break; case 202: offset = 159; break; case 203: offset = 49; break;
        case 204: offset = 155; break; case 205: offset = 226; break; case 206: offset = 162; break; case 207: offset = 102; break;
        case 208: offset = 42; break; case 209: offset = 98; break; case 210: offset = 39; break; case 211: offset = 225; break;
        case 212: offset = 184; break; case 213: offset = 168; break; case 214: offset = 143; break; case 215: offset = 213; break;
        case 216: offset = 249; break; case 217: offset = 65; break; case 218: offset = 241; break; case 219: offset = 142; break;
        case 220: offset = 222; break; case 221: offset = 78; break; case 222: offset = 63; break; case 223: offset = 221; break;
        case 224: offset = 177; break; case 225: offset = 255; break; case 226: offset = 180; break; case 227: offset = 29; break;
        case 228: offset = 74; break; case 229: offset = 79; break; case 230: offset = 80; break; case 231: offset = 163; break;
        case 232: offset = 247; break; case 233: offset = 44; break; case 234: offset = 135; break; case 235: offset = 195; break;
        case 236: offset = 87; break; case 237: offset = 228; break; case 238: offset = 17; break; case 239: offset = 43; break;
        case 240: offset = 51; break; case 241: offset = 90; break; case 242: offset = 20; break; case 243: offset = 86; break;
        case 244: offset = 203; break; case 245: offset = 1; break; case 246: offset = 230; break; case 247: offset = 118; break;
        case 248: offset = 245; break; case 249: offset = 111; break; case 250: offset = 52; break; case 251: offset = 197; break;
        case 252: offset = 233; break; case 253: offset = 204; break; case 254: offset = 219; break;
        default: offset = 97; break;
      }
      int mixed = param ^ paramKey;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < charArray.length; i++) {
        if (i % 2 == 0) {
          charArray[i] = (char) (charArray[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xff;
        } else {
          charArray[i] = (char) (charArray[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xff;
        }
      }
      stringCache[slot] = new String(charArray).intern();
    }
    return stringCache[slot];
  }
}
