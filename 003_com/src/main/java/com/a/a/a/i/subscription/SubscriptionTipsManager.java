/*
 * Builds the subscription tips shown for one licensing channel and keeps a per-tip flag for each
 * of them, and runs the status refresh that starts either an anonymous trial or a trial carrying
 * the currently selected tips. The constructor records the login and trial state, builds the tip
 * list, seeds a false flag per tip, and then publishes TIPS, TRIAL_DAYS and ENABLED into the
 * inherited value store. refresh later reads ACCOUNT, sets STATUS to loading, and writes STATUS
 * and ERROR from a callback run on the supplied executor. Several long arguments are split into
 * 16-bit, 32-bit and 16-bit parts and passed to calls that take them separately. Text and
 * reflective targets come from a string table and numeric pairs resolved at run time.
 */
package com.a.a.a.i.subscription;

import com.plugin.licensing.client.AppContext;
import com.plugin.licensing.client.Channel;
import com.plugin.licensing.client.Messages;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.evvitra.plugin.core.dialogs.LoginState;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.plugin.licensing.client.license.TrialSource;
import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.ButtonType;
import com.app.plugin.license.ui.LicenseGuard;
import com.plugin.licensing.client.ui.StatusFetcher;
import com.plugin.server.model.Descriptor;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class SubscriptionTipsManager extends AbstractLicenseModel implements SurveyAction {

  private static final Logger LOG = Logger.getInstance(SubscriptionTipsManager.class);

  private final @NotNull Executor executor;

  private final boolean loggedIn;

  private final boolean hasTrial;

  private final @NotNull ApplicationInfoEx applicationInfo;

  private @NotNull StatusFetcher statusFetcher;

  /**
   * A LinkedHashMap, so flags keep the order in which the constructor adds one entry per tip, each
   * starting as false.
   */
  private final Map<String, Boolean> tipFlags = new LinkedHashMap<>();

  private final List<SubscriptionTip> subscriptionTips;

  /**
   * Computed once in the constructor by LicenseGuard and returned unchanged by isTipsAvailable.
   */
  private final boolean tipsAvailable;

  private static final String[] ENCRYPTED_STRINGS;

  /**
   * Has the same 22 slots as ENCRYPTED_STRINGS; a slot stays null until decryptString first
   * decodes it.
   */
  private static final String[] STRING_CACHE;

  // Unpacks the encoded string table; each chunk is XOR-decoded with a rotating mask
  static {
    String[] strings = new String[22];
    int count = 0;
    String data = "";
    int dataLength = ""
            .length();
    // The first chunk length is set here; each later length is read from the character that
    // follows the previous chunk.
    char chunkLength = '5';
    int offset = -1;
    int key = 85;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chunk = data.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the chunk position and is combined with the block key
        // before the XOR.
        switch (position % 7) {
          case 0:
            mask = 16;
            break;
          case 1:
            mask = 53;
            break;
          case 2:
            mask = 16;
            break;
          case 3:
            mask = 59;
            break;
          case 4:
            mask = 89;
            break;
          case 5:
            mask = 94;
            break;
          default:
            mask = 41;
            break;
        }
        chunk[position] = (char) (chunk[position] ^ (key ^ mask));
        position++;
      } while (position < chunk.length);
      strings[count++] = new String(chunk).intern();
      // Moving the offset past the chunk decides whether another length character follows in the
      // same block.
      if ((offset += chunkLength) < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // After the first block runs out, the loop reloads data, the first chunk length and the key
      // for one final block, and lastBlock ends the loop after that block.
      if (lastBlock) {
        break;
      }
      data = "";
      dataLength = ""
              .length();
      chunkLength = '\u0015';
      offset = -1;
      key = 81;
      lastBlock = true;
    }
    ENCRYPTED_STRINGS = strings;
    STRING_CACHE = new String[22];
  }

  /**
   * The project argument is a key: XOR with different constants derives the separate keys for the
   * superclass, tip building, the guard check and initTips.
   */
  public SubscriptionTipsManager(@NotNull long project,
                                 @NotNull AppContext appContext,
                                 @NotNull Channel channel,
                                 @NotNull AppHost appHost,
                                 @NotNull EventSource eventSource,
                                 @NotNull Executor executor,
                                 @NotNull ApplicationInfoEx applicationInfo,
                                 @NotNull ButtonType buttonType) {
    super(appContext, channel, project ^ 0x465bee196ee9L, appHost, eventSource, buttonType);
    long tipsKey = project ^ 0x3d5e88a518f0L;
    // Splits the 64-bit key into bits 63..48, 47..16 and 15..0; for 0x0001_23456789_ABCD the parts
    // are 0x0001, 0x23456789 and 0xABCD.
    int tipsKeyHigh = (int) (tipsKey >>> 48);
    int tipsKeyMid = (int) (tipsKey << 16 >>> 32);
    int tipsKeyLow = (int) (tipsKey << 48 >>> 48);
    long guardKey = project ^ 0x3dc1065e5eefL;
    long initKey = project ^ 0x5a0654a28c90L;
    // loggedIn, hasTrial and applicationInfo are assigned before createTips because createTips
    // reads all three.
    this.loggedIn = channel.equals(appHost.getActiveChannel());
    this.hasTrial = appHost.hasTrial(channel);
    this.executor = executor;
    this.statusFetcher = new StatusFetcher(eventSource, appHost, channel);
    this.applicationInfo = applicationInfo;
    subscriptionTips = createTips((char) tipsKeyHigh, tipsKeyMid, channel, (char) tipsKeyLow, appHost);
    // Seeds the flag store through a resolved method, called with each tip's id and false; a
    // failure is rethrown unchecked.
    subscriptionTips.forEach(item -> {
      try {
        long flagKey = 69047013045351L;
        invoke(tipFlags, ReflectionHelper.args(item.getId(), Boolean.valueOf(false)),
                ReflectionHelper.resolve(8381558730318211509L, flagKey));
      } catch (Throwable t) {
        throw sneakyThrow(t);
      }
    });
    tipsAvailable = LicenseGuard.isAvailable(guardKey, channel, appHost);
    // Must run last, since it publishes subscriptionTips through the value store.
    initTips(initKey);
  }

  /**
   * Publishes TIPS, TRIAL_DAYS and ENABLED. When Env.current() is null, a logged-in channel gets
   * 30 trial days and any other gets null; otherwise the value is 1 or 0. When Env is null and the
   * channel is not logged in but has a trial, trialDays is null and enabled is true.
   */
  private void initTips(long project) {
    try {
      // The same derived key is used for all three setValue calls.
      long g = project ^ 0x4ec84d2e9507L;
      String prefixValue = Env.current();
      setValue(TIPS, g, (List) invoke(null, ReflectionHelper.args(subscriptionTips),
              ReflectionHelper.resolve(8954496911203136254L, project)));
      Integer trialDays;
      if (prefixValue == null) {
        trialDays = loggedIn ? Integer.valueOf(30) : null;
      } else {
        trialDays = loggedIn ? 1 : 0;
      }
      setValue(TRIAL_DAYS, g, trialDays);
      // With Env set, only login counts; without it, either login or an existing trial enables the
      // model.
      boolean enabled = prefixValue != null ? loggedIn : (loggedIn || hasTrial);
      setValue(ENABLED, g, Boolean.valueOf(enabled));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Chooses the tips for the current state. The early returns give a result from a resolved
   * no-argument call when Env is null and there is neither a login nor a trial, a result built
   * from both tips when not logged in, and the no-argument result again when the product has no
   * subscription form id. Otherwise a new list is filled only when Env is null, and with Env set
   * it is returned empty.
   */
  @NotNull
  private List createTips(@NotNull char keyHigh,
                          @NotNull int keyMid,
                          @NotNull Channel channel,
                          char keyLow,
                          @NotNull AppHost appHost) {
    try {
      // Joins the three parts back into one long: keyMid is shifted left 32 to drop its sign
      // extension and then right 16 to land in bits 47..16, so 0x0001, 0x23456789 and 0xABCD give
      // 0x0001_23456789_ABCD.
      long c = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      String format = Env.current();
      // Each tip takes an id and a localized message, both read from the string table; only the
      // first message is formatted with the product name for this channel.
      SubscriptionTip manageLicence = new SubscriptionTip(
              decryptString(-496099950 + -(char) -23511, -496099950 + -(char) -2864, (int) c),
              Messages.message(decryptString(-496099950 + -(char) -23512, 496099950 + (char) -9936, (int) c),
                      appHost.getProductName(channel)));
      SubscriptionTip retryConnection = new SubscriptionTip(
              decryptString(-496099950 + -(char) -23513, 496231020 - (char) -1793, (int) c),
              Messages.message(decryptString(-496099950 + -(char) -23514, -496099950 + -(char) -10931, (int) c),
                      new Object[0]));
      if (format == null && !loggedIn && !hasTrial) {
        return (List) invoke(null, ReflectionHelper.noArgs(),
                ReflectionHelper.resolve(-1728410863933079935L, c));
      }
      if (!loggedIn) {
        return (List) invoke(null, ReflectionHelper.args(manageLicence, retryConnection),
                ReflectionHelper.resolve(-1716037601474723457L, c));
      }
      if (applicationInfo.getSubscriptionFormId() == null) {
        return (List) invoke(null, ReflectionHelper.noArgs(),
                ReflectionHelper.resolve(-1728410863933079935L, c));
      }
      ArrayList items = new ArrayList<>();
      boolean subscriptionTipsAvailable = applicationInfo.areSubscriptionTipsAvailable();
      if (format == null) {
        // The license tip is added only when the application reports subscription tips as
        // available; the retry tip that follows is added in every case, and the Boolean result of
        // that call is discarded.
        if (subscriptionTipsAvailable) {
          invoke(items, ReflectionHelper.args(manageLicence),
                  ReflectionHelper.resolve(-1729353916929802372L, c));
        }
        ((Boolean) invoke(items, ReflectionHelper.args(retryConnection),
                ReflectionHelper.resolve(-1729353916929802372L, c))).booleanValue();
      }
      return items;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs one status fetch. A refresh already in progress is logged and rejected with
   * IllegalStateException. Otherwise the names of the flagged tips are collected, STATUS is set to
   * loading, and the returned future completes after the callback has written STATUS and ERROR on
   * the executor.
   */
  @Override
  public CompletionStage<Void> refresh() {
    try {
      long f = 86422299849866L;
      long s = f ^ 0x40dcbb46b68eL;
      long o = f ^ 0x75194ec05daeL;
      long Loose = f ^ 0x75e8b6ccb45aL;
      // The same high, middle and low split as in the constructor, feeding the key parts that the
      // fetcher calls take.
      int looseHigh = (int) (Loose >>> 48);
      int looseMid = (int) (Loose << 16 >>> 32);
      int looseLow = (int) (Loose << 48 >>> 48);
      long i = f ^ 0xbdece5de317L;
      int iHigh = (int) (i >>> 48);
      int iMid = (int) (i << 16 >>> 32);
      int iLow = (int) (i << 48 >>> 48);
      Event event = (Event) getValue(ACCOUNT, s);
      if (event.isInProgress()) {
        var message = decryptString(1032045180 + 25381, 1032045180 + (char) -26007, (int) f);
        LOG.error(message);
        throw new IllegalStateException(message);
      }
      // Builds a chain from tipFlags: a predicate reads a Boolean from each map entry, a function
      // takes a String from each entry, and the final call yields the List passed to startTrial.
      Object tipMap = invoke(tipFlags, ReflectionHelper.noArgs(),
              ReflectionHelper.resolve(-5422703703456589260L, f));
      Object iteration = invoke(tipMap, ReflectionHelper.noArgs(),
              ReflectionHelper.resolve(-5416189231616170280L, f));
      Object iter = invoke(iteration,
              ReflectionHelper.args((Predicate<Map.Entry>) item -> {
                try {
                  long F = 94417440184471L;
                  return (Boolean) invoke(item, ReflectionHelper.noArgs(),
                          ReflectionHelper.resolve(-7448114424231307549L, F));
                } catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              }),
              ReflectionHelper.resolve(-5420831158196043941L, f));
      Object loop = invoke(iter,
              ReflectionHelper.args((Function<Map.Entry, String>) item -> {
                try {
                  long H = 57290156095053L;
                  return (String) invoke(item, ReflectionHelper.noArgs(),
                          ReflectionHelper.resolve(3925787131456059552L, H));
                } catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              }),
              ReflectionHelper.resolve(-5420395216851546487L, f));
      var unchecked = (List) invoke(loop, ReflectionHelper.noArgs(),
              ReflectionHelper.resolve(-5420857996643387444L, f));
      boolean signedOut;
      // STATUS becomes loading before the fetch starts, so observers see the transition even if
      // the fetch fails at once.
      setValue(EventType.STATUS, o, StatusValue.loading());
      signedOut = event.getLoginState() == LoginState.LOGGED_OUT;
      // isLoggedOut is the copy the completion callback captures.
      boolean isLoggedOut = signedOut;
      // Choosing and starting the fetch and attaching its callback all happen while holding the
      // inherited lock.
      synchronized (lock) {
        // A logged-out account starts an anonymous trial that carries no tip names; otherwise the
        // selected tip names go with the trial request.
        CompletableFuture fetchTask = isLoggedOut
                ? statusFetcher.startAnonymousTrial((char) looseHigh, looseMid, (char) looseLow)
                : statusFetcher.startTrial(unchecked, (char) iHigh, iMid, (char) iLow);
        // Attaches the callback through a resolved method that takes the BiFunction and the
        // executor, so the callback runs on that executor.
        return (CompletableFuture) invoke(fetchTask,
                ReflectionHelper.args((BiFunction<Descriptor, Throwable, Void>) (
                    stateDesc, throwableClass) -> {
                  long J = 115569001847767L;
                  long y = J ^ 0x54a2e07340aaL;
                  int yHigh = (int) (y >>> 48);
                  int yMid = (int) (y << 16 >>> 32);
                  int yLow = (int) (y << 48 >>> 48);
                  long statusKey = J ^ 0x529c8df6b2f3L;
                  long oSigned = J ^ 0x6adf26ae35a3L;
                  int oSignedHigh = (int) (oSigned >>> 48);
                  int oSignedMid = (int) (oSigned << 16 >>> 32);
                  int oSignedLow = (int) (oSigned << 48 >>> 48);
                  long iSigned = J ^ 0x224b71dd3ff8L;
                  int iSignedHigh = (int) (iSigned >>> 48);
                  int iSignedMid = (int) (iSigned << 16 >>> 32);
                  int iSignedLow = (int) (iSigned << 48 >>> 48);
                  String prefixValue = Env.current();
                  // Success only counts when Env.current() is null: the trial source is reported
                  // as AnonymousTrial or JBA depending on login, STATUS takes the returned
                  // descriptor, and ERROR is cleared with null.
                  if (prefixValue == null && throwableClass == null) {
                    TrialSource source = isLoggedOut ? TrialSource.AnonymousTrial : TrialSource.JBA;
                    reportTrialSource((char) yHigh, source, yMid, (char) yLow);
                    setValue(EventType.STATUS, statusKey, StatusValue.of(stateDesc));
                    putValue(EventType.ERROR, null, (char) oSignedHigh, oSignedMid, (char) oSignedLow);
                    return null;
                  }
                  // On failure with Env null, STATUS is reset to null. With Env set this line is
                  // skipped, so STATUS keeps the loading value set before the fetch.
                  if (prefixValue == null) {
                    setValue(EventType.STATUS, statusKey, StatusValue.of((Object) null));
                  }
                  // Every path other than the success branch above records ERROR, wrapping the
                  // throwable, which is null when the fetch succeeded while Env was set.
                  setValue(EventType.ERROR, statusKey,
                          ErrorValue.of((char) iSignedHigh, throwableClass, iSignedMid, (char) iSignedLow));
                  return null;
                }, executor),
                ReflectionHelper.resolve(-5416221451069930304L, f));
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Stores the flag for a tip id through a resolved method on tipFlags, using the caller's key to
   * select that method.
   */
  @Override
  public void putFlag(String key, boolean isSet, long project) {
    try {
      invoke(tipFlags, ReflectionHelper.args(key, Boolean.valueOf(isSet)),
              ReflectionHelper.resolve(1919173538374715206L, project));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isFlagSet(long project, String key) {
    try {
      // Only a Boolean.TRUE result counts as set, so a missing key or a null answer reads as
      // false.
      return Boolean.TRUE.equals(invoke(tipFlags, ReflectionHelper.args(key),
              ReflectionHelper.resolve(2236824058477278817L, project)));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public boolean isTipsAvailable() {
    return tipsAvailable;
  }

  // Calls a reflectively resolved method and rethrows what the target itself threw
  private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      // Other reflective failures, such as access errors, reach the caller unchanged.
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table on first use and caches it
  private static String decryptString(int index, int seed, int key) {
    // The slot is the low 16 bits of index XOR key XOR a fixed constant, and it must fall within
    // the 22 table entries.
    int slot = (index ^ key ^ 0xffff912b) & 0xffff;
    if (STRING_CACHE[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      // The low byte of the first encoded character selects a shift from a fixed 256-entry table,
      // and any other value falls to the default.
      int shift = switch (chars[0] & 0xff) {
        case 0 -> 19; case 1 -> 221; case 2 -> 204; case 3 -> 211; case 4 -> 250; case 5 -> 229;
        case 6 -> 85; case 7 -> 130; case 8 -> 132; case 9 -> 210; case 10 -> 103; case 11 -> 125;
        case 12 -> 223; case 13 -> 242; case 14 -> 59; case 15 -> 37; case 16 -> 118; case 17 -> 69;
        case 18 -> 61; case 19 -> 205; case 20 -> 216; case 21 -> 111; case 22 -> 10; case 23 -> 219;
        case 24 -> 8; case 25 -> 142; case 26 -> 141; case 27 -> 82; case 28 -> 76; case 29 -> 113;
        case 30 -> 41; case 31 -> 6; case 32 -> 215; case 33 -> 173; case 34 -> 4; case 35 -> 254;
        case 36 -> 232; case 37 -> 212; case 38 -> 93; case 39 -> 209; case 40 -> 58; case 41 -> 95;
        case 42 -> 201; case 43 -> 195; case 44 -> 124; case 45 -> 153; case 46 -> 175; case 47 -> 96;
        case 48 -> 114; case 49 -> 139; case 50 -> 202; case 51 -> 88; case 52 -> 127; case 53 -> 67;
        case 54 -> 68; case 55 -> 107; case 56 -> 251; case 57 -> 66; case 58 -> 228; case 59 -> 1;
        case 60 -> 38; case 61 -> 231; case 62 -> 122; case 63 -> 217; case 64 -> 18; case 65 -> 238;
        case 66 -> 64; case 67 -> 56; case 68 -> 84; case 69 -> 78; case 70 -> 225; case 71 -> 253;
        case 72 -> 148; case 73 -> 97; case 74 -> 193; case 75 -> 186; case 76 -> 244; case 77 -> 187;
        case 78 -> 31; case 79 -> 146; case 80 -> 161; case 81 -> 135; case 82 -> 150; case 83 -> 172;
        case 84 -> 199; case 85 -> 181; case 86 -> 105; case 87 -> 194; case 88 -> 98; case 89 -> 83;
        case 90 -> 197; case 91 -> 190; case 92 -> 174; case 93 -> 73; case 94 -> 9; case 95 -> 226;
        case 96 -> 55; case 97 -> 185; case 98 -> 3; case 99 -> 14; case 100 -> 200; case 101 -> 222;
        case 102 -> 218; case 103 -> 129; case 104 -> 137; case 105 -> 240; case 106 -> 116; case 107 -> 136;
        case 108 -> 140; case 109 -> 163; case 110 -> 47; case 111 -> 104; case 112 -> 20; case 113 -> 203;
        case 114 -> 191; case 115 -> 94; case 116 -> 227; case 117 -> 235; case 118 -> 234; case 119 -> 16;
        case 120 -> 208; case 121 -> 248; case 122 -> 81; case 123 -> 80; case 124 -> 177; case 125 -> 183;
        case 126 -> 30; case 127 -> 241; case 128 -> 198; case 129 -> 131; case 130 -> 24; case 131 -> 121;
        case 132 -> 192; case 133 -> 126; case 134 -> 138; case 135 -> 170; case 136 -> 45; case 137 -> 36;
        case 138 -> 77; case 139 -> 65; case 140 -> 165; case 141 -> 2; case 142 -> 5; case 143 -> 53;
        case 144 -> 247; case 145 -> 109; case 146 -> 245; case 147 -> 74; case 148 -> 145; case 149 -> 71;
        case 150 -> 164; case 151 -> 224; case 152 -> 25; case 153 -> 189; case 154 -> 115; case 155 -> 236;
        case 156 -> 75; case 157 -> 184; case 158 -> 243; case 159 -> 42; case 160 -> 246; case 161 -> 44;
        case 162 -> 206; case 163 -> 255; case 164 -> 154; case 165 -> 144; case 166 -> 166; case 167 -> 128;
        case 168 -> 29; case 169 -> 117; case 170 -> 159; case 171 -> 62; case 172 -> 33; case 173 -> 196;
        case 174 -> 179; case 175 -> 171; case 176 -> 22; case 177 -> 17; case 178 -> 28; case 179 -> 230;
        case 180 -> 120; case 181 -> 46; case 182 -> 57; case 183 -> 86; case 184 -> 50; case 185 -> 158;
        case 186 -> 89; case 187 -> 48; case 188 -> 52; case 189 -> 21; case 190 -> 7; case 191 -> 70;
        case 192 -> 176; case 193 -> 15; case 194 -> 0; case 195 -> 143; case 196 -> 188; case 197 -> 182;
        case 198 -> 60; case 199 -> 32; case 200 -> 49; case 201 -> 99; case 202 -> 151; case 203 -> 27;
        case 204 -> 13; case 205 -> 214; case 206 -> 108; case 207 -> 167; case 208 -> 123; case 209 -> 90;
        case 210 -> 249; case 211 -> 239; case 212 -> 39; case 213 -> 134; case 214 -> 213; case 215 -> 252;
        case 216 -> 79; case 217 -> 12; case 218 -> 40; case 219 -> 156; case 220 -> 147; case 221 -> 87;
        case 222 -> 162; case 223 -> 157; case 224 -> 207; case 225 -> 168; case 226 -> 237; case 227 -> 155;
        case 228 -> 72; case 229 -> 119; case 230 -> 106; case 231 -> 160; case 232 -> 100; case 233 -> 34;
        case 234 -> 102; case 235 -> 180; case 236 -> 220; case 237 -> 54; case 238 -> 152; case 239 -> 149;
        case 240 -> 11; case 241 -> 35; case 242 -> 169; case 243 -> 23; case 244 -> 51; case 245 -> 92;
        case 246 -> 91; case 247 -> 112; case 248 -> 43; case 249 -> 63; case 250 -> 101; case 251 -> 26;
        case 252 -> 133; case 253 -> 110; case 254 -> 178;
        default -> 233;
      };
      // Even positions start from the low byte of seed XOR key and odd positions from its second
      // byte, each reduced by shift and wrapped into 0..255; for example, a low byte of 16 with
      // shift 19 gives -3, which becomes 253.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // The running key is rotated right by 3 within 8 bits and then mixed with the decoded
          // character, so each character's key depends on the character before it at the same
          // parity; for example, a key of 1 rotates to 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interning and caching mean later calls for the same slot return the same String instance
      // without decoding again.
      STRING_CACHE[slot] = new String(chars).intern();
    }
    return STRING_CACHE[slot];
  }

  // Lets checked exceptions pass through code that does not declare them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
