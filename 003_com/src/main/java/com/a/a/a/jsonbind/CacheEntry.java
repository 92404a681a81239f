package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.plugin.core.Job;
import com.app.plugin.core.LicenseEvent;
import com.app.plugin.license.entry.LicenseEntry;
import com.app.plugin.license.entry.LicenseEntryAction;
import com.vendor.plugin.core.Channel;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/** A licence check's entry for one channel: the plug-in entry, the licence its check finds, and its jobs. */
public class CacheEntry {
  private final ActivityTask owner;
  private final LicenseEntry entry;
  private final LicenseEntryAction licence;
  private final Collection<Job<?>> jobs = new CopyOnWriteArrayList<>();

  public CacheEntry(ActivityTask owner, LicenseEntry entry, LicenseEntryAction licence) {
    this.owner = owner;
    this.entry = entry;
    this.licence = licence;
  }

  public Channel getChannel() {
    return entry.getChannel();
  }

  /** The licence found for the entry, or null while it has none. */
  public Descriptor getPendingResult() {
    return licence.getDescriptor();
  }

  public Descriptor getValue() {
    return getPendingResult();
  }

  public BundledPluginInfo getDetails() {
    return entry.getDetails();
  }

  public boolean isActive() {
    return getPendingResult() != null;
  }

  public void addJob(Job<?> job, boolean notify) {
    jobs.add(job);
    if (notify) {
      owner.fireEvent(LicenseEvent.STATE_CHANGED);
    }
  }
}
