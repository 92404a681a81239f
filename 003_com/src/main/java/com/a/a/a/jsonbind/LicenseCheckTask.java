/*
 * Runs one license check for a product code and channel, then passes the outcome to project-level
 * callbacks through the IntelliJ Application. The constructor stores its inputs and builds a
 * LicenseStateImpl. runLicenseCheck lets the event handle itself, then in a finally block computes
 * a verdict over per-entry CacheEntry objects and records a verified profile. After that it either
 * fires a state change and may queue a report, or schedules a recheck and opens a license session
 * for the project. startChecking and stopChecking forward a boolean to projectCallback, and
 * getPendingResult wraps the parent's deferred result so that a LicensingFacade value reaches
 * licenseCallback. Many calls go through methods resolved by MethodIndex and invoked by call, and
 * message text comes from a string table built in the static initializer and decoded lazily by
 * decryptString.
 */
package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.vendor.plugin.core.Channel;
import com.app.core.license.ChildTask;
import com.app.plugin.license.CoroutineBridge;
import com.app.plugin.core.LicenseEvent;
import com.app.core.license.LicenseState;
import com.product.plugin.ide.Messages;
import com.app.plugin.license.entry.LicenseEntry;
import com.app.plugin.license.entry.LicenseEntryAction;
import com.app.plugin.license.entry.LicenseSource;
import com.app.plugin.license.ui.LicenseMode;
import com.app.plugin.license.ui.LicenseStateImpl;
import com.app.plugin.license.ui.LicenseStatus;
import com.app.plugin.license.ui.LicenseTask;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;
import com.jetbrains.v.v.F;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The task's lifetime is tracked by the active flag: disposeResources clears it, and isActive
 * reports it to the parent task.
 */
public class LicenseCheckTask extends ActivityTask {
    /**
     * Volatile, so a thread other than the one running disposeResources sees the cleared value.
     */
    private volatile boolean active = true;

    private final LicenseState licenseState;

    /**
     * Holds whatever a MethodIndex-resolved static call returns for the constructor argument,
     * which is not necessarily the argument itself; runLicenseCheck builds a CacheEntry from each
     * element.
     */
    private final Collection<LicenseEntry> licenseEntries;
    /**
     * Receives the project and whether checking started (true) or stopped (false); notifyProject
     * invokes it only while the project is not disposed.
     */
    private final BiConsumer<? super Project,Boolean> projectCallback;
    /**
     * Receives the project and a LicensingFacade value seen by the wrapped deferred in
     * getPendingResult.
     */
    private final BiConsumer<? super Project,? super LicensingFacade> licenseCallback;
    /**
     * Yields the project: notifyProject passes it 10 milliseconds, and runLicenseCheck hands it to
     * ModuleRegistry.runLater for the deferred work.
     */
    private final Future<? extends Project> projectFuture;
    private final Channel context;
    /**
     * Given to each WorkerTask and each LicenseEntryAction; only the constructor assigns it here,
     * though it is not final.
     */
    @NotNull
    private File storageFile;
    private final String licenseKey;

    final String pluginId;
    /**
     * Package-visible; set to the construction time when the caller passes null, so it is never
     * null afterwards.
     */
    final Date startDate;
    /**
     * Used by createChildTask both as a number and, as its decimal string, as a second argument.
     */
    private final int taskIndex;
    private final String productCode;

