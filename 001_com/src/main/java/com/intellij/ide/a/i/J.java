/*
 * Wraps up to four optional handler objects and exposes public operations that each return a
 * CompletableFuture. The constructor makes a reflected call on the vr registry to get a
 * collection. It keeps the first element of each of four types in the nullable fields G, x, u_2
 * and n. Each public method reads the array returned by u.v() and a value cast to one of those
 * types. Depending on both, it either returns a future built from a new t(), logging an error when
 * the value is null, or wraps its work in a ThrowableComputable that a run Method invoked on this
 * starts. Calls go through Method objects obtained from f.d and values read through f.c, with
 * InvocationTargetException unwrapped to its cause, and literal messages come from decode over the
 * string table filled by the static initializer.
 */
package com.intellij.ide.a.i;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.a.G.aB;
import com.intellij.ide.a.G.aF;
import com.intellij.ide.a.G.aP;
import com.intellij.ide.a.G.ai;
import com.intellij.ide.a.G.ap;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.v.v.v;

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

public class J {
    /**
     * Logger for this class, assigned on the single exit path of the static initializer after both
     * string arrays are in place. The error paths below obtain a Logger through a static read,
     * f.c(...).get(null), and call error on it with a new IllegalStateException that carries a
     * decoded message.
     */
    private static final Logger p;
    /**
     * Executor service taken from AppExecutorUtil in the constructor and never reassigned. Tasks
     * created by the public methods end up on an executor read through f.c inside the private
     * v(ThrowableComputable, long), which hands them a Runnable and returns before the work runs.
     */
    @NotNull
    private final ExecutorService i;
    /**
     * Consent E object passed to the constructor as source and stored unchanged; the constructor
     * itself does not read it again after assignment.
     */
    @NotNull
    private final com.intellij.ide.consent.E v;
    /**
     * Registry object passed to the constructor. The constructor invokes a Method on it with
     * lookupKey and context, and the collection that call returns is the only source of the four
     * handler fields below.
     */
    @NotNull
    private final vr T;
    /**
     * Context object passed to the constructor. It is stored here and also sent, after the derived
     * lookupKey, as the second argument of the registry call that yields the handler collection.
     */
    @NotNull
    private final com.intellij.ide.a.O a;
    /**
     * First element of the constructor's collection that is a vX, or null when no element is.
     * v(long, List), a(long, List), v(aB, long) and v(char, int, char) read a value cast to vX
     * and, depending on the u.v() array, log an error and answer with a t() failure future when it
     * is null.
     */
    @Nullable
    private final com.intellij.ide.a.G.vX G;
    /**
     * First v4 in the constructor's collection, or null. u(long) and v(String, long) test a value
     * cast to v4 before they start work, and the private v(long, v4) receives a v4 as its handler
     * argument.
     */
    @Nullable
    private final com.intellij.ide.a.G.v4 x;
    /**
     * First v2 in the constructor's collection, or null. Only v(char, String, Runnable, int, char)
     * tests a value cast to this type before opening the handler and submitting text.
     */
    @Nullable
    private final com.intellij.ide.a.G.v2 u_2;
    /**
     * First vY in the constructor's collection, or null. Only a(long) tests a value cast to this
     * type before computing its result on the executor.
     */
    @Nullable
    private final com.intellij.ide.a.G.vY n;
    /**
     * Entries filled by the static initializer, still in the form that decode expects. decode uses
     * the low byte of each entry's first char to pick an offset and then XORs every char, so the
     * strings kept here are not readable text until decode has processed them.
     */
    private static final String[] stringTable;
    /**
     * Lazily filled cache parallel to stringTable, allocated with 18 slots. decode stores each
     * decoded, interned string in the slot it was read from, so later calls that compute the same
     * slot return that same instance without running the XOR pass again.
     */
    private static final String[] stringCache;

    // Decodes the packed string table when the class is loaded.
    static {
        // Eighteen entries are expected, the same size given to stringCache below; count is the
        // index of the next free entry and grows by one per decoded chunk.
        String[] decoded = new String[18];
        int count = 0;
        // The packed text holds chunks back to back. Every chunk after the first is preceded by
        // one char whose code is that chunk's length, while the length of the first chunk is given
        // separately in chunkLength.
        String packed = "";
        // packedLength bounds the walk: after a chunk is stored, decoding of the current stream
        // continues only while the offset of the next length char is still below it.
        int packedLength = ""
                .length();
        // The first chunk's length is this char's code, so '0' means 48 chars. offset starts at -1
        // so that the offset++ at the top of the loop lands on index 0.
        char chunkLength = '0';
        int offset = -1;
        // Each pass through this labelled loop starts one chunk of the first stream. continue
        // chunks moves on to its next chunk, while break chunks is the only way out and runs after
        // the second stream is finished.
        chunks: while (true) {
            // The seed is reset to 67 at the start of every first-stream chunk, because continue
            // chunks re-enters the loop here rather than at the decode step.
            int seed = 67;
            offset++;
            // substring takes chunkLength chars starting at offset; chunkLength is a char and is
            // widened to its numeric code for the end index.
            String chunk = packed.substring(offset, offset + chunkLength);
            // stage picks the switch branch once a chunk is decoded: -1 falls into the default
            // branch for chunks of the first stream, and 0 selects case 0 for chunks of the second
            // stream.
            int stage = -1;
            while (true) {
                int mode = stage;
                // The chunk is copied to a char array and transformed in place; chars, buffer and
                // target all name that one array, so the String built later sees every change.
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int xorSeed = seed;
                // checkDone alternates between transforming one char (0) and testing whether the
                // chunk is finished (1). A chunk of one char starts by transforming; a longer
                // chunk starts by testing, which fails at index 0 and switches to transforming.
                int checkDone;
                if (charCount <= 1) {
                    checkDone = 0;
                } else {
                    checkDone = 1;
                }
                while (true) {
                    if (checkDone != 0) {
                        // Once index reaches the chunk length every char has been XORed exactly
                        // once, so the buffer is turned into an interned String and stored in the
                        // next entry.
                        if (limit <= index) {
                            String value = new String(buffer).intern();
                            switch (mode) {
                                // Second-stream chunk: store it and, while text remains, read the
                                // next length char and fall through to the setup below, which
                                // decodes the following chunk with seed 115. When the text is
                                // exhausted the table is published, the cache is allocated and the
                                // Logger is created.
                                case 0:
                                    decoded[count++] = value;
                                    // offset now points at the length char of the next chunk; it
                                    // is compared with packedLength before that char is read, so
                                    // the walk never reads past the end of the packed text.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // All three static final fields are assigned only on this
                                    // path, which is the single break out of the chunks loop;
                                    // decode depends on both arrays, so it must not run before
                                    // this point.
                                    stringTable = decoded;
                                    stringCache = new String[18];
                                    p = Logger.getInstance(J.class);
                                    break chunks;
                                // First-stream chunk: store it and, while text remains, read the
                                // next length char and restart the outer loop, whose offset++
                                // steps over that length char and whose seed goes back to 67.
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue chunks;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0010';
                                    offset = -1;
                                    break;
                            }
                            // Chunks of the second stream use seed 115 instead of 67, and stage 0
                            // sends them to case 0 once decoded. The break below leaves only the
                            // innermost loop, so the next pass starts decoding the chunk just cut.
                            seed = 115;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        checkDone = 0;
                        continue;
                    }
                    // Each char is XORed with seed ^ salt, where the salt cycles through seven
                    // fixed values by index % 7. For example, at index 8, 8 % 7 = 1 selects salt
                    // 6, so with seed 67 the mask is 67 ^ 6 = 69.
                    int rowSeed = xorSeed;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char original = target[position];
                        int salt;
                        switch (index % 7) {
                            case 0:
                                salt = 124;
                                break;
                            case 1:
                                salt = 6;
                                break;
                            case 2:
                                salt = 117;
                                break;
                            case 3:
                                salt = 126;
                                break;
                            case 4:
                                salt = 49;
                                break;
                            case 5:
                                salt = 84;
                                break;
                            default:
                                salt = 44;
                                break;
                        }
                        // XOR is its own inverse, so applying the same mask to an encoded char
                        // restores the plain char. The salt depends on the index within the chunk,
                        // not on the position in the packed text, so each chunk restarts the salt
                        // cycle at index 0.
                        target[position] = (char) (original ^ (rowSeed ^ salt));
                        index++;
                        // Both seeds used here, 67 and 115, are non-zero, so after each char
                        // control goes back to the finish test instead of staying in this inner
                        // loop.
                        if (xorSeed != 0) {
                            checkDone = 1;
                            break;
                        }
                        rowSeed = xorSeed;
                        target = buffer;
                        position = xorSeed;
                    }
                }
            }
        }
    }

