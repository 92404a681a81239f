package com.intellij.ide.stats.events;

import com.intellij.ide.stats.CipherTable;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached reflectively through MemberLookup keys.
public class EventLogger {
  private static final AtomicInteger counter;
  private final long sessionId;
  private final int slot;
  private volatile Listener listener;
  private volatile Tracker tracker;
  private static int flow;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Decodes the string table in chunks; each chunk length is read from the data itself.
  static {
    String[] decoded = new String[15];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunk = '*';
    int position = -1;
    setFlow(100);
    outer:
    while (true) {
      int key = 103;
      position++;
      String part = data.substring(position, position + chunk);
      int stage = -1;
      while (true) {
        char[] chars = part.toCharArray();
        int index = 0;
        do {
          int salt;
          switch (index % 7) {
            case 0:
              salt = 24;
              break;
            case 1:
              salt = 37;
              break;
            case 2:
              salt = 107;
              break;
            case 3:
              salt = 8;
              break;
            case 4:
              salt = 93;
              break;
            case 5:
              salt = 69;
              break;
            default:
              salt = 104;
              break;
          }
          chars[index] = (char) (chars[index] ^ (key ^ salt));
          index++;
        } while (index < chars.length);
        String value = new String(chars).intern();
        switch (stage) {
          case 0:
            decoded[count++] = value;
            if ((position += chunk) < dataLength) {
              chunk = data.charAt(position);
              break;
            }
            encodedStrings = decoded;
            decodedStrings = new String[15];
            counter = new AtomicInteger(0);
            break outer;
          default:
            decoded[count++] = value;
            if ((position += chunk) < dataLength) {
              chunk = data.charAt(position);
              continue outer;
            }
            data = "";
            dataLength = "".length();
            chunk = '\u000f';
            position = -1;
            break;
        }
        key = 79;
        position++;
        part = data.substring(position, position + chunk);
        stage = 0;
      }
    }
  }

