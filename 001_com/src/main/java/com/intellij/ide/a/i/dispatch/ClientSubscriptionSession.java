/*
 * Runs a client subscription session: the constructor checks its arguments, derives host and
 * connection state from reflective calls on the ClientContext, creates a RemoteBrowserBridge,
 * builds the SubscriptionItem list, pairs each item's name with false on an object read from a
 * field, and finally calls applyFlag to record three values. connect() builds an event, logs and
 * throws an IllegalStateException if a check on it fails, collects the keys of entries whose value
 * is true, reports a value, and then, while holding a lock on a ClientContext field, asks the
 * bridge for one of two futures and attaches a callback that records the outcome or the error.
 * Nearly every field and method access goes through MemberLookup, which resolves members from a
 * numeric id combined with a channel key. Every caught Throwable is passed on unchanged through
 * rethrow. Strings come from a packed table that the static initializer builds once and that
 * decodeString decodes one entry at a time, caching each result.
 */
package com.intellij.ide.a.i.dispatch;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.subscription.ActionInfo;
import com.intellij.ide.subscription.CipherTable;
import com.intellij.ide.consent.PendingEvent;
import com.intellij.ide.subscription.events.SessionMode;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.RemoteBrowserBridge;
import com.intellij.ide.stats.events.Event;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

public final class ClientSubscriptionSession extends ProxyBase implements ResultListener {
    /**
     * Assigned only at the very end of the static initializer, once both packed streams have been
     * read, so it stays null until class initialization completes.
     */
    private static final Logger LOG;
    /**
     * Final and set once in the constructor: it is true only when the current ActionInfo equals
     * the ActionInfo returned by the first reflective call on the context.
     */
    private final boolean isHost;
    /**
     * Holds the unboxed Boolean from the second reflective call on the context, which receives the
     * current ActionInfo and connectedKey. A null result would throw NullPointerException while
     * unboxing, and rethrow passes that on.
     */
    private final boolean isConnected;
    @NotNull
    private final Executor executor;
    @NotNull
    private RemoteBrowserBridge store;

    @NotNull
    private final ApplicationInfoEx appInfo;

    /**
     * Created before the constructor's try block, so it already exists when any reflective step
     * below runs. A LinkedHashMap iterates in insertion order.
     */
    private final Map<String,Boolean> featureFlags;
    /**
     * Holds exactly the List returned by the reflective call that receives the current ActionInfo,
     * itemsKey and the context. The field holds whatever that call returns.
     */
    private final List<SubscriptionItem> items;
    /**
     * Set from the unboxed Boolean returned by a static reflective call, so a null result ends
     * construction with NullPointerException.
     */
    private final boolean enabled;
    /**
     * The 22 packed entries built by the static initializer. decodeString computes an index into
     * this array, and that index must fall in 0..21.
     */
    private static final String[] stringTable;
    /**
     * Has the same length as stringTable and starts with every slot null. decodeString fills a
     * slot the first time that entry is requested and returns the cached string on every later
     * call.
     */
    private static final String[] stringCache;

