/*
 * NodeCache serves license host queries from a map of Channel to CacheEntry, which the constructor
 * fills from the owner's entry list, keyed by each entry's channel. The query methods look up one
 * entry by channel and answer from it. attachJob and disposeAll change jobs through the owner and
 * end with owner.notifyChanged. scheduleFlush moves the refresh and completion work of flushNow
 * onto the application executor. Calls on the map, iterators and executor go through invoke, which
 * uses a method from ReflectionHelper.lookup and rethrows any exception the target throws
 * unchanged.
 */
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
  /**
   * Only the constructor fills this map; every later method reads it, so entries that the owner
   * adds afterwards are not seen here.
   */
  private final Map<Channel, CacheEntry> entries;

  NodeCache(BaseTask owner, Channel root, @NotNull LicenseMode policy, LicenseEvent options, @NlsContexts.DetailedDescription String description) {
    super(owner, description);
    long key = 53659419009932L;
    int[] guard = BaseTask.flowGuard();
    this.entries = new HashMap();
    this.owner = owner;
    this.root = root;
    this.policy = policy;
    this.options = options;
    // The Iterator returned here is polled until its boolean call yields false. Each element is a
    // CacheEntry, stored under entry.getChannel().
    Iterator iterator = (Iterator) invoke(owner.entryList, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-2038969042987504156L, key));

    do {
      if (!(Boolean) invoke(iterator, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-2035875376620933613L, key))) {
        return;
      }

      CacheEntry entry = (CacheEntry) invoke(iterator, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-2035805374663161657L, key));
      invoke(this.entries, ReflectionHelper.args(entry.getChannel(), entry), ReflectionHelper.lookup(-2037235325888856482L, key));
    } while (guard != null);

  }

  @Override
  public Channel getRoot() {
    int[] guard = BaseTask.flowGuard();
    Channel root = this.root;

    try {
      if (guard == null) {
        return root;
      }

      // findParent always returns null in this class, so a null root gives a null result.
      return root != null ? root : this.findParent();
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }
  }

  @Override
  @NotNull
  public LicenseMode getPolicy() {
    try {
      return this.policy;
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }
  }

  @Override
  public Channel findParent() {
    return null;
  }

  @Override
  public Collection<Channel> getKeys() {
    long key = 65803376256659L;
    Object keys = invoke(this.entries, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-1814622412889020302L, key));
    // The static method, called with a null target, is applied to the map's result, and its return
    // value is cast to Collection.
    return (Collection) invoke(null, ReflectionHelper.args(keys), ReflectionHelper.lookup(-1814548414728773693L, key));
  }

  @Override
  public LicenseInfo getNode(Channel channel) {
    long key = 137894463894984L;
    CacheEntry entry = (CacheEntry) invoke(this.entries, ReflectionHelper.args(channel), ReflectionHelper.lookup(8498492173012016283L, key));

    try {
      // A new LicenseInfo is built on every call from the entry's value and its details' status,
      // with the flag always true. A channel with no entry gives null.
      return entry != null ? new LicenseInfo(channel, entry.getValue(), true, entry.getDetails().getStatus()) : null;
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }
  }

  @Override
  public boolean containsKey(Channel channel) {
    long key = 48476240705564L;
    int[] guard = BaseTask.flowGuard();
    CacheEntry entry = (CacheEntry) invoke(this.entries, ReflectionHelper.args(channel), ReflectionHelper.lookup(8657296062173909327L, key));

    try {
      if (guard != null) {
        // A missing entry reports false, and a present one reports whether it is active, so
        // presence in the map alone is not enough.
        if (entry == null) {
          return false;
        }
      }

      return entry.isActive();
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }
  }

  @Override
  @NotNull
  public Collection<Job<?>> getJobs(Channel channel) {
    long key = 22461595052659L;
    int[] guard = BaseTask.flowGuard();
    SessionState state = (SessionState) invoke(this.entries, ReflectionHelper.args(channel), ReflectionHelper.lookup(-1563913878524656864L, key));
    Collection jobs;

    try {
      if (guard != null && state == null) {
        // With no state for the channel, the list comes from a static no-argument call instead of
        // from a listener collection.
        jobs = (List) invoke(null, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-1570783169150337871L, key));
      } else {
        jobs = state.getListeners();
      }
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }

    return jobs;
  }

  @Override
  public String getName(Channel channel) {
    long key = 93228336832617L;
    int[] guard = BaseTask.flowGuard();
    String name = null;
    CacheEntry entry = (CacheEntry) invoke(this.entries, ReflectionHelper.args(channel), ReflectionHelper.lookup(6940500277396932922L, key));

    displayName: {
      try {
        if (guard != null) {
          if (entry == null) {
            break displayName;
          }
        }

        name = entry.getDetails().getDisplayName();
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    }

    try {
      if (guard == null) {
        return name;
      }
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }

    // Falls back to the channel's own name when there is no entry or the entry has no display
    // name.
    return name != null ? name : channel.getName();
  }

  @Override
  public LicenseInfo attachJob(Channel channel, Job job) {
    long key = 105342693905321L;
    int[] guard = BaseTask.flowGuard();
    CacheEntry entry = (CacheEntry) invoke(this.entries, ReflectionHelper.args(channel), ReflectionHelper.lookup(-7813297578627204358L, key));

    try {
      // The owner's checkAttach decides whether the job may be added. When it refuses, nothing
      // changes, and the current node is still returned.
      if (entry != null && guard != null) {
        AttachResult result = this.owner.checkAttach(entry, job, null);
        if (result.isAllowed()) {
          entry.addJob(job, true);
          this.owner.refresh(true, null);
          // notifyChanged runs only after the job is added and the owner has refreshed.
          this.owner.notifyChanged();
        }
      }
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }

    // The result reflects the state after the attempt, and it is null when the channel has no
    // entry.
    return this.getNode(channel);
  }

  @Override
  public void disposeAll(Channel channel) {
    long key = 42457344610254L;
    int[] guard = BaseTask.flowGuard();
    Collection jobs = this.getJobs(channel);

    try {
      Iterator iterator = (Iterator) invoke(jobs, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071069608459412689L, key));

      // First pass: stop every job, ignoring failures.
      while (true) {
        if ((Boolean) invoke(iterator, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071285673708944815L, key))) {
          Job job = (Job) invoke(iterator, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071211821321329531L, key));
          boolean failed = false;
          try {
            job.stop();
          } catch (Throwable e) {
            failed = true;
          }

          if (guard != null) {
            continue;
          }

          if (!failed) {
            break;
          }
        }

        iterator = (Iterator) invoke(jobs, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071069608459412689L, key));
        break;
      }

      // Second pass: reset jobs until the first one whose descriptor is not locked has been attached.
      while ((Boolean) invoke(iterator, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071285673708944815L, key))) {
        Job job = (Job) invoke(iterator, ReflectionHelper.noArgs(), ReflectionHelper.lookup(-8071211821321329531L, key));
        job.reset();
        Descriptor descriptor = job.getDescriptor();
        if (guard == null) {
          return;
        }

        if (descriptor != null && !descriptor.isLocked()) {
          this.attachJob(channel, job);
          break;
        }
      }
    } catch (Throwable e) {
      // Together with the call below, this makes the owner notified on both normal and failing
      // exit.
      this.owner.notifyChanged();
      throw e;
    }

    this.owner.notifyChanged();
  }

  @Override
  public void scheduleFlush(boolean reload) {
    long key = 63794855475648L;
    ExecutorService executor = AppExecutorUtil.getAppExecutorService();
    // scheduleFlush returns at once and flushNow runs later on the shared application executor,
    // with the reload flag captured by the lambda.
    invoke(executor, ReflectionHelper.args((Runnable) () -> this.flushNow(reload)), ReflectionHelper.lookup(-465124287150854874L, key));
  }

  private void flushNow(boolean reload) {
    long key = 91624730031706L;
    int[] guard = BaseTask.flowGuard();
    // The monitor's begin is paired with owner.complete(options) below. That completion runs on
    // both normal and failing exit of the try, but the reload branch returns before the try.
    this.owner.getMonitor().begin();
    boolean nonePending = reload;

    if (guard != null && reload) {
      this.owner.reloadAll();
      return;
    }

    try {
      if (guard != null) {
        // isSpecial filters the descriptors for refresh. The boolean read from the resolved set
        // decides whether notifyPending is called.
        Set resolved = this.owner.resolve(this.owner.refresh(false, NodeCache::isSpecial));
        nonePending = (Boolean) invoke(resolved, ReflectionHelper.noArgs(), ReflectionHelper.lookup(8531157297632495615L, key));
      }

      if (!nonePending) {
        this.owner.notifyPending();
      }
    } catch (Throwable e) {
      this.owner.complete(this.options);
      throw e;
    }

    this.owner.complete(this.options);
  }

  private static boolean isSpecial(Descriptor descriptor) {
    int[] guard = BaseTask.flowGuard();
    boolean bundled = descriptor instanceof BundledPluginInfo;

    try {
      if (guard == null) {
        return bundled;
      }

      // Descriptors that are not BundledPluginInfo always pass, while bundled ones pass only when
      // enabled.
      if (!bundled) {
        return true;
      }

      return ((BundledPluginInfo) descriptor).isEnabled();
    } catch (IllegalArgumentException e) {
      throw unwrap(e);
    }
  }

  /**
   * Returns its argument unchanged, so each catch rethrows the same IllegalArgumentException.
   */
  private static <T extends Throwable> T unwrap(T thrown) {
    return thrown;
  }

  // Invokes a looked-up method and rethrows whatever the target itself threw.
  private static Object invoke(Object target, Object[] args, Method method) {
    try {
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // The target's own exception is rethrown instead of the reflective wrapper, so callers see
      // what the target method threw.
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
