package com.intellij.ide.a.i;

import com.intellij.ide.a.i.dispatch.a;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBPanel;

import com.jetbrains.codeWithMe.model.f;

import java.awt.BorderLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

public class v1 extends DialogWrapper {
  private final a presenter;
  private final ve controller;
  private final vr model;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Unpacks the encoded string table: each chunk is XOR-decoded with a position-dependent salt.
  static {
    String[] decoded = new String[2];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0004';
    int position = -1;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt;
        switch (index % 7) {
          case 0: salt = 125; break;
          case 1: salt = 121; break;
          case 2: salt = 9; break;
          case 3: salt = 39; break;
          case 4: salt = 13; break;
          case 5: salt = 48; break;
          default: salt = 14; break;
        }
        chars[index] = (char) (chars[index] ^ (10 ^ salt));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      if (position >= packedLength) {
        break;
      }
      chunkLength = packed.charAt(position);
    }
    encodedStrings = decoded;
    decodedStrings = new String[2];
  }

  protected v1(a presenter, vr model, long seed) {
    this(presenter, seed ^ 0x57913e208c11L, model, new vD(seed ^ 0x4f38bdf6c4ccL, model));
  }

  protected v1(a presenter, long seed, vr model, ve controller) {
    super(true);
    try {
      this.presenter = presenter;
      this.model = model;
      this.controller = controller;
      Object[] args = f.d();
      Method setup = f.d(-4369943618204596520L, seed);
      try {
        setup.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void init() {
    try {
      long seed = 70304416940276L;
      long argSeed = seed ^ 0x5f60c146fd34L;
      super.init();

      Object titleTarget = f.c(4928860623934577648L, seed).get(this);
      Object[] titleArgs = f.a(f.c(4789308364529631179L, seed).get(null), argSeed,
        (Consumer<com.intellij.ide.a.i.dispatch.vv>) this::updateTitle);
      Method subscribeTitle = f.d(4799761037270583231L, seed);
      try {
        subscribeTitle.invoke(titleTarget, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object bindTarget = f.c(4928860623934577648L, seed).get(this);
      Object[] bindArgs = f.a(f.c(4793130226820905427L, seed).get(null), argSeed,
        (Consumer<com.intellij.ide.a.i.dispatch.T>) this::bindPresenter);
      Method subscribeBind = f.d(4799761037270583231L, seed);
      try {
        subscribeBind.invoke(bindTarget, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long seed = 108197359395239L;
      Object[] args = f.a(f.c(2681199825485544099L, seed).get(this), seed ^ 0x49ee514174f2L,
        f.c(2680572002775584101L, seed).get(this));
      Method build = f.d(2680499779456506546L, seed);
      try {
        return (JPanel) build.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void show() {
    try {
      long seed = 132637033495889L;
      long prepareSeed = seed ^ 0x545849b2e09bL;
      long loggerSeed = seed ^ 0x1fcdfd96b47cL;
      long stateKey = seed ^ 0x51bc366042c7L;
      int stateHigh = (int) (stateKey >>> 48);
      int stateMid = (int) (stateKey << 16 >>> 32);
      int stateLow = (int) (stateKey << 48 >>> 48);
      long phaseKey = seed ^ 0x7d6dc2467e8bL;
      int phaseHigh = (int) (phaseKey >>> 48);
      int phaseMid = (int) (phaseKey << 16 >>> 32);
      int phaseLow = (int) (phaseKey << 48 >>> 48);
      long reportSeed = seed ^ 0x182f9a2400c7L;

      Object[] prepareArgs = f.a(prepareSeed, this);
      Method prepare = f.d(-449252494708863799L, seed);
      try {
        prepare.invoke(null, prepareArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] loggerArgs = f.a(loggerSeed);
      Method loggerLookup = f.d(-233357976139200942L, seed);
      com.intellij.ide.a.p.g logger;
      try {
        logger = (com.intellij.ide.a.p.g) loggerLookup.invoke(null, loggerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object stateSource = f.c(-449353018399758763L, seed).get(this);
      Object[] stateArgs = f.a((char) stateHigh, stateMid, f.c(-58645738481465514L, seed).get(null), (char) stateLow);
      Method stateLookup = f.d(-57187524453946947L, seed);
      Object stateValue;
      try {
        stateValue = stateLookup.invoke(stateSource, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.a.i.dispatch.T state = (com.intellij.ide.a.i.dispatch.T) stateValue;

      Object[] phaseArgs = f.a((char) phaseHigh, phaseMid, (char) phaseLow);
      Method phaseLookup = f.d(-62612968166470116L, seed);
      Object phase;
      try {
        phase = phaseLookup.invoke(state, phaseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean active = phase == (com.intellij.ide.consent.H) f.c(-286397593735293968L, seed).get(null);

      Object[] reportArgs = f.a(reportSeed, active);
      Method report = f.d(-103790927305674260L, seed);
      try {
        report.invoke(logger, reportArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected JComponent createSouthPanel() {
    try {
      long seed = 114710439459648L;
      long actionsKey = seed ^ 0x4149dbdd44d6L;
      int actionsHigh = (int) (actionsKey >>> 48);
      int actionsMid = (int) (actionsKey << 16 >>> 32);
      int actionsLow = (int) (actionsKey << 48 >>> 48);
      long closeSeed = seed ^ 0x67227fa33132L;
      long bindSeed = seed ^ 0x56a6fb095126L;
      long wrapKey = seed ^ 0x194b58150d3eL;
      int wrapHigh = (int) (wrapKey >>> 48);
      int wrapMid = (int) (wrapKey << 16 >>> 32);
      int wrapLow = (int) (wrapKey << 48 >>> 48);
      long handlerSeed = seed ^ 0x6339f6722b1cL;
      long footerSeed = seed ^ 0x5a0cbf383724L;
      long listenerSeed = seed ^ 0x8c5de744680L;

      JPanel panel = new JPanel(new BorderLayout());

      Object actionsSource = f.c(-12803561344376764L, seed).get(this);
      Object[] actionsArgs = f.a((char) actionsHigh, actionsMid, f.c(-493557533076946883L, seed).get(null),
        (char) actionsLow);
      Method actionsLookup = f.d(-493772211410456660L, seed);
      Object actionsValue;
      try {
        actionsValue = actionsLookup.invoke(actionsSource, actionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.a.i.dispatch.v6 actions = (com.intellij.ide.a.i.dispatch.v6) actionsValue;

      Object[] closeArgs = f.a(f.c(-493338266278284179L, seed).get(null), (Supplier<Runnable>) this::createCloseTask,
        closeSeed);
      Method registerClose = f.d(-493395267192267702L, seed);
      try {
        registerClose.invoke(actions, closeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] bindArgs = f.a(actions, bindSeed);
      Method bind = f.d(-493144477292103704L, seed);
      com.intellij.ide.a.i.v.i binder;
      try {
        binder = (com.intellij.ide.a.i.v.i) bind.invoke(null, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] wrapArgs = f.a(f.c(-12803561344376764L, seed).get(this), (char) wrapHigh, wrapMid, (char) wrapLow,
        binder);
      Method wrap = f.d(-12645539532549527L, seed);
      JBPanel actionPanel;
      try {
        actionPanel = (JBPanel) wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(actionPanel, decodeString(452846850 + (char) -17222, -452846850 + -(char) -2771, (int) seed));

      Object[] handlerArgs = f.a(handlerSeed, (Runnable) this::registerHandlers);
      Method attachHandlers = f.d(-493273525013456699L, seed);
      try {
        attachHandlers.invoke(binder, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      F footer = new F(footerSeed, (a) f.c(-12803561344376764L, seed).get(this));
      panel.add(footer, decodeString(452846850 + (char) -17221, 452846850 + (char) -9608, (int) seed));

      Object listenerTarget = f.c(-12803561344376764L, seed).get(this);
      Object[] listenerArgs = f.a(f.c(-486750537274506937L, seed).get(null), listenerSeed,
        (Consumer<com.intellij.ide.a.i.dispatch.T>) event -> updateVisibility(footer, event));
      Method subscribe = f.d(-493009337246761973L, seed);
      try {
        subscribe.invoke(listenerTarget, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.setBorder(createDefaultBorder());
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void doCancelAction() {
    try {
      long seed = 40027102272399L;
      long closeKey = seed ^ 0x5bfaddbd6a68L;
      Object[] args = f.a(1, (char) (int) (closeKey >>> 48), (int) (closeKey << 16 >>> 32),
        (char) (int) (closeKey << 48 >>> 48));
      Method closer = f.d(6853262966527096855L, seed);
      try {
        closer.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void closeWithExitCode(int exitCode, char keyHigh, int keyMid, char keyLow) {
    try {
      long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long confirmKey = seed ^ 0x463dcd166e6bL;
      int confirmHigh = (int) (confirmKey >>> 48);
      int confirmMid = (int) (confirmKey << 16 >>> 32);
      int confirmLow = (int) (confirmKey << 48 >>> 48);
      long saveSeed = seed ^ 0x652eadde155cL;
      com.intellij.ide.a.r[] guard = u.v();

      vr context = (vr) f.c(3851821686106283557L, seed).get(this);
      if (guard != null) {
        Object[] confirmArgs = f.a(context, (char) confirmHigh, confirmMid, getRootPane(), (char) confirmLow);
        Method confirm = f.d(3711672452405479326L, seed);
        boolean accepted;
        try {
          accepted = (Boolean) confirm.invoke(null, confirmArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The dialog stays open unless the check passes.
        if (!accepted) {
          return;
        }
        context = (vr) f.c(3851821686106283557L, seed).get(this);
      }

      Object[] saveArgs = f.a(context, f.c(3852148831378516707L, seed).get(this), saveSeed);
      Method save = f.d(3851983037207005145L, seed);
      try {
        save.invoke(null, saveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void updateVisibility(F footer, com.intellij.ide.a.i.dispatch.T event) {
    try {
      long seed = 82533847713058L;
      long stateKey = seed ^ 0x4edc5da946f8L;
      int stateHigh = (int) (stateKey >>> 48);
      int stateMid = (int) (stateKey << 16 >>> 32);
      int stateLow = (int) (stateKey << 48 >>> 48);
      com.intellij.ide.a.r[] guard = u.v();

      Object state = event;
      boolean visible = false;
      if (guard == null || state != null) {
        if (guard != null) {
          Object[] args = f.a((char) stateHigh, stateMid, (char) stateLow);
          Method stateLookup = f.d(-4083992559025260945L, seed);
          try {
            state = stateLookup.invoke(event, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        visible = state == (com.intellij.ide.consent.H) f.c(-4290328085077775485L, seed).get(null);
      }

      footer.setVisible(visible);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void registerHandlers() {
    try {
      long seed = 99395518350497L;
      long targetSeed = seed ^ 0x3d0a58450d8cL;
      long listenerSeed = seed ^ 0x4431f9ecffefL;
      long registerSeed = seed ^ 0x145345fcb635L;

      Object[] targetArgs = f.a(targetSeed);
      Method targetLookup = f.d(4986277464841633698L, seed);
      Object target;
      try {
        target = targetLookup.invoke(null, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object key = f.c(5132614120959165740L, seed).get(null);
      Object[] listenerArgs = f.a(f.c(4626235893820940197L, seed).get(this), listenerSeed);
      Method createListener = f.d(5099495673693106660L, seed);
      Object listener;
      try {
        listener = createListener.invoke(null, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] registerArgs = f.a(key, registerSeed, listener);
      Method register = f.d(5099715288681782291L, seed);
      try {
        register.invoke(target, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private Runnable createCloseTask() {
    return this::cancelSession;
  }

  private void cancelSession() {
    try {
      long seed = 75457663604669L;
      long closeKey = seed ^ 0x3b3d8fb7265aL;
      Object[] args = f.a(0, (char) (int) (closeKey >>> 48), (int) (closeKey << 16 >>> 32),
        (char) (int) (closeKey << 48 >>> 48));
      Method closer = f.d(1380861934238544933L, seed);
      try {
        closer.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void bindPresenter(com.intellij.ide.a.i.dispatch.T event) {
    try {
      long seed = 120371297436559L;
      long surveyKey = seed ^ 0x68b615694055L;
      int surveyHigh = (int) (surveyKey >>> 48);
      int surveyMid = (int) (surveyKey << 16 >>> 32);
      int surveyLow = (int) (surveyKey << 48 >>> 48);
      long lookupKey = seed ^ 0x4467e14f7c19L;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 32);
      int lookupLow = (int) (lookupKey << 48 >>> 48);
      long submitKey = seed ^ 0x1beeb5de587aL;
      int submitHigh = (int) (submitKey >>> 48);
      int submitMid = (int) (submitKey << 16 >>> 32);
      int submitLow = (int) (submitKey << 48 >>> 48);
      com.intellij.ide.a.r[] guard = u.v();

      if (guard != null) {
        Object[] surveyArgs = f.a((char) surveyHigh, surveyMid, (char) surveyLow);
        Method surveyLookup = f.d(-4467685121491341118L, seed);
        Object survey;
        try {
          survey = surveyLookup.invoke(event, surveyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (survey == null) {
          return;
        }

        Object owner = f.c(-4099267913806697395L, seed).get(this);
        char submitChar = (char) submitHigh;
        Object kind = f.c(-4605913285591547390L, seed).get(null);
        Object source = f.c(-4098972662550275957L, seed).get(this);
        Object[] lookupArgs = f.a((char) lookupHigh, lookupMid, f.c(-4474013235073968559L, seed).get(null),
          (char) lookupLow);
        Method lookup = f.d(-4473550094700275869L, seed);
        Object resolved;
        try {
          resolved = lookup.invoke(source, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        Object[] submitArgs = f.a(owner, submitChar, submitMid, kind, (com.intellij.ide.stats.events.O) resolved,
          (char) submitLow);
        Method submit = f.d(-4473690567202149772L, seed);
        try {
          submit.invoke(null, submitArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      close(0);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void updateTitle(com.intellij.ide.a.i.dispatch.vv content) {
    try {
      long seed = 22056785903719L;
      long titleKey = seed ^ 0x3d12bfc03ff1L;
      int titleHigh = (int) (titleKey >>> 48);
      int titleMid = (int) (titleKey << 16 >>> 32);
      int titleLow = (int) (titleKey << 48 >>> 48);
      com.intellij.ide.a.r[] guard = u.v();

      String title;
      Object value = content;
      if (guard != null && value instanceof com.intellij.ide.a.i.dispatch.vi) {
        title = null;
      } else {
        if (guard != null) {
          Object source = f.c(-8865899495202219165L, seed).get(this);
          Object[] args = f.a((char) titleHigh, titleMid, f.c(-9007858405725852588L, seed).get(null),
            (char) titleLow);
          Method titleLookup = f.d(-9078490964456713077L, seed);
          try {
            value = titleLookup.invoke(source, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        title = (String) value;
      }

      setTitle(title);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes and caches an entry of the string table; the keys select the entry and the XOR stream.
  private static String decodeString(int indexKey, int cipherKey, int seed) {
    int slot = (indexKey ^ seed ^ 0x5afc) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int salt;
      switch (chars[0] & 0xff) {
        case 0: salt = 92; break;
        case 1: salt = 209; break;
        case 2: salt = 166; break;
        case 3: salt = 39; break;
        case 4: salt = 84; break;
        case 5: salt = 141; break;
        case 6: salt = 255; break;
        case 7: salt = 25; break;
        case 8: salt = 26; break;
        case 9: salt = 107; break;
        case 10: salt = 21; break;
        case 11: salt = 12; break;
        case 12: salt = 105; break;
        case 13: salt = 212; break;
        case 14: salt = 103; break;
        case 15: salt = 57; break;
        case 16: salt = 198; break;
        case 17: salt = 34; break;
        case 18: salt = 191; break;
        case 19: salt = 91; break;
        case 20: salt = 150; break;
        case 21: salt = 217; break;
        case 22: salt = 160; break;
        case 23: salt = 135; break;
        case 24: salt = 149; break;
        case 25: salt = 9; break;
        case 26: salt = 208; break;
        case 27: salt = 240; break;
        case 28: salt = 14; break;
        case 29: salt = 51; break;
        case 30: salt = 83; break;
        case 31: salt = 202; break;
        case 32: salt = 7; break;
        case 33: salt = 70; break;
        case 34: salt = 96; break;
        case 35: salt = 230; break;
        case 36: salt = 4; break;
        case 37: salt = 93; break;
        case 38: salt = 187; break;
        case 39: salt = 67; break;
        case 40: salt = 106; break;
        case 41: salt = 231; break;
        case 42: salt = 214; break;
        case 43: salt = 176; break;
        case 44: salt = 60; break;
        case 45: salt = 163; break;
        case 46: salt = 153; break;
        case 47: salt = 50; break;
        case 48: salt = 45; break;
        case 49: salt = 27; break;
        case 50: salt = 40; break;
        case 51: salt = 151; break;
        case 52: salt = 223; break;
        case 53: salt = 123; break;
        case 54: salt = 132; break;
        case 55: salt = 74; break;
        case 56: salt = 204; break;
        case 57: salt = 120; break;
        case 58: salt = 75; break;
        case 59: salt = 36; break;
        case 60: salt = 97; break;
        case 61: salt = 44; break;
        case 62: salt = 1; break;
        case 63: salt = 88; break;
        case 64: salt = 185; break;
        case 65: salt = 64; break;
        case 66: salt = 73; break;
        case 67: salt = 154; break;
        case 68: salt = 56; break;
        case 69: salt = 242; break;
        case 70: salt = 80; break;
        case 71: salt = 148; break;
        case 72: salt = 174; break;
        case 73: salt = 142; break;
        case 74: salt = 225; break;
        case 75: salt = 228; break;
        case 76: salt = 33; break;
        case 77: salt = 246; break;
        case 78: salt = 134; break;
        case 79: salt = 183; break;
        case 80: salt = 213; break;
        case 81: salt = 115; break;
        case 82: salt = 219; break;
        case 83: salt = 178; break;
        case 84: salt = 59; break;
        case 85: salt = 54; break;
        case 86: salt = 102; break;
        case 87: salt = 192; break;
        case 88: salt = 23; break;
        case 89: salt = 169; break;
        case 90: salt = 82; break;
        case 91: salt = 241; break;
        case 92: salt = 112; break;
        case 93: salt = 247; break;
        case 94: salt = 48; break;
        case 95: salt = 130; break;
        case 96: salt = 182; break;
        case 97: salt = 188; break;
        case 98: salt = 186; break;
        case 99: salt = 152; break;
        case 100: salt = 30; break;
        case 101: salt = 61; break;
        case 102: salt = 145; break;
        case 103: salt = 118; break;
        case 104: salt = 111; break;
        case 105: salt = 58; break;
        case 106: salt = 227; break;
        case 107: salt = 110; break;
        case 108: salt = 19; break;
        case 109: salt = 236; break;
        case 110: salt = 37; break;
        case 111: salt = 131; break;
        case 112: salt = 119; break;
        case 113: salt = 144; break;
        case 114: salt = 147; break;
        case 115: salt = 87; break;
        case 116: salt = 31; break;
        case 117: salt = 156; break;
        case 118: salt = 159; break;
        case 119: salt = 126; break;
        case 120: salt = 162; break;
        case 121: salt = 43; break;
        case 122: salt = 90; break;
        case 123: salt = 238; break;
        case 124: salt = 243; break;
        case 125: salt = 210; break;
        case 126: salt = 81; break;
        case 127: salt = 29; break;
        case 128: salt = 22; break;
        case 129: salt = 205; break;
        case 130: salt = 117; break;
        case 131: salt = 224; break;
        case 132: salt = 53; break;
        case 133: salt = 201; break;
        case 134: salt = 72; break;
        case 135: salt = 16; break;
        case 136: salt = 222; break;
        case 137: salt = 46; break;
        case 138: salt = 2; break;
        case 139: salt = 100; break;
        case 140: salt = 122; break;
        case 141: salt = 15; break;
        case 142: salt = 49; break;
        case 143: salt = 62; break;
        case 144: salt = 168; break;
        case 145: salt = 128; break;
        case 146: salt = 133; break;
        case 147: salt = 77; break;
        case 148: salt = 52; break;
        case 149: salt = 199; break;
        case 150: salt = 234; break;
        case 151: salt = 99; break;
        case 152: salt = 207; break;
        case 153: salt = 127; break;
        case 154: salt = 32; break;
        case 155: salt = 164; break;
        case 156: salt = 8; break;
        case 157: salt = 143; break;
        case 158: salt = 24; break;
        case 159: salt = 69; break;
        case 160: salt = 200; break;
        case 161: salt = 79; break;
        case 162: salt = 18; break;
        case 163: salt = 233; break;
        case 164: salt = 101; break;
        case 165: salt = 38; break;
        case 166: salt = 218; break;
        case 167: salt = 252; break;
        case 168: salt = 250; break;
        case 169: salt = 17; break;
        case 170: salt = 155; break;
        case 171: salt = 245; break;
        case 172: salt = 226; break;
        case 173: salt = 244; break;
        case 174: salt = 254; break;
        case 175: salt = 229; break;
        case 176: salt = 65; break;
        case 177: salt = 220; break;
        case 178: salt = 248; break;
        case 179: salt = 35; break;
        case 180: salt = 237; break;
        case 181: salt = 55; break;
        case 182: salt = 249; break;
        case 183: salt = 146; break;
        case 184: salt = 184; break;
        case 185: salt = 76; break;
        case 186: salt = 66; break;
        case 187: salt = 177; break;
        case 188: salt = 203; break;
        case 189: salt = 124; break;
        case 190: salt = 180; break;
        case 191: salt = 125; break;
        case 192: salt = 157; break;
        case 193: salt = 167; break;
        case 194: salt = 239; break;
        case 195: salt = 28; break;
        case 196: salt = 158; break;
        case 197: salt = 41; break;
        case 198: salt = 3; break;
        case 199: salt = 116; break;
        case 200: salt = 137; break;
        case 201: salt = 89; break;
        case 202: salt = 113; break;
        case 203: salt = 195; break;
        case 204: salt = 68; break;
        case 205: salt = 140; break;
        case 206: salt = 221; break;
        case 207: salt = 47; break;
        case 208: salt = 173; break;
        case 209: salt = 0; break;
        case 210: salt = 114; break;
        case 211: salt = 232; break;
        case 212: salt = 63; break;
        case 213: salt = 78; break;
        case 214: salt = 85; break;
        case 215: salt = 253; break;
        case 216: salt = 6; break;
        case 217: salt = 108; break;
        case 218: salt = 215; break;
        case 219: salt = 196; break;
        case 220: salt = 193; break;
        case 221: salt = 161; break;
        case 222: salt = 172; break;
        case 223: salt = 13; break;
        case 224: salt = 95; break;
        case 225: salt = 181; break;
        case 226: salt = 71; break;
        case 227: salt = 211; break;
        case 228: salt = 216; break;
        case 229: salt = 10; break;
        case 230: salt = 42; break;
        case 231: salt = 165; break;
        case 232: salt = 98; break;
        case 233: salt = 138; break;
        case 234: salt = 179; break;
        case 235: salt = 175; break;
        case 236: salt = 121; break;
        case 237: salt = 171; break;
        case 238: salt = 20; break;
        case 239: salt = 136; break;
        case 240: salt = 235; break;
        case 241: salt = 206; break;
        case 242: salt = 5; break;
        case 243: salt = 197; break;
        case 244: salt = 189; break;
        case 245: salt = 109; break;
        case 246: salt = 139; break;
        case 247: salt = 194; break;
        case 248: salt = 94; break;
        case 249: salt = 190; break;
        case 250: salt = 86; break;
        case 251: salt = 251; break;
        case 252: salt = 129; break;
        case 253: salt = 104; break;
        case 254: salt = 170; break;
        default: salt = 11; break;
      }
      int mixed = cipherKey ^ seed;
      int evenKey = (mixed & 0xff) - salt;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - salt;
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
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
