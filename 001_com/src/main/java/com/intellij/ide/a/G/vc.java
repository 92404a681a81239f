/*
 * Reacts to dynamic plugin loads and unloads by taking the affected plugin's id, turning it into a
 * result through a static Method found by key, and handing that result to a Method invoked on this
 * listener. Most field reads and calls go through reflection selected by long constants. The two v
 * overloads carry one key, split into char, int and char parts and rebuilt into the same long. The
 * no-argument v is handed out as a Runnable; it copies a set under that set's monitor and passes
 * the copy on. a(long, Set) guards its work with a flag that it claims first and resets
 * afterwards, and it calls back into this listener with the same set when the work could not
 * finish.
 */
package com.intellij.ide.a.G;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Listens for dynamic plugin loads and unloads and passes the affected plugin ids on.
 * Fields, methods and calls are resolved through the keyed lookups of
 * {@code com.jetbrains.codeWithMe.model.f}.
 */
public class vc implements DynamicPluginListener {
    /**
     * Set to a new false AtomicBoolean in the constructor and not named again in this class; the
     * methods reach state only through values obtained via f.c lookups.
     */
    private final AtomicBoolean u;
    private final AtomicBoolean a;
    /**
     * Holds the value returned by the Method invoked in the constructor, cast to Set without a
     * check, so a result of another type fails construction with ClassCastException.
     */
    private final Set<PluginId> v;
    /**
     * Enclosing vl instance, taken from the outer parameter of the constructor.
     */
    final vl this$0;

