package com.a.a.a.jsonbind;

import com.app.plugin.core.Job;
import com.app.plugin.core.LicenseEvent;
import com.app.plugin.core.LicenseInfo;
import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.LicenseMode;
import com.app.common.model.Descriptor;
import com.intellij.openapi.util.NlsContexts;
import com.vendor.plugin.core.Channel;
import com.intellij.util.concurrency.AppExecutorUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

import org.jetbrains.annotations.NotNull;

final class NodeCache extends AbstractCache implements AppHost {
  final BaseTask owner;
  private final Channel root;
  @NotNull
  private final
  LicenseMode policy;
  private final LicenseEvent options;
  private final Map<Channel, CacheEntry> entries;

  NodeCache(BaseTask var1, Channel var2, @NotNull LicenseMode var3, LicenseEvent var4, @NlsContexts.DetailedDescription String var5) {
    super(var1, var5);
    long var16 = 53659419009932L;
    int[] var6 = BaseTask.flowGuard();
    this.entries = new HashMap();
    this.owner = var1;
    this.root = var2;
    this.policy = var3;
    this.options = var4;
    Iterator var9 = (Iterator) invoke(var1.entryList, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-2038969042987504156L, var16));

    do {
      if (!(Boolean) invoke(var9, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-2035875376620933613L, var16))) {
        return;
      }

