package com.intellij.ide.a.i.dispatch;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.trial.ActionInfo;
import com.intellij.ide.trial.Channel;
import com.intellij.ide.trial.CipherTable;
import com.intellij.ide.consent.BuildFlags;
import com.intellij.ide.consent.PendingEvent;
import com.intellij.ide.stats.events.Event;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.trial.survey.FlowContext;
import com.intellij.ide.dialogs.RemoteBrowserBridge;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.f;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class TrialSurveyNotifier extends ProxyBase implements SurveyHandle {

  private static final Logger LOG;
  private final List<ContentBuilder> actions;

  private final RemoteBrowserBridge surveyState;
  private final Executor executor;

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    // The encoded strings are stored as length-prefixed chunks, each XOR-ed with a position key.
    String[] strings = new String[22];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    char chunkLength = '\u001b';
    int offset = -1;
    int seed = 74;
    boolean lastBlob = false;
    while (true) {
      offset++;
      char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
      int pos = 0;
      do {
        int key;
        switch (pos % 7) {
          case 0:
            key = 91;
            break;
          case 1:
            key = 104;
            break;
          case 2:
            key = 24;
            break;
          case 3:
            key = 13;
            break;
          case 4:
            key = 67;
            break;
          case 5:
            key = 27;
            break;
          default:
            key = 65;
            break;
        }
        chars[pos] = (char) (chars[pos] ^ (seed ^ key));
        pos++;
      } while (pos < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < blobLength) {
        chunkLength = blob.charAt(offset);
        continue;
      }
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0006';
      offset = -1;
      seed = 53;
      lastBlob = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[22];
    LOG = Logger.getInstance(TrialSurveyNotifier.class);
  }


  public TrialSurveyNotifier(@NotNull CipherTable stateTable,
                             @NotNull ActionInfo actionInfo,
                             @NotNull ClientContext clientContext,
                             @NotNull PendingEvent pendingEvent,
                             @NotNull TrialHost host,
                             @NotNull long clientId,
                             @NotNull List contentBuilders,
                             @NotNull Executor executor) throws IllegalAccessException {
    super(stateTable, clientId ^ 0x755a92a87007L, actionInfo, clientContext, pendingEvent,
            (CardHost) f.c(3855644975805033033L, clientId).get(null));
    try {
      long validateKey = 0x238d1d0e58deL ^ clientId;
      long listenerKey = 0x68f2c6e48ac2L ^ clientId;
      long bindingKey = 0x68f2c6e48ac2L ^ clientId;
      long bridgeKey = 0x77d5ca14e8aeL ^ clientId;
      long handlerKey = 0x6951f48589eaL ^ clientId;
      int handlerHigh = (int) (handlerKey >>> 48);
      int handlerMiddle = (int) (handlerKey << 16 >>> 32);
      int handlerLow = (int) (handlerKey << 48 >>> 48);
      String[] markers = Markers.current();
      this.executor = executor;
      Object[] args = f.a(validateKey, contentBuilders);
      Method method = f.d(3859684545536141047L, clientId);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      this.actions = new ArrayList<>();
      args = f.a(f.c(3855811183612961177L, clientId).get(null), listenerKey, (Consumer<Flag>) flag -> {
        try {
          long key = 18413089071735L;
          Object[] callArgs = f.a(f.c(2375524608351057132L, key).get(null), key ^ 0x17f5c0b2be05L, flag);
          Method call = f.d(2314435220725240377L, key);
          try {
            call.invoke(host, callArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = f.d(3928827920425664407L, clientId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = f.a(f.c(3855811183612961177L, clientId).get(null), bindingKey, (Consumer<Flag>) flag -> {
        try {
          long key = 100447887927941L;
          Object[] callArgs = f.a(f.c(-6339444365735674850L, key).get(null), key ^ 0x5c11b9bd36f7L, flag);
          Method call = f.d(-6061109560390686556L, key);
          try {
            call.invoke(this, callArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = f.d(3848918147761729609L, clientId);
      try {
        method.invoke(host, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object fieldValue = f.c(3859770378711099831L, clientId).get(this);
      args = f.a(host);
      method = f.d(3921694035065230924L, clientId);
      try {
        method.invoke(fieldValue, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      fieldValue = f.c(3859770378711099831L, clientId).get(this);
      args = f.a(contentBuilders);
      method = f.d(3829359188949630251L, clientId);
      try {
        method.invoke(fieldValue, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      this.surveyState = new RemoteBrowserBridge(bridgeKey, pendingEvent, clientContext, actionInfo);
      args = f.a((char) handlerHigh, actionInfo, handlerMiddle, (char) handlerLow);
      method = f.d(3859812590330428494L, clientId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }

      args = f.d();
      method = f.d(3918176937576618386L, clientId);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(contentBuilders, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      while (true) {
        args = f.d();
        method = f.d(3917738947163955314L, clientId);
        boolean hasNext;
        try {
          hasNext = (Boolean) method.invoke(iterator, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (!hasNext) {
          break;
        }
        args = f.d();
        method = f.d(3917841567845745695L, clientId);
        Object next;
        try {
          next = method.invoke(iterator, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        ContentBuilder builder = (ContentBuilder) next;
        args = f.a(f.c(3851326559759273509L, clientId).get(null), bindingKey, (Consumer<StepState>) state -> {
          try {
            long key = 25857650024225L;
            Object[] callArgs = f.a(f.c(6724356923398809094L, key).get(null), key ^ 0x10ce951bc353L, state);
            Method call = f.d(6793345961920208128L, key);
            try {
              call.invoke(this, callArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        method = f.d(3848918147761729609L, clientId);
        try {
          method.invoke(builder, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        args = f.a(f.c(3855811183612961177L, clientId).get(null), bindingKey, (Consumer<Flag>) flag -> {
          try {
            long key = 82648397923794L;
            Object[] callArgs = f.a(f.c(5139403906936394569L, key).get(null), key ^ 0x4c61f576d9a0L, flag);
            Method call = f.d(4951017878976169971L, key);
            try {
              call.invoke(this, callArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        method = f.d(3848918147761729609L, clientId);
        try {
          method.invoke(builder, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        args = f.a(f.c(3847333795162743516L, clientId).get(null), bindingKey, (Consumer<Event>) event -> {
          try {
            long key = 130887710524619L;
            Object[] callArgs = f.a(f.c(-4130637748646964971L, key).get(null), key ^ 0x70404a6d58b9L, event);
            Method call = f.d(-4202790124160809238L, key);
            try {
              call.invoke(this, callArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable t) {
            throw rethrow(t);
          }
        });
        method = f.d(3848918147761729609L, clientId);
        try {
          method.invoke(builder, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (markers != null) {
          if (clientId > 0L) {
            return;
          }
          break;
        }
      }

      args = f.a(f.c(3847455338897591423L, clientId).get(null), listenerKey, (Consumer<FlowContext>) context -> {
        try {
          long key = 25680274490658L;
          long hostKey = key ^ 0x182d42fe4f50L;
          long registerKey = key ^ 0x1011c6b31950L;
          Object[] callArgs = f.a(f.c(-8672389254528707900L, key).get(null), (Supplier<CardHost>) () -> {
            try {
              return (CardHost) f.c(851824788259525657L, 73597814704466L).get(null);
            } catch (Throwable t) {
              throw rethrow(t);
            }
          }, hostKey);
          Method call = f.d(-8699436529644723672L, key);
          try {
            call.invoke(context, callArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          callArgs = f.a(f.c(-8699556971375329697L, key).get(null), registerKey, context);
          call = f.d(-8697715910909446804L, key);
          try {
            call.invoke(host, callArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          contentBuilders.forEach((Consumer<ContentBuilder>) item -> {
            try {
              long itemKey = 13631894746281L;
              Object[] itemArgs = f.a(f.c(8561321142227013588L, itemKey).get(null), itemKey ^ 0xb2f0d2ee8dbL, context);
              Method itemCall = f.d(8557008930048787687L, itemKey);
              try {
                itemCall.invoke(item, itemArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (Throwable t) {
              throw rethrow(t);
            }
          });
        } catch (Throwable t) {
          throw rethrow(t);
        }
      });
      method = f.d(3928827920425664407L, clientId);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static void $validate(long key, List builders) {
    try {
      String[] markers = Markers.current();
      Object[] args = f.d();
      Method method = f.d(7962699936694383786L, key);
      boolean result;
      try {
        result = (Boolean) method.invoke(builders, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      if (markers == null) {
        if (result) {
          throw new IllegalArgumentException(decodeString(526377120 + 15834, 526377120 + (char) -26833, (int) key));
        }
        result = ContainerUtil.exists(builders, item -> item instanceof ActionListener2);
      }
      if (!result) {
        throw new IllegalStateException(decodeString(526377120 + 15835, 526377120 + 27337, (int) key));
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private void $registerHandlers(char keyHigh, ActionInfo actionInfo, int keyMiddle, char keyLow) {
    try {
      long $msg = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long handlerKey = $msg ^ 0x1038702e2a9eL;
      long stepKey = $msg ^ 0x667817fb229aL;
      Object[] args = f.a(handlerKey,
              f.c(-4868701251068193210L, $msg).get(null),
              f.c(-4869705840090709545L, $msg).get(null),
              (Function<ContentBuilder, Runnable>) (cb) -> {
                if (cb instanceof TrialHost) {
                  return null;
                }
                return () -> {
                  try {
                    long key = 23371877834822L;
                    Object[] callArgs = f.a(f.c(-2106241904786153607L, key).get(null), key ^ 0x120b51697c34L,
                            (ContentBuilder) ContainerUtil.find((List) f.c(-2101855465600073997L, key).get(this),
                                    item -> item instanceof TrialHost));
                    Method call = f.d(-2224264824976301465L, key);
                    try {
                      call.invoke(this, callArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (Throwable t) {
                    throw rethrow(t);
                  }
                };
              });
      Method method = f.d(-4864792551908811279L, $msg);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = f.a(f.c(-4858631124958610441L, $msg).get(null), stepKey, actionInfo);
      method = f.d(-4643309491608716087L, $msg);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = f.a(f.c(-4869705840090709545L, $msg).get(null), stepKey,
              (ContentBuilder) ContainerUtil.find((List) f.c(-4865363260995280803L, $msg).get(this),
                      item -> item instanceof TrialHost));
      method = f.d(-4643309491608716087L, $msg);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  static List collectHandlers(@NotNull SurveyHandle handle, long testKey, List handlers) {
    try {
      long nameKey = testKey ^ 0x40b04ac30088L;
      long stepKey = testKey ^ 0x2d7d77c15366L;
      String[] markers = Markers.current();
      ArrayList result = new ArrayList<>();
      Object[] args = f.d();
      Method method = f.d(3167567520653296647L, testKey);
      Iterator iterator;
      try {
        iterator = (Iterator) method.invoke(handlers, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      while (true) {
        args = f.d();
        method = f.d(3155833780108836327L, testKey);
        boolean hasNext;
        try {
          hasNext = (Boolean) method.invoke(iterator, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Object current = null;
        boolean finished;
        if (hasNext) {
          args = f.d();
          method = f.d(3155797310513846666L, testKey);
          try {
            current = method.invoke(iterator, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          finished = false;
        } else {
          finished = true;
        }
        while (true) {
          if (finished) {
            current = result;
            if (testKey > 0L) {
              return (List) current;
            }
            finished = false;
            continue;
          }
          ContentBuilder builder = (ContentBuilder) current;
          boolean matches = builder instanceof ClientHandle;
          if (testKey >= 0L && markers == null) {
            if (matches) {
              args = f.a(decodeString(-141162390 + -(char) -21193, 141162390 + (char) -13309, (int) testKey),
                      nameKey, new Object[0]);
              method = f.d(3167387076010210595L, testKey);
              Object name;
              try {
                name = method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              args = f.a(handle);
              method = f.d(2888768383441296463L, testKey);
              try {
                method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              args = f.a(name, (Supplier<CompletionStage>) () -> handle.startSurvey(), stepKey);
              method = f.d(2883488303755607041L, testKey);
              Object step;
              try {
                step = method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              args = f.a(step);
              method = f.d(3168840033187646425L, testKey);
              try {
                method.invoke(result, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            matches = builder instanceof ResultListener;
          }
          if (testKey > 0L && markers == null) {
            if (matches) {
              args = f.a(decodeString(-141162390 + -(char) -21192, -141162390 + -(char) -25482, (int) testKey),
                      nameKey, new Object[0]);
              method = f.d(3167387076010210595L, testKey);
              Object docName;
              try {
                docName = method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              args = f.a(decodeString(-141162390 + -(char) -21195, -141162390 + -(char) -11905, (int) testKey),
                      nameKey, new Object[0]);
              method = f.d(3167387076010210595L, testKey);
              Object cancelName;
              try {
                cancelName = method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              args = f.a(handle);
              method = f.d(2888768383441296463L, testKey);
              try {
                method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              args = f.a(docName, cancelName, (Supplier<CompletionStage>) () -> handle.maybeShowSurvey());
              method = f.d(2883710217580606080L, testKey);
              Object step;
              try {
                step = method.invoke(null, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              args = f.a(step);
              method = f.d(3168840033187646425L, testKey);
              try {
                method.invoke(result, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            matches = builder instanceof ActionListener2;
          }
          if (markers == null && matches) {
            args = f.a(decodeString(-141162390 + -(char) -21194, 141162390 + (char) -1715, (int) testKey),
                    nameKey, new Object[0]);
            method = f.d(3167387076010210595L, testKey);
            Object name;
            try {
              name = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            args = f.a(handle);
            method = f.d(2888768383441296463L, testKey);
            try {
              method.invoke(null, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            args = f.a(name, (Supplier<CompletionStage>) () -> handle.prepareSurvey(), stepKey);
            method = f.d(2883488303755607041L, testKey);
            Object step;
            try {
              step = method.invoke(null, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            args = f.a(step);
            method = f.d(3168840033187646425L, testKey);
            try {
              ((Boolean) method.invoke(result, args)).booleanValue();
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          if (markers != null) {
            finished = true;
            continue;
          }
          break;
        }
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> prepareSurvey() {
    try {
      long $msg = 2716944929508L;
      long registerKey = $msg ^ 0x53277990e96L;
      long stateKey = $msg ^ 0x2b6557aa2d72L;
      int stateHigh = (int) (stateKey >>> 48);
      int stateMiddle = (int) (stateKey << 16 >>> 32);
      int stateLow = (int) (stateKey << 48 >>> 48);
      long outcomeKey = $msg ^ 0x7b4a38c113eL;
      int outcomeHigh = (int) (outcomeKey >>> 48);
      int outcomeMiddle = (int) (outcomeKey << 16 >>> 32);
      int outcomeLow = (int) (outcomeKey << 48 >>> 48);
      long resetKey = $msg ^ 0x345cebde38d3L;
      String[] markers = Markers.current();

      ActionListener2 surveyHandler = (ActionListener2) ContainerUtil.find(
              (List) f.c(-8037057615894557615L, $msg).get(this), item -> item instanceof ActionListener2);
      Object[] args = f.a(f.c(-8041398013146583589L, $msg).get(null), registerKey, surveyHandler);
      Method method = f.d(-7817187013826424635L, $msg);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      boolean reset = true;
      if (markers == null) {
        args = f.a((char) stateHigh, stateMiddle, f.c(-8026860550129276701L, $msg).get(null), (char) stateLow);
        method = f.d(-8033947954188597752L, $msg);
        Object state;
        try {
          state = method.invoke(surveyHandler, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        StepState stepState = (StepState) state;
        args = f.a((char) outcomeHigh, outcomeMiddle, (char) outcomeLow);
        method = f.d(-8028520591028870743L, $msg);
        Object outcome;
        try {
          outcome = method.invoke(stepState, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        reset = outcome == (BuildFlags) f.c(-7803620781829915579L, $msg).get(null);
      }
      if (reset) {
        args = f.a(resetKey);
        method = f.d(-8042950655424730966L, $msg);
        try {
          method.invoke(surveyHandler, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      args = f.a(null);
      method = f.d(-8022056574716333635L, $msg);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> startSurvey() {
    try {
      long $msg = 118787787646440L;
      long messageKey = $msg ^ 0x7810d2b4cff7L;
      long notifyKey = $msg ^ 0x5e19cf5e4222L;
      int notifyHigh = (int) (notifyKey >>> 48);
      int notifyMiddle = (int) (notifyKey << 16 >>> 32);
      int notifyLow = (int) (notifyKey << 48 >>> 48);
      long startKey = $msg ^ 0x6b438ef2799aL;
      String[] markers = Markers.current();

      ContentBuilder surveyHandler = (ContentBuilder) ContainerUtil.find(
              (List) f.c(-1766874642214372515L, $msg).get(this), item -> item instanceof ClientHandle);
      Object[] args;
      Method method;
      if (markers == null) {
        if (surveyHandler == null) {
          args = f.a(decodeString(1877184540 - (char) -1068, 1877184540 - (char) -6748, (int) $msg), messageKey,
                  new Object[0]);
          method = f.d(-1978230999825794468L, $msg);
          String message;
          try {
            message = (String) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          args = f.a((char) notifyHigh, f.c(-1756479229544965628L, $msg).get(null), notifyMiddle, message,
                  (char) notifyLow, new MessageAction[0]);
          method = f.d(-1760679796989519386L, $msg);
          try {
            method.invoke(this, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          args = f.a(new IllegalArgumentException(message));
          method = f.d(-1766611321161068154L, $msg);
          try {
            return (CompletableFuture) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        args = f.a(f.c(-1771223702651348265L, $msg).get(null), startKey, surveyHandler);
        method = f.d(-1977172982014990391L, $msg);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      args = f.a(null);
      method = f.d(-1754292252280535375L, $msg);
      try {
        return (CompletableFuture) method.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @Override
  public CompletionStage<Void> maybeShowSurvey() {
    try {
      long $msg = 60701888648498L;
      long hostKey = $msg ^ 0x62f1d728f2bcL;
      long eventKey = $msg ^ 0x307fa3920940L;
      long stateKey = $msg ^ 0x1e2883a12aa4L;
      int stateHigh = (int) (stateKey >>> 48);
      int stateMiddle = (int) (stateKey << 16 >>> 32);
      int stateLow = (int) (stateKey << 48 >>> 48);
      long outcomeKey = $msg ^ 0x32f9778716e8L;
      int outcomeHigh = (int) (outcomeKey >>> 48);
      int outcomeMiddle = (int) (outcomeKey << 16 >>> 32);
      int outcomeLow = (int) (outcomeKey << 48 >>> 48);
      long showKey = $msg ^ 0x6541a56cba06L;
      long skipKey = $msg ^ 0x19c9ee6874d0L;
      String[] markers = Markers.current();

      Object[] args;
      Method method;
      Object outcome = null;
      boolean readState = true;
      if (ShowTrialSurveyOption.isTrialSurveyEnabled()) {
        args = f.a(hostKey);
        method = f.d(-7516091245918221001L, $msg);
        try {
          outcome = (CardHost) method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        if (markers != null) {
          readState = false;
        } else if (outcome == (CardHost) f.c(-7515874480153147271L, $msg).get(null)) {
          ResultListener resultListener = (ResultListener) ContainerUtil.find(
                  (List) f.c(-7520844372715582585L, $msg).get(this), item -> item instanceof ResultListener);
          args = f.a(f.c(-7516223754363033075L, $msg).get(null), eventKey, resultListener);
          method = f.d(-7758030239562770669L, $msg);
          try {
            method.invoke(this, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          args = f.a(null);
          method = f.d(-7530621927191660949L, $msg);
          try {
            return (CompletableFuture) method.invoke(null, args);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }
      if (readState) {
        args = f.a((char) stateHigh, stateMiddle, f.c(-7544398444157620427L, $msg).get(null), (char) stateLow);
        method = f.d(-7728329453611304611L, $msg);
        Object state;
        try {
          state = method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        StepState stepState = (StepState) state;
        args = f.a((char) outcomeHigh, outcomeMiddle, (char) outcomeLow);
        method = f.d(-7547256432905968001L, $msg);
        try {
          outcome = method.invoke(stepState, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      boolean surveyShown = outcome == (BuildFlags) f.c(-7753565288081065069L, $msg).get(null);

      boolean showFuture = false;
      if (markers == null) {
        Object eventType = f.c(-7547304756980077547L, $msg).get(null);
        args = f.d();
        method = f.d(-7544826440714302586L, $msg);
        Object eventValue;
        try {
          eventValue = method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        args = f.a(eventType, eventKey, eventValue);
        method = f.d(-7758030239562770669L, $msg);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        showFuture = surveyShown;
      }
      CompletableFuture future;
      if (showFuture) {
        Object bridge = f.c(-7519317608343145960L, $msg).get(this);
        args = f.d();
        method = f.d(-7728693672472657990L, $msg);
        Object context;
        try {
          context = method.invoke(null, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        args = f.a(showKey, context);
        method = f.d(-7515964581025264613L, $msg);
        try {
          future = (CompletableFuture) method.invoke(bridge, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } else {
        Object bridge = f.c(-7519317608343145960L, $msg).get(this);
        args = f.a(skipKey);
        method = f.d(-7514815002834713068L, $msg);
        try {
          future = (CompletableFuture) method.invoke(bridge, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }

      args = f.a((BiFunction<ButtonModel, Throwable, Void>) (model, error) -> {
        try {
          long key = 33466468655531L;
          long trackKey = key ^ 0x1973a32cbeL;
          long resultKey = key ^ 0x193ae5e97dd9L;
          long closeKey = key ^ 0x584152676462L;
          long failureKey = key ^ 0x4245f09c7d6aL;
          String[] flags = Markers.current();
          Object[] callArgs;
          Method call;
          if (flags == null) {
            if (error == null) {
              Event event;
              if (surveyShown) {
                event = (Event) f.c(-2029393674670941703L, key).get(null);
              } else {
                event = (Event) f.c(-2076444425745896209L, key).get(null);
              }
              callArgs = f.a(event, trackKey);
              call = f.d(-2031046736434256858L, key);
              try {
                call.invoke(this, callArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object resultType = f.c(-2027817153990928244L, key).get(null);
              callArgs = f.a(model);
              call = f.d(-2028044750413176452L, key);
              Object resultValue;
              try {
                resultValue = call.invoke(null, callArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              callArgs = f.a(resultType, resultKey, resultValue);
              call = f.d(-2248182572626205814L, key);
              try {
                call.invoke(this, callArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              callArgs = f.a(closeKey, f.c(-2027524683132969401L, key).get(null), null);
              call = f.d(-2030846653593432775L, key);
              try {
                call.invoke(this, callArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (flags == null) {
                return null;
              }
            }
            Object resultType = f.c(-2027817153990928244L, key).get(null);
            callArgs = f.a(null);
            call = f.d(-2028044750413176452L, key);
            Object resultValue;
            try {
              resultValue = call.invoke(null, callArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            callArgs = f.a(resultType, resultKey, resultValue);
            call = f.d(-2248182572626205814L, key);
            try {
              call.invoke(this, callArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          Object errorType = f.c(-2027524683132969401L, key).get(null);
          callArgs = f.a(failureKey, error);
          call = f.d(-2030938190408784539L, key);
          Object errorValue;
          try {
            errorValue = call.invoke(null, callArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          callArgs = f.a(errorType, resultKey, errorValue);
          call = f.d(-2248182572626205814L, key);
          try {
            call.invoke(this, callArgs);
            return null;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable t) {
          throw rethrow(t);
        }
      }, f.c(-7519244174788105315L, $msg).get(this));
      method = f.d(-7544921760154863053L, $msg);
      try {
        return (CompletableFuture) method.invoke(future, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private static SurveyStep createStep(String content, Supplier action, long testKey) {
    try {
      Object[] args = f.a(content, content, action);
      Method factory = f.d(8890899887194841574L, testKey);
      SurveyStep result;
      try {
        result = (SurveyStep) factory.invoke(null, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      return result;
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static SurveyStep createNamedStep(String docKey, String cancelKey,
                                            Supplier<CompletionStage<Void>> action
  ) {
    return new SurveyStepImpl(action, docKey, cancelKey);
  }

  @Override
  public void openSurveyLink(long testKey) {
    try {
      long channelKey = testKey ^ 0xbdf2131ea56L;
      long infoKey = testKey ^ 0x664b8e719999L;
      int infoHigh = (int) (infoKey >>> 48);
      int infoMiddle = (int) (infoKey << 16 >>> 32);
      int infoLow = (int) (infoKey << 48 >>> 48);
      long linkKey = testKey ^ 0x50a03f6bef22L;
      int linkHigh = (int) (linkKey >>> 48);
      int linkMiddle = (int) (linkKey << 16 >>> 32);
      int linkLow = (int) (linkKey << 48 >>> 48);

      Object owner = f.c(2629298209379106747L, testKey).get(this);
      Object[] args = f.a(channelKey);
      Method method = f.d(2844711758974539547L, testKey);
      Channel channel;
      try {
        channel = (Channel) method.invoke(owner, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = f.a((char) infoHigh, infoMiddle, f.c(2627149853533594384L, testKey).get(null), (char) infoLow);
      method = f.d(2846852405664909920L, testKey);
      Object info;
      try {
        info = method.invoke(this, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      args = f.a((char) linkHigh, (ActionInfo) info, linkMiddle, (char) linkLow, false);
      method = f.d(2844607051571687398L, testKey);
      String surveyLink;
      try {
        surveyLink = (String) method.invoke(channel, args);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      BrowserUtil.browse(surveyLink);
    } catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Lazily decodes one of the encoded string constants; the first char selects the start key.
  private static String decodeString(int index, int mask, int key) {
    int encryptedStringIndex = (index ^ key ^ 0x71a6) & 0xffff;
    if (decodedStrings[encryptedStringIndex] == null) {
      char[] chars = encodedStrings[encryptedStringIndex].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 31; break;
        case 1: shift = 83; break;
        case 2: shift = 195; break;
        case 3: shift = 80; break;
        case 4: shift = 178; break;
        case 5: shift = 236; break;
        case 6: shift = 108; break;
        case 7: shift = 97; break;
        case 8: shift = 64; break;
        case 9: shift = 215; break;
        case 10: shift = 174; break;
        case 11: shift = 151; break;
        case 12: shift = 63; break;
        case 13: shift = 242; break;
        case 14: shift = 52; break;
        case 15: shift = 245; break;
        case 16: shift = 253; break;
        case 17: shift = 159; break;
        case 18: shift = 141; break;
        case 19: shift = 170; break;
        case 20: shift = 232; break;
        case 21: shift = 176; break;
        case 22: shift = 233; break;
        case 23: shift = 160; break;
        case 24: shift = 146; break;
        case 25: shift = 13; break;
        case 26: shift = 173; break;
        case 27: shift = 177; break;
        case 28: shift = 20; break;
        case 29: shift = 35; break;
        case 30: shift = 127; break;
        case 31: shift = 18; break;
        case 32: shift = 205; break;
        case 33: shift = 153; break;
        case 34: shift = 189; break;
        case 35: shift = 186; break;
        case 36: shift = 125; break;
        case 37: shift = 21; break;
        case 38: shift = 252; break;
        case 39: shift = 45; break;
        case 40: shift = 237; break;
        case 41: shift = 36; break;
        case 42: shift = 214; break;
        case 43: shift = 73; break;
        case 44: shift = 34; break;
        case 45: shift = 244; break;
        case 46: shift = 81; break;
        case 47: shift = 135; break;
        case 48: shift = 117; break;
        case 49: shift = 28; break;
        case 50: shift = 39; break;
        case 51: shift = 115; break;
        case 52: shift = 200; break;
        case 53: shift = 67; break;
        case 54: shift = 229; break;
        case 55: shift = 4; break;
        case 56: shift = 118; break;
        case 57: shift = 230; break;
        case 58: shift = 68; break;
        case 59: shift = 5; break;
        case 60: shift = 167; break;
        case 61: shift = 163; break;
        case 62: shift = 211; break;
        case 63: shift = 181; break;
        case 64: shift = 193; break;
        case 65: shift = 219; break;
        case 66: shift = 240; break;
        case 67: shift = 198; break;
        case 68: shift = 110; break;
        case 69: shift = 182; break;
        case 70: shift = 209; break;
        case 71: shift = 88; break;
        case 72: shift = 142; break;
        case 73: shift = 162; break;
        case 74: shift = 6; break;
        case 75: shift = 126; break;
        case 76: shift = 221; break;
        case 77: shift = 116; break;
        case 78: shift = 185; break;
        case 79: shift = 43; break;
        case 80: shift = 77; break;
        case 81: shift = 72; break;
        case 82: shift = 188; break;
        case 83: shift = 90; break;
        case 84: shift = 143; break;
        case 85: shift = 24; break;
        case 86: shift = 139; break;
        case 87: shift = 169; break;
        case 88: shift = 231; break;
        case 89: shift = 92; break;
        case 90: shift = 3; break;
        case 91: shift = 137; break;
        case 92: shift = 50; break;
        case 93: shift = 49; break;
        case 94: shift = 166; break;
        case 95: shift = 94; break;
        case 96: shift = 124; break;
        case 97: shift = 251; break;
        case 98: shift = 248; break;
        case 99: shift = 61; break;
        case 100: shift = 191; break;
        case 101: shift = 51; break;
        case 102: shift = 54; break;
        case 103: shift = 220; break;
        case 104: shift = 130; break;
        case 105: shift = 180; break;
        case 106: shift = 184; break;
        case 107: shift = 149; break;
        case 108: shift = 171; break;
        case 109: shift = 204; break;
        case 110: shift = 128; break;
        case 111: shift = 145; break;
        case 112: shift = 107; break;
        case 113: shift = 76; break;
        case 114: shift = 109; break;
        case 115: shift = 70; break;
        case 116: shift = 111; break;
        case 117: shift = 25; break;
        case 118: shift = 234; break;
        case 119: shift = 172; break;
        case 120: shift = 87; break;
        case 121: shift = 78; break;
        case 122: shift = 120; break;
        case 123: shift = 212; break;
        case 124: shift = 46; break;
        case 125: shift = 15; break;
        case 126: shift = 41; break;
        case 127: shift = 168; break;
        case 128: shift = 0; break;
        case 129: shift = 183; break;
        case 130: shift = 59; break;
        case 131: shift = 101; break;
        case 132: shift = 12; break;
        case 133: shift = 202; break;
        case 134: shift = 158; break;
        case 135: shift = 85; break;
        case 136: shift = 255; break;
        case 137: shift = 250; break;
        case 138: shift = 95; break;
        case 139: shift = 249; break;
        case 140: shift = 98; break;
        case 141: shift = 246; break;
        case 142: shift = 223; break;
        case 143: shift = 164; break;
        case 144: shift = 133; break;
        case 145: shift = 44; break;
        case 146: shift = 150; break;
        case 147: shift = 7; break;
        case 148: shift = 238; break;
        case 149: shift = 53; break;
        case 150: shift = 254; break;
        case 151: shift = 144; break;
        case 152: shift = 131; break;
        case 153: shift = 241; break;
        case 154: shift = 103; break;
        case 155: shift = 226; break;
        case 156: shift = 55; break;
        case 157: shift = 22; break;
        case 158: shift = 235; break;
        case 159: shift = 47; break;
        case 160: shift = 138; break;
        case 161: shift = 23; break;
        case 162: shift = 134; break;
        case 163: shift = 210; break;
        case 164: shift = 89; break;
        case 165: shift = 218; break;
        case 166: shift = 48; break;
        case 167: shift = 123; break;
        case 168: shift = 199; break;
        case 169: shift = 121; break;
        case 170: shift = 9; break;
        case 171: shift = 113; break;
        case 172: shift = 102; break;
        case 173: shift = 132; break;
        case 174: shift = 27; break;
        case 175: shift = 243; break;
        case 176: shift = 161; break;
        case 177: shift = 216; break;
        case 178: shift = 33; break;
        case 179: shift = 74; break;
        case 180: shift = 175; break;
        case 181: shift = 187; break;
        case 182: shift = 26; break;
        case 183: shift = 56; break;
        case 184: shift = 192; break;
        case 185: shift = 114; break;
        case 186: shift = 208; break;
        case 187: shift = 155; break;
        case 188: shift = 75; break;
        case 189: shift = 91; break;
        case 190: shift = 104; break;
        case 191: shift = 17; break;
        case 192: shift = 201; break;
        case 193: shift = 106; break;
        case 194: shift = 14; break;
        case 195: shift = 179; break;
        case 196: shift = 16; break;
        case 197: shift = 1; break;
        case 198: shift = 100; break;
        case 199: shift = 140; break;
        case 200: shift = 227; break;
        case 201: shift = 96; break;
        case 202: shift = 57; break;
        case 203: shift = 136; break;
        case 204: shift = 37; break;
        case 205: shift = 119; break;
        case 206: shift = 86; break;
        case 207: shift = 148; break;
        case 208: shift = 60; break;
        case 209: shift = 203; break;
        case 210: shift = 2; break;
        case 211: shift = 129; break;
        case 212: shift = 197; break;
        case 213: shift = 29; break;
        case 214: shift = 190; break;
        case 215: shift = 194; break;
        case 216: shift = 71; break;
        case 217: shift = 225; break;
        case 218: shift = 156; break;
        case 219: shift = 66; break;
        case 220: shift = 196; break;
        case 221: shift = 247; break;
        case 222: shift = 152; break;
        case 223: shift = 19; break;
        case 224: shift = 224; break;
        case 225: shift = 157; break;
        case 226: shift = 228; break;
        case 227: shift = 62; break;
        case 228: shift = 65; break;
        case 229: shift = 8; break;
        case 230: shift = 30; break;
        case 231: shift = 38; break;
        case 232: shift = 213; break;
        case 233: shift = 40; break;
        case 234: shift = 147; break;
        case 235: shift = 154; break;
        case 236: shift = 207; break;
        case 237: shift = 99; break;
        case 238: shift = 122; break;
        case 239: shift = 42; break;
        case 240: shift = 112; break;
        case 241: shift = 58; break;
        case 242: shift = 84; break;
        case 243: shift = 93; break;
        case 244: shift = 239; break;
        case 245: shift = 69; break;
        case 246: shift = 206; break;
        case 247: shift = 10; break;
        case 248: shift = 222; break;
        case 249: shift = 105; break;
        case 250: shift = 82; break;
        case 251: shift = 79; break;
        case 252: shift = 217; break;
        case 253: shift = 32; break;
        case 254: shift = 165; break;
        default: shift = 11; break;
      }
      int combined;
      int evenKey = ((combined = mask ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        char current = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      decodedStrings[encryptedStringIndex] = new String(chars).intern();
    }
    return decodedStrings[encryptedStringIndex];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
