package com.intellij.ide.a.i.a;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.a.G.aB;
import com.intellij.ide.a.G.ai;
import com.intellij.ide.a.G.v7;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.v.v.v;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class vV {
  private static final Logger T;
  private final List<Consumer<String>> i;

  @NotNull
  private final com.intellij.ide.a.i.vr p;
  @NotNull
  private final com.intellij.ide.consent.E v;
  @NotNull
  final com.intellij.ide.a.p.g u;
  @NotNull
  final Runnable G;
  @Nullable
  private com.intellij.ide.a.i.vE a;
  private static final String[] b;
  private static final String[] c;

  // Builds the encrypted string table used by a(int, int, int).
  static {
    long key = 61664160376485L;
    String[] table = new String[20];
    int count = 0;
    String data = "";
    int dataLength = ""
        .length();
    char chunkLength = '\u0018';
    int offset = -1;
    chunks: while (true) {
      int seed = 56;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int pass = -1;
      while (true) {
        int mode = pass;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int pending;
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int end = limit;
            limit = end;
            if (end <= position) {
              String decoded = new String(buffer).intern();
              switch (mode) {
                case 0:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  b = table;
                  c = new String[20];
                  T = Logger.getInstance(a(1314894240 - 8561, 1314894240 - 747, (int) key));
                  break chunks;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  data = "";
                  dataLength = ""
                      .length();
                  chunkLength = '\u000f';
                  offset = -1;
                  break;
              }
              seed = 50;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              pass = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorMask = mask;
          char[] source = buffer;
          int sourceIndex = position;
          while (true) {
            char[] target = source;
            int targetIndex = sourceIndex;
            int currentMask = xorMask;
            char ch = source[sourceIndex];
            int salt;
            switch (position % 7) {
              case 0:
                salt = 127;
                break;
              case 1:
                salt = 21;
                break;
              case 2:
                salt = 93;
                break;
              case 3:
                salt = 118;
                break;
              case 4:
                salt = 126;
                break;
              case 5:
                salt = 99;
                break;
              default:
                salt = 35;
                break;
            }
            target[targetIndex] = (char) (ch ^ (currentMask ^ salt));
            position++;
            if (mask != 0) {
              pending = 1;
              break;
            }
            xorMask = mask;
            source = buffer;
            sourceIndex = mask;
          }
        }
      }
    }
  }

  public vV(@NotNull com.intellij.ide.a.i.vr client, @NotNull com.intellij.ide.a.p.g scope, @NotNull Runnable onDone, long key) {
    try {
      long exportsKey = key ^ 0x331b8dcaa3f5L;
      if (client == null) {
        v(0);
      }

      if (scope == null) {
        v(1);
      }

      if (onDone == null) {
        v(2);
      }

      i = new ArrayList<>();
      this.p = client;
      Object[] exportsArgs = com.jetbrains.codeWithMe.model.f.a(exportsKey);
      Method exportsMethod = com.jetbrains.codeWithMe.model.f.d(2993409242262563715L, key);
      v7 exports;
      try {
        exports = (v7) exportsMethod.invoke(client, exportsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      v = new com.intellij.ide.a.v.d(exports,
          (com.intellij.ide.a.G.Z) com.jetbrains.codeWithMe.model.f.c(2992009008065641559L, key).get(null));
      G = onDone;
      this.u = scope;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @Nullable
  public com.intellij.ide.a.i.vE v(long key) {
    try {
      return (com.intellij.ide.a.i.vE) com.jetbrains.codeWithMe.model.f.c(-3647583500361342751L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @NlsSafe
  @NotNull
  public String a(long key) {
    try {
      try {
        String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
        if (key >= 0L && fullApplicationName == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.f.a(3);
          Method reportMethod = com.jetbrains.codeWithMe.model.f.d(1616586507042578220L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return fullApplicationName;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  @NotNull
  public String v_3(long key) {
    try {
      try {
        String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
        if (key >= 0L && versionName == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.f.a(4);
          Method reportMethod = com.jetbrains.codeWithMe.model.f.d(-5114310905234526139L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return versionName;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public List v_4(long key) {
    try {
      long messageKey = key ^ 0x60ba1eff5297L;
      long versionKey = key ^ 0x6cec9dbbc213L;
      long stateKey = key ^ 0x48b34a7570ecL;
      long flagKey = key ^ 0x79ee7db423c2L;
      Object[] mainArgs = com.jetbrains.codeWithMe.model.f.a(a(-1549247400 - -(char) -20045, 1549247400 - (char) -9509,
          (int) key), messageKey, new Object[0]);
      Method mainMessage = com.jetbrains.codeWithMe.model.f.d(8785381347196413756L, key);
      String mainName;
      try {
        mainName = (String) mainMessage.invoke(null, mainArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction mainAction = new vH(this, mainName);
      Object[] otherArgs = com.jetbrains.codeWithMe.model.f.a(a(-1549247400 - -(char) -20046,
          -1549247400 - -(char) -11340, (int) key), messageKey, new Object[0]);
      Method otherMessage = com.jetbrains.codeWithMe.model.f.d(8785381347196413756L, key);
      String otherName;
      try {
        otherName = (String) otherMessage.invoke(null, otherArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      vT otherAction = new vT(this, otherName);
      String[] guard = g.v();
      String pattern = a(-1549247400 - -(char) -20047, 1549116330 + (char) -1968, (int) key);
      Object[] formatValues = new Object[1];
      Object[] versionArgs = com.jetbrains.codeWithMe.model.f.a(versionKey);
      Method versionMethod = com.jetbrains.codeWithMe.model.f.d(8867619753399420758L, key);
      String version;
      try {
        version = (String) versionMethod.invoke(this, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatValues[0] = version;
      Object[] versionMessageArgs = com.jetbrains.codeWithMe.model.f.a(pattern, messageKey, formatValues);
      Method versionMessage = com.jetbrains.codeWithMe.model.f.d(8785381347196413756L, key);
      String versionName;
      try {
        versionName = (String) versionMessage.invoke(null, versionMessageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction versionAction = new vM(this, versionName);
      String[] guardCopy = guard;
      Object stateOwner = com.jetbrains.codeWithMe.model.f.c(8867850299318027560L, key).get(this);
      Object[] stateArgs = com.jetbrains.codeWithMe.model.f.a(stateKey);
      Method stateMethod = com.jetbrains.codeWithMe.model.f.d(8790652318737522170L, key);
      com.intellij.ide.a.O state;
      try {
        state = (com.intellij.ide.a.O) stateMethod.invoke(stateOwner, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int count;
      counted: {
        twoActions: {
          markMain: {
            IllegalArgumentException e;
            IllegalArgumentException e1;
            rethrowSecond: {
              IllegalArgumentException e2;
              rethrowFirst: {
                try {
                  if (guardCopy != null) {
                    break twoActions;
                  }
                  if (state == null) {
                    break markMain;
                  }
                } catch (IllegalArgumentException e3) {
                  try {
                    throw a(e3);
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break rethrowFirst;
                  }
                }
                try {
                  try {
                    Object[] flagArgs = com.jetbrains.codeWithMe.model.f.a(flagKey);
                    Method flagMethod = com.jetbrains.codeWithMe.model.f.d(8813978845416474385L, key);
                    try {
                      count = ((Boolean) flagMethod.invoke(state, flagArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e3) {
                      throw e3.getTargetException();
                    }
                    if (guardCopy != null) {
                      break counted;
                    }
                  } catch (IllegalArgumentException e3) {
                    e2 = e3;
                    break rethrowFirst;
                  }
                  if (count == 0) {
                    break markMain;
                  }
                } catch (IllegalArgumentException e3) {
                  e = e3;
                  break rethrowSecond;
                }
                try {
                  versionAction.putValue(a(-1549247400 - -(char) -20048, -1549247400 - -(char) -3313,
                      (int) key), true);
                  Object[] emptyListArgs = com.jetbrains.codeWithMe.model.f.a(new Action[]{});
                  Method emptyListMethod = com.jetbrains.codeWithMe.model.f.d(8845607355244651957L, key);
                  try {
                    return (List) emptyListMethod.invoke(null, emptyListArgs);
                  } catch (InvocationTargetException e3) {
                    throw e3.getTargetException();
                  }
                } catch (IllegalArgumentException e3) {
                  e1 = e3;
                  throw a(e1);
                }
              }
              try {
                throw a(e2);
              } catch (IllegalArgumentException e3) {
                e = e3;
              }
            }
            try {
              throw a(e);
            } catch (IllegalArgumentException e2) {
              e1 = e2;
            }
            throw a(e1);
          }
          mainAction.putValue(a(-1549247400 - -(char) -20041, -1549247400 - -(char) -2597, (int) key), true);
        }
        count = 2;
      }
      Action[] actions = new Action[count];
      actions[0] = mainAction;
      actions[1] = otherAction;
      Object[] listArgs = com.jetbrains.codeWithMe.model.f.a(actions);
      Method listMethod = com.jetbrains.codeWithMe.model.f.d(8845607355244651957L, key);
      try {
        return (List) listMethod.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public void v(char high, int mid, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      long trackKey = key ^ 0x377d5444d26L;
      long accessorKey = key ^ 0x5b1a5c397835L;
      long linksKey = key ^ 0x46fb8432f13dL;
      long contextKey = key ^ 0x3e62038d3500L;
      long urlKey = key ^ 0x1d849a68f449L;
      int urlKeyHigh = (int) (urlKey >>> 48);
      int urlKeyMid = (int) (urlKey << 16 >>> 32);
      int urlKeyLow = (int) (urlKey << 48 >>> 48);
      Object tracker = com.jetbrains.codeWithMe.model.f.c(4537476254505679585L, key).get(this);
      Object[] trackArgs = com.jetbrains.codeWithMe.model.f.a(com.jetbrains.codeWithMe.model.f.c(4539607867873672425L, key)
          .get(null), trackKey, com.jetbrains.codeWithMe.model.f.c(4539546647946494418L, key).get(null));
      Method trackMethod = com.jetbrains.codeWithMe.model.f.d(4537420761668112128L, key);
      try {
        trackMethod.invoke(tracker, trackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] accessorArgs = com.jetbrains.codeWithMe.model.f.a(accessorKey);
      Method accessorMethod = com.jetbrains.codeWithMe.model.f.d(4328199821607938194L, key);
      Object accessor;
      try {
        accessor = accessorMethod.invoke(null, accessorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linksArgs = com.jetbrains.codeWithMe.model.f.a(linksKey);
      Method linksMethod = com.jetbrains.codeWithMe.model.f.d(4328310404855811184L, key);
      com.intellij.ide.a.j links;
      try {
        links = (com.intellij.ide.a.j) linksMethod.invoke(accessor, linksArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.a.j linkBuilder = links;
      Object contextOwner = com.jetbrains.codeWithMe.model.f.c(4538669703094665412L, key).get(this);
      Object[] contextArgs = com.jetbrains.codeWithMe.model.f.a(contextKey);
      Method contextMethod = com.jetbrains.codeWithMe.model.f.d(4328765616839727126L, key);
      Object context;
      try {
        context = contextMethod.invoke(contextOwner, contextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = com.jetbrains.codeWithMe.model.f.a((char) urlKeyHigh, context, urlKeyMid, (char) urlKeyLow, false);
      Method urlMethod = com.jetbrains.codeWithMe.model.f.d(4328344270277932173L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(linkBuilder, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public void v(long key, Runnable onStart, Runnable onFinish) {
    try {
      long startKey = key ^ 0x66412969ceccL;
      long taskKey = key ^ 0x2bf9a3642486L;
      int taskKeyHigh = (int) (taskKey >>> 48);
      int taskKeyMid = (int) (taskKey << 16 >>> 32);
      int taskKeyLow = (int) (taskKey << 48 >>> 48);
      Object tracker = com.jetbrains.codeWithMe.model.f.c(-1664230894020367106L, key).get(this);
      Object[] startArgs = com.jetbrains.codeWithMe.model.f.a(startKey);
      Method startMethod = com.jetbrains.codeWithMe.model.f.d(-1664497782886688364L, key);
      try {
        startMethod.invoke(tracker, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      onStart.run();
      Object[] taskArgs = com.jetbrains.codeWithMe.model.f.a((Callable<d>) () -> {
        try {
          long lambdaKey = 112455382694349L;
          long sessionKey = lambdaKey ^ 0x5525309a368bL;
          Object[] sessionArgs = com.jetbrains.codeWithMe.model.f.a((char) (int) (sessionKey >>> 48), (int) (sessionKey << 16 >>> 32),
              (char) (int) (sessionKey << 48 >>> 48));
          Method sessionMethod = com.jetbrains.codeWithMe.model.f.d(8814631754974607070L, lambdaKey);
          try {
            return (d) sessionMethod.invoke(this, sessionArgs);
          } catch (InvocationTargetException e1) {
            throw e1.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      }, (char) taskKeyHigh, (Consumer<d>) session -> {
        try {
          long lambdaKey = 117745731556065L;
          long messageKey = lambdaKey ^ 0x7f0f6dd6f8feL;
          long notifyKey = lambdaKey ^ 0x12cd26af30c8L;
          long storeKey = lambdaKey ^ 0x5706395cda85L;
          long saveKey = lambdaKey ^ 0x2d4691f1e649L;
          long refreshKey = lambdaKey ^ 0x29b31498ae0aL;
          int refreshKeyHigh = (int) (refreshKey >>> 48);
          int refreshKeyMid = (int) (refreshKey << 16 >>> 32);
          int refreshKeyLow = (int) (refreshKey << 48 >>> 48);
          long finishKey = lambdaKey ^ 0x46a5b9fac98dL;
          int finishKeyHigh = (int) (finishKey >>> 48);
          int finishKeyMid = (int) (finishKey << 16 >>> 32);
          int finishKeyLow = (int) (finishKey << 48 >>> 48);
          String[] guard = g.v();
          checked: {
            Exception e1;
            try {
              if (guard != null) {
                return;
              }
              try {
                if ((v) com.jetbrains.codeWithMe.model.f.c(-3351847291507472615L, lambdaKey).get(session) == null) {
                  ((Logger) com.jetbrains.codeWithMe.model.f.c(-3351968617772685777L, lambdaKey).get(null))
                      .error(a(-796905600 - -29925, 796905600 - (char) -27686, (int) lambdaKey));
                  Object[] messageArgs = com.jetbrains.codeWithMe.model.f.a(a(-796905600 - -29930,
                      -796905600 - -(char) -25914, (int) lambdaKey), messageKey, new Object[0]);
                  Method messageMethod = com.jetbrains.codeWithMe.model.f.d(-3205737765222904491L, lambdaKey);
                  Object message;
                  try {
                    message = messageMethod.invoke(null, messageArgs);
                  } catch (InvocationTargetException e2) {
                    throw e2.getTargetException();
                  }
                  Object[] notifyArgs = com.jetbrains.codeWithMe.model.f.a(message,
                      com.jetbrains.codeWithMe.model.f.c(-3352704730599997584L, lambdaKey).get(null), notifyKey);
                  Method notifyMethod = com.jetbrains.codeWithMe.model.f.d(-3352034414252600397L, lambdaKey);
                  try {
                    notifyMethod.invoke(this, notifyArgs);
                    return;
                  } catch (InvocationTargetException e2) {
                    throw e2.getTargetException();
                  }
                }
                break checked;
              } catch (Exception e2) {
                e1 = e2;
              }
            } catch (Exception e2) {
              try {
                throw a(e2);
              } catch (Exception e3) {
                e1 = e3;
              }
            }
            throw a(e1);
          }
          try {
            Object store = com.jetbrains.codeWithMe.model.f.c(-3352383016623607999L, lambdaKey).get(this);
            Object storeOwner = com.jetbrains.codeWithMe.model.f.c(-3352383016623607999L, lambdaKey).get(this);
            Object[] storeArgs = com.jetbrains.codeWithMe.model.f.a(storeKey);
            Method storeMethod = com.jetbrains.codeWithMe.model.f.d(-3199891094079146093L, lambdaKey);
            Object storeTarget;
            try {
              storeTarget = storeMethod.invoke(storeOwner, storeArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object[] saveArgs = com.jetbrains.codeWithMe.model.f.a(storeTarget, saveKey,
                com.jetbrains.codeWithMe.model.f.c(-3351878251429927009L, lambdaKey).get(session));
            Method saveMethod = com.jetbrains.codeWithMe.model.f.d(-3208559262125464713L, lambdaKey);
            try {
              saveMethod.invoke(store, saveArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            ((Runnable) com.jetbrains.codeWithMe.model.f.c(-3352263025162298342L, lambdaKey).get(this)).run();
            Object[] refreshArgs = com.jetbrains.codeWithMe.model.f.a((char) refreshKeyHigh, refreshKeyMid, (char) refreshKeyLow);
            Method refreshMethod = com.jetbrains.codeWithMe.model.f.d(-3352342968555872514L, lambdaKey);
            try {
              refreshMethod.invoke(this, refreshArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            Object finisher = com.jetbrains.codeWithMe.model.f.c(-3352383016623607999L, lambdaKey).get(this);
            Object[] finishArgs = com.jetbrains.codeWithMe.model.f.a((char) finishKeyHigh, false, finishKeyMid, (char) finishKeyLow);
            Method finishMethod = com.jetbrains.codeWithMe.model.f.d(-3352782708830648801L, lambdaKey);
            try {
              finishMethod.invoke(finisher, finishArgs);
              return;
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
          } catch (Exception e1) {
            ((Logger) com.jetbrains.codeWithMe.model.f.c(-3351968617772685777L, lambdaKey).get(null)).error(e1);
            Object[] failureArgs = com.jetbrains.codeWithMe.model.f.a(e1.getMessage(),
                com.jetbrains.codeWithMe.model.f.c(-3352704730599997584L, lambdaKey).get(null), notifyKey);
            Method failureMethod = com.jetbrains.codeWithMe.model.f.d(-3352034414252600397L, lambdaKey);
            try {
              failureMethod.invoke(this, failureArgs);
            } catch (InvocationTargetException e2) {
              throw e2.getTargetException();
            }
          } finally {
            onFinish.run();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      }, taskKeyMid, (Consumer<Exception>) error -> {
        try {
          long lambdaKey = 4362477109380L;
          long detailKey = lambdaKey ^ 0x772fefc775dbL;
          int detailKeyHigh = (int) (detailKey >>> 48);
          int detailKeyMid = (int) (detailKey << 16 >>> 32);
          int detailKeyLow = (int) (detailKey << 48 >>> 48);
          long notifyKey = lambdaKey ^ 0x7a2c41c9e2adL;
          String[] guard = g.v();
          ((Logger) com.jetbrains.codeWithMe.model.f.c(224619970514924618L, lambdaKey).get(null)).error(error);
          String[] guardCopy = guard;
          String message = error.getMessage();
          boolean flag;
          decided: {
            plain: {
              try {
                flag = error instanceof com.intellij.ide.a.E;
                if (guardCopy != null) {
                  break decided;
                }
                if (!flag) {
                  break plain;
                }
              } catch (IllegalArgumentException e2) {
                throw a(e2);
              }
              com.intellij.ide.a.E failure = (com.intellij.ide.a.E) error;
              try {
                Object[] detailArgs = com.jetbrains.codeWithMe.model.f.a((char) detailKeyHigh, detailKeyMid, (char) detailKeyLow);
                Method detailMethod = com.jetbrains.codeWithMe.model.f.d(135498972486270438L, lambdaKey);
                String detail;
                try {
                  detail = (String) detailMethod.invoke(failure, detailArgs);
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
                flag = StringUtil.isEmpty(detail);
                if (guardCopy != null) {
                  break decided;
                }
                if (flag) {
                  break plain;
                }
              } catch (IllegalArgumentException e3) {
                throw a(e3);
              }
              Object[] detailArgs = com.jetbrains.codeWithMe.model.f.a((char) detailKeyHigh, detailKeyMid, (char) detailKeyLow);
              Method detailMethod = com.jetbrains.codeWithMe.model.f.d(135498972486270438L, lambdaKey);
              try {
                message = (String) detailMethod.invoke(failure, detailArgs);
              } catch (InvocationTargetException e3) {
                throw e3.getTargetException();
              }
            }
            flag = error instanceof vY;
          }
          com.intellij.ide.a.p.d kind;
          chosen: {
            try {
              if (flag) {
                kind = (com.intellij.ide.a.p.d) com.jetbrains.codeWithMe.model.f.c(223115108655862808L,
                    lambdaKey).get(null);
                break chosen;
              }
            } catch (IllegalArgumentException e2) {
              throw a(e2);
            }
            kind = (com.intellij.ide.a.p.d) com.jetbrains.codeWithMe.model.f.c(224516077952331029L, lambdaKey)
                .get(null);
          }
          com.intellij.ide.a.p.d severity = kind;
          Object[] notifyArgs = com.jetbrains.codeWithMe.model.f.a(message, severity, notifyKey);
          Method notifyMethod = com.jetbrains.codeWithMe.model.f.d(224694635584291286L, lambdaKey);
          try {
            notifyMethod.invoke(this, notifyArgs);
          } catch (InvocationTargetException e2) {
            throw e2.getTargetException();
          }
          onFinish.run();
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      }, (char) taskKeyLow);
      Method taskMethod = com.jetbrains.codeWithMe.model.f.d(-1664430050846641389L, key);
      try {
        taskMethod.invoke(null, taskArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private void a(char high, int mid, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      long registryKey = key ^ 0x1bcd727039baL;
      long buildKey = key ^ 0x4f06eb283951L;
      long numberKey = key ^ 0x58b08dbe92bfL;
      long stateKey = key ^ 0x7eb52dc4748fL;
      long idKey = key ^ 0x496e72c02a32L;
      int idKeyHigh = (int) (idKey >>> 48);
      int idKeyMid = (int) (idKey << 16 >>> 32);
      int idKeyLow = (int) (idKey << 48 >>> 48);
      long productKey = key ^ 0x6cd5a078749L;
      int productKeyHigh = (int) (productKey >>> 48);
      int productKeyMid = (int) (productKey << 16 >>> 32);
      int productKeyLow = (int) (productKey << 48 >>> 48);
      long codeKey = key ^ 0x23020e3d06bcL;
      long linksKey = key ^ 0x62caa7bb0b2L;
      long builderKey = key ^ 0x2aeffc97aa7L;
      long urlKey = key ^ 0x316488abcb9fL;
      String[] guard = g.v();
      Object[] registryArgs = com.jetbrains.codeWithMe.model.f.a(registryKey);
      Method registryMethod = com.jetbrains.codeWithMe.model.f.d(9052123210309495069L, key);
      com.intellij.ide.a.r found;
      try {
        found = (com.intellij.ide.a.r) registryMethod.invoke(null, registryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.a.r registry = found;
      Object[] buildArgs = com.jetbrains.codeWithMe.model.f.a(buildKey);
      Method buildMethod = com.jetbrains.codeWithMe.model.f.d(9018835194600812896L, key);
      Object build;
      try {
        build = buildMethod.invoke(registry, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] numberArgs = com.jetbrains.codeWithMe.model.f.a(numberKey);
      Method numberMethod = com.jetbrains.codeWithMe.model.f.d(9035611164304167475L, key);
      int number;
      try {
        number = (Integer) numberMethod.invoke(build, numberArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String numberText = Integer.toString(number);
      String[] guardCopy = guard;
      Object stateOwner = com.jetbrains.codeWithMe.model.f.c(9183922501917360459L, key).get(this);
      Object[] stateArgs = com.jetbrains.codeWithMe.model.f.a(stateKey);
      Method stateMethod = com.jetbrains.codeWithMe.model.f.d(9051564222066022809L, key);
      com.intellij.ide.a.O state;
      try {
        state = (com.intellij.ide.a.O) stateMethod.invoke(stateOwner, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String id;
      resolved: {
        com.intellij.ide.a.O target;
        Object[] idArgs;
        lookup: {
          guarded: {
            present: {
              IllegalArgumentException e;
              try {
                target = state;
                idArgs = guardCopy;
                if (high < '\0') {
                  break lookup;
                }
                if (idArgs != null) {
                  break guarded;
                }
                if (target != null) {
                  break present;
                }
              } catch (IllegalArgumentException e1) {
                try {
                  throw a(e1);
                } catch (IllegalArgumentException e2) {
                  e = e2;
                  throw a(e);
                }
              }
              try {
                id = null;
                break resolved;
              } catch (IllegalArgumentException e1) {
                e = e1;
              }
              throw a(e);
            }
            target = state;
          }
          idArgs = com.jetbrains.codeWithMe.model.f.a((char) idKeyHigh, idKeyMid, (char) idKeyLow);
        }
        Method idMethod = com.jetbrains.codeWithMe.model.f.d(9035481067484158219L, key);
        com.intellij.ide.a.O idTarget = target;
        Object[] idCallArgs = idArgs;
        try {
          id = (String) idMethod.invoke(idTarget, idCallArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String idValue = id;
      Object productOwner = com.jetbrains.codeWithMe.model.f.c(9183851532588037598L, key).get(this);
      Object[] productArgs = com.jetbrains.codeWithMe.model.f.a((char) productKeyHigh, productKeyMid, (char) productKeyLow);
      Method productMethod = com.jetbrains.codeWithMe.model.f.d(9046699650659534938L, key);
      Object product;
      try {
        product = productMethod.invoke(productOwner, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] codeArgs = com.jetbrains.codeWithMe.model.f.a(codeKey);
      Method codeMethod = com.jetbrains.codeWithMe.model.f.d(9124674514185363194L, key);
      String code;
      try {
        code = (String) codeMethod.invoke(product, codeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String codeValue = code;
      Object[] linksArgs = com.jetbrains.codeWithMe.model.f.a(linksKey);
      Method linksMethod = com.jetbrains.codeWithMe.model.f.d(9051812722085694975L, key);
      Object links;
      try {
        links = linksMethod.invoke(registry, linksArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] builderArgs = com.jetbrains.codeWithMe.model.f.a(builderKey);
      Method builderMethod = com.jetbrains.codeWithMe.model.f.d(9051903702720551106L, key);
      Object builder;
      try {
        builder = builderMethod.invoke(links, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = com.jetbrains.codeWithMe.model.f.a(idValue, numberText, urlKey, codeValue);
      Method urlMethod = com.jetbrains.codeWithMe.model.f.d(9035497153485303453L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(builder, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String browseUrl;
      try {
        browseUrl = url;
        if (guardCopy == null) {
          if (browseUrl == null) {
            return;
          }
          browseUrl = url;
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
      BrowserUtil.browse(browseUrl);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public void v(JComponent component, long key) {
    try {
      long startKey = key ^ 0x7d2ecb2730daL;
      Object tracker = com.jetbrains.codeWithMe.model.f.c(3693838187660818266L, key).get(this);
      Object[] startArgs = com.jetbrains.codeWithMe.model.f.a(startKey,
          com.jetbrains.codeWithMe.model.f.c(3694237659190964562L, key).get(null));
      Method startMethod = com.jetbrains.codeWithMe.model.f.d(3693981435927846442L, key);
      try {
        startMethod.invoke(tracker, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(component);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  public void v(long key, Consumer listener) {
    try {
      Object listeners = com.jetbrains.codeWithMe.model.f.c(5709627436628245546L, key).get(this);
      Object[] addArgs = com.jetbrains.codeWithMe.model.f.a(listener);
      Method addMethod = com.jetbrains.codeWithMe.model.f.d(5604160709180304869L, key);
      try {
        addMethod.invoke(listeners, addArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private d v_5(char high, int mid, char low) throws com.intellij.ide.a.E {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      long stateKey = key ^ 0x7b2990d1089aL;
      long nodeKey = key ^ 0x3b2cdf93c697L;
      int nodeKeyHigh = (int) (nodeKey >>> 48);
      int nodeKeyMid = (int) (nodeKey << 16 >>> 32);
      int nodeKeyLow = (int) (nodeKey << 48 >>> 48);
      long messageKey = key ^ 0x277b82ef6559L;
      long errorKey = key ^ 0x473dcc609fa8L;
      long sourceKey = key ^ 0x770aa1a6b4e4L;
      int sourceKeyHigh = (int) (sourceKey >>> 48);
      int sourceKeyMid = (int) (sourceKey << 16 >>> 32);
      int sourceKeyLow = (int) (sourceKey << 48 >>> 48);
      long requestKey = key ^ 0x3e80573f0af9L;
      long submitKey = key ^ 0x472fc5a4b5ceL;
      int submitKeyHigh = (int) (submitKey >>> 48);
      int submitKeyMid = (int) (submitKey << 16 >>> 32);
      int submitKeyLow = (int) (submitKey << 48 >>> 48);
      long resultKey = key ^ 0xe3124d75fdaL;
      int resultKeyHigh = (int) (resultKey >>> 48);
      int resultKeyMid = (int) (resultKey << 16 >>> 32);
      int resultKeyLow = (int) (resultKey << 48 >>> 48);
      long holderKey = key ^ 0x5a2d2408aaebL;
      long loadedKey = key ^ 0x526d138065f0L;
      long preloadKey = key ^ 0x228b5935c21cL;
      String[] guard = g.v();
      vV self;
      fallback: {
        standard: {
          try {
            self = this;
            if (guard != null) {
              break fallback;
            }
            Object stateOwner = com.jetbrains.codeWithMe.model.f.c(5539121364024624755L, key).get(self);
            Object[] stateArgs = com.jetbrains.codeWithMe.model.f.a(stateKey);
            Method stateMethod = com.jetbrains.codeWithMe.model.f.d(5676904539272547801L, key);
            com.intellij.ide.consent.H state;
            try {
              state = (com.intellij.ide.consent.H) stateMethod.invoke(stateOwner, stateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (state != (com.intellij.ide.consent.H) com.jetbrains.codeWithMe.model.f.c(5625498566557114855L, key)
                .get(null)) {
              break standard;
            }
          } catch (com.intellij.ide.a.E e) {
            throw a(e);
          }
          Object[] nodeArgs = com.jetbrains.codeWithMe.model.f.a(com.jetbrains.codeWithMe.model.f.c(5539050531988796134L,
              key).get(this), (char) nodeKeyHigh, nodeKeyMid, (char) nodeKeyLow);
          Method nodeMethod = com.jetbrains.codeWithMe.model.f.d(5539177053861735319L, key);
          com.intellij.ide.a.G.vX node;
          try {
            node = (com.intellij.ide.a.G.vX) nodeMethod.invoke(null, nodeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          try {
            if (node == null) {
              Object[] messageArgs = com.jetbrains.codeWithMe.model.f.a(a(1069137990 - (char) -31098,
                  1069137990 - 26205, (int) key), messageKey, new Object[0]);
              Method messageMethod = com.jetbrains.codeWithMe.model.f.d(5631107055980646642L, key);
              String message;
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              throw new vY(message, errorKey);
            }
          } catch (com.intellij.ide.a.E e) {
            throw a(e);
          }
          Object sourceOwner = com.jetbrains.codeWithMe.model.f.c(5539121364024624755L, key).get(this);
          Object[] sourceArgs = com.jetbrains.codeWithMe.model.f.a((char) sourceKeyHigh, sourceKeyMid, (char) sourceKeyLow);
          Method sourceMethod = com.jetbrains.codeWithMe.model.f.d(5629821284718705655L, key);
          com.intellij.ide.a.i.vU source;
          try {
            source = (com.intellij.ide.a.i.vU) sourceMethod.invoke(sourceOwner, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          com.intellij.ide.a.G.F mode = (com.intellij.ide.a.G.F) com.jetbrains.codeWithMe.model.f.c(5676846834361525910L,
              key).get(null);
          Object[] listArgs = com.jetbrains.codeWithMe.model.f.d();
          Method listMethod = com.jetbrains.codeWithMe.model.f.d(5677401248082355662L, key);
          List list;
          try {
            list = (List) listMethod.invoke(null, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] submitArgs = com.jetbrains.codeWithMe.model.f.a((char) submitKeyHigh, submitKeyMid, (char) submitKeyLow,
              new ai(source, requestKey, mode, list));
          Method submitMethod = com.jetbrains.codeWithMe.model.f.d(5679220858340585555L, key);
          try {
            submitMethod.invoke(node, submitArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a((char) resultKeyHigh, resultKeyMid, (char) resultKeyLow);
          Method resultMethod = com.jetbrains.codeWithMe.model.f.d(5677602784189347631L, key);
          aB result;
          try {
            result = (aB) resultMethod.invoke(node, resultArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new d(node, result);
        }
        self = this;
      }
      Object[] holderArgs = com.jetbrains.codeWithMe.model.f.a(holderKey,
          com.jetbrains.codeWithMe.model.f.c(5539050531988796134L, key).get(self));
      Method holderMethod = com.jetbrains.codeWithMe.model.f.d(5539247452609217663L, key);
      com.intellij.ide.a.G.v4 holder;
      try {
        holder = (com.intellij.ide.a.G.v4) holderMethod.invoke(null, holderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.a.G.v4 target;
      Object[] modelArgs;
      resolved: {
        loaded: {
          present: {
            com.intellij.ide.a.E e;
            try {
              if (false) {
                throw (com.intellij.ide.a.E) null;
              }
              target = holder;
              modelArgs = guard;
              if (low <= '\0') {
                break resolved;
              }
              if (modelArgs != null) {
                break loaded;
              }
              if (target != null) {
                break present;
              }
            } catch (com.intellij.ide.a.E e1) {
              try {
                throw a(e1);
              } catch (com.intellij.ide.a.E e2) {
                e = e2;
                throw a(e);
              }
            }
            try {
              Object[] messageArgs = com.jetbrains.codeWithMe.model.f.a(a(1069137990 - (char) -31101,
                  1069137990 - (char) -16725, (int) key), messageKey, new Object[0]);
              Method messageMethod = com.jetbrains.codeWithMe.model.f.d(5631107055980646642L, key);
              String message;
              try {
                message = (String) messageMethod.invoke(null, messageArgs);
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
              throw new vY(message, errorKey);
            } catch (com.intellij.ide.a.E e1) {
              e = e1;
            }
            throw a(e);
          }
          Object[] loadedArgs = com.jetbrains.codeWithMe.model.f.a(loadedKey);
          Method loadedMethod = com.jetbrains.codeWithMe.model.f.d(5680557737401403634L, key);
          Object loadedValue;
          try {
            loadedValue = loadedMethod.invoke(holder, loadedArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] preloadArgs = com.jetbrains.codeWithMe.model.f.a(preloadKey, loadedValue);
          Method preloadMethod = com.jetbrains.codeWithMe.model.f.d(5676469129860341866L, key);
          try {
            preloadMethod.invoke(holder, preloadArgs);
            target = holder;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        modelArgs = com.jetbrains.codeWithMe.model.f.d();
      }
      Method modelMethod = com.jetbrains.codeWithMe.model.f.d(5677892334411919472L, key);
      com.intellij.ide.a.G.v4 modelTarget = target;
      Object[] modelCallArgs = modelArgs;
      v model;
      try {
        model = (v) modelMethod.invoke(modelTarget, modelCallArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new d(holder, model);
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private void v(String message, com.intellij.ide.a.p.d severity, long key) {
    try {
      long statusKey = key ^ 0x6a923d5274d8L;
      Object status = com.jetbrains.codeWithMe.model.f.c(-2182801928664488532L, key).get(this);
      Object[] statusArgs = com.jetbrains.codeWithMe.model.f.a(severity, statusKey);
      Method statusMethod = com.jetbrains.codeWithMe.model.f.d(-2182154644455551951L, key);
      try {
        statusMethod.invoke(status, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((List) com.jetbrains.codeWithMe.model.f.c(-2180155822724787544L, key).get(this))
          .forEach((Consumer<Consumer>) listener -> {
            try {
              long lambdaKey = 38093810972066L;
              Object[] acceptArgs = com.jetbrains.codeWithMe.model.f.a(message);
              Method acceptMethod = com.jetbrains.codeWithMe.model.f.d(3759209824173281443L, lambdaKey);
              try {
                acceptMethod.invoke(listener, acceptArgs);
                return;
              } catch (InvocationTargetException e1) {
                throw e1.getTargetException();
              }
            } catch (Throwable thrown) {
              throw rethrow$(thrown);
            }
          });
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static com.intellij.ide.a.G.vX v(com.intellij.ide.a.i.vr client, char high, int mid, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      long exportsKey = key ^ 0x345e09f681b5L;
      long lookupKey = key ^ 0x2ec606f6e016L;
      Object[] exportsArgs = com.jetbrains.codeWithMe.model.f.a(exportsKey);
      Method exportsMethod = com.jetbrains.codeWithMe.model.f.d(-8599668187231703901L, key);
      Object exports;
      try {
        exports = exportsMethod.invoke(client, exportsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.f.a(lookupKey, exports);
      Method lookupMethod = com.jetbrains.codeWithMe.model.f.d(-8606795155696027575L, key);
      Object found;
      try {
        found = lookupMethod.invoke(client, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = com.jetbrains.codeWithMe.model.f.d();
      Method streamMethod = com.jetbrains.codeWithMe.model.f.d(-8374858864164946358L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(found, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = com.jetbrains.codeWithMe.model.f.a((Predicate<com.intellij.ide.a.Y>) item -> item instanceof com.intellij.ide.a.G.vX);
      Method filterMethod = com.jetbrains.codeWithMe.model.f.d(-8374996037644723362L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = com.jetbrains.codeWithMe.model.f.a((Function<com.intellij.ide.a.Y, com.intellij.ide.a.G.vX>) item -> (com.intellij.ide.a.G.vX) item);
      Method mapMethod = com.jetbrains.codeWithMe.model.f.d(-8369080790995796514L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = com.jetbrains.codeWithMe.model.f.d();
      Method firstMethod = com.jetbrains.codeWithMe.model.f.d(-8482203066962218894L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = com.jetbrains.codeWithMe.model.f.a(null);
      Method orElseMethod = com.jetbrains.codeWithMe.model.f.d(-8439753918782520993L, key);
      Object result;
      try {
        result = orElseMethod.invoke(first, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (com.intellij.ide.a.G.vX) result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static com.intellij.ide.a.G.v4 v(long key, com.intellij.ide.a.i.vr client) {
    try {
      long exportsKey = key ^ 0x555ff26dedc9L;
      long lookupKey = key ^ 0x4fc7fd6d8c6aL;
      Object[] exportsArgs = com.jetbrains.codeWithMe.model.f.a(exportsKey);
      Method exportsMethod = com.jetbrains.codeWithMe.model.f.d(-1955769118816157473L, key);
      Object exports;
      try {
        exports = exportsMethod.invoke(client, exportsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.f.a(lookupKey, exports);
      Method lookupMethod = com.jetbrains.codeWithMe.model.f.d(-1949244545288629195L, key);
      Object found;
      try {
        found = lookupMethod.invoke(client, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = com.jetbrains.codeWithMe.model.f.d();
      Method streamMethod = com.jetbrains.codeWithMe.model.f.d(-1748831252360605130L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(found, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = com.jetbrains.codeWithMe.model.f.a((Predicate<com.intellij.ide.a.Y>) item -> item instanceof com.intellij.ide.a.G.v4);
      Method filterMethod = com.jetbrains.codeWithMe.model.f.d(-1748970640414951646L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = com.jetbrains.codeWithMe.model.f.a((Function<com.intellij.ide.a.Y, com.intellij.ide.a.G.v4>) item -> (com.intellij.ide.a.G.v4) item);
      Method mapMethod = com.jetbrains.codeWithMe.model.f.d(-1754314381543534174L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = com.jetbrains.codeWithMe.model.f.d();
      Method firstMethod = com.jetbrains.codeWithMe.model.f.d(-1858499824334693362L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs = com.jetbrains.codeWithMe.model.f.a(null);
      Method orElseMethod = com.jetbrains.codeWithMe.model.f.d(-1827448217795908317L, key);
      Object result;
      try {
        result = orElseMethod.invoke(first, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (com.intellij.ide.a.G.v4) result;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static void v(Callable task, char high, Consumer onSuccess, int mid, Consumer onError, char low) {
    try {
      long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
      Application application = ApplicationManager.getApplication();
      Object[] runArgs = com.jetbrains.codeWithMe.model.f.a((Runnable) () -> {
        try {
          long lambdaKey = 109274376640615L;
          try {
            Object[] callArgs = com.jetbrains.codeWithMe.model.f.d();
            Method callMethod = com.jetbrains.codeWithMe.model.f.d(2015660723470015983L, lambdaKey);
            Object result;
            try {
              result = callMethod.invoke(task, callArgs);
            } catch (InvocationTargetException e1) {
              throw e1.getTargetException();
            }
            SwingUtilities.invokeLater(() -> {
              try {
                long acceptKey = 111242979444894L;
                Object[] acceptArgs = com.jetbrains.codeWithMe.model.f.a(result);
                Method acceptMethod = com.jetbrains.codeWithMe.model.f.d(655030630506425759L, acceptKey);
                try {
                  acceptMethod.invoke(onSuccess, acceptArgs);
                  return;
                } catch (InvocationTargetException e2) {
                  throw e2.getTargetException();
                }
              } catch (Throwable thrown) {
                throw rethrow$(thrown);
              }
            });
          } catch (Exception e1) {
            SwingUtilities.invokeLater(() -> {
              try {
                long acceptKey = 103272611291369L;
                Object[] acceptArgs = com.jetbrains.codeWithMe.model.f.a(e1);
                Method acceptMethod = com.jetbrains.codeWithMe.model.f.d(-6818421100068977176L, acceptKey);
                try {
                  acceptMethod.invoke(onError, acceptArgs);
                  return;
                } catch (InvocationTargetException e3) {
                  throw e3.getTargetException();
                }
              } catch (Throwable thrown) {
                throw rethrow$(thrown);
              }
            });
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });
      Method runMethod = com.jetbrains.codeWithMe.model.f.d(-3656348835123248099L, key);
      try {
        runMethod.invoke(application, runArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  // Throws for a null argument (indices 0-2) or a null result (indices 3 and 4).
  private static void v(int index) {
    try {
      long key = 100789666000462L;
      String[] guard = g.v();
      String pattern;
      chosen: {
        try {
          switch (index) {
            case 3:
            case 4:
              break;
            default:
              pattern = a(-331476030 + -(char) -17669, -331476030 + -(char) -23986, (int) key);
              break chosen;
          }
        } catch (IllegalArgumentException e) {
          throw a(e);
        }
        pattern = a(-331476030 + -(char) -17668, 331607100 - (char) -2230, (int) key);
      }
      int size;
      sized: {
        IllegalArgumentException e;
        try {
          size = index;
          if (guard != null) {
            break sized;
          }
          switch (size) {
            case 3:
            case 4:
              size = 2;
              break sized;
            default:
              break;
          }
        } catch (IllegalArgumentException e1) {
          try {
            throw a(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw a(e);
          }
        }
        try {
          size = 3;
          break sized;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw a(e);
      }
      Object[] args;
      filled: {
        IllegalArgumentException e;
        caseGetter: {
          IllegalArgumentException e1;
          failedTwo: {
            caseTwo: {
              IllegalArgumentException e2;
              failedOne: {
                caseOne: {
                  IllegalArgumentException e3;
                  failedDefault: {
                    try {
                      args = new Object[size];
                      if (guard != null) {
                        break filled;
                      }
                      switch (index) {
                        case 1:
                          break caseOne;
                        case 2:
                          break caseTwo;
                        case 3:
                        case 4:
                          break caseGetter;
                        default:
                          break;
                      }
                    } catch (IllegalArgumentException e4) {
                      try {
                        throw a(e4);
                      } catch (IllegalArgumentException e5) {
                        e3 = e5;
                        break failedDefault;
                      }
                    }
                    try {
                      try {
                        args[0] = a(-331476030 + -(char) -17663, -331476030 + -(char) -24760,
                            (int) key);
                        if (guard != null) {
                          break caseOne;
                        }
                        break filled;
                      } catch (IllegalArgumentException e4) {
                        e3 = e4;
                      }
                    } catch (IllegalArgumentException e4) {
                      e2 = e4;
                      break failedOne;
                    }
                  }
                  try {
                    throw a(e3);
                  } catch (IllegalArgumentException e4) {
                    e2 = e4;
                    break failedOne;
                  }
                }
                try {
                  try {
                    args[0] = a(-331476030 + -(char) -17662, 331476030 + (char) -26904, (int) key);
                    if (guard != null) {
                      break caseTwo;
                    }
                    break filled;
                  } catch (IllegalArgumentException e3) {
                    e2 = e3;
                  }
                } catch (IllegalArgumentException e3) {
                  e1 = e3;
                  break failedTwo;
                }
              }
              try {
                throw a(e2);
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break failedTwo;
              }
            }
            try {
              try {
                args[0] = a(-331476030 + -(char) -17665, 331476030 + (char) -27274, (int) key);
                if (guard != null) {
                  break caseGetter;
                }
                break filled;
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw a(e);
            }
          }
          try {
            throw a(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw a(e);
          }
        }
        try {
          args[0] = a(-331476030 + -(char) -17664, 331476030 + (char) -5791, (int) key);
          break filled;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw a(e);
      }
      secondFilled: {
        IllegalArgumentException e;
        caseFour: {
          IllegalArgumentException e1;
          secondFailed: {
            try {
              switch (index) {
                case 3:
                  break;
                case 4:
                  break caseFour;
                default:
                  args[1] = a(-331476030 + -(char) -17691, 331476030 + (char) -11361, (int) key);
                  if (guard != null) {
                    break;
                  }
                  break secondFilled;
              }
            } catch (IllegalArgumentException e2) {
              try {
                throw a(e2);
              } catch (IllegalArgumentException e3) {
                e1 = e3;
                break secondFailed;
              }
            }
            try {
              try {
                args[1] = a(-331476030 + -(char) -17690, -331476030 + -(char) -11298, (int) key);
                if (guard != null) {
                  break caseFour;
                }
                break secondFilled;
              } catch (IllegalArgumentException e2) {
                e1 = e2;
              }
            } catch (IllegalArgumentException e2) {
              e = e2;
              throw a(e);
            }
          }
          try {
            throw a(e1);
          } catch (IllegalArgumentException e2) {
            e = e2;
            throw a(e);
          }
        }
        try {
          args[1] = a(-331476030 + -(char) -17693, 331476030 + (char) -1884, (int) key);
          break secondFilled;
        } catch (IllegalArgumentException e1) {
          e = e1;
        }
        throw a(e);
      }
      try {
        switch (index) {
          case 3:
          case 4:
            break;
          default:
            args[2] = a(-331476030 + -(char) -17692, 331476030 + (char) -696, (int) key);
            break;
        }
      } catch (IllegalArgumentException e) {
        try {
          throw a(e);
        } catch (IllegalArgumentException e1) {
          throw a(e1);
        }
      }
      RuntimeException failure;
      built: {
        String text;
        try {
          text = String.format(pattern, args);
          switch (index) {
            case 3:
            case 4:
              break;
            default:
              failure = new IllegalArgumentException(text);
              break built;
          }
        } catch (IllegalArgumentException e1) {
          throw a(e1);
        }
        failure = new IllegalStateException(text);
      }
      throw failure;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  private static Exception a(Exception e) {
    return e;
  }

  // Decrypts the string table entry selected by id and caches the result.
  private static String a(int id, int mask, int key) {
    int index = (id ^ key ^ 0x7683) & 0xffff;
    if (c[index] == null) {
      char[] chars = b[index].toCharArray();
      int iTable;
      switch (chars[0] & 0xFF) {
        case 0 -> iTable = 84;
        case 1 -> iTable = 155;
        case 2 -> iTable = 137;
        case 3 -> iTable = 105;
        case 4 -> iTable = 203;
        case 5 -> iTable = 123;
        case 6 -> iTable = 208;
        case 7 -> iTable = 24;
        case 8 -> iTable = 229;
        case 9 -> iTable = 202;
        case 10 -> iTable = 153;
        case 11 -> iTable = 76;
        case 12 -> iTable = 44;
        case 13 -> iTable = 179;
        case 14 -> iTable = 244;
        case 15 -> iTable = 34;
        case 16 -> iTable = 108;
        case 17 -> iTable = 148;
        case 18 -> iTable = 206;
        case 19 -> iTable = 248;
        case 20 -> iTable = 175;
        case 21 -> iTable = 236;
        case 22 -> iTable = 120;
        case 23 -> iTable = 6;
        case 24 -> iTable = 200;
        case 25 -> iTable = 216;
        case 26 -> iTable = 182;
        case 27 -> iTable = 100;
        case 28 -> iTable = 176;
        case 29 -> iTable = 65;
        case 30 -> iTable = 99;
        case 31 -> iTable = 169;
        case 32 -> iTable = 80;
        case 33 -> iTable = 184;
        case 34 -> iTable = 243;
        case 35 -> iTable = 196;
        case 36 -> iTable = 239;
        case 37 -> iTable = 88;
        case 38 -> iTable = 36;
        case 39 -> iTable = 190;
        case 40 -> iTable = 8;
        case 41 -> iTable = 55;
        case 42 -> iTable = 78;
        case 43 -> iTable = 97;
        case 44 -> iTable = 95;
        case 45 -> iTable = 158;
        case 46 -> iTable = 209;
        case 47 -> iTable = 136;
        case 48 -> iTable = 199;
        case 49 -> iTable = 15;
        case 50 -> iTable = 122;
        case 51 -> iTable = 192;
        case 52 -> iTable = 235;
        case 53 -> iTable = 93;
        case 54 -> iTable = 213;
        case 55 -> iTable = 219;
        case 56 -> iTable = 146;
        case 57 -> iTable = 252;
        case 58 -> iTable = 18;
        case 59 -> iTable = 40;
        case 60 -> iTable = 45;
        case 61 -> iTable = 139;
        case 62 -> iTable = 125;
        case 63 -> iTable = 253;
        case 64 -> iTable = 194;
        case 65 -> iTable = 5;
        case 66 -> iTable = 30;
        case 67 -> iTable = 77;
        case 68 -> iTable = 110;
        case 69 -> iTable = 234;
        case 70 -> iTable = 20;
        case 71 -> iTable = 62;
        case 72 -> iTable = 21;
        case 73 -> iTable = 214;
        case 74 -> iTable = 109;
        case 75 -> iTable = 72;
        case 76 -> iTable = 54;
        case 77 -> iTable = 119;
        case 78 -> iTable = 131;
        case 79 -> iTable = 142;
        case 80 -> iTable = 69;
        case 81 -> iTable = 106;
        case 82 -> iTable = 81;
        case 83 -> iTable = 31;
        case 84 -> iTable = 237;
        case 85 -> iTable = 204;
        case 86 -> iTable = 138;
        case 87 -> iTable = 58;
        case 88 -> iTable = 171;
        case 89 -> iTable = 124;
        case 90 -> iTable = 83;
        case 91 -> iTable = 156;
        case 92 -> iTable = 12;
        case 93 -> iTable = 132;
        case 94 -> iTable = 59;
        case 95 -> iTable = 211;
        case 96 -> iTable = 140;
        case 97 -> iTable = 198;
        case 98 -> iTable = 111;
        case 99 -> iTable = 166;
        case 100 -> iTable = 107;
        case 101 -> iTable = 48;
        case 102 -> iTable = 183;
        case 103 -> iTable = 70;
        case 104 -> iTable = 141;
        case 105 -> iTable = 177;
        case 106 -> iTable = 159;
        case 107 -> iTable = 215;
        case 108 -> iTable = 82;
        case 109 -> iTable = 201;
        case 110 -> iTable = 60;
        case 111 -> iTable = 96;
        case 112 -> iTable = 43;
        case 113 -> iTable = 164;
        case 114 -> iTable = 37;
        case 115 -> iTable = 117;
        case 116 -> iTable = 168;
        case 117 -> iTable = 151;
        case 118 -> iTable = 218;
        case 119 -> iTable = 128;
        case 120 -> iTable = 68;
        case 121 -> iTable = 255;
        case 122 -> iTable = 75;
        case 123 -> iTable = 52;
        case 124 -> iTable = 162;
        case 125 -> iTable = 9;
        case 126 -> iTable = 251;
        case 127 -> iTable = 104;
        case 128 -> iTable = 35;
        case 129 -> iTable = 61;
        case 130 -> iTable = 224;
        case 131 -> iTable = 29;
        case 132 -> iTable = 170;
        case 133 -> iTable = 149;
        case 134 -> iTable = 79;
        case 135 -> iTable = 134;
        case 136 -> iTable = 245;
        case 137 -> iTable = 144;
        case 138 -> iTable = 147;
        case 139 -> iTable = 157;
        case 140 -> iTable = 226;
        case 141 -> iTable = 174;
        case 142 -> iTable = 186;
        case 143 -> iTable = 98;
        case 144 -> iTable = 222;
        case 145 -> iTable = 240;
        case 146 -> iTable = 57;
        case 147 -> iTable = 212;
        case 148 -> iTable = 246;
        case 149 -> iTable = 205;
        case 150 -> iTable = 221;
        case 151 -> iTable = 197;
        case 152 -> iTable = 112;
        case 153 -> iTable = 26;
        case 154 -> iTable = 56;
        case 155 -> iTable = 4;
        case 156 -> iTable = 223;
        case 157 -> iTable = 225;
        case 158 -> iTable = 150;
        case 159 -> iTable = 185;
        case 160 -> iTable = 71;
        case 161 -> iTable = 126;
        case 162 -> iTable = 115;
        case 163 -> iTable = 163;
        case 164 -> iTable = 0;
        case 165 -> iTable = 118;
        case 166 -> iTable = 114;
        case 167 -> iTable = 241;
        case 168 -> iTable = 154;
        case 169 -> iTable = 41;
        case 170 -> iTable = 232;
        case 171 -> iTable = 230;
        case 172 -> iTable = 10;
        case 173 -> iTable = 129;
        case 174 -> iTable = 188;
        case 175 -> iTable = 63;
        case 176 -> iTable = 86;
        case 177 -> iTable = 231;
        case 178 -> iTable = 23;
        case 179 -> iTable = 50;
        case 180 -> iTable = 49;
        case 181 -> iTable = 3;
        case 182 -> iTable = 46;
        case 183 -> iTable = 94;
        case 184 -> iTable = 249;
        case 185 -> iTable = 207;
        case 186 -> iTable = 135;
        case 187 -> iTable = 178;
        case 188 -> iTable = 165;
        case 189 -> iTable = 145;
        case 190 -> iTable = 74;
        case 191 -> iTable = 11;
        case 192 -> iTable = 64;
        case 193 -> iTable = 173;
        case 194 -> iTable = 193;
        case 195 -> iTable = 2;
        case 196 -> iTable = 47;
        case 197 -> iTable = 27;
        case 198 -> iTable = 238;
        case 199 -> iTable = 91;
        case 200 -> iTable = 22;
        case 201 -> iTable = 51;
        case 202 -> iTable = 195;
        case 203 -> iTable = 25;
        case 204 -> iTable = 172;
        case 205 -> iTable = 247;
        case 206 -> iTable = 73;
        case 207 -> iTable = 101;
        case 208 -> iTable = 180;
        case 209 -> iTable = 13;
        case 210 -> iTable = 254;
        case 211 -> iTable = 152;
        case 212 -> iTable = 187;
        case 213 -> iTable = 42;
        case 214 -> iTable = 160;
        case 215 -> iTable = 16;
        case 216 -> iTable = 228;
        case 217 -> iTable = 66;
        case 218 -> iTable = 121;
        case 219 -> iTable = 167;
        case 220 -> iTable = 67;
        case 221 -> iTable = 250;
        case 222 -> iTable = 102;
        case 223 -> iTable = 39;
        case 224 -> iTable = 217;
        case 225 -> iTable = 53;
        case 226 -> iTable = 189;
        case 227 -> iTable = 127;
        case 228 -> iTable = 17;
        case 229 -> iTable = 33;
        case 230 -> iTable = 143;
        case 231 -> iTable = 87;
        case 232 -> iTable = 233;
        case 233 -> iTable = 220;
        case 234 -> iTable = 161;
        case 235 -> iTable = 19;
        case 236 -> iTable = 7;
        case 237 -> iTable = 32;
        case 238 -> iTable = 113;
        case 239 -> iTable = 14;
        case 240 -> iTable = 92;
        case 241 -> iTable = 28;
        case 242 -> iTable = 242;
        case 243 -> iTable = 130;
        case 244 -> iTable = 89;
        case 245 -> iTable = 1;
        case 246 -> iTable = 116;
        case 247 -> iTable = 85;
        case 248 -> iTable = 103;
        case 249 -> iTable = 181;
        case 250 -> iTable = 133;
        case 251 -> iTable = 210;
        case 252 -> iTable = 191;
        case 253 -> iTable = 227;
        case 254 -> iTable = 38;
        default -> iTable = 90;
      }
      int shift = iTable;
      int mixed;
      int evenKey = ((mixed = mask ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int at = pos;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      c[index] = new String(chars).intern();
    }
    return c[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
