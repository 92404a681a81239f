package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.AppContext;
import com.app.core.license.ChildTask;
import com.app.plugin.core.LicenseEvent;
import com.app.plugin.license.entry.LicenseEntryAction;
import com.app.plugin.license.ui.LicenseMode;
import com.app.plugin.license.ui.LicenseStatus;
import com.app.plugin.license.ui.LicenseTask;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.v.v.F;
import com.vendor.plugin.core.Channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * The base of a product's periodic licence check: the session of licence jobs and the plug-in entries it checks, the
 * verdict drawn from them, the next check's schedule, the licence UI opened while no licence is found, and the
 * licensing result handed on once one is.
 */
public abstract class ActivityTask extends ReflectionFlags implements ExpiringListener.Servers {
  private final ContextWrapper holder;
  private final CompletableDeferred<Object> pendingResult = CompletableDeferredKt.CompletableDeferred(null);
  private final ServiceRegistry services = new LicenseServers();
  private volatile List<CacheEntry> entries = List.of();
  private volatile ChildTask options;
  private long checkInterval = 2500L;
  private volatile Verdict verdict = Verdict.UNLICENSED;

  protected volatile SessionState session;
  protected volatile boolean started;
  protected volatile ScheduledFuture<?> checkJob;
  protected final AtomicReference<LicenseTask> progress = new AtomicReference<>();
  protected final Scheduler scheduler = new Scheduler();

  protected ActivityTask(ContextWrapper holder) {
    this.holder = holder;
  }

  protected abstract boolean isActive();

  protected abstract ChildTask createChildTask();

  protected abstract LicenseTask createSession(Channel license, LicenseMode licenseMode, LicenseStatus status,
                                               LicenseEvent onClose, String description);

  public abstract void runLicenseCheck(LicenseEvent event);

  protected abstract void startChecking();

  protected abstract void stopChecking();

  /** The licensing result, handed on once a check finds a licence. */
  public Deferred<?> getPendingResult() {
    return pendingResult;
  }

  protected void disposeResources() {
    pendingResult.cancel((CancellationException) null);
  }

  public ContextWrapper getHolder() {
    return holder;
  }

  public ChildTask getOptions() {
    if (options == null) {
      options = createChildTask();
    }
    return options;
  }

  @Override
  public Handler getHandler() {
    return (channel, error) -> logger.warn(channel.getId() + ": " + error.getMessage(), error);
  }

  @Override
  public boolean isPaused(long key) {
    return !isActive();
  }

  @Override
  public ServiceRegistry getServices() {
    return services;
  }

  /**
   * The verdict on the session's licence once its key verifies (valid, or a trial, until it expires) and, without one,
   * on the entries: licensed when each holds its own verified licence.
   */
  protected Verdict computeVerdict(Supplier<Iterator<CacheEntry>> check) {
    List<CacheEntry> found = new ArrayList<>();
    check.get().forEachRemaining(found::add);
    entries = found;
    SessionState current = session;
    Descriptor licence = current == null ? null
        : LicenseEntryAction.verified(current.getProfile(), getOptions().getLicenseKey(), holder.getProductCode());
    if (licence == null) {
      return verdict = !found.isEmpty() && found.stream().allMatch(CacheEntry::isActive)
          ? Verdict.LICENSED : Verdict.UNLICENSED;
    }
    Date expiry = licence.getExpirationDate();
    boolean expired = expiry != null && expiry.before(new Date());
    if (licence.isTrial()) {
      return verdict = expired ? Verdict.TRIAL_EXPIRED : Verdict.TRIAL;
    }
    return verdict = expired ? Verdict.UNLICENSED : Verdict.VALID;
  }

  /** The entries of the last check (its one caller asks for all of them, of any channel). */
  protected Collection<CacheEntry> collectListeners(boolean all, Channel channel) {
    return entries;
  }

  /** Whether a valid verdict covers every entry. */
  protected boolean checkVerdict(Verdict verdict, Collection<CacheEntry> listeners) {
    return verdict.isValid() && listeners.stream().allMatch(CacheEntry::isActive);
  }

  /** Runs the event; a change of licence state hands the licensing result on while the last verdict is valid. */
  protected void fireEvent(LicenseEvent event) {
    event.handle();
    if (event == LicenseEvent.STATE_CHANGED && verdict.isValid()) {
      pendingResult.complete(new LicensingFacade());
    }
  }

  protected boolean verifyLicense(long feature) {
    return AppContext.isEnabled(feature);
  }

  protected void sendReport(boolean licensed) {
    logger.info(holder.getProductCode() + (licensed ? " runs licensed" : " runs without a licence"));
  }

  /** The wait before the next check after one without a licence: twice the last one. */
  protected synchronized long getCheckInterval() {
    checkInterval *= 2;
    return checkInterval;
  }

  /** The product is licensed for the project: it starts. */
  protected void initApplication(Project project) {
    startChecking();
  }

  /** No licence: the product stops and the licence UI opens, unless it is open; closing it checks again. */
  protected void openSession(Project project, Channel channel, LicenseMode mode, LicenseStatus status,
                             F<?, String> message) {
    stopChecking();
    LicenseTask task = createSession(channel, mode, status, () -> scheduler.schedule(0L, this),
        message == null ? null : message.v);
    if (progress.compareAndSet(null, task)) {
      task.show(project);
    }
  }

  /** Stops the jobs of the sessions and cancels the futures handed in. */
  protected void notifyListeners(Collection<?> items) {
    for (Object item : items) {
      if (item instanceof SessionState) {
        ((SessionState) item).getListeners().forEach(job -> job.stop());
      } else if (item instanceof Future) {
        ((Future<?>) item).cancel(false);
      }
    }
  }

  /** When each channel's licence was last verified, and the next check. */
  protected final class Scheduler {
    private final Map<String, Date> verified = new ConcurrentHashMap<>();

    public void markVerified(String channel, Descriptor licence, Date when) {
      verified.put(channel, when);
    }

    public void schedule(long delay, ActivityTask task) {
      checkJob = AppExecutorUtil.getAppScheduledExecutorService().schedule(() -> {
        if (task.isActive()) {
          task.runLicenseCheck(() -> { });
        }
      }, delay, TimeUnit.MILLISECONDS);
    }
  }
}
