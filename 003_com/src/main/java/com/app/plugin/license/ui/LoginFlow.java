/*
 * Runs the licensing operations on the application's shared executor and returns each outcome as a
 * CompletableFuture: free and trial login, trial activation, key activation, product fetch,
 * registration and state sync. The constructor takes the job objects it needs from the host's job
 * collection for one product context. Most public methods first check that their job was found. If
 * it was not, they log an error and return a future built from a MissingLicenseException.
 * Background work goes through runAsync, which passes the computed value or the thrown exception
 * to the future. Most jobs finish in resolveState, which has the host run the job and then reads
 * back the descriptor of the host's stored result.
 */
package com.app.plugin.license.ui;

import com.plugin.model.state.Descriptor;
import com.plugin.core.base.ActivationException;
import com.plugin.core.base.FetchException;
import com.plugin.core.base.Job;
import com.plugin.core.base.JobResult;
import com.plugin.core.base.Messages;
import com.plugin.core.base.PluginServices;
import com.plugin.core.base.ProductContext;
import com.plugin.core.base.RegistrationException;
import com.plugin.core.base.UnauthorizedException;
import com.a.a.a.jsonbind.AccountState;
import com.a.a.a.jsonbind.AttributeDescriptor;
import com.a.a.a.jsonbind.BrowserAction;
import com.a.a.a.jsonbind.LicenseKind;
import com.a.a.a.jsonbind.LicenseQuery;
import com.a.a.a.jsonbind.LicenseRecord;
import com.a.a.a.jsonbind.LicenseRequest;
import com.a.a.a.jsonbind.LogoutListener;
import com.a.a.a.jsonbind.NotificationPoller;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.plugin.core.base.jsonbind.RegistrationResult;
import com.a.a.a.jsonbind.TicketClient;
import com.plugin.core.base.session.AccountSession;
import com.plugin.core.base.session.SessionState;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs the licensing operations (login, trial, activation, registration) on the application executor.
 */
public class LoginFlow {
    /**
     * Set last in the static initializer. It is used only to report a missing job, logging an
     * IllegalStateException rather than throwing it.
     */
    private static final Logger log;
    /**
     * The platform's application-wide pooled executor. runAsync hands every background computation
     * to it, and this class neither creates nor shuts down threads.
     */
    @NotNull
    private final ExecutorService executor;
    /**
     * Provides the token for license requests and the logged-in check in loginFree. runAsync logs
     * it out when a background computation throws UnauthorizedException.
     */
    @NotNull
    private final AccountSession session;
    /**
     * Host that owns the jobs. The constructor looks them up here, and resolveState runs a job
     * through it and reads the result back for the same context.
     */
    @NotNull
    private final AppHost manager;
    /**
     * Passed to every host call. openPage also reads the product code from it to build the browser
     * link.
     */
    @NotNull
    private final ProductContext context;
    /**
     * First NotificationPoller among the host's jobs, or null if there is none. loginFree,
     * loginTrial, applyState and fetchProducts share it, and each changes its request or current
     * state before using it.
     */
    @Nullable
    private final NotificationPoller loginTask;
    /**
     * First LicenseRecord among the host's jobs, or null. activateTrial and activateWithKey set
     * its key before running it, and openPage reads its descriptor and account.
     */
    @Nullable
    private final LicenseRecord activationTask;
    /**
     * First TicketClient among the host's jobs, or null. runAfterRegistration resets it, gives it
     * a browser action, and cancels it on failure.
     */
    @Nullable
    private final TicketClient registerTask;
    /**
     * First LogoutListener among the host's jobs, or null. syncState only runs it through
     * resolveState.
     */
    @Nullable
    private final LogoutListener syncTask;
    /**
     * Filled by the static initializer with an 18-slot table. decodeString reads entries by index
     * and does not modify this array.
     */
    private static final String[] encodedStrings;
    /**
     * Cache that runs parallel to encodedStrings. Once an entry has been decoded, later calls with
     * the same index return it as-is, whatever salt and key they pass.
     */
    private static final String[] decodedStrings;

    /**
     * Captures the executor and the collaborators, then picks each job by its runtime type.
     * ContainerUtil.find returns the first match or null, so a job that is absent leaves its field
     * null. Nothing runs at construction time.
     */
    public LoginFlow(@NotNull AccountSession session, @NotNull AppHost manager, @NotNull ProductContext context) {
        this.executor = AppExecutorUtil.getAppExecutorService();
        this.session = session;
        this.manager = manager;
        this.context = context;
        // Fetched once and scanned by all four lookups below. A single job that is an instance of
        // more than one of these types would be picked for each of them.
        Collection jobs = manager.getJobs(context);
        this.activationTask = (LicenseRecord)ContainerUtil.find(jobs, (job) -> {
            return job instanceof LicenseRecord;
        });
        this.loginTask = (NotificationPoller)ContainerUtil.find(jobs, (job) -> {
            return job instanceof NotificationPoller;
        });
        this.registerTask = (TicketClient)ContainerUtil.find(jobs, (job) -> {
            return job instanceof TicketClient;
        });
        this.syncTask = (LogoutListener)ContainerUtil.find(jobs, (job) -> {
            return job instanceof LogoutListener;
        });
    }