    @SuppressWarnings("unchecked")
    public LicenseCheckTask(Channel context,
                            Date startDate,
                            int taskIndex,
                            String productCode,
                            String pluginId,
                            Collection<LicenseEntry> licenseEntries,
                            String licenseKey,
                            Future<? extends Project> applicationWrapper,
                            BiConsumer<? super Project,Boolean> projectCallback,
                            BiConsumer<? super Project,? super LicensingFacade> licenseCallback,
                            @NotNull File storageFile)
    {
        // The parent receives a ContextWrapper of product code and channel, while the raw channel
        // is kept separately in context for child tasks and sessions.
        super(new ContextWrapper(productCode, context));
        this.context = context;
        this.startDate = (startDate != null) ? startDate : new Date();
        this.taskIndex = taskIndex;
        this.productCode = productCode;
        this.pluginId = pluginId;
        this.licenseKey = licenseKey;
        // The entries pass through a resolved static method before being stored; the unchecked
        // cast assumes the result is a Collection of LicenseEntry.
        this.licenseEntries = (Collection<LicenseEntry>) call(MethodIndex.lookup(423102449803017421L, 140059329234333L),
                null, MethodIndex.args(licenseEntries));
        this.projectFuture = applicationWrapper;
        // Created once per task, and getLicenseState returns this same instance every time.
        this.licenseState = new LicenseStateImpl(new LicenseSource(140059329234333L ^ 0x67ecb8e62f45L, context.getName()));
        this.projectCallback = projectCallback;
        this.licenseCallback = licenseCallback;
        this.storageFile = storageFile;
    }

    @Override
    protected boolean isActive() {
        return active;
    }

    @Override
    public LicenseState getLicenseState() {
        return licenseState;
    }

    @NotNull
    @Override
    protected ChildTask createChildTask() {
        // Each call creates a new WorkerTask; this task is passed for two of its parameters,
        // together with the channel, index, its string form, key and storage file.
        return new WorkerTask(this, context, taskIndex, String.valueOf(taskIndex), licenseKey, this, storageFile);
    }

    @NotNull
    @Override
    protected LicenseTask createSession(Channel license,
                                        @NotNull LicenseMode licenseMode,
                                        @NotNull LicenseStatus status,
                                        LicenseEvent productName,
                                        @Nullable String description)
    {
        // Adds this task's product code to the channel, mode, status, event and optional
        // description it is given.
        return new SessionImpl(this, productCode, license, licenseMode, status, productName, description);
    }