  EventLogger() {
    try {
      long seed = 125328159262503L;
      Object[] clockArgs = MemberLookup.noArgs();
      Method clock = MemberLookup.method(-4110704788580471308L, seed);
      long startTime;
      try {
        startTime = (Long) clock.invoke(null, clockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      sessionId = startTime;
      Object source = MemberLookup.field(-4194499986713036113L, seed).get(null);
      Object[] slotArgs = MemberLookup.noArgs();
      Method slotGetter = MemberLookup.method(-4194435318913467524L, seed);
      int slotValue;
      try {
        slotValue = (Integer) slotGetter.invoke(source, slotArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      slot = slotValue;
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  private static void logVarargEvent(long __flowId, VarargEventId __eventId, List data) {
    try {
      long runSeed = __flowId ^ 0x429181e96fd0L;
      Object[] runArgs = MemberLookup.pack((char) (int) (runSeed >>> 48), (Runnable) () -> __eventId.log(data),
          (int) (runSeed << 16 >>> 32), (char) (int) (runSeed << 48 >>> 48));
      Method run = MemberLookup.method(-252329050937557609L, __flowId);
      try {
        run.invoke(null, runArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  @NotNull
  private EventData createEventData(long __flowId) {
    try {
      long addSeed = __flowId ^ 0x427d1a04aacbL;
      try {
        EventData data = new EventData();
        Object[] slotArgs = MemberLookup.pack(addSeed, MemberLookup.field(-3143575159332236978L, __flowId).get(null),
            Integer.valueOf(MemberLookup.field(-3144558882358590154L, __flowId).getInt(this)));
        Method addSlot = MemberLookup.method(-3145563024228571478L, __flowId);
        Object withSlot;
        try {
          withSlot = addSlot.invoke(data, slotArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        EventField durationField = (EventField) MemberLookup.field(-3143607763527457071L, __flowId).get(null);
        Object[] clockArgs = MemberLookup.noArgs();
        Method clock = MemberLookup.method(-2925398000397583263L, __flowId);
        long now;
        try {
          now = (Long) clock.invoke(null, clockArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] durationArgs = MemberLookup.pack(addSeed, durationField,
            Long.valueOf(now - MemberLookup.field(-3144632347563096694L, __flowId).getLong(this)));
        Method addDuration = MemberLookup.method(-3145563024228571478L, __flowId);
        EventData result;
        try {
          result = (EventData) addDuration.invoke(withSlot, durationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (__flowId >= 0L && result == null) {
          Object[] reportArgs = MemberLookup.pack(0);
          Method report = MemberLookup.method(-3144362049351717291L, __flowId);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void reset(long __flowId) {
    try {
      Object[] resetArgs = MemberLookup.pack(__flowId ^ 0x77153a46aaf1L);
      Method reset = MemberLookup.method(4120953058906220446L, __flowId);
      try {
        reset.invoke(null, resetArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logFlags(boolean eager, boolean lazy, boolean realtime, long __flowId) {
    try {
      long createSeed = __flowId ^ 0x5cba172998a6L;
      long addSeed = __flowId ^ 0x1ec70d2d326dL;
      long buildSeed = __flowId ^ 0x5a6fab63fa66L;
      long logSeed = __flowId ^ 0x5382ab5fb034L;
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(5548195527577670406L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] eagerArgs = MemberLookup.pack(addSeed, MemberLookup.field(5547015661661796224L, __flowId).get(null), Boolean.valueOf(eager));
      Method addEager = MemberLookup.method(5548130874088308236L, __flowId);
      Object withEager;
      try {
        withEager = addEager.invoke(data, eagerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lazyArgs = MemberLookup.pack(addSeed, MemberLookup.field(5547083233500944947L, __flowId).get(null), Boolean.valueOf(lazy));
      Method addLazy = MemberLookup.method(5548130874088308236L, __flowId);
      Object withLazy;
      try {
        withLazy = addLazy.invoke(withEager, lazyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] realtimeArgs = MemberLookup.pack(addSeed, MemberLookup.field(5547132927889871984L, __flowId).get(null), Boolean.valueOf(realtime));
      Method addRealtime = MemberLookup.method(5548130874088308236L, __flowId);
      Object withRealtime;
      try {
        withRealtime = addRealtime.invoke(withLazy, realtimeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(5548227149653955691L, __flowId);
      List pairs;
      try {
        pairs = (List) build.invoke(withRealtime, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, MemberLookup.field(5547170720343173109L, __flowId).get(null), pairs);
      Method log = MemberLookup.method(5548335545003620920L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logFlagPair(boolean first, long __flowId, boolean second) {
    try {
      long createSeed = __flowId ^ 0x2dde78401f28L;
      long addSeed = __flowId ^ 0x6fa36244b5e3L;
      long buildSeed = __flowId ^ 0x2b0bc40a7de8L;
      long logSeed = __flowId ^ 0x22e6c43637baL;
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-3787150104154860408L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = MemberLookup.pack(addSeed, MemberLookup.field(-3789647854617732935L, __flowId).get(null), Boolean.valueOf(first));
      Method addFirst = MemberLookup.method(-3787357111122347646L, __flowId);
      Object withFirst;
      try {
        withFirst = addFirst.invoke(data, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = MemberLookup.pack(addSeed, MemberLookup.field(-3789725762770044134L, __flowId).get(null), Boolean.valueOf(second));
      Method addSecond = MemberLookup.method(-3787357111122347646L, __flowId);
      Object withSecond;
      try {
        withSecond = addSecond.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-3787190466506337307L, __flowId);
      List pairs;
      try {
        pairs = (List) build.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, MemberLookup.field(-3789549436346775678L, __flowId).get(null), pairs);
      Method log = MemberLookup.method(-3787011975201636938L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logPhase(long __flowId) {
    try {
      long createSeed = __flowId ^ 0x3ecad9d0a05cL;
      long buildSeed = __flowId ^ 0x381f659ac29cL;
      long logSeed = __flowId ^ 0x31f265a688ceL;
      Object eventId = MemberLookup.field(8365529821382877049L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(8360163183273749500L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(8360124853498702993L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(8360307880269972162L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logAction(long __flowId) {
    try {
      long createSeed = __flowId ^ 0x9570c38dc7cL;
      long buildSeed = __flowId ^ 0xf82b072bebcL;
      long logSeed = __flowId ^ 0x66fb04ef4eeL;
      Object eventId = MemberLookup.field(592265602597303395L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(587002332227360732L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(586900475611975857L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(587139369178791650L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logOpen(long __flowId) {
    try {
      long createSeed = __flowId ^ 0x545ff16d0b7aL;
      long buildSeed = __flowId ^ 0x528a4d2769baL;
      long logSeed = __flowId ^ 0x5b674d1b23e8L;
      Object eventId = MemberLookup.field(-2360259070541707830L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-2367997808089693990L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-2367965590095018057L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-2367858567046125084L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logExit(long __flowId) {
    try {
      long createSeed = __flowId ^ 0x7129878bd7efL;
      long buildSeed = __flowId ^ 0x77fc3bc1b52fL;
      long logSeed = __flowId ^ 0x7e113bfdff7dL;
      Object eventId = MemberLookup.field(264524701732039984L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(267414406396107855L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(267522869753223970L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(267551155356136817L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void dispatchEvent(long eventId,
                            boolean eager,
                            boolean lazy) {
    try {
      Object[] dispatchArgs = MemberLookup.pack(eager, eventId ^ 0x53b9ea1dd692L, lazy, null);
      Method dispatch = MemberLookup.method(7664597266156588250L, eventId);
      try {
        dispatch.invoke(this, dispatchArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logSelection(boolean isSuccess,
                           long contextFlags,
                           @Nullable boolean trusted,
                           @Nullable Set descriptorIds) {
    try {
      long createSeed = contextFlags ^ 0x40d252e66886L;
      long addSeed = contextFlags ^ 0x2af48e2c24dL;
      long buildSeed = contextFlags ^ 0x4607eeac0a46L;
      long logSeed = contextFlags ^ 0x4feaee904014L;
      int guard = FlowGuard.current();
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-4837083670745291994L, contextFlags);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] successArgs = MemberLookup.pack(addSeed, MemberLookup.field(-4837614277236653314L, contextFlags).get(null), Boolean.valueOf(isSuccess));
      Method addSuccess = MemberLookup.method(-4837156501843423700L, contextFlags);
      Object withSuccess;
      try {
        withSuccess = addSuccess.invoke(data, successArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] trustedArgs = MemberLookup.pack(addSeed, MemberLookup.field(-4837507128925699936L, contextFlags).get(null), Boolean.valueOf(trusted));
      Method addTrusted = MemberLookup.method(-4837156501843423700L, contextFlags);
      EventData selection;
      try {
        selection = (EventData) addTrusted.invoke(withSuccess, trustedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (guard != 0) {
        return;
      }
      if (descriptorIds != null) {
        try {
          Object firstField = MemberLookup.field(-4837458920561449743L, contextFlags).get(null);
          Object[] firstQuery = MemberLookup.pack(MemberLookup.field(-4836923200879282069L, contextFlags).get(null));
          Method firstContains = MemberLookup.method(-4885936777863909358L, contextFlags);
          boolean hasFirst;
          try {
            hasFirst = (Boolean) firstContains.invoke(descriptorIds, firstQuery);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] firstArgs = MemberLookup.pack(addSeed, firstField, Boolean.valueOf(hasFirst));
          Method addFirst = MemberLookup.method(-4837156501843423700L, contextFlags);
          try {
            addFirst.invoke(selection, firstArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object secondField = MemberLookup.field(-4837390852623355310L, contextFlags).get(null);
          Object[] secondQuery = MemberLookup.pack(MemberLookup.field(-4839107836617326900L, contextFlags).get(null));
          Method secondContains = MemberLookup.method(-4885936777863909358L, contextFlags);
          boolean hasSecond;
          try {
            hasSecond = (Boolean) secondContains.invoke(descriptorIds, secondQuery);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] secondArgs = MemberLookup.pack(addSeed, secondField, Boolean.valueOf(hasSecond));
          Method addSecond = MemberLookup.method(-4837156501843423700L, contextFlags);
          try {
            addSecond.invoke(selection, secondArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object thirdField = MemberLookup.field(-4837343284401126264L, contextFlags).get(null);
          Object[] thirdQuery = MemberLookup.pack(MemberLookup.field(-4839019149648297693L, contextFlags).get(null));
          Method thirdContains = MemberLookup.method(-4885936777863909358L, contextFlags);
          boolean hasThird;
          try {
            hasThird = (Boolean) thirdContains.invoke(descriptorIds, thirdQuery);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] thirdArgs = MemberLookup.pack(addSeed, thirdField, Boolean.valueOf(hasThird));
          Method addThird = MemberLookup.method(-4837156501843423700L, contextFlags);
          try {
            addThird.invoke(selection, thirdArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object fourthField = MemberLookup.field(-4837263008634782426L, contextFlags).get(null);
          Object[] fourthQuery = MemberLookup.pack(MemberLookup.field(-4838931280490465596L, contextFlags).get(null));
          Method fourthContains = MemberLookup.method(-4885936777863909358L, contextFlags);
          boolean hasFourth;
          try {
            hasFourth = (Boolean) fourthContains.invoke(descriptorIds, fourthQuery);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] fourthArgs = MemberLookup.pack(addSeed, fourthField, Boolean.valueOf(hasFourth));
          Method addFourth = MemberLookup.method(-4837156501843423700L, contextFlags);
          try {
            addFourth.invoke(selection, fourthArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalStateException e) {
          throw unchanged(e);
        }
      }
      Object eventId = MemberLookup.field(-4838892410583912605L, contextFlags).get(null);
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-4837042634058718133L, contextFlags);
      Object pairs;
      try {
        pairs = build.invoke(selection, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-4836943376260347368L, contextFlags);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logToggle(long toggleActionFlags, boolean enable) {
    try {
      long createSeed = toggleActionFlags ^ 0x20b0fa8e2b24L;
      long addSeed = toggleActionFlags ^ 0x62cde08a81efL;
      long buildSeed = toggleActionFlags ^ 0x266546c449e4L;
      long logSeed = toggleActionFlags ^ 0x2f8846f803b6L;
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-36773831573364604L, toggleActionFlags);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] enableArgs = MemberLookup.pack(addSeed, MemberLookup.field(-38129619315555326L, toggleActionFlags).get(null), Boolean.valueOf(enable));
      Method addEnable = MemberLookup.method(-36987946686050930L, toggleActionFlags);
      Object withEnable;
      try {
        withEnable = addEnable.invoke(data, enableArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-36803709884504087L, toggleActionFlags);
      List pairs;
      try {
        pairs = (List) build.invoke(withEnable, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, MemberLookup.field(-37828076068744507L, toggleActionFlags).get(null), pairs);
      Method log = MemberLookup.method(-36633791292601926L, toggleActionFlags);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logStart(@NotNull EventGroup group,
                       @Nullable long taskId,
                       @Nullable EventContext context) {
    try {
      long createSeed = taskId ^ 0x413ba8fca6f0L;
      long addSeed = taskId ^ 0x346b2f80c3bL;
      long buildSeed = taskId ^ 0x47ee14b6c430L;
      long logSeed = taskId ^ 0x4e03148a8e62L;
      try {
        if (group == null) {
          Object[] reportArgs = MemberLookup.pack(1);
          Method report = MemberLookup.method(8263184318534731941L, taskId);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      Object eventId = MemberLookup.field(8264377527380525364L, taskId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(8262200886696652112L, taskId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = MemberLookup.pack(addSeed, MemberLookup.field(8264720055621228286L, taskId).get(null), group);
      Method addGroup = MemberLookup.method(8262124149862563930L, taskId);
      Object withGroup;
      try {
        withGroup = addGroup.invoke(data, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MemberLookup.pack(addSeed, MemberLookup.field(8265124325974530780L, taskId).get(null), context);
      Method addContext = MemberLookup.method(8262124149862563930L, taskId);
      Object withContext;
      try {
        withContext = addContext.invoke(withGroup, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(8262239117964241469L, taskId);
      Object pairs;
      try {
        pairs = build.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(8262337617631642734L, taskId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logRequest(@NotNull long taskId,
                         @NotNull EventGroup group) {
    try {
      long createSeed = taskId ^ 0x43bc9940d6b7L;
      long addSeed = taskId ^ 0x1c183447c7cL;
      long buildSeed = taskId ^ 0x4569250ab477L;
      long logSeed = taskId ^ 0x4c842536fe25L;
      try {
        if (group == null) {
          Object[] reportArgs = MemberLookup.pack(2);
          Method report = MemberLookup.method(210465065628547298L, taskId);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      Object eventId = MemberLookup.field(213374215512574717L, taskId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(211169356804316439L, taskId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = MemberLookup.pack(addSeed, MemberLookup.field(213126710154356409L, taskId).get(null), group);
      Method addGroup = MemberLookup.method(211656696798408733L, taskId);
      Object withGroup;
      try {
        withGroup = addGroup.invoke(data, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(211207614869281402L, taskId);
      Object pairs;
      try {
        pairs = build.invoke(withGroup, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(211311629293614121L, taskId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logChange(@NotNull EventGroup group,
                        @Nullable long taskId,
                        @Nullable EventContext context) {
    try {
      long createSeed = taskId ^ 0xe0b80852426L;
      long addSeed = taskId ^ 0x4c769a818eedL;
      long buildSeed = taskId ^ 0x8de3ccf46e6L;
      long logSeed = taskId ^ 0x1333cf30cb4L;
      try {
        if (group == null) {
          Object[] reportArgs = MemberLookup.pack(3);
          Method report = MemberLookup.method(-1118311714657482125L, taskId);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      Object eventId = MemberLookup.field(-1123872277775981736L, taskId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-1117045684223004794L, taskId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = MemberLookup.pack(addSeed, MemberLookup.field(-1124668273378454488L, taskId).get(null), group);
      Method addGroup = MemberLookup.method(-1117252162346974580L, taskId);
      Object withGroup;
      try {
        withGroup = addGroup.invoke(data, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MemberLookup.pack(addSeed, MemberLookup.field(-1124261666287036406L, taskId).get(null), context);
      Method addContext = MemberLookup.method(-1117252162346974580L, taskId);
      Object withContext;
      try {
        withContext = addContext.invoke(withGroup, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-1117154924134536981L, taskId);
      Object pairs;
      try {
        pairs = build.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-1116902080528677192L, taskId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logEvent(@Nullable FusInputEvent event,
                       @Nullable long taskId,
                       @Nullable @NotNull EventContext context,
                       @NotNull EventGroup group) {
    try {
      long createSeed = taskId ^ 0x782a34d6821bL;
      long addSeed = taskId ^ 0x3a572ed228d0L;
      long buildSeed = taskId ^ 0x7eff889ce0dbL;
      long logSeed = taskId ^ 0x771288a0aa89L;
      try {
        if (group == null) {
          Object[] reportArgs = MemberLookup.pack(4);
          Method report = MemberLookup.method(6217082164995779662L, taskId);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      Object eventId = MemberLookup.field(6222502768719096006L, taskId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(6215533733963008443L, taskId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = MemberLookup.pack(addSeed, MemberLookup.field(6222441205627168132L, taskId).get(null), event);
      Method addInput = MemberLookup.method(6216039725943628977L, taskId);
      Object withInput;
      try {
        withInput = addInput.invoke(data, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MemberLookup.pack(addSeed, MemberLookup.field(6221907436434685495L, taskId).get(null), context);
      Method addContext = MemberLookup.method(6216039725943628977L, taskId);
      Object withContext;
      try {
        withContext = addContext.invoke(withInput, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = MemberLookup.pack(addSeed, MemberLookup.field(6222028599767314965L, taskId).get(null), group);
      Method addGroup = MemberLookup.method(6216039725943628977L, taskId);
      Object withGroup;
      try {
        withGroup = addGroup.invoke(withContext, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(6215644382409936598L, taskId);
      Object pairs;
      try {
        pairs = build.invoke(withGroup, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(6215672650772127877L, taskId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void notifyListener(long id) {
    try {
      long notifySeed = id ^ 0x77e25a5c2c26L;
      int seedHigh = (int) (notifySeed >>> 48);
      int seedMiddle = (int) (notifySeed << 16 >>> 32);
      int seedLow = (int) (notifySeed << 48 >>> 48);
      int guard = FlowGuard.current();
      Listener current = (Listener) MemberLookup.field(9054293076135005608L, id).get(this);
      if (guard == 0) {
        if (current == null) {
          return;
        }
        current = (Listener) MemberLookup.field(9054293076135005608L, id).get(this);
      }
      Object[] notifyArgs = MemberLookup.pack((char) seedHigh, seedMiddle, (char) seedLow);
      Method callback = MemberLookup.method(9055482246850136030L, id);
      try {
        callback.invoke(current, notifyArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logNamedEvent(@NotNull EventGroup group,
                            @Nullable EventContext context,
                            @Nullable String externalTaskName,
                            @Nullable long taskHashCode,
                            @Nullable FusInputEvent event) {
    try {
      long listenerSeed = taskHashCode ^ 0x1aa7ad6bc810L;
      long createSeed = taskHashCode ^ 0x3b6bd5c1d3a4L;
      long addSeed = taskHashCode ^ 0x7916cfc5796fL;
      long buildSeed = taskHashCode ^ 0x3dbe698bb164L;
      long logSeed = taskHashCode ^ 0x345369b7fb36L;
      int guard = FlowGuard.current();
      try {
        if (group == null) {
          Object[] reportArgs = MemberLookup.pack(5);
          Method report = MemberLookup.method(574420110243675633L, taskHashCode);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      Listener created = new Listener(this, group, listenerSeed, context, externalTaskName, event);
      MemberLookup.field(568052226471704557L, taskHashCode).set(this, created);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(575688611929118724L, taskHashCode);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MemberLookup.pack(addSeed, MemberLookup.field(569675222846517128L, taskHashCode).get(null), context);
      Method addContext = MemberLookup.method(575489281158640910L, taskHashCode);
      Object withContext;
      try {
        withContext = addContext.invoke(data, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = MemberLookup.pack(addSeed, MemberLookup.field(568123678169477081L, taskHashCode).get(null), externalTaskName);
      Method addName = MemberLookup.method(575489281158640910L, taskHashCode);
      Object withName;
      try {
        withName = addName.invoke(withContext, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = MemberLookup.pack(addSeed, MemberLookup.field(569087491219289147L, taskHashCode).get(null), event);
      Method addInput = MemberLookup.method(575489281158640910L, taskHashCode);
      Object withInput;
      try {
        withInput = addInput.invoke(withName, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = MemberLookup.pack(addSeed, MemberLookup.field(569236180674339754L, taskHashCode).get(null), group);
      Method addGroup = MemberLookup.method(575489281158640910L, taskHashCode);
      Object withGroup;
      try {
        withGroup = addGroup.invoke(withInput, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(575656887545306985L, taskHashCode);
      List pairs;
      try {
        pairs = (List) build.invoke(withGroup, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        Object[] logArgs = MemberLookup.pack(logSeed, MemberLookup.field(568249238280398242L, taskHashCode).get(null), pairs);
        Method log = MemberLookup.method(575829743836164410L, taskHashCode);
        try {
          log.invoke(null, logArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int state = CipherTable.state();
        if (taskHashCode > 0L) {
          if (state == 0) {
            return;
          }
          guard++;
          state = guard;
        }
        FlowGuard.update(state);
        return;
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void clearListener(char groupHash, int kindHash, boolean isEdit, char taskHashCode) {
    try {
      // Rebuild the 64-bit key from its three parts.
      long seed = (long) groupHash << 48 | (long) kindHash << 32 >>> 16 | (long) taskHashCode << 48 >>> 48;
      long closeSeed = seed ^ 0x6f7898dd2eb6L;
      int marker = FlowGuard.marker();
      EventLogger target = this;
      if (marker != 0) {
        if ((Listener) MemberLookup.field(3757155482026771499L, seed).get(target) != null) {
          Object current = MemberLookup.field(3757155482026771499L, seed).get(this);
          Object[] closeArgs = MemberLookup.pack(closeSeed, isEdit);
          Method close = MemberLookup.method(3758460557696278618L, seed);
          try {
            close.invoke(current, closeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        target = this;
      }
      MemberLookup.field(3757155482026771499L, seed).set(target, null);
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void flushTracker(long kind) {
    try {
      long flushSeed = kind ^ 0x1a0bb8ad7997L;
      int marker = FlowGuard.marker();
      Tracker current = (Tracker) MemberLookup.field(8750824760294781073L, kind).get(this);
      if (marker != 0) {
        if (current == null) {
          return;
        }
        current = (Tracker) MemberLookup.field(8750824760294781073L, kind).get(this);
      }
      Object[] flushArgs = MemberLookup.pack(flushSeed);
      Method flush = MemberLookup.method(8750865414957220710L, kind);
      try {
        flush.invoke(current, flushArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void setTracking(long enable, boolean kind) {
    try {
      long trackSeed = enable ^ 0x101d47b0bbb0L;
      int marker = FlowGuard.marker();
      Tracker current = (Tracker) MemberLookup.field(7999815737077475045L, enable).get(this);
      if (marker != 0) {
        if (current == null) {
          return;
        }
        current = (Tracker) MemberLookup.field(7999815737077475045L, enable).get(this);
      }
      Object[] trackArgs = MemberLookup.pack(kind, trackSeed);
      Method track = MemberLookup.method(7999999785516753860L, enable);
      try {
        track.invoke(current, trackArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void clearTracker(long isClean) {
    try {
      long clearSeed = isClean ^ 0xe5edd2265aL;
      int seedHigh = (int) (clearSeed >>> 48);
      int seedMiddle = (int) (clearSeed << 16 >>> 32);
      int seedLow = (int) (clearSeed << 48 >>> 48);
      int guard = FlowGuard.current();
      Tracker current = (Tracker) MemberLookup.field(-669603572231979179L, isClean).get(this);
      if (guard == 0) {
        if (current == null) {
          return;
        }
        current = (Tracker) MemberLookup.field(-669603572231979179L, isClean).get(this);
      }
      Object[] clearArgs = MemberLookup.pack((char) seedHigh, seedMiddle, (char) seedLow);
      Method clear = MemberLookup.method(-669385079347020067L, isClean);
      try {
        clear.invoke(current, clearArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void initTracker(char eager, int lazy, char __flowId) {
    try {
      long seed = (long) eager << 48 | (long) lazy << 32 >>> 16 | (long) __flowId << 48 >>> 48;
      Tracker created = new Tracker(this, seed ^ 0x7eedfa22607eL);
      MemberLookup.field(-4740551167222941738L, seed).set(this, created);
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void releaseTracker(boolean __flowId, long isEdit) {
    try {
      long releaseSeed = isEdit ^ 0x14effe032fb8L;
      int guard = FlowGuard.current();
      EventLogger target = this;
      if (guard == 0) {
        if ((Tracker) MemberLookup.field(-7802629850035922345L, isEdit).get(target) != null) {
          Object current = MemberLookup.field(-7802629850035922345L, isEdit).get(this);
          Object[] releaseArgs = MemberLookup.pack(releaseSeed, __flowId);
          Method release = MemberLookup.method(-7803534153920218745L, isEdit);
          try {
            release.invoke(current, releaseArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        target = this;
      }
      MemberLookup.field(-7802629850035922345L, isEdit).set(target, null);
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logFullEvent(char __flowId, @NotNull boolean explicitLockRequired, @NotNull EventGroup group, @Nullable int enabledFilters, char category, @NotNull ServiceRef externalSource, @Nullable Event generatedEvent) {
    try {
      long seed = (long) __flowId << 48 | (long) enabledFilters << 32 >>> 16 | (long) category << 48 >>> 48;
      long createSeed = seed ^ 0x49311eb676efL;
      long addSeed = seed ^ 0xb4c04b2dc24L;
      long buildSeed = seed ^ 0x4fe4a2fc142fL;
      long logSeed = seed ^ 0x4609a2c05e7dL;
      try {
        if (group == null) {
          Object[] reportArgs = MemberLookup.pack(6);
          Method report = MemberLookup.method(-6722833756872402758L, seed);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      try {
        if (enabledFilters >= 0 && externalSource == null) {
          Object[] reportArgs = MemberLookup.pack(7);
          Method report = MemberLookup.method(-6722833756872402758L, seed);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      Object eventId = MemberLookup.field(-6724490753430700720L, seed).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-6722128336166683313L, seed);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lockArgs = MemberLookup.pack(addSeed, MemberLookup.field(-6722782626899371575L, seed).get(null), Boolean.valueOf(explicitLockRequired));
      Method addLock = MemberLookup.method(-6721624464817729467L, seed);
      Object withLock;
      try {
        withLock = addLock.invoke(data, lockArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = MemberLookup.pack(addSeed, MemberLookup.field(-6724675716286036255L, seed).get(null), group);
      Method addGroup = MemberLookup.method(-6721624464817729467L, seed);
      Object withGroup;
      try {
        withGroup = addGroup.invoke(withLock, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] sourceArgs = MemberLookup.pack(addSeed, MemberLookup.field(-6724644025991505381L, seed).get(null), externalSource);
      Method addSource = MemberLookup.method(-6721624464817729467L, seed);
      Object withSource;
      try {
        withSource = addSource.invoke(withGroup, sourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] generatedArgs = MemberLookup.pack(addSeed, MemberLookup.field(-6724511160305181395L, seed).get(null), generatedEvent);
      Method addGenerated = MemberLookup.method(-6721624464817729467L, seed);
      Object withGenerated;
      try {
        withGenerated = addGenerated.invoke(withSource, generatedArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-6722090039392421342L, seed);
      Object pairs;
      try {
        pairs = build.invoke(withGenerated, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-6721991591205874575L, seed);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logEventWithTarget(boolean virtual, @NotNull long kind, @NotNull EventGroup group) {
    try {
      long createSeed = kind ^ 0x6cfe29cb9f95L;
      long addSeed = kind ^ 0x2e8333cf355eL;
      long buildSeed = kind ^ 0x6a2b9581fd55L;
      long logSeed = kind ^ 0x63c695bdb707L;
      try {
        if (group == null) {
          Object[] reportArgs = MemberLookup.pack(8);
          Method report = MemberLookup.method(5461062728072327616L, kind);
          try {
            report.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalStateException e) {
        throw unchanged(e);
      }
      Object eventId = MemberLookup.field(5464611920917447047L, kind).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(5461764826115052597L, kind);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] virtualArgs = MemberLookup.pack(addSeed, MemberLookup.field(5461112759594987699L, kind).get(null), Boolean.valueOf(virtual));
      Method addVirtual = MemberLookup.method(5462263705092438335L, kind);
      Object withVirtual;
      try {
        withVirtual = addVirtual.invoke(data, virtualArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = MemberLookup.pack(addSeed, MemberLookup.field(5464839832497729435L, kind).get(null), group);
      Method addGroup = MemberLookup.method(5462263705092438335L, kind);
      Object withGroup;
      try {
        withGroup = addGroup.invoke(withVirtual, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(5461867400258343768L, kind);
      Object pairs;
      try {
        pairs = build.invoke(withGroup, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(5461904877032520971L, kind);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logEventWithGroup(boolean leaf, long _event, ServiceRef taskId) {
    try {
      long createSeed = _event ^ 0x616785965fc4L;
      long addSeed = _event ^ 0x231a9f92f50fL;
      long buildSeed = _event ^ 0x67b239dc3d04L;
      long logSeed = _event ^ 0x6e5f39e07756L;
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-8386516478180830108L, _event);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] leafArgs = MemberLookup.pack(addSeed, MemberLookup.field(-8387733822516563742L, _event).get(null), Boolean.valueOf(leaf));
      Method addLeaf = MemberLookup.method(-8386592561097672338L, _event);
      Object withLeaf;
      try {
        withLeaf = addLeaf.invoke(data, leafArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] taskArgs = MemberLookup.pack(addSeed, MemberLookup.field(-8392902428026801360L, _event).get(null), taskId);
      Method addTask = MemberLookup.method(-8386592561097672338L, _event);
      EventData withTask;
      try {
        withTask = (EventData) addTask.invoke(withLeaf, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = MemberLookup.field(-8392629682677511967L, _event).get(null);
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-8386407361988619511L, _event);
      Object pairs;
      try {
        pairs = build.invoke(withTask, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-8386379712110068390L, _event);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logGroupEvent(char _event, boolean entryCounting,
                            @Nullable ServiceRef taskId,
                            int activityKind,
                            char isLeave,
                            @Nullable EventContext args) {
    try {
      long seed = (long) _event << 48 | (long) activityKind << 32 >>> 16 | (long) isLeave << 48 >>> 48;
      long createSeed = seed ^ 0x1404fda123eeL;
      long addSeed = seed ^ 0x5679e7a58925L;
      long buildSeed = seed ^ 0x12d141eb412eL;
      long logSeed = seed ^ 0x1b3c41d70b7cL;
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-596886581019334578L, seed);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] countingArgs = MemberLookup.pack(addSeed, MemberLookup.field(-598207012623774520L, seed).get(null), Boolean.valueOf(entryCounting));
      Method addCounting = MemberLookup.method(-597110557377460924L, seed);
      Object withCounting;
      try {
        withCounting = addCounting.invoke(data, countingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] taskArgs = MemberLookup.pack(addSeed, MemberLookup.field(-600070741735141606L, seed).get(null), taskId);
      Method addTask = MemberLookup.method(-597110557377460924L, seed);
      Object withTask;
      try {
        withTask = addTask.invoke(withCounting, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MemberLookup.pack(addSeed, MemberLookup.field(-599598909769424958L, seed).get(null), args);
      Method addContext = MemberLookup.method(-597110557377460924L, seed);
      EventData withContext;
      try {
        withContext = (EventData) addContext.invoke(withTask, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = MemberLookup.field(-599655062072730840L, seed).get(null);
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-596995727284637917L, seed);
      Object pairs;
      try {
        pairs = build.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-596747331117416080L, seed);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logCompletion(long __flowId) {
    try {
      long createSeed = __flowId ^ 0x84073eaf305L;
      long buildSeed = __flowId ^ 0xe95cfa091c5L;
      long logSeed = __flowId ^ 0x778cf9cdb97L;
      Object eventId = MemberLookup.field(2828340363020037853L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(2836267852454885541L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(2836168013106790344L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(2836407063500706203L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logSubmit(@Nullable long __flowId, @Nullable EventContext contextFlags) {
    try {
      long createSeed = __flowId ^ 0x2b33271bc1a3L;
      long addSeed = __flowId ^ 0x694e3d1f6b68L;
      long buildSeed = __flowId ^ 0x2de69b51a363L;
      long logSeed = __flowId ^ 0x240b9b6de931L;
      Object eventId = MemberLookup.field(1577818199580330154L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(1583668271513586179L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MemberLookup.pack(addSeed, MemberLookup.field(1576528976086678927L, __flowId).get(null), contextFlags);
      Method addContext = MemberLookup.method(1584031403746223881L, __flowId);
      Object withContext;
      try {
        withContext = addContext.invoke(data, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(1583636198155292014L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(1583809395969450813L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logCount(char __flowId, int enabledFilters, char counterKind) {
    try {
      long seed = (long) __flowId << 48 | (long) enabledFilters << 32 >>> 16 | (long) counterKind << 48 >>> 48;
      long createSeed = seed ^ 0x780b0db5fa21L;
      long buildSeed = seed ^ 0x7edeb1ff98e1L;
      long logSeed = seed ^ 0x7733b1c3d2b3L;
      Object eventId = MemberLookup.field(3342898907563955347L, seed).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(3348429479066333569L, seed);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(3348540137415980780L, seed);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(3348568680647710911L, seed);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logMetrics(long __flowId) {
    try {
      long createSeed = __flowId ^ 0x25fd4d969300L;
      long buildSeed = __flowId ^ 0x2328f1dcf1c0L;
      long logSeed = __flowId ^ 0x2ac5f1e0bb92L;
      Object eventId = MemberLookup.field(5135730105329350194L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(5141245077558040736L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(5141204724861788109L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(5141382958441181598L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logDone(char __flowId, int enabledFilters, char cancelled) {
    try {
      long seed = (long) __flowId << 48 | (long) enabledFilters << 32 >>> 16 | (long) cancelled << 48 >>> 48;
      long createSeed = seed ^ 0x1937159e55fcL;
      long buildSeed = seed ^ 0x1fe2a9d4373cL;
      long logSeed = seed ^ 0x160fa9e87d6eL;
      Object eventId = MemberLookup.field(-9099082317665889066L, seed).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-9104761245871219108L, seed);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-9104863652523370191L, seed);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-9104624484095428766L, seed);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logJump(long __flowId) {
    try {
      long createSeed = __flowId ^ 0x263ea15c0347L;
      long buildSeed = __flowId ^ 0x20eb1d166187L;
      long logSeed = __flowId ^ 0x29061d2a2bd5L;
      Object eventId = MemberLookup.field(-2950577048411711513L, __flowId).get(null);
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-2945814939788900121L, __flowId);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-2945853648879956086L, __flowId);
      Object pairs;
      try {
        pairs = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, eventId, pairs);
      Method log = MemberLookup.method(-2945671586312052263L, __flowId);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logDescriptor(ErrorInfo errorInfo, long disabled) {
    try {
      long createSeed = disabled ^ 0x53775c944043L;
      long addSeed = disabled ^ 0x110a4690ea88L;
      long buildSeed = disabled ^ 0x55a2e0de2283L;
      long logSeed = disabled ^ 0x5c4fe0e268d1L;
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(-7774856028691084317L, disabled);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] errorArgs = MemberLookup.pack(addSeed, MemberLookup.field(-7780993008051563504L, disabled).get(null), errorInfo);
      Method addError = MemberLookup.method(-7774369165412604183L, disabled);
      Object withError;
      try {
        withError = addError.invoke(data, errorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(-7774817147797074802L, disabled);
      List pairs;
      try {
        pairs = (List) build.invoke(withError, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, MemberLookup.field(-7780904344120681569L, disabled).get(null), pairs);
      Method log = MemberLookup.method(-7774714866419309859L, disabled);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  public void logNode(@Nullable EventContext context, long nodeDescriptor) {
    try {
      long createSeed = nodeDescriptor ^ 0x4e46aa47d410L;
      long addSeed = nodeDescriptor ^ 0xc3bb0437edbL;
      long buildSeed = nodeDescriptor ^ 0x4893160db6d0L;
      long logSeed = nodeDescriptor ^ 0x417e1631fc82L;
      Object[] createArgs = MemberLookup.pack(createSeed);
      Method create = MemberLookup.method(20605481156599728L, nodeDescriptor);
      Object data;
      try {
        data = create.invoke(this, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contextArgs = MemberLookup.pack(addSeed, MemberLookup.field(23522632605214780L, nodeDescriptor).get(null), context);
      Method addContext = MemberLookup.method(20540383667122874L, nodeDescriptor);
      Object withContext;
      try {
        withContext = addContext.invoke(data, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = MemberLookup.pack(buildSeed);
      Method build = MemberLookup.method(20637622147946717L, nodeDescriptor);
      List pairs;
      try {
        pairs = (List) build.invoke(withContext, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = MemberLookup.pack(logSeed, MemberLookup.field(24528281544889807L, nodeDescriptor).get(null), pairs);
      Method log = MemberLookup.method(20749109882484366L, nodeDescriptor);
      try {
        log.invoke(null, logArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable failure) {
      throw rethrow(failure);
    }
  }

  // Formats the message for the given check index and throws the matching exception.
  private static void failWithMessage(int flags) {
    long seed = 79142462252317L;
    int guard = FlowGuard.current();
    String format;
    switch (flags) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        format = decodeString(900188760 - (char) -3206, -900188760 - -(char) -7646, (int) seed);
        break;
      default:
        format = decodeString(900188760 - (char) -3207, 900057690 + (char) -18618, (int) seed);
        break;
    }
    int size;
    if (guard != 0) {
      size = flags;
    } else {
      switch (flags) {
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
    }
    Object[] args = new Object[size];
    if (guard == 0) {
      switch (flags) {
        default:
          args[0] = decodeString(900188760 - (char) -3205, -900057690 + -(char) -17294, (int) seed);
          if (guard == 0) {
            break;
          }
        case 1:
        case 4:
        case 5:
        case 6:
        case 8:
          args[0] = decodeString(900188760 - (char) -3204, -900057690 + -(char) -14205, (int) seed);
          if (guard == 0) {
            break;
          }
        case 2:
        case 3:
          args[0] = decodeString(900188760 - (char) -3203, -900057690 + -(char) -724, (int) seed);
          if (guard == 0) {
            break;
          }
        case 7:
          args[0] = decodeString(900188760 - (char) -3202, 900188760 - (char) -3815, (int) seed);
          break;
      }
    }
    switch (flags) {
      default:
        args[1] = decodeString(900188760 - (char) -3201, -900188760 - -(char) -13661, (int) seed);
        if (guard == 0) {
          break;
        }
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        args[1] = decodeString(900188760 - (char) -3200, 900188760 - (char) -10388, (int) seed);
        break;
    }
    switch (flags) {
      default:
        if (guard == 0) {
          break;
        }
      case 1:
        args[2] = decodeString(900188760 - (char) -3199, -900188760 - -(char) -10220, (int) seed);
        if (guard == 0) {
          break;
        }
      case 2:
        args[2] = decodeString(900188760 - (char) -3198, -900188760 - -(char) -6393, (int) seed);
        if (guard == 0) {
          break;
        }
      case 3:
        args[2] = decodeString(900188760 - (char) -3197, -900057690 + -(char) -14496, (int) seed);
        if (guard == 0) {
          break;
        }
      case 4:
        args[2] = decodeString(900188760 - (char) -3196, 900188760 - (char) -13143, (int) seed);
        if (guard == 0) {
          break;
        }
      case 5:
        args[2] = decodeString(900188760 - (char) -3195, 900057690 + (char) -15273, (int) seed);
        if (guard == 0) {
          break;
        }
      case 6:
      case 7:
        args[2] = decodeString(900188760 - (char) -3194, -900057690 + -(char) -12963, (int) seed);
        if (guard == 0) {
          break;
        }
      case 8:
        args[2] = decodeString(900188760 - (char) -3193, -900188760 - -(char) -9825, (int) seed);
        break;
    }
    String message = String.format(format, args);
    RuntimeException error;
    switch (flags) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        error = new IllegalArgumentException(message);
        break;
      default:
        error = new IllegalStateException(message);
        break;
    }
    throw error;
  }

  public static void setFlow(int value) {
    EventLogger.flow = value;
  }

  public static int getFlow() {
    return flow;
  }

  public static int flowMarker() {
    int current = getFlow();
    try {
      if (current == 0) {
        return 72;
      }
      return 0;
    } catch (IllegalStateException e) {
      throw unchanged(e);
    }
  }

  private static IllegalStateException unchanged(IllegalStateException e) {
    return e;
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decodeString(int index, int salt, int seed) {
    int position = (index ^ seed ^ 0xffffb3c2) & 0xffff;
    if (decodedStrings[position] == null) {
      char[] chars = encodedStrings[position].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 122; break;
        case 1: shift = 186; break;
        case 2: shift = 6; break;
        case 3: shift = 193; break;
        case 4: shift = 248; break;
        case 5: shift = 12; break;
        case 6: shift = 196; break;
        case 7: shift = 8; break;
        case 8: shift = 132; break;
        case 9: shift = 124; break;
        case 10: shift = 90; break;
        case 11: shift = 38; break;
        case 12: shift = 138; break;
        case 13: shift = 101; break;
        case 14: shift = 204; break;
        case 15: shift = 250; break;
        case 16: shift = 40; break;
        case 17: shift = 149; break;
        case 18: shift = 123; break;
        case 19: shift = 106; break;
        case 20: shift = 104; break;
        case 21: shift = 32; break;
        case 22: shift = 247; break;
        case 23: shift = 26; break;
        case 24: shift = 227; break;
        case 25: shift = 87; break;
        case 26: shift = 112; break;
        case 27: shift = 195; break;
        case 28: shift = 192; break;
        case 29: shift = 79; break;
        case 30: shift = 51; break;
        case 31: shift = 9; break;
        case 32: shift = 239; break;
        case 33: shift = 36; break;
        case 34: shift = 165; break;
        case 35: shift = 27; break;
        case 36: shift = 219; break;
        case 37: shift = 85; break;
        case 38: shift = 0; break;
        case 39: shift = 77; break;
        case 40: shift = 163; break;
        case 41: shift = 96; break;
        case 42: shift = 82; break;
        case 43: shift = 66; break;
        case 44: shift = 173; break;
        case 45: shift = 71; break;
        case 46: shift = 118; break;
        case 47: shift = 221; break;
        case 48: shift = 54; break;
        case 49: shift = 255; break;
        case 50: shift = 188; break;
        case 51: shift = 10; break;
        case 52: shift = 158; break;
        case 53: shift = 5; break;
        case 54: shift = 117; break;
        case 55: shift = 70; break;
        case 56: shift = 223; break;
        case 57: shift = 157; break;
        case 58: shift = 23; break;
        case 59: shift = 49; break;
        case 60: shift = 99; break;
        case 61: shift = 105; break;
        case 62: shift = 72; break;
        case 63: shift = 113; break;
        case 64: shift = 202; break;
        case 65: shift = 211; break;
        case 66: shift = 176; break;
        case 67: shift = 241; break;
        case 68: shift = 134; break;
        case 69: shift = 160; break;
        case 70: shift = 120; break;
        case 71: shift = 167; break;
        case 72: shift = 55; break;
        case 73: shift = 146; break;
        case 74: shift = 7; break;
        case 75: shift = 236; break;
        case 76: shift = 22; break;
        case 77: shift = 151; break;
        case 78: shift = 145; break;
        case 79: shift = 128; break;
        case 80: shift = 119; break;
        case 81: shift = 130; break;
        case 82: shift = 127; break;
        case 83: shift = 226; break;
        case 84: shift = 232; break;
        case 85: shift = 249; break;
        case 86: shift = 109; break;
        case 87: shift = 220; break;
        case 88: shift = 52; break;
        case 89: shift = 207; break;
        case 90: shift = 80; break;
        case 91: shift = 172; break;
        case 92: shift = 170; break;
        case 93: shift = 235; break;
        case 94: shift = 216; break;
        case 95: shift = 1; break;
        case 96: shift = 185; break;
        case 97: shift = 171; break;
        case 98: shift = 133; break;
        case 99: shift = 194; break;
        case 100: shift = 214; break;
        case 101: shift = 29; break;
        case 102: shift = 19; break;
        case 103: shift = 162; break;
        case 104: shift = 62; break;
        case 105: shift = 37; break;
        case 106: shift = 161; break;
        case 107: shift = 42; break;
        case 108: shift = 45; break;
        case 109: shift = 153; break;
        case 110: shift = 35; break;
        case 111: shift = 31; break;
        case 112: shift = 65; break;
        case 113: shift = 240; break;
        case 114: shift = 48; break;
        case 115: shift = 251; break;
        case 116: shift = 198; break;
        case 117: shift = 91; break;
        case 118: shift = 245; break;
        case 119: shift = 209; break;
        case 120: shift = 246; break;
        case 121: shift = 95; break;
        case 122: shift = 20; break;
        case 123: shift = 174; break;
        case 124: shift = 53; break;
        case 125: shift = 147; break;
        case 126: shift = 203; break;
        case 127: shift = 238; break;
        case 128: shift = 222; break;
        case 129: shift = 115; break;
        case 130: shift = 83; break;
        case 131: shift = 135; break;
        case 132: shift = 11; break;
        case 133: shift = 191; break;
        case 134: shift = 44; break;
        case 135: shift = 125; break;
        case 136: shift = 182; break;
        case 137: shift = 15; break;
        case 138: shift = 114; break;
        case 139: shift = 184; break;
        case 140: shift = 129; break;
        case 141: shift = 13; break;
        case 142: shift = 231; break;
        case 143: shift = 126; break;
        case 144: shift = 56; break;
        case 145: shift = 183; break;
        case 146: shift = 140; break;
        case 147: shift = 76; break;
        case 148: shift = 154; break;
        case 149: shift = 67; break;
        case 150: shift = 139; break;
        case 151: shift = 28; break;
        case 152: shift = 50; break;
        case 153: shift = 21; break;
        case 154: shift = 18; break;
        case 155: shift = 234; break;
        case 156: shift = 225; break;
        case 157: shift = 16; break;
        case 158: shift = 233; break;
        case 159: shift = 190; break;
        case 160: shift = 229; break;
        case 161: shift = 47; break;
        case 162: shift = 33; break;
        case 163: shift = 43; break;
        case 164: shift = 86; break;
        case 165: shift = 208; break;
        case 166: shift = 74; break;
        case 167: shift = 107; break;
        case 168: shift = 181; break;
        case 169: shift = 88; break;
        case 170: shift = 116; break;
        case 171: shift = 143; break;
        case 172: shift = 58; break;
        case 173: shift = 197; break;
        case 174: shift = 159; break;
        case 175: shift = 141; break;
        case 176: shift = 215; break;
        case 177: shift = 155; break;
        case 178: shift = 224; break;
        case 179: shift = 189; break;
        case 180: shift = 136; break;
        case 181: shift = 108; break;
        case 182: shift = 156; break;
        case 183: shift = 177; break;
        case 184: shift = 30; break;
        case 185: shift = 103; break;
        case 186: shift = 199; break;
        case 187: shift = 237; break;
        case 188: shift = 97; break;
        case 189: shift = 3; break;
        case 190: shift = 230; break;
        case 191: shift = 4; break;
        case 192: shift = 81; break;
        case 193: shift = 98; break;
        case 194: shift = 61; break;
        case 195: shift = 142; break;
        case 196: shift = 63; break;
        case 197: shift = 254; break;
        case 198: shift = 200; break;
        case 199: shift = 201; break;
        case 200: shift = 178; break;
        case 201: shift = 78; break;
        case 202: shift = 64; break;
        case 203: shift = 152; break;
        case 204: shift = 41; break;
        case 205: shift = 131; break;
        case 206: shift = 150; break;
        case 207: shift = 243; break;
        case 208: shift = 253; break;
        case 209: shift = 137; break;
        case 210: shift = 110; break;
        case 211: shift = 2; break;
        case 212: shift = 187; break;
        case 213: shift = 89; break;
        case 214: shift = 148; break;
        case 215: shift = 121; break;
        case 216: shift = 84; break;
        case 217: shift = 68; break;
        case 218: shift = 75; break;
        case 219: shift = 34; break;
        case 220: shift = 169; break;
        case 221: shift = 100; break;
        case 222: shift = 217; break;
        case 223: shift = 180; break;
        case 224: shift = 111; break;
        case 225: shift = 164; break;
        case 226: shift = 166; break;
        case 227: shift = 244; break;
        case 228: shift = 93; break;
        case 229: shift = 24; break;
        case 230: shift = 14; break;
        case 231: shift = 218; break;
        case 232: shift = 175; break;
        case 233: shift = 206; break;
        case 234: shift = 213; break;
        case 235: shift = 94; break;
        case 236: shift = 179; break;
        case 237: shift = 210; break;
        case 238: shift = 228; break;
        case 239: shift = 205; break;
        case 240: shift = 242; break;
        case 241: shift = 39; break;
        case 242: shift = 92; break;
        case 243: shift = 57; break;
        case 244: shift = 59; break;
        case 245: shift = 25; break;
        case 246: shift = 17; break;
        case 247: shift = 144; break;
        case 248: shift = 46; break;
        case 249: shift = 212; break;
        case 250: shift = 252; break;
        case 251: shift = 73; break;
        case 252: shift = 60; break;
        case 253: shift = 102; break;
        case 254: shift = 69; break;
        default: shift = 168; break;
      }
      int mask = shift;
      int mixed;
      int lowKey = ((mixed = salt ^ seed) & 0xff) - mask;
      if (lowKey < 0) {
        lowKey += 256;
      }
      int highKey = ((mixed & 0xffff) >>> 8) - mask;
      if (highKey < 0) {
        highKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        char current = chars[i];
        if (parity == 0) {
          chars[i] = (char) (current ^ lowKey);
          lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ highKey);
          highKey = ((highKey >>> 3 | highKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[position] = new String(chars).intern();
    }
    return decodedStrings[position];
  }

  private static <E extends Throwable> RuntimeException rethrow(Throwable e) throws E {
    throw (E) e;
  }
}