    /**
     * Each reference argument is checked in order with failArgument, using indices 0 to 6. Java
     * requires the super call to come first, so ProxyBase receives the arguments before those
     * checks run. After the checks, every reflective call uses its own key derived from channelId.
     */
    public ClientSubscriptionSession(@NotNull CipherTable cipherTable,
                                     @NotNull ActionInfo current,
                                     @NotNull long channelId,
                                     @NotNull ClientContext context,
                                     @NotNull PendingEvent pendingEvent,
                                     @NotNull Executor executor,
                                     @NotNull ApplicationInfoEx appInfo,
                                     @NotNull CardHost host) {
        // ProxyBase gets channelId XOR a fixed constant, which is the same value that superKey
        // holds on the next line, rather than the raw channel id.
        super(cipherTable, channelId ^ 0x2bcb0f9832eaL, current, context, pendingEvent, host);
        long superKey = channelId ^ 0x2bcb0f9832eaL;
        // Each key below is channelId XOR its own constant, and each is passed to exactly one
        // later call. So every call sees a different key even though all of them come from one
        // channel id.
        long hostKey = channelId ^ 0x6ae276827d8bL;
        long connectedKey = channelId ^ 0x235bfa50ee0eL;
        long bridgeKey = channelId ^ 0x29445724aa43L;
        long itemsKey = channelId ^ 0x72d71860766aL;
        long enabledKey = channelId ^ 0xf1f541aefafL;
        long flagsKey = channelId ^ 0x16e644147aa1L;
        // The next three lines split flagsKey into its top 16 bits, its middle 32 bits and its low
        // 16 bits. For example, 0x0001000000020003 gives high 1, middle 2 and low 3. applyFlag
        // puts these pieces back together.
        int flagsHigh = (int) (flagsKey >>> 48);
        int flagsMiddle = (int) (flagsKey << 16 >>> 32);
        int flagsLow = (int) (flagsKey << 48 >>> 48);
        // failArgument always throws, so the first null argument ends construction. Its index,
        // from 0 to 6 in parameter order, selects the text of the error.
        if (cipherTable == null) {
            failArgument(0);
        }
        if (current == null) {
            failArgument(1);
        }
        if (context == null) {
            failArgument(2);
        }
        if (pendingEvent == null) {
            failArgument(3);
        }
        if (executor == null) {
            failArgument(4);
        }
        if (appInfo == null) {
            failArgument(5);
        }
        if (host == null) {
            failArgument(6);
        }
        // The map exists before any reflective step runs, including the per-item lambda further
        // down.
        this.featureFlags = new LinkedHashMap<>();
        try {
            // Every call follows the same pattern: the arguments and the Method are resolved from
            // ids, the method is invoked, and any InvocationTargetException is unwrapped. Callers
            // therefore see the exception the target itself threw, not the reflection wrapper.
            Object[] hostArgs = MemberLookup.args(hostKey);
            Method hostLookup = MemberLookup.method(8401898195380555933L, channelId);
            ActionInfo hostInfo;
            try {
                // The method is invoked on the context. Its result is cast to ActionInfo, so a
                // result of another type fails here with ClassCastException.
                hostInfo = (ActionInfo) hostLookup.invoke(context, hostArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // equals is called on current, which is non-null at this point, so a null hostInfo
            // simply gives false instead of an exception.
            this.isHost = current.equals(hostInfo);
            Object[] connectedArgs = MemberLookup.args(current, connectedKey);
            Method connectedLookup = MemberLookup.method(8589856579744720901L, channelId);
            boolean connected;
            try {
                // The cast and unboxing need a non-null Boolean result; null throws
                // NullPointerException, and any other type throws ClassCastException.
                connected = (Boolean) connectedLookup.invoke(context, connectedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.isConnected = connected;
            this.executor = executor;
            // The bridge receives bridgeKey together with the pending event, the context and the
            // current ActionInfo.
            RemoteBrowserBridge bridge = new RemoteBrowserBridge(bridgeKey, pendingEvent, context, current);
            // The new bridge is written into this object through a field resolved from an id, not
            // through a direct assignment.
            MemberLookup.field(8574436536392543975L, channelId).set(this, bridge);
            this.appInfo = appInfo;
            Object[] itemsArgs = MemberLookup.args(current, itemsKey, context);
            Method itemsLookup = MemberLookup.method(8573781198429590521L, channelId);
            List collected;
            try {
                // This call is invoked on this object with (ActionInfo, long, ClientContext), the
                // same parameter types that collectItems declares.
                collected = (List) itemsLookup.invoke(this, itemsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.items = collected;
            ((List) MemberLookup.field(8574277672402606833L, channelId).get(this))
                    .forEach((Consumer<SubscriptionItem>) item -> {
                try {
                    // The lambda uses its own fixed key instead of the constructor's channelId for
                    // the lookups it makes.
                    long itemKey = 8161551209242L;
                    Object flagMap = MemberLookup.field(5767484694805102689L, itemKey).get(this);
                    Object[] nameArgs = MemberLookup.noArgs();
                    Method nameLookup = MemberLookup.method(5767502157167859025L, itemKey);
                    Object name;
                    try {
                        // For each item, the result of a no-argument method called on the item
                        // becomes the first argument of the call below.
                        name = nameLookup.invoke(item, nameArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The item's value is paired with Boolean false and passed to a method on the
                    // object read from the field at the start of the lambda.
                    Object[] putArgs = MemberLookup.args(name, Boolean.valueOf(false));
                    Method putLookup = MemberLookup.method(5959274723581983223L, itemKey);
                    try {
                        putLookup.invoke(flagMap, putArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    // Lambdas cannot throw checked exceptions. rethrow lets any Throwable escape
                    // forEach unchanged, which ends construction at the first item that fails.
                    throw rethrow(t);
                }
            });
            Object[] enabledArgs = MemberLookup.args(current, enabledKey, context);
            Method enabledLookup = MemberLookup.method(8401640177234616163L, channelId);
            boolean active;
            try {
                // The call has a null target, so the resolved method has to be static. Invoking an
                // instance method with a null target throws NullPointerException.
                active = (Boolean) enabledLookup.invoke(null, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.enabled = active;
            // The three pieces of flagsKey are passed as (char, int, char). That matches
            // applyFlag's parameter list, and applyFlag rebuilds flagsKey from them.
            Object[] flagArgs = MemberLookup.args((char) flagsHigh, flagsMiddle, (char) flagsLow);
            Method flagLookup = MemberLookup.method(8573949952199362572L, channelId);
            try {
                // This step runs last, after isHost, isConnected, items and enabled have all been
                // assigned, so any field it reads reflectively already holds its value from the
                // constructor.
                flagLookup.invoke(this, flagArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            // Every Throwable leaves the constructor exactly as it was thrown, without wrapping.
            // That includes unwrapped target exceptions and reflection failures such as missing
            // members.
            throw rethrow(t);
        }
    }
    
    /**
     * Rebuilds a 64-bit channel id from its pieces. It then calls one method on this object three
     * times; each call gets a value from a static field, storeKey, and a value computed here.
     * Whether ConfigHolder.flags() returns null decides how the second and third values are
     * computed.
     */
    private void applyFlag(char c1, int seed, char c2) {
        try {
            // Reverses the split made in the constructor. The first char fills bits 63..48, seed
            // shifted left 32 and then right 16 fills bits 47..16, and the last char fills bits
            // 15..0. For example, 1, 2 and 3 rebuild 0x0001000000020003.
            final long channelId = (long) c1 << 48 | (long) seed << 32 >>> 16 | (long) c2 << 48 >>> 48;
            long storeKey = channelId ^ 0x475e3a5a933cL;
            // Read once here. Every branch below tests this same array for null.
            String[] flags = ConfigHolder.flags();
            Object firstFlag = MemberLookup.field(890765987597486241L, channelId).get(null);
            Object[] firstArgs = MemberLookup.args(MemberLookup.field(890836394263093328L, channelId).get(this));
            Method firstLookup = MemberLookup.method(1005079099887191825L, channelId);
            Object firstValue;
            try {
                // The value for the first call comes from a static method, which is given the
                // value of an instance field.
                firstValue = firstLookup.invoke(null, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstStoreArgs = MemberLookup.args(firstFlag, storeKey, firstValue);
            Method firstStoreLookup = MemberLookup.method(1020496016259403119L, channelId);
            try {
                firstStoreLookup.invoke(this, firstStoreArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The second value depends on a boolean field and on flags. With flags null and the
            // field false the value is null. With flags null and the field true the value is 30.
            // With flags set the value is 1 or 0, following the field.
            ConfigHolder secondFlag = (ConfigHolder) MemberLookup.field(1003308635152308353L, channelId).get(null);
            int secondState = MemberLookup.field(891322484789818757L, channelId).getBoolean(this) ? 1 : 0;
            Integer secondValue;
            if (flags == null && secondState == 0) {
                secondValue = null;
            } else {
                if (flags == null) {
                    secondState = 30;
                }
                secondValue = secondState;
            }
            Object[] secondStoreArgs = MemberLookup.args(secondFlag, storeKey, secondValue);
            // All three calls resolve the same method id, so they reach the same target and differ
            // only in their first and third arguments.
            Method secondStoreLookup = MemberLookup.method(1020496016259403119L, channelId);
            try {
                secondStoreLookup.invoke(this, secondStoreArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ConfigHolder thirdFlag = (ConfigHolder) MemberLookup.field(890940035615204042L, channelId).get(null);
            // The third value is normally the same boolean field. Only when flags is null and that
            // field is false does it fall back to a second boolean field.
            boolean thirdValue = MemberLookup.field(891322484789818757L, channelId).getBoolean(this);
            if (flags == null && !thirdValue) {
                thirdValue = MemberLookup.field(891521002000901810L, channelId).getBoolean(this);
            }
            Object[] thirdStoreArgs = MemberLookup.args(thirdFlag, storeKey, Boolean.valueOf(thirdValue));
            Method thirdStoreLookup = MemberLookup.method(1020496016259403119L, channelId);
            try {
                thirdStoreLookup.invoke(this, thirdStoreArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            // Reflection failures and target exceptions leave this method unchanged, so the
            // constructor's own catch passes them on unchanged as well.
            throw rethrow(t);
        }
    }
    
    @Override
    public CompletionStage<Void> connect() {
        try {
            // This method uses a fixed channel id, where the constructor uses a parameter. All of
            // the derived keys below therefore have constant values.
            final long channelId = 91045026068024L;
            long eventKey = channelId ^ 0x7bd3d34c49aeL;
            // The event key is split into 16, 32 and 16 bits in the same way the constructor
            // splits flagsKey.
            int eventHigh = (int) (eventKey >>> 48);
            int eventMiddle = (int) (eventKey << 16 >>> 32);
            int eventLow = (int) (eventKey << 48 >>> 48);
            long checkKey = channelId ^ 0x11b2722c5194L;
            long reportKey = channelId ^ 0x5584f37f6a4aL;
            long modeKey = channelId ^ 0x5702276a75e2L;
            int modeHigh = (int) (modeKey >>> 48);
            int modeMiddle = (int) (modeKey << 16 >>> 32);
            int modeLow = (int) (modeKey << 48 >>> 48);
            long switchKey = channelId ^ 0x7c32be8517daL;
            long plansKey = channelId ^ 0xbaf581d90cL;
            // The value of a static field is placed between the middle and low pieces, so this
            // call takes four arguments: (char, int, value, char).
            Object[] eventArgs = MemberLookup.args((char) eventHigh, eventMiddle,
                    MemberLookup.field(-844833479985935297L, channelId).get(null), (char) eventLow);
            Method eventLookup = MemberLookup.method(-597553003253048745L, channelId);
            Object eventResult;
            try {
                eventResult = eventLookup.invoke(this, eventArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A non-CardEvent result would fail here with ClassCastException before any check
            // runs.
            final CardEvent connectEvent = (CardEvent) eventResult;
            Object[] checkArgs = MemberLookup.args(checkKey);
            Method checkLookup = MemberLookup.method(-843613378954442516L, channelId);
            boolean failed;
            try {
                // The check runs on the event with checkKey. A true result means failure, and a
                // null result throws while unboxing.
                failed = (Boolean) checkLookup.invoke(connectEvent, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // On failure the decoded message is logged and then thrown. This happens before the
            // map is read or the bridge is called, so nothing is requested.
            if (failed) {
                final String errorMsg = decodeString(-309325200 - -24625, -309325200 - -15564, (int) channelId);
                ((Logger) MemberLookup.field(-780714906681285997L, channelId).get(null)).error(errorMsg);
                throw new IllegalStateException(errorMsg);
            }
            // The next calls take the entry set of the object held in a field, turn it into a
            // stream, filter it, map it and collect it. The Predicate and Function lambdas both
            // take Map.Entry.
            Object flagMap = MemberLookup.field(-781254243759692477L, channelId).get(this);
            Object[] entrySetArgs = MemberLookup.noArgs();
            Method entrySetLookup = MemberLookup.method(-603768454158425320L, channelId);
            Object entries;
            try {
                entries = entrySetLookup.invoke(flagMap, entrySetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = MemberLookup.noArgs();
            Method streamLookup = MemberLookup.method(-842829018552842837L, channelId);
            Object entryStream;
            try {
                entryStream = streamLookup.invoke(entries, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Keeps an entry only when its value method returns true.
            Object[] filterArgs = MemberLookup.args((Predicate<Map.Entry>) entry -> {
                try {
                    long entryKey = 6342967807989L;
                    Object[] valueArgs = MemberLookup.noArgs();
                    Method valueLookup = MemberLookup.method(-3579387429266715602L, entryKey);
                    Object value;
                    try {
                        value = valueLookup.invoke(entry, valueArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The Predicate returns a primitive boolean, so a null entry value throws
                    // NullPointerException at this unboxing.
                    return (Boolean) value;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method filterLookup = MemberLookup.method(-851369475526318921L, channelId);
            Object enabledEntries;
            try {
                enabledEntries = filterLookup.invoke(entryStream, filterArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Maps each kept entry to the result of its key method, cast to String, so a key of
            // another type throws ClassCastException.
            Object[] mapArgs = MemberLookup.args((Function<Map.Entry, String>) entry -> {
                try {
                    long entryKey = 32245876941945L;
                    Object[] keyArgs = MemberLookup.noArgs();
                    Method keyLookup = MemberLookup.method(7336723450965027845L, entryKey);
                    Object key;
                    try {
                        key = keyLookup.invoke(entry, keyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (String) key;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            Method mapLookup = MemberLookup.method(-850520775765851593L, channelId);
            Object names;
            try {
                names = mapLookup.invoke(enabledEntries, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] collectArgs = MemberLookup.noArgs();
            Method collectLookup = MemberLookup.method(-851271778381876208L, channelId);
            final List availablePlans;
            try {
                // availablePlans is final so that the plans branch below can use it. It is
                // computed even when the other branch runs.
                availablePlans = (List) collectLookup.invoke(names, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Final so the callback lambda can capture it. The value is fixed once, before the
            // lock is taken.
            final boolean hostIsConnected;
            try {
                Object reportFlag = MemberLookup.field(-844156972415889633L, channelId).get(null);
                Object[] reportValueArgs = MemberLookup.noArgs();
                Method reportValueLookup = MemberLookup.method(-846393430181238644L, channelId);
                Object reportValue;
                try {
                    // The static method is called with no arguments. Its result becomes the value
                    // that the call below reports, along with a static field and reportKey.
                    reportValue = reportValueLookup.invoke(null, reportValueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] reportArgs = MemberLookup.args(reportFlag, reportKey, reportValue);
                Method reportLookup = MemberLookup.method(-621613973150485479L, channelId);
                try {
                    reportLookup.invoke(this, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The mode is read from the connect event using the split pieces of modeKey,
                // passed in the order (char, int, char).
                Object[] modeArgs = MemberLookup.args((char) modeHigh, modeMiddle, (char) modeLow);
                Method modeLookup = MemberLookup.method(-844240514047359627L, channelId);
                Object mode;
                try {
                    mode = modeLookup.invoke(connectEvent, modeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Uses == rather than equals, so the result is true only when the event returns
                // the very same SessionMode object that the static field holds.
                hostIsConnected = mode == (SessionMode) MemberLookup.field(-617033297481435959L, channelId).get(null);
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
            CompletableFuture future;
            // The lock is the ClientContext read from a field on this object. Choosing a request
            // and attaching the callback both happen under it, so other code that locks the same
            // object cannot run in between.
            synchronized ((ClientContext) MemberLookup.field(-843866492642436492L, channelId).get(this)) {
                CompletableFuture requested;
                // When the mode matched, the bridge receives only switchKey. Otherwise it receives
                // plansKey together with the list of names collected above. Both branches read the
                // bridge from the same field.
                if (hostIsConnected) {
                    Object bridge = MemberLookup.field(-780951613375288016L, channelId).get(this);
                    Object[] switchArgs = MemberLookup.args(switchKey);
                    Method switchLookup = MemberLookup.method(-811661224634768098L, channelId);
                    try {
                        // A result that is not a CompletableFuture fails at this cast with
                        // ClassCastException.
                        requested = (CompletableFuture) switchLookup.invoke(bridge, switchArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Object bridge = MemberLookup.field(-780951613375288016L, channelId).get(this);
                    Object[] plansArgs = MemberLookup.args(plansKey, availablePlans);
                    Method plansLookup = MemberLookup.method(-811901428871254255L, channelId);
                    try {
                        requested = (CompletableFuture) plansLookup.invoke(bridge, plansArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The callback receives the button model and the error of the chosen request. An
                // instance field value is passed alongside it to the method invoked on that
                // request.
                Object[] handleArgs = MemberLookup.args((BiFunction<ButtonModel, Throwable, Void>) (button, error) -> {
                    try {
                        final long callbackKey = 7116007630088L;
                        long outcomeKey = callbackKey ^ 0x1811a441a81dL;
                        long callbackReportKey = callbackKey ^ 0x132320bf97aL;
                        long syncKey = callbackKey ^ 0x40498585e0c1L;
                        long errorKey = callbackKey ^ 0x5a4d277ef9c9L;
                        // The flags are read when the callback runs, not when connect ran, so the
                        // branch taken follows their state at completion time.
                        String[] callbackFlags = ConfigHolder.flags();
                        // With flags null there are two cases. With no error, the callback records
                        // an outcome event, stores a result derived from the button, makes a sync
                        // call and returns. With an error, it stores a result derived from null
                        // and then falls through to the error handling below.
                        if (callbackFlags == null) {
                            if (error == null) {
                                Event outcome;
                                // The outcome event is chosen by the mode test made before the
                                // request was sent.
                                if (hostIsConnected) {
                                    outcome = (Event) MemberLookup.field(7461871683800000588L, callbackKey).get(null);
                                } else {
                                    outcome = (Event) MemberLookup.field(7454932088910962010L, callbackKey).get(null);
                                }
                                Object[] outcomeArgs = MemberLookup.args(outcome, outcomeKey);
                                Method outcomeLookup = MemberLookup.method(7454404929444913285L, callbackKey);
                                try {
                                    outcomeLookup.invoke(this, outcomeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object resultFlag = MemberLookup.field(7455892810228554799L, callbackKey).get(null);
                                // Only the success path passes the button to this static
                                // conversion. The error path passes null to the same method.
                                Object[] resultArgs = MemberLookup.args(button);
                                Method resultLookup = MemberLookup.method(7456245760638871007L, callbackKey);
                                Object resultValue;
                                try {
                                    resultValue = resultLookup.invoke(null, resultArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] storeArgs = MemberLookup.args(resultFlag, callbackReportKey, resultValue);
                                Method storeLookup = MemberLookup.method(7237216243684910889L, callbackKey);
                                try {
                                    storeLookup.invoke(this, storeArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The sync call receives syncKey, a static field value and a null
                                // third argument.
                                Object[] syncArgs = MemberLookup.args(syncKey,
                                        MemberLookup.field(7457909322377812708L, callbackKey).get(null), null);
                                Method syncLookup = MemberLookup.method(7454552164768631194L, callbackKey);
                                try {
                                    syncLookup.invoke(this, syncArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // Returning null completes the Void result of this branch.
                                return null;
                            }
                            Object resultFlag = MemberLookup.field(7455892810228554799L, callbackKey).get(null);
                            Object[] resultArgs = MemberLookup.args(null);
                            Method resultLookup = MemberLookup.method(7456245760638871007L, callbackKey);
                            Object resultValue;
                            try {
                                resultValue = resultLookup.invoke(null, resultArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] storeArgs = MemberLookup.args(resultFlag, callbackReportKey, resultValue);
                            Method storeLookup = MemberLookup.method(7237216243684910889L, callbackKey);
                            try {
                                storeLookup.invoke(this, storeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // This block runs whenever flags are set, whether or not there was an
                        // error, and whenever flags are null and an error occurred. With flags set
                        // and no error, it still runs, and the error it passes is null.
                        Object errorFlag = MemberLookup.field(7457909322377812708L, callbackKey).get(null);
                        Object[] errorArgs = MemberLookup.args(errorKey, error);
                        Method errorLookup = MemberLookup.method(7454495808412082630L, callbackKey);
                        Object errorValue;
                        try {
                            // A static method turns errorKey and the error into the value stored
                            // next. The store uses the same method id and report key as the
                            // success path.
                            errorValue = errorLookup.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] errorStoreArgs = MemberLookup.args(errorFlag, callbackReportKey, errorValue);
                        Method errorStoreLookup = MemberLookup.method(7237216243684910889L, callbackKey);
                        try {
                            errorStoreLookup.invoke(this, errorStoreArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return null;
                    } catch (Throwable t) {
                        // Any failure inside the callback leaves it unchanged through rethrow.
                        throw rethrow(t);
                    }
                }, MemberLookup.field(-780777243189442001L, channelId).get(this));
                Method handleLookup = MemberLookup.method(-846280523185137351L, channelId);
                try {
                    future = (CompletableFuture) handleLookup.invoke(requested, handleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Returns the stage produced by attaching the callback, so callers see completion only
            // after the callback has run.
            return future;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public void notifyClient(final String feature, final long channelId, final boolean value) {
        try {
            Object target = MemberLookup.field(3091213709923269261L, channelId).get(this);
            Object[] notifyArgs = MemberLookup.args(feature, Boolean.valueOf(value));
            Method notifyLookup = MemberLookup.method(2909204900942840603L, channelId);
            try {
                notifyLookup.invoke(target, notifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public boolean hasFeature(final long channelId, final String feature) {
        try {
            Boolean expected = Boolean.TRUE;
            Object flagMap = MemberLookup.field(7955615569224498691L, channelId).get(this);
            Object[] featureArgs = MemberLookup.args(feature);
            Method featureLookup = MemberLookup.method(7839121086977707038L, channelId);
            Object value;
            try {
                value = featureLookup.invoke(flagMap, featureArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The comparison is made from the TRUE side, so a null lookup result cannot throw.
            return expected.equals(value);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @Override
    public boolean isActive(final long channelId) {
        try {
            return MemberLookup.field(4307565227753485848L, channelId).getBoolean(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    @NotNull
    private List collectItems(@NotNull ActionInfo current,
                              @NotNull long channelId,
                              @NotNull ClientContext context) {
        try {
            // Both format calls receive the same formatKey.
            long formatKey = channelId ^ 0x303c3a68299aL;
            String[] flags = ConfigHolder.flags();
            try {
                // Uses a static reflective call with index 8 for a null current. This branch
                // always reports the failure through that call.
                if (current == null) {
                    Object[] failArgs = MemberLookup.args(8);
                    Method failLookup = MemberLookup.method(41761113195093392L, channelId);
                    try {
                        failLookup.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
            try {
                // The context is checked only when channelId is positive. With zero or a negative
                // id, a null context gets past this check.
                if (channelId > 0L && context == null) {
                    Object[] failArgs = MemberLookup.args(9);
                    Method failLookup = MemberLookup.method(41761113195093392L, channelId);
                    try {
                        failLookup.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
            // The first item's label and template are decoded from the table, then the template is
            // formatted with the name that the context returns for current.
            String firstLabel = decodeString(2025948990 - 33, 2025948990 + 7461, (int) channelId);
            String firstTemplate = decodeString(2025948990 - 32, 2025948990 + 29419, (int) channelId);
            // The one-element array carries the single template argument, which is the name filled
            // in below.
            Object[] templateArgs = new Object[1];
            Object[] nameArgs = MemberLookup.args(current);
            Method nameLookup = MemberLookup.method(211605511474151278L, channelId);
            String name;
            try {
                name = (String) nameLookup.invoke(context, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            templateArgs[0] = name;
            Object[] firstFormatArgs = MemberLookup.args(firstTemplate, formatKey, templateArgs);
            Method firstFormatLookup = MemberLookup.method(209031797343476785L, channelId);
            String firstText;
            try {
                firstText = (String) firstFormatLookup.invoke(null, firstFormatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final SubscriptionItem firstItem = new SubscriptionItem(firstLabel, firstText);
            String secondLabel = decodeString(2025948990 - 31, 2025948990 - 1613, (int) channelId);
            // The second item's template is formatted with an empty argument array, so its text
            // does not depend on the context.
            Object[] secondFormatArgs = MemberLookup.args(decodeString(2025948990 - 38, 2025948990 + 11089, (int) channelId),
                    formatKey, new Object[0]);
            Method secondFormatLookup = MemberLookup.method(209031797343476785L, channelId);
            String secondText;
            try {
                secondText = (String) secondFormatLookup.invoke(null, secondFormatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final SubscriptionItem secondItem = new SubscriptionItem(secondLabel, secondText);
            boolean flag;
            // infoSource starts as this object. It is replaced by a field read from it before it
            // is cast to ApplicationInfoEx, unless channelId is negative.
            Object infoSource = this;
            // With flags null and channelId positive: first field true gives the form-id path;
            // first false and second true gives the pair of both items; both false gives the empty
            // list. With flags set, the first field alone chooses: false gives the pair, true
            // gives the form-id path.
            resolveFormId:
            {
                readAppInfo:
                {
                    pickFixedItems:
                    {
                        primaryFlagSet:
                        {
                            // The first boolean field. When flags are set, this value alone
                            // decides between the pair and the form-id path.
                            flag = MemberLookup.field(42213698273753422L, channelId).getBoolean(this);
                            if (flags != null) {
                                break pickFixedItems;
                            }
                            if (flag) {
                                break primaryFlagSet;
                            }
                            // The second boolean field is read only when flags are null and the
                            // first field is false.
                            flag = MemberLookup.field(41717197305047673L, channelId).getBoolean(this);
                            if (channelId <= 0L || flags != null) {
                                break pickFixedItems;
                            }
                            if (flag) {
                                break primaryFlagSet;
                            }
                            Object[] emptyArgs = MemberLookup.noArgs();
                            Method emptyLookup = MemberLookup.method(146711261324355853L, channelId);
                            List list;
                            try {
                                // The static call takes no arguments. If its result is non-null,
                                // that result becomes the method's return value.
                                list = (List) emptyLookup.invoke(null, emptyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (list != null) {
                                return list;
                            }
                            // Index 10 marks a null result from that call. The method returns only
                            // if the failure call comes back normally.
                            Object[] failArgs = MemberLookup.args(10);
                            Method failLookup = MemberLookup.method(41761113195093392L, channelId);
                            try {
                                failLookup.invoke(null, failArgs);
                                return list;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // A negative channelId skips the field read and reaches the form-id check
                        // with infoSource still set to this object.
                        if (channelId < 0L) {
                            break resolveFormId;
                        }
                        if (flags != null) {
                            break readAppInfo;
                        }
                        // The first field is read again here, so the pair or form-id choice below
                        // follows its current value.
                        flag = MemberLookup.field(42213698273753422L, channelId).getBoolean(this);
                    }
                    if (!flag) {
                        // Both items are passed to a static call, which builds the returned list
                        // in the order first item, second item.
                        Object[] pairArgs = MemberLookup.args(firstItem, secondItem);
                        Method pairLookup = MemberLookup.method(42148573565964782L, channelId);
                        List list;
                        try {
                            list = (List) pairLookup.invoke(null, pairArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (list != null) {
                            return list;
                        }
                        Object[] failArgs = MemberLookup.args(11);
                        Method failLookup = MemberLookup.method(41761113195093392L, channelId);
                        try {
                            failLookup.invoke(null, failArgs);
                            return list;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                // Reads the field that holds the ApplicationInfoEx from this object.
                infoSource = MemberLookup.field(41841167704935489L, channelId).get(infoSource);
            }
            formIdCheck:
            {
                List list;
                Object subscriptionFormId = ((ApplicationInfoEx) infoSource).getSubscriptionFormId();
                // With a positive channelId and a non-null form id, the code leaves the block and
                // builds the item list. A null form id instead returns the result of the static
                // no-argument call.
                if (channelId > 0L) {
                    if (subscriptionFormId != null) {
                        break formIdCheck;
                    }
                    Object[] emptyArgs = MemberLookup.noArgs();
                    Method emptyLookup = MemberLookup.method(146711261324355853L, channelId);
                    try {
                        subscriptionFormId = emptyLookup.invoke(null, emptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                list = (List) subscriptionFormId;
                if (list != null) {
                    return list;
                }
                // Index 12 marks a null result on this path.
                Object[] failArgs = MemberLookup.args(12);
                Method failLookup = MemberLookup.method(41761113195093392L, channelId);
                try {
                    failLookup.invoke(null, failArgs);
                    return list;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A new list is built here. When channelId is not positive or flags are set, it is
            // returned empty.
            final ArrayList list = new ArrayList<>();
            addItems:
            {
                boolean tipsAvailable = ((ApplicationInfoEx) MemberLookup.field(41841167704935489L, channelId)
                        .get(this)).areSubscriptionTipsAvailable();
                if (channelId <= 0L || flags != null) {
                    break addItems;
                }
                // The first item is added only when subscription tips are available. The second
                // item is always added, so the list holds one or two items.
                if (tipsAvailable) {
                    Object[] addArgs = MemberLookup.args(firstItem);
                    Method addLookup = MemberLookup.method(210415416580039371L, channelId);
                    try {
                        addLookup.invoke(list, addArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] addArgs = MemberLookup.args(secondItem);
                Method addLookup = MemberLookup.method(210415416580039371L, channelId);
                try {
                    ((Boolean) addLookup.invoke(list, addArgs)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                if (channelId > 0L && list == null) {
                    // Index 13 goes to the same failure call that the argument checks use.
                    Object[] failArgs = MemberLookup.args(13);
                    Method failLookup = MemberLookup.method(41761113195093392L, channelId);
                    try {
                        failLookup.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return list;
            } catch (IllegalStateException e) {
                throw unwrap(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Builds and throws the error for a failed argument (0-9) or result (10-13) check.
     */
    private static void failArgument(int n) {
        // This method uses its own fixed channel id to decode every message part.
        final long channelId = 10604167382893L;
        String[] flags = ConfigHolder.flags();
        // Indices 10 to 13 use one message template and every other index uses another.
        final String message = ((n == 11 || n == 10 || n == 12 || n == 13) ? 
                decodeString(106822050 + (char)-13744, -106822050 + -(char)-10281, (int)channelId) : 
                decodeString(106822050 + (char)-13745, -106822050 + -(char)-23815, (int)channelId));
        int length = n;
        // With flags null the argument array has 2 slots for indices 10 to 13 and 3 slots for all
        // others. With flags set, its length is n itself.
        if (flags == null) {
            switch (n) {
                case 10:
                case 11:
                case 12:
                case 13: {
                    length = 2;
                    break;
                }
                default: {
                    length = 3;
                    break;
                }
            }
        }
        final Object[] array = new Object[length];
        // The first format argument is chosen per index, but only when flags are null. Indices 2
        // and 9 share the same entry.
        if (flags == null) {
            switch (n) {
                case 1: {
                    array[0] = decodeString(106822050 + (char)-13734, -106822050 + -(char)-4028, (int)channelId);
                    break;
                }
                case 2:
                case 9: {
                    array[0] = decodeString(106822050 + (char)-13733, 106822050 + (char)-8104, (int)channelId);
                    break;
                }
                case 3: {
                    array[0] = decodeString(106822050 + (char)-13732, 106822050 + (char)-29407, (int)channelId);
                    break;
                }
                case 4: {
                    array[0] = decodeString(106822050 + (char)-13731, 106822050 + (char)-6045, (int)channelId);
                    break;
                }
                case 5: {
                    array[0] = decodeString(106822050 + (char)-13738, -106822050 + -(char)-23604, (int)channelId);
                    break;
                }
                case 6: {
                    array[0] = decodeString(106822050 + (char)-13737, -106822050 + -(char)-5478, (int)channelId);
                    break;
                }
                case 7: {
                    array[0] = decodeString(106822050 + (char)-13736, 106822050 + (char)-21753, (int)channelId);
                    break;
                }
                case 8: {
                    array[0] = decodeString(106822050 + (char)-13735, -106822050 + -(char)-1551, (int)channelId);
                    break;
                }
                case 10:
                case 11:
                case 12:
                case 13: {
                    array[0] = decodeString(106822050 + (char)-13758, -106822050 + -(char)-25891, (int)channelId);
                    break;
                }
                default: {
                    array[0] = decodeString(106822050 + (char)-13743, 106822050 + (char)-28100, (int)channelId);
                    break;
                }
            }
        }
        // With flags null, indices 10 to 13 get their own second argument and every other index
        // gets the default one. The existing comment covers the fall-through when flags are set.
        switch (n) {
            default: {
                array[1] = decodeString(106822050 + (char)-13757, -106822050 + -(char)-20210, (int)channelId);
                if (flags == null) {
                    break;
                }
                // with flags set, the next entry overwrites this one
            }
            case 10:
            case 11:
            case 12:
            case 13: {
                array[1] = decodeString(106822050 + (char)-13756, 106822050 + (char)-25251, (int)channelId);
                break;
            }
        }
        // Indices 10 to 13 skip the third argument. Index 7 has its own entry, indices 8 and 9
        // share one, and every other index takes the default. For example, n = 3 with flags null
        // gets the case-3 first entry, the default second entry and the default third entry.
        switch (n) {
            case 10:
            case 11:
            case 12:
            case 13: {
                break;
            }
            default: {
                array[2] = decodeString(106822050 + (char)-13755, -106822050 + -(char)-6965, (int)channelId);
                if (flags == null) {
                    break;
                }
                // with flags set, the following entries overwrite this one
            }
            case 7: {
                array[2] = decodeString(106822050 + (char)-13762, 106822050 + (char)-11832, (int)channelId);
                if (flags == null) {
                    break;
                }
            }
            case 8:
            case 9: {
                array[2] = decodeString(106822050 + (char)-13761, -106822050 + -(char)-18240, (int)channelId);
                break;
            }
        }
        // String.format fills the chosen template with the array. Indices 10 to 13 throw
        // IllegalStateException and every other index throws IllegalArgumentException.
        throw ((n == 11 || n == 10 || n == 12 || n == 13) 
                ? 
                new IllegalStateException(String.format(message, array)) : 
                new IllegalArgumentException(String.format(message, array)));
    }

    /**
     * Returns its argument unchanged, so a caller that writes throw unwrap(e) throws the same
     * exception object again.
     */
    private static IllegalStateException unwrap(IllegalStateException ex) {
        return ex;
    }
    
    // Decodes the packed string table.
    static {
        // Reads two packed streams one after the other, using key 98 for the first and key 66 for
        // the second, into 22 parts. Only after the second stream ends does it publish
        // stringTable, create stringCache and obtain LOG.
        String[] parts = new String[22];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // A chunk is a length char followed by that many chars. The first chunk's length is fixed
        // at the value of '5', which is 53. After each chunk, the char at the new offset gives the
        // next length, and the offset then moves one past it.
        char chunkLength = '5';
        int offset = -1;
        outer:
        while (true) {
            int key = 98;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            // A stage of -1 marks the first stream, which is the default case below. A stage of 0
            // marks the second stream. When the second stream finishes, the code breaks out of the
            // outer loop.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int step = key;
                int pending;
                // A chunk of one char starts by transforming at once. A longer chunk first checks
                // whether the index has reached the limit. Either way, every char is transformed
                // exactly once.
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (limit <= index) {
                            // Each finished chunk is interned and stored at the next free slot of
                            // the 22 parts.
                            String decoded = new String(buffer).intern();
                            switch (currentStage) {
                                case 0:
                                    parts[count++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    stringTable = parts;
                                    stringCache = new String[22];
                                    LOG = Logger.getInstance(ClientSubscriptionSession.class);
                                    break outer;
                                default:
                                    parts[count++] = decoded;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0015';
                                    offset = -1;
                                    break;
                            }
                            // The second stream uses key 66 and stage 0. The stage makes the
                            // finish case publish the table instead of switching streams again.
                            key = 66;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int keyCopy = step;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char current = target[position];
                        int mask;
                        // The mask repeats every 7 positions: 46, 15, 81, 5, 50, 82, 60. Each char
                        // is XORed with key XOR mask, so with key 98, position 0 uses 76 and
                        // position 1 uses 109.
                        switch (index % 7) {
                            case 0:
                                mask = 46;
                                break;
                            case 1:
                                mask = 15;
                                break;
                            case 2:
                                mask = 81;
                                break;
                            case 3:
                                mask = 5;
                                break;
                            case 4:
                                mask = 50;
                                break;
                            case 5:
                                mask = 82;
                                break;
                            default:
                                mask = 60;
                                break;
                        }
                        target[position] = (char) (current ^ (keyCopy ^ mask));
                        index++;
                        // The step is always the stream's non-zero key, so each pass transforms
                        // one char and returns to the limit check.
                        if (step != 0) {
                            pending = 1;
                            break;
                        }
                        keyCopy = step;
                        target = buffer;
                        position = step;
                    }
                }
            }
        }
    }
    
    // Decodes an entry of the string table once and caches it.
    private static String decodeString(final int slot, final int seed, final int key) {
        // The index is the low 16 bits of slot XOR key XOR 0x8499, and it must fall in 0 to 21.
        // For example, if the low 16 bits of slot XOR key are 0x849C, the index is 5.
        final int index = (slot ^ key ^ 0xFFFF8499) & 0xFFFF;
        // Decoding runs only for an empty slot. If two threads race on a new slot, each decodes
        // the same table entry, and both write equal strings.
        if (ClientSubscriptionSession.stringCache[index] == null) {
            final char[] charArray = ClientSubscriptionSession.stringTable[index].toCharArray();
            int shift;
            // The low 8 bits of the entry's first char select a shift from this table. Values 0 to
            // 254 are listed explicitly, and 255 falls to the default of 27.
            switch (charArray[0] & 0xFF) {
                case 0: {
                    shift = 30;
                    break;
                }
                case 1: {
                    shift = 176;
                    break;
                }
                case 2: {
                    shift = 33;
                    break;
                }
                case 3: {
                    shift = 29;
                    break;
                }
                case 4: {
                    shift = 197;
                    break;
                }
                case 5: {
                    shift = 105;
                    break;
                }
                case 6: {
                    shift = 43;
                    break;
                }
                case 7: {
                    shift = 67;
                    break;
                }
                case 8: {
                    shift = 198;
                    break;
                }
                case 9: {
                    shift = 220;
                    break;
                }
                case 10: {
                    shift = 161;
                    break;
                }
                case 11: {
                    shift = 104;
                    break;
                }
                case 12: {
                    shift = 4;
                    break;
                }
                case 13: {
                    shift = 82;
                    break;
                }
                case 14: {
                    shift = 206;
                    break;
                }
                case 15: {
                    shift = 80;
                    break;
                }
                case 16: {
                    shift = 3;
                    break;
                }
                case 17: {
                    shift = 12;
                    break;
                }
                case 18: {
                    shift = 186;
                    break;
                }
                case 19: {
                    shift = 69;
                    break;
                }
                case 20: {
                    shift = 101;
                    break;
                }
                case 21: {
                    shift = 188;
                    break;
                }
                case 22: {
                    shift = 112;
                    break;
                }
                case 23: {
                    shift = 189;
                    break;
                }
                case 24: {
                    shift = 170;
                    break;
                }
                case 25: {
                    shift = 174;
                    break;
                }
                case 26: {
                    shift = 182;
                    break;
                }
                case 27: {
                    shift = 68;
                    break;
                }
                case 28: {
                    shift = 244;
                    break;
                }
                case 29: {
                    shift = 138;
                    break;
                }
                case 30: {
                    shift = 223;
                    break;
                }
                case 31: {
                    shift = 233;
                    break;
                }
                case 32: {
                    shift = 39;
                    break;
                }
                case 33: {
                    shift = 155;
                    break;
                }
                case 34: {
                    shift = 118;
                    break;
                }
                case 35: {
                    shift = 165;
                    break;
                }
                case 36: {
                    shift = 90;
                    break;
                }
                case 37: {
                    shift = 83;
                    break;
                }
                case 38: {
                    shift = 218;
                    break;
                }
                case 39: {
                    shift = 38;
                    break;
                }
                case 40: {
                    shift = 19;
                    break;
                }
                case 41: {
                    shift = 172;
                    break;
                }
                case 42: {
                    shift = 228;
                    break;
                }
                case 43: {
                    shift = 31;
                    break;
                }
                case 44: {
                    shift = 187;
                    break;
                }
                case 45: {
                    shift = 199;
                    break;
                }
                case 46: {
                    shift = 184;
                    break;
                }
                case 47: {
                    shift = 211;
                    break;
                }
                case 48: {
                    shift = 87;
                    break;
                }
                case 49: {
                    shift = 26;
                    break;
                }
                case 50: {
                    shift = 57;
                    break;
                }
                case 51: {
                    shift = 224;
                    break;
                }
                case 52: {
                    shift = 234;
                    break;
                }
                case 53: {
                    shift = 169;
                    break;
                }
                case 54: {
                    shift = 159;
                    break;
                }
                case 55: {
                    shift = 203;
                    break;
                }
                case 56: {
                    shift = 194;
                    break;
                }
                case 57: {
                    shift = 117;
                    break;
                }
                case 58: {
                    shift = 120;
                    break;
                }
                case 59: {
                    shift = 229;
                    break;
                }
                case 60: {
                    shift = 49;
                    break;
                }
                case 61: {
                    shift = 201;
                    break;
                }
                case 62: {
                    shift = 99;
                    break;
                }
                case 63: {
                    shift = 123;
                    break;
                }
                case 64: {
                    shift = 20;
                    break;
                }
                case 65: {
                    shift = 209;
                    break;
                }
                case 66: {
                    shift = 106;
                    break;
                }
                case 67: {
                    shift = 245;
                    break;
                }
                case 68: {
                    shift = 213;
                    break;
                }
                case 69: {
                    shift = 125;
                    break;
                }
                case 70: {
                    shift = 193;
                    break;
                }
                case 71: {
                    shift = 88;
                    break;
                }
                case 72: {
                    shift = 41;
                    break;
                }
                case 73: {
                    shift = 216;
                    break;
                }
                case 74: {
                    shift = 53;
                    break;
                }
                case 75: {
                    shift = 241;
                    break;
                }
                case 76: {
                    shift = 35;
                    break;
                }
                case 77: {
                    shift = 95;
                    break;
                }
                case 78: {
                    shift = 236;
                    break;
                }
                case 79: {
                    shift = 232;
                    break;
                }
                case 80: {
                    shift = 251;
                    break;
                }
                case 81: {
                    shift = 10;
                    break;
                }
                case 82: {
                    shift = 168;
                    break;
                }
                case 83: {
                    shift = 23;
                    break;
                }
                case 84: {
                    shift = 79;
                    break;
                }
                case 85: {
                    shift = 17;
                    break;
                }
                case 86: {
                    shift = 167;
                    break;
                }
                case 87: {
                    shift = 115;
                    break;
                }
                case 88: {
                    shift = 231;
                    break;
                }
                case 89: {
                    shift = 13;
                    break;
                }
                case 90: {
                    shift = 126;
                    break;
                }
                case 91: {
                    shift = 36;
                    break;
                }
                case 92: {
                    shift = 154;
                    break;
                }
                case 93: {
                    shift = 148;
                    break;
                }
                case 94: {
                    shift = 21;
                    break;
                }
                case 95: {
                    shift = 113;
                    break;
                }
                case 96: {
                    shift = 173;
                    break;
                }
                case 97: {
                    shift = 156;
                    break;
                }
                case 98: {
                    shift = 18;
                    break;
                }
                case 99: {
                    shift = 97;
                    break;
                }
                case 100: {
                    shift = 59;
                    break;
                }
                case 101: {
                    shift = 76;
                    break;
                }
                case 102: {
                    shift = 217;
                    break;
                }
                case 103: {
                    shift = 2;
                    break;
                }
                case 104: {
                    shift = 215;
                    break;
                }
                case 105: {
                    shift = 135;
                    break;
                }
                case 106: {
                    shift = 227;
                    break;
                }
                case 107: {
                    shift = 92;
                    break;
                }
                case 108: {
                    shift = 226;
                    break;
                }
                case 109: {
                    shift = 121;
                    break;
                }
                case 110: {
                    shift = 109;
                    break;
                }
                case 111: {
                    shift = 129;
                    break;
                }
                case 112: {
                    shift = 152;
                    break;
                }
                case 113: {
                    shift = 246;
                    break;
                }
                case 114: {
                    shift = 180;
                    break;
                }
                case 115: {
                    shift = 127;
                    break;
                }
                case 116: {
                    shift = 46;
                    break;
                }
                case 117: {
                    shift = 212;
                    break;
                }
                case 118: {
                    shift = 64;
                    break;
                }
                case 119: {
                    shift = 73;
                    break;
                }
                case 120: {
                    shift = 132;
                    break;
                }
                case 121: {
                    shift = 254;
                    break;
                }
                case 122: {
                    shift = 166;
                    break;
                }
                case 123: {
                    shift = 61;
                    break;
                }
                case 124: {
                    shift = 145;
                    break;
                }
                case 125: {
                    shift = 63;
                    break;
                }
                case 126: {
                    shift = 93;
                    break;
                }
                case 127: {
                    shift = 222;
                    break;
                }
                case 128: {
                    shift = 207;
                    break;
                }
                case 129: {
                    shift = 86;
                    break;
                }
                case 130: {
                    shift = 225;
                    break;
                }
                case 131: {
                    shift = 150;
                    break;
                }
                case 132: {
                    shift = 111;
                    break;
                }
                case 133: {
                    shift = 94;
                    break;
                }
                case 134: {
                    shift = 70;
                    break;
                }
                case 135: {
                    shift = 249;
                    break;
                }
                case 136: {
                    shift = 74;
                    break;
                }
                case 137: {
                    shift = 202;
                    break;
                }
                case 138: {
                    shift = 164;
                    break;
                }
                case 139: {
                    shift = 56;
                    break;
                }
                case 140: {
                    shift = 15;
                    break;
                }
                case 141: {
                    shift = 146;
                    break;
                }
                case 142: {
                    shift = 143;
                    break;
                }
                case 143: {
                    shift = 196;
                    break;
                }
                case 144: {
                    shift = 48;
                    break;
                }
                case 145: {
                    shift = 255;
                    break;
                }
                case 146: {
                    shift = 171;
                    break;
                }
                case 147: {
                    shift = 5;
                    break;
                }
                case 148: {
                    shift = 175;
                    break;
                }
                case 149: {
                    shift = 75;
                    break;
                }
                case 150: {
                    shift = 250;
                    break;
                }
                case 151: {
                    shift = 230;
                    break;
                }
                case 152: {
                    shift = 163;
                    break;
                }
                case 153: {
                    shift = 25;
                    break;
                }
                case 154: {
                    shift = 235;
                    break;
                }
                case 155: {
                    shift = 60;
                    break;
                }
                case 156: {
                    shift = 14;
                    break;
                }
                case 157: {
                    shift = 22;
                    break;
                }
                case 158: {
                    shift = 54;
                    break;
                }
                case 159: {
                    shift = 200;
                    break;
                }
                case 160: {
                    shift = 8;
                    break;
                }
                case 161: {
                    shift = 98;
                    break;
                }
                case 162: {
                    shift = 183;
                    break;
                }
                case 163: {
                    shift = 58;
                    break;
                }
                case 164: {
                    shift = 114;
                    break;
                }
                case 165: {
                    shift = 204;
                    break;
                }
                case 166: {
                    shift = 185;
                    break;
                }
                case 167: {
                    shift = 96;
                    break;
                }
                case 168: {
                    shift = 40;
                    break;
                }
                case 169: {
                    shift = 124;
                    break;
                }
                case 170: {
                    shift = 108;
                    break;
                }
                case 171: {
                    shift = 128;
                    break;
                }
                case 172: {
                    shift = 119;
                    break;
                }
                case 173: {
                    shift = 42;
                    break;
                }
                case 174: {
                    shift = 160;
                    break;
                }
                case 175: {
                    shift = 140;
                    break;
                }
                case 176: {
                    shift = 110;
                    break;
                }
                case 177: {
                    shift = 130;
                    break;
                }
                case 178: {
                    shift = 247;
                    break;
                }
                case 179: {
                    shift = 221;
                    break;
                }
                case 180: {
                    shift = 177;
                    break;
                }
                case 181: {
                    shift = 137;
                    break;
                }
                case 182: {
                    shift = 195;
                    break;
                }
                case 183: {
                    shift = 66;
                    break;
                }
                case 184: {
                    shift = 11;
                    break;
                }
                case 185: {
                    shift = 91;
                    break;
                }
                case 186: {
                    shift = 136;
                    break;
                }
                case 187: {
                    shift = 181;
                    break;
                }
                case 188: {
                    shift = 205;
                    break;
                }
                case 189: {
                    shift = 133;
                    break;
                }
                case 190: {
                    shift = 32;
                    break;
                }
                case 191: {
                    shift = 71;
                    break;
                }
                case 192: {
                    shift = 179;
                    break;
                }
                case 193: {
                    shift = 51;
                    break;
                }
                case 194: {
                    shift = 62;
                    break;
                }
                case 195: {
                    shift = 45;
                    break;
                }
                case 196: {
                    shift = 7;
                    break;
                }
                case 197: {
                    shift = 102;
                    break;
                }
                case 198: {
                    shift = 162;
                    break;
                }
                case 199: {
                    shift = 6;
                    break;
                }
                case 200: {
                    shift = 158;
                    break;
                }
                case 201: {
                    shift = 141;
                    break;
                }
                case 202: {
                    shift = 78;
                    break;
                }
                case 203: {
                    shift = 85;
                    break;
                }
                case 204: {
                    shift = 243;
                    break;
                }
                case 205: {
                    shift = 192;
                    break;
                }
                case 206: {
                    shift = 116;
                    break;
                }
                case 207: {
                    shift = 239;
                    break;
                }
                case 208: {
                    shift = 253;
                    break;
                }
                case 209: {
                    shift = 139;
                    break;
                }
                case 210: {
                    shift = 210;
                    break;
                }
                case 211: {
                    shift = 252;
                    break;
                }
                case 212: {
                    shift = 37;
                    break;
                }
                case 213: {
                    shift = 238;
                    break;
                }
                case 214: {
                    shift = 103;
                    break;
                }
                case 215: {
                    shift = 47;
                    break;
                }
                case 216: {
                    shift = 34;
                    break;
                }
                case 217: {
                    shift = 178;
                    break;
                }
                case 218: {
                    shift = 9;
                    break;
                }
                case 219: {
                    shift = 240;
                    break;
                }
                case 220: {
                    shift = 122;
                    break;
                }
                case 221: {
                    shift = 1;
                    break;
                }
                case 222: {
                    shift = 28;
                    break;
                }
                case 223: {
                    shift = 77;
                    break;
                }
                case 224: {
                    shift = 242;
                    break;
                }
                case 225: {
                    shift = 84;
                    break;
                }
                case 226: {
                    shift = 144;
                    break;
                }
                case 227: {
                    shift = 50;
                    break;
                }
                case 228: {
                    shift = 72;
                    break;
                }
                case 229: {
                    shift = 191;
                    break;
                }
                case 230: {
                    shift = 100;
                    break;
                }
                case 231: {
                    shift = 81;
                    break;
                }
                case 232: {
                    shift = 44;
                    break;
                }
                case 233: {
                    shift = 219;
                    break;
                }
                case 234: {
                    shift = 89;
                    break;
                }
                case 235: {
                    shift = 237;
                    break;
                }
                case 236: {
                    shift = 157;
                    break;
                }
                case 237: {
                    shift = 65;
                    break;
                }
                case 238: {
                    shift = 190;
                    break;
                }
                case 239: {
                    shift = 0;
                    break;
                }
                case 240: {
                    shift = 16;
                    break;
                }
                case 241: {
                    shift = 151;
                    break;
                }
                case 242: {
                    shift = 248;
                    break;
                }
                case 243: {
                    shift = 153;
                    break;
                }
                case 244: {
                    shift = 208;
                    break;
                }
                case 245: {
                    shift = 147;
                    break;
                }
                case 246: {
                    shift = 52;
                    break;
                }
                case 247: {
                    shift = 134;
                    break;
                }
                case 248: {
                    shift = 24;
                    break;
                }
                case 249: {
                    shift = 131;
                    break;
                }
                case 250: {
                    shift = 142;
                    break;
                }
                case 251: {
                    shift = 149;
                    break;
                }
                case 252: {
                    shift = 107;
                    break;
                }
                case 253: {
                    shift = 214;
                    break;
                }
                case 254: {
                    shift = 55;
                    break;
                }
                default: {
                    shift = 27;
                    break;
                }
            }
            // The even-position key starts as the low byte of seed XOR key minus the shift,
            // wrapped into 0 to 255. For example, 16 minus 30 gives -14, which becomes 242.
            final int mixed = seed ^ key;
            int evenKey = (mixed & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd-position key does the same with the second byte of seed XOR key, wrapped
            // into 0 to 255 in the same way.
            int oddKey = ((mixed & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars at even and odd positions use separate keys. After each char, its key is
            // rotated right by 3 within 8 bits and XORed with the char just decoded, so each
            // output depends on every earlier char of the same parity. For example, 242 rotates to
            // 94.
            for (int i = 0; i < charArray.length; ++i) {
                final char c = charArray[i];
                if (i % 2 == 0) {
                    charArray[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
                }
                else {
                    charArray[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
                }
            }
            // The decoded string is interned and cached, so later calls with the same index return
            // it without decoding again.
            ClientSubscriptionSession.stringCache[index] = new String(charArray).intern();
        }
        // Returns the cached string for this index, whether it was just decoded or already stored.
        return ClientSubscriptionSession.stringCache[index];
    }

    /**
     * The cast to T is unchecked, and T is inferred as RuntimeException at call sites, so any
     * Throwable, checked or not, is thrown unchanged without a throws clause. The declared return
     * type only lets callers write throw rethrow(t) so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