    /**
     * The session is replaced before the event is handled. Even if event.handle throws, the
     * finally block still computes the verdict, marks the task started and schedules the follow-up
     * work; the exception then propagates after that work.
     */
    @Override
    public void runLicenseCheck(@NotNull LicenseEvent event) {
    session = new SessionState(this, getOptions());
    try {
      event.handle();
    } finally {
        // The supplier gives a resolved static method the result of a resolved call on
        // licenseEntries plus a function, and casts the result to an Iterator. The function
        // builds, for one entry, a CacheEntry that holds a LicenseEntryAction made from the entry,
        // the license key and the storage file.
        Verdict verdict = computeVerdict(() -> {
            Object entryStream = call(MethodIndex.lookup(-1139736644415642372L, 68058936700957L), licenseEntries,
                    MethodIndex.noArgs());
            return (Iterator) call(MethodIndex.lookup(-1126999768003647440L, 68058936700957L), null,
                    MethodIndex.args(entryStream, (Function<LicenseEntry, CacheEntry>) entry -> {
                        LicenseEntryAction licence = new LicenseEntryAction(entry, licenseKey, 0x3de1a7da2780L ^ 0x2170458210bbL, storageFile);
                        return new CacheEntry(this, entry, licence);
                    }));
        });
        // Collected after the verdict. The valid branch tests this collection, and the deferred
        // work in the other branch iterates it for a free channel.
        Collection listeners = collectListeners(true, null);
        // Set whatever the verdict turned out to be.
        started = true;
        Descriptor descriptor = session.getProfile();
        // Only a VALID verdict with a non-null profile is recorded, stamped with the current time;
        // other verdicts that report isValid skip this step.
        if (verdict == Verdict.VALID && descriptor != null) {
            scheduler.markVerified(session.getValue(), descriptor, new Date());
        }

        // Both conditions must hold: the verdict reports valid, and a resolved boolean method on
        // listeners returns true. Otherwise the else branch schedules a recheck and opens a
        // session.
        if (verdict.isValid()
                && (Boolean) call(MethodIndex.lookup(334053949160445275L, 18535313179805L), listeners, MethodIndex.noArgs())) {
            fireEvent(LicenseEvent.STATE_CHANGED);
             // The deferred work receives the project; its finally block calls getPendingResult
             // even when the verifyLicense check, the consent lookup or the report scheduling
             // throws.
             ModuleRegistry.runLater(projectFuture, proj -> {
                try {
                    if (verifyLicense(101785295172696L ^ 0x70738a1f6700L) && getHolder().isEnabled()) {
                        ConsentOptions options = ConsentOptions.getInstance();
                        // The report is queued only when the second component of the consent query
                        // is true. The Runnable calls sendReport(true) through a resolved method
                        // on the project with a non-modal state.
                        if (options.getConsents(ConsentOptions.condEvviTraConsent()).getSecond()) {
                            call(MethodIndex.lookup(-5469348989008106891L, 101785295172696L), proj,
                                    MethodIndex.args((Runnable) () -> sendReport(true), ModalityState.nonModal()));
                        }
                    }
                } finally {
                    getPendingResult();
                }
            });
        } else {
            // The recheck delay is the check interval clamped to between 5000 ms and 900000 ms (15
            // minutes). An interval of 1000 becomes 5000, 60000 stays 60000, and 3600000 becomes
            // 900000.
            scheduler.schedule(Math.min(Math.max(5000L, getCheckInterval()), 15 * 60 * 1000L), this);
            ModuleRegistry.runLater(projectFuture, proj -> {
                // A LICENSED verdict only initializes the application for the project; no session
                // is opened.
                if (verdict == Verdict.LICENSED) {
                    initApplication(proj);
                    return;
                }
                // When checkVerdict accepts the verdict with these listeners, a state change is
                // fired instead of opening a session.
                if (checkVerdict(verdict, listeners)) {
                    fireEvent(LicenseEvent.STATE_CHANGED);
                    return;
                }

                Channel license = null;
                // A channel is chosen only for a valid verdict whose profile is not a
                // BundledPluginInfo, or is one that reports isBundled. The first CacheEntry with
                // no pending result supplies the channel; otherwise license stays null.
                if (verdict.isValid() && (!(descriptor instanceof BundledPluginInfo) || ((BundledPluginInfo)descriptor).isBundled())) {
                    Iterator iterator = (Iterator) call(MethodIndex.lookup(7864332118758636017L, 90212951616784L), listeners,
                            MethodIndex.noArgs());
                    // Resolved methods on the iterator serve as the has-next test and as the fetch
                    // of each element, and each element is cast to CacheEntry.
                    while ((Boolean) call(MethodIndex.lookup(7864266677746131087L, 90212951616784L), iterator, MethodIndex.noArgs())) {
                        CacheEntry d = (CacheEntry) call(MethodIndex.lookup(7864198701989463643L, 90212951616784L), iterator,
                                MethodIndex.noArgs());
                        if (d.getPendingResult() == null) {
                            license = d.getChannel();
                            break;
                        }
                    }
                }

                // TRIAL maps to Trial and TRIAL_EXPIRED to TrialExpired; every other verdict,
                // including invalid ones, maps to ManageLicenses.
                LicenseStatus status;
                if (verdict == Verdict.TRIAL) {
                    status = LicenseStatus.Trial;
                } else if (verdict == Verdict.TRIAL_EXPIRED) {
                    status = LicenseStatus.TrialExpired;
                } else {
                    status = LicenseStatus.ManageLicenses;
                }
                Channel licence = license;
                LicenseMode mode = LicenseMode.LICENSE;
                // A resource with a message formatted with the product code is built only when the
                // verdict is invalid and verifyLicense accepts its argument; otherwise openSession
                // receives null.
                F certificateResource = !verdict.isValid() && verifyLicense(90212951616784L ^ 0x7eed60acbe48L) ?
                        new F<>(null, Messages.format(decryptString(1458546960 - (char) -31302,
                                -1458546960 - -(char) -29025, (int) 90212951616784L), productCode)) :
                        null;
                // The mode is always LicenseMode.LICENSE, whatever status was chosen.
                openSession(proj, licence, mode, status, certificateResource);
            });

        }
    }
  }