    /**
     * Requests a FREE license for the products. The job path needs a session tag and a loginTask.
     * On that path, a runtime-resolved check must first accept the products list, and then the
     * session must be LOGGED_IN. If either check fails, the method returns a future built from an
     * IllegalStateException with a localized message. If both pass, a FREE LicenseRequest is
     * loaded into loginTask and resolved on the executor. With no session tag or no loginTask, the
     * method ends with the missing-license future.
     */
    public CompletableFuture loginFree(long key, List products) {
        try {
            // Derived per call from the caller's key. runAsync uses it to resolve the call that
            // hands work to the executor.
            long taskKey = key ^ 0x35e84e84565cL;
            // Gates everything below. When the tag is null, no job work starts and control goes
            // straight to the missing-license return.
            String userId = NotificationHelper.getSessionTag();
            if (userId != null) {
                if (this.loginTask == null) {
                    // The error is logged, not thrown. Control then falls through to the
                    // missing-license future at the end of the method.
                    log.error(new IllegalStateException(decodeString(174060960 - 30899, 174060960 - (char) -21714, (int) key)));
                } else {
                    Object[] checkArgs = ReflectionHelper.pack(decodeString(174060960 - 30900, -174060960 - -(char) -30899, (int) key));
                    // The check is invoked with the products list as its receiver and must return
                    // a Boolean. A null return would fail the unboxing on the next line.
                    Method checkMethod = ReflectionHelper.resolve(4518783159438013497L, key);
                    boolean accepted;
                    try {
                        accepted = (Boolean) checkMethod.invoke(products, checkArgs);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so that callers see the exception the
                        // invoked method actually threw. The outer catch then rethrows it
                        // unchecked.
                        throw e.getTargetException();
                    }
                    // A rejected products list ends here with a failure future rather than a
                    // thrown exception. The message key is decoded with this call's key.
                    if (!accepted) {
                        Object[] failureArgs = ReflectionHelper.pack(new IllegalStateException(Messages.message(decodeString(174060960 - 30897,
                                -174060960 - -(char) -7723, (int) key), new Object[0])));
                        // Uses the same resolve key as the other failure returns in this method,
                        // so every failure future here comes from one method.
                        Method failureMethod = ReflectionHelper.resolve(4504214105616452403L, key);
                        try {
                            return (CompletableFuture) failureMethod.invoke(null, failureArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // Checked on the calling thread before any background work, so a session that
                    // is not logged in gets the failure future immediately.
                    if (this.session.getState() != SessionState.LOGGED_IN) {
                        Object[] failureArgs = ReflectionHelper.pack(new IllegalStateException(Messages.message(decodeString(174060960 - 30898,
                                174060960 - (char) -7924, (int) key), new Object[0])));
                        Method failureMethod = ReflectionHelper.resolve(4504214105616452403L, key);
                        try {
                            return (CompletableFuture) failureMethod.invoke(null, failureArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }

                    // Built on the calling thread, so the token is read at call time rather than
                    // when the executor runs the job.
                    LicenseRequest request = new LicenseRequest(this.session.getToken(), LicenseKind.FREE, products);
                    // The job is loaded with the request and then run by the host. The future
                    // takes the resulting descriptor, or fails with whatever load or the run
                    // throws.
                    return this.runAsync(taskKey, () -> {
                        try {
                            this.loginTask.load(request);
                            return this.resolveState(this.loginTask);
                        } catch (Throwable t) {
                            // sneakyThrow lets a checked exception leave the lambda unchanged.
                            // runAsync's catch then passes it to the future's failure method.
                            throw sneakyThrow(t);
                        }
                    });
                }
            }

            Object[] args = ReflectionHelper.pack(new MissingLicenseException());
            // Reached when the session tag is null or loginTask was missing.
            Method method = ReflectionHelper.resolve(4504214105616452403L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            // Anything thrown in the synchronous part, including exceptions unwrapped from
            // reflective calls, reaches the caller as a thrown exception rather than a failed
            // future.
            throw sneakyThrow(t);
        }
    }

    /**
     * Starts a trial on the activation job and then opens a browser page for it. The three
     * parameters rebuild a 64-bit key: keyPart1 supplies bits 48 to 63, keyPart2 bits 16 to 47,
     * and keyPart3 bits 0 to 15. On the executor, the job's key is written back with the value it
     * already holds and the job is run through the host. The job is then passed to openPage. The
     * future takes the descriptor obtained before the page step.
     */
    public CompletableFuture activateTrial(char keyPart1, int keyPart2, char keyPart3) {
        try {
            // Reassemble the call key from its three parts
            long key = (long) keyPart1 << 48 | (long) keyPart2 << 32 >>> 16 | (long) keyPart3 << 48 >>> 48;
            long taskKey = key ^ 0x7604306c686cL;
            String userId = NotificationHelper.getSessionTag();
            // Only a present session tag together with a missing job takes the logged-error path.
            // Every other case goes on to the background work.
            if (userId != null && this.activationTask == null) {
                log.error(new IllegalStateException(decodeString(1958185800 - 18543, 1958185800 - 23452, (int) key)));
                Object[] args = ReflectionHelper.pack(new MissingLicenseException());
                Method method = ReflectionHelper.resolve(50222603670566147L, key);
                try {
                    return (CompletableFuture) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return this.runAsync(taskKey, () -> {
                try {
                    // Fixed key that openPage uses to resolve each step of its chain.
                    long pageKey = 0x3fbd0bf49e6cL ^ 0x555466a98cabL;
                    // Stores the job's current key back into it, so the host run below uses
                    // whatever key the job already holds.
                    this.activationTask.setKey(this.activationTask.getKey());
                    Descriptor descriptor = this.resolveState(this.activationTask);
                    // Runs after the host run, so the page decision sees the state the run left on
                    // the job. An exception here fails the whole future even though the descriptor
                    // was already obtained.
                    this.openPage(pageKey, this.activationTask);
                    return descriptor;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Opens the account page in a browser when the activation job's descriptor has attributes that
     * evaluate to TRUE for a fresh LicenseQuery. The record is wrapped, mapped to its descriptor
     * and filtered by that test. The consumer then resolves a link from the product code and the
     * record's account id and passes it to BrowserUtil.browse.
     */
    private void openPage(long key, LicenseRecord record) {
        try {
            // The wrap/map/filter/consume chain is resolved by key at runtime
            Object[] wrapArgs = ReflectionHelper.pack(record);
            // A static call with a null receiver on the packed record. Its result becomes the
            // receiver of the next step.
            Method wrapMethod = ReflectionHelper.resolve(1340826059452218012L, key);
            Object wrapped;
            try {
                wrapped = wrapMethod.invoke(null, wrapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] mapArgs = ReflectionHelper.pack((Function<LicenseRecord, Descriptor>) (task) -> task.getDescriptor());
            Method mapMethod = ReflectionHelper.resolve(1340504668717260513L, key);
            Object mapped;
            try {
                // Each step's return value is the receiver of the following step, so the order
                // wrap, map, filter, consume must not change.
                mapped = mapMethod.invoke(wrapped, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // When a session tag exists, any descriptor that is not an AttributeDescriptor is
            // rejected before the cast below is reached.
            Object[] filterArgs = ReflectionHelper.pack((Predicate<Descriptor>) (descriptor) -> {
                try {
                    String userId = NotificationHelper.getSessionTag();
                    if (userId != null && !(descriptor instanceof AttributeDescriptor)) {
                        return false;
                    }

                    // Accepts only an exact Boolean.TRUE. A null or any other evaluation result
                    // counts as false instead of throwing.
                    return Boolean.TRUE.equals(((AttributeDescriptor) descriptor).getAttributes().evaluate(new LicenseQuery()));
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Method filterMethod = ReflectionHelper.resolve(1340644351453474967L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(mapped, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Runs only for a descriptor that passed the filter. It builds the link from the
            // product code, the account id as decimal text and a fixed link key.
            Object[] consumerArgs = ReflectionHelper.pack((Consumer<Descriptor>) (descriptor) -> {
                try {
                    long linkKey = 0x3f63136f0d1aL ^ 0x5dbd9f1fc74bL;
                    String userId = NotificationHelper.getSessionTag();
                    // Integer.toString gives the plain decimal form. For example, an id of 1057
                    // becomes "1057", and only negative ids get a leading minus.
                    String accountId = Integer.toString(record.getAccount().getId());
                    String productCode = this.context.getProductCode();
                    String url = PluginServices.getInstance().getLinks().getResolver().resolve(productCode, accountId, linkKey, null);
                    // With a session tag, an unresolved link stops here, so no browser is opened
                    // for a null URL.
                    if (userId != null && url == null) {
                        return;
                    }
                    // Opens the link through the platform's BrowserUtil, on whichever thread runs
                    // this consumer.
                    BrowserUtil.browse(url);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
            Method consumeMethod = ReflectionHelper.resolve(1340445442717442801L, key);
            try {
                // The return value is unused, because the consume step matters only for its side
                // effect.
                consumeMethod.invoke(filtered, consumerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same structure as loginFree, but it sends a TRIAL request and has no products check or
     * logged-in check. The key is rebuilt from its three parts in the same way as in
     * activateTrial.
     */
    public CompletableFuture loginTrial(List products, char keyPart1, int keyPart2, char keyPart3) {
        try {
            // Example: keyPart1 0x0001, keyPart2 0x00020003 and keyPart3 0x0004 give
            // 0x0001000200030004. A negative keyPart2 still lands only in bits 16 to 47, because
            // the unsigned right shift clears its sign-extended high bits.
            long key = (long) keyPart1 << 48 | (long) keyPart2 << 32 >>> 16 | (long) keyPart3 << 48 >>> 48;
            long taskKey = key ^ 0x83248fd3f21L;
            String userId = NotificationHelper.getSessionTag();
            if (userId != null) {
                if (this.loginTask == null) {
                    log.error(new IllegalStateException(decodeString(203813850 + 8634, 203813850 + (char) -31481, (int) key)));
                } else {
                    // The token is captured now. The request carries the TRIAL kind and the
                    // caller's product list.
                    LicenseRequest request = new LicenseRequest(this.session.getToken(), LicenseKind.TRIAL, products);
                    return this.runAsync(taskKey, () -> {
                        try {
                            this.loginTask.load(request);
                            return this.resolveState(this.loginTask);
                        } catch (Throwable t) {
                            throw sneakyThrow(t);
                        }
                    });
                }
            }

            // Reached when the session tag is null or loginTask was missing, after the error has
            // been logged in the latter case.
            Object[] args = ReflectionHelper.pack(new MissingLicenseException());
            Method method = ReflectionHelper.resolve(6340807722688832078L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Sets the login job's current account state and runs the job through the host on the
     * executor. The descriptor is cast to AccountState. A null result passes through as the value,
     * and a descriptor of another type fails the future with ClassCastException.
     */
    public CompletableFuture applyState(@NotNull long key, @NotNull AccountState state) {
        try {
            long taskKey = key ^ 0x3063399e3199L;
            String userId = NotificationHelper.getSessionTag();
            if (userId != null && this.loginTask == null) {
                log.error(new IllegalStateException(decodeString(2101707450 - 26510, 2101707450 - 3169, (int) key)));
                Object[] args = ReflectionHelper.pack(new MissingLicenseException());
                Method method = ReflectionHelper.resolve(6433158241802841334L, key);
                try {
                    return (CompletableFuture) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return this.runAsync(taskKey, () -> {
                try {
                    // The change stays on the shared job after the future completes. fetchProducts
                    // is the method here that saves and restores the current state around its own
                    // work.
                    this.loginTask.setCurrent(state);
                    return (AccountState) this.resolveState(this.loginTask);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Activates the given license key on the activation job. On the executor it stores the trimmed
     * key and checks whether the job's descriptor already evaluates to TRUE. If it does not and a
     * session tag exists, validate runs as a second background task, and this task waits up to
     * 5000 ms for it. With no error recorded, the job is run through the host and its descriptor
     * becomes the value. An ActivationException returned by validation is thrown and fails the
     * future.
     */
    public CompletableFuture activateWithKey(@NotNull char keyPart1, int keyPart2, char keyPart3, @NotNull String licenseKey) {
        try {
            long key = (long) keyPart1 << 48 | (long) keyPart2 << 32 >>> 16 | (long) keyPart3 << 48 >>> 48;
            long taskKey = key ^ 0x28372c5d172dL;
            String userId = NotificationHelper.getSessionTag();
            if (userId != null && this.activationTask == null) {
                log.error(new IllegalStateException(decodeString(1753585530 + (char) -23010, 1753585530 + (char) -18061,
                        (int) key)));
                Object[] args = ReflectionHelper.pack(new MissingLicenseException());
                Method method = ReflectionHelper.resolve(9219768946902420034L, key);
                try {
                    return (CompletableFuture) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return this.runAsync(taskKey, () -> {
                try {
                    // Fixed key used to resolve the wait on the validation future. validationKey
                    // is derived from it for the inner runAsync.
                    long futureKey = 128701894691437L;
                    long validationKey = futureKey ^ 0x3878fa6c62d1L;
                    String taskUserId = NotificationHelper.getSessionTag();
                    // trim drops leading and trailing whitespace, so " ABC-123 \n" is stored as
                    // "ABC-123".
                    this.activationTask.setKey(licenseKey.trim());
                    ActivationException error = null;
                    // Any failure while checking or validating is ignored here
                    try {
                        Descriptor descriptor = this.activationTask.getDescriptor();
                        Object outcome = descriptor;
                        boolean alreadyActive = false;
                        if (taskUserId != null) {
                            if (descriptor instanceof AttributeDescriptor) {
                                // Only an AttributeDescriptor whose attributes evaluate to exactly
                                // TRUE counts as already active. In that case validation is
                                // skipped.
                                alreadyActive = Boolean.TRUE.equals(((AttributeDescriptor) descriptor).getAttributes().evaluate(new LicenseQuery()));
                            }
                            if (!alreadyActive) {
                                // Validation reports its failure as the future's result
                                CompletableFuture validation = this.runAsync(validationKey, () -> {
                                    try {
                                        // Any exception other than ActivationException leaves this
                                        // lambda and fails the validation future instead of
                                        // becoming its value.
                                        this.activationTask.validate();
                                        return null;
                                    } catch (ActivationException e) {
                                        return e;
                                    }
                                });
                                // Waits at most 5000 ms. The packed arguments are the timeout and
                                // its unit, and the returned value becomes outcome.
                                Object[] waitArgs = ReflectionHelper.pack(5000L, TimeUnit.MILLISECONDS);
                                Method waitMethod = ReflectionHelper.resolve(722816434431271278L, futureKey);
                                try {
                                    // When the wait succeeds, outcome is either null or the
                                    // ActivationException that validate returned. Anything the
                                    // wait throws goes to the ignoring catch below and leaves
                                    // error null.
                                    outcome = waitMethod.invoke(validation, waitArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        }
                        if (!alreadyActive) {
                            // The cast stays inside the try, so a non-exception outcome is
                            // swallowed here rather than escaping as a ClassCastException.
                            error = (ActivationException) outcome;
                        }
                    } catch (Throwable ignored) {
                    }

                    // A null error covers three cases: the descriptor was already active,
                    // validation passed, or the check ended in a swallowed exception. All three go
                    // on to the host run.
                    if (taskUserId != null && error == null) {
                        return this.resolveState(this.activationTask);
                    }
                    throw error;
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Loads a request carrying only the token into the login job and returns the job's item list,
     * without passing the job to the host. The current account state is saved first and restored
     * in finally, so fetching does not change the state that applyState last set. A FetchException
     * yields the list from a no-argument call resolved at runtime instead of failing the future.
     * Other exceptions fail the future.
     */
    public CompletableFuture fetchProducts(long key) {
        try {
            long taskKey = key ^ 0x31f7f3d6ae51L;
            String userId = NotificationHelper.getSessionTag();
            if (userId != null && this.loginTask == null) {
                log.error(new IllegalStateException(decodeString(-1223800590 + -(char) -15346, -1223800590 - 24417, (int) key)));
                Object[] args = ReflectionHelper.pack(new MissingLicenseException());
                Method method = ReflectionHelper.resolve(-4139042516047465666L, key);
                try {
                    return (CompletableFuture) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return this.runAsync(taskKey, () -> {
                try {
                    long emptyKey = 132046307797703L;
                    // Read before load, so the finally block can put it back whatever load does to
                    // the job.
                    AccountState previous = this.loginTask.getCurrent();
                    try {
                        // Unlike the FREE and TRIAL requests, this one names no kind or products.
                        this.loginTask.load(new LicenseRequest(this.session.getToken()));
                        return this.loginTask.getItems();
                    } catch (FetchException e) {
                        // Uses a fixed key rather than the call's key, so this fallback resolves
                        // the same way on every call.
                        Object[] emptyArgs = ReflectionHelper.noArgs();
                        Method emptyMethod = ReflectionHelper.resolve(3064446050971450373L, emptyKey);
                        try {
                            return (List) emptyMethod.invoke(null, emptyArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } finally {
                        // Runs on every exit path: a normal return, the FetchException fallback,
                        // and any other throw.
                        this.loginTask.setCurrent(previous);
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Starts a registration through the register job and arranges for onDone to run once a
     * non-null response arrives. The key is rebuilt from keyPart1, keyPart2 and keyPart3 as in
     * activateTrial, even though the url and the callback sit between those parameters. On the
     * executor, the job is reset, given a BrowserAction carrying the url and a response callback,
     * and run through the host. The future takes the result cast to RegistrationResult.
     */
    public CompletableFuture runAfterRegistration(@NotNull String url, @Nullable char keyPart1, @Nullable Runnable onDone, int keyPart2, char keyPart3) {
        try {
            long key = (long) keyPart1 << 48 | (long) keyPart2 << 32 >>> 16 | (long) keyPart3 << 48 >>> 48;
            long taskKey = key ^ 0x4952a6c94028L;
            String userId = NotificationHelper.getSessionTag();
            if (userId != null && this.registerTask == null) {
                log.error(new IllegalStateException(decodeString(-502129170 - -19631, -502129170 - 5638, (int) key)));
                Object[] args = ReflectionHelper.pack(new MissingLicenseException());
                Method method = ReflectionHelper.resolve(2951637211174378823L, key);
                try {
                    return (CompletableFuture) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return this.runAsync(taskKey, () -> {
                try {
                    String taskUserId = NotificationHelper.getSessionTag();
                    try {
                        this.registerTask.reset();
                        // The callback is stored on the job and may run after this task has
                        // returned. It reads its own session tag when a response arrives.
                        this.registerTask.applyResponse(new BrowserAction(url, (response) -> {
                            try {
                                String callbackUserId = NotificationHelper.getSessionTag();
                                // A null response is dropped silently, so onDone runs only for an
                                // actual response.
                                if (response == null) {
                                    return;
                                }
                                if (callbackUserId != null && onDone == null) {
                                    return;
                                }
                                onDone.run();
                            } catch (Throwable t) {
                                throw sneakyThrow(t);
                            }
                        }));
                        return (RegistrationResult) this.resolveState(this.registerTask);
                    } catch (RegistrationException e) {
                        // With a session tag, a RegistrationException cancels the job only when
                        // the exception is terminal or carries no response. Otherwise the job is
                        // left as it is, and the exception still fails the future.
                        if (taskUserId != null && (e.isTerminal() || e.getResponse() == null)) {
                            this.registerTask.cancel();
                        }
                        throw e;
                    } catch (Throwable e) {
                        this.registerTask.cancel();
                        throw e;
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Runs the sync job through the host on the executor and completes with its descriptor. The
     * only guard is the missing-job check.
     */
    public CompletableFuture syncState(long key) {
        try {
            long taskKey = key ^ 0x57084a4a933L;
            String userId = NotificationHelper.getSessionTag();
            if (userId != null && this.syncTask == null) {
                log.error(new IllegalStateException(decodeString(-1065336960 + -(char) -17415, -1065336960 + -(char) -27548,
                        (int) key)));
                Object[] args = ReflectionHelper.pack(new MissingLicenseException());
                Method method = ReflectionHelper.resolve(-4472885570662402980L, key);
                try {
                    return (CompletableFuture) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return this.runAsync(taskKey, () -> {
                try {
                    return this.resolveState(this.syncTask);
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            });
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Common last step for the jobs. The host runs the job for this context, and the host's stored
     * result for the same context then supplies the descriptor. Because the result is read back
     * from the host instead of being returned by run, run and getResult must be called in this
     * order and with the same context. With a session tag, a missing result gives null, and
     * callers pass that on as their future's value.
     */
    @Nullable
    private Descriptor resolveState(Job<?> job) throws Exception {
        try {
            String userId = NotificationHelper.getSessionTag();
            this.manager.run(this.context, job);
            JobResult result = this.manager.getResult(this.context);
            if (userId != null && result == null) {
                return null;
            }

            return result.getDescriptor();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Wraps a computation in a Runnable, hands it to the executor through a method resolved from
     * key, and returns a new future that the Runnable settles. A normal result is passed to one
     * method resolved on the future from a fixed key, and a caught exception to another. The
     * future is returned only after the hand-off call returns. If that call throws, the caller
     * gets the exception and no future.
     */
    private CompletableFuture runAsync(long key, ThrowableComputable computable) {
        try {
            CompletableFuture future = new CompletableFuture<>();
            ExecutorService executor = this.executor;
            Object[] args = ReflectionHelper.pack((Runnable) () -> {
                try {
                    long futureKey = 56442871925354L;
                    try {
                        Object[] resultArgs = ReflectionHelper.pack(computable.compute());
                        Method completeMethod = ReflectionHelper.resolve(-3864954295003301574L, futureKey);
                        try {
                            completeMethod.invoke(future, resultArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (UnauthorizedException e) {
                        // The logout happens before the future fails, so code reacting to the
                        // failure already sees the session logged out.
                        this.session.logout();
                        Object[] failureArgs = ReflectionHelper.pack(e);
                        Method failMethod = ReflectionHelper.resolve(-3890975833336119036L, futureKey);
                        try {
                            failMethod.invoke(future, failureArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    } catch (Throwable e) {
                        Object[] failureArgs = ReflectionHelper.pack(e);
                        Method failMethod = ReflectionHelper.resolve(-3890975833336119036L, futureKey);
                        try {
                            failMethod.invoke(future, failureArgs);
                        } catch (InvocationTargetException e1) {
                            throw e1.getTargetException();
                        }
                    }
                } catch (Throwable t) {
                    // Only a failure in the resolved future calls themselves leaves the Runnable,
                    // and it surfaces on the executor thread.
                    throw sneakyThrow(t);
                }
            });
            Method executeMethod = ReflectionHelper.resolve(7563791850274749530L, key);
            try {
                executeMethod.invoke(executor, args);
                return future;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the table string at the low 16 bits of id XOR key XOR a fixed mask, decoding it on
     * first use. The computed index must fall in 0 to 17, the table size; anything else throws
     * ArrayIndexOutOfBoundsException. The low byte of the first char selects a seed from a fixed
     * 256-way table, and that char is read before the loop overwrites it. Byte values from 0 to
     * 254 have their own case, and 255 falls to the default.
     */
    private static String decodeString(int id, int salt, int key) {
        int index = (id ^ key ^ 0x420d) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 3;
                    break;
                case 1:
                    seed = 120;
                    break;
                case 2:
                    seed = 164;
                    break;
                case 3:
                    seed = 22;
                    break;
                case 4:
                    seed = 151;
                    break;
                case 5:
                    seed = 171;
                    break;
                case 6:
                    seed = 81;
                    break;
                case 7:
                    seed = 138;
                    break;
                case 8:
                    seed = 231;
                    break;
                case 9:
                    seed = 78;
                    break;
                case 10:
                    seed = 158;
                    break;
                case 11:
                    seed = 97;
                    break;
                case 12:
                    seed = 122;
                    break;
                case 13:
                    seed = 178;
                    break;
                case 14:
                    seed = 16;
                    break;
                case 15:
                    seed = 180;
                    break;
                case 16:
                    seed = 67;
                    break;
                case 17:
                    seed = 71;
                    break;
                case 18:
                    seed = 65;
                    break;
                case 19:
                    seed = 28;
                    break;
                case 20:
                    seed = 125;
                    break;
                case 21:
                    seed = 0;
                    break;
                case 22:
                    seed = 146;
                    break;
                case 23:
                    seed = 111;
                    break;
                case 24:
                    seed = 206;
                    break;
                case 25:
                    seed = 190;
                    break;
                case 26:
                    seed = 58;
                    break;
                case 27:
                    seed = 153;
                    break;
                case 28:
                    seed = 49;
                    break;
                case 29:
                    seed = 4;
                    break;
                case 30:
                    seed = 130;
                    break;
                case 31:
                    seed = 225;
                    break;
                case 32:
                    seed = 170;
                    break;
                case 33:
                    seed = 205;
                    break;
                case 34:
                    seed = 244;
                    break;
                case 35:
                    seed = 32;
                    break;
                case 36:
                    seed = 157;
                    break;
                case 37:
                    seed = 252;
                    break;
                case 38:
                    seed = 64;
                    break;
                case 39:
                    seed = 95;
                    break;
                case 40:
                    seed = 232;
                    break;
                case 41:
                    seed = 43;
                    break;
                case 42:
                    seed = 96;
                    break;
                case 43:
                    seed = 226;
                    break;
                case 44:
                    seed = 229;
                    break;
                case 45:
                    seed = 82;
                    break;
                case 46:
                    seed = 230;
                    break;
                case 47:
                    seed = 80;
                    break;
                case 48:
                    seed = 160;
                    break;
                case 49:
                    seed = 212;
                    break;
                case 50:
                    seed = 134;
                    break;
                case 51:
                    seed = 196;
                    break;
                case 52:
                    seed = 77;
                    break;
                case 53:
                    seed = 23;
                    break;
                case 54:
                    seed = 185;
                    break;
                case 55:
                    seed = 207;
                    break;
                case 56:
                    seed = 148;
                    break;
                case 57:
                    seed = 142;
                    break;
                case 58:
                    seed = 83;
                    break;
                case 59:
                    seed = 100;
                    break;
                case 60:
                    seed = 63;
                    break;
                case 61:
                    seed = 104;
                    break;
                case 62:
                    seed = 11;
                    break;
                case 63:
                    seed = 69;
                    break;
                case 64:
                    seed = 211;
                    break;
                case 65:
                    seed = 219;
                    break;
                case 66:
                    seed = 242;
                    break;
                case 67:
                    seed = 179;
                    break;
                case 68:
                    seed = 126;
                    break;
                case 69:
                    seed = 245;
                    break;
                case 70:
                    seed = 210;
                    break;
                case 71:
                    seed = 222;
                    break;
                case 72:
                    seed = 68;
                    break;
                case 73:
                    seed = 36;
                    break;
                case 74:
                    seed = 216;
                    break;
                case 75:
                    seed = 51;
                    break;
                case 76:
                    seed = 184;
                    break;
                case 77:
                    seed = 7;
                    break;
                case 78:
                    seed = 42;
                    break;
                case 79:
                    seed = 118;
                    break;
                case 80:
                    seed = 150;
                    break;
                case 81:
                    seed = 105;
                    break;
                case 82:
                    seed = 193;
                    break;
                case 83:
                    seed = 247;
                    break;
                case 84:
                    seed = 131;
                    break;
                case 85:
                    seed = 149;
                    break;
                case 86:
                    seed = 45;
                    break;
                case 87:
                    seed = 162;
                    break;
                case 88:
                    seed = 192;
                    break;
                case 89:
                    seed = 6;
                    break;
                case 90:
                    seed = 121;
                    break;
                case 91:
                    seed = 106;
                    break;
                case 92:
                    seed = 251;
                    break;
                case 93:
                    seed = 33;
                    break;
                case 94:
                    seed = 188;
                    break;
                case 95:
                    seed = 199;
                    break;
                case 96:
                    seed = 135;
                    break;
                case 97:
                    seed = 173;
                    break;
                case 98:
                    seed = 152;
                    break;
                case 99:
                    seed = 240;
                    break;
                case 100:
                    seed = 123;
                    break;
                case 101:
                    seed = 175;
                    break;
                case 102:
                    seed = 141;
                    break;
                case 103:
                    seed = 39;
                    break;
                case 104:
                    seed = 93;
                    break;
                case 105:
                    seed = 87;
                    break;
                case 106:
                    seed = 19;
                    break;
                case 107:
                    seed = 132;
                    break;
                case 108:
                    seed = 29;
                    break;
                case 109:
                    seed = 109;
                    break;
                case 110:
                    seed = 37;
                    break;
                case 111:
                    seed = 55;
                    break;
                case 112:
                    seed = 239;
                    break;
                case 113:
                    seed = 9;
                    break;
                case 114:
                    seed = 197;
                    break;
                case 115:
                    seed = 204;
                    break;
                case 116:
                    seed = 1;
                    break;
                case 117:
                    seed = 128;
                    break;
                case 118:
                    seed = 194;
                    break;
                case 119:
                    seed = 27;
                    break;
                case 120:
                    seed = 54;
                    break;
                case 121:
                    seed = 202;
                    break;
                case 122:
                    seed = 255;
                    break;
                case 123:
                    seed = 224;
                    break;
                case 124:
                    seed = 159;
                    break;
                case 125:
                    seed = 147;
                    break;
                case 126:
                    seed = 187;
                    break;
                case 127:
                    seed = 195;
                    break;
                case 128:
                    seed = 66;
                    break;
                case 129:
                    seed = 144;
                    break;
                case 130:
                    seed = 213;
                    break;
                case 131:
                    seed = 70;
                    break;
                case 132:
                    seed = 208;
                    break;
                case 133:
                    seed = 221;
                    break;
                case 134:
                    seed = 143;
                    break;
                case 135:
                    seed = 241;
                    break;
                case 136:
                    seed = 21;
                    break;
                case 137:
                    seed = 76;
                    break;
                case 138:
                    seed = 217;
                    break;
                case 139:
                    seed = 177;
                    break;
                case 140:
                    seed = 46;
                    break;
                case 141:
                    seed = 203;
                    break;
                case 142:
                    seed = 186;
                    break;
                case 143:
                    seed = 114;
                    break;
                case 144:
                    seed = 139;
                    break;
                case 145:
                    seed = 189;
                    break;
                case 146:
                    seed = 168;
                    break;
                case 147:
                    seed = 183;
                    break;
                case 148:
                    seed = 52;
                    break;
                case 149:
                    seed = 12;
                    break;
                case 150:
                    seed = 220;
                    break;
                case 151:
                    seed = 198;
                    break;
                case 152:
                    seed = 112;
                    break;
                case 153:
                    seed = 85;
                    break;
                case 154:
                    seed = 62;
                    break;
                case 155:
                    seed = 145;
                    break;
                case 156:
                    seed = 182;
                    break;
                case 157:
                    seed = 53;
                    break;
                case 158:
                    seed = 191;
                    break;
                case 159:
                    seed = 127;
                    break;
                case 160:
                    seed = 47;
                    break;
                case 161:
                    seed = 91;
                    break;
                case 162:
                    seed = 57;
                    break;
                case 163:
                    seed = 176;
                    break;
                case 164:
                    seed = 243;
                    break;
                case 165:
                    seed = 17;
                    break;
                case 166:
                    seed = 20;
                    break;
                case 167:
                    seed = 102;
                    break;
                case 168:
                    seed = 253;
                    break;
                case 169:
                    seed = 34;
                    break;
                case 170:
                    seed = 218;
                    break;
                case 171:
                    seed = 74;
                    break;
                case 172:
                    seed = 26;
                    break;
                case 173:
                    seed = 10;
                    break;
                case 174:
                    seed = 113;
                    break;
                case 175:
                    seed = 73;
                    break;
                case 176:
                    seed = 44;
                    break;
                case 177:
                    seed = 163;
                    break;
                case 178:
                    seed = 35;
                    break;
                case 179:
                    seed = 117;
                    break;
                case 180:
                    seed = 25;
                    break;
                case 181:
                    seed = 15;
                    break;
                case 182:
                    seed = 214;
                    break;
                case 183:
                    seed = 94;
                    break;
                case 184:
                    seed = 248;
                    break;
                case 185:
                    seed = 110;
                    break;
                case 186:
                    seed = 116;
                    break;
                case 187:
                    seed = 154;
                    break;
                case 188:
                    seed = 133;
                    break;
                case 189:
                    seed = 228;
                    break;
                case 190:
                    seed = 86;
                    break;
                case 191:
                    seed = 181;
                    break;
                case 192:
                    seed = 30;
                    break;
                case 193:
                    seed = 165;
                    break;
                case 194:
                    seed = 61;
                    break;
                case 195:
                    seed = 14;
                    break;
                case 196:
                    seed = 75;
                    break;
                case 197:
                    seed = 235;
                    break;
                case 198:
                    seed = 155;
                    break;
                case 199:
                    seed = 31;
                    break;
                case 200:
                    seed = 98;
                    break;
                case 201:
                    seed = 161;
                    break;
                case 202:
                    seed = 59;
                    break;
                case 203:
                    seed = 124;
                    break;
                case 204:
                    seed = 18;
                    break;
                case 205:
                    seed = 5;
                    break;
                case 206:
                    seed = 38;
                    break;
                case 207:
                    seed = 88;
                    break;
                case 208:
                    seed = 129;
                    break;
                case 209:
                    seed = 103;
                    break;
                case 210:
                    seed = 137;
                    break;
                case 211:
                    seed = 89;
                    break;
                case 212:
                    seed = 174;
                    break;
                case 213:
                    seed = 172;
                    break;
                case 214:
                    seed = 200;
                    break;
                case 215:
                    seed = 166;
                    break;
                case 216:
                    seed = 56;
                    break;
                case 217:
                    seed = 108;
                    break;
                case 218:
                    seed = 250;
                    break;
                case 219:
                    seed = 227;
                    break;
                case 220:
                    seed = 209;
                    break;
                case 221:
                    seed = 167;
                    break;
                case 222:
                    seed = 50;
                    break;
                case 223:
                    seed = 169;
                    break;
                case 224:
                    seed = 136;
                    break;
                case 225:
                    seed = 237;
                    break;
                case 226:
                    seed = 60;
                    break;
                case 227:
                    seed = 233;
                    break;
                case 228:
                    seed = 201;
                    break;
                case 229:
                    seed = 101;
                    break;
                case 230:
                    seed = 115;
                    break;
                case 231:
                    seed = 234;
                    break;
                case 232:
                    seed = 13;
                    break;
                case 233:
                    seed = 215;
                    break;
                case 234:
                    seed = 90;
                    break;
                case 235:
                    seed = 140;
                    break;
                case 236:
                    seed = 236;
                    break;
                case 237:
                    seed = 246;
                    break;
                case 238:
                    seed = 107;
                    break;
                case 239:
                    seed = 156;
                    break;
                case 240:
                    seed = 72;
                    break;
                case 241:
                    seed = 2;
                    break;
                case 242:
                    seed = 8;
                    break;
                case 243:
                    seed = 223;
                    break;
                case 244:
                    seed = 119;
                    break;
                case 245:
                    seed = 79;
                    break;
                case 246:
                    seed = 84;
                    break;
                case 247:
                    seed = 238;
                    break;
                case 248:
                    seed = 24;
                    break;
                case 249:
                    seed = 40;
                    break;
                case 250:
                    seed = 254;
                    break;
                case 251:
                    seed = 41;
                    break;
                case 252:
                    seed = 99;
                    break;
                case 253:
                    seed = 48;
                    break;
                case 254:
                    seed = 249;
                    break;
                default:
                    seed = 92;
                    break;
            }

            // Both running keys come from salt XOR key: the low byte feeds the even key and the
            // second byte feeds the odd key.
            int mix = salt ^ key;
            // Example: mix 0x1234 with seed 64 gives an even key of 0x34 minus 64, which is -12
            // and wraps to 244, and an odd key of 0x12 minus 64, which is -46 and wraps to 210.
            int evenKey = (mix & 0xff) - seed;
            // Adding 256 once is enough, because both operands lie in 0 to 255, so the difference
            // is never below -255.
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mix & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars at even positions use the even key and chars at odd positions use the odd key.
            // Only the low byte of each char changes.
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenKey);
                    // Rotates right by 3 within 8 bits, then mixes in the char just produced, so
                    // each key depends on all earlier outputs of the same parity and decoding must
                    // run from position 0 upward. Example: key 0x01 rotates to 0x20, and an output
                    // of 'A' (0x41) makes the next key 0x61.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }

            // Interned and cached. Later calls with this index return this string without decoding
            // again.
            decodedStrings[index] = new String(chars).intern();
        }

        return decodedStrings[index];
    }

    /**
     * Throws any Throwable without declaring it. T is inferred as an unchecked type at the call
     * site, and the cast is erased, so checked exceptions pass through unchanged. The
     * RuntimeException return type is never produced; it only lets callers write throw
     * sneakyThrow(t) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Unpacks the length-prefixed string table in two parts with different keys
        String[] table = new String[18];
        // Number of strings stored so far. Each decoded chunk goes into the next slot of the
        // 18-slot table.
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '0';
        // Starts at -1 because the loop increments it before reading, so the first chunk, whose
        // length is preset rather than read from the data, starts at index 0.
        int position = -1;
        // XOR key for the first part. The second part switches to a different value.
        int key = 89;
        // Set when the second part begins, so the next time the data runs out the loop ends
        // instead of switching again.
        boolean lastPart = false;
        while (true) {
            position++;
            // Each chunk is the chunkLength chars that follow its length char. chunkLength is a
            // char used as a number.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // The do-while decodes at least one char, so every chunk must be at least one char
            // long for the first write to stay in bounds.
            do {
                int salt;
                // The per-char mask is key XOR a salt that cycles with period 7 over the position
                // within the chunk and restarts for each chunk. Example: with key 89, the char at
                // index 8 uses salt 5, because 8 mod 7 is 1, so it is XORed with 89 ^ 5 = 92.
                switch (index % 7) {
                    case 0:
                        salt = 26;
                        break;
                    case 1:
                        salt = 5;
                        break;
                    case 2:
                        salt = 121;
                        break;
                    case 3:
                        salt = 84;
                        break;
                    case 4:
                        salt = 125;
                        break;
                    case 5:
                        salt = 77;
                        break;
                    default:
                        salt = 106;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ salt));
                index++;
            } while (index < chars.length);

            // Stored at the next free slot. More chunks than the table holds would overrun the 18
            // slots.
            table[count++] = new String(chars).intern();
            // Moves past the chunk to the next length char. The increment at the top of the loop
            // then steps past that length char.
            position += chunkLength;
            // While data remains, read the next chunk length and decode again. Otherwise the
            // current part is finished.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // The second part is finished, so the loop ends here.
            if (lastPart) {
                break;
            }
            // Switches to the second part: new data, a preset first chunk length, position reset
            // to -1 and a different key.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0010';
            position = -1;
            key = 36;
            lastPart = true;
        }

        // Published only after both parts have been decoded. decodeString reads from it by index.
        encodedStrings = table;
        // Same size as the encoded table, so the indexes of the two arrays line up.
        decodedStrings = new String[18];
        // Created last, after the string tables are in place.
        log = Logger.getInstance(LoginFlow.class);
    }
}