    /**
     * Rebuilds one long key from three parts: keyHigh fills bits 48 to 63, keyMiddle bits 16 to 47
     * and keyLow bits 0 to 15. For example, high 1, middle 2 and low 3 give 0x0001000000020003.
     * That key selects the Method whose result is stored in v.
     */
    protected vc(char keyHigh, int keyMiddle, vl outer, char keyLow) {
        try {
            // the three key parts are packed into the lookup key
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            this$0 = outer;
            u = new AtomicBoolean(false);
            a = new AtomicBoolean(false);
            // The value returned by the invoked Method, cast to Set, is what ends up in v.
            Object[] args = com.jetbrains.codeWithMe.model.f.a(new HashSet());
            Method method = com.jetbrains.codeWithMe.model.f.d(-4455283616612484624L, key);
            Set set;
            try {
                // InvocationTargetException is unwrapped so that the exception thrown inside the
                // invoked Method reaches the caller as itself rather than wrapped; every
                // reflective call in this class does the same.
                set = (Set) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            v = set;
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the caught Throwable unchanged, so checked exceptions leave the
            // constructor without being declared.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs when a plugin is loaded. The plugin id is passed to a static Method chosen by the fixed
     * key, and its result, typed only as Object, is handed with queueKey to a Method invoked on
     * this listener. Both lookups use the same key, while queueKey is that key XORed with a second
     * constant and travels only as an argument.
     */
    @Override
    public void pluginLoaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor) {
        try {
            long key = 67876862754478L;
            long queueKey = key ^ 0x3eebc8a4182dL;
            Object[] args = com.jetbrains.codeWithMe.model.f.a(ideaPluginDescriptor.getPluginId());
            Method method = com.jetbrains.codeWithMe.model.f.d(-247236950507779626L, key);
            Object pluginIds;
            try {
                // A null receiver works only for a static Method; an instance Method would make
                // invoke throw NullPointerException.
                pluginIds = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // pluginIds goes on uninspected, so a null or wrongly typed result is left for the
            // called Method to reject.
            Object[] queueArgs = com.jetbrains.codeWithMe.model.f.a(queueKey, pluginIds);
            Method queueMethod = com.jetbrains.codeWithMe.model.f.d(-259200879946207655L, key);
            try {
                // Any exception from this call ends the callback through sneakyThrow instead of
                // being swallowed by the listener.
                queueMethod.invoke(this, queueArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirrors pluginLoaded with its own key constants. dynamicallyLoaded is never read, so loads
     * and unloads differ only in the Methods and keys involved.
     */
    @Override
    public void pluginUnloaded(@NotNull IdeaPluginDescriptor plugin, boolean dynamicallyLoaded) {
        try {
            long key = 3649157219675L;
            long queueKey = key ^ 0x1ba56a3d8L;
            Object[] args = com.jetbrains.codeWithMe.model.f.a(plugin.getPluginId());
            Method method = com.jetbrains.codeWithMe.model.f.d(5144410018695655971L, key);
            Object pluginIds;
            try {
                pluginIds = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] queueArgs = com.jetbrains.codeWithMe.model.f.a(queueKey, pluginIds);
            Method queueMethod = com.jetbrains.codeWithMe.model.f.d(5157216161022399916L, key);
            try {
                queueMethod.invoke(this, queueArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Splits a key derived from its argument into the char, int and char parts that the overload
     * below expects. It then reads a value from this listener, invokes a Method with set on that
     * value and expects a Long back. Finally it invokes a Method on this with the three parts, the
     * set and that long.
     */
    void v(long key, Set set) {
        try {
            // The parts come from key XOR a constant, so the overload that rebuilds them works
            // with that XORed value, while the lookups in this method still use key itself.
            long packedKey = key ^ 0x39d7329bc8c3L;
            int keyHigh = (int) (packedKey >>> 48);
            // Shifting left by 16 drops the high part, and the unsigned shift right by 32 keeps
            // bits 16 to 47, the exact inverse of the packing; for 0x0001000000020003 this yields
            // 2, and keyLow yields 3.
            int keyMiddle = (int) (packedKey << 16 >>> 32);
            int keyLow = (int) (packedKey << 48 >>> 48);
            // Narrowing to char keeps the 16 bits from bit 48 upward; keyLow is narrowed the same
            // way in the argument list below.
            char high = (char) keyHigh;
            // pending is the receiver of the Method below, and its result becomes the value
            // argument of the overload call.
            Object pending = com.jetbrains.codeWithMe.model.f.c(-1996677290020987456L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.f.a(set);
            Method method = com.jetbrains.codeWithMe.model.f.d(-1997285255784586613L, key);
            long value;
            try {
                // The cast to Long and the unboxing fail with NullPointerException if the Method
                // returns null, and with ClassCastException for any other type.
                value = (Long) method.invoke(pending, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] nextArgs = com.jetbrains.codeWithMe.model.f.a(high, set, value, keyMiddle, (char) keyLow);
            Method nextMethod = com.jetbrains.codeWithMe.model.f.d(-1964427152679341068L, key);
            try {
                nextMethod.invoke(this, nextArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the key and invokes a Method with set on one field value, taking its boolean
     * result. When that result is true, it invokes another Method with true on a second field
     * value. If that call returns false, it passes value, the no-argument v as a Runnable and
     * scheduleKey to a static Method.
     */
    void v(char keyHigh, Set set, long value, int keyMiddle, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long scheduleKey = key ^ 0x1efb67e3fd52L;
            // When vl.v_18() returns non-null, the first boolean alone decides scheduling, and the
            // second call is skipped.
            String[] flowFlag = vl.v_18();
            boolean flag;
            decided: {
                IllegalArgumentException failure;
                try {
                    Object target = com.jetbrains.codeWithMe.model.f.c(3208852273758000534L, key).get(this);
                    Object[] args = com.jetbrains.codeWithMe.model.f.a(set);
                    Method method = com.jetbrains.codeWithMe.model.f.d(3208938760706998322L, key);
                    try {
                        flag = (Boolean) method.invoke(target, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flowFlag != null) {
                        break decided;
                    }
                    // With a null vl.v_18() result, a false first result ends the method with
                    // nothing scheduled.
                    if (!flag) {
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        // a returns its argument, so both throws rethrow the same
                        // IllegalArgumentException, which then leaves through the outer catch.
                        throw a(e);
                    } catch (IllegalArgumentException rethrown) {
                        failure = rethrown;
                        throw a(failure);
                    }
                }
                try {
                    Object target = com.jetbrains.codeWithMe.model.f.c(3208980041023777162L, key).get(this);
                    Object[] args = com.jetbrains.codeWithMe.model.f.a(true);
                    Method method = com.jetbrains.codeWithMe.model.f.d(3456842419435085312L, key);
                    try {
                        // This result replaces flag, so on the null path a false here, not the
                        // first result, is what triggers scheduling below.
                        flag = (Boolean) method.invoke(target, args);
                        break decided;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw a(failure);
            }
            try {
                if (!flag) {
                    // this::v resolves to the private no-argument v because Runnable.run takes no
                    // arguments; v runs whenever the static Method calls the Runnable, not here.
                    Object[] args = com.jetbrains.codeWithMe.model.f.a(value, (Runnable) this::v, scheduleKey);
                    Method method = com.jetbrains.codeWithMe.model.f.d(3179586695970870971L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns at once when a no-argument Method on set returns true and vl.v_18() returns null.
     * Otherwise it claims a flag by calling a Method with true on a field value, runs a readiness
     * check and a state comparison on the enclosing vl, and either invokes a Method on that vl
     * with syncKey and set or marks the set for a retry call back into this listener.
     */
    private void a(long key, Set set) {
        try {
            // All three derived keys are key XORed with different constants, and each travels only
            // as a call argument, while every lookup in this method uses key itself.
            long checkKey = key ^ 0x61bce3e34ccaL;
            long syncKey = key ^ 0x574469a27139L;
            long retryKey = key ^ 0x32fb0b7fe725L;
            String[] flowFlag = vl.v_18();
            boolean skip;
            try {
                Object[] args = com.jetbrains.codeWithMe.model.f.d();
                Method method = com.jetbrains.codeWithMe.model.f.d(30388156057716896L, key);
                try {
                    // The result is tested only when vl.v_18() returns null: true returns with
                    // nothing claimed, and false becomes the starting value of rerun.
                    skip = (Boolean) method.invoke(set, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flowFlag == null) {
                    if (skip) {
                        return;
                    }
                    skip = false;
                }
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
            // On the null path rerun starts false and records whether the retry call is needed
            // once the guarded section ends.
            boolean rerun = skip;
            released: {
                try {
                    boolean busy;
                    claimed: {
                        IllegalArgumentException claimFailure;
                        alreadyRunning: {
                            try {
                                // The flag value is read through this same lookup here and in both
                                // reset calls, so the claim and the release act on one object.
                                Object flag = com.jetbrains.codeWithMe.model.f.c(247570468551825505L, key).get(this);
                                Object[] args = com.jetbrains.codeWithMe.model.f.a(true);
                                Method method = com.jetbrains.codeWithMe.model.f.d(8761946942353894L, key);
                                try {
                                    // When busy is true, the guarded section is skipped, busy
                                    // stays true and becomes rerun, so control goes straight to
                                    // the retry call at the end.
                                    busy = (Boolean) method.invoke(flag, args);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (flowFlag != null) {
                                    break claimed;
                                }
                                if (busy) {
                                    break alreadyRunning;
                                }
                            } catch (IllegalArgumentException e) {
                                throw a(e);
                            }
                            afterReset: {
                                reset: {
                                    try {
                                        boolean ready;
                                        syncResult: {
                                            IllegalArgumentException syncFailure;
                                            markSynced: {
                                                vl outer;
                                                Object[] args;
                                                invokeSync: {
                                                    buildArgs: {
                                                        IllegalArgumentException readFailure;
                                                        failedRead: {
                                                            IllegalArgumentException fieldFailure;
                                                            failedField: {
                                                                IllegalArgumentException checkFailure;
                                                                try {
                                                                    Object[] checkArgs = com.jetbrains.codeWithMe.model.f.a(checkKey);
                                                                    Method method = com.jetbrains.codeWithMe.model.f.d(247386234171400858L,
                                                                            key);
                                                                    try {
                                                                        // ready comes from a static Method given checkKey.
                                                                        // False skips the sync call and sets ready and then
                                                                        // rerun to true, and the flag is reset before the
                                                                        // retry call.
                                                                        ready = (Boolean) method.invoke(null,
                                                                                checkArgs);
                                                                    } catch (InvocationTargetException ex) {
                                                                        throw ex.getTargetException();
                                                                    }
                                                                    if (flowFlag != null) {
                                                                        break syncResult;
                                                                    }
                                                                    try {
                                                                        if (ready) {
                                                                            try {
                                                                                // outer is the vl read from this listener; its state
                                                                                // value and the comparison below decide whether the
                                                                                // sync Method runs.
                                                                                outer = (vl) com.jetbrains.codeWithMe.model.f.c(247507138778921701L,
                                                                                        key).get(this);
                                                                                args = flowFlag;
                                                                                // A negative key jumps to invokeSync without
                                                                                // building arguments, so the sync Method is invoked
                                                                                // with args still null, which Method.invoke treats
                                                                                // as an empty argument list.
                                                                                if (key >= 0L) {
                                                                                    if (args == null) {
                                                                                        try {
                                                                                            Object state = com.jetbrains.codeWithMe.model.f.c(264538584714235533L,
                                                                                                    key).get(outer);
                                                                                            Object[] stateArgs = com.jetbrains.codeWithMe.model.f.d();
                                                                                            Method stateMethod = com.jetbrains.codeWithMe.model.f.d(7948611878792061L,
                                                                                                    key);
                                                                                            Object current;
                                                                                            try {
                                                                                                current = (Object) stateMethod.invoke(state, stateArgs);
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                            // The comparison is by reference: only the exact
                                                                                            // object read with get(null) lets the sync call
                                                                                            // proceed, and any other current value skips it and
                                                                                            // makes rerun true.
                                                                                            if (current != (aD) com.jetbrains.codeWithMe.model.f.c(264502596119731467L,
                                                                                                    key).get(null)) {
                                                                                                break markSynced;
                                                                                            }
                                                                                            // outer is read again just before the call, so the
                                                                                            // sync Method runs on the value held at that moment.
                                                                                            outer = (vl) com.jetbrains.codeWithMe.model.f.c(247507138778921701L,
                                                                                                    key).get(this);
                                                                                        } catch (IllegalArgumentException ex) {
                                                                                            readFailure = ex;
                                                                                            break failedRead;
                                                                                        }
                                                                                    }
                                                                                    break buildArgs;
                                                                                }
                                                                                break invokeSync;
                                                                            } catch (IllegalArgumentException ex) {
                                                                                fieldFailure = ex;
                                                                                break failedField;
                                                                            }
                                                                        }
                                                                        break markSynced;
                                                                    } catch (IllegalArgumentException ex) {
                                                                        checkFailure = ex;
                                                                    }
                                                                } catch (IllegalArgumentException ex) {
                                                                    try {
                                                                        throw a(ex);
                                                                    } catch (IllegalArgumentException rethrown) {
                                                                        checkFailure = rethrown;
                                                                    }
                                                                }
                                                                try {
                                                                    throw a(checkFailure);
                                                                } catch (IllegalArgumentException ex) {
                                                                    fieldFailure = ex;
                                                                }
                                                            }
                                                            try {
                                                                throw a(fieldFailure);
                                                            } catch (IllegalArgumentException ex) {
                                                                readFailure = ex;
                                                            }
                                                        }
                                                        throw a(readFailure);
                                                    }
                                                    try {
                                                        // syncKey and set become the arguments of the sync
                                                        // Method invoked on the enclosing vl below.
                                                        args = com.jetbrains.codeWithMe.model.f.a(syncKey, set);
                                                    } catch (IllegalArgumentException ex) {
                                                        syncFailure = ex;
                                                        throw a(syncFailure);
                                                    }
                                                }
                                                try {
                                                    Method method = com.jetbrains.codeWithMe.model.f.d(247681016342246181L,
                                                            key);
                                                    vl target = outer;
                                                    Object[] callArgs = args;
                                                    try {
                                                        method.invoke(target, callArgs);
                                                    } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                    }
                                                    // After the sync call, a non-positive key leaves
                                                    // through afterReset without the reset call and with
                                                    // rerun still false. With a positive key and a null
                                                    // vl.v_18() result, the flag is reset and no retry
                                                    // follows.
                                                    if (key <= 0L) {
                                                        break afterReset;
                                                    }
                                                    if (flowFlag == null) {
                                                        break reset;
                                                    }
                                                } catch (IllegalArgumentException ex) {
                                                    syncFailure = ex;
                                                    throw a(syncFailure);
                                                }
                                            }
                                            try {
                                                ready = true;
                                                break syncResult;
                                            } catch (IllegalArgumentException ex) {
                                                syncFailure = ex;
                                            }
                                            throw a(syncFailure);
                                        }
                                        rerun = ready;
                                    } catch (Throwable t) {
                                        Object flag = com.jetbrains.codeWithMe.model.f.c(247570468551825505L, key).get(this);
                                        Object[] args = com.jetbrains.codeWithMe.model.f.a(false);
                                        Method method = com.jetbrains.codeWithMe.model.f.d(13422750272098358L, key);
                                        try {
                                            method.invoke(flag, args);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        throw t;
                                    }
                                }
                                // Reset on the normal path, the same call as in the catch above.
                                Object flag = com.jetbrains.codeWithMe.model.f.c(247570468551825505L, key).get(this);
                                Object[] args = com.jetbrains.codeWithMe.model.f.a(false);
                                Method method = com.jetbrains.codeWithMe.model.f.d(13422750272098358L, key);
                                try {
                                    method.invoke(flag, args);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                            }
                            try {
                                if (key < 0L || flowFlag == null) {
                                    break released;
                                }
                            } catch (IllegalArgumentException ex) {
                                claimFailure = ex;
                                throw a(claimFailure);
                            }
                        }
                        try {
                            busy = true;
                            break claimed;
                        } catch (IllegalArgumentException ex) {
                            claimFailure = ex;
                        }
                        throw a(claimFailure);
                    }
                    rerun = busy;
                } catch (Throwable t) {
                    try {
                        if (key > 0L && rerun) {
                            Object[] args = com.jetbrains.codeWithMe.model.f.a(retryKey, set);
                            Method method = com.jetbrains.codeWithMe.model.f.d(247467342086115665L, key);
                            try {
                                method.invoke(this, args);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                    } catch (IllegalArgumentException ex) {
                        throw a(ex);
                    }
                    throw t;
                }
            }
            try {
                // The retry call on this receives retryKey and the same set. On the null vl.v_18()
                // path it runs only when the flag was busy, the check returned false or the state
                // comparison failed, and only for a non-negative key.
                if (key >= 0L && rerun) {
                    Object[] args = com.jetbrains.codeWithMe.model.f.a(retryKey, set);
                    Method method = com.jetbrains.codeWithMe.model.f.d(247467342086115665L, key);
                    try {
                        method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalArgumentException e) {
                throw a(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs through the Runnable scheduled by the overload above. It calls a Method with false on a
     * field value, copies a set read from this listener into a fresh HashSet while holding that
     * set's monitor, and invokes a Method on this with processKey and the copy.
     */
    private void v() {
        try {
            long key = 92530475533082L;
            long processKey = key ^ 0x658cfdb102bcL;
            Object flag = com.jetbrains.codeWithMe.model.f.c(131441086015947984L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.f.a(false);
            Method method = com.jetbrains.codeWithMe.model.f.d(185714555132940938L, key);
            try {
                method.invoke(flag, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            HashSet set;
            // copy the pending ids under their lock before handing them on
            synchronized ((Set) com.jetbrains.codeWithMe.model.f.c(131251471354820812L, key).get(this)) {
                // new HashSet copies the elements, so the copy is unaffected by the later call on
                // the original; the monitor held is the object returned by the first lookup of
                // this field.
                set = new HashSet<>((Set) com.jetbrains.codeWithMe.model.f.c(131251471354820812L, key).get(this));
                Object pending = com.jetbrains.codeWithMe.model.f.c(131251471354820812L, key).get(this);
                Object[] clearArgs = com.jetbrains.codeWithMe.model.f.d();
                Method clearMethod = com.jetbrains.codeWithMe.model.f.d(130736838336685529L, key);
                try {
                    // This call runs while the monitor is still held, so no other code
                    // synchronizing on that set can act between the copy and this call.
                    clearMethod.invoke(pending, clearArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] processArgs = com.jetbrains.codeWithMe.model.f.a(processKey, set);
            Method processMethod = com.jetbrains.codeWithMe.model.f.d(130608633840478061L, key);
            try {
                // The copy is passed on after the monitor is released, so the work on it does not
                // hold the lock; an empty copy is passed on too, since nothing here checks its
                // size.
                processMethod.invoke(this, processArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged, so every throw a(e) in this class throws the very exception
     * it was given.
     */
    private static IllegalArgumentException a(IllegalArgumentException e) {
        return e;
    }

    /**
     * The cast to T is erased, so the Throwable is thrown as is, checked or not, without callers
     * needing a throws clause. The method never returns; its RuntimeException return type only
     * lets call sites be written as throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