    /**
     * Sends false to projectCallback through notifyProject; startChecking sends true.
     */
    @Override
    protected final void stopChecking() {
        notifyProject(false);
    }

    @Override
    protected final void startChecking() {
        notifyProject(true);
    }

    /**
     * Gets the project from projectFuture through a resolved method, passing 10 and MILLISECONDS.
     * A null project, a disposed project or a missing Application ends the call quietly. Any
     * Throwable raised here is swallowed, so callers never see a failure.
     */
    private void notifyProject(boolean started) {
        try {
            Project proj = (Project) call(MethodIndex.lookup(-2931595178359863646L, 25717016745729L), projectFuture,
                    MethodIndex.args(10L, TimeUnit.MILLISECONDS));
            if (proj == null) {
                return;
            }
            if (!proj.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                if (application == null) {
                    return;
                }
                // The callback runs in a Runnable passed to a resolved method on the Application
                // with a non-modal state, not directly on the calling thread.
                call(MethodIndex.lookup(-2935867692172785364L, 25717016745729L), application, MethodIndex.args((Runnable) () -> {
                    // Disposal is checked again inside the Runnable because the project can be
                    // disposed between scheduling and running.
                    if (!proj.isDisposed()) {
                        call(MethodIndex.lookup(-1407014153734009961L, 59135405255744L), projectCallback,
                                MethodIndex.args(proj, Boolean.valueOf(started)));
                    }
                }, ModalityState.nonModal()));
            }
        } catch (Throwable e) {
            /* ignore */
        }
    }

    @NotNull
  @Override
  public Deferred<?> getPendingResult() {
    Deferred<?> deferred = super.getPendingResult();
    if ((Boolean) call(MethodIndex.lookup(-3931564026346336683L, 132465318611276L), projectFuture, MethodIndex.noArgs())
            && !(Boolean) call(MethodIndex.lookup(-3954675713221629123L, 132465318611276L), projectFuture, MethodIndex.noArgs())) {
      deferred = CoroutineBridge.runAsync(GlobalScope.INSTANCE, 132465318611276L ^ 0xc1a99c27185L, deferred, value -> {
        // Only a LicensingFacade value is forwarded, with the project, to licenseCallback through
        // a resolved Application method under ModalityState.any(); any Throwable from this
        // forwarding is swallowed.
        if (value instanceof LicensingFacade) {
          try {
            Project proj = (Project) call(MethodIndex.lookup(7648040815435722557L, 114889114741361L), projectFuture,
                    MethodIndex.noArgs());
            Application application = ApplicationManager.getApplication();
            call(MethodIndex.lookup(7652122631243854940L, 114889114741361L), application, MethodIndex.args((Runnable) () ->
                    call(MethodIndex.lookup(8331232945014854768L, 2085085672359L), licenseCallback,
                            MethodIndex.args(proj, (LicensingFacade) value)), ModalityState.any()));
          } catch (Throwable e) {
              /* ignore */
          }
        }
        // The value is returned whether or not it was forwarded, so callers of the wrapped
        // deferred see the same result as the parent's.
        return value;
      });
    }

    return deferred;
  }

  /**
   * Clears active first so that isActive reports false during teardown, then empties progress. The
   * session state (if any) and the check job go into a SmartList through resolved methods, and the
   * list is handed to notifyListeners. super.disposeResources runs in the finally block even if
   * one of these steps throws.
   */
  @Override
  protected void disposeResources() {
    try {
        active = false;
        progress.set(null);
        SmartList futures = new SmartList();
        // Reads the session field once, so the null check and the use see the same value.
        SessionState sessionState = session;
        if (sessionState != null) {
          call(MethodIndex.lookup(6256395084545540527L, 41747270030992L), futures, MethodIndex.args(sessionState));
        }
        call(MethodIndex.lookup(6251479327896449062L, 41747270030992L), futures, MethodIndex.args(checkJob));
        notifyListeners(futures);
      } finally {
        super.disposeResources();
      }
  }

