package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.plugin.core.Job;
import com.app.plugin.core.LicenseEvent;
import com.license.client.core.AppContext;
import com.license.client.core.LicenseInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.function.Predicate;

/** The licence manager: the licensing context that also answers the licence held for another product. */
public abstract class BaseTask implements AppContext {
  /** The manager's channel entries (NodeCache indexes them by channel). */
  protected final Collection<CacheEntry> entryList = new ArrayList<>();

  /** The guard array of this package. */
  static int[] flowGuard() {
    return ControlFlow.keys();
  }

  public abstract LicenseInfo licenseInfoFor(String productCode);

  /** The licence check for attaching a job to an entry. */
  public abstract AttachResult checkAttach(CacheEntry entry, Job<?> job, Object context);

  public abstract Collection<Descriptor> refresh(boolean all, Predicate<Descriptor> filter);

  public abstract Set<?> resolve(Collection<Descriptor> descriptors);

  public abstract void reloadAll();

  public abstract void notifyChanged();

  public abstract void notifyPending();

  public abstract void complete(LicenseEvent event);

  public abstract Monitor getMonitor();

  /** The manager's progress monitor. */
  public interface Monitor {
    void begin();
  }
}