      CacheEntry var8 = (CacheEntry) invoke(var9, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-2035805374663161657L, var16));
      invoke(this.entries, ReflectionHelper.args(var8.getChannel(), var8), ReflectionHelper.lookup(-2037235325888856482L, var16));
    } while (var6 != null);

  }

  @Override
  public Channel getRoot() {
    int[] var3 = BaseTask.flowGuard();
    Channel var2 = this.root;
    int[] var1 = var3;

    try {
      if (var1 == null) {
        return var2;
      }

      return var2 != null ? this.root : this.findParent();
    } catch (IllegalArgumentException var4) {
      throw unwrap(var4);
    }
  }

  @Override
  @NotNull
  public LicenseMode getPolicy() {
    try {
      LicenseMode var2 = this.policy;
      return var2;
    } catch (IllegalArgumentException var1) {
      throw unwrap(var1);
    }
  }

  @Override
  public Channel findParent() {
    return null;
  }

  @Override
  public Collection<Channel> getKeys() {
    long var2 = 65803376256659L;
    Object var1 = invoke(this.entries, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-1814622412889020302L, var2));
    return (Collection) invoke(null, ReflectionHelper.args(var1), ReflectionHelper.lookup(-1814548414728773693L, var2));
  }

  @Override
  public LicenseInfo getNode(Channel var1) {
    long var4 = 137894463894984L;
    CacheEntry var2 = (CacheEntry) invoke(this.entries, ReflectionHelper.args(var1), ReflectionHelper.lookup(8498492173012016283L, var4));

    try {
      return var2 != null ? new LicenseInfo(var1, var2.getValue(), true, var2.getDetails().getStatus()) : null;
    } catch (IllegalArgumentException var3) {
      throw unwrap(var3);
    }
  }

  @Override
  public boolean containsKey(Channel var1) {
    long var6 = 48476240705564L;
    int[] var5 = BaseTask.flowGuard();
    CacheEntry var2 = (CacheEntry) invoke(this.entries, ReflectionHelper.args(var1), ReflectionHelper.lookup(8657296062173909327L, var6));
    boolean var3 = false;
    CacheEntry var4 = var2;

    try {
      if (var5 != null) {
        if (var2 == null) {
          return var3;
        }

        var4 = var2;
      }

      return var4.isActive();
    } catch (IllegalArgumentException var8) {
      throw unwrap(var8);
    }
  }

  @Override
  @NotNull
  public Collection<Job<?>> getJobs(Channel var1) {
    long var9 = 22461595052659L;
    int[] var8 = BaseTask.flowGuard();
    SessionState var2 = (SessionState) invoke(this.entries, ReflectionHelper.args(var1), ReflectionHelper.lookup(-1563913878524656864L, var9));
    Collection var5;

    try {
      if (var8 != null && var2 == null) {
        var5 = (List) invoke(null, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-1570783169150337871L, var9));
      } else {
        var5 = var2.getListeners();
      }
    } catch (IllegalArgumentException var11) {
      throw unwrap(var11);
    }

    return (Collection) var5;
  }

  @Override
  public String getName(Channel var1) {
    long var10 = 93228336832617L;
    int[] var6 = BaseTask.flowGuard();
    String var2 = null;
    CacheEntry var3 = (CacheEntry) invoke(this.entries, ReflectionHelper.args(var1), ReflectionHelper.lookup(6940500277396932922L, var10));
    CacheEntry var4 = var3;

    label35: {
      try {
        if (var6 != null) {
          if (var3 == null) {
            break label35;
          }

          var4 = var3;
        }

        var2 = var4.getDetails().getDisplayName();
      } catch (IllegalArgumentException var9) {
        throw unwrap(var9);
      }
    }

    String var5;
    try {
      var5 = var2;
      if (var6 == null) {
        return var5;
      }
    } catch (IllegalArgumentException var8) {
      throw unwrap(var8);
    }

    return var5 != null ? var2 : var1.getName();
  }

  @Override
  public LicenseInfo attachJob(Channel var1, Job var2) {
    long var10 = 105342693905321L;
    int[] var4 = BaseTask.flowGuard();
    CacheEntry var3 = (CacheEntry) invoke(this.entries, ReflectionHelper.args(var1), ReflectionHelper.lookup(-7813297578627204358L, var10));

    try {
      if (var3 != null && var4 != null) {
        AttachResult var6 = this.owner.checkAttach(var3, var2, null);
        if (var6.isAllowed()) {
          var3.addJob(var2, true);
          this.owner.refresh(true, null);
          this.owner.notifyChanged();
        }
      }
    } catch (IllegalArgumentException var8) {
      throw unwrap(var8);
    }

    return this.getNode(var1);
  }

  @Override
  public void disposeAll(Channel var1) {
    long var8 = 42457344610254L;
    int[] var7 = BaseTask.flowGuard();
    Collection var6 = this.getJobs(var1);

    try {
      Iterator var3 = (Iterator) invoke(var6, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071069608459412689L, var8));

      // First pass: stop every job, ignoring failures.
      while (true) {
        if ((Boolean) invoke(var3, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071285673708944815L, var8))) {
          Job var5 = (Job) invoke(var3, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071211821321329531L, var8));
          boolean var4 = false;
          try {
            var5.stop();
          } catch (Throwable var27) {
            var4 = true;
          }

          if (var7 != null) {
            continue;
          }

          if (!var4) {
            break;
          }
        }

        var3 = (Iterator) invoke(var6, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071069608459412689L, var8));
        break;
      }

      // Second pass: reset jobs until the first one whose descriptor is not locked has been attached.
      while ((Boolean) invoke(var3, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071285673708944815L, var8))) {
        Job var10 = (Job) invoke(var3, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071211821321329531L, var8));
        var10.reset();
        Descriptor var11 = var10.getDescriptor();
        if (var7 == null) {
          return;
        }

        if (var11 != null && !var11.isLocked()) {
          this.attachJob(var1, var10);
          break;
        }
      }
    } catch (Throwable var29) {
      this.owner.notifyChanged();
      throw var29;
    }

    this.owner.notifyChanged();
  }

  @Override
  public void scheduleFlush(boolean var1) {
    long var5 = 63794855475648L;
    ExecutorService var7 = AppExecutorUtil.getAppExecutorService();
    invoke(var7, ReflectionHelper.args((Runnable) () -> this.flushNow(var1)), ReflectionHelper.lookup(-465124287150854874L, var5));
  }

  private void flushNow(boolean var1) {
    long var9 = 91624730031706L;
    int[] var3 = BaseTask.flowGuard();
    this.owner.getMonitor().begin();
    boolean var2 = var1;

    if (var3 != null && var1) {
      this.owner.reloadAll();
      return;
    }

    try {
      if (var3 != null) {
        Set var4 = this.owner.resolve(this.owner.refresh(false, NodeCache::isSpecial));
        var2 = (Boolean) invoke(var4, ReflectionHelper.noArgs(), ReflectionHelper.lookup(8531157297632495615L, var9));
      }

      if (!var2) {
        this.owner.notifyPending();
      }
    } catch (Throwable var6) {
      this.owner.complete(this.options);
      throw var6;
    }

    this.owner.complete(this.options);
  }

  private static boolean isSpecial(Descriptor var0) {
    int[] var2 = BaseTask.flowGuard();
    boolean var1 = var0 instanceof BundledPluginInfo;

    try {
      if (var2 == null) {
        return var1;
      }

      if (!var1) {
        return true;
      }

      return ((BundledPluginInfo) var0).isEnabled();
    } catch (IllegalArgumentException var4) {
      throw unwrap(var4);
    }
  }

  private static <T extends Throwable> T unwrap(T var0) {
    return var0;
  }

  // Invokes a looked-up method and rethrows whatever the target itself threw.
  private static Object invoke(Object target, Object[] args, Method method) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw rethrow(e.getTargetException());
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