    /**
     * Set once by the static initializer: a decoded table entry followed by
     * Channel.Constants.value().
     */
    static final String message;
    /**
     * Filled by the static initializer with 14 entries; decryptString reads them by slot.
     */
    private static final String[] encryptedStrings;
    /**
     * Same length as encryptedStrings; a null slot means that entry has not been decoded yet.
     */
    private static final String[] decryptedCache;

    /**
     * Maps index and key2 to a 16-bit slot, decodes that slot once and caches the interned result.
     * Later calls that map to the same slot return the cached string without using key1. The slot
     * must be below 14, or the array access throws.
     */
    private static String decryptString(final int index, final int key1, final int key2) {
        final int finalIndex = (index ^ key2 ^ 0x4e46) & 0xffff;
        if (decryptedCache[finalIndex] == null) {
            final char[] chars = encryptedStrings[finalIndex].toCharArray();
            // The low byte of the first character selects seedA from the fixed table below; 255
            // falls through to the default case.
            final int discriminator = chars[0] & 0xff;
            int seedA = 0;
            switch (discriminator) {
                case 0: { seedA = 11; break; }
                case 1: { seedA = 43; break; }
                case 2: { seedA = 217; break; }
                case 3: { seedA = 210; break; }
                case 4: { seedA = 166; break; }
                case 5: { seedA = 67; break; }
                case 6: { seedA = 130; break; }
                case 7: { seedA = 117; break; }
                case 8: { seedA = 163; break; }
                case 9: { seedA = 42; break; }
                case 10: { seedA = 220; break; }
                case 11: { seedA = 212; break; }
                case 12: { seedA = 102; break; }
                case 13: { seedA = 51; break; }
                case 14: { seedA = 146; break; }
                case 15: { seedA = 216; break; }
                case 16: { seedA = 26; break; }
                case 17: { seedA = 208; break; }
                case 18: { seedA = 189; break; }
                case 19: { seedA = 76; break; }
                case 20: { seedA = 195; break; }
                case 21: { seedA = 96; break; }
                case 22: { seedA = 254; break; }
                case 23: { seedA = 3; break; }
                case 24: { seedA = 122; break; }
                case 25: { seedA = 205; break; }
                case 26: { seedA = 204; break; }
                case 27: { seedA = 110; break; }
                case 28: { seedA = 33; break; }
                case 29: { seedA = 114; break; }
                case 30: { seedA = 229; break; }
                case 31: { seedA = 185; break; }
                case 32: { seedA = 132; break; }
                case 33: { seedA = 85; break; }
                case 34: { seedA = 134; break; }
                case 35: { seedA = 13; break; }
                case 36: { seedA = 7; break; }
                case 37: { seedA = 64; break; }
                case 38: { seedA = 224; break; }
                case 39: { seedA = 190; break; }
                case 40: { seedA = 24; break; }
                case 41: { seedA = 28; break; }
                case 42: { seedA = 39; break; }
                case 43: { seedA = 107; break; }
                case 44: { seedA = 84; break; }
                case 45: { seedA = 29; break; }
                case 46: { seedA = 70; break; }
                case 47: { seedA = 25; break; }
                case 48: { seedA = 66; break; }
                case 49: { seedA = 218; break; }
                case 50: { seedA = 193; break; }
                case 51: { seedA = 182; break; }
                case 52: { seedA = 135; break; }
                case 53: { seedA = 109; break; }
                case 54: { seedA = 35; break; }
                case 55: { seedA = 183; break; }
                case 56: { seedA = 12; break; }
                case 57: { seedA = 232; break; }
                case 58: { seedA = 226; break; }
                case 59: { seedA = 231; break; }
                case 60: { seedA = 116; break; }
                case 61: { seedA = 16; break; }
                case 62: { seedA = 112; break; }
                case 63: { seedA = 18; break; }
                case 64: { seedA = 6; break; }
                case 65: { seedA = 9; break; }
                case 66: { seedA = 242; break; }
                case 67: { seedA = 111; break; }
                case 68: { seedA = 63; break; }
                case 69: { seedA = 165; break; }
                case 70: { seedA = 49; break; }
                case 71: { seedA = 157; break; }
                case 72: { seedA = 219; break; }
                case 73: { seedA = 214; break; }
                case 74: { seedA = 5; break; }
                case 75: { seedA = 200; break; }
                case 76: { seedA = 153; break; }
                case 77: { seedA = 243; break; }
                case 78: { seedA = 125; break; }
                case 79: { seedA = 184; break; }
                case 80: { seedA = 169; break; }
                case 81: { seedA = 53; break; }
                case 82: { seedA = 19; break; }
                case 83: { seedA = 68; break; }
                case 84: { seedA = 179; break; }
                case 85: { seedA = 92; break; }
                case 86: { seedA = 74; break; }
                case 87: { seedA = 236; break; }
                case 88: { seedA = 139; break; }
                case 89: { seedA = 227; break; }
                case 90: { seedA = 252; break; }
                case 91: { seedA = 248; break; }
                case 92: { seedA = 250; break; }
                case 93: { seedA = 176; break; }
                case 94: { seedA = 245; break; }
                case 95: { seedA = 221; break; }
                case 96: { seedA = 152; break; }
                case 97: { seedA = 93; break; }
                case 98: { seedA = 78; break; }
                case 99: { seedA = 234; break; }
                case 100: { seedA = 160; break; }
                case 101: { seedA = 120; break; }
                case 102: { seedA = 172; break; }
                case 103: { seedA = 83; break; }
                case 104: { seedA = 8; break; }
                case 105: { seedA = 150; break; }
                case 106: { seedA = 123; break; }
                case 107: { seedA = 228; break; }
                case 108: { seedA = 191; break; }
                case 109: { seedA = 154; break; }
                case 110: { seedA = 249; break; }
                case 111: { seedA = 178; break; }
                case 112: { seedA = 30; break; }
                case 113: { seedA = 103; break; }
                case 114: { seedA = 239; break; }
                case 115: { seedA = 144; break; }
                case 116: { seedA = 194; break; }
                case 117: { seedA = 21; break; }
                case 118: { seedA = 253; break; }
                case 119: { seedA = 131; break; }
                case 120: { seedA = 206; break; }
                case 121: { seedA = 94; break; }
                case 122: { seedA = 101; break; }
                case 123: { seedA = 199; break; }
                case 124: { seedA = 115; break; }
                case 125: { seedA = 4; break; }
                case 126: { seedA = 235; break; }
                case 127: { seedA = 149; break; }
                case 128: { seedA = 198; break; }
                case 129: { seedA = 20; break; }
                case 130: { seedA = 225; break; }
                case 131: { seedA = 156; break; }
                case 132: { seedA = 2; break; }
                case 133: { seedA = 71; break; }
                case 134: { seedA = 86; break; }
                case 135: { seedA = 202; break; }
                case 136: { seedA = 59; break; }
                case 137: { seedA = 247; break; }
                case 138: { seedA = 55; break; }
                case 139: { seedA = 215; break; }
                case 140: { seedA = 138; break; }
                case 141: { seedA = 72; break; }
                case 142: { seedA = 196; break; }
                case 143: { seedA = 136; break; }
                case 144: { seedA = 105; break; }
                case 145: { seedA = 238; break; }
                case 146: { seedA = 240; break; }
                case 147: { seedA = 50; break; }
                case 148: { seedA = 81; break; }
                case 149: { seedA = 17; break; }
                case 150: { seedA = 201; break; }
                case 151: { seedA = 186; break; }
                case 152: { seedA = 100; break; }
                case 153: { seedA = 56; break; }
                case 154: { seedA = 113; break; }
                case 155: { seedA = 104; break; }
                case 156: { seedA = 65; break; }
                case 157: { seedA = 213; break; }
                case 158: { seedA = 45; break; }
                case 159: { seedA = 1; break; }
                case 160: { seedA = 155; break; }
                case 161: { seedA = 181; break; }
                case 162: { seedA = 133; break; }
                case 163: { seedA = 161; break; }
                case 164: { seedA = 124; break; }
                case 165: { seedA = 119; break; }
                case 166: { seedA = 177; break; }
                case 167: { seedA = 158; break; }
                case 168: { seedA = 31; break; }
                case 169: { seedA = 99; break; }
                case 170: { seedA = 87; break; }
                case 171: { seedA = 141; break; }
                case 172: { seedA = 237; break; }
                case 173: { seedA = 27; break; }
                case 174: { seedA = 164; break; }
                case 175: { seedA = 22; break; }
                case 176: { seedA = 129; break; }
                case 177: { seedA = 75; break; }
                case 178: { seedA = 174; break; }
                case 179: { seedA = 140; break; }
                case 180: { seedA = 197; break; }
                case 181: { seedA = 80; break; }
                case 182: { seedA = 57; break; }
                case 183: { seedA = 90; break; }
                case 184: { seedA = 95; break; }
                case 185: { seedA = 44; break; }
                case 186: { seedA = 23; break; }
                case 187: { seedA = 15; break; }
                case 188: { seedA = 14; break; }
                case 189: { seedA = 211; break; }
                case 190: { seedA = 255; break; }
                case 191: { seedA = 251; break; }
                case 192: { seedA = 168; break; }
                case 193: { seedA = 187; break; }
                case 194: { seedA = 142; break; }
                case 195: { seedA = 38; break; }
                case 196: { seedA = 118; break; }
                case 197: { seedA = 127; break; }
                case 198: { seedA = 246; break; }
                case 199: { seedA = 47; break; }
                case 200: { seedA = 188; break; }
                case 201: { seedA = 82; break; }
                case 202: { seedA = 159; break; }
                case 203: { seedA = 69; break; }
                case 204: { seedA = 137; break; }
                case 205: { seedA = 192; break; }
                case 206: { seedA = 162; break; }
                case 207: { seedA = 62; break; }
                case 208: { seedA = 88; break; }
                case 209: { seedA = 61; break; }
                case 210: { seedA = 175; break; }
                case 211: { seedA = 209; break; }
                case 212: { seedA = 48; break; }
                case 213: { seedA = 58; break; }
                case 214: { seedA = 173; break; }
                case 215: { seedA = 32; break; }
                case 216: { seedA = 106; break; }
                case 217: { seedA = 128; break; }
                case 218: { seedA = 34; break; }
                case 219: { seedA = 171; break; }
                case 220: { seedA = 54; break; }
                case 221: { seedA = 77; break; }
                case 222: { seedA = 241; break; }
                case 223: { seedA = 10; break; }
                case 224: { seedA = 37; break; }
                case 225: { seedA = 148; break; }
                case 226: { seedA = 98; break; }
                case 227: { seedA = 91; break; }
                case 228: { seedA = 126; break; }
                case 229: { seedA = 207; break; }
                case 230: { seedA = 151; break; }
                case 231: { seedA = 145; break; }
                case 232: { seedA = 52; break; }
                case 233: { seedA = 41; break; }
                case 234: { seedA = 147; break; }
                case 235: { seedA = 0; break; }
                case 236: { seedA = 167; break; }
                case 237: { seedA = 79; break; }
                case 238: { seedA = 203; break; }
                case 239: { seedA = 46; break; }
                case 240: { seedA = 180; break; }
                case 241: { seedA = 244; break; }
                case 242: { seedA = 108; break; }
                case 243: { seedA = 233; break; }
                case 244: { seedA = 230; break; }
                case 245: { seedA = 73; break; }
                case 246: { seedA = 223; break; }
                case 247: { seedA = 36; break; }
                case 248: { seedA = 143; break; }
                case 249: { seedA = 170; break; }
                case 250: { seedA = 121; break; }
                case 251: { seedA = 97; break; }
                case 252: { seedA = 222; break; }
                case 253: { seedA = 40; break; }
                case 254: { seedA = 89; break; }
                default: { seedA = 60; }
            }
            // seedB comes from the low byte of key1 XOR key2, and seedC from its second byte, each
            // minus seedA and wrapped into 0 to 255. For example, a low byte of 5 with seedA 11
            // gives 5 - 11 = -6, which wraps to 250.
            final int k1x = key1 ^ key2;
            int seedB = (k1x & 0xff) - seedA;
            if (seedB < 0) {
                seedB += 256;
            }
            int seedC = ((k1x & 0xffff) >>> 8) - seedA;
            if (seedC < 0) {
                seedC += 256;
            }
            // Even positions use seedB and odd positions use seedC. After each XOR, the seed is
            // rotated right by 3 within 8 bits and mixed with the decoded character, so each seed
            // depends on earlier characters of its parity and a string must be decoded from its
            // start. For example, 250 rotated gives 95, before the XOR with the character.
            for (int i = 0; i < chars.length; ++i) {
                if (i % 2 == 0) {
                    final int n = i;
                    chars[n] ^= (char)seedB;
                    seedB = (seedB >>> 3 | seedB << 5);
                    seedB = ((seedB ^ chars[i]) & 0xFF);
                }
                else {
                    final int n = i;
                    chars[n] ^= (char)seedC;
                    seedC = (seedC >>> 3 | seedC << 5);
                    seedC = ((seedC ^ chars[i]) & 0xFF);
                }
            }
            // Interning makes equal decoded strings share one instance, and the cache write makes
            // this slot's decoding a one-time step.
            decryptedCache[finalIndex] = new String(chars).intern();
        }
        return decryptedCache[finalIndex];
    }

