package com.intellij.ide.dialogs;

import com.intellij.account.model.ButtonModel;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.core.GuardState;
import com.intellij.ide.remote.NotificationActionSource;
import com.intellij.ide.remote.NotificationGroupHolder;
import com.intellij.ide.remote.NotificationModel;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationAction;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.markup.escape.CertPathData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

// Most calls go through ReflectionTable: the long constants select the member that is invoked.
public final class NotificationUtils {
  private static GuardState[] guardState;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  static {
    String[] strings = new String[21];
    int count = 0;
    GuardState[] guard = new GuardState[5];
    String data = "";
    int dataLength = "".length();
    int segmentLength = '\u000b';
    setGuardState(guard);
    int key = 2;
    boolean secondPart = false;
    int pos = -1;
    // every segment is followed by the length of the next one
    while (true) {
      String segment = data.substring(++pos, pos + segmentLength);
      char[] chars = segment.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 12; break;
          case 1: mask = 85; break;
          case 2: mask = 92; break;
          case 3: mask = 126; break;
          case 4: mask = 53; break;
          case 5: mask = 45; break;
          default: mask = 124; break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((pos += segmentLength) < dataLength) {
        segmentLength = data.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      segmentLength = '\u0018';
      pos = -1;
      key = 6;
      secondPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[21];
  }

  public static void installFocusTraversalKeys(JTextArea area, long key) {
    try {
      Object[] forwardArgs = ReflectionTable.args(KeyStroke.getKeyStroke(decodeString(-453240060 - -24130,
        453240060 - 823, (int) key)));
      Method forwardSet = ReflectionTable.method(-2962041489793014877L, key);
      Set forwardKeys;
      try {
        forwardKeys = (Set) forwardSet.invoke(null, forwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // 0 is the forward traversal id, 1 the backward one
      area.setFocusTraversalKeys(0, forwardKeys);
      Object[] backwardArgs = ReflectionTable.args(KeyStroke.getKeyStroke(decodeString(-453240060 - -24131,
        453240060 - 17976, (int) key)));
      Method backwardSet = ReflectionTable.method(-2962041489793014877L, key);
      Set backwardKeys;
      try {
        backwardKeys = (Set) backwardSet.invoke(null, backwardArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      area.setFocusTraversalKeys(1, backwardKeys);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void showNotification(char keyHigh, int keyMiddle,
                                      @NlsContexts.NotificationTitle String title,
                                      @NlsContexts.NotificationContent String content,
                                      NotificationType type,
                                      char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long parseKey = key ^ 0x27ab14d14534L;
      long postKey = key ^ 0x787f7146f08dL;
      long groupKey = key ^ 0x46693d98813bL;
      long textKey = key ^ 0x37548b5c34deL;
      int textKeyHigh = (int) (textKey >>> 48);
      int textKeyMiddle = (int) (textKey << 16 >>> 32);
      int textKeyLow = (int) (textKey << 48 >>> 48);
      long contentKey = key ^ 0x76d7e79e0520L;
      long typeKey = key ^ 0x517f653bae76L;
      GuardState[] guard = getGuardState();
      Object[] parseArgs = ReflectionTable.args(parseKey, title, content);
      Method parse = ReflectionTable.method(-6752325282747575784L, key);
      NotificationModel model;
      try {
        model = (NotificationModel) parse.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs;
      if (keyMiddle < 0) {
        groupArgs = guard;
      } else {
        if (guard != null && model == null) {
          // not a structured notification: post the plain title and content
          Object[] plainArgs = ReflectionTable.args(title, content, type,
            (Function<Notification, Notification>) notification -> notification, postKey);
          Method post = ReflectionTable.method(-6740757070010045520L, key);
          try {
            post.invoke(null, plainArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        groupArgs = ReflectionTable.args(groupKey);
      }
      Method groupGetter = ReflectionTable.method(-6740511790834305584L, key);
      NotificationGroupHolder group;
      try {
        group = (NotificationGroupHolder) groupGetter.invoke(model, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = ReflectionTable.args((char) textKeyHigh, textKeyMiddle, (char) textKeyLow);
      Method titleGetter = ReflectionTable.method(-6740560777316872214L, key);
      String modelTitle;
      try {
        modelTitle = (String) titleGetter.invoke(model, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ReflectionTable.args(contentKey);
      Method contentGetter = ReflectionTable.method(-6740377667147045705L, key);
      String modelContent;
      try {
        modelContent = (String) contentGetter.invoke(model, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      NotificationType modelType;
      if (keyMiddle > 0 && guard != null && group == null) {
        modelType = type;
      } else {
        Object[] typeArgs = keyMiddle <= 0 ? guard : ReflectionTable.args(typeKey);
        Method typeGetter = ReflectionTable.method(-6740458507282072177L, key);
        try {
          modelType = (NotificationType) typeGetter.invoke(group, typeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] notifyArgs = ReflectionTable.args(modelTitle, modelContent, modelType,
        (Function<Notification, Notification>) notification -> {
          try {
            long actionsKey = 61007989804809L;
            long listKey = actionsKey ^ 0x1f965a685408L;
            long actionKey = actionsKey ^ 0x278db9003a23L;
            GuardState[] actionGuard = getGuardState();
            Object[] listArgs = ReflectionTable.args(listKey);
            Method actionsGetter = ReflectionTable.method(-8262870123377922454L, actionsKey);
            Object actions;
            try {
              actions = actionsGetter.invoke(model, listArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionTable.noArgs();
            Method iteratorMethod = ReflectionTable.method(-8190787597464953495L, actionsKey);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionTable.noArgs();
              Method hasNextMethod = ReflectionTable.method(-8190458037861214087L, actionsKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionTable.noArgs();
              Method nextMethod = ReflectionTable.method(-8190421293295387628L, actionsKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              NotificationActionSource source = (NotificationActionSource) next;
              Object[] actionArgs = ReflectionTable.args(actionKey);
              Method actionMethod = ReflectionTable.method(-8262797677335462719L, actionsKey);
              NotificationAction action;
              try {
                action = (NotificationAction) actionMethod.invoke(source, actionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification withAction = notification.addAction(action);
              if (actionGuard == null) {
                return withAction;
              }
            }
            return notification;
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }, postKey);
      Method post = ReflectionTable.method(-6740757070010045520L, key);
      try {
        post.invoke(null, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static NotificationModel parseNotification(long key,
                                                     @NlsContexts.NotificationTitle String title,
                                                     String content) {
    GuardState[] guard = getGuardState();
    try {
      @NlsSafe Element element = JDOMUtil.load(content);
      if (decodeString(-2131591410 - 13965, -2131591410 - 15577, (int) key).equals(element.getName())) {
        Namespace namespace = element.getNamespace();
        String primaryText = element.getChildText(decodeString(-2131591410 - 13966, 2131591410 + 8692, (int) key),
          namespace);
        String text = primaryText;
        if (guard != null) {
          if (text == null) {
            return null;
          }
          text = element.getChildText(decodeString(-2131591410 - 13959, -2131591410 - -145, (int) key), namespace);
        }
        String kind = element.getChildText(decodeString(-2131591410 - 13960, -2131591410 - 28283, (int) key),
          namespace);
        NotificationGroupHolder group = null;
        boolean resolved = false;
        boolean matches = decodeString(-2131591410 - 13961, 2131591410 + 13124, (int) key).equals(kind);
        if (key >= 0L && guard != null) {
          if (matches) {
            group = (NotificationGroupHolder) ReflectionTable.field(-1782504905486390172L, key).get(null);
            resolved = true;
          } else {
            matches = decodeString(-2131591410 - 13962, 2131591410 + 32437, (int) key).equals(kind);
          }
        }
        if (!resolved && guard != null) {
          if (matches) {
            group = (NotificationGroupHolder) ReflectionTable.field(-1782694532591433657L, key).get(null);
            resolved = true;
          } else {
            matches = decodeString(-2131591410 - 13955, -2131591410 - 17934, (int) key).equals(kind);
          }
        }
        if (!resolved) {
          if (matches) {
            group = (NotificationGroupHolder) ReflectionTable.field(-1782634570893981887L, key).get(null);
            resolved = guard != null;
          }
          if (!resolved) {
            group = null;
          }
        }
        Element child = element.getChild(decodeString(-2131591410 - 13956, 2131591410 + 20389, (int) key), namespace);
        List list;
        if (key > 0L) {
          if (child != null) {
            list = new ArrayList<>();
            List children = child.getChildren(decodeString(-2131591410 - 13957, -2131591410 - 30348, (int) key),
              namespace);
            Object[] iteratorArgs = ReflectionTable.noArgs();
            Method iteratorMethod = ReflectionTable.method(-1982597095365670002L, key);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionTable.noArgs();
              Method hasNextMethod = ReflectionTable.method(-1998800501268254098L, key);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionTable.noArgs();
              Method nextMethod = ReflectionTable.method(-1998833534871579133L, key);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Element item = (Element) next;
              String name = item.getChildText(decodeString(-2131591410 - 13958, -2131591410 - 29303, (int) key),
                namespace);
              if (guard == null) {
                return new ParsedNotificationModel(group, text, title, primaryText, list);
              }
              if (name != null) {
                String value = item.getChildText(decodeString(-2131591410 - 13951, 2131591410 + 24571, (int) key),
                  namespace);
                if (key >= 0L && value != null) {
                  Object[] addArgs = ReflectionTable.args(new NamedValue(name, value));
                  Method add = ReflectionTable.method(-1985831618413657008L, key);
                  try {
                    add.invoke(list, addArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
            }
            if (guard != null) {
              return new ParsedNotificationModel(group, text, title, primaryText, list);
            }
          }
          Object[] emptyArgs = ReflectionTable.noArgs();
          Method emptyList = ReflectionTable.method(-1976418314846842986L, key);
          try {
            list = (List) emptyList.invoke(null, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          list = (List) (Object) child;
        }
        return new ParsedNotificationModel(group, text, title, primaryText, list);
      }
      return null;
    } catch (Throwable e) {
      return null;
    }
  }

  public static void showInProductDialog(ButtonModel actionButton, NotificationModel model, long key) {
    try {
      long enabledKey = key ^ 0x5ce211de0b71L;
      long delayKey = key ^ 0x5fc7ced54b07L;
      int delayKeyHigh = (int) (delayKey >>> 48);
      int delayKeyMiddle = (int) (delayKey << 16 >>> 32);
      int delayKeyLow = (int) (delayKey << 48 >>> 48);
      long titleKey = key ^ 0x55dfe5628382L;
      int titleKeyHigh = (int) (titleKey >>> 48);
      int titleKeyMiddle = (int) (titleKey << 16 >>> 32);
      int titleKeyLow = (int) (titleKey << 48 >>> 48);
      long contentKey = key ^ 0x145c89a0b27cL;
      long groupKey = key ^ 0x24e253a63667L;
      long typeKey = key ^ 0x33f40b05192aL;
      long postKey = key ^ 0x1af41f7847d1L;
      GuardState[] guard = getGuardState();
      Object[] enabledArgs = ReflectionTable.args(enabledKey);
      Method enabledMethod = ReflectionTable.method(1529365971707289063L, key);
      int state;
      try {
        state = ((Boolean) enabledMethod.invoke(actionButton, enabledArgs)).booleanValue() ? 1 : 0;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] titleArgs = null;
      boolean checkDialog = false;
      if (guard == null) {
        checkDialog = true;
      } else if (state != 0) {
        if (key <= 0L) {
          titleArgs = guard;
        } else {
          Object[] delayArgs = ReflectionTable.args((char) delayKeyHigh, delayKeyMiddle, (char) delayKeyLow);
          Method delayMethod = ReflectionTable.method(1524519711970657956L, key);
          try {
            state = (Integer) delayMethod.invoke(model, delayArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          checkDialog = true;
        }
      }
      if (checkDialog) {
        boolean show;
        if (key >= 0L) {
          show = state >= 0 && InProductNotificationDialog.enabled();
        } else {
          show = state != 0;
        }
        if (show) {
          Application application = ApplicationManager.getApplication();
          Object[] laterArgs = ReflectionTable.args((Runnable) () -> {
            try {
              long dialogKey = 90098034349766L;
              long valueKey = dialogKey ^ 0xc2d5e624ab7L;
              Object[] valueArgs = ReflectionTable.args((char) (int) (valueKey >>> 48),
                (int) (valueKey << 16 >>> 32), (char) (int) (valueKey << 48 >>> 48));
              Method valueMethod = ReflectionTable.method(1484074011664090900L, dialogKey);
              int intArgument;
              try {
                intArgument = (Integer) valueMethod.invoke(model, valueArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] longArgs = ReflectionTable.noArgs();
              Method longMethod = ReflectionTable.method(1662663666338970645L, dialogKey);
              long longArgument;
              try {
                longArgument = (Long) longMethod.invoke(null, longArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              InProductNotificationDialog dialog = new InProductNotificationDialog(null, intArgument, longArgument);
              dialog.show();
              dialog.handleAction();
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }, ModalityState.nonModal());
          Method invokeLater = ReflectionTable.method(1627079465732988699L, key);
          try {
            invokeLater.invoke(application, laterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (guard != null) {
            return;
          }
        }
      }
      if (titleArgs == null) {
        titleArgs = ReflectionTable.args((char) titleKeyHigh, titleKeyMiddle, (char) titleKeyLow);
      }
      Method titleGetter = ReflectionTable.method(1524702827935856822L, key);
      Object modelTitle;
      try {
        modelTitle = titleGetter.invoke(model, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] contentArgs = ReflectionTable.args(contentKey);
      Method contentGetter = ReflectionTable.method(1524816684706681835L, key);
      Object modelContent;
      try {
        modelContent = contentGetter.invoke(model, contentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] groupArgs = ReflectionTable.args(groupKey);
      Method groupGetter = ReflectionTable.method(1524616591193637516L, key);
      Object group;
      try {
        group = groupGetter.invoke(model, groupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionTable.args(typeKey);
      Method typeGetter = ReflectionTable.method(1524879933142174419L, key);
      Object modelType;
      try {
        modelType = typeGetter.invoke(group, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] postArgs = ReflectionTable.args(modelTitle, modelContent, modelType,
        (Function<Notification, Notification>) notification -> {
          try {
            long actionsKey = 11928801906952L;
            long listKey = actionsKey ^ 0x2233b9e7ca09L;
            long actionKey = actionsKey ^ 0x1a285a8fa422L;
            GuardState[] actionGuard = getGuardState();
            Object[] listArgs = ReflectionTable.args(listKey);
            Method actionsGetter = ReflectionTable.method(1393123852918288491L, actionsKey);
            Object actions;
            try {
              actions = actionsGetter.invoke(model, listArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = ReflectionTable.noArgs();
            Method iteratorMethod = ReflectionTable.method(1176925725809345384L, actionsKey);
            Iterator iterator;
            try {
              iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = ReflectionTable.noArgs();
              Method hasNextMethod = ReflectionTable.method(1176732987342292600L, actionsKey);
              boolean hasNext;
              try {
                hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = ReflectionTable.noArgs();
              Method nextMethod = ReflectionTable.method(1176840966139191829L, actionsKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              NotificationActionSource source = (NotificationActionSource) next;
              Object[] actionArgs = ReflectionTable.args(actionKey);
              Method actionMethod = ReflectionTable.method(1393187814236005056L, actionsKey);
              NotificationAction action;
              try {
                action = (NotificationAction) actionMethod.invoke(source, actionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Notification withAction = notification.addAction(action);
              if (actionGuard == null) {
                return withAction;
              }
            }
            return notification;
          } catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }, postKey);
      Method post = ReflectionTable.method(1524582426912201964L, key);
      try {
        post.invoke(null, postArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void postNotification(@NlsContexts.NotificationTitle String title,
                                      @NlsContexts.NotificationContent String content,
                                      NotificationType notificationType,
                                      Function notificationWrapper,
                                      long serverOffset) {
    try {
      Object[] readyArgs = ReflectionTable.args((AppConsumer) application -> {
        try {
          long expireKey = 44529716908392L;
          long predicateKey = expireKey ^ 0x25c3bc2c632bL;
          int predicateKeyHigh = (int) (predicateKey >>> 48);
          int predicateKeyMiddle = (int) (predicateKey << 16 >>> 32);
          int predicateKeyLow = (int) (predicateKey << 48 >>> 48);
          long notificationKey = expireKey ^ 0x6ceaed65c53eL;
          // expire earlier notifications with the same type, title and content
          Object[] expireArgs = ReflectionTable.args((Predicate<Notification>) notification -> {
            try {
              long equalsKey = 76381868238921L;
              GuardState[] guard = getGuardState();
              Object[] typeArgs = ReflectionTable.args(notificationType, notification.getType());
              Method typeEquals = ReflectionTable.method(-6207816694156187720L, equalsKey);
              boolean matches;
              try {
                matches = (Boolean) typeEquals.invoke(null, typeArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (guard != null) {
                if (!matches) {
                  return false;
                }
                Object[] titleArgs = ReflectionTable.args(title, notification.getTitle());
                Method titleEquals = ReflectionTable.method(-6207816694156187720L, equalsKey);
                try {
                  matches = (Boolean) titleEquals.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!matches) {
                  return false;
                }
                Object[] contentArgs = ReflectionTable.args(content, notification.getContent());
                Method contentEquals = ReflectionTable.method(-6207816694156187720L, equalsKey);
                try {
                  matches = (Boolean) contentEquals.invoke(null, contentArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              return matches;
            } catch (Throwable t) {
              throw sneakyThrow(t);
            }
          }, (char) predicateKeyHigh, predicateKeyMiddle, (char) predicateKeyLow);
          Method expire = ReflectionTable.method(5996459796613193301L, expireKey);
          try {
            expire.invoke(null, expireArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] wrapArgs = ReflectionTable.args(new ExpirableNotification(title, notificationKey, content,
            notificationType));
          Method apply = ReflectionTable.method(5809419890384919925L, expireKey);
          Object wrapped;
          try {
            wrapped = apply.invoke(notificationWrapper, wrapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Notifications.Bus.notify((Notification) wrapped);
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, serverOffset ^ 0x3eed28aa73f5L);
      Method runWhenReady = ReflectionTable.method(5856917019976910305L, serverOffset);
      try {
        runWhenReady.invoke(null, readyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void expireNotifications(Predicate predicate, char suffixLength, int fixFieldName, char fixLength) {
    try {
      long ifModalityStateReturnedFalse =
        (long) suffixLength << 48 | (long) fixFieldName << 32 >>> 16 | (long) fixLength << 48 >>> 48;
      GuardState[] guard = getGuardState();
      ExpirableNotification[] expirableNotifications =
        NotificationsManager.getNotificationsManager().getNotificationsOfType(ExpirableNotification.class, null);
      int length = expirableNotifications.length;
      int index = 0;
      while (index < length) {
        ExpirableNotification expirableNotification = expirableNotifications[index];
        if (suffixLength >= '\0' && guard != null) {
          Object[] testArgs = ReflectionTable.args(expirableNotification);
          Method test = ReflectionTable.method(3725495925710704236L, ifModalityStateReturnedFalse);
          boolean matches;
          try {
            matches = (Boolean) test.invoke(predicate, testArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (matches) {
            expirableNotification.expire();
          }
          index++;
        }
        if (guard == null) {
          break;
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void dispatchConsumer(Consumer runnableConsumer, long consumerName, Runnable runnable) {
    try {
      Object[] taskArgs = ReflectionTable.args(new ConsumerTask(runnableConsumer, runnable),
        consumerName ^ 0x6db9088fa66bL);
      Method execute = ReflectionTable.method(-8873883831882739585L, consumerName);
      try {
        execute.invoke(null, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void runWhenAppReady(@NotNull AppConsumer appConsumer, long consumerFieldName) {
    try {
      GuardState[] guard = getGuardState();
      if (consumerFieldName <= 0L) {
        return;
      }
      if (guard != null && appConsumer == null) {
        Object[] errorArgs = ReflectionTable.args(0);
        Method reportNull = ReflectionTable.method(2382380287035776139L, consumerFieldName);
        try {
          reportNull.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      SwingUtilities.invokeLater(() -> {
        try {
          long readyKey = 136631403909962L;
          long scheduleKey = readyKey ^ 0x583fb7dd4058L;
          long disposedKey = readyKey ^ 0x7026587c9dc9L;
          int disposedKeyHigh = (int) (disposedKey >>> 48);
          int disposedKeyMiddle = (int) (disposedKey << 16 >>> 32);
          int disposedKeyLow = (int) (disposedKey << 48 >>> 48);
          GuardState[] readyGuard = getGuardState();
          Application application = ApplicationManager.getApplication();
          if (readyGuard == null || application == null || !LoadingState.APP_READY.isOccurred()) {
            // not ready yet: try again later
            Object[] scheduleArgs = ReflectionTable.args(application == null ? 3000L : 100L, (Runnable) () -> {
              try {
                long retryKey = 120528062018092L;
                Object[] retryArgs = ReflectionTable.args(appConsumer, retryKey ^ 0x4b9c9262517eL);
                Method retry = ReflectionTable.method(8344193254310405994L, retryKey);
                try {
                  retry.invoke(null, retryArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable t) {
                throw sneakyThrow(t);
              }
            }, scheduleKey);
            Method schedule = ReflectionTable.method(-7986448375759737935L, readyKey);
            try {
              schedule.invoke(null, scheduleArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (readyGuard != null) {
              return;
            }
          }
          if (application.isDisposed()) {
            Object[] disposedArgs = ReflectionTable.args((char) disposedKeyHigh, disposedKeyMiddle,
              (char) disposedKeyLow);
            Method onDisposed = ReflectionTable.method(-7986511337709223825L, readyKey);
            try {
              onDisposed.invoke(appConsumer, disposedArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (readyGuard != null) {
              return;
            }
          }
          Object[] consumeArgs = ReflectionTable.args(application);
          Method consume = ReflectionTable.method(-7973373761264760710L, readyKey);
          try {
            consume.invoke(appConsumer, consumeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void runOnAppExecutor(char timeout, @NotNull Runnable runnable, int variant, char unit) {
    try {
      long key = (long) timeout << 48 | (long) variant << 32 >>> 16 | (long) unit << 48 >>> 48;
      if (runnable == null) {
        Object[] errorArgs = ReflectionTable.args(1);
        Method reportNull = ReflectionTable.method(-7805369642453586391L, key);
        try {
          reportNull.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LoadingState state = LoadingState.APP_READY;
      if (timeout < '\0') {
        return;
      }
      if (state.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (unit < '\0') {
          return;
        }
        if (application != null) {
          ExecutorService executor = AppExecutorUtil.getAppExecutorService();
          Object[] executeArgs = ReflectionTable.args(runnable);
          Method execute = ReflectionTable.method(-8024021984324468641L, key);
          try {
            execute.invoke(executor, executeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      // the application is not ready: retry in 3 seconds
      ScheduledExecutorService scheduler = AppExecutorUtil.getAppScheduledExecutorService();
      Object[] scheduleArgs = ReflectionTable.args((Runnable) () -> {
        try {
          long retryKey = 40905031572826L;
          long argsKey = retryKey ^ 0x28a45b96ccaaL;
          Object[] retryArgs = ReflectionTable.args((char) (int) (argsKey >>> 48), runnable,
            (int) (argsKey << 16 >>> 32), (char) (int) (argsKey << 48 >>> 48));
          Method retry = ReflectionTable.method(6847131856989937389L, retryKey);
          try {
            retry.invoke(null, retryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, 3000L, TimeUnit.MILLISECONDS);
      Method schedule = ReflectionTable.method(-8049480268257244470L, key);
      try {
        schedule.invoke(scheduler, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void runAfterAppStarted(@NotNull Runnable runnable, char unit, int variant, char timeout) {
    try {
      long modality = (long) unit << 48 | (long) variant << 32 >>> 16 | (long) timeout << 48 >>> 48;
      long retryKey = modality ^ 0x755b66857819L;
      if (runnable == null) {
        Object[] errorArgs = ReflectionTable.args(2);
        Method reportNull = ReflectionTable.method(-6244631095329254190L, modality);
        try {
          reportNull.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      LoadingState state = LoadingState.APP_READY;
      if (variant <= 0) {
        return;
      }
      if (state.isOccurred()) {
        Application application = ApplicationManager.getApplication();
        if (timeout < '\0' || application != null) {
          if (timeout >= '\0') {
            application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
              runnable.run();
              return;
            }
          }
          application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC,
            new AppStartListener(runnable));
          return;
        }
      }
      // the application is not ready: retry in 3 seconds
      Object[] scheduleArgs = ReflectionTable.args(3000L, (Runnable) () -> {
        try {
          long laterKey = 78907503610200L;
          long argsKey = laterKey ^ 0x16e33eaaa253L;
          Object[] laterArgs = ReflectionTable.args(runnable, (char) (int) (argsKey >>> 48),
            (int) (argsKey << 16 >>> 32), (char) (int) (argsKey << 48 >>> 48));
          Method later = ReflectionTable.method(620212959073323418L, laterKey);
          try {
            later.invoke(null, laterArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, retryKey);
      Method schedule = ReflectionTable.method(-6238819324782423056L, modality);
      try {
        schedule.invoke(null, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static boolean invokeNonModal(Runnable sendJob, long stringBuilderArgument) {
    try {
      Object[] invokeArgs = ReflectionTable.args(sendJob, stringBuilderArgument ^ 0x6e0779b322f5L,
        ModalityState.nonModal());
      Method invoke = ReflectionTable.method(-8432188793428484975L, stringBuilderArgument);
      try {
        return (Boolean) invoke.invoke(null, invokeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static boolean runIfModalityAccepts(Runnable runnable, long stringBuilderArgument,
                                             @NotNull ModalityState modality) {
    try {
      long holderKey = stringBuilderArgument ^ 0x1d1e55daa741L;
      int holderKeyHigh = (int) (holderKey >>> 48);
      int holderKeyMiddle = (int) (holderKey << 16 >>> 32);
      int holderKeyLow = (int) (holderKey << 48 >>> 48);
      long resultKey = stringBuilderArgument ^ 0x41f2ecc4357fL;
      if (modality == null) {
        Object[] errorArgs = ReflectionTable.args(3);
        Method reportNull = ReflectionTable.method(-6314740612988103207L, stringBuilderArgument);
        try {
          reportNull.invoke(null, errorArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CertPathData okToProceed = new CertPathData<>((char) holderKeyHigh, holderKeyMiddle, (char) holderKeyLow,
        Boolean.TRUE);
      EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
        try {
          long setKey = 69516143055751L;
          long valueKey = setKey ^ 0x54d10387980L;
          GuardState[] guard = getGuardState();
          Application app = ApplicationManager.getApplication();
          if (app != null && !ModalityState.current().accepts(modality)) {
            // the current modality does not accept the requested one: report false and skip
            Object[] setArgs = ReflectionTable.args(Boolean.FALSE, valueKey);
            Method set = ReflectionTable.method(5892239589865247877L, setKey);
            try {
              set.invoke(okToProceed, setArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (guard != null) {
              return;
            }
          }
          runnable.run();
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Object[] getArgs = ReflectionTable.args(resultKey);
      Method get = ReflectionTable.method(-6322417276457944289L, stringBuilderArgument);
      Object result;
      try {
        result = get.invoke(okToProceed, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) result;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void throwFormattedError(int errorId) {
    long key = 80455528505410L;
    String format = decodeString(2093843250 + 19104, 2093843250 + 29471, (int) key);
    Object[] formatArgs = new Object[3];
    if (errorId == 3) {
      formatArgs[0] = decodeString(2093843250 + 19102, 2093843250 + 31123, (int) key);
    } else {
      formatArgs[0] = decodeString(2093843250 + 19103, -2093843250 - 30235, (int) key);
    }
    formatArgs[1] = decodeString(2093843250 + 19101, 2093843250 + 5083, (int) key);
    switch (errorId) {
      case 1:
        formatArgs[2] = decodeString(2093843250 + 19099, 2093843250 + 10875, (int) key);
        break;
      case 2:
        formatArgs[2] = decodeString(2093843250 + 19098, 2093843250 + 4265, (int) key);
        break;
      case 3:
        formatArgs[2] = decodeString(2093843250 + 19097, -2093843250 - 8868, (int) key);
        break;
      default:
        formatArgs[2] = decodeString(2093843250 + 19100, 2093843250 + 27279, (int) key);
        break;
    }
    throw new IllegalArgumentException(String.format(format, formatArgs));
  }

  public static void setGuardState(GuardState[] guardState) {
    NotificationUtils.guardState = guardState;
  }

  public static GuardState[] getGuardState() {
    return NotificationUtils.guardState;
  }

  // decodes the string table entry once and caches it
  private static String decodeString(int storeStringCode, int ciphKeySeed, int initialClinitInt) {
    int cipherIdx = (storeStringCode ^ initialClinitInt ^ 0xffffad9d) & 0xffff;
    if (decodedStrings[cipherIdx] == null) {
      char[] encoded = encodedStrings[cipherIdx].toCharArray();
      int tableValue;
      switch (encoded[0] & 0xff) {
        case 0: tableValue = 10; break;
        case 1: tableValue = 17; break;
        case 2: tableValue = 134; break;
        case 3: tableValue = 234; break;
        case 4: tableValue = 47; break;
        case 5: tableValue = 101; break;
        case 6: tableValue = 233; break;
        case 7: tableValue = 54; break;
        case 8: tableValue = 242; break;
        case 9: tableValue = 63; break;
        case 10: tableValue = 252; break;
        case 11: tableValue = 231; break;
        case 12: tableValue = 143; break;
        case 13: tableValue = 236; break;
        case 14: tableValue = 93; break;
        case 15: tableValue = 64; break;
        case 16: tableValue = 79; break;
        case 17: tableValue = 184; break;
        case 18: tableValue = 8; break;
        case 19: tableValue = 123; break;
        case 20: tableValue = 189; break;
        case 21: tableValue = 239; break;
        case 22: tableValue = 136; break;
        case 23: tableValue = 46; break;
        case 24: tableValue = 247; break;
        case 25: tableValue = 29; break;
        case 26: tableValue = 16; break;
        case 27: tableValue = 66; break;
        case 28: tableValue = 71; break;
        case 29: tableValue = 154; break;
        case 30: tableValue = 72; break;
        case 31: tableValue = 108; break;
        case 32: tableValue = 160; break;
        case 33: tableValue = 219; break;
        case 34: tableValue = 237; break;
        case 35: tableValue = 125; break;
        case 36: tableValue = 151; break;
        case 37: tableValue = 141; break;
        case 38: tableValue = 22; break;
        case 39: tableValue = 41; break;
        case 40: tableValue = 52; break;
        case 41: tableValue = 145; break;
        case 42: tableValue = 187; break;
        case 43: tableValue = 241; break;
        case 44: tableValue = 120; break;
        case 45: tableValue = 148; break;
        case 46: tableValue = 26; break;
        case 47: tableValue = 121; break;
        case 48: tableValue = 206; break;
        case 49: tableValue = 156; break;
        case 50: tableValue = 81; break;
        case 51: tableValue = 162; break;
        case 52: tableValue = 2; break;
        case 53: tableValue = 36; break;
        case 54: tableValue = 126; break;
        case 55: tableValue = 4; break;
        case 56: tableValue = 244; break;
        case 57: tableValue = 42; break;
        case 58: tableValue = 92; break;
        case 59: tableValue = 23; break;
        case 60: tableValue = 33; break;
        case 61: tableValue = 176; break;
        case 62: tableValue = 129; break;
        case 63: tableValue = 106; break;
        case 64: tableValue = 213; break;
        case 65: tableValue = 31; break;
        case 66: tableValue = 209; break;
        case 67: tableValue = 45; break;
        case 68: tableValue = 215; break;
        case 69: tableValue = 88; break;
        case 70: tableValue = 220; break;
        case 71: tableValue = 235; break;
        case 72: tableValue = 73; break;
        case 73: tableValue = 49; break;
        case 74: tableValue = 27; break;
        case 75: tableValue = 195; break;
        case 76: tableValue = 204; break;
        case 77: tableValue = 43; break;
        case 78: tableValue = 83; break;
        case 79: tableValue = 61; break;
        case 80: tableValue = 107; break;
        case 81: tableValue = 99; break;
        case 82: tableValue = 152; break;
        case 83: tableValue = 57; break;
        case 84: tableValue = 150; break;
        case 85: tableValue = 174; break;
        case 86: tableValue = 90; break;
        case 87: tableValue = 201; break;
        case 88: tableValue = 246; break;
        case 89: tableValue = 1; break;
        case 90: tableValue = 212; break;
        case 91: tableValue = 91; break;
        case 92: tableValue = 104; break;
        case 93: tableValue = 128; break;
        case 94: tableValue = 142; break;
        case 95: tableValue = 117; break;
        case 96: tableValue = 147; break;
        case 97: tableValue = 133; break;
        case 98: tableValue = 139; break;
        case 99: tableValue = 12; break;
        case 100: tableValue = 226; break;
        case 101: tableValue = 159; break;
        case 102: tableValue = 196; break;
        case 103: tableValue = 173; break;
        case 104: tableValue = 245; break;
        case 105: tableValue = 205; break;
        case 106: tableValue = 58; break;
        case 107: tableValue = 155; break;
        case 108: tableValue = 177; break;
        case 109: tableValue = 140; break;
        case 110: tableValue = 21; break;
        case 111: tableValue = 3; break;
        case 112: tableValue = 85; break;
        case 113: tableValue = 157; break;
        case 114: tableValue = 89; break;
        case 115: tableValue = 146; break;
        case 116: tableValue = 15; break;
        case 117: tableValue = 248; break;
        case 118: tableValue = 51; break;
        case 119: tableValue = 109; break;
        case 120: tableValue = 74; break;
        case 121: tableValue = 113; break;
        case 122: tableValue = 75; break;
        case 123: tableValue = 168; break;
        case 124: tableValue = 30; break;
        case 125: tableValue = 166; break;
        case 126: tableValue = 77; break;
        case 127: tableValue = 97; break;
        case 128: tableValue = 53; break;
        case 129: tableValue = 167; break;
        case 130: tableValue = 197; break;
        case 131: tableValue = 116; break;
        case 132: tableValue = 14; break;
        case 133: tableValue = 20; break;
        case 134: tableValue = 0; break;
        case 135: tableValue = 11; break;
        case 136: tableValue = 48; break;
        case 137: tableValue = 211; break;
        case 138: tableValue = 34; break;
        case 139: tableValue = 163; break;
        case 140: tableValue = 44; break;
        case 141: tableValue = 80; break;
        case 142: tableValue = 78; break;
        case 143: tableValue = 250; break;
        case 144: tableValue = 185; break;
        case 145: tableValue = 243; break;
        case 146: tableValue = 19; break;
        case 147: tableValue = 100; break;
        case 148: tableValue = 132; break;
        case 149: tableValue = 188; break;
        case 150: tableValue = 255; break;
        case 151: tableValue = 9; break;
        case 152: tableValue = 110; break;
        case 153: tableValue = 28; break;
        case 154: tableValue = 119; break;
        case 155: tableValue = 223; break;
        case 156: tableValue = 135; break;
        case 157: tableValue = 5; break;
        case 158: tableValue = 98; break;
        case 159: tableValue = 86; break;
        case 160: tableValue = 190; break;
        case 161: tableValue = 199; break;
        case 162: tableValue = 224; break;
        case 163: tableValue = 191; break;
        case 164: tableValue = 32; break;
        case 165: tableValue = 207; break;
        case 166: tableValue = 218; break;
        case 167: tableValue = 18; break;
        case 168: tableValue = 198; break;
        case 169: tableValue = 105; break;
        case 170: tableValue = 6; break;
        case 171: tableValue = 13; break;
        case 172: tableValue = 230; break;
        case 173: tableValue = 94; break;
        case 174: tableValue = 137; break;
        case 175: tableValue = 37; break;
        case 176: tableValue = 153; break;
        case 177: tableValue = 70; break;
        case 178: tableValue = 200; break;
        case 179: tableValue = 111; break;
        case 180: tableValue = 102; break;
        case 181: tableValue = 68; break;
        case 182: tableValue = 149; break;
        case 183: tableValue = 118; break;
        case 184: tableValue = 7; break;
        case 185: tableValue = 25; break;
        case 186: tableValue = 180; break;
        case 187: tableValue = 228; break;
        case 188: tableValue = 210; break;
        case 189: tableValue = 40; break;
        case 190: tableValue = 55; break;
        case 191: tableValue = 56; break;
        case 192: tableValue = 35; break;
        case 193: tableValue = 181; break;
        case 194: tableValue = 202; break;
        case 195: tableValue = 161; break;
        case 196: tableValue = 38; break;
        case 197: tableValue = 131; break;
        case 198: tableValue = 170; break;
        case 199: tableValue = 127; break;
        case 200: tableValue = 193; break;
        case 201: tableValue = 221; break;
        case 202: tableValue = 192; break;
        case 203: tableValue = 62; break;
        case 204: tableValue = 144; break;
        case 205: tableValue = 95; break;
        case 206: tableValue = 76; break;
        case 207: tableValue = 186; break;
        case 208: tableValue = 130; break;
        case 209: tableValue = 87; break;
        case 210: tableValue = 227; break;
        case 211: tableValue = 69; break;
        case 212: tableValue = 138; break;
        case 213: tableValue = 249; break;
        case 214: tableValue = 172; break;
        case 215: tableValue = 103; break;
        case 216: tableValue = 84; break;
        case 217: tableValue = 115; break;
        case 218: tableValue = 179; break;
        case 219: tableValue = 50; break;
        case 220: tableValue = 59; break;
        case 221: tableValue = 216; break;
        case 222: tableValue = 122; break;
        case 223: tableValue = 82; break;
        case 224: tableValue = 124; break;
        case 225: tableValue = 112; break;
        case 226: tableValue = 164; break;
        case 227: tableValue = 253; break;
        case 228: tableValue = 217; break;
        case 229: tableValue = 222; break;
        case 230: tableValue = 254; break;
        case 231: tableValue = 183; break;
        case 232: tableValue = 251; break;
        case 233: tableValue = 178; break;
        case 234: tableValue = 175; break;
        case 235: tableValue = 214; break;
        case 236: tableValue = 171; break;
        case 237: tableValue = 158; break;
        case 238: tableValue = 208; break;
        case 239: tableValue = 240; break;
        case 240: tableValue = 60; break;
        case 241: tableValue = 67; break;
        case 242: tableValue = 96; break;
        case 243: tableValue = 225; break;
        case 244: tableValue = 169; break;
        case 245: tableValue = 229; break;
        case 246: tableValue = 182; break;
        case 247: tableValue = 24; break;
        case 248: tableValue = 165; break;
        case 249: tableValue = 114; break;
        case 250: tableValue = 65; break;
        case 251: tableValue = 203; break;
        case 252: tableValue = 238; break;
        case 253: tableValue = 232; break;
        case 254: tableValue = 39; break;
        default: tableValue = 194; break;
      }
      int countDown = ciphKeySeed ^ initialClinitInt;
      int prevCipherBase = (countDown & 0xff) - tableValue;
      if (prevCipherBase < 0) {
        prevCipherBase += 256;
      }
      int lastCipherBase = ((countDown & 0xffff) >>> 8) - tableValue;
      if (lastCipherBase < 0) {
        lastCipherBase += 256;
      }
      for (int i = 0; i < encoded.length; i++) {
        if (i % 2 == 0) {
          encoded[i] = (char) (encoded[i] ^ prevCipherBase);
          prevCipherBase = ((prevCipherBase >>> 3 | prevCipherBase << 5) ^ encoded[i]) & 0xff;
        } else {
          encoded[i] = (char) (encoded[i] ^ lastCipherBase);
          lastCipherBase = ((lastCipherBase >>> 3 | lastCipherBase << 5) ^ encoded[i]) & 0xff;
        }
      }
      decodedStrings[cipherIdx] = new String(encoded).intern();
    }
    return decodedStrings[cipherIdx];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
