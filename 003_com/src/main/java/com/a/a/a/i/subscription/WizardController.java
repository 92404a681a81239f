package com.a.a.a.i.subscription;

import com.product.licensing.model.Descriptor;
import com.product.plugin.core.AppContext;
import com.product.plugin.core.Channel;
import com.product.plugin.core.Messages;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.evvitra.plugin.core.dialogs.LoginState;
import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.ButtonType;
import com.app.plugin.license.ui.ComponentSource;
import com.app.plugin.license.ui.LoginFlow;
import com.product.plugin.core.trial.TrialType;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class WizardController extends WizardBase implements ActionProvider {
  private static final Logger LOG;
  private final List<SessionApi> actions;
  private final LoginFlow helper;
  private final Executor executor;
  private static final String[] ENCRYPTED_STRINGS;
  private static final String[] DECRYPTED_STRINGS;

  // Unpacks the encrypted string table: two segments of length-prefixed chunks, each XOR-masked.
  static {
    String[] strings = new String[22];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u001b';
    int offset = -1;
    int xorKey = 115;
    boolean lastSegment = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0:
            mask = 51;
            break;
          case 1:
            mask = 101;
            break;
          case 2:
            mask = 51;
            break;
          case 3:
            mask = 79;
            break;
          case 4:
            mask = 13;
            break;
          case 5:
            mask = 57;
            break;
          default:
            mask = 3;
            break;
        }
        chars[j] = (char) (chars[j] ^ (xorKey ^ mask));
        j++;
      } while (j < chars.length);
      strings[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (lastSegment) {
        break;
      }
      lastSegment = true;
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      xorKey = 82;
    }
    ENCRYPTED_STRINGS = strings;
    DECRYPTED_STRINGS = new String[22];
    LOG = Logger.getInstance(WizardController.class);
  }

  public WizardController(long key,
                          @NotNull AppContext context,
                          @NotNull Channel help,
                          @NotNull AppHost host,
                          @NotNull EventSource authListener,
                          @NotNull WizardStartAction rootAction,
                          @NotNull List<SessionApi> walk,
                          @NotNull Executor executor) {
    super(context, help, key ^ 0x6010d05a82f7L, host, authListener, ButtonType.WIZARD);
    long validateKey = key ^ 0x10ef6b5ef8cfL;
    long subscribeKey = key ^ 0x452b629e7074L;
    long initKey = key ^ 0x687229ff8da9L;
    this.executor = executor;
    validateSteps(validateKey, walk);
    actions = new ArrayList<>();
    // Transitions are forwarded both ways between this controller and the start step.
    subscribe(subscribeKey, Topic.TRANSITION,
        (Consumer<Transition>) event -> rootAction.publish(Topic.TRANSITION, 0x3ffd8cce3909L ^ 0x47d0075d02dL, event));
    rootAction.subscribe(subscribeKey, Topic.TRANSITION,
        (Consumer<Transition>) event -> publish(Topic.TRANSITION, 0x44896e63cc59L ^ 0x7f09e2d8257dL, event));
    actions.add(rootAction);
    actions.addAll(walk);
    this.helper = new LoginFlow(authListener, host, help);
    initSteps((char) (initKey >>> 48), (int) (initKey << 16 >>> 32), (char) (initKey << 48 >>> 48), help);
    for (SessionApi step : walk) {
      step.subscribe(subscribeKey, Topic.ACCOUNT_STATUS,
          (Consumer<AccountStatus>) status -> publish(Topic.ACCOUNT_STATUS, 0x61517acecd93L ^ 0x5ad1f67524b7L, status));
      step.subscribe(subscribeKey, Topic.TRANSITION,
          (Consumer<Transition>) event -> publish(Topic.TRANSITION, 0x217c5a14c114L ^ 0x1afcd6af2830L, event));
      step.subscribe(subscribeKey, Topic.TRIAL_TYPE,
          (Consumer<TrialType>) trialType -> publish(Topic.TRIAL_TYPE, 0x30aa272db954L ^ 0xb2aab965070L, trialType));
    }
    subscribe(subscribeKey, Topic.COMPONENT, (Consumer<ComponentSource>) component -> {
      long componentKey = 98306271757649L;
      long provideKey = componentKey ^ 0x3f5c05e92077L;
      long publishKey = componentKey ^ 0x62e83ad3ac75L;
      component.provide(provideKey, ComponentSource.BUTTON_TYPE, () -> ButtonType.WIZARD);
      rootAction.publish(Topic.COMPONENT, publishKey, component);
      walk.forEach(action -> action.publish(Topic.COMPONENT, 0x7d83faad33eL ^ 0x3c58b3113a1aL, component));
    });
  }

  private static void validateSteps(long key, List<SessionApi> steps) {
    if (steps.isEmpty()) {
      throw new IllegalArgumentException(decryptString(-1070972970 - -20970, 1070972970 - 29468, (int) key));
    }
    if (!ContainerUtil.exists(steps, step -> step instanceof LoggedInStep)) {
      throw new IllegalStateException(decryptString(-1070972970 - -20971, 1070972970 - (char) -17954, (int) key));
    }
  }

  private void initSteps(char keyHigh, int keyMid, char keyLow, Channel help) {
    long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long backKey = key ^ 0x4c3b7a1f68b0L;
    long showKey = key ^ 0x5af70e307820L;
    // Every step except the start step leads back to the start step.
    registerBackActions(backButton, (char) (backKey >>> 48), (int) (backKey << 16 >>> 32), stepHost,
        (Function<SessionApi, Runnable>) step -> {
          if (step instanceof WizardStartAction) {
            return null;
          }
          return () -> showStep(stepHost, 0x5c7bf661482fL ^ 0x67fb7adaa10bL,
              ContainerUtil.find(actions, other -> other instanceof WizardStartAction));
        }, (char) (backKey << 48 >>> 48));
    publish(Topic.CHANNEL, showKey, help);
    showStep(stepHost, showKey, ContainerUtil.find(actions, step -> step instanceof WizardStartAction));
  }

  static List<WizardAction> collectActions(char keyHigh, @NotNull ActionProvider uinator, int keyMid,
                                           List<SessionApi> steps, char keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    List<WizardAction> result = new ArrayList<>();
    for (SessionApi n : steps) {
      if (n instanceof OptionStore) {
        String auth = Messages.message(decryptString(778424730 + 21505, -778424730 - 15886, (int) key));
        result.add(createAction(auth, uinator::finishStep));
      }
      if (n instanceof SurveyAction) {
        String auth = Messages.message(decryptString(778424730 + 21504, -778424730 + -(char) -25930, (int) key));
        String text = Messages.message(decryptString(778424730 + 21507, -778424730 + -(char) -23308, (int) key));
        result.add(createNamedAction(auth, text, uinator::runTrialSurvey));
      }
      if (n instanceof LoggedInStep) {
        String auth = Messages.message(decryptString(778424730 + 21506, -778424730 - 28262, (int) key));
        result.add(createAction(auth, uinator::ensureLoggedIn));
      }
    }
    return result;
  }

  @Override
  public CompletionStage<Void> ensureLoggedIn() {
    long key = 122251123982051L;
    long showKey = key ^ 0x54af426a97c7L;
    long statusReadKey = key ^ 0x616ab7ec7ce7L;
    long proceedKey = key ^ 0xc5e266b07edL;
    LoggedInStep step = (LoggedInStep) ContainerUtil.find(actions, action -> action instanceof LoggedInStep);
    showStep(stepHost, showKey, step);
    if (((AccountStatus) step.get(statusKey, statusReadKey)).getState() == LoginState.LOGGED_IN) {
      step.proceed(proceedKey);
    }
    return CompletableFuture.completedFuture(null);
  }

  @Override
  public CompletionStage<Void> finishStep() {
    long key = 74663335563343L;
    long reportKey = key ^ 0x6ceb7656f0f0L;
    long showKey = key ^ 0x78676523f96bL;
    SessionApi n = ContainerUtil.find(actions, action -> action instanceof OptionStore);
    if (n == null) {
      String auth = Messages.message(decryptString(-375908760 - -20355, -375908760 - 636, (int) key));
      report(reportKey, Topic.ERROR, auth, new NotificationAction[0]);
      return CompletableFuture.failedFuture(new IllegalArgumentException(auth));
    }
    showStep(stepHost, showKey, n);
    return CompletableFuture.completedFuture(null);
  }

  @Override
  public CompletionStage<Void> runTrialSurvey() {
    long key = 74242506118394L;
    long stepKey = key ^ 0x7805628fbddeL;
    long statusReadKey = key ^ 0x4dc0970956feL;
    long accountTrialKey = key ^ 0x6c2e2120367L;
    long anonymousTrialKey = key ^ 0x78f49a83542aL;
    if (ShowTrialSurveyOption.isTrialSurveyEnabled() && getButtonType() == ButtonType.WIZARD) {
      SurveyAction survey = (SurveyAction) ContainerUtil.find(actions, action -> action instanceof SurveyAction);
      showStep(stepHost, stepKey, survey);
      return CompletableFuture.completedFuture(null);
    }
    boolean loggedIn = ((AccountStatus) get(statusKey, statusReadKey)).getState() == LoginState.LOGGED_IN;
    publish(Topic.ACCOUNT_STATUS, stepKey, AccountStatuses.pending());
    CompletableFuture<Descriptor> promise;
    if (loggedIn) {
      promise = helper.startAccountTrial(List.of(), (char) (accountTrialKey >>> 48),
          (int) (accountTrialKey << 16 >>> 32), (char) (accountTrialKey << 48 >>> 48));
    } else {
      promise = helper.startAnonymousTrial((char) (anonymousTrialKey >>> 48),
          (int) (anonymousTrialKey << 16 >>> 32), (char) (anonymousTrialKey << 48 >>> 48));
    }
    return promise.handleAsync((BiFunction<Descriptor, Throwable, Void>) (descriptor, error) -> {
      long handlerKey = 110421243258817L;
      long trialKey = handlerKey ^ 0x59d393c4fcbcL;
      long publishKey = handlerKey ^ 0x5fedfe410ee5L;
      long clearKey = handlerKey ^ 0x67ae551989b5L;
      long errorKey = handlerKey ^ 0x2f3a026a83eeL;
      if (error != null) {
        publish(Topic.ACCOUNT_STATUS, publishKey, AccountStatuses.of((Object) null));
        publish(Topic.ERROR, publishKey, ErrorEvents.of((char) (errorKey >>> 48), error,
            (int) (errorKey << 16 >>> 32), (char) (errorKey << 48 >>> 48)));
        return null;
      }
      TrialType trialType = loggedIn ? TrialType.JBA : TrialType.AnonymousTrial;
      onTrialStarted((char) (trialKey >>> 48), trialType, (int) (trialKey << 16 >>> 32), (char) (trialKey << 48 >>> 48));
      publish(Topic.ACCOUNT_STATUS, publishKey, AccountStatuses.of(descriptor));
      post(Topic.ERROR, null, (char) (clearKey >>> 48), (int) (clearKey << 16 >>> 32), (char) (clearKey << 48 >>> 48));
      return null;
    }, executor);
  }

  @NotNull
  private static WizardAction createAction(String title, Supplier<CompletionStage<Void>> action) {
      return createNamedAction(title, title, action);
  }

  private static WizardAction createNamedAction(String front, String back, Supplier<CompletionStage<Void>> action) {
      return new NamedAction(action, front, back);
  }

  @Override
  public void openUrl(long key) {
    BrowserUtil.browse(links.current().accountUrl((Channel) get(Topic.CHANNEL, key ^ 0x403fe3695b67L), false));
  }

  private static String decryptString(int id, int mask, int key) {
    int index = (id ^ key ^ 0x75a2) & 0xffff;
    if (DECRYPTED_STRINGS[index] == null) {
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 154; break;
        case 1: seed = 175; break;
        case 2: seed = 148; break;
        case 3: seed = 167; break;
        case 4: seed = 172; break;
        case 5: seed = 104; break;
        case 6: seed = 79; break;
        case 7: seed = 223; break;
        case 8: seed = 67; break;
        case 9: seed = 254; break;
        case 10: seed = 103; break;
        case 11: seed = 54; break;
        case 12: seed = 166; break;
        case 13: seed = 139; break;
        case 14: seed = 70; break;
        case 15: seed = 20; break;
        case 16: seed = 130; break;
        case 17: seed = 11; break;
        case 18: seed = 196; break;
        case 19: seed = 125; break;
        case 20: seed = 213; break;
        case 21: seed = 62; break;
        case 22: seed = 101; break;
        case 23: seed = 176; break;
        case 24: seed = 8; break;
        case 25: seed = 136; break;
        case 26: seed = 52; break;
        case 27: seed = 202; break;
        case 28: seed = 33; break;
        case 29: seed = 221; break;
        case 30: seed = 15; break;
        case 31: seed = 179; break;
        case 32: seed = 38; break;
        case 33: seed = 190; break;
        case 34: seed = 57; break;
        case 35: seed = 27; break;
        case 36: seed = 158; break;
        case 37: seed = 10; break;
        case 38: seed = 142; break;
        case 39: seed = 197; break;
        case 40: seed = 28; break;
        case 41: seed = 120; break;
        case 42: seed = 160; break;
        case 43: seed = 126; break;
        case 44: seed = 173; break;
        case 45: seed = 220; break;
        case 46: seed = 1; break;
        case 47: seed = 143; break;
        case 48: seed = 55; break;
        case 49: seed = 115; break;
        case 50: seed = 118; break;
        case 51: seed = 222; break;
        case 52: seed = 244; break;
        case 53: seed = 178; break;
        case 54: seed = 23; break;
        case 55: seed = 228; break;
        case 56: seed = 84; break;
        case 57: seed = 65; break;
        case 58: seed = 91; break;
        case 59: seed = 169; break;
        case 60: seed = 34; break;
        case 61: seed = 201; break;
        case 62: seed = 61; break;
        case 63: seed = 250; break;
        case 64: seed = 171; break;
        case 65: seed = 69; break;
        case 66: seed = 217; break;
        case 67: seed = 94; break;
        case 68: seed = 6; break;
        case 69: seed = 89; break;
        case 70: seed = 157; break;
        case 71: seed = 121; break;
        case 72: seed = 83; break;
        case 73: seed = 206; break;
        case 74: seed = 146; break;
        case 75: seed = 82; break;
        case 76: seed = 144; break;
        case 77: seed = 188; break;
        case 78: seed = 108; break;
        case 79: seed = 240; break;
        case 80: seed = 111; break;
        case 81: seed = 68; break;
        case 82: seed = 161; break;
        case 83: seed = 30; break;
        case 84: seed = 245; break;
        case 85: seed = 41; break;
        case 86: seed = 239; break;
        case 87: seed = 90; break;
        case 88: seed = 133; break;
        case 89: seed = 149; break;
        case 90: seed = 43; break;
        case 91: seed = 164; break;
        case 92: seed = 252; break;
        case 93: seed = 205; break;
        case 94: seed = 63; break;
        case 95: seed = 47; break;
        case 96: seed = 107; break;
        case 97: seed = 203; break;
        case 98: seed = 226; break;
        case 99: seed = 224; break;
        case 100: seed = 151; break;
        case 101: seed = 0; break;
        case 102: seed = 50; break;
        case 103: seed = 181; break;
        case 104: seed = 74; break;
        case 105: seed = 135; break;
        case 106: seed = 156; break;
        case 107: seed = 53; break;
        case 108: seed = 80; break;
        case 109: seed = 48; break;
        case 110: seed = 44; break;
        case 111: seed = 183; break;
        case 112: seed = 19; break;
        case 113: seed = 137; break;
        case 114: seed = 4; break;
        case 115: seed = 230; break;
        case 116: seed = 233; break;
        case 117: seed = 231; break;
        case 118: seed = 152; break;
        case 119: seed = 216; break;
        case 120: seed = 134; break;
        case 121: seed = 66; break;
        case 122: seed = 95; break;
        case 123: seed = 192; break;
        case 124: seed = 110; break;
        case 125: seed = 18; break;
        case 126: seed = 21; break;
        case 127: seed = 155; break;
        case 128: seed = 237; break;
        case 129: seed = 7; break;
        case 130: seed = 180; break;
        case 131: seed = 105; break;
        case 132: seed = 40; break;
        case 133: seed = 77; break;
        case 134: seed = 191; break;
        case 135: seed = 236; break;
        case 136: seed = 56; break;
        case 137: seed = 13; break;
        case 138: seed = 218; break;
        case 139: seed = 92; break;
        case 140: seed = 140; break;
        case 141: seed = 225; break;
        case 142: seed = 46; break;
        case 143: seed = 45; break;
        case 144: seed = 78; break;
        case 145: seed = 114; break;
        case 146: seed = 102; break;
        case 147: seed = 138; break;
        case 148: seed = 88; break;
        case 149: seed = 238; break;
        case 150: seed = 98; break;
        case 151: seed = 248; break;
        case 152: seed = 32; break;
        case 153: seed = 124; break;
        case 154: seed = 198; break;
        case 155: seed = 242; break;
        case 156: seed = 109; break;
        case 157: seed = 165; break;
        case 158: seed = 229; break;
        case 159: seed = 177; break;
        case 160: seed = 255; break;
        case 161: seed = 123; break;
        case 162: seed = 113; break;
        case 163: seed = 14; break;
        case 164: seed = 2; break;
        case 165: seed = 246; break;
        case 166: seed = 73; break;
        case 167: seed = 112; break;
        case 168: seed = 127; break;
        case 169: seed = 189; break;
        case 170: seed = 71; break;
        case 171: seed = 9; break;
        case 172: seed = 241; break;
        case 173: seed = 93; break;
        case 174: seed = 150; break;
        case 175: seed = 247; break;
        case 176: seed = 3; break;
        case 177: seed = 215; break;
        case 178: seed = 119; break;
        case 179: seed = 5; break;
        case 180: seed = 35; break;
        case 181: seed = 212; break;
        case 182: seed = 116; break;
        case 183: seed = 59; break;
        case 184: seed = 232; break;
        case 185: seed = 211; break;
        case 186: seed = 51; break;
        case 187: seed = 75; break;
        case 188: seed = 81; break;
        case 189: seed = 29; break;
        case 190: seed = 243; break;
        case 191: seed = 60; break;
        case 192: seed = 106; break;
        case 193: seed = 128; break;
        case 194: seed = 131; break;
        case 195: seed = 162; break;
        case 196: seed = 210; break;
        case 197: seed = 132; break;
        case 198: seed = 187; break;
        case 199: seed = 204; break;
        case 200: seed = 147; break;
        case 201: seed = 64; break;
        case 202: seed = 86; break;
        case 203: seed = 39; break;
        case 204: seed = 24; break;
        case 205: seed = 72; break;
        case 206: seed = 26; break;
        case 207: seed = 36; break;
        case 208: seed = 235; break;
        case 209: seed = 99; break;
        case 210: seed = 194; break;
        case 211: seed = 85; break;
        case 212: seed = 200; break;
        case 213: seed = 227; break;
        case 214: seed = 193; break;
        case 215: seed = 159; break;
        case 216: seed = 16; break;
        case 217: seed = 209; break;
        case 218: seed = 184; break;
        case 219: seed = 163; break;
        case 220: seed = 42; break;
        case 221: seed = 49; break;
        case 222: seed = 185; break;
        case 223: seed = 100; break;
        case 224: seed = 122; break;
        case 225: seed = 22; break;
        case 226: seed = 199; break;
        case 227: seed = 117; break;
        case 228: seed = 249; break;
        case 229: seed = 253; break;
        case 230: seed = 31; break;
        case 231: seed = 37; break;
        case 232: seed = 195; break;
        case 233: seed = 186; break;
        case 234: seed = 97; break;
        case 235: seed = 12; break;
        case 236: seed = 25; break;
        case 237: seed = 182; break;
        case 238: seed = 219; break;
        case 239: seed = 17; break;
        case 240: seed = 145; break;
        case 241: seed = 174; break;
        case 242: seed = 170; break;
        case 243: seed = 58; break;
        case 244: seed = 207; break;
        case 245: seed = 76; break;
        case 246: seed = 96; break;
        case 247: seed = 251; break;
        case 248: seed = 208; break;
        case 249: seed = 168; break;
        case 250: seed = 234; break;
        case 251: seed = 87; break;
        case 252: seed = 141; break;
        case 253: seed = 153; break;
        case 254: seed = 129; break;
        default: seed = 214; break;
      }
      int mixed = mask ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECRYPTED_STRINGS[index] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[index];
  }
}