    static {
        // Later truncated to int and used as key2 when decoding message.
        long key = 42586763210522L;
        String[] strings = new String[14];
        int count = 0;
        // Two blobs of length-prefixed chunks; the first chunk length of each blob is given here.
        String blob = "";
        int blobLength = "".length();
        int chunkLength = '\u001a';
        int blobKey = 67;
        boolean lastBlob = false;
        int pos = -1;
        // Each pass reads chunkLength characters after pos, XORs each with blobKey combined with a
        // mask, and stores the interned result. The character after a chunk gives the next chunk's
        // length. When the first blob runs out, the loop switches to the second blob's key and
        // first length, and it stops after the second blob.
        while (true) {
            // pos starts at -1, so the first chunk begins at offset 0; after a chunk, pos points
            // at its length character, which the next increment skips.
            pos++;
            char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                // The mask cycles through seven values by position, so position 7 reuses position
                // 0's mask; with blobKey 67, the first character is XORed with 67 ^ 2 = 65.
                switch (i % 7) {
                    case 0: mask = 2; break;
                    case 1: mask = 12; break;
                    case 2: mask = 56; break;
                    case 3: mask = 123; break;
                    case 4: mask = 98; break;
                    case 5: mask = 28; break;
                    default: mask = 81; break;
                }
                chars[i] = (char) (chars[i] ^ (blobKey ^ mask));
                i++;
            } while (i < chars.length);
            strings[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < blobLength) {
                chunkLength = blob.charAt(pos);
            } else if (!lastBlob) {
                blob = "";
                blobLength = "".length();
                chunkLength = '\u0019';
                blobKey = 54;
                pos = -1;
                lastBlob = true;
            } else {
                break;
            }
        }
        encryptedStrings = strings;
        // Sized to match the 14 table slots that decryptString can index.
        decryptedCache = new String[14];
        String suffix = Channel.Constants.value();
        // Decoded eagerly during class initialization, with the long key truncated to int, and
        // then the channel constant is appended.
        message = decryptString(-2132508900 - -25153, -2132508900 - -3747, (int) key) + suffix + "";
    }

    // Invokes a method resolved by MethodIndex, passing its exceptions on unchanged.
    private static Object call(Method method, Object target, Object[] args) {
        // InvocationTargetException is unwrapped so that callers receive the invoked method's own
        // exception; IllegalAccessException is rethrown as it is, without a checked declaration.
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
    }

  /**
   * The unchecked cast to T lets a checked Throwable leave without a throws clause the compiler
   * enforces. The RuntimeException return type only lets callers write throw sneakyThrow(...), and
   * the method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
    throw (T)t;
  }
}
