package com.intellij.ide.a.i;

import com.intellij.ide.a.O;
import com.intellij.ide.a.d;
import com.intellij.ide.stats.events.G;
import com.intellij.ide.a.r;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.v.v.v;
import com.jetbrains.codeWithMe.model.f;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

public final class s {
  @NotNull
  public static final O v;
  // Encoded string table and the cache of its decoded entries
  private static final String[] a;
  private static final String[] b;

  static {
    try {
      final long $seed = 25122832937287L;
      final long $key = $seed ^ 0x7985e26cf25cL;
      final String[] decoded = new String[26];
      int count = 0;
      String blob = "";
      int blobLength = ""
        .length();
      char segmentLength = '\u0004';
      int position = -1;
      int mask = 84;
      boolean secondBlob = false;
      // Two blobs of length-prefixed segments, each segment XOR-encoded
      while (true) {
        position++;
        final char[] chars = blob.substring(position, position + segmentLength).toCharArray();
        int index = 0;
        do {
          final int salt;
          switch (index % 7) {
            case 0:
              salt = 43;
              break;
            case 1:
              salt = 18;
              break;
            case 2:
              salt = 114;
              break;
            case 3:
              salt = 73;
              break;
            case 4:
              salt = 125;
              break;
            case 5:
              salt = 15;
              break;
            default:
              salt = 127;
              break;
          }
          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        }
        while (index < chars.length);
        decoded[count++] = new String(chars).intern();
        if ((position += segmentLength) < blobLength) {
          segmentLength = blob.charAt(position);
          continue;
        }
        if (secondBlob) {
          break;
        }
        blob = "";
        blobLength = ""
          .length();
        segmentLength = '\u0018';
        position = -1;
        mask = 10;
        secondBlob = true;
      }
      a = decoded;
      b = new String[26];
      final Object[] args = f.a(a(1569170040 + (char) -15406, -1569170040 + -(char) -28550, (int) $seed),
                                a(1569170040 + (char) -15411, -1569170040 - 25382, (int) $seed), $key);
      final Method method = f.d(8331261418083773989L, $seed);
      O session;
      try {
        session = (O) method.invoke(null, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      v = session;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static void v(char seedHigh, vr context, int seedMiddle, char seedLow) {
    try {
      final long $seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
      final long $key = $seed ^ 0x5ed8b2f05aedL;
      final long $key$1 = $seed ^ 0x1b2c5e1d2633L;
      final long $key$2 = $seed ^ 0x72e233192805L;
      final Object[] startArgs = f.a($key);
      final Method start = f.d(1320596192368715971L, $seed);
      try {
        start.invoke(null, startArgs);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      try {
        final String expected = a(-1205581860 - -(char) -17170, -1205581860 - -(char) -14536, (int) $seed);
        final Object[] codeArgs = f.a(a(-1205581860 - -(char) -17169, -1205581860 - -(char) -10131, (int) $seed));
        final Method code = f.d(1282222074560888382L, $seed);
        String actual;
        try {
          actual = (String) code.invoke(null, codeArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        final Object sessions = expected.equalsIgnoreCase(actual) ? new v2() : new e();
        final Object[] initArgs = f.a(context, $key$1);
        final Method init = f.d(1231371849996912635L, $seed);
        try {
          init.invoke(sessions, initArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      finally {
        final Object[] currentArgs = f.a($key);
        final Method current = f.d(1320596192368715971L, $seed);
        Object state;
        try {
          state = current.invoke(null, currentArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        final Object[] finishArgs = f.a($key$2);
        final Method finish = f.d(1309219912595393735L, $seed);
        try {
          finish.invoke(state, finishArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static boolean v(long $seed) {
    final r[] flags = u.v();
    final Window[] windows = Window.getWindows();
    int i = 0;
    while (i < windows.length) {
      final Window window = windows[i];
      if ($seed > 0L && flags != null) {
        if (window instanceof Frame && window.isVisible()) {
          return true;
        }
        i++;
      }
      if (flags == null) {
        break;
      }
    }
    return false;
  }

  public static boolean u(long $seed) {
    final r[] flags = u.v();
    final CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
    if ($seed >= 0L && flags != null && isInitialStart == null) {
      return false;
    }
    final boolean completed = isInitialStart.isCompleted();
    if (flags == null) {
      return completed;
    }
    return !completed;
  }

  public static boolean v(@NotNull long $seed, @NotNull O session) {
    try {
      final r[] flags = u.v();
      Object current = flags;
      if ($seed > 0L) {
        if (flags != null && session == null) {
          final Object[] reportArgs = f.a(0);
          final Method report = f.d(-1142562551286680143L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
        }
        current = f.c(-1141563914163407222L, $seed).get(null);
      }
      return session == (O) current;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static boolean a(@NotNull O session, @NotNull long $seed, @NotNull vr context) {
    try {
      final long $key = $seed ^ 0x1b58eaa8402bL;
      final r[] flags = u.v();
      if (session == null) {
        final Object[] reportArgs = f.a(1);
        final Method report = f.d(-7451609176992719613L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      if ($seed > 0L && context == null) {
        final Object[] reportArgs = f.a(2);
        final Method report = f.d(-7451609176992719613L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      final String expected = a(-884722500 - -22668, -884722500 - -(char) -21889, (int) $seed);
      Object[] args = f.a(a(-884722500 - -22669, -884722500 - -21613, (int) $seed));
      Method method = f.d(-7472810473214429250L, $seed);
      String actual;
      try {
        actual = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      boolean allowed = expected.equalsIgnoreCase(actual);
      if (flags == null) {
        return allowed;
      }
      if (allowed) {
        return true;
      }
      args = f.a($key, session, context);
      method = f.d(-7218890626931020260L, $seed);
      try {
        allowed = (Boolean) method.invoke(null, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      return allowed;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static boolean u(@NotNull long $seed, @NotNull O session, @NotNull vr context) {
    try {
      final long $key = $seed ^ 0x7ea5c830d20fL;
      final long $key$1 = $seed ^ 0x371c44e2418aL;
      final r[] flags = u.v();
      if (session == null) {
        final Object[] reportArgs = f.a(3);
        final Method report = f.d(-2828951368614109912L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      if ($seed > 0L && context == null) {
        final Object[] reportArgs = f.a(4);
        final Method report = f.d(-2828951368614109912L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      Object[] args = f.a($key);
      Method method = f.d(-2657794881672052967L, $seed);
      O current;
      try {
        current = (O) method.invoke(context, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      boolean equal = session.equals(current);
      if ($seed > 0L && flags != null) {
        if (equal) {
          return false;
        }
        args = f.a(session, $key$1);
        method = f.d(-2832384508130572415L, $seed);
        try {
          equal = (Boolean) method.invoke(context, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      if (flags == null) {
        return equal;
      }
      return !equal;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static boolean v(@NotNull O session, @NotNull vr context, long $seed) {
    try {
      final long $key = $seed ^ 0xe49562e5923L;
      final int $k0 = (int) ($key >>> 48);
      final int $k1 = (int) ($key << 16 >>> 32);
      final int $k2 = (int) ($key << 48 >>> 48);
      final long $key$1 = $seed ^ 0x70cda544ff1fL;
      final r[] flags = u.v();
      if (session == null) {
        final Object[] reportArgs = f.a(5);
        final Method report = f.d(7840160815348263256L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      Object[] args = flags;
      if ($seed >= 0L) {
        if (flags != null && context == null) {
          final Object[] reportArgs = f.a(6);
          final Method report = f.d(7840160815348263256L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
        }
        args = f.a((char) $k0, $k1, session, (char) $k2);
      }
      Method method = f.d(8039316395819811791L, $seed);
      d component;
      try {
        component = (d) method.invoke(context, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      args = flags;
      if ($seed >= 0L) {
        if (flags != null && component == null) {
          return false;
        }
        args = f.a($key$1);
      }
      method = f.d(8057693884510389204L, $seed);
      boolean ready;
      try {
        ready = (Boolean) method.invoke(component, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      return ready;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  @NotNull
  static G v(@NotNull vr context, long $seed) {
    try {
      final long $key = $seed ^ 0x567e7bce274eL;
      final long $key$1 = $seed ^ 0x759de3f31812L;
      final int $k0 = (int) ($key$1 >>> 48);
      final int $k1 = (int) ($key$1 << 16 >>> 32);
      final int $k2 = (int) ($key$1 << 48 >>> 48);
      final long $key$2 = $seed ^ 0x103d356851d8L;
      final int $k3 = (int) ($key$2 >>> 48);
      final int $k4 = (int) ($key$2 << 16 >>> 32);
      final int $k5 = (int) ($key$2 << 48 >>> 48);
      final long $key$3 = $seed ^ 0x2633a3b49f61L;
      final int $k6 = (int) ($key$3 >>> 48);
      final int $k7 = (int) ($key$3 << 16 >>> 32);
      final int $k8 = (int) ($key$3 << 48 >>> 48);
      final long $key$4 = $seed ^ 0x3497862e332dL;
      final long $key$5 = $seed ^ 0x58f81a3adaccL;
      final long $key$6 = $seed ^ 0x7e78335b7ab6L;
      final long $key$7 = $seed ^ 0x65eb7258fa01L;
      final int $k9 = (int) ($key$7 >>> 48);
      final int $k10 = (int) ($key$7 << 16 >>> 32);
      final int $k11 = (int) ($key$7 << 48 >>> 48);
      final long $key$8 = $seed ^ 0x7e47242b9246L;
      final int $k12 = (int) ($key$8 >>> 48);
      final int $k13 = (int) ($key$8 << 16 >>> 32);
      final int $k14 = (int) ($key$8 << 48 >>> 48);
      final r[] flags = u.v();
      if (flags != null && context == null) {
        final Object[] reportArgs = f.a(7);
        final Method report = f.d(3313703111315974249L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      Object[] args = f.a($key);
      Method method = f.d(3340744553621293656L, $seed);
      O session;
      try {
        session = (O) method.invoke(context, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      Object componentValue = session;
      if ($seed >= 0L) {
        if (session == null) {
          final G result = (G) f.c(3313872813126889914L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(8);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
        args = f.a((char) $k0, $k1, session, (char) $k2);
        method = f.d(3359712252739257086L, $seed);
        try {
          componentValue = method.invoke(context, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      final d component = (d) componentValue;
      args = flags;
      if ($seed >= 0L && flags != null) {
        if (component == null) {
          final G result = (G) f.c(3313872813126889914L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(9);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
        final Object[] matchArgs = f.a((char) $k3, $k4, (char) $k5);
        final Method match = f.d(3385075493948723595L, $seed);
        boolean matches;
        try {
          matches = (Boolean) match.invoke(component, matchArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        if (matches) {
          final G result = (G) f.c(3314033500039039876L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(10);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
      }
      if ($seed >= 0L) {
        args = f.a((char) $k6, $k7, (char) $k8);
      }
      method = f.d(3360166768885601444L, $seed);
      v provider;
      try {
        provider = (v) method.invoke(component, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      args = flags;
      if ($seed > 0L) {
        if (flags != null && provider == null) {
          final G result = (G) f.c(3313872813126889914L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(11);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
        args = f.a($key$4);
      }
      method = f.d(3271036415426618811L, $seed);
      boolean check;
      try {
        check = (Boolean) method.invoke(provider, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      if ($seed >= 0L && flags != null) {
        if (check) {
          final G result = (G) f.c(3314007027255340105L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(12);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
        args = f.a($key$5);
        method = f.d(3270926054929729438L, $seed);
        try {
          check = (Boolean) method.invoke(provider, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      if ($seed > 0L && flags != null) {
        if (check) {
          final G result = (G) f.c(3310971808282835529L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(13);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
        args = f.a($key$6);
        method = f.d(3271131879187455123L, $seed);
        try {
          check = (Boolean) method.invoke(provider, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      if ($seed > 0L && flags != null) {
        if (check) {
          final G result = (G) f.c(3310774004370547294L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(14);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
        args = f.a((char) $k9, $k10, (char) $k11);
        method = f.d(3271675366588559743L, $seed);
        try {
          check = (Boolean) method.invoke(provider, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      if (flags != null) {
        if (check) {
          final G result = (G) f.c(3310882113160839253L, $seed).get(null);
          if (result != null) {
            return result;
          }
          final Object[] reportArgs = f.a(15);
          final Method report = f.d(3313703111315974249L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return result;
        }
        args = f.a((char) $k12, $k13, (char) $k14);
        method = f.d(3271232644649620556L, $seed);
        try {
          check = (Boolean) method.invoke(provider, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      if (check) {
        final G result = (G) f.c(3311076171991955149L, $seed).get(null);
        if (result != null) {
          return result;
        }
        final Object[] reportArgs = f.a(16);
        final Method report = f.d(3313703111315974249L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        return result;
      }
      final G result = (G) f.c(3310815344171983069L, $seed).get(null);
      if ($seed >= 0L && result == null) {
        final Object[] reportArgs = f.a(17);
        final Method report = f.d(3313703111315974249L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static boolean a(char seedHigh, int seedMiddle, char seedLow) {
    try {
      final long $seed = (long) seedHigh << 48 | (long) seedMiddle << 32 >>> 16 | (long) seedLow << 48 >>> 48;
      final long $key = $seed ^ 0x4d3bdd060840L;
      final int $k0 = (int) ($key >>> 48);
      final int $k1 = (int) ($key << 16 >>> 32);
      final int $k2 = (int) ($key << 48 >>> 48);
      final r[] flags = u.v();
      final Application application = ApplicationManager.getApplication();
      Object[] args = f.d();
      Method method = f.d(-3513651581703219379L, $seed);
      boolean flag;
      try {
        flag = (Boolean) method.invoke(application, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      if (flags == null) {
        return flag;
      }
      if (!flag) {
        return true;
      }
      args = f.a((char) $k0, $k1, (char) $k2);
      method = f.d(-3745164504319268024L, $seed);
      int count;
      try {
        count = (Integer) method.invoke(null, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      return count != 0;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static boolean a(@NotNull O session, long $seed) {
    try {
      final long $key = $seed ^ 0x4bca1a308ccfL;
      final long $key$1 = $seed ^ 0x17bedec3ac7eL;
      if (session == null) {
        final Object[] reportArgs = f.a(18);
        final Method report = f.d(-3798544803443863843L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      Object[] args = f.a($key);
      Method method = f.d(-3969137891009864600L, $seed);
      Object participant;
      try {
        participant = method.invoke(null, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      args = f.a($key$1, participant, session);
      method = f.d(-3813515829870867075L, $seed);
      try {
        return (Boolean) method.invoke(null, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  public static boolean v(@Nullable long $seed, @Nullable r table, @NotNull O token) {
    try {
      final long $key = $seed ^ 0x851ac863eaaL;
      final long $key$1 = $seed ^ 0x3a5d4dd02b54L;
      final int $k0 = (int) ($key$1 >>> 48);
      final int $k1 = (int) ($key$1 << 16 >>> 32);
      final int $k2 = (int) ($key$1 << 48 >>> 48);
      final r[] flags = u.v();
      if (flags != null && token == null) {
        final Object[] reportArgs = f.a(19);
        final Method report = f.d(7437356266714899107L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      Object[] args = f.a($key);
      Method method = f.d(7438251895210728057L, $seed);
      boolean valid;
      try {
        valid = (Boolean) method.invoke(token, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      if (flags == null) {
        return valid;
      }
      if (!valid) {
        return false;
      }
      args = flags;
      if ($seed >= 0L) {
        if (table == null) {
          return false;
        }
        args = f.a((char) $k0, $k1, (char) $k2);
      }
      method = f.d(7235804102918576962L, $seed);
      boolean used;
      try {
        used = (Boolean) method.invoke(table, args);
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
      return !used;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  @Nls
  @NotNull
  static String v(@NotNull long $seed, @NotNull vr context) {
    try {
      final long $key = $seed ^ 0x1e4319bad27dL;
      final long $key$1 = $seed ^ 0x364a4d30f006L;
      final r[] flags = u.v();
      Object value = context;
      if (flags != null) {
        if (context == null) {
          final Object[] reportArgs = f.a(20);
          final Method report = f.d(-2823779707484594854L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
        }
        Object[] args = f.a($key);
        Method method = f.d(-2634608780676956309L, $seed);
        Object sessions;
        try {
          sessions = method.invoke(context, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        args = f.a(sessions);
        method = f.d(-2629206877698769290L, $seed);
        Object stream;
        try {
          stream = method.invoke(null, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        args = f.a((Function<O, String>) session -> {
          try {
            final long lambdaSeed = 114683843799572L;
            final Object[] lambdaArgs = f.a(session);
            final Method lambdaMethod = f.d(7745780687207470847L, lambdaSeed);
            try {
              return (String) lambdaMethod.invoke(context, lambdaArgs);
            }
            catch (InvocationTargetException $ite) {
              throw $ite.getTargetException();
            }
          }
          catch (Throwable $e) {
            throw sneakyThrow($e);
          }
        });
        method = f.d(-2629129205642879489L, $seed);
        Object mapped;
        try {
          mapped = method.invoke(stream, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        args = f.a((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
          .getVersionName());
        method = f.d(-2824294770559302955L, $seed);
        try {
          value = method.invoke(mapped, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      String clientName = (String) value;
      // Holds the emptiness flag, then the name length, then the message id
      int emptyOrLength = StringUtil.isEmptyOrSpaces(clientName) ? 1 : 0;
      if (flags != null) {
        if (emptyOrLength != 0) {
          String fallback = a(-261746790 - -(char) -17027, -261746790 - -(char) -20284, (int) $seed);
          if ($seed < 0L) {
            return fallback;
          }
          final Object[] args = f.a(fallback, $key$1, new Object[0]);
          final Method method = f.d(-2631607166369036883L, $seed);
          try {
            fallback = (String) method.invoke(null, args);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          if (fallback != null) {
            return fallback;
          }
          final Object[] reportArgs = f.a(21);
          final Method report = f.d(-2823779707484594854L, $seed);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException $ite) {
            throw $ite.getTargetException();
          }
          return fallback;
        }
        if ($seed < 0L) {
          return clientName;
        }
        emptyOrLength = clientName.length();
      }
      int limit = 25;
      if ($seed >= 0L) {
        if (emptyOrLength > limit) {
          clientName = clientName.substring(0, 24)
                       + a(-261746790 - -(char) -17028, -261746790 - -(char) -29333, (int) $seed);
        }
        emptyOrLength = -261746790 - -(char) -17029;
        limit = 261746790 - (char) -28253;
      }
      String clientText = a(emptyOrLength, limit, (int) $seed);
      if ($seed < 0L) {
        return clientText;
      }
      int code = 1;
      if (flags != null) {
        final Object[] args = f.a(clientText, $key$1, new Object[]{clientName});
        final Method method = f.d(-2631607166369036883L, $seed);
        try {
          clientText = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
        if (clientText != null) {
          return clientText;
        }
        code = 22;
      }
      final Object[] reportArgs = f.a(code);
      final Method report = f.d(-2823779707484594854L, $seed);
      try {
        report.invoke(null, reportArgs);
        return clientText;
      }
      catch (InvocationTargetException $ite) {
        throw $ite.getTargetException();
      }
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  @NotNull
  public static @Unmodifiable List<IdeaPluginDescriptor> v_3(long $seed) {
    try {
      final List<IdeaPluginDescriptor> plugins = ContainerUtil.filter(
        PluginManager.getPlugins(),
        plugin -> {
          final r[] flags = u.v();
          if (flags != null && plugin.isEnabled()) {
            return false;
          }
          return plugin.getProductCode() != null;
        });
      if ($seed > 0L && plugins == null) {
        final Object[] reportArgs = f.a(23);
        final Method report = f.d(-1148792679284427365L, $seed);
        try {
          report.invoke(null, reportArgs);
        }
        catch (InvocationTargetException $ite) {
          throw $ite.getTargetException();
        }
      }
      return plugins;
    }
    catch (Throwable $e) {
      throw sneakyThrow($e);
    }
  }

  // Builds the message for the given check code and throws it
  private static void v(int cause) {
    final long $seed = 84350729431460L;
    final r[] flags = u.v();
    final String format;
    switch (cause) {
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        format = a(1866698940 + 11752, 1866698940 + 9894, (int) $seed);
        break;
      default:
        format = a(1866698940 + 11755, -1866698940 - 9297, (int) $seed);
        break;
    }
    int size = cause;
    if (flags != null) {
      switch (cause) {
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    final Object[] args = new Object[size];
    if (flags != null) {
      switch (cause) {
        case 2:
        case 4:
        case 6:
        case 7:
        case 20:
          args[0] = a(1866698940 + 11750, -1866698940 - 20184, (int) $seed);
          break;
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          args[0] = a(1866698940 + 11751, -1866698940 - -687, (int) $seed);
          break;
        case 18:
        case 19:
          args[0] = a(1866698940 + 11748, 1866698940 + 14121, (int) $seed);
          break;
        default:
          args[0] = a(1866698940 + 11753, 1866698940 + 8423, (int) $seed);
          break;
      }
    }
    // Without flags each case falls through into the following ones
    switch (cause) {
      default:
        args[1] = a(1866698940 + 11749, 1866698940 - 1218, (int) $seed);
        if (flags != null) {
          break;
        }
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
        args[1] = a(1866698940 + 11778, -1866698940 - 9402, (int) $seed);
        if (flags != null) {
          break;
        }
      case 21:
      case 22:
        args[1] = a(1866698940 + 11779, -1866698940 - 28188, (int) $seed);
        if (flags != null) {
          break;
        }
      case 23:
        args[1] = a(1866698940 + 11776, -1866698940 - 18130, (int) $seed);
    }
    switch (cause) {
      default:
        args[2] = a(1866698940 + 11777, 1866698940 + 2991, (int) $seed);
        if (flags != null) {
          break;
        }
      case 1:
      case 2:
        args[2] = a(1866698940 + 11774, 1866698940 + 16129, (int) $seed);
        if (flags != null) {
          break;
        }
      case 3:
      case 4:
        args[2] = a(1866698940 + 11775, -1866698940 - 22506, (int) $seed);
        if (flags != null) {
          break;
        }
      case 5:
      case 6:
        args[2] = a(1866698940 + 11772, -1866698940 - 3819, (int) $seed);
        if (flags != null) {
          break;
        }
      case 7:
        args[2] = a(1866698940 + 11773, 1866698940 - 1002, (int) $seed);
        if (flags != null) {
          break;
        }
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        if (flags != null) {
          break;
        }
      case 18:
      case 19:
        args[2] = a(1866698940 + 11770, -1866698940 - 2608, (int) $seed);
        if (flags != null) {
          break;
        }
      case 20:
        args[2] = a(1866698940 + 11771, -1866698940 - 27416, (int) $seed);
    }
    final String message = String.format(format, args);
    final RuntimeException exception;
    switch (cause) {
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // Decodes and caches one entry of the string table
  private static String a(int id, int key, int seed) {
    final int index = (id ^ seed ^ 0x170a) & 0xffff;
    if (b[index] == null) {
      final char[] chars = a[index].toCharArray();
      final int offset;
      switch (chars[0] & 0xff) {
        case 0: offset = 115; break;
        case 1: offset = 83; break;
        case 2: offset = 227; break;
        case 3: offset = 147; break;
        case 4: offset = 33; break;
        case 5: offset = 41; break;
        case 6: offset = 144; break;
        case 7: offset = 183; break;
        case 8: offset = 125; break;
        case 9: offset = 55; break;
        case 10: offset = 222; break;
        case 11: offset = 214; break;
        case 12: offset = 59; break;
        case 13: offset = 71; break;
        case 14: offset = 239; break;
        case 15: offset = 17; break;
        case 16: offset = 204; break;
        case 17: offset = 207; break;
        case 18: offset = 121; break;
        case 19: offset = 231; break;
        case 20: offset = 43; break;
        case 21: offset = 226; break;
        case 22: offset = 181; break;
        case 23: offset = 157; break;
        case 24: offset = 28; break;
        case 25: offset = 192; break;
        case 26: offset = 195; break;
        case 27: offset = 19; break;
        case 28: offset = 197; break;
        case 29: offset = 154; break;
        case 30: offset = 51; break;
        case 31: offset = 138; break;
        case 32: offset = 2; break;
        case 33: offset = 13; break;
        case 34: offset = 233; break;
        case 35: offset = 187; break;
        case 36: offset = 242; break;
        case 37: offset = 74; break;
        case 38: offset = 200; break;
        case 39: offset = 150; break;
        case 40: offset = 219; break;
        case 41: offset = 132; break;
        case 42: offset = 168; break;
        case 43: offset = 42; break;
        case 44: offset = 178; break;
        case 45: offset = 184; break;
        case 46: offset = 27; break;
        case 47: offset = 46; break;
        case 48: offset = 6; break;
        case 49: offset = 255; break;
        case 50: offset = 72; break;
        case 51: offset = 130; break;
        case 52: offset = 128; break;
        case 53: offset = 191; break;
        case 54: offset = 151; break;
        case 55: offset = 146; break;
        case 56: offset = 107; break;
        case 57: offset = 39; break;
        case 58: offset = 8; break;
        case 59: offset = 49; break;
        case 60: offset = 193; break;
        case 61: offset = 111; break;
        case 62: offset = 244; break;
        case 63: offset = 106; break;
        case 64: offset = 182; break;
        case 65: offset = 230; break;
        case 66: offset = 99; break;
        case 67: offset = 14; break;
        case 68: offset = 159; break;
        case 69: offset = 205; break;
        case 70: offset = 16; break;
        case 71: offset = 76; break;
        case 72: offset = 7; break;
        case 73: offset = 117; break;
        case 74: offset = 77; break;
        case 75: offset = 180; break;
        case 76: offset = 58; break;
        case 77: offset = 238; break;
        case 78: offset = 81; break;
        case 79: offset = 124; break;
        case 80: offset = 221; break;
        case 81: offset = 153; break;
        case 82: offset = 249; break;
        case 83: offset = 40; break;
        case 84: offset = 64; break;
        case 85: offset = 24; break;
        case 86: offset = 156; break;
        case 87: offset = 190; break;
        case 88: offset = 229; break;
        case 89: offset = 73; break;
        case 90: offset = 70; break;
        case 91: offset = 145; break;
        case 92: offset = 135; break;
        case 93: offset = 250; break;
        case 94: offset = 122; break;
        case 95: offset = 26; break;
        case 96: offset = 164; break;
        case 97: offset = 148; break;
        case 98: offset = 248; break;
        case 99: offset = 234; break;
        case 100: offset = 25; break;
        case 101: offset = 60; break;
        case 102: offset = 245; break;
        case 103: offset = 113; break;
        case 104: offset = 22; break;
        case 105: offset = 105; break;
        case 106: offset = 210; break;
        case 107: offset = 9; break;
        case 108: offset = 174; break;
        case 109: offset = 235; break;
        case 110: offset = 31; break;
        case 111: offset = 134; break;
        case 112: offset = 177; break;
        case 113: offset = 252; break;
        case 114: offset = 54; break;
        case 115: offset = 35; break;
        case 116: offset = 225; break;
        case 117: offset = 236; break;
        case 118: offset = 52; break;
        case 119: offset = 30; break;
        case 120: offset = 237; break;
        case 121: offset = 44; break;
        case 122: offset = 48; break;
        case 123: offset = 63; break;
        case 124: offset = 79; break;
        case 125: offset = 15; break;
        case 126: offset = 218; break;
        case 127: offset = 165; break;
        case 128: offset = 198; break;
        case 129: offset = 29; break;
        case 130: offset = 90; break;
        case 131: offset = 50; break;
        case 132: offset = 137; break;
        case 133: offset = 166; break;
        case 134: offset = 98; break;
        case 135: offset = 100; break;
        case 136: offset = 206; break;
        case 137: offset = 18; break;
        case 138: offset = 140; break;
        case 139: offset = 247; break;
        case 140: offset = 12; break;
        case 141: offset = 94; break;
        case 142: offset = 196; break;
        case 143: offset = 240; break;
        case 144: offset = 96; break;
        case 145: offset = 37; break;
        case 146: offset = 251; break;
        case 147: offset = 36; break;
        case 148: offset = 131; break;
        case 149: offset = 167; break;
        case 150: offset = 21; break;
        case 151: offset = 208; break;
        case 152: offset = 152; break;
        case 153: offset = 84; break;
        case 154: offset = 170; break;
        case 155: offset = 38; break;
        case 156: offset = 95; break;
        case 157: offset = 253; break;
        case 158: offset = 93; break;
        case 159: offset = 254; break;
        case 160: offset = 101; break;
        case 161: offset = 215; break;
        case 162: offset = 141; break;
        case 163: offset = 173; break;
        case 164: offset = 97; break;
        case 165: offset = 85; break;
        case 166: offset = 199; break;
        case 167: offset = 1; break;
        case 168: offset = 3; break;
        case 169: offset = 32; break;
        case 170: offset = 224; break;
        case 171: offset = 62; break;
        case 172: offset = 163; break;
        case 173: offset = 11; break;
        case 174: offset = 212; break;
        case 175: offset = 162; break;
        case 176: offset = 155; break;
        case 177: offset = 114; break;
        case 178: offset = 194; break;
        case 179: offset = 80; break;
        case 180: offset = 69; break;
        case 181: offset = 228; break;
        case 182: offset = 112; break;
        case 183: offset = 127; break;
        case 184: offset = 110; break;
        case 185: offset = 23; break;
        case 186: offset = 75; break;
        case 187: offset = 217; break;
        case 188: offset = 169; break;
        case 189: offset = 220; break;
        case 190: offset = 20; break;
        case 191: offset = 88; break;
        case 192: offset = 202; break;
        case 193: offset = 201; break;
        case 194: offset = 216; break;
        case 195: offset = 189; break;
        case 196: offset = 4; break;
        case 197: offset = 211; break;
        case 198: offset = 34; break;
        case 199: offset = 119; break;
        case 200: offset = 188; break;
        case 201: offset = 61; break;
        case 202: offset = 123; break;
        case 203: offset = 232; break;
        case 204: offset = 149; break;
        case 205: offset = 92; break;
        case 206: offset = 56; break;
        case 207: offset = 120; break;
        case 208: offset = 5; break;
        case 209: offset = 89; break;
        case 210: offset = 213; break;
        case 211: offset = 179; break;
        case 212: offset = 133; break;
        case 213: offset = 66; break;
        case 214: offset = 171; break;
        case 215: offset = 160; break;
        case 216: offset = 104; break;
        case 217: offset = 47; break;
        case 218: offset = 126; break;
        case 219: offset = 78; break;
        case 220: offset = 82; break;
        case 221: offset = 246; break;
        case 222: offset = 158; break;
        case 223: offset = 136; break;
        case 224: offset = 87; break;
        case 225: offset = 10; break;
        case 226: offset = 175; break;
        case 227: offset = 243; break;
        case 228: offset = 161; break;
        case 229: offset = 57; break;
        case 230: offset = 118; break;
        case 231: offset = 185; break;
        case 232: offset = 53; break;
        case 233: offset = 65; break;
        case 234: offset = 176; break;
        case 235: offset = 91; break;
        case 236: offset = 209; break;
        case 237: offset = 223; break;
        case 238: offset = 45; break;
        case 239: offset = 0; break;
        case 240: offset = 203; break;
        case 241: offset = 129; break;
        case 242: offset = 86; break;
        case 243: offset = 68; break;
        case 244: offset = 109; break;
        case 245: offset = 241; break;
        case 246: offset = 139; break;
        case 247: offset = 67; break;
        case 248: offset = 116; break;
        case 249: offset = 172; break;
        case 250: offset = 108; break;
        case 251: offset = 143; break;
        case 252: offset = 186; break;
        case 253: offset = 102; break;
        case 254: offset = 142; break;
        default: offset = 103; break;
      }
      final int mixed = key ^ seed;
      int even = (mixed & 0xff) - offset;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - offset;
      if (odd < 0) {
        odd += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
        }
      }
      b[index] = new String(chars).intern();
    }
    return b[index];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
    throw (T) e;
  }
}
