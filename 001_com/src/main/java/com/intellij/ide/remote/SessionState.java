package com.intellij.ide.remote;

import com.intellij.ide.remote.InitializableHandler;
import com.intellij.ide.remote.RemoteConnection;
import com.intellij.ide.remote.RemoteHandler;
import com.intellij.ide.remote.RemoteResult;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.remote.presentation.HandlerPresentation;
import com.jetbrains.codeWithMe.model.ReflectionIndex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SessionState {
  final RemoteRuntimeInfo runtimeInfo;
  @NotNull private final RemoteConnection connection;
  @NotNull private final Collection<RemoteHandler<?>> handlers;
  @Nullable private volatile RemoteHandler<?> cachedHandler;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  SessionState(@NotNull RemoteRuntimeInfo runtimeInfo, long l, RemoteConnection connection) {
    this(runtimeInfo, requireConnection(connection), (char) ((l ^ 0x4bf2b27fa82fL) >>> 48), List.of(
      new ActivityHandler(connection, runtimeInfo, l ^ 0x277a8f07b86L),
      new ThemeHandler(l ^ 0x4111e6f383f6L, runtimeInfo, connection),
      new SecondaryHandler(connection, runtimeInfo, l ^ 0x57513639ced3L),
      new DefaultHandler((char) ((l ^ 0x5016ec1d638eL) >>> 48), connection, (int) ((l ^ 0x5016ec1d638eL) << 16 >>> 32), (char) ((l ^ 0x5016ec1d638eL) << 48 >>> 48))
    ), (int) ((l ^ 0x4bf2b27fa82fL) << 16 >>> 32), (char) ((l ^ 0x4bf2b27fa82fL) << 48 >>> 48));
  }

  // reports a missing connection before the handlers are created
  private static RemoteConnection requireConnection(RemoteConnection connection) {
    if (connection == null) {
      SessionState.throwArgumentError(0);
    }
    return connection;
  }

  protected SessionState(@NotNull RemoteRuntimeInfo runtimeInfo,
                         @NotNull RemoteConnection connection,
                         char c,
                         Collection collection,
                         int i,
                         char c2) {
    try {
      long l = (long) c << '0' | (long) i << 32 >>> 16 | (long) c2 << '0' >>> '0';
      long statusKey = l ^ 0x733fff2c2bf8L;
      long activityFlagKey = l ^ 0x5a20987a7f71L;
      long themeFlagKey = l ^ 0x1946ad11aea4L;
      long clientCheckKey = l ^ 0x1af0e7021180L;
      String[] flags = RemoteRuntimeInfo.flags();
      if (connection == null) {
        SessionState.throwArgumentError(1);
      }
      if (collection == null) {
        SessionState.throwArgumentError(2);
      }
      this.runtimeInfo = runtimeInfo;
      this.connection = connection;
      Object[] statusArgs = ReflectionIndex.args(statusKey);
      Method statusMethod = ReflectionIndex.method(-2112065889342741099L, l);
      Object status;
      try {
        status = statusMethod.invoke(connection, statusArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionIndex.args(activityFlagKey);
      Method flagMethod = ReflectionIndex.method(-2205222848151807204L, l);
      boolean enabled;
      try {
        enabled = (Boolean) flagMethod.invoke(status, flagArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags == null) {
        if (!enabled) {
          Collection source = collection;
          Object[] streamArgs = ReflectionIndex.noArgs();
          Method streamMethod = ReflectionIndex.method(-2205197111091473175L, l);
          Object stream;
          try {
            stream = streamMethod.invoke(source, streamArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] filterArgs = ReflectionIndex.args((Predicate<RemoteHandler>) SessionState::isNotActivityHandler);
          Method filterMethod = ReflectionIndex.method(-2205321614971129347L, l);
          Object filtered;
          try {
            filtered = filterMethod.invoke(stream, filterArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] listArgs = ReflectionIndex.noArgs();
          Method listMethod = ReflectionIndex.method(-2205109576385650342L, l);
          try {
            collection = (List) listMethod.invoke(filtered, listArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] currentStatusArgs = ReflectionIndex.args(statusKey);
        Method currentStatusMethod = ReflectionIndex.method(-2112065889342741099L, l);
        Object currentStatus;
        try {
          currentStatus = currentStatusMethod.invoke(connection, currentStatusArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] themeArgs = ReflectionIndex.args(themeFlagKey);
        Method themeMethod = ReflectionIndex.method(-2203878765984706475L, l);
        try {
          enabled = (Boolean) themeMethod.invoke(currentStatus, themeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!enabled) {
        Collection source = collection;
        Object[] streamArgs = ReflectionIndex.noArgs();
        Method streamMethod = ReflectionIndex.method(-2205197111091473175L, l);
        Object stream;
        try {
          stream = streamMethod.invoke(source, streamArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] filterArgs = ReflectionIndex.args((Predicate<RemoteHandler>) SessionState::isNotThemeHandler);
        Method filterMethod = ReflectionIndex.method(-2205321614971129347L, l);
        Object filtered;
        try {
          filtered = filterMethod.invoke(stream, filterArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] listArgs = ReflectionIndex.noArgs();
        Method listMethod = ReflectionIndex.method(-2205109576385650342L, l);
        try {
          collection = (List) listMethod.invoke(filtered, listArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Collection selected;
      try {
        Object[] clientStatusArgs = ReflectionIndex.args(statusKey);
        Method clientStatusMethod = ReflectionIndex.method(-2112065889342741099L, l);
        Object clientStatus;
        try {
          clientStatus = clientStatusMethod.invoke(connection, clientStatusArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] clientArgs = ReflectionIndex.args(clientCheckKey, clientStatus);
        Method clientMethod = ReflectionIndex.method(-2203857580471088763L, l);
        boolean client;
        try {
          client = (Boolean) clientMethod.invoke(null, clientArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (client) {
          Object[] replacementArgs = ReflectionIndex.noArgs();
          Method replacementMethod = ReflectionIndex.method(-2090229178034337286L, l);
          try {
            selected = (List) replacementMethod.invoke(null, replacementArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } else {
          selected = collection;
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
      this.handlers = selected;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  public RemoteResult fetchResult(long l) {
    try {
      long resultKey = l ^ 0x10a974962f2L;
      try {
        Object target = ReflectionIndex.field(-6313359656261408579L, l).get(this);
        Object[] resultArgs = ReflectionIndex.args(resultKey);
        Method resultMethod = ReflectionIndex.method(-6072508751088915297L, l);
        RemoteResult result;
        try {
          result = (RemoteResult) resultMethod.invoke(target, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (l >= 0L && result == null) {
          Object[] reportArgs = ReflectionIndex.args(3);
          Method reportMethod = ReflectionIndex.method(-6313855042055714499L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return result;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  public String getLabel(long l) {
    try {
      long resultKey = l ^ 0x51061ce77b34L;
      long labelKey = l ^ 0x58b31608f0b7L;
      try {
        Object[] resultArgs = ReflectionIndex.args(resultKey);
        Method resultMethod = ReflectionIndex.method(-3416315036054103774L, l);
        Object result;
        try {
          result = resultMethod.invoke(this, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] labelArgs = ReflectionIndex.args(labelKey);
        Method labelMethod = ReflectionIndex.method(-3401709092943937707L, l);
        String string;
        try {
          string = (String) labelMethod.invoke(result, labelArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (l > 0L && string == null) {
          Object[] reportArgs = ReflectionIndex.args(4);
          Method reportMethod = ReflectionIndex.method(-3218667129598201335L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return string;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  public String getName() {
    try {
      long l = 2151532599275L;
      long resultKey = l ^ 0x6d5a61dfbd93L;
      long nameKey = l ^ 0xa3f478e4132L;
      int high = (int) (nameKey >>> 48);
      int middle = (int) (nameKey << 16 >>> 32);
      int low = (int) (nameKey << 48 >>> 48);
      try {
        Object[] resultArgs = ReflectionIndex.args(resultKey);
        Method resultMethod = ReflectionIndex.method(1599327414252707717L, l);
        Object result;
        try {
          result = resultMethod.invoke(this, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] nameArgs = ReflectionIndex.args((char) high, middle, (char) low);
        Method nameMethod = ReflectionIndex.method(1613477761033662987L, l);
        String string;
        try {
          string = (String) nameMethod.invoke(result, nameArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (string == null) {
          Object[] reportArgs = ReflectionIndex.args(5);
          Method reportMethod = ReflectionIndex.method(1581822371905041582L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return string;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  public Date getTimestamp(long l) {
    try {
      long resultKey = l ^ 0x1621c92a620eL;
      long timestampKey = l ^ 0x17d7bc86988cL;
      try {
        Object[] resultArgs = ReflectionIndex.args(resultKey);
        Method resultMethod = ReflectionIndex.method(-6409764130160155265L, l);
        Object result;
        try {
          result = resultMethod.invoke(this, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] timestampArgs = ReflectionIndex.args(timestampKey);
        Method timestampMethod = ReflectionIndex.method(-6558728011323914513L, l);
        Date date;
        try {
          date = (Date) timestampMethod.invoke(result, timestampArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (l >= 0L && date == null) {
          Object[] reportArgs = ReflectionIndex.args(6);
          Method reportMethod = ReflectionIndex.method(-6558675373793229401L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  public RemoteConnection getConnection(long l) {
    try {
      try {
        RemoteConnection k = (RemoteConnection) ReflectionIndex.field(-4110045091179149783L, l).get(this);
        if (l >= 0L && k == null) {
          Object[] reportArgs = ReflectionIndex.args(7);
          Method reportMethod = ReflectionIndex.method(-4110395169644632151L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return k;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Nullable
  public HandlerPresentation findPresentation(long l) {
    try {
      long handlerKey = l ^ 0x21755384fd67L;
      String[] flags = RemoteRuntimeInfo.flags();
      Object[] handlerArgs = ReflectionIndex.args(handlerKey);
      Method handlerMethod = ReflectionIndex.method(6877155451090899750L, l);
      RemoteHandler handler;
      try {
        handler = (RemoteHandler) handlerMethod.invoke(this, handlerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // with a negative key the flags array itself is passed on as the argument list
      Object[] presentationArgs = flags;
      if (l >= 0L) {
        try {
          if (flags == null && handler == null) {
            return null;
          }
        }
        catch (IllegalArgumentException illegalArgumentException) {
          throw SessionState.unwrap(illegalArgumentException);
        }
        presentationArgs = ReflectionIndex.noArgs();
      }
      Method presentationMethod = ReflectionIndex.method(6902491027846643553L, l);
      try {
        return (HandlerPresentation) presentationMethod.invoke(handler, presentationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Nullable
  public RemoteHandler getCachedHandler(long l) {
    try {
      return (RemoteHandler) ReflectionIndex.field(-6779828120032593864L, l).get(this);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public void switchHandler(@Nullable char c,
                            @Nullable RemoteHandler handler,
                            int i,
                            boolean initialize,
                            char c2) {
    try {
      long l = (long) c << '0' | (long) i << 32 >>> 16 | (long) c2 << '0' >>> '0';
      long initKey = l ^ 0x2227868071b6L;
      long reporterKey = l ^ 0x2ba404565324L;
      long descriptionKey = l ^ 0x383fabc3505L;
      long errorKey = l ^ 0x6d2a5d4f092bL;
      long disposeKey = l ^ 0x12bfdc128258L;
      long secondaryKey = l ^ 0x7927eaf2de74L;
      long releaseKey = l ^ 0x7927eaf2de74L;
      String[] flags = RemoteRuntimeInfo.flags();
      RemoteHandler previous = (RemoteHandler) ReflectionIndex.field(-7105464679109786443L, l).get(this);
      RemoteHandler current;
      toggle: {
        String[] guard;
        compare: {
          afterActivation: {
            afterInit: {
              boolean check;
              initCheck: {
                ReflectionIndex.field(-7105464679109786443L, l).set(this, handler);
                check = initialize;
                if (flags != null) {
                  break initCheck;
                }
                if (check) {
                  current = handler;
                  guard = flags;
                  if (c >= '\0') {
                    if (guard == null) {
                      check = handler instanceof InitializableHandler;
                      break initCheck;
                    }
                    break afterActivation;
                  }
                  break compare;
                }
                break afterInit;
              }
              if (check) {
                Object[] presentationArgs = ReflectionIndex.noArgs();
                Method presentationMethod = ReflectionIndex.method(-7052401951940968821L, l);
                HandlerPresentation presentation;
                try {
                  presentation = (HandlerPresentation) presentationMethod.invoke(handler, presentationArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                try {
                  InitializableHandler initializable = (InitializableHandler) handler;
                  Object[] initArgs = ReflectionIndex.args(presentation, initKey);
                  Method initMethod = ReflectionIndex.method(-7105551589479338728L, l);
                  try {
                    initMethod.invoke(initializable, initArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (HandlerException exception) {
                  Logger logger = (Logger) ReflectionIndex.field(-7015349815151581029L, l).get(null);
                  String message = exception.getMessage();
                  if (flags == null) {
                    if (message == null) {
                      message = SessionState.decodeString(1781896650 + 13196, -1781896650 - -2292, (int) l);
                    } else {
                      message = exception.getMessage();
                    }
                  }
                  logger.error(SessionState.decodeString(1781896650 + 13197, -1781896650 - 26959, (int) l) + message, exception);
                  Object owner = ReflectionIndex.field(-7105337371767403775L, l).get(this);
                  Object[] reporterArgs = ReflectionIndex.args(reporterKey);
                  Method reporterMethod = ReflectionIndex.method(-7059301985376637335L, l);
                  Object reporter;
                  try {
                    reporter = reporterMethod.invoke(owner, reporterArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] descriptionArgs = ReflectionIndex.args(descriptionKey);
                  Method descriptionMethod = ReflectionIndex.method(-7014465173076306157L, l);
                  Object description;
                  try {
                    description = descriptionMethod.invoke(this, descriptionArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] errorArgs = ReflectionIndex.args(errorKey, description, exception);
                  Method errorMethod = ReflectionIndex.method(-7105378658014040335L, l);
                  try {
                    errorMethod.invoke(reporter, errorArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
            }
            current = previous;
          }
          if (c2 <= '\0') {
            break toggle;
          }
          guard = flags;
        }
        if (guard != null) {
          break toggle;
        }
        if (current == handler) {
          return;
        }
        current = previous;
      }
      // releases the handler that was active before the switch
      boolean check;
      String[] guard;
      afterDispose: {
        afterSecondary: {
          afterDisposable: {
            check = current instanceof DisposableHandler;
            guard = flags;
            if (c2 <= '\0') {
              break afterDispose;
            }
            if (guard != null) {
              break afterSecondary;
            }
            if (!check) {
              break afterDisposable;
            }
            DisposableHandler disposable = (DisposableHandler) previous;
            Object[] disposeArgs = ReflectionIndex.args(disposeKey);
            Method disposeMethod = ReflectionIndex.method(-6995764435496902622L, l);
            try {
              disposeMethod.invoke(disposable, disposeArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags != null) {
              break afterDisposable;
            }
            return;
          }
          check = previous instanceof SecondaryHandler;
        }
        guard = flags;
      }
      afterRelease: {
        afterSecondaryCheck: {
          secondaryStop: {
            if (c < '\0') {
              break afterRelease;
            }
            if (guard != null) {
              break afterSecondaryCheck;
            }
            if (!check) {
              break secondaryStop;
            }
            SecondaryHandler secondary = (SecondaryHandler) previous;
            Object[] secondaryArgs = ReflectionIndex.args(null, secondaryKey);
            Method secondaryMethod = ReflectionIndex.method(-7054716013493951096L, l);
            try {
              secondaryMethod.invoke(secondary, secondaryArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == null) {
              return;
            }
          }
          check = previous instanceof ThemeHandler;
        }
        guard = flags;
      }
      RemoteHandler target;
      fallback: {
        fallbackCheck: {
          themeStop: {
            if (guard != null) {
              break fallbackCheck;
            }
            if (!check) {
              break themeStop;
            }
            ThemeHandler theme = (ThemeHandler) previous;
            Object[] releaseArgs = ReflectionIndex.args(null, releaseKey);
            Method releaseMethod = ReflectionIndex.method(-6991915145186480618L, l);
            try {
              releaseMethod.invoke(theme, releaseArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (flags == null) {
              return;
            }
          }
          target = previous;
          if (i <= 0) {
            return;
          }
          if (flags != null) {
            break fallback;
          }
          check = target instanceof DefaultHandler;
        }
        if (!check) {
          return;
        }
        target = previous;
      }
      DefaultHandler defaultHandler = (DefaultHandler) target;
      Object[] releaseArgs = ReflectionIndex.args(null, releaseKey);
      Method releaseMethod = ReflectionIndex.method(-6991915145186480618L, l);
      try {
        releaseMethod.invoke(defaultHandler, releaseArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @NotNull
  public Collection getHandlers(long l) {
    try {
      try {
        Collection collection = (Collection) ReflectionIndex.field(-990397635670372707L, l).get(this);
        if (l > 0L && collection == null) {
          Object[] reportArgs = ReflectionIndex.args(8);
          Method reportMethod = ReflectionIndex.method(-989673768013556962L, l);
          try {
            reportMethod.invoke(null, reportArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return collection;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  public RemoteHandler findHandler(Class clazz, long l) {
    try {
      long handlersKey = l ^ 0x7f2b6cd641a2L;
      String[] flags = RemoteRuntimeInfo.flags();
      Object[] handlersArgs = ReflectionIndex.args(handlersKey);
      Method handlersMethod = ReflectionIndex.method(-5751368945915124211L, l);
      Object all;
      try {
        all = handlersMethod.invoke(this, handlersArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = ReflectionIndex.noArgs();
      Method iteratorMethod = ReflectionIndex.method(-5718436470699646055L, l);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(all, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object found;
      while (true) {
        Object[] hasNextArgs = ReflectionIndex.noArgs();
        Method hasNextMethod = ReflectionIndex.method(-5717927141444147575L, l);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!hasNext) {
          return null;
        }
        Object[] nextArgs = ReflectionIndex.noArgs();
        Method nextMethod = ReflectionIndex.method(-5717964616026881308L, l);
        Object next;
        try {
          next = nextMethod.invoke(iterator, nextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        RemoteHandler candidate = (RemoteHandler) next;
        RemoteHandler matched;
        match: {
          found = clazz;
          if (l <= 0L) {
            break;
          }
          matched = candidate;
          if (flags != null) {
            break match;
          }
          if (clazz.isAssignableFrom(matched.getClass())) {
            break match;
          }
          if (flags != null) {
            return null;
          }
          continue;
        }
        found = clazz.cast(matched);
        break;
      }
      return (RemoteHandler) found;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static boolean isNotThemeHandler(RemoteHandler y) {
    try {
      long l = 40081001076991L;
      String[] flags = RemoteRuntimeInfo.flags();
      try {
        boolean bl = y instanceof ThemeHandler;
        if (flags == null) {
          bl = !bl;
        }
        return bl;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static boolean isNotActivityHandler(RemoteHandler y) {
    try {
      long l = 54181268616712L;
      String[] flags = RemoteRuntimeInfo.flags();
      try {
        boolean bl = y instanceof ActivityHandler;
        if (flags == null) {
          bl = !bl;
        }
        return bl;
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static void throwArgumentError(int i) {
    try {
      long l = 64736221073497L;
      String[] flags = RemoteRuntimeInfo.flags();
      String format = null;
      try {
        switch (i) {
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8: {
            format = SessionState.decodeString(-1820955510 - 9753, 1820955510 + 515, (int) l);
            break;
          }
          default: {
            format = SessionState.decodeString(-1820955510 - 9754, -1820955510 - 16463, (int) l);
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
      int size = i;
      try {
        if (flags == null) {
          switch (i) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
              size = 2;
              break;
            }
            default: {
              size = 3;
            }
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
      Object[] arguments = new Object[size];
      try {
        if (flags == null) {
          switch (i) {
            case 2: {
              arguments[0] = SessionState.decodeString(-1820955510 - 9747, -1820955510 - 19793, (int) l);
              break;
            }
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8: {
              arguments[0] = SessionState.decodeString(-1820955510 - 9750, 1820955510 + 15604, (int) l);
              break;
            }
            default: {
              arguments[0] = SessionState.decodeString(-1820955510 - 9748, 1820955510 + 1136, (int) l);
            }
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
      try {
        // with flags set, every later case is applied as well
        switch (i) {
          default:
            arguments[1] = SessionState.decodeString(-1820955510 - 9749, -1820955510 - 16830, (int) l);
            if (flags == null) {
              break;
            }
          case 3:
            arguments[1] = SessionState.decodeString(-1820955510 - 9744, 1820955510 + 24841, (int) l);
            if (flags == null) {
              break;
            }
          case 4:
            arguments[1] = SessionState.decodeString(-1820955510 - 9743, -1820955510 - 13029, (int) l);
            if (flags == null) {
              break;
            }
          case 5:
            arguments[1] = SessionState.decodeString(-1820955510 - 9746, 1820955510 + 21832, (int) l);
            if (flags == null) {
              break;
            }
          case 6:
            arguments[1] = SessionState.decodeString(-1820955510 - 9745, -1820955510 - 16980, (int) l);
            if (flags == null) {
              break;
            }
          case 7:
            arguments[1] = SessionState.decodeString(-1820955510 - 9740, 1820955510 + 20655, (int) l);
            if (flags == null) {
              break;
            }
          case 8:
            arguments[1] = SessionState.decodeString(-1820955510 - 9739, 1820955510 - 1795, (int) l);
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
      try {
        switch (i) {
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8: {
            break;
          }
          default: {
            arguments[2] = SessionState.decodeString(-1820955510 - 9742, -1820955510 - 13178, (int) l);
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
      String message = null;
      try {
        message = String.format(format, arguments);
        switch (i) {
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8: {
            throw new IllegalStateException(message);
          }
        }
      }
      catch (IllegalArgumentException illegalArgumentException) {
        throw SessionState.unwrap(illegalArgumentException);
      }
      throw new IllegalArgumentException(message);
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  private static Exception unwrap(Exception exception) {
    return exception;
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }

  // decodes the table entry selected by id and key, caching the result
  private static String decodeString(int id,
                                     int mask,
                                     int key) {
    int mixed = id ^ key ^ 22059;
    int slot = mixed & 0xFFFF;
    if (SessionState.decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int seed = 0;
      switch (chars[0] & 0xFF) {
        case 0: {
          seed = 51;
          break;
        }
        case 1: {
          seed = 210;
          break;
        }
        case 2: {
          seed = 91;
          break;
        }
        case 3: {
          seed = 131;
          break;
        }
        case 4: {
          seed = 159;
          break;
        }
        case 5: {
          seed = 199;
          break;
        }
        case 6: {
          seed = 73;
          break;
        }
        case 7: {
          seed = 154;
          break;
        }
        case 8: {
          seed = 4;
          break;
        }
        case 9: {
          seed = 72;
          break;
        }
        case 10: {
          seed = 133;
          break;
        }
        case 11: {
          seed = 27;
          break;
        }
        case 12: {
          seed = 7;
          break;
        }
        case 13: {
          seed = 39;
          break;
        }
        case 14: {
          seed = 177;
          break;
        }
        case 15: {
          seed = 167;
          break;
        }
        case 16: {
          seed = 196;
          break;
        }
        case 17: {
          seed = 193;
          break;
        }
        case 18: {
          seed = 84;
          break;
        }
        case 19: {
          seed = 149;
          break;
        }
        case 20: {
          seed = 231;
          break;
        }
        case 21: {
          seed = 25;
          break;
        }
        case 22: {
          seed = 245;
          break;
        }
        case 23: {
          seed = 5;
          break;
        }
        case 24: {
          seed = 80;
          break;
        }
        case 25: {
          seed = 253;
          break;
        }
        case 26: {
          seed = 182;
          break;
        }
        case 27: {
          seed = 170;
          break;
        }
        case 28: {
          seed = 126;
          break;
        }
        case 29: {
          seed = 247;
          break;
        }
        case 30: {
          seed = 16;
          break;
        }
        case 31: {
          seed = 46;
          break;
        }
        case 32: {
          seed = 95;
          break;
        }
        case 33: {
          seed = 34;
          break;
        }
        case 34: {
          seed = 240;
          break;
        }
        case 35: {
          seed = 75;
          break;
        }
        case 36: {
          seed = 6;
          break;
        }
        case 37: {
          seed = 173;
          break;
        }
        case 38: {
          seed = 243;
          break;
        }
        case 39: {
          seed = 123;
          break;
        }
        case 40: {
          seed = 93;
          break;
        }
        case 41: {
          seed = 44;
          break;
        }
        case 42: {
          seed = 221;
          break;
        }
        case 43: {
          seed = 222;
          break;
        }
        case 44: {
          seed = 71;
          break;
        }
        case 45: {
          seed = 85;
          break;
        }
        case 46: {
          seed = 187;
          break;
        }
        case 47: {
          seed = 8;
          break;
        }
        case 48: {
          seed = 132;
          break;
        }
        case 49: {
          seed = 189;
          break;
        }
        case 50: {
          seed = 125;
          break;
        }
        case 51: {
          seed = 88;
          break;
        }
        case 52: {
          seed = 48;
          break;
        }
        case 53: {
          seed = 246;
          break;
        }
        case 54: {
          seed = 140;
          break;
        }
        case 55: {
          seed = 249;
          break;
        }
        case 56: {
          seed = 145;
          break;
        }
        case 57: {
          seed = 234;
          break;
        }
        case 58: {
          seed = 33;
          break;
        }
        case 59: {
          seed = 194;
          break;
        }
        case 60: {
          seed = 29;
          break;
        }
        case 61: {
          seed = 121;
          break;
        }
        case 62: {
          seed = 165;
          break;
        }
        case 63: {
          seed = 83;
          break;
        }
        case 64: {
          seed = 120;
          break;
        }
        case 65: {
          seed = 176;
          break;
        }
        case 66: {
          seed = 158;
          break;
        }
        case 67: {
          seed = 148;
          break;
        }
        case 68: {
          seed = 0;
          break;
        }
        case 69: {
          seed = 76;
          break;
        }
        case 70: {
          seed = 147;
          break;
        }
        case 71: {
          seed = 244;
          break;
        }
        case 72: {
          seed = 68;
          break;
        }
        case 73: {
          seed = 42;
          break;
        }
        case 74: {
          seed = 175;
          break;
        }
        case 75: {
          seed = 55;
          break;
        }
        case 76: {
          seed = 70;
          break;
        }
        case 77: {
          seed = 164;
          break;
        }
        case 78: {
          seed = 2;
          break;
        }
        case 79: {
          seed = 218;
          break;
        }
        case 80: {
          seed = 45;
          break;
        }
        case 81: {
          seed = 129;
          break;
        }
        case 82: {
          seed = 195;
          break;
        }
        case 83: {
          seed = 223;
          break;
        }
        case 84: {
          seed = 60;
          break;
        }
        case 85: {
          seed = 20;
          break;
        }
        case 86: {
          seed = 216;
          break;
        }
        case 87: {
          seed = 128;
          break;
        }
        case 88: {
          seed = 21;
          break;
        }
        case 89: {
          seed = 250;
          break;
        }
        case 90: {
          seed = 78;
          break;
        }
        case 91: {
          seed = 87;
          break;
        }
        case 92: {
          seed = 179;
          break;
        }
        case 93: {
          seed = 248;
          break;
        }
        case 94: {
          seed = 172;
          break;
        }
        case 95: {
          seed = 101;
          break;
        }
        case 96: {
          seed = 41;
          break;
        }
        case 97: {
          seed = 155;
          break;
        }
        case 98: {
          seed = 239;
          break;
        }
        case 99: {
          seed = 225;
          break;
        }
        case 100: {
          seed = 208;
          break;
        }
        case 101: {
          seed = 117;
          break;
        }
        case 102: {
          seed = 26;
          break;
        }
        case 103: {
          seed = 204;
          break;
        }
        case 104: {
          seed = 227;
          break;
        }
        case 105: {
          seed = 238;
          break;
        }
        case 106: {
          seed = 31;
          break;
        }
        case 107: {
          seed = 169;
          break;
        }
        case 108: {
          seed = 138;
          break;
        }
        case 109: {
          seed = 64;
          break;
        }
        case 110: {
          seed = 107;
          break;
        }
        case 111: {
          seed = 191;
          break;
        }
        case 112: {
          seed = 252;
          break;
        }
        case 113: {
          seed = 163;
          break;
        }
        case 114: {
          seed = 141;
          break;
        }
        case 115: {
          seed = 99;
          break;
        }
        case 116: {
          seed = 142;
          break;
        }
        case 117: {
          seed = 184;
          break;
        }
        case 118: {
          seed = 254;
          break;
        }
        case 119: {
          seed = 119;
          break;
        }
        case 120: {
          seed = 144;
          break;
        }
        case 121: {
          seed = 157;
          break;
        }
        case 122: {
          seed = 174;
          break;
        }
        case 123: {
          seed = 160;
          break;
        }
        case 124: {
          seed = 224;
          break;
        }
        case 125: {
          seed = 82;
          break;
        }
        case 126: {
          seed = 58;
          break;
        }
        case 127: {
          seed = 23;
          break;
        }
        case 128: {
          seed = 10;
          break;
        }
        case 129: {
          seed = 113;
          break;
        }
        case 130: {
          seed = 215;
          break;
        }
        case 131: {
          seed = 11;
          break;
        }
        case 132: {
          seed = 32;
          break;
        }
        case 133: {
          seed = 185;
          break;
        }
        case 134: {
          seed = 251;
          break;
        }
        case 135: {
          seed = 150;
          break;
        }
        case 136: {
          seed = 186;
          break;
        }
        case 137: {
          seed = 61;
          break;
        }
        case 138: {
          seed = 94;
          break;
        }
        case 139: {
          seed = 105;
          break;
        }
        case 140: {
          seed = 183;
          break;
        }
        case 141: {
          seed = 192;
          break;
        }
        case 142: {
          seed = 92;
          break;
        }
        case 143: {
          seed = 62;
          break;
        }
        case 144: {
          seed = 162;
          break;
        }
        case 145: {
          seed = 156;
          break;
        }
        case 146: {
          seed = 219;
          break;
        }
        case 147: {
          seed = 197;
          break;
        }
        case 148: {
          seed = 152;
          break;
        }
        case 149: {
          seed = 63;
          break;
        }
        case 150: {
          seed = 139;
          break;
        }
        case 151: {
          seed = 24;
          break;
        }
        case 152: {
          seed = 114;
          break;
        }
        case 153: {
          seed = 137;
          break;
        }
        case 154: {
          seed = 213;
          break;
        }
        case 155: {
          seed = 201;
          break;
        }
        case 156: {
          seed = 127;
          break;
        }
        case 157: {
          seed = 232;
          break;
        }
        case 158: {
          seed = 200;
          break;
        }
        case 159: {
          seed = 143;
          break;
        }
        case 160: {
          seed = 228;
          break;
        }
        case 161: {
          seed = 209;
          break;
        }
        case 162: {
          seed = 112;
          break;
        }
        case 163: {
          seed = 13;
          break;
        }
        case 164: {
          seed = 100;
          break;
        }
        case 165: {
          seed = 35;
          break;
        }
        case 166: {
          seed = 98;
          break;
        }
        case 167: {
          seed = 181;
          break;
        }
        case 168: {
          seed = 211;
          break;
        }
        case 169: {
          seed = 230;
          break;
        }
        case 170: {
          seed = 124;
          break;
        }
        case 171: {
          seed = 79;
          break;
        }
        case 172: {
          seed = 190;
          break;
        }
        case 173: {
          seed = 59;
          break;
        }
        case 174: {
          seed = 116;
          break;
        }
        case 175: {
          seed = 236;
          break;
        }
        case 176: {
          seed = 30;
          break;
        }
        case 177: {
          seed = 52;
          break;
        }
        case 178: {
          seed = 81;
          break;
        }
        case 179: {
          seed = 233;
          break;
        }
        case 180: {
          seed = 146;
          break;
        }
        case 181: {
          seed = 198;
          break;
        }
        case 182: {
          seed = 212;
          break;
        }
        case 183: {
          seed = 9;
          break;
        }
        case 184: {
          seed = 97;
          break;
        }
        case 185: {
          seed = 86;
          break;
        }
        case 186: {
          seed = 57;
          break;
        }
        case 187: {
          seed = 43;
          break;
        }
        case 188: {
          seed = 237;
          break;
        }
        case 189: {
          seed = 37;
          break;
        }
        case 190: {
          seed = 47;
          break;
        }
        case 191: {
          seed = 67;
          break;
        }
        case 192: {
          seed = 53;
          break;
        }
        case 193: {
          seed = 217;
          break;
        }
        case 194: {
          seed = 171;
          break;
        }
        case 195: {
          seed = 74;
          break;
        }
        case 196: {
          seed = 12;
          break;
        }
        case 197: {
          seed = 49;
          break;
        }
        case 198: {
          seed = 226;
          break;
        }
        case 199: {
          seed = 122;
          break;
        }
        case 200: {
          seed = 65;
          break;
        }
        case 201: {
          seed = 205;
          break;
        }
        case 202: {
          seed = 180;
          break;
        }
        case 203: {
          seed = 102;
          break;
        }
        case 204: {
          seed = 14;
          break;
        }
        case 205: {
          seed = 66;
          break;
        }
        case 206: {
          seed = 17;
          break;
        }
        case 207: {
          seed = 188;
          break;
        }
        case 208: {
          seed = 103;
          break;
        }
        case 209: {
          seed = 1;
          break;
        }
        case 210: {
          seed = 108;
          break;
        }
        case 211: {
          seed = 54;
          break;
        }
        case 212: {
          seed = 130;
          break;
        }
        case 213: {
          seed = 56;
          break;
        }
        case 214: {
          seed = 206;
          break;
        }
        case 215: {
          seed = 110;
          break;
        }
        case 216: {
          seed = 202;
          break;
        }
        case 217: {
          seed = 168;
          break;
        }
        case 218: {
          seed = 69;
          break;
        }
        case 219: {
          seed = 19;
          break;
        }
        case 220: {
          seed = 161;
          break;
        }
        case 221: {
          seed = 96;
          break;
        }
        case 222: {
          seed = 50;
          break;
        }
        case 223: {
          seed = 89;
          break;
        }
        case 224: {
          seed = 235;
          break;
        }
        case 225: {
          seed = 229;
          break;
        }
        case 226: {
          seed = 135;
          break;
        }
        case 227: {
          seed = 214;
          break;
        }
        case 228: {
          seed = 77;
          break;
        }
        case 229: {
          seed = 106;
          break;
        }
        case 230: {
          seed = 153;
          break;
        }
        case 231: {
          seed = 136;
          break;
        }
        case 232: {
          seed = 207;
          break;
        }
        case 233: {
          seed = 15;
          break;
        }
        case 234: {
          seed = 118;
          break;
        }
        case 235: {
          seed = 90;
          break;
        }
        case 236: {
          seed = 18;
          break;
        }
        case 237: {
          seed = 40;
          break;
        }
        case 238: {
          seed = 36;
          break;
        }
        case 239: {
          seed = 38;
          break;
        }
        case 240: {
          seed = 115;
          break;
        }
        case 241: {
          seed = 22;
          break;
        }
        case 242: {
          seed = 241;
          break;
        }
        case 243: {
          seed = 178;
          break;
        }
        case 244: {
          seed = 220;
          break;
        }
        case 245: {
          seed = 104;
          break;
        }
        case 246: {
          seed = 134;
          break;
        }
        case 247: {
          seed = 255;
          break;
        }
        case 248: {
          seed = 111;
          break;
        }
        case 249: {
          seed = 242;
          break;
        }
        case 250: {
          seed = 203;
          break;
        }
        case 251: {
          seed = 151;
          break;
        }
        case 252: {
          seed = 166;
          break;
        }
        case 253: {
          seed = 28;
          break;
        }
        case 254: {
          seed = 109;
          break;
        }
        default: {
          seed = 3;
        }
      }
      int base = seed;
      int low = (mask ^ key) & 0xFF;
      int evenKey = low - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int high = ((mask ^ key) & 0xFFFF) >>> 8;
      int oddKey = high - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      int position = 0;
      while (position < chars.length) {
        if (position % 2 == 0) {
          int at = position;
          chars[at] = (char) ((int) chars[at] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xFF;
        } else {
          int at = position;
          chars[at] = (char) ((int) chars[at] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xFF;
        }
        ++position;
      }
      SessionState.decodedStrings[slot] = new String(chars).intern();
    }
    return SessionState.decodedStrings[slot];
  }

  static {
    String[] decoded = new String[15];
    int count = 0;
    String data = "";
    int dataLength = data.length();
    char segmentLength = '\u0003';
    int offset = -1;
    int key = 44;
    boolean secondPart = false;
    // each segment is prefixed by its length and xor-masked with the current key
    while (true) {
      String segment = data.substring(++offset, offset + segmentLength);
      char[] chars = segment.toCharArray();
      int position = 0;
      do {
        int shift;
        switch (position % 7) {
          case 0: {
            shift = 47;
            break;
          }
          case 1: {
            shift = 86;
            break;
          }
          case 2: {
            shift = 49;
            break;
          }
          case 3: {
            shift = 38;
            break;
          }
          case 4: {
            shift = 56;
            break;
          }
          case 5: {
            shift = 115;
            break;
          }
          default: {
            shift = 78;
          }
        }
        chars[position] = (char) (chars[position] ^ (key ^ shift));
        position++;
      } while (position < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += segmentLength) < dataLength) {
        segmentLength = data.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLength = data.length();
      segmentLength = '\n';
      offset = -1;
      key = 95;
      secondPart = true;
    }
    encodedStrings = decoded;
    decodedStrings = new String[15];
  }
}
