/*
 * Adapts an EventSource login manager to LicenseActions. It registers login listeners that pass
 * state changes to a caller's Consumer, returns subscriptions that remove those listeners, fetches
 * the license list, opens account info and login dialogs, and logs usage events. Consumers and the
 * license lookup are called through methods that ReflectionHelper resolves from numeric ids, and
 * exceptions thrown inside are rethrown unwrapped. Each incoming seed is XOR-ed with a constant
 * specific to its method before it reaches the manager or the helper.
 */
package com.app.plugin.license.ui;

import com.evvitra.plugin.core.dialogs.EvviTraDialogs;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.app.plugin.license.auth.LoginCallback;
import com.evvitra.plugin.core.dialogs.LoginState;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.app.plugin.license.ui.subscription.Subscription;
import com.a.a.a.usage.DialogId;
import com.a.a.a.usage.ScopeTracker;
import com.a.a.a.usage.ScreenType;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.jetbrains.v.v.vZ;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

class LoginActionHandler implements LicenseActions {

    final EventSource loginManager;

    LoginActionHandler(EventSource loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public Subscription login(long seed, final Consumer consumer) {
        seed ^= 0x6dbca0d7adb9L;
        EventSource loginManager = this.loginManager;
        // The listener forwards the state it receives, and the returned subscription removes this
        // same callback instance.
        LoginCallback callback = state -> forwardState(consumer, state);
        loginManager.addListener(callback, seed);
        // Calling the returned Subscription runs value, which removes the listener registered
        // above.
        return () -> value(loginManager, callback);
    }

    @Override
    public Subscription loginWithCallback(final Consumer consumer, long seed) {
        seed ^= 0xc12626d78cL;
        EventSource loginManager = this.loginManager;
        // Unlike login, this listener ignores the state it is handed and forwards
        // loginManager.getState() as read when the event fires.
        LoginCallback callback = state -> forwardCurrentState(consumer, loginManager, state);
        loginManager.addListener(callback, seed);
        return () -> key(loginManager, callback);
    }

    @Override
    public List getLicenses(long seed) {
        // the target method is resolved at run time and invoked reflectively
        try {
            // A LicenseSource over the manager and a LicenseSorter are packed in that order as the
            // resolved method's arguments.
            Object[] args = ReflectionHelper.packArgs(new LicenseSource(loginManager, seed ^ 0x16d72d99659bL), new LicenseSorter());
            Method methodHandle = ReflectionHelper.resolveMethod(2256049362244285983L, seed);
            try {
                // The receiver is null, so the resolved method must be static, and its result is
                // cast to a raw List without checking the elements.
                return (List) methodHandle.invoke(null, args);
            } catch (InvocationTargetException ite) {
                // Unwrapping the exception lets callers see what the target threw instead of the
                // reflection wrapper.
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void trackLicenseClick(long seed, ActionEvent event) {
        long managerSeed = seed ^ 0x23daf5b5c25eL;
        long trackerSeed = seed ^ 0x5e4da129941fL;
        // The seed is split the reverse way from the constructors' packing: bits 48 to 63 become
        // high, bits 16 to 47 become mid, and bits 0 to 15 become low.
        char high = (char) ((int) (trackerSeed >>> 48));
        int mid = (int) (trackerSeed << 16 >>> 32);
        char low = (char) ((int) (trackerSeed << 48 >>> 48));
        // Account info is shown first, and then the click is logged with the Swing event converted
        // by FusInputEvent.from.
        loginManager.showAccountInfo(managerSeed, (vZ) null);
        ScopeTracker.getInstance().logInputEvent(high, mid, low, DialogId.LicenseDialog, ScreenType.LicensesUserInfo, null, FusInputEvent.from(event));
    }

    @Override
    public void activateLicense(char seedHigh, int seedMid, ActionEvent e, char seedLow) {
        long seed = ((long) seedHigh << 48 | (long) seedMid << 32 >>> 16 | (long) seedLow << 48 >>> 48) ^ 0x6946a05d1227L;
        // The tracker marks activation as begun before the login dialog opens.
        ScopeTracker.getInstance().beginActivation();
        EvviTraDialogs.showLoginDialog(loginManager, seed, true, null);
    }

    private static void key(EventSource loginManager, LoginCallback callback) {
        // The seed is the XOR of two fixed constants, so each removal passes the same value
        // whatever seed was used at registration.
        loginManager.removeListener(callback, 0x74be7b4e8c81L ^ 0x699e324fc3a2L);
    }

    private static void forwardCurrentState(Consumer consumer, EventSource loginManager, LoginState state) {
        try {
            long magic = 928682431067L;
            Object[] args = ReflectionHelper.packArgs(loginManager.getState());
            Method methodHandle = ReflectionHelper.resolveMethod(5936184570953297381L, magic);
            try {
                methodHandle.invoke(consumer, args);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static void value(EventSource loginManager, LoginCallback callback) {
        // As in key, the seed here is fixed and does not depend on the registration seed.
        loginManager.removeListener(callback, 0x14b1d2adc66bL ^ 0x9919bac8948L);
    }

    private static void forwardState(Consumer consumer, LoginState state) {
        try {
            long magic = 126966738921351L;
            Object[] args = ReflectionHelper.packArgs(state);
            Method methodHandle = ReflectionHelper.resolveMethod(2863695399200561209L, magic);
            try {
                methodHandle.invoke(consumer, args);
            } catch (InvocationTargetException ite) {
                throw ite.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each call site T is inferred as an unchecked type and the cast is erased, so the
        // original throwable propagates as it is, and the RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
}