    /**
     * Stores the arguments and the application executor, then asks registry for a collection and
     * picks one handler of each of four types out of it. The caller's key is XORed with a fixed
     * constant to form lookupKey, and is also passed, with another constant, to f.d to obtain the
     * Method invoked on registry.
     */
    public J(long key, @NotNull com.intellij.ide.consent.E source, @NotNull vr registry,
            @NotNull com.intellij.ide.a.O context) {
        try {
            // XOR with a fixed constant derives the long that heads the registry call's argument
            // list; the same key therefore always produces the same lookupKey.
            long lookupKey = key ^ 0x593e2ea6b66bL;
            // The executor is obtained from AppExecutorUtil rather than passed in, so every
            // instance uses the application's shared executor service.
            i = AppExecutorUtil.getAppExecutorService();
            v = source;
            T = registry;
            this.a = context;
            // The argument array holds lookupKey followed by context, in that order. The Method
            // obtained next is invoked on registry with it, and its result is cast to Collection.
            Object[] args = com.jetbrains.codeWithMe.model.f.a(lookupKey, context);
            Method target = com.jetbrains.codeWithMe.model.f.d(-2381293076812452300L, key);
            Collection collection;
            // InvocationTargetException is unwrapped so the caller sees the exception the invoked
            // method raised rather than the reflection wrapper. Every reflected call in this class
            // repeats this pattern.
            try {
                collection = (Collection) target.invoke(registry, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            // ContainerUtil.find returns the first element that satisfies the condition, or null
            // when none does. So when the collection holds two objects of the same type only the
            // first is kept, and an absent type leaves its field null, which the public methods
            // test before they start work.
            Collection candidates = collection;
            x = (com.intellij.ide.a.G.v4) ContainerUtil.find(candidates,
                    candidate -> (com.intellij.ide.a.Y) candidate instanceof com.intellij.ide.a.G.v4);
            G = (com.intellij.ide.a.G.vX) ContainerUtil.find(candidates,
                    candidate -> (com.intellij.ide.a.Y) candidate instanceof com.intellij.ide.a.G.vX);
            u_2 = (com.intellij.ide.a.G.v2) ContainerUtil.find(candidates,
                    candidate -> (com.intellij.ide.a.Y) candidate instanceof com.intellij.ide.a.G.v2);
            n = (com.intellij.ide.a.G.vY) ContainerUtil.find(candidates,
                    candidate -> (com.intellij.ide.a.Y) candidate instanceof com.intellij.ide.a.G.vY);
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves the constructor unchanged through
            // rethrowUnchecked. A failure in the registry call therefore aborts construction with
            // the exception the call raised, not a wrapper.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Checks list and the current state, then submits a request built from list to the vX handler
     * and returns a future for the handler's result. A null u.v() array or a null vX value yields
     * the future from a static call on a new t(). A failed list test or state test yields the
     * future from a static call on an IllegalStateException. Only when both tests pass is the work
     * handed to the run Method.
     */
    public CompletableFuture v(long key, List list) {
        try {
            // Each derived key is the caller's key XORed with its own constant, so one incoming
            // key yields the separate longs passed to the message, state, session, request and
            // task calls below.
            long messageKey = key ^ 0x347a0ec57b6aL;
            long stateKey = key ^ 0x68281cfb16a9L;
            long sessionKey = key ^ 0x640b2d8caad7L;
            // sessionKey is split into its top 16 bits, middle 32 bits and low 16 bits, passed as
            // (char, int, char). v(char, int, char) shows the inverse, so the three parts carry
            // all 64 bits. For example, 0x0001000000020003 splits into 1, 2 and 3.
            int sessionHigh = (int) (sessionKey >>> 48);
            int sessionMiddle = (int) (sessionKey << 16 >>> 32);
            int sessionLow = (int) (sessionKey << 48 >>> 48);
            long requestKey = key ^ 0x2d81db1514caL;
            long taskKey = key ^ 0x457cfab53507L;
            // The array from u.v() is read once at the start. A null array sends control straight
            // to the t() failure at the end of the method, with neither the handler test nor the
            // logging.
            com.intellij.ide.a.r[] guard = u.v();
            // The nested labelled blocks form the branches. break unavailable jumps to the t()
            // failure at the bottom, break handlerPresent runs the list test, and break
            // invocationFailed rethrows the exception raised by that test.
            unavailable: {
                InvocationTargetException invocationFailure;
                IllegalStateException stateFailure;
                invocationFailed: {
                    Object value;
                    skipCheck: {
                        handlerPresent: {
                            IllegalStateException failure;
                            try {
                                if (guard == null) {
                                    break unavailable;
                                }
                                // The value read through f.c is cast to vX, the type of G, and
                                // only its presence is tested. The same local is then reused to
                                // hold the Boolean returned by the list test.
                                value = (com.intellij.ide.a.G.vX) com.jetbrains.codeWithMe.model.f.c(6035082070150147609L,
                                        key).get(this);
                                if (key < 0L) {
                                    break skipCheck;
                                }
                                if (value != null) {
                                    break handlerPresent;
                                }
                            } catch (IllegalStateException caught) {
                                // Catch-and-rethrow blocks like this one throw the same
                                // IllegalStateException again unchanged, because passThrough
                                // returns its argument without wrapping it.
                                try {
                                    throw passThrough(caught);
                                } catch (IllegalStateException rethrown) {
                                    failure = rethrown;
                                    throw passThrough(failure);
                                }
                            }
                            // With a null vX value the error is logged with a decoded message and
                            // control then breaks to the shared t() failure. The problem is
                            // reported in the log and through the future, not as an exception
                            // thrown to the caller.
                            try {
                                ((Logger) com.jetbrains.codeWithMe.model.f.c(6035685585485687741L, key).get(null))
                                        .error(new IllegalStateException(decode(-1282257810 - -(char) -10847,
                                        1282257810 - (char) -6422, (int) key)));
                                break unavailable;
                            } catch (IllegalStateException caught) {
                                failure = caught;
                            }
                            throw passThrough(failure);
                        }
                        try {
                            // The list test is a reflected call made on list itself with one
                            // decoded string argument. Its return value is unboxed as a Boolean by
                            // the acceptance test below.
                            Object[] args = com.jetbrains.codeWithMe.model.f.a(decode(-1282257810 - -(char) -10848,
                                    1282257810 - (char) -11243, (int) key));
                            Method target = com.jetbrains.codeWithMe.model.f.d(5995380849710954758L, key);
                            try {
                                value = target.invoke(list, args);
                            } catch (InvocationTargetException caught) {
                                invocationFailure = caught;
                                break invocationFailed;
                            }
                        } catch (IllegalStateException caught) {
                            stateFailure = caught;
                            throw passThrough(stateFailure);
                        }
                    }
                    try {
                        // A false result rejects the request. A message is produced by a static
                        // call from a decoded key, messageKey and an empty argument array, then
                        // wrapped in a new IllegalStateException and passed to a static call whose
                        // CompletableFuture is returned.
                        boolean accepted = (Boolean) value;
                        if (!accepted) {
                            Object[] args = com.jetbrains.codeWithMe.model.f.a(decode(-1282257810 - -(char) -10849,
                                    -1282126740 + -(char) -1855, (int) key), messageKey, new Object[0]);
                            Method target = com.jetbrains.codeWithMe.model.f.d(5770981434349457089L, key);
                            String message;
                            try {
                                message = (String) target.invoke(null, args);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            // Nothing is thrown here: the rejection reaches the caller only when
                            // it reads the returned future.
                            Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new IllegalStateException(message));
                            Method failed = com.jetbrains.codeWithMe.model.f.d(6045783672537441563L, key);
                            try {
                                return (CompletableFuture) failed.invoke(null, failedArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        }
                    } catch (IllegalStateException caught) {
                        stateFailure = caught;
                        throw passThrough(stateFailure);
                    }
                    // The state test asks the registry value read through f.c for a consent H,
                    // passing stateKey. The result is compared with a static H value, and any
                    // other instance fails the request with a second decoded message built the
                    // same way as the rejection message.
                    try {
                        Object registry = com.jetbrains.codeWithMe.model.f.c(6035191484941381074L, key).get(this);
                        Object[] args = com.jetbrains.codeWithMe.model.f.a(stateKey);
                        Method target = com.jetbrains.codeWithMe.model.f.d(5835391437458281450L, key);
                        com.intellij.ide.consent.H state;
                        try {
                            state = (com.intellij.ide.consent.H) target.invoke(registry, args);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                        // The comparison uses != on references, so only the very instance read
                        // through f.c passes; an equal but distinct object is treated as a
                        // failure.
                        if (state != (com.intellij.ide.consent.H) com.jetbrains.codeWithMe.model.f.c(5774417527579951060L, key)
                                .get(null)) {
                            Object[] messageArgs = com.jetbrains.codeWithMe.model.f.a(decode(-1282257810 - -(char) -10850,
                                    -1282257810 - -(char) -11897, (int) key), messageKey, new Object[0]);
                            Method formatter = com.jetbrains.codeWithMe.model.f.d(5770981434349457089L, key);
                            String message;
                            try {
                                message = (String) formatter.invoke(null, messageArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new IllegalStateException(message));
                            Method failed = com.jetbrains.codeWithMe.model.f.d(6045783672537441563L, key);
                            try {
                                return (CompletableFuture) failed.invoke(null, failedArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        }
                    } catch (IllegalStateException caught) {
                        throw passThrough(caught);
                    }
                    // Both tests passed. A vU session is obtained from the same registry value
                    // using the split sessionKey, in the order (char, int, char).
                    Object registry = com.jetbrains.codeWithMe.model.f.c(6035191484941381074L, key).get(this);
                    Object[] args = com.jetbrains.codeWithMe.model.f.a((char) sessionHigh, sessionMiddle, (char) sessionLow);
                    Method target = com.jetbrains.codeWithMe.model.f.d(5769735236921157060L, key);
                    vU session;
                    try {
                        session = (vU) target.invoke(registry, args);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                    // The ai request bundles the session, requestKey, a static F value and the
                    // caller's list. It is created on the calling thread and captured by the
                    // computable below.
                    ai request = new ai(session, requestKey,
                            (com.intellij.ide.a.G.F) com.jetbrains.codeWithMe.model.f.c(5834434606864216704L, key)
                            .get(null), list);
                    // The work is deferred into a ThrowableComputable, so nothing is submitted to
                    // the handler on the calling thread. It runs only when the run Method below
                    // starts it.
                    Object[] taskArgs = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                        // The lambda derives its keys from a fixed value of its own rather than
                        // from the caller's key, so its lookups and derived keys are the same on
                        // every call.
                        long lambdaKey = 60915519405880L;
                        long submitKey = lambdaKey ^ 0x432b05f8c5b0L;
                        int submitHigh = (int) (submitKey >>> 48);
                        int submitMiddle = (int) (submitKey << 16 >>> 32);
                        int submitLow = (int) (submitKey << 48 >>> 48);
                        long resultKey = lambdaKey ^ 0x41520e25b162L;
                        // The handler is read through f.c on this, and submit sends it the request
                        // together with the split submitKey. A Method invoked on this then gets
                        // resultKey and a fresh read of the same value. That argument shape, a
                        // long and a handler, matches the private v(long, Y), and its result is
                        // cast to v.
                        Object handler = com.jetbrains.codeWithMe.model.f.c(4435478489672876116L, lambdaKey).get(this);
                        Object[] submitArgs = com.jetbrains.codeWithMe.model.f.a((char) submitHigh, submitMiddle,
                                (char) submitLow, request);
                        Method submit = com.jetbrains.codeWithMe.model.f.d(4516724786075615277L, lambdaKey);
                        try {
                            submit.invoke(handler, submitArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a(resultKey,
                                com.jetbrains.codeWithMe.model.f.c(4435478489672876116L, lambdaKey).get(this));
                        Method result = com.jetbrains.codeWithMe.model.f.d(4435288428861247475L, lambdaKey);
                        try {
                            return (v) result.invoke(this, resultArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }, taskKey);
                    // The run Method is invoked on this with the computable and taskKey, the same
                    // argument order as the private v(ThrowableComputable, long), and its
                    // CompletableFuture goes straight back to the caller.
                    Method run = com.jetbrains.codeWithMe.model.f.d(6035341049698388620L, key);
                    try {
                        return (CompletableFuture) run.invoke(this, taskArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                }
                // Reached only from invocationFailed. The list method's own exception is thrown
                // whatever its type, with an IllegalStateException passed through the extra catch
                // unchanged.
                try {
                    throw invocationFailure.getTargetException();
                } catch (IllegalStateException caught) {
                    stateFailure = caught;
                }
                throw passThrough(stateFailure);
            }
            // Shared failure exit for a null u.v() array or a null vX value. A new t() is passed
            // to a static Method, and its CompletableFuture is returned instead of throwing.
            Object[] args = com.jetbrains.codeWithMe.model.f.a(new t());
            Method target = com.jetbrains.codeWithMe.model.f.d(6045783672537441563L, key);
            try {
                return (CompletableFuture) target.invoke(null, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including checked ones unwrapped from InvocationTargetException,
            // reaches the caller unchanged through rethrowUnchecked, even though the method
            // declares no checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Queries the v4 handler, stores the answer back into it and returns a future for the computed
     * outcome. When the u.v() array is null the handler test is skipped and the work is started
     * anyway. When it is non-null and the v4 value is null, an error is logged and a future built
     * from a new t() is returned.
     */
    public CompletableFuture u(long key) {
        try {
            long taskKey = key ^ 0x4be3e5cc8590L;
            com.intellij.ide.a.r[] guard = u.v();
            // owner is this on both paths that reach the run call, and it is the receiver of that
            // call; the labels only decide whether the handler test runs.
            J owner;
            ready: {
                handlerPresent: {
                    IllegalStateException failure;
                    try {
                        owner = this;
                        if (guard == null) {
                            break ready;
                        }
                        // The value read through f.c is cast to v4, the type of x, and only tested
                        // for null here; the computable reads it again when it runs.
                        if ((com.intellij.ide.a.G.v4) com.jetbrains.codeWithMe.model.f.c(-2065176940878078979L, key)
                                .get(owner) != null) {
                            break handlerPresent;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    // After logging, this method returns the t() failure on the spot rather than
                    // jumping to a shared exit as v(long, List) does.
                    try {
                        ((Logger) com.jetbrains.codeWithMe.model.f.c(-2065992721513293014L, key).get(null))
                                .error(new IllegalStateException(decode(-1393929450 - -16262, 1393929450 - 16564, (int) key)));
                        Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new t());
                        Method failed = com.jetbrains.codeWithMe.model.f.d(-2057583553984932468L, key);
                        try {
                            return (CompletableFuture) failed.invoke(null, failedArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                owner = this;
            }
            // The computable performs four steps in a fixed order. It queries the handler with
            // queryKey, stores the query's answer into the handler with storeKey, computes the
            // outcome through a Method on this, and then calls a finish Method on this before
            // returning that outcome.
            Object[] args = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                long lambdaKey = 106990085461324L;
                long queryKey = lambdaKey ^ 0x41be30fffaL;
                long storeKey = lambdaKey ^ 0x70a7f4855816L;
                long resultKey = lambdaKey ^ 0x177a63c95b16L;
                long finishKey = lambdaKey ^ 0xc260fd4e9c6L;
                // handler and source come from two reads with identical arguments, made one after
                // the other. The query is sent to source and the store to handler.
                Object handler = com.jetbrains.codeWithMe.model.f.c(-2884191409739305133L, lambdaKey).get(this);
                Object source = com.jetbrains.codeWithMe.model.f.c(-2884191409739305133L, lambdaKey).get(this);
                Object[] queryArgs = com.jetbrains.codeWithMe.model.f.a(queryKey);
                Method query = com.jetbrains.codeWithMe.model.f.d(-3107704715155549448L, lambdaKey);
                Object queried;
                try {
                    queried = query.invoke(source, queryArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                // The value returned by the query is passed on unchanged, after storeKey, as the
                // store call's second argument.
                Object[] storeArgs = com.jetbrains.codeWithMe.model.f.a(storeKey, queried);
                Method store = com.jetbrains.codeWithMe.model.f.d(-3112958531213755808L, lambdaKey);
                try {
                    store.invoke(handler, storeArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a(resultKey,
                        com.jetbrains.codeWithMe.model.f.c(-2884191409739305133L, lambdaKey).get(this));
                Method result = com.jetbrains.codeWithMe.model.f.d(-2884246067006659193L, lambdaKey);
                v outcome;
                try {
                    outcome = (v) result.invoke(this, resultArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                // The outcome is computed before finish runs and is returned only after finish
                // succeeds. If finish throws, the outcome is dropped and the exception leaves the
                // computable.
                v resolved = outcome;
                Object[] finishArgs = com.jetbrains.codeWithMe.model.f.a(finishKey,
                        com.jetbrains.codeWithMe.model.f.c(-2884191409739305133L, lambdaKey).get(this));
                Method finish = com.jetbrains.codeWithMe.model.f.d(-2883849105430833280L, lambdaKey);
                try {
                    finish.invoke(this, finishArgs);
                    return resolved;
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }, taskKey);
            // The run Method is resolved and then invoked on owner with the computable and
            // taskKey; the future it returns is the method's result.
            Method run = com.jetbrains.codeWithMe.model.f.d(-2065225702677759461L, key);
            J receiver = owner;
            try {
                return (CompletableFuture) run.invoke(receiver, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Opens a browser link for each object derived from handler that passes an editor test. A
     * static Method turns handler into an object on which three Methods are invoked in turn, with
     * a Function, a Predicate and a Consumer. The method returns nothing and reports failures only
     * by throwing.
     */
    private void v(long key, com.intellij.ide.a.G.v4 handler) {
        try {
            Object[] args = com.jetbrains.codeWithMe.model.f.a(handler);
            Method target = com.jetbrains.codeWithMe.model.f.d(4400124026253203685L, key);
            Object stream;
            try {
                stream = target.invoke(null, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            // The Function maps each v4 item to a v through a no-argument getter invoked on the
            // item. The getter is resolved with the lambda's fixed key, so it does not depend on
            // the caller's key.
            Object[] mapArgs = com.jetbrains.codeWithMe.model.f.a((Function<com.intellij.ide.a.G.v4, v>) item -> {
                try {
                    long lambdaKey = 74402921858656L;
                    Object[] noArgs = com.jetbrains.codeWithMe.model.f.d();
                    Method getter = com.jetbrains.codeWithMe.model.f.d(5182970509054851414L, lambdaKey);
                    try {
                        return (v) getter.invoke(item, noArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            });
            Method mapper = com.jetbrains.codeWithMe.model.f.d(4400082607471524716L, key);
            Object mapped;
            try {
                mapped = mapper.invoke(stream, mapArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            // The Predicate keeps only vu elements whose editor test returns Boolean.TRUE. When
            // the u.v() array read for the element is non-null, anything that is not a vu is
            // rejected before the cast, and the result is false.
            Object[] filterArgs = com.jetbrains.codeWithMe.model.f.a((Predicate<v>) candidate -> {
                try {
                    long lambdaKey = 118769260216527L;
                    long editorKey = lambdaKey ^ 0xa4419788040L;
                    long checkKey = lambdaKey ^ 0x72866fd3cbd4L;
                    int checkHigh = (int) (checkKey >>> 48);
                    int checkMiddle = (int) (checkKey << 16 >>> 32);
                    int checkLow = (int) (checkKey << 48 >>> 48);
                    // innerGuard is read each time the predicate runs, once per element, not when
                    // the predicate is created.
                    com.intellij.ide.a.r[] innerGuard = u.v();
                    boolean matches;
                    rejected: {
                        v current;
                        cast: {
                            IllegalStateException failure;
                            try {
                                current = candidate;
                                if (innerGuard == null) {
                                    break cast;
                                }
                                if (!(current instanceof com.intellij.ide.a.G.vu)) {
                                    break rejected;
                                }
                            } catch (IllegalStateException ex) {
                                try {
                                    throw passThrough(ex);
                                } catch (IllegalStateException rethrown) {
                                    failure = rethrown;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                current = candidate;
                                break cast;
                            } catch (IllegalStateException ex) {
                                failure = ex;
                            }
                            throw passThrough(failure);
                        }
                        com.intellij.ide.a.G.vu editor = (com.intellij.ide.a.G.vu) current;
                        Boolean expected = Boolean.TRUE;
                        // The editor state is fetched with editorKey, and a new vP is passed to a
                        // check Method on that state in the order (char, int, vP, char), with the
                        // two halves of the split checkKey around it.
                        Object[] editorArgs = com.jetbrains.codeWithMe.model.f.a(editorKey);
                        Method editorGetter = com.jetbrains.codeWithMe.model.f.d(-4492662712870939648L, lambdaKey);
                        Object state;
                        try {
                            state = editorGetter.invoke(editor, editorArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        com.intellij.ide.a.G.vP predicate = new com.intellij.ide.a.G.vP();
                        try {
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.f.a((char) checkHigh, checkMiddle, predicate,
                                    (char) checkLow);
                            Method check = com.jetbrains.codeWithMe.model.f.d(-4492728901296333252L, lambdaKey);
                            Object checked;
                            try {
                                checked = check.invoke(state, checkArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            // Boolean.TRUE.equals returns false for null or for any other value,
                            // so a check that returns null rejects the element instead of failing
                            // the pipeline.
                            matches = expected.equals(checked);
                            // With a null guard the check result is returned as is; otherwise only
                            // a true result returns early, and every other case falls through to
                            // the shared false return.
                            if (innerGuard == null) {
                                return matches;
                            }
                            if (matches) {
                                return true;
                            }
                        } catch (IllegalStateException ex) {
                            throw passThrough(ex);
                        }
                    }
                    matches = false;
                    return matches;
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            });
            Method filter = com.jetbrains.codeWithMe.model.f.d(4400183685630249438L, key);
            Object filtered;
            try {
                filtered = filter.invoke(mapped, filterArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            // The Consumer does not read entry: each element that passes the filter builds its
            // link only from handler and from the context read through f.c, and then opens it with
            // BrowserUtil.browse.
            Object[] actionArgs = com.jetbrains.codeWithMe.model.f.a((Consumer<v>) entry -> {
                try {
                    long lambdaKey = 34035466414534L;
                    long sourceKey = lambdaKey ^ 0x6dc0ec1048d2L;
                    long numberKey = lambdaKey ^ 0x4e136444792L;
                    long prefixKey = lambdaKey ^ 0x153fc93aff1fL;
                    int prefixHigh = (int) (prefixKey >>> 48);
                    int prefixMiddle = (int) (prefixKey << 16 >>> 32);
                    int prefixLow = (int) (prefixKey << 48 >>> 48);
                    long serviceKey = lambdaKey ^ 0x479cc98aec97L;
                    long instanceKey = lambdaKey ^ 0x5a7d1181659fL;
                    long builderKey = lambdaKey ^ 0x5eff4433af8aL;
                    long linkKey = lambdaKey ^ 0x6d3533511eb2L;
                    com.intellij.ide.a.r[] innerGuard = u.v();
                    Object[] sourceArgs = com.jetbrains.codeWithMe.model.f.a(sourceKey);
                    Method sourceGetter = com.jetbrains.codeWithMe.model.f.d(-6320401811162919335L, lambdaKey);
                    Object source;
                    try {
                        source = sourceGetter.invoke(handler, sourceArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    // The number fetched from source is turned into decimal text by
                    // Integer.toString, so 42 becomes "42" and -7 becomes "-7", before it is
                    // handed to the link builder.
                    Object[] numberArgs = com.jetbrains.codeWithMe.model.f.a(numberKey);
                    Method numberGetter = com.jetbrains.codeWithMe.model.f.d(-6320331303315208418L, lambdaKey);
                    int number;
                    try {
                        number = (Integer) numberGetter.invoke(source, numberArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    String numberText = Integer.toString(number);
                    com.intellij.ide.a.r[] checkGuard = innerGuard;
                    Object context = com.jetbrains.codeWithMe.model.f.c(-6093210337772789096L, lambdaKey).get(this);
                    Object[] prefixArgs = com.jetbrains.codeWithMe.model.f.a((char) prefixHigh, prefixMiddle, (char) prefixLow);
                    Method prefixGetter = com.jetbrains.codeWithMe.model.f.d(-6320478300605789146L, lambdaKey);
                    String prefixValue;
                    try {
                        prefixValue = (String) prefixGetter.invoke(context, prefixArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    String prefix = prefixValue;
                    // The builder is reached through a chain of three calls. A static call gives a
                    // service object, a call on that gives an instance, and a call on the instance
                    // gives the builder; each step uses its own key derived from the fixed lambda
                    // key.
                    Object[] serviceArgs = com.jetbrains.codeWithMe.model.f.a(serviceKey);
                    Method serviceGetter = com.jetbrains.codeWithMe.model.f.d(-6290747713614365648L, lambdaKey);
                    Object service;
                    try {
                        service = serviceGetter.invoke(null, serviceArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] instanceArgs = com.jetbrains.codeWithMe.model.f.a(instanceKey);
                    Method instanceGetter = com.jetbrains.codeWithMe.model.f.d(-6290644775523755822L, lambdaKey);
                    Object instance;
                    try {
                        instance = instanceGetter.invoke(service, instanceArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] builderArgs = com.jetbrains.codeWithMe.model.f.a(builderKey);
                    Method builderGetter = com.jetbrains.codeWithMe.model.f.d(-6290527965507138065L, lambdaKey);
                    Object builder;
                    try {
                        builder = builderGetter.invoke(instance, builderArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    // The link builder receives the prefix, the number text, linkKey and a
                    // trailing null, in that order, and its result is cast to String.
                    Object[] linkArgs = com.jetbrains.codeWithMe.model.f.a(prefix, numberText, linkKey, null);
                    Method linkBuilder = com.jetbrains.codeWithMe.model.f.d(-6320286851639690320L, lambdaKey);
                    String built;
                    try {
                        built = (String) linkBuilder.invoke(builder, linkArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    // When the u.v() array is non-null, a null link ends the action for this
                    // element without opening anything; otherwise the built string goes to the
                    // browser as it is.
                    String link;
                    try {
                        link = built;
                        if (checkGuard != null) {
                            if (link == null) {
                                return;
                            }
                            link = built;
                        }
                    } catch (IllegalStateException ex) {
                        throw passThrough(ex);
                    }
                    BrowserUtil.browse(link);
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            });
            // The per-element action is attached last, after the map and filter steps, so links
            // are opened only for elements that have passed both.
            Method forEach = com.jetbrains.codeWithMe.model.f.d(4400229023990852576L, key);
            try {
                forEach.invoke(filtered, actionArgs);
                return;
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Submits a request built from list to the vX handler and returns a future for the result. It
     * skips the acceptance and state tests that v(long, List) performs. A null u.v() array or a
     * null vX value yields a future built from a new t(), the latter only after logging an error.
     */
    public CompletableFuture a(long key, List list) {
        try {
            // sessionKey, requestKey and taskKey are derived with constants different from those
            // in v(long, List), so the two methods pass different values to the same kinds of
            // calls.
            long sessionKey = key ^ 0x161c79f1d496L;
            int sessionHigh = (int) (sessionKey >>> 48);
            int sessionMiddle = (int) (sessionKey << 16 >>> 32);
            int sessionLow = (int) (sessionKey << 48 >>> 48);
            long requestKey = key ^ 0x5f968f686a8bL;
            long taskKey = key ^ 0x376baec84b46L;
            com.intellij.ide.a.r[] guard = u.v();
            unavailable: {
                handlerPresent: {
                    IllegalStateException failure;
                    try {
                        if (guard == null) {
                            break unavailable;
                        }
                        if ((com.intellij.ide.a.G.vX) com.jetbrains.codeWithMe.model.f.c(3279070493958574168L, key)
                                .get(this) != null) {
                            break handlerPresent;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        ((Logger) com.jetbrains.codeWithMe.model.f.c(3279291336425772540L, key).get(null))
                                .error(new IllegalStateException(decode(-403826670 - -17464, 403826670 - 17678, (int) key)));
                        break unavailable;
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                // The session is obtained with the split sessionKey from the registry value read
                // through f.c. It is then wrapped with requestKey, a static F value and list into
                // the ai request that the computable submits.
                Object registry = com.jetbrains.codeWithMe.model.f.c(3278687295453647763L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.f.a((char) sessionHigh, sessionMiddle, (char) sessionLow);
                Method target = com.jetbrains.codeWithMe.model.f.d(3338088404192598917L, key);
                vU session;
                try {
                    session = (vU) target.invoke(registry, args);
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
                ai request = new ai(session, requestKey,
                        (com.intellij.ide.a.G.F) com.jetbrains.codeWithMe.model.f.c(3367099365536302820L, key).get(null),
                        list);
                // Inside the computable, submit comes before result. The handler read through f.c
                // receives the request with the split submitKey, and the outcome is computed by a
                // Method on this from resultKey and a fresh read of the handler.
                Object[] taskArgs = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                    long lambdaKey = 111675972908998L;
                    long submitKey = lambdaKey ^ 0x11dc6cac0d4eL;
                    int submitHigh = (int) (submitKey >>> 48);
                    int submitMiddle = (int) (submitKey << 16 >>> 32);
                    int submitLow = (int) (submitKey << 48 >>> 48);
                    long resultKey = lambdaKey ^ 0x13a56771799cL;
                    Object handler = com.jetbrains.codeWithMe.model.f.c(-760071666129549142L, lambdaKey).get(this);
                    Object[] submitArgs = com.jetbrains.codeWithMe.model.f.a((char) submitHigh, submitMiddle,
                            (char) submitLow, request);
                    Method submit = com.jetbrains.codeWithMe.model.f.d(-697789986490447661L, lambdaKey);
                    try {
                        submit.invoke(handler, submitArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a(resultKey,
                            com.jetbrains.codeWithMe.model.f.c(-760071666129549142L, lambdaKey).get(this));
                    Method result = com.jetbrains.codeWithMe.model.f.d(-760231318528719091L, lambdaKey);
                    try {
                        return (v) result.invoke(this, resultArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }, taskKey);
                // Reached only after the vX test passed. The run Method gets the computable and
                // taskKey, and its future goes straight back to the caller.
                Method run = com.jetbrains.codeWithMe.model.f.d(3278801544717694157L, key);
                try {
                    return (CompletableFuture) run.invoke(this, taskArgs);
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
            }
            // Shared failure exit for both the null u.v() array and the null vX value; the future
            // comes from a static call on a new t().
            Object[] args = com.jetbrains.codeWithMe.model.f.a(new t());
            Method target = com.jetbrains.codeWithMe.model.f.d(3289741129084181338L, key);
            try {
                return (CompletableFuture) target.invoke(null, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Adds entry to the vX handler on the executor and returns a future for the aB result. The
     * handler test runs only when the u.v() array is non-null; a null vX value then logs an error
     * and returns a future built from a new t().
     */
    public CompletableFuture v(@NotNull aB entry, long key) {
        try {
            long taskKey = key ^ 0x14e507acad97L;
            com.intellij.ide.a.r[] guard = u.v();
            J owner;
            Object[] args;
            prepared: {
                checked: {
                    handlerPresent: {
                        IllegalStateException failure;
                        try {
                            // owner starts as this and args starts as the u.v() array. On the path
                            // without the handler test and on the path where the handler is
                            // present, args is replaced by the computable's argument array before
                            // the run call.
                            owner = this;
                            args = guard;
                            if (key < 0L) {
                                break prepared;
                            }
                            if (args == null) {
                                break checked;
                            }
                            if ((com.intellij.ide.a.G.vX) com.jetbrains.codeWithMe.model.f.c(-3796329207496608119L, key)
                                    .get(owner) != null) {
                                break handlerPresent;
                            }
                        } catch (IllegalStateException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalStateException rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            ((Logger) com.jetbrains.codeWithMe.model.f.c(-3795617947372195027L, key).get(null))
                                    .error(new IllegalStateException(decode(1317777780 - (char) -2343,
                                    -1317777780 - -(char) -2651, (int) key)));
                            Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new t());
                            Method failed = com.jetbrains.codeWithMe.model.f.d(-3785660667467727477L, key);
                            try {
                                return (CompletableFuture) failed.invoke(null, failedArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        } catch (IllegalStateException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    owner = this;
                }
                // The computable adds entry, followed by addKey, to the handler read through f.c.
                // It then computes the result with a Method on this from resultKey and a fresh
                // read of the handler, and casts that result to aB.
                args = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                    long lambdaKey = 101064411338236L;
                    long addKey = lambdaKey ^ 0x4de0649114f5L;
                    long resultKey = lambdaKey ^ 0x2dde1596dba6L;
                    Object handler = com.jetbrains.codeWithMe.model.f.c(6289717387346700944L, lambdaKey).get(this);
                    Object[] addArgs = com.jetbrains.codeWithMe.model.f.a(entry, addKey);
                    Method add = com.jetbrains.codeWithMe.model.f.d(6096090411465256713L, lambdaKey);
                    try {
                        add.invoke(handler, addArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a(resultKey,
                            com.jetbrains.codeWithMe.model.f.c(6289717387346700944L, lambdaKey).get(this));
                    Method result = com.jetbrains.codeWithMe.model.f.d(6289597798323037495L, lambdaKey);
                    Object outcome;
                    try {
                        outcome = result.invoke(this, resultArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    return (aB) outcome;
                }, taskKey);
            }
            // run is invoked on owner with runArgs, so the run Method receives whatever argument
            // array the branches above left in args.
            Method run = com.jetbrains.codeWithMe.model.f.d(-3796104384752741860L, key);
            J receiver = owner;
            Object[] runArgs = args;
            try {
                return (CompletableFuture) run.invoke(receiver, runArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Sets the trimmed text on the v4 handler and returns a future for the handler's result or its
     * E error. When the handler's state does not pass an editor test, it first waits up to five
     * seconds for a refresh. The v4 test, logging and t() failure follow the same pattern as in
     * v(aB, long).
     */
    public CompletableFuture v(@NotNull String text, long key) {
        try {
            long taskKey = key ^ 0x673857182763L;
            com.intellij.ide.a.r[] guard = u.v();
            J owner;
            Object[] args;
            prepared: {
                checked: {
                    handlerPresent: {
                        IllegalStateException failure;
                        try {
                            owner = this;
                            args = guard;
                            if (key < 0L) {
                                break prepared;
                            }
                            if (args == null) {
                                break checked;
                            }
                            if ((com.intellij.ide.a.G.v4) com.jetbrains.codeWithMe.model.f.c(4729949867780536590L, key)
                                    .get(owner) != null) {
                                break handlerPresent;
                            }
                        } catch (IllegalStateException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalStateException rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            ((Logger) com.jetbrains.codeWithMe.model.f.c(4730805233150392793L, key).get(null))
                                    .error(new IllegalStateException(decode(507371970 + 20141, -507371970 - 20345, (int) key)));
                            Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new t());
                            Method failed = com.jetbrains.codeWithMe.model.f.d(4720566752744732543L, key);
                            try {
                                return (CompletableFuture) failed.invoke(null, failedArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        } catch (IllegalStateException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    owner = this;
                }
                // Order inside the computable: set the text, read the handler's state, and wait
                // for a refresh when that state is not a vu whose editor test passes. Then either
                // throw the E that the refresh produced or compute and return the result.
                args = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                    long lambdaKey = 116401322977667L;
                    long setKey = lambdaKey ^ 0x7834ad0d64d9L;
                    long editorKey = lambdaKey ^ 0xf9ccd69a90cL;
                    long checkKey = lambdaKey ^ 0x775ebbc2e298L;
                    int checkHigh = (int) (checkKey >>> 48);
                    int checkMiddle = (int) (checkKey << 16 >>> 32);
                    int checkLow = (int) (checkKey << 48 >>> 48);
                    long waitKey = lambdaKey ^ 0xcc282a78df1L;
                    long resultKey = lambdaKey ^ 0x1fe93a4167d9L;
                    Object handler = com.jetbrains.codeWithMe.model.f.c(-1497935458698964068L, lambdaKey).get(this);
                    // trim strips leading and trailing whitespace before the set call, so "  abc
                    // " is stored as "abc". text is declared @NotNull, which the trim call relies
                    // on.
                    Object[] setArgs = com.jetbrains.codeWithMe.model.f.a(setKey, text.trim());
                    Method set = com.jetbrains.codeWithMe.model.f.d(-1728392529546361169L, lambdaKey);
                    try {
                        set.invoke(handler, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    com.intellij.ide.a.r[] innerGuard = u.v();
                    // error stays null unless the refresh wait produces an E, and its value
                    // decides between throwing and returning at the end of the computable.
                    com.intellij.ide.a.E error = null;
                    com.intellij.ide.a.r[] checkGuard = innerGuard;
                    verified: {
                        try {
                            // The state is read with a no-argument getter from the handler read
                            // through f.c again, after the set call has returned.
                            Object current = com.jetbrains.codeWithMe.model.f.c(-1497935458698964068L, lambdaKey).get(this);
                            Object[] noArgs = com.jetbrains.codeWithMe.model.f.d();
                            Method stateGetter = com.jetbrains.codeWithMe.model.f.d(-1725241216314796363L, lambdaKey);
                            v state;
                            try {
                                state = (v) stateGetter.invoke(current, noArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object outcome;
                            resolved: {
                                Throwable failure;
                                needsWait: {
                                    try {
                                        outcome = state;
                                        if (checkGuard == null) {
                                            break resolved;
                                        }
                                        // A state that is not a vu goes straight to the wait. A vu
                                        // whose editor test, using a new vP and the split
                                        // checkKey, returns Boolean.TRUE skips the wait and leaves
                                        // error null.
                                        if (!(outcome instanceof com.intellij.ide.a.G.vu)) {
                                            break needsWait;
                                        }
                                    } catch (Throwable ex) {
                                        throw passThrough(ex);
                                    }
                                    com.intellij.ide.a.G.vu editor = (com.intellij.ide.a.G.vu) state;
                                    outcome = Boolean.TRUE;
                                    if (checkGuard == null) {
                                        break resolved;
                                    }
                                    Object[] editorArgs = com.jetbrains.codeWithMe.model.f.a(editorKey);
                                    Method editorGetter = com.jetbrains.codeWithMe.model.f.d(-1663272161722335924L, lambdaKey);
                                    Object editorState;
                                    try {
                                        editorState = editorGetter.invoke(editor, editorArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    com.intellij.ide.a.G.vP predicate = new com.intellij.ide.a.G.vP();
                                    try {
                                        Object[] checkArgs = com.jetbrains.codeWithMe.model.f.a((char) checkHigh, checkMiddle,
                                                predicate, (char) checkLow);
                                        Method check = com.jetbrains.codeWithMe.model.f.d(-1663346658227194000L, lambdaKey);
                                        Object checked;
                                        try {
                                            checked = check.invoke(editorState, checkArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        // Boolean.TRUE.equals(checked) is false for null or false,
                                        // so any result other than true falls out of this block to
                                        // the wait below.
                                        if (((Boolean) outcome).equals(checked)) {
                                            break verified;
                                        }
                                    } catch (Throwable ex) {
                                        failure = ex;
                                        throw passThrough(failure);
                                    }
                                }
                                try {
                                    // The wait computable calls a refresh Method. It returns null
                                    // on success, or returns the caught E as a value instead of
                                    // throwing it, so an E from refresh reaches the waiting code
                                    // as the computable's result. Other exceptions propagate out
                                    // of the computable.
                                    Object[] waitArgs = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                                        long waitLambdaKey = 93135993896226L;
                                        long refreshKey = waitLambdaKey ^ 0x63259308013cL;
                                        try {
                                            Object refreshTarget = com.jetbrains.codeWithMe.model.f.c(-29415458493151427L,
                                                    waitLambdaKey).get(this);
                                            Object[] refreshArgs = com.jetbrains.codeWithMe.model.f.a(refreshKey);
                                            Method refresh = com.jetbrains.codeWithMe.model.f.d(-29914747444215449L,
                                                    waitLambdaKey);
                                            try {
                                                refresh.invoke(refreshTarget, refreshArgs);
                                                return null;
                                            } catch (InvocationTargetException inner) {
                                                throw inner.getTargetException();
                                            }
                                        } catch (com.intellij.ide.a.E caught) {
                                            return caught;
                                        }
                                    }, waitKey);
                                    // start is invoked on this with the wait computable and
                                    // waitKey, the same argument shape as the private
                                    // v(ThrowableComputable, long). await is then invoked on what
                                    // it returns with 5000 and TimeUnit.MILLISECONDS, a bound of
                                    // five seconds.
                                    Method start = com.jetbrains.codeWithMe.model.f.d(-1497553480451509638L, lambdaKey);
                                    Object pending;
                                    try {
                                        pending = start.invoke(this, waitArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] timeoutArgs = com.jetbrains.codeWithMe.model.f.a(5000L, TimeUnit.MILLISECONDS);
                                    Method await = com.jetbrains.codeWithMe.model.f.d(-1497459625804777883L, lambdaKey);
                                    try {
                                        outcome = await.invoke(pending, timeoutArgs);
                                        break resolved;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (Throwable ex) {
                                    failure = ex;
                                }
                                throw passThrough(failure);
                            }
                            // The awaited value is cast to E, so a successful refresh, which
                            // yields null, leaves error null. Any Throwable raised in this block,
                            // including one from the timed wait, is caught by the empty handler
                            // that follows; it leaves error null and the computation continues.
                            error = (com.intellij.ide.a.E) outcome;
                        } catch (Throwable ignored) {
                        }
                    }
                    // With a non-null guard, a non-null error is thrown as the computable's
                    // failure; otherwise the result is computed from resultKey and the handler and
                    // returned as v. With a null guard the test is skipped and error is thrown
                    // directly.
                    com.intellij.ide.a.E reported;
                    fail: {
                        try {
                            reported = error;
                            if (checkGuard == null) {
                                break fail;
                            }
                            if (reported != null) {
                                reported = error;
                                break fail;
                            }
                        } catch (Throwable ex) {
                            throw passThrough(ex);
                        }
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a(resultKey,
                                com.jetbrains.codeWithMe.model.f.c(-1497935458698964068L, lambdaKey).get(this));
                        Method result = com.jetbrains.codeWithMe.model.f.d(-1497990135327221432L, lambdaKey);
                        try {
                            return (v) result.invoke(this, resultArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    throw reported;
                }, taskKey);
            }
            // As in v(aB, long), the run Method receives whatever argument array the branches left
            // in args, and its future is returned.
            Method run = com.jetbrains.codeWithMe.model.f.d(4730456303442729192L, key);
            J receiver = owner;
            Object[] runArgs = args;
            try {
                return (CompletableFuture) run.invoke(receiver, runArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Locks the vX handler, submits a request built from a new session, lists what the handler
     * returns and releases the lock, all inside a computable, and returns a future for the list.
     * The key is not passed whole but rebuilt from three parts. When the u.v() array is null the
     * vX test is skipped; otherwise a null vX value is logged and answered with a future built
     * from a new t().
     */
    public CompletableFuture v(char high, int middle, char low) {
        try {
            // high fills bits 48 to 63, middle bits 16 to 47 and low bits 0 to 15; for example,
            // high 1, middle 2 and low 3 give 0x0001000000020003. The pair << 32 >>> 16 discards
            // the sign extension of middle, and << 48 >>> 48 keeps only the low 16 bits of low.
            long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            long taskKey = key ^ 0x32e993795514L;
            com.intellij.ide.a.r[] guard = u.v();
            J owner;
            ready: {
                handlerPresent: {
                    IllegalStateException failure;
                    try {
                        owner = this;
                        if (guard == null) {
                            break ready;
                        }
                        if ((com.intellij.ide.a.G.vX) com.jetbrains.codeWithMe.model.f.c(3734500862528884234L, key).get(owner)
                                != null) {
                            break handlerPresent;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        ((Logger) com.jetbrains.codeWithMe.model.f.c(3733598005083605934L, key).get(null))
                                .error(new IllegalStateException(decode(-631233120 + -(char) -7288, 631233120 + (char) -7598,
                                (int) key)));
                        Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new t());
                        Method failed = com.jetbrains.codeWithMe.model.f.d(3744047798165636360L, key);
                        try {
                            return (CompletableFuture) failed.invoke(null, failedArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                owner = this;
            }
            Object[] args = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                long lambdaKey = 75216023049797L;
                long lockKey = lambdaKey ^ 0x793b833bc6d9L;
                int lockHigh = (int) (lockKey >>> 48);
                int lockMiddle = (int) (lockKey << 16 >>> 32);
                int lockLow = (int) (lockKey << 48 >>> 48);
                long sessionKey = lambdaKey ^ 0x64a2de7L;
                int sessionHigh = (int) (sessionKey >>> 48);
                int sessionMiddle = (int) (sessionKey << 16 >>> 32);
                int sessionLow = (int) (sessionKey << 48 >>> 48);
                long requestKey = lambdaKey ^ 0x778d27b30eefL;
                long submitKey = lambdaKey ^ 0x302562482ccdL;
                int submitHigh = (int) (submitKey >>> 48);
                int submitMiddle = (int) (submitKey << 16 >>> 32);
                int submitLow = (int) (submitKey << 48 >>> 48);
                long listKey = lambdaKey ^ 0x1be9c0717677L;
                int listHigh = (int) (listKey >>> 48);
                int listMiddle = (int) (listKey << 16 >>> 32);
                int listLow = (int) (listKey << 48 >>> 48);
                long releaseKey = lambdaKey ^ 0x52621892974cL;
                // The lock call on the handler returns an aB token, which each exit path below
                // passes back to the release Method together with releaseKey.
                Object handler = com.jetbrains.codeWithMe.model.f.c(-3102822767898760919L, lambdaKey).get(this);
                Object[] lockArgs = com.jetbrains.codeWithMe.model.f.a((char) lockHigh, lockMiddle, (char) lockLow);
                Method lock = com.jetbrains.codeWithMe.model.f.d(-2897623617792414164L, lambdaKey);
                // The lock is taken before the try, so a failing lock call propagates without any
                // release. From here on, each path releases the token once: success, the
                // com.intellij.ide.a.J fallback, and any other Throwable.
                aB token;
                try {
                    token = (aB) lock.invoke(handler, lockArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                List found;
                listed: {
                    List fallback;
                    try {
                        try {
                            // submit and list are separate calls on the handler read through f.c.
                            // The ai request here is built only from the session and requestKey,
                            // unlike the requests built in v(long, List) and a(long, List).
                            Object submitTarget = com.jetbrains.codeWithMe.model.f.c(-3102822767898760919L, lambdaKey).get(this);
                            Object registry = com.jetbrains.codeWithMe.model.f.c(-3102651779441874206L, lambdaKey).get(this);
                            Object[] sessionArgs = com.jetbrains.codeWithMe.model.f.a((char) sessionHigh, sessionMiddle,
                                    (char) sessionLow);
                            Method sessionGetter = com.jetbrains.codeWithMe.model.f.d(-2944699209095585036L, lambdaKey);
                            vU session;
                            try {
                                session = (vU) sessionGetter.invoke(registry, sessionArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            // The request is created inline and passed between the split submitKey
                            // parts, in the order (char, int, ai, char)... no: after all three
                            // parts, as (char, int, char, ai).
                            Object[] submitArgs = com.jetbrains.codeWithMe.model.f.a((char) submitHigh, submitMiddle,
                                    (char) submitLow, new ai(session, requestKey));
                            Method submit = com.jetbrains.codeWithMe.model.f.d(-2894738906214979248L, lambdaKey);
                            try {
                                submit.invoke(submitTarget, submitArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object listTarget = com.jetbrains.codeWithMe.model.f.c(-3102822767898760919L, lambdaKey).get(this);
                            Object[] listArgs = com.jetbrains.codeWithMe.model.f.a((char) listHigh, listMiddle, (char) listLow);
                            Method lister = com.jetbrains.codeWithMe.model.f.d(-2943715790814734913L, lambdaKey);
                            try {
                                // break listed leaves both try blocks without entering any catch,
                                // so the success path goes to the release at the bottom exactly
                                // once.
                                found = (List) lister.invoke(listTarget, listArgs);
                                break listed;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (com.intellij.ide.a.J notAvailable) {
                            // A com.intellij.ide.a.J from the session, submit or list step is
                            // replaced by the list returned from a static no-argument call.
                            // Control then leaves the outer try normally and reaches the release
                            // before that list is returned.
                            Object[] emptyArgs = com.jetbrains.codeWithMe.model.f.d();
                            Method empty = com.jetbrains.codeWithMe.model.f.d(-2897686683080033075L, lambdaKey);
                            try {
                                fallback = (List) empty.invoke(null, emptyArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                    } catch (Throwable ex) {
                        // Any other Throwable releases the token and is rethrown unchanged.
                        // Because the com.intellij.ide.a.J handler sits in an inner try, an
                        // exception thrown by the fallback call is also caught here and releases
                        // the token.
                        Object releaseTarget = com.jetbrains.codeWithMe.model.f.c(-3102822767898760919L, lambdaKey).get(this);
                        Object[] releaseArgs = com.jetbrains.codeWithMe.model.f.a(token, releaseKey);
                        Method release = com.jetbrains.codeWithMe.model.f.d(-2945153580353540944L, lambdaKey);
                        try {
                            release.invoke(releaseTarget, releaseArgs);
                        } catch (InvocationTargetException inner) {
                            throw inner.getTargetException();
                        }
                        throw ex;
                    }
                    // Fallback path: release the token, then return the list obtained from the
                    // static call.
                    Object releaseTarget = com.jetbrains.codeWithMe.model.f.c(-3102822767898760919L, lambdaKey).get(this);
                    Object[] releaseArgs = com.jetbrains.codeWithMe.model.f.a(token, releaseKey);
                    Method release = com.jetbrains.codeWithMe.model.f.d(-2945153580353540944L, lambdaKey);
                    try {
                        release.invoke(releaseTarget, releaseArgs);
                        return fallback;
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                // Success path: release the token, then return the list obtained from the handler.
                Object releaseTarget = com.jetbrains.codeWithMe.model.f.c(-3102822767898760919L, lambdaKey).get(this);
                Object[] releaseArgs = com.jetbrains.codeWithMe.model.f.a(token, releaseKey);
                Method release = com.jetbrains.codeWithMe.model.f.d(-2945153580353540944L, lambdaKey);
                try {
                    release.invoke(releaseTarget, releaseArgs);
                    return found;
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }, taskKey);
            // run is invoked on owner, which is this on both the unchecked and the checked path,
            // with the computable and taskKey.
            Method run = com.jetbrains.codeWithMe.model.f.d(3734224200598514335L, key);
            J receiver = owner;
            try {
                return (CompletableFuture) run.invoke(receiver, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Opens the v2 handler and submits an aP carrying text, requestKey and a callback that runs
     * runnable, then returns a future for the aF result. Depending on the kind of failure, it
     * closes the handler again. The key is rebuilt from high, middle and low as in v(char, int,
     * char). A null v2 value, tested only with a non-null u.v() array, is logged and answered with
     * a future built from a new t().
     */
    public CompletableFuture v(char high, @NotNull String text, @Nullable Runnable runnable, int middle, char low) {
        try {
            // The same composition as in v(char, int, char): high, middle and low supply bits 48
            // to 63, 16 to 47 and 0 to 15 of the key.
            long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            long taskKey = key ^ 0x2c9aed84fd6bL;
            com.intellij.ide.a.r[] guard = u.v();
            J owner;
            Object[] args;
            prepared: {
                checked: {
                    handlerPresent: {
                        IllegalStateException failure;
                        try {
                            owner = this;
                            args = guard;
                            if (middle < 0) {
                                break prepared;
                            }
                            if (args == null) {
                                break checked;
                            }
                            if ((com.intellij.ide.a.G.v2) com.jetbrains.codeWithMe.model.f.c(-7228722320838833841L, key)
                                    .get(owner) != null) {
                                break handlerPresent;
                            }
                        } catch (IllegalStateException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalStateException rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            ((Logger) com.jetbrains.codeWithMe.model.f.c(-7228424831683779631L, key).get(null))
                                    .error(new IllegalStateException(decode(-1532863650 - -(char) -28919,
                                    1532863650 - (char) -28715, (int) key)));
                            Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new t());
                            Method failed = com.jetbrains.codeWithMe.model.f.d(-7238804324740846217L, key);
                            try {
                                return (CompletableFuture) failed.invoke(null, failedArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                        } catch (IllegalStateException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    owner = this;
                }
                // Order inside the computable: open the handler with openKey, submit the aP with
                // submitKey, and compute the aF result through a Method on this. close is called
                // only on the failure paths below.
                args = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                    long lambdaKey = 92016370078765L;
                    long openKey = lambdaKey ^ 0x2e228d2a4908L;
                    long requestKey = lambdaKey ^ 0xdfdc009d0c8L;
                    long submitKey = lambdaKey ^ 0x6a6b813bfcb0L;
                    long resultKey = lambdaKey ^ 0x2584cacdda77L;
                    long cancelledKey = lambdaKey ^ 0x4f33e191591cL;
                    long messageKey = lambdaKey ^ 0x4e4d761ba872L;
                    long closeKey = lambdaKey ^ 0x6dd1ca843535L;
                    int closeHigh = (int) (closeKey >>> 48);
                    int closeMiddle = (int) (closeKey << 16 >>> 32);
                    int closeLow = (int) (closeKey << 48 >>> 48);
                    com.intellij.ide.a.r[] innerGuard = u.v();
                    try {
                        Object handler = com.jetbrains.codeWithMe.model.f.c(6240424945061004411L, lambdaKey).get(this);
                        Object[] openArgs = com.jetbrains.codeWithMe.model.f.a(openKey);
                        Method open = com.jetbrains.codeWithMe.model.f.d(6177304620946008946L, lambdaKey);
                        try {
                            open.invoke(handler, openArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object submitTarget = com.jetbrains.codeWithMe.model.f.c(6240424945061004411L, lambdaKey).get(this);
                        Object[] submitArgs = com.jetbrains.codeWithMe.model.f.a(submitKey, new aP(text, requestKey,
                                (Consumer<ap>) event -> {
                            try {
                                // The callback ignores a null event. For any other event it runs
                                // runnable, except that when the u.v() array read at that moment
                                // is non-null, a null runnable is skipped instead of run.
                                com.intellij.ide.a.r[] eventGuard = u.v();
                                Runnable callback;
                                invoke: {
                                    IllegalStateException failure;
                                    try {
                                        if (event == null) {
                                            return;
                                        }
                                        callback = runnable;
                                        if (eventGuard == null) {
                                            break invoke;
                                        }
                                    } catch (IllegalStateException ex) {
                                        try {
                                            throw passThrough(ex);
                                        } catch (IllegalStateException rethrown) {
                                            failure = rethrown;
                                            throw passThrough(failure);
                                        }
                                    }
                                    try {
                                        if (callback == null) {
                                            return;
                                        }
                                        callback = runnable;
                                        break invoke;
                                    } catch (IllegalStateException ex) {
                                        failure = ex;
                                    }
                                    throw passThrough(failure);
                                }
                                // runnable runs on whatever thread delivers the event, and any
                                // exception from it leaves the callback through rethrowUnchecked.
                                callback.run();
                            } catch (Throwable thrown) {
                                throw rethrowUnchecked(thrown);
                            }
                        }));
                        Method submit = com.jetbrains.codeWithMe.model.f.d(6177507477736303715L, lambdaKey);
                        try {
                            submit.invoke(submitTarget, submitArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a(resultKey,
                                com.jetbrains.codeWithMe.model.f.c(6240424945061004411L, lambdaKey).get(this));
                        Method result = com.jetbrains.codeWithMe.model.f.d(6239785135735350502L, lambdaKey);
                        Object outcome;
                        try {
                            outcome = result.invoke(this, resultArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        // The result is cast to aF and returned; close is not called on this path.
                        return (aF) outcome;
                    } catch (com.intellij.ide.a.M failure) {
                        // An M failure is rethrown unchanged, after closing the handler in two
                        // cases: when the getter read with cancelledKey reports cancelled, or when
                        // the getter read with messageKey returns null. A failure that is not
                        // cancelled and has a message is rethrown without closing. With a null
                        // u.v() array both tests are skipped and the failure is rethrown directly.
                        com.intellij.ide.a.M pending;
                        rethrow: {
                            closed: {
                                com.intellij.ide.a.M closeFailure;
                                closeNeeded: {
                                    checkMessage: {
                                        com.intellij.ide.a.M checkFailure;
                                        try {
                                            pending = failure;
                                            if (innerGuard == null) {
                                                break checkMessage;
                                            }
                                            Object[] cancelledArgs = com.jetbrains.codeWithMe.model.f.a(cancelledKey);
                                            Method cancelledGetter = com.jetbrains.codeWithMe.model.f.d(6171357482044608276L,
                                                    lambdaKey);
                                            com.intellij.ide.a.M cancelledTarget = pending;
                                            boolean cancelled;
                                            try {
                                                cancelled = (Boolean) cancelledGetter.invoke(cancelledTarget, cancelledArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            if (cancelled) {
                                                break closeNeeded;
                                            }
                                        } catch (com.intellij.ide.a.M caught) {
                                            try {
                                                throw passThrough(caught);
                                            } catch (com.intellij.ide.a.M rethrown) {
                                                checkFailure = rethrown;
                                                throw passThrough(checkFailure);
                                            }
                                        }
                                        pending = failure;
                                    }
                                    try {
                                        if (innerGuard == null) {
                                            break rethrow;
                                        }
                                        Object[] messageArgs = com.jetbrains.codeWithMe.model.f.a(messageKey);
                                        Method messageGetter = com.jetbrains.codeWithMe.model.f.d(6171618204726954613L,
                                                lambdaKey);
                                        com.intellij.ide.a.M messageTarget = pending;
                                        String message;
                                        try {
                                            message = (String) messageGetter.invoke(messageTarget, messageArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        if (message != null) {
                                            break closed;
                                        }
                                    } catch (com.intellij.ide.a.M caught) {
                                        try {
                                            throw passThrough(caught);
                                        } catch (com.intellij.ide.a.M rethrown) {
                                            closeFailure = rethrown;
                                            throw passThrough(closeFailure);
                                        }
                                    }
                                }
                                // close uses the split closeKey on the handler read through f.c,
                                // and break closed then leads to the rethrow of the same M
                                // failure.
                                try {
                                    Object closeTarget = com.jetbrains.codeWithMe.model.f.c(6240424945061004411L, lambdaKey)
                                            .get(this);
                                    Object[] closeArgs = com.jetbrains.codeWithMe.model.f.a((char) closeHigh, closeMiddle,
                                            (char) closeLow);
                                    Method close = com.jetbrains.codeWithMe.model.f.d(6171490414090092147L, lambdaKey);
                                    try {
                                        close.invoke(closeTarget, closeArgs);
                                        break closed;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (com.intellij.ide.a.M caught) {
                                    closeFailure = caught;
                                }
                                throw passThrough(closeFailure);
                            }
                            pending = failure;
                        }
                        throw pending;
                    } catch (Throwable ex) {
                        // Any other Throwable closes the handler and is rethrown. An M rethrown
                        // from the sibling catch above is not caught here, because catch clauses
                        // of one try do not catch each other's exceptions, so these two handlers
                        // never both close for one failure.
                        Object closeTarget = com.jetbrains.codeWithMe.model.f.c(6240424945061004411L, lambdaKey).get(this);
                        Object[] closeArgs = com.jetbrains.codeWithMe.model.f.a((char) closeHigh, closeMiddle, (char) closeLow);
                        Method close = com.jetbrains.codeWithMe.model.f.d(6171490414090092147L, lambdaKey);
                        try {
                            close.invoke(closeTarget, closeArgs);
                        } catch (InvocationTargetException inner) {
                            throw inner.getTargetException();
                        }
                        throw ex;
                    }
                }, taskKey);
            }
            // run gets the computable and taskKey, and its future is returned to the caller.
            Method run = com.jetbrains.codeWithMe.model.f.d(-7228911462269664544L, key);
            J receiver = owner;
            Object[] runArgs = args;
            try {
                return (CompletableFuture) run.invoke(receiver, runArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Computes the result for the vY handler through the run Method and returns a future for it.
     * When the u.v() array is non-null and the vY value is null, it logs an error and returns a
     * future built from a new t() instead.
     */
    public CompletableFuture a(long key) {
        try {
            long taskKey = key ^ 0x69b0b34ef230L;
            com.intellij.ide.a.r[] guard = u.v();
            J owner;
            ready: {
                handlerPresent: {
                    IllegalStateException failure;
                    try {
                        owner = this;
                        if (guard == null) {
                            break ready;
                        }
                        if ((com.intellij.ide.a.G.vY) com.jetbrains.codeWithMe.model.f.c(-7713110412254534046L, key)
                                .get(owner) != null) {
                            break handlerPresent;
                        }
                    } catch (IllegalStateException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalStateException rethrown) {
                            failure = rethrown;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        ((Logger) com.jetbrains.codeWithMe.model.f.c(-7713473451227730806L, key).get(null))
                                .error(new IllegalStateException(decode(-93846120 - -(char) -8283, -93846120 - -(char) -7033,
                                (int) key)));
                        Object[] failedArgs = com.jetbrains.codeWithMe.model.f.a(new t());
                        Method failed = com.jetbrains.codeWithMe.model.f.d(-7723148912826473940L, key);
                        try {
                            return (CompletableFuture) failed.invoke(null, failedArgs);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                    } catch (IllegalStateException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                owner = this;
            }
            // The computable has a single step. A Method on this receives a key derived from the
            // fixed lambda key and the handler read through f.c, and its v result is returned.
            Object[] args = com.jetbrains.codeWithMe.model.f.a((ThrowableComputable) () -> {
                long lambdaKey = 41253436083195L;
                Object[] resultArgs = com.jetbrains.codeWithMe.model.f.a(lambdaKey ^ 0x53b1e1a7c5a1L,
                        com.jetbrains.codeWithMe.model.f.c(5281789808706616283L, lambdaKey).get(this));
                Method result = com.jetbrains.codeWithMe.model.f.d(5282262424541379376L, lambdaKey);
                try {
                    return (v) result.invoke(this, resultArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }, taskKey);
            Method run = com.jetbrains.codeWithMe.model.f.d(-7712701914019738181L, key);
            J receiver = owner;
            try {
                return (CompletableFuture) run.invoke(receiver, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Registers provider with the registry value read through f.c, looks up a d descriptor and
     * resolves it into a v. With a non-null u.v() array, a lookup that finds nothing returns null
     * without calling resolve; otherwise the resolved value is returned.
     */
    @Nullable
    private v v(long key, com.intellij.ide.a.Y provider) throws Exception {
        try {
            long registerKey = key ^ 0x3064b0b1baf2L;
            long lookupKey = key ^ 0x69c78021b962L;
            int lookupHigh = (int) (lookupKey >>> 48);
            int lookupMiddle = (int) (lookupKey << 16 >>> 32);
            int lookupLow = (int) (lookupKey << 48 >>> 48);
            long resolveKey = key ^ 0x3a69c0663e11L;
            int resolveHigh = (int) (resolveKey >>> 48);
            int resolveMiddle = (int) (resolveKey << 16 >>> 32);
            int resolveLow = (int) (resolveKey << 48 >>> 48);
            com.intellij.ide.a.r[] guard = u.v();
            // register receives a value read through f.c, registerKey and provider, in that order.
            // It runs before lookup, which passes a value read with the same constant between the
            // split lookupKey parts.
            Object registry = com.jetbrains.codeWithMe.model.f.c(-8292228996850375866L, key).get(this);
            Object[] registerArgs = com.jetbrains.codeWithMe.model.f.a(com.jetbrains.codeWithMe.model.f.c(-8291978229431761660L,
                    key).get(this), registerKey, provider);
            Method register = com.jetbrains.codeWithMe.model.f.d(-8087350593213382708L, key);
            try {
                register.invoke(registry, registerArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            com.intellij.ide.a.r[] checkGuard = guard;
            Object lookupTarget = com.jetbrains.codeWithMe.model.f.c(-8292228996850375866L, key).get(this);
            Object[] lookupArgs = com.jetbrains.codeWithMe.model.f.a((char) lookupHigh, lookupMiddle,
                    com.jetbrains.codeWithMe.model.f.c(-8291978229431761660L, key).get(this), (char) lookupLow);
            Method lookup = com.jetbrains.codeWithMe.model.f.d(-8083956777661521010L, key);
            com.intellij.ide.a.d descriptor;
            try {
                descriptor = (com.intellij.ide.a.d) lookup.invoke(lookupTarget, lookupArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            com.intellij.ide.a.d found;
            Object[] resolveArgs;
            argsReady: {
                unguarded: {
                    present: {
                        Exception failure;
                        try {
                            found = descriptor;
                            resolveArgs = checkGuard;
                            if (key < 0L) {
                                break argsReady;
                            }
                            if (resolveArgs == null) {
                                break unguarded;
                            }
                            // A descriptor found by the lookup goes on to resolve; a null one
                            // returns null here.
                            if (found != null) {
                                break present;
                            }
                        } catch (Exception caught) {
                            try {
                                throw passThrough(caught);
                            } catch (Exception rethrown) {
                                failure = rethrown;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            return null;
                        } catch (Exception caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    found = descriptor;
                }
                // resolve gets only the split resolveKey, is invoked on the descriptor, and its
                // result is cast to v.
                resolveArgs = com.jetbrains.codeWithMe.model.f.a((char) resolveHigh, resolveMiddle, (char) resolveLow);
            }
            Method resolve = com.jetbrains.codeWithMe.model.f.d(-8083493463319038508L, key);
            com.intellij.ide.a.d resolveTarget = found;
            Object[] callArgs = resolveArgs;
            try {
                return (v) resolve.invoke(resolveTarget, callArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            // Checked exceptions from the reflected calls leave unchanged through
            // rethrowUnchecked, whatever the throws clause declares.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Runs computable on an executor and returns a future that the Runnable completes. The future
     * is returned as soon as the Runnable has been handed over, so the work may still be pending
     * when the caller receives it.
     */
    private CompletableFuture v(ThrowableComputable computable, long key) {
        try {
            // Each call creates its own future; the Runnable captures it and is the only code here
            // that completes it.
            CompletableFuture future = new CompletableFuture<>();
            Object executor = com.jetbrains.codeWithMe.model.f.c(7406158560487440936L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.f.a((Runnable) () -> {
                try {
                    long lambdaKey = 22068668024901L;
                    long cancelKey = lambdaKey ^ 0x561d9ee4f3fdL;
                    try {
                        // On success the computed value, which may be null, is passed to a Method
                        // invoked on the future.
                        Object[] completeArgs = com.jetbrains.codeWithMe.model.f.a(computable.compute());
                        Method complete = com.jetbrains.codeWithMe.model.f.d(5326736081164456951L, lambdaKey);
                        try {
                            complete.invoke(future, completeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (com.intellij.ide.a.X cancelled) {
                        // An X from compute first triggers a cancel call with cancelKey on a value
                        // read through f.c. The same X is then passed to the failure Method on the
                        // future, so the caller sees the X itself.
                        Object cancelTarget = com.jetbrains.codeWithMe.model.f.c(5400232530482410722L, lambdaKey).get(this);
                        Object[] cancelArgs = com.jetbrains.codeWithMe.model.f.a(cancelKey);
                        Method cancel = com.jetbrains.codeWithMe.model.f.d(5320508947659287570L, lambdaKey);
                        try {
                            cancel.invoke(cancelTarget, cancelArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] failArgs = com.jetbrains.codeWithMe.model.f.a(cancelled);
                        Method fail = com.jetbrains.codeWithMe.model.f.d(5401644104629726454L, lambdaKey);
                        try {
                            fail.invoke(future, failArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable failure) {
                        // Any other Throwable from compute or from the completion call is passed
                        // unchanged to the failure Method on the future, so the error is delivered
                        // through the future rather than thrown on the executor thread.
                        Object[] failArgs = com.jetbrains.codeWithMe.model.f.a(failure);
                        Method fail = com.jetbrains.codeWithMe.model.f.d(5401644104629726454L, lambdaKey);
                        try {
                            fail.invoke(future, failArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            });
            // execute is invoked on the executor value with the Runnable; an exception from this
            // call propagates to the caller and no future is returned.
            Method execute = com.jetbrains.codeWithMe.model.f.d(7288682424638813661L, key);
            try {
                execute.invoke(executor, args);
                return future;
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Returns the given throwable unchanged.
    private static Throwable passThrough(Throwable throwable) {
        // Callers write throw passThrough(x), which throws x itself; no wrapping, logging or
        // conversion happens.
        return throwable;
    }

    // Decodes an entry of the string table and caches the result.
    private static String decode(int id, int mask, int key) {
        // The slot is id ^ key ^ 0x737a masked to 16 bits, so the call site's fixed id and the low
        // 32 bits of the caller's key pick the entry together. The result must be below 18, the
        // size of both arrays.
        int slot = (id ^ key ^ 0x737a) & 0xffff;
        // Each slot is decoded at most once; later calls return the cached, interned string.
        if (stringCache[slot] == null) {
            char[] chars = stringTable[slot].toCharArray();
            int shift;
            // The low byte of the entry's first char selects an offset from a fixed table. That
            // first char is afterwards XORed along with all the others.
            switch (chars[0] & 0xff) {
                // default is reached only for 255, since the switch value is masked to 0 to 255
                // and cases 0 to 254 are listed.
                default: {
                    shift = 59;
                    break;
                }
                case 0: {
                    shift = 247;
                    break;
                }
                case 1: {
                    shift = 168;
                    break;
                }
                case 2: {
                    shift = 232;
                    break;
                }
                case 3: {
                    shift = 3;
                    break;
                }
                case 4: {
                    shift = 110;
                    break;
                }
                case 5: {
                    shift = 5;
                    break;
                }
                case 6: {
                    shift = 87;
                    break;
                }
                case 7: {
                    shift = 205;
                    break;
                }
                case 8: {
                    shift = 84;
                    break;
                }
                case 9: {
                    shift = 95;
                    break;
                }
                case 10: {
                    shift = 66;
                    break;
                }
                case 11: {
                    shift = 106;
                    break;
                }
                case 12: {
                    shift = 6;
                    break;
                }
                case 13: {
                    shift = 228;
                    break;
                }
                case 14: {
                    shift = 71;
                    break;
                }
                case 15: {
                    shift = 156;
                    break;
                }
                case 16: {
                    shift = 254;
                    break;
                }
                case 17: {
                    shift = 92;
                    break;
                }
                case 18: {
                    shift = 248;
                    break;
                }
                case 19: {
                    shift = 53;
                    break;
                }
                case 20: {
                    shift = 171;
                    break;
                }
                case 21: {
                    shift = 243;
                    break;
                }
                case 22: {
                    shift = 229;
                    break;
                }
                case 23: {
                    shift = 212;
                    break;
                }
                case 24: {
                    shift = 114;
                    break;
                }
                case 25: {
                    shift = 207;
                    break;
                }
                case 26: {
                    shift = 15;
                    break;
                }
                case 27: {
                    shift = 35;
                    break;
                }
                case 28: {
                    shift = 250;
                    break;
                }
                case 29: {
                    shift = 124;
                    break;
                }
                case 30: {
                    shift = 89;
                    break;
                }
                case 31: {
                    shift = 65;
                    break;
                }
                case 32: {
                    shift = 30;
                    break;
                }
                case 33: {
                    shift = 199;
                    break;
                }
                case 34: {
                    shift = 68;
                    break;
                }
                case 35: {
                    shift = 244;
                    break;
                }
                case 36: {
                    shift = 186;
                    break;
                }
                case 37: {
                    shift = 24;
                    break;
                }
                case 38: {
                    shift = 50;
                    break;
                }
                case 39: {
                    shift = 112;
                    break;
                }
                case 40: {
                    shift = 223;
                    break;
                }
                case 41: {
                    shift = 40;
                    break;
                }
                case 42: {
                    shift = 234;
                    break;
                }
                case 43: {
                    shift = 231;
                    break;
                }
                case 44: {
                    shift = 9;
                    break;
                }
                case 45: {
                    shift = 132;
                    break;
                }
                case 46: {
                    shift = 118;
                    break;
                }
                case 47: {
                    shift = 180;
                    break;
                }
                case 48: {
                    shift = 93;
                    break;
                }
                case 49: {
                    shift = 129;
                    break;
                }
                case 50: {
                    shift = 56;
                    break;
                }
                case 51: {
                    shift = 193;
                    break;
                }
                case 52: {
                    shift = 177;
                    break;
                }
                case 53: {
                    shift = 51;
                    break;
                }
                case 54: {
                    shift = 227;
                    break;
                }
                case 55: {
                    shift = 253;
                    break;
                }
                case 56: {
                    shift = 55;
                    break;
                }
                case 57: {
                    shift = 28;
                    break;
                }
                case 58: {
                    shift = 181;
                    break;
                }
                case 59: {
                    shift = 200;
                    break;
                }
                case 60: {
                    shift = 61;
                    break;
                }
                case 61: {
                    shift = 214;
                    break;
                }
                case 62: {
                    shift = 113;
                    break;
                }
                case 63: {
                    shift = 12;
                    break;
                }
                case 64: {
                    shift = 142;
                    break;
                }
                case 65: {
                    shift = 47;
                    break;
                }
                case 66: {
                    shift = 211;
                    break;
                }
                case 67: {
                    shift = 149;
                    break;
                }
                case 68: {
                    shift = 222;
                    break;
                }
                case 69: {
                    shift = 54;
                    break;
                }
                case 70: {
                    shift = 36;
                    break;
                }
                case 71: {
                    shift = 16;
                    break;
                }
                case 72: {
                    shift = 128;
                    break;
                }
                case 73: {
                    shift = 218;
                    break;
                }
                case 74: {
                    shift = 108;
                    break;
                }
                case 75: {
                    shift = 143;
                    break;
                }
                case 76: {
                    shift = 187;
                    break;
                }
                case 77: {
                    shift = 206;
                    break;
                }
                case 78: {
                    shift = 7;
                    break;
                }
                case 79: {
                    shift = 119;
                    break;
                }
                case 80: {
                    shift = 69;
                    break;
                }
                case 81: {
                    shift = 134;
                    break;
                }
                case 82: {
                    shift = 147;
                    break;
                }
                case 83: {
                    shift = 131;
                    break;
                }
                case 84: {
                    shift = 10;
                    break;
                }
                case 85: {
                    shift = 116;
                    break;
                }
                case 86: {
                    shift = 235;
                    break;
                }
                case 87: {
                    shift = 121;
                    break;
                }
                case 88: {
                    shift = 74;
                    break;
                }
                case 89: {
                    shift = 48;
                    break;
                }
                case 90: {
                    shift = 43;
                    break;
                }
                case 91: {
                    shift = 98;
                    break;
                }
                case 92: {
                    shift = 23;
                    break;
                }
                case 93: {
                    shift = 19;
                    break;
                }
                case 94: {
                    shift = 13;
                    break;
                }
                case 95: {
                    shift = 163;
                    break;
                }
                case 96: {
                    shift = 27;
                    break;
                }
                case 97: {
                    shift = 63;
                    break;
                }
                case 98: {
                    shift = 49;
                    break;
                }
                case 99: {
                    shift = 196;
                    break;
                }
                case 100: {
                    shift = 8;
                    break;
                }
                case 101: {
                    shift = 182;
                    break;
                }
                case 102: {
                    shift = 32;
                    break;
                }
                case 103: {
                    shift = 245;
                    break;
                }
                case 104: {
                    shift = 238;
                    break;
                }
                case 105: {
                    shift = 198;
                    break;
                }
                case 106: {
                    shift = 192;
                    break;
                }
                case 107: {
                    shift = 140;
                    break;
                }
                case 108: {
                    shift = 148;
                    break;
                }
                case 109: {
                    shift = 20;
                    break;
                }
                case 110: {
                    shift = 154;
                    break;
                }
                case 111: {
                    shift = 203;
                    break;
                }
                case 112: {
                    shift = 90;
                    break;
                }
                case 113: {
                    shift = 77;
                    break;
                }
                case 114: {
                    shift = 0;
                    break;
                }
                case 115: {
                    shift = 135;
                    break;
                }
                case 116: {
                    shift = 111;
                    break;
                }
                case 117: {
                    shift = 183;
                    break;
                }
                case 118: {
                    shift = 167;
                    break;
                }
                case 119: {
                    shift = 72;
                    break;
                }
                case 120: {
                    shift = 215;
                    break;
                }
                case 121: {
                    shift = 45;
                    break;
                }
                case 122: {
                    shift = 209;
                    break;
                }
                case 123: {
                    shift = 46;
                    break;
                }
                case 124: {
                    shift = 188;
                    break;
                }
                case 125: {
                    shift = 236;
                    break;
                }
                case 126: {
                    shift = 246;
                    break;
                }
                case 127: {
                    shift = 251;
                    break;
                }
                case 128: {
                    shift = 136;
                    break;
                }
                case 129: {
                    shift = 97;
                    break;
                }
                case 130: {
                    shift = 173;
                    break;
                }
                case 131: {
                    shift = 152;
                    break;
                }
                case 132: {
                    shift = 86;
                    break;
                }
                case 133: {
                    shift = 189;
                    break;
                }
                case 134: {
                    shift = 216;
                    break;
                }
                case 135: {
                    shift = 52;
                    break;
                }
                case 136: {
                    shift = 14;
                    break;
                }
                case 137: {
                    shift = 26;
                    break;
                }
                case 138: {
                    shift = 81;
                    break;
                }
                case 139: {
                    shift = 217;
                    break;
                }
                case 140: {
                    shift = 179;
                    break;
                }
                case 141: {
                    shift = 102;
                    break;
                }
                case 142: {
                    shift = 44;
                    break;
                }
                case 143: {
                    shift = 213;
                    break;
                }
                case 144: {
                    shift = 103;
                    break;
                }
                case 145: {
                    shift = 96;
                    break;
                }
                case 146: {
                    shift = 138;
                    break;
                }
                case 147: {
                    shift = 123;
                    break;
                }
                case 148: {
                    shift = 170;
                    break;
                }
                case 149: {
                    shift = 64;
                    break;
                }
                case 150: {
                    shift = 82;
                    break;
                }
                case 151: {
                    shift = 195;
                    break;
                }
                case 152: {
                    shift = 249;
                    break;
                }
                case 153: {
                    shift = 33;
                    break;
                }
                case 154: {
                    shift = 130;
                    break;
                }
                case 155: {
                    shift = 31;
                    break;
                }
                case 156: {
                    shift = 158;
                    break;
                }
                case 157: {
                    shift = 94;
                    break;
                }
                case 158: {
                    shift = 73;
                    break;
                }
                case 159: {
                    shift = 104;
                    break;
                }
                case 160: {
                    shift = 60;
                    break;
                }
                case 161: {
                    shift = 79;
                    break;
                }
                case 162: {
                    shift = 100;
                    break;
                }
                case 163: {
                    shift = 221;
                    break;
                }
                case 164: {
                    shift = 224;
                    break;
                }
                case 165: {
                    shift = 133;
                    break;
                }
                case 166: {
                    shift = 242;
                    break;
                }
                case 167: {
                    shift = 34;
                    break;
                }
                case 168: {
                    shift = 225;
                    break;
                }
                case 169: {
                    shift = 155;
                    break;
                }
                case 170: {
                    shift = 226;
                    break;
                }
                case 171: {
                    shift = 201;
                    break;
                }
                case 172: {
                    shift = 252;
                    break;
                }
                case 173: {
                    shift = 37;
                    break;
                }
                case 174: {
                    shift = 101;
                    break;
                }
                case 175: {
                    shift = 107;
                    break;
                }
                case 176: {
                    shift = 162;
                    break;
                }
                case 177: {
                    shift = 151;
                    break;
                }
                case 178: {
                    shift = 88;
                    break;
                }
                case 179: {
                    shift = 137;
                    break;
                }
                case 180: {
                    shift = 17;
                    break;
                }
                case 181: {
                    shift = 105;
                    break;
                }
                case 182: {
                    shift = 202;
                    break;
                }
                case 183: {
                    shift = 91;
                    break;
                }
                case 184: {
                    shift = 1;
                    break;
                }
                case 185: {
                    shift = 208;
                    break;
                }
                case 186: {
                    shift = 190;
                    break;
                }
                case 187: {
                    shift = 29;
                    break;
                }
                case 188: {
                    shift = 125;
                    break;
                }
                case 189: {
                    shift = 117;
                    break;
                }
                case 190: {
                    shift = 237;
                    break;
                }
                case 191: {
                    shift = 172;
                    break;
                }
                case 192: {
                    shift = 78;
                    break;
                }
                case 193: {
                    shift = 41;
                    break;
                }
                case 194: {
                    shift = 57;
                    break;
                }
                case 195: {
                    shift = 157;
                    break;
                }
                case 196: {
                    shift = 145;
                    break;
                }
                case 197: {
                    shift = 126;
                    break;
                }
                case 198: {
                    shift = 165;
                    break;
                }
                case 199: {
                    shift = 4;
                    break;
                }
                case 200: {
                    shift = 210;
                    break;
                }
                case 201: {
                    shift = 194;
                    break;
                }
                case 202: {
                    shift = 109;
                    break;
                }
                case 203: {
                    shift = 38;
                    break;
                }
                case 204: {
                    shift = 240;
                    break;
                }
                case 205: {
                    shift = 255;
                    break;
                }
                case 206: {
                    shift = 67;
                    break;
                }
                case 207: {
                    shift = 185;
                    break;
                }
                case 208: {
                    shift = 160;
                    break;
                }
                case 209: {
                    shift = 233;
                    break;
                }
                case 210: {
                    shift = 85;
                    break;
                }
                case 211: {
                    shift = 75;
                    break;
                }
                case 212: {
                    shift = 39;
                    break;
                }
                case 213: {
                    shift = 241;
                    break;
                }
                case 214: {
                    shift = 83;
                    break;
                }
                case 215: {
                    shift = 178;
                    break;
                }
                case 216: {
                    shift = 62;
                    break;
                }
                case 217: {
                    shift = 21;
                    break;
                }
                case 218: {
                    shift = 220;
                    break;
                }
                case 219: {
                    shift = 70;
                    break;
                }
                case 220: {
                    shift = 204;
                    break;
                }
                case 221: {
                    shift = 76;
                    break;
                }
                case 222: {
                    shift = 42;
                    break;
                }
                case 223: {
                    shift = 219;
                    break;
                }
                case 224: {
                    shift = 164;
                    break;
                }
                case 225: {
                    shift = 122;
                    break;
                }
                case 226: {
                    shift = 169;
                    break;
                }
                case 227: {
                    shift = 139;
                    break;
                }
                case 228: {
                    shift = 175;
                    break;
                }
                case 229: {
                    shift = 153;
                    break;
                }
                case 230: {
                    shift = 144;
                    break;
                }
                case 231: {
                    shift = 184;
                    break;
                }
                case 232: {
                    shift = 22;
                    break;
                }
                case 233: {
                    shift = 174;
                    break;
                }
                case 234: {
                    shift = 80;
                    break;
                }
                case 235: {
                    shift = 191;
                    break;
                }
                case 236: {
                    shift = 18;
                    break;
                }
                case 237: {
                    shift = 99;
                    break;
                }
                case 238: {
                    shift = 11;
                    break;
                }
                case 239: {
                    shift = 159;
                    break;
                }
                case 240: {
                    shift = 176;
                    break;
                }
                case 241: {
                    shift = 239;
                    break;
                }
                case 242: {
                    shift = 127;
                    break;
                }
                case 243: {
                    shift = 120;
                    break;
                }
                case 244: {
                    shift = 115;
                    break;
                }
                case 245: {
                    shift = 230;
                    break;
                }
                case 246: {
                    shift = 166;
                    break;
                }
                case 247: {
                    shift = 25;
                    break;
                }
                case 248: {
                    shift = 58;
                    break;
                }
                case 249: {
                    shift = 146;
                    break;
                }
                case 250: {
                    shift = 161;
                    break;
                }
                case 251: {
                    shift = 150;
                    break;
                }
                case 252: {
                    shift = 141;
                    break;
                }
                case 253: {
                    shift = 2;
                    break;
                }
                case 254: {
                    shift = 197;
                }
            }
            // Both running keys start from mask ^ key: the even key from its low byte, the odd key
            // from its second byte, each minus the offset and wrapped into 0 to 255. For example,
            // a low byte of 10 with offset 20 gives 10 - 20 = -10, then -10 + 256 = 246.
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = mask ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars alternate between the two running keys by position parity. After a char is
            // decoded, its key is rotated right by 3 within 8 bits and XORed with that decoded
            // char, so each char depends on all earlier chars of the same parity. For example, key
            // 1 rotates to 1 >>> 3 | 1 << 5 = 32 before the XOR.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                char original = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interning makes equal decoded strings share one instance, even across different
            // slots.
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the same throwable, checked or not, is thrown as
        // it is. The RuntimeException return type only lets callers write throw
        // rethrowUnchecked(t); the method never returns normally.
        throw (T) thrown;
    }
}
