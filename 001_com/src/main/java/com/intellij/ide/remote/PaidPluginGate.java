/*
 * Decides whether paid plugins and plugin features may be used for a client session, keeps a
 * HashMap of PluginNode values keyed by ActionInfo, and shows a yes/no dialog when a plugin must
 * be confirmed. Almost every step finds a field or method through MemberLookup using a numeric
 * handle plus a 64-bit key, invokes it reflectively, replaces an InvocationTargetException with
 * its cause and sends every Throwable through rethrow unchanged. Methods given a char, an int and
 * a char pack them into that key; methods given a long use it as is; each derives sub-keys by XOR
 * with fixed constants. Whether RemoteRuntimeInfo.controlFlags() is null, and the sign of the key,
 * choose between paths in every method that reads them. refreshPluginState submits applyPaidPolicy
 * to the application executor, which filters plugins through isPaidPlugin, may prompt, applies the
 * list through the host and then either reports or reloads paid plugins.
 */
package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.EventSource;
import com.intellij.ide.plugins.DynamicPaidPluginsService;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.concurrency.AppExecutorUtil;

import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.NotNull;

public class PaidPluginGate extends PluginGateBase implements ClientContext {
    /**
     * Text passed to the constructor as clientId, stored with no null check.
     */
    @NlsSafe
    private final String displayName;
    /**
     * The ActionInfo passed as ownerId, stored before the host's pending entries are walked.
     */
    private final ActionInfo owner;
    /**
     * Stays non-null once the constructor returns, because a null argument makes fail(0) throw
     * before this field is assigned.
     */
    @NotNull private final EventSource descriptor;
    /**
     * The EventHandler argument, kept unchanged for the life of the object.
     */
    private final EventHandler settings;
    private boolean dialogShown;
    /**
     * Produced once in the constructor: a resolver object is fetched from the host with one key
     * triple, then asked for an ActionInfo with another key.
     */
    private final ActionInfo resolvedOwner;
    /**
     * Empty HashMap created with each instance and typed to map ActionInfo to PluginNode; with
     * HashMap, putting an existing key replaces the older node.
     */
    private final Map<ActionInfo, PluginNode> cache = new HashMap<>();
    /**
     * The same host object handed to the base constructor; assigned right after the descriptor
     * check.
     */
    final PluginGateHost host;
    /**
     * Result of the Boolean check made in the constructor with the label and the same key triple
     * that parentNameOrNull uses.
     */
    private final boolean enabled;
    /**
     * Raw entries produced by the static initializer; decodeString reads them by slot.
     */
    private static final String[] encoded;
    /**
     * Per-slot cache of decodeString results, the same length as encoded; a null slot means the
     * entry has not been worked out yet.
     */
    private static final String[] decoded;

    // Fills the encoded string table used by decodeString.
    static {
        // Thirteen slots, matching the decoded array allocated later; count is the next free slot
        // and grows by one per stored entry.
        String[] strings = new String[13];
        int count = 0;
        String data = "";
        int length = ""
                .length();
        // Length of the first entry: the char value is used as a count, and after each entry the
        // count for the next one is read from the char that follows it.
        char chunk = ')';
        // pos points at a length char each time the outer loop restarts, so pos++ steps onto the
        // payload; starting at -1 gives the first entry the same shape without a leading length
        // char.
        int pos = -1;
        outer: while (true) {
            // XOR seed for entries of the first data segment; entries of the second segment use
            // 39, set when the segment switches.
            int seed = 106;
            pos++;
            String part = data.substring(pos, pos + chunk);
            // stage -1 marks the first segment and 0 the second; once an entry is finished it
            // decides whether to keep reading, switch segments or publish the tables.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = part.toCharArray();
                int total = chars.length;
                int index = 0;
                int remaining = total;
                int salt = seed;
                int decoding;
                if (total <= 1) {
                    decoding = 0;
                } else {
                    decoding = 1;
                }
                // Alternates between testing whether every char of the entry is done and
                // transforming one more char, so each char is handled exactly once, in order.
                while (true) {
                    if (decoding != 0) {
                        if (remaining <= index) {
                            // Interned so equal entries share one String instance.
                            String value = new String(chars).intern();
                            // Second segment: store the entry and, if more data remains, read the
                            // next length and stay here; otherwise publish encoded, allocate the
                            // matching decoded cache and leave the initializer.
                            switch (currentStage) {
                                case 0:
                                    strings[count++] = value;
                                    if ((pos += chunk) < length) {
                                        chunk = data.charAt(pos);
                                        break;
                                    }
                                    encoded = strings;
                                    decoded = new String[13];
                                    break outer;
                                // First segment: store the entry and go on to the next one, or,
                                // once the data is used up, load the second segment with its own
                                // first length and restart from position -1.
                                default:
                                    strings[count++] = value;
                                    if ((pos += chunk) < length) {
                                        chunk = data.charAt(pos);
                                        continue outer;
                                    }
                                    data = "";
                                    length = ""
                                            .length();
                                    chunk = '\u001a';
                                    pos = -1;
                                    break;
                            }
                            // Sets up the first entry of the second segment with its own seed and
                            // marks stage 0.
                            seed = 39;
                            pos++;
                            part = data.substring(pos, pos + chunk);
                            stage = 0;
                            break;
                        }
                        decoding = 0;
                        continue;
                    }
                    int mix = salt;
                    char[] target = chars;
                    int at = index;
                    while (true) {
                        char current = target[at];
                        int xor;
                        // The second XOR operand is picked by index mod 7 from seven constants, so
                        // the pattern repeats every seven chars; it is combined with the seed
                        // before being applied.
                        switch (index % 7) {
                            case 0:
                                xor = 27;
                                break;
                            case 1:
                                xor = 120;
                                break;
                            case 2:
                                xor = 87;
                                break;
                            case 3:
                                xor = 8;
                                break;
                            case 4:
                                xor = 116;
                                break;
                            case 5:
                                xor = 14;
                                break;
                            default:
                                xor = 92;
                                break;
                        }
                        // XOR with the combined operand is its own inverse, so applying the same
                        // step twice would restore the char.
                        target[at] = (char) (current ^ (mix ^ xor));
                        index++;
                        // With a non-zero seed, control goes back to the outer test after each
                        // char; both seeds used here are non-zero.
                        if (salt != 0) {
                            decoding = 1;
                            break;
                        }
                        mix = salt;
                        target = chars;
                        at = salt;
                    }
                }
            }
        }
    }

    /**
     * Builds the gate for one client: checks a feature with the label, stores the arguments,
     * resolves an owner ActionInfo through the host, then walks the host's pending entries and
     * files each PluginNode under its ActionInfo. originatorId, requestId and cancelId are never
     * stored; they only form the 64-bit key that selects members and from which every sub-key is
     * derived.
     */
    public PaidPluginGate(char originatorId, PluginGateHost host, @NotNull String clientId, @NotNull ActionInfo ownerId,
                          @NlsContexts.DetailedDescription int requestId, EventSource descriptor,
                          @NlsContexts.DetailedDescription EventHandler settings, String label, char cancelId) {
        // The base constructor must run first, so the feature check runs in a static helper that
        // cannot touch instance fields; the base receives the label only when that check returns
        // false.
        super(host, parentNameOrNull(originatorId, requestId, label, cancelId));
        try {
            // Packs the three arguments: originatorId in bits 48 to 63, requestId in bits 16 to 47
            // and cancelId in bits 0 to 15. With 1, 2 and 3 the key is 0x0001000000020003;
            // shifting requestId left by 32 before the unsigned right shift keeps a negative
            // value's sign bits out of the top field.
            long key = (long) originatorId << 48 | (long) requestId << 32 >>> 16 | (long) cancelId << 48 >>> 48;
            // XOR with a constant, then split into a char, an int and a char by the inverse of the
            // packing; this is the same triple parentNameOrNull computes, so both checks see
            // identical arguments.
            long checkKey = key ^ 0x9050d5fb3e9L;
            int checkHigh = (int) (checkKey >>> 48);
            int checkMid = (int) (checkKey << 16 >>> 32);
            int checkLow = (int) (checkKey << 48 >>> 48);
            // Further sub-keys, one per later call, each derived from the packed key by its own
            // constant.
            long resolverKey = key ^ 0x1b983b8e3819L;
            int resolverHigh = (int) (resolverKey >>> 48);
            int resolverMid = (int) (resolverKey << 16 >>> 32);
            int resolverLow = (int) (resolverKey << 48 >>> 48);
            long resolveKey = key ^ 0x4357eeec817L;
            long idKey = key ^ 0x564af1135375L;
            // Read once; when it is non-null the loop below stops after the first element instead
            // of running until the iterator is exhausted.
            String[] guards = RemoteRuntimeInfo.controlFlags();
            // A null descriptor throws from fail(0) before any field is assigned, since fail has
            // no path that returns normally.
            if (descriptor == null) {
                fail(0);
            }
            this.host = host;
            // Static call with the packed triple and the label; its Boolean result becomes the
            // enabled flag.
            Object[] enabledArgs = MemberLookup.args((char) checkHigh, checkMid, label, (char) checkLow);
            Method enabledMethod = MemberLookup.method(-338165222295981974L, key);
            boolean allowed;
            try {
                allowed = (Boolean) enabledMethod.invoke(null, enabledArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            this.enabled = allowed;
            this.displayName = clientId;
            this.owner = ownerId;
            this.descriptor = descriptor;
            this.settings = settings;
            // Asks the host for a resolver object using the resolver triple, then asks that
            // resolver for the owner ActionInfo with resolveKey.
            Object[] resolverArgs = MemberLookup.args((char) resolverHigh, resolverMid, (char) resolverLow);
            Method resolverMethod = MemberLookup.method(-338065767249970564L, key);
            Object resolver;
            try {
                resolver = resolverMethod.invoke(host, resolverArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] resolveArgs = MemberLookup.args(resolveKey);
            Method resolveMethod = MemberLookup.method(-519421585436492753L, key);
            ActionInfo resolved;
            try {
                resolved = (ActionInfo) resolveMethod.invoke(resolver, resolveArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            this.resolvedOwner = resolved;
            // Reads a field of the host and gets an Iterator from it; its elements must be
            // PluginNode instances, or the cast further down throws ClassCastException.
            Object pending = MemberLookup.field(-517328679999818294L, key).get(host);
            Object[] iteratorArgs = MemberLookup.noArgs();
            Method iteratorMethod = MemberLookup.method(-545186599230171235L, key);
            Iterator entryIterator;
            try {
                entryIterator = (Iterator) iteratorMethod.invoke(pending, iteratorArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // The loop ends only through the return when no element is left, so the constructor
            // finishes inside the loop; with non-null guards the while condition fails after one
            // pass.
            do {
                Object[] hasNextArgs = MemberLookup.noArgs();
                Method hasNextMethod = MemberLookup.method(-553476183822471555L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(entryIterator, hasNextArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (!hasNext) {
                    return;
                }
                Object[] nextArgs = MemberLookup.noArgs();
                Method nextMethod = MemberLookup.method(-553438479468443120L, key);
                Object next;
                try {
                    next = nextMethod.invoke(entryIterator, nextArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                PluginNode plugin = (PluginNode) next;
                // Each node is asked for its ActionInfo with idKey, and the pair is put into a
                // container read from a field of this object on every round.
                Object[] idArgs = MemberLookup.args(idKey);
                Method idMethod = MemberLookup.method(-515722768602402461L, key);
                ActionInfo pluginId;
                try {
                    pluginId = (ActionInfo) idMethod.invoke(plugin, idArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                Object nodes = MemberLookup.field(-339705718207187149L, key).get(this);
                Object[] putArgs = MemberLookup.args(pluginId, plugin);
                Method putMethod = MemberLookup.method(-530117154413489184L, key);
                try {
                    putMethod.invoke(nodes, putArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            } while (guards == null);
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves the constructor through rethrow, so callers
            // see the original throwable.
            throw rethrow(thrown);
        }
    }

    // Name handed to the base class; null when the feature check passes.
    private static String parentNameOrNull(char originatorId, int requestId, String label, char cancelId) {
        // Same packing and XOR as in the constructor, so this check and the one stored as enabled
        // get the same char, int and char.
        long key = (long) originatorId << 48 | (long) requestId << 32 >>> 16 | (long) cancelId << 48 >>> 48;
        long checkKey = key ^ 0x9050d5fb3e9L;
        int checkHigh = (int) (checkKey >>> 48);
        int checkMid = (int) (checkKey << 16 >>> 32);
        int checkLow = (int) (checkKey << 48 >>> 48);
        // Null is handed to the base when the check passes, and the label when it fails.
        return isFeatureAllowed((char) checkHigh, checkMid, label, (char) checkLow) ? null : label;
    }

    /**
     * Re-packs the triple into a key; because the split is the inverse of the packing, the key
     * equals the caller's XORed key. 0x0001000000020003 split into 1, 2 and 3 packs back to
     * 0x0001000000020003. The static Boolean method receives the string that decodeString returns
     * for these arguments, followed by obj.
     */
    private static boolean isFeatureAllowed(char featureId, int featureLevel, String obj, char flags) {
        try {
            long key = (long) featureId << 48 | (long) featureLevel << 32 >>> 16 | (long) flags << 48 >>> 48;
            Object[] checkArgs = MemberLookup.args(decodeString(1824887610 - 14998, -1824887610 - -7163, (int) key), obj);
            Method checkMethod = MemberLookup.method(5436989350645482773L, key);
            try {
                return (Boolean) checkMethod.invoke(null, checkArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decides compatibility for the current plugin node: gets a node from a lookup field, then its
     * Handler, then a PluginAccess chosen by whether the handler reports a ButtonModel, and
     * finally asks that access for a Boolean. For a non-negative typeHint with null guards the
     * result is true only when that Boolean is true and the handler is an ActivityHandler; a
     * missing node gives false.
     */
    private boolean isPluginCompatible(long typeHint) {
        try {
            // typeHint is the key itself; each sub-key is typeHint XOR a constant, and only the
            // node and grant keys are split into char, int and char.
            long nodeKey = typeHint ^ 0xd417227bae3L;
            int nodeHigh = (int) (nodeKey >>> 48);
            int nodeMid = (int) (nodeKey << 16 >>> 32);
            int nodeLow = (int) (nodeKey << 48 >>> 48);
            long handlerKey = typeHint ^ 0x574314e92c54L;
            long groupKey = typeHint ^ 0x6c6f34aa4b48L;
            long accessKey = typeHint ^ 0x49bd91aa53bdL;
            long grantKey = typeHint ^ 0x5aac6b86624aL;
            int grantHigh = (int) (grantKey >>> 48);
            int grantMid = (int) (grantKey << 16 >>> 32);
            int grantLow = (int) (grantKey << 48 >>> 48);
            String[] guards = RemoteRuntimeInfo.controlFlags();
            // The lookup object comes from a field of this object, and the node from a call on it
            // with the node triple.
            Object lookup = MemberLookup.field(-8223556044650005478L, typeHint).get(this);
            Object[] nodeArgs = MemberLookup.args((char) nodeHigh, nodeMid, (char) nodeLow);
            Method nodeMethod = MemberLookup.method(-8237966774659222710L, typeHint);
            PluginNode plugin;
            try {
                plugin = (PluginNode) nodeMethod.invoke(lookup, nodeArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            PluginNode handlerOwner = plugin;
            Object[] handlerArgs = guards;
            // For a non-negative typeHint with null guards, a null node ends the check with false
            // before any handler call; otherwise the handler call gets handlerKey, and for a
            // negative typeHint it gets the guards array as its argument list.
            if (typeHint >= 0L) {
                if (handlerArgs == null) {
                    if (handlerOwner == null) {
                        return false;
                    }
                    handlerOwner = plugin;
                }
                handlerArgs = MemberLookup.args(handlerKey);
            }
            Method handlerMethod = MemberLookup.method(-8195453715406667243L, typeHint);
            Handler handler;
            try {
                handler = (Handler) handlerMethod.invoke(handlerOwner, handlerArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // Two labelled blocks choose the access: a non-null ButtonModel from the handler leads
            // to an access built from the node's group, the handler and accessKey; a null handler
            // or a null ButtonModel falls through to a static field.
            PluginAccess access;
            resolveAccess: {
                noLicense: {
                    Handler licenseOwner = handler;
                    Object[] licenseArgs = guards;
                    if (typeHint >= 0L) {
                        if (licenseArgs == null) {
                            if (licenseOwner == null) {
                                break noLicense;
                            }
                            licenseOwner = handler;
                        }
                        licenseArgs = MemberLookup.noArgs();
                    }
                    Method licenseMethod = MemberLookup.method(-8144226445737890222L, typeHint);
                    ButtonModel license;
                    try {
                        license = (ButtonModel) licenseMethod.invoke(licenseOwner, licenseArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    if (license != null) {
                        Object accessLookup = MemberLookup.field(-8223556044650005478L, typeHint).get(this);
                        Object[] groupArgs = MemberLookup.args(groupKey);
                        Method groupMethod = MemberLookup.method(-8192739086926918599L, typeHint);
                        Object group;
                        try {
                            group = groupMethod.invoke(plugin, groupArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        Object[] accessArgs = MemberLookup.args(group, handler, accessKey);
                        Method accessMethod = MemberLookup.method(-8243549485528414733L, typeHint);
                        try {
                            access = (PluginAccess) accessMethod.invoke(accessLookup, accessArgs);
                            break resolveAccess;
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                    }
                }
                access = (PluginAccess) MemberLookup.field(-8182554116153099174L, typeHint).get(null);
            }
            boolean compatible;
            String[] exitGuards;
            // Final decision: a negative typeHint or non-null guards return the grant result as
            // is; otherwise false stays false and true is narrowed to whether the handler is an
            // ActivityHandler.
            check: {
                skip: {
                    Object[] grantArgs = MemberLookup.args((char) grantHigh, grantMid, (char) grantLow);
                    Method grantMethod = MemberLookup.method(-8180965830437498846L, typeHint);
                    try {
                        compatible = (Boolean) grantMethod.invoke(access, grantArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    exitGuards = guards;
                    if (typeHint < 0L) {
                        break check;
                    }
                    if (exitGuards != null) {
                        break skip;
                    }
                    if (!compatible) {
                        return false;
                    }
                    compatible = handler instanceof ActivityHandler;
                }
                exitGuards = guards;
            }
            if (exitGuards != null) {
                return compatible;
            }
            if (!compatible) {
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns whether the plugin may be used: true without a dialog when the compatibility call
     * says false, otherwise the user's answer to a yes/no dialog. Both outcomes are written to one
     * boolean field of this object: false when no dialog was needed, the answer otherwise.
     */
    public boolean askEnablePaidPlugin(long typeHint) {
        try {
            long compatibleKey = typeHint ^ 0x53af439eb9a2L;
            long messageKey = typeHint ^ 0x18633ec71c19L;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            // The compatibility call is a method of this object that takes a long, invoked with
            // compatibleKey.
            Object[] compatibleArgs = MemberLookup.args(compatibleKey);
            Method compatibleMethod = MemberLookup.method(3768999802555825484L, typeHint);
            boolean compatible;
            try {
                compatible = (Boolean) compatibleMethod.invoke(this, compatibleArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // Non-null guards skip the field update and the dialog and return the raw
            // compatibility result.
            if (guards != null) {
                return compatible;
            }
            // An incompatible plugin needs no question: the flag is cleared and true is returned,
            // so with null guards false from this method only means the user declined.
            if (!compatible) {
                MemberLookup.field(3769044831446588196L, typeHint).setBoolean(this, false);
                return true;
            }
            // Title, message and both button labels come from the same static method, each call
            // given its own entry from decodeString, messageKey and an empty varargs array.
            Object[] titleArgs = MemberLookup.args(decodeString(-2087682960 - -(char) -22569,
                    -2087682960 - -(char) -2569, (int) typeHint), messageKey, new Object[0]);
            Method titleMethod = MemberLookup.method(3991747350568921522L, typeHint);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] messageArgs = MemberLookup.args(decodeString(-2087682960 - -(char) -22572,
                    2087682960 - (char) -28197, (int) typeHint), messageKey, new Object[0]);
            Method messageMethod = MemberLookup.method(3991747350568921522L, typeHint);
            String message;
            try {
                message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // MessageDialogBuilder.yesNo builds the dialog from title and message; yesText and
            // noText return the builder used for the next step.
            MessageDialogBuilder.YesNo dialog = MessageDialogBuilder.yesNo(title, message);
            Object[] yesArgs = MemberLookup.args(decodeString(-2087682960 - -(char) -22571,
                    2087682960 - (char) -9466, (int) typeHint), messageKey, new Object[0]);
            Method yesMethod = MemberLookup.method(3991747350568921522L, typeHint);
            String yesText;
            try {
                yesText = (String) yesMethod.invoke(null, yesArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            MessageDialogBuilder.YesNo withYes = dialog.yesText(yesText);
            Object[] noArgs = MemberLookup.args(decodeString(-2087682960 - -(char) -22574,
                    2087682960 - (char) -5365, (int) typeHint), messageKey, new Object[0]);
            Method noMethod = MemberLookup.method(3991747350568921522L, typeHint);
            String noText;
            try {
                noText = (String) noMethod.invoke(null, noArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // guessWindowAndAsk picks a parent window, shows the dialog modally and returns true
            // when the yes button is chosen.
            boolean granted = withYes.noText(noText).guessWindowAndAsk();
            // Stores the answer in the same boolean field that the incompatible path clears.
            MemberLookup.field(3769044831446588196L, typeHint).setBoolean(this, granted);
            return granted;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Packs the three arguments into the key and, when a boolean field of this object is true,
     * invokes a static method with disableKey; when the field is false nothing happens.
     */
    public void resetState(char typeHint, int flags, char cancelId) {
        try {
            long key = (long) typeHint << 48 | (long) flags << 32 >>> 16 | (long) cancelId << 48 >>> 48;
            long disableKey = key ^ 0xa2e11665eaaL;
            try {
                if (MemberLookup.field(7096567501557533974L, key).getBoolean(this)) {
                    Object[] disableArgs = MemberLookup.args(disableKey);
                    Method disableMethod = MemberLookup.method(7093428356108733033L, key);
                    try {
                        disableMethod.invoke(null, disableArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
            } catch (IllegalArgumentException failure) {
                // getBoolean throws IllegalArgumentException when the field is not boolean or
                // belongs to another class; unwrap returns it unchanged, so it is rethrown as is.
                throw unwrap(failure);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the split of typeHint XOR a constant to a static Boolean method and returns its
     * answer; no state is read or written here.
     */
    public boolean isEnabled(long typeHint) {
        try {
            long stateKey = typeHint ^ 0xd7c024ee2e4L;
            Object[] stateArgs = MemberLookup.args((char) (int) (stateKey >>> 48), (int) (stateKey << 16 >>> 32),
                    (char) (int) (stateKey << 48 >>> 48));
            Method stateMethod = MemberLookup.method(3262620245252835059L, typeHint);
            try {
                return (Boolean) stateMethod.invoke(null, stateArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a stored ActionInfo when it is non-null, and otherwise asks a method of this object
     * for one using assignedKey. With non-null guards the stored value is returned even when it is
     * null.
     */
    @Override
    public ActionInfo getOwnerId(long typeHint) {
        try {
            long assignedKey = typeHint ^ 0xac5f673e98eL;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            ActionInfo ownerId = (ActionInfo) MemberLookup.field(-2043867345762026374L, typeHint).get(this);
            try {
                if (guards != null) {
                    return ownerId;
                }
                if (ownerId != null) {
                    return ownerId;
                }
            } catch (IllegalArgumentException failure) {
                throw unwrap(failure);
            }
            Object[] assignedArgs = MemberLookup.args(assignedKey);
            Method assignedMethod = MemberLookup.method(-2040450006413439579L, typeHint);
            try {
                return (ActionInfo) assignedMethod.invoke(this, assignedArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads an EventSource field; for a non-negative typeHint a null value leads to a static call
     * with argument 1 before returning. A negative typeHint returns the field as read, null
     * included.
     */
    @Override
    @NotNull
    public EventSource getDescriptor(long typeHint) {
        try {
            EventSource result = (EventSource) MemberLookup.field(475646512591626595L, typeHint).get(this);
            if (typeHint >= 0L && result == null) {
                Object[] failArgs = MemberLookup.args(1);
                Method failMethod = MemberLookup.method(474896472971709467L, typeHint);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A single reflective field read; any failure, such as an IllegalAccessException, goes through
     * rethrow.
     */
    @Override
    public ActionInfo getAssignedId(long typeHint) {
        try {
            return (ActionInfo) MemberLookup.field(733254667078409522L, typeHint).get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads a container field, calls a no-argument method on it, then passes that result to a
     * static method whose Collection return value is handed back. The raw Collection type matches
     * the overridden signature.
     */
    @Override
    public Collection getPendingEntries(long typeHint) {
        try {
            Object pending = MemberLookup.field(2057145385060045046L, typeHint).get(this);
            Object[] valuesArgs = MemberLookup.noArgs();
            Method valuesMethod = MemberLookup.method(2249627262813394812L, typeHint);
            Object values;
            try {
                values = valuesMethod.invoke(pending, valuesArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            Object[] copyArgs = MemberLookup.args(values);
            Method copyMethod = MemberLookup.method(2249584476338774960L, typeHint);
            try {
                return (Collection) copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a Callback for the given owner. If ownerId equals the current owner, a method on a
     * field of this object produces the Callback; otherwise the id is looked up in a container
     * field, and a found node yields a new Callback from its handler and a Boolean from its group.
     * No node means null.
     */
    @Override
    public Callback removeOwned(char typeHint, int flags, ActionInfo ownerId, char cancelId) {
        try {
            // Same char, int, char packing as the constructor; every sub-key below is this key XOR
            // a constant.
            long key = (long) typeHint << 48 | (long) flags << 32 >>> 16 | (long) cancelId << 48 >>> 48;
            long ownerKey = key ^ 0x23e3983d3f5cL;
            long ownKey = key ^ 0x3e8f2bf5f62cL;
            int ownHigh = (int) (ownKey >>> 48);
            int ownMid = (int) (ownKey << 16 >>> 32);
            int ownLow = (int) (ownKey << 48 >>> 48);
            long handlerKey = key ^ 0x1765a50794c8L;
            long groupKey = key ^ 0x4d6375eff19dL;
            long stateKey = key ^ 0x9f8ea340025L;
            long callbackKey = key ^ 0x1dcaeb805300L;
            int callbackHigh = (int) (callbackKey >>> 48);
            int callbackMid = (int) (callbackKey << 16 >>> 32);
            int callbackLow = (int) (callbackKey << 48 >>> 48);
            String[] guards = RemoteRuntimeInfo.controlFlags();
            Object found;
            lookup: {
                // ownerId is dereferenced by equals, so it must be non-null on the path with null
                // guards.
                found = ownerId;
                if (guards != null) {
                    break lookup;
                }
                Object[] ownerArgs = MemberLookup.args(ownerKey);
                Method ownerMethod = MemberLookup.method(3854224356796685175L, key);
                ActionInfo currentOwner;
                try {
                    currentOwner = (ActionInfo) ownerMethod.invoke(this, ownerArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (found.equals(currentOwner)) {
                    Object ownState = MemberLookup.field(3854042790987039878L, key).get(this);
                    Object[] ownArgs = MemberLookup.args((char) ownHigh, ownMid, (char) ownLow);
                    Method ownMethod = MemberLookup.method(3853911326571344969L, key);
                    try {
                        return (Callback) ownMethod.invoke(ownState, ownArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                // A non-owner id is replaced by the object the container returns for it, which
                // must be a PluginNode or null.
                Object nodes = MemberLookup.field(3854019590521403654L, key).get(this);
                Object[] nodeArgs = MemberLookup.args(ownerId);
                Method nodeMethod = MemberLookup.method(3929955235635975774L, key);
                try {
                    found = nodeMethod.invoke(nodes, nodeArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            PluginNode plugin = (PluginNode) found;
            if (plugin != null) {
                Object[] handlerArgs = MemberLookup.args(handlerKey);
                Method handlerMethod = MemberLookup.method(3954061941347547785L, key);
                Handler handler;
                try {
                    handler = (Handler) handlerMethod.invoke(plugin, handlerArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                Object[] groupArgs = MemberLookup.args(groupKey);
                Method groupMethod = MemberLookup.method(3951418235773147641L, key);
                Object group;
                try {
                    group = groupMethod.invoke(plugin, groupArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                Object[] stateArgs = MemberLookup.args(stateKey);
                Method stateMethod = MemberLookup.method(3951302333866924949L, key);
                boolean state;
                try {
                    state = (Boolean) stateMethod.invoke(group, stateArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                // The Callback takes the owner id, the handler, a fixed true and the Boolean from
                // the group, with the callback triple split around them.
                return new Callback(ownerId, handler, true, (char) callbackHigh, callbackMid, state, (char) callbackLow);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Answers false for the current owner without any lookup. Other ids are looked up in a
     * container field; for a non-negative typeHint a missing node gives false, and a found node is
     * asked a Boolean question with ownedKey whose answer is returned.
     */
    @Override
    public boolean isOwnedBy(ActionInfo ownerId, long typeHint) {
        try {
            long ownerKey = typeHint ^ 0x49b98cd29385L;
            long ownedKey = typeHint ^ 0x49d5a5de11beL;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            Object found;
            lookup: {
                found = ownerId;
                if (guards != null) {
                    break lookup;
                }
                Object[] ownerArgs = MemberLookup.args(ownerKey);
                Method ownerMethod = MemberLookup.method(-7375314010328402002L, typeHint);
                ActionInfo currentOwner;
                try {
                    currentOwner = (ActionInfo) ownerMethod.invoke(this, ownerArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (found.equals(currentOwner)) {
                    return false;
                }
                Object nodes = MemberLookup.field(-7375400578966153761L, typeHint).get(this);
                Object[] nodeArgs = MemberLookup.args(ownerId);
                Method nodeMethod = MemberLookup.method(-7326394327252632953L, typeHint);
                try {
                    found = nodeMethod.invoke(nodes, nodeArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            PluginNode plugin = (PluginNode) found;
            PluginNode source = plugin;
            Object[] ownedArgs = guards;
            // With a negative typeHint the guards array itself becomes the argument list of the
            // ownership call.
            if (typeHint >= 0L) {
                if (ownedArgs == null) {
                    if (source == null) {
                        return false;
                    }
                    source = plugin;
                }
                ownedArgs = MemberLookup.args(ownedKey);
            }
            Method ownedMethod = MemberLookup.method(-7345438647965981777L, typeHint);
            boolean owned;
            try {
                owned = (Boolean) ownedMethod.invoke(source, ownedArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            if (guards != null) {
                return owned;
            }
            if (!owned) {
                return false;
            }
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the entries of one client. The current owner uses an entry held in a field of the
     * host object stored on this; any other id uses the node found in a container field. With
     * typeHint above zero and null guards, a missing entry gives the list from a static
     * no-argument method instead.
     */
    @Override
    @NotNull
    public Collection collectEntries(long typeHint, ActionInfo ownerId) {
        try {
            long ownerKey = typeHint ^ 0x1a980f0061a3L;
            long entriesKey = typeHint ^ 0x1c9f7ea7999cL;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            PluginEntry entry;
            select: {
                Object found;
                lookup: {
                    found = ownerId;
                    if (guards != null) {
                        break lookup;
                    }
                    Object[] ownerArgs = MemberLookup.args(ownerKey);
                    Method ownerMethod = MemberLookup.method(7747262121548383624L, typeHint);
                    ActionInfo currentOwner;
                    try {
                        currentOwner = (ActionInfo) ownerMethod.invoke(this, ownerArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    if (found.equals(currentOwner)) {
                        Object hostRef = MemberLookup.field(7747165544210324089L, typeHint).get(this);
                        entry = (PluginEntry) MemberLookup.field(7781029581600837367L, typeHint).get(hostRef);
                        break select;
                    }
                    Object nodes = MemberLookup.field(7747039213493807097L, typeHint).get(this);
                    Object[] nodeArgs = MemberLookup.args(ownerId);
                    Method nodeMethod = MemberLookup.method(7526983979035625633L, typeHint);
                    try {
                        found = nodeMethod.invoke(nodes, nodeArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                entry = (PluginEntry) found;
            }
            Collection collection;
            collect: {
                PluginEntry source = entry;
                Object[] entriesArgs = guards;
                // The empty-list shortcut needs typeHint above zero; at zero the entries call runs
                // with the guards array as its argument list.
                if (typeHint > 0L) {
                    if (entriesArgs == null) {
                        if (source == null) {
                            Object[] emptyArgs = MemberLookup.noArgs();
                            Method emptyMethod = MemberLookup.method(7515166030401618767L, typeHint);
                            try {
                                collection = (List) emptyMethod.invoke(null, emptyArgs);
                                break collect;
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        }
                        source = entry;
                    }
                    entriesArgs = MemberLookup.args(entriesKey);
                }
                Method entriesMethod = MemberLookup.method(7498893457871994419L, typeHint);
                try {
                    collection = (Collection) entriesMethod.invoke(source, entriesArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            // For a non-negative typeHint a null collection triggers a static call with argument 2
            // before returning.
            if (typeHint >= 0L && collection == null) {
                Object[] failArgs = MemberLookup.args(2);
                Method failMethod = MemberLookup.method(7746476539702927629L, typeHint);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            return collection;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Attaches a handler to a client's entry and returns a Callback built by a method of this
     * object. The entry is the client's node, or for the current owner with no node the entry held
     * by the host. Dynamic handlers go through ready, known and build-date checks and a refresh;
     * other handlers get a PluginAccess, and only a granting access leads to the attach, notify
     * and refresh steps. Every path that does not throw ends in the same Callback call on this.
     */
    @Override
    public Callback resolveWith(ActionInfo clientId, long typeHint, Handler handler) {
        try {
            // Thirteen sub-keys, one per step below; the triples are split from their XORed keys
            // the same way as elsewhere.
            long ownerKey = typeHint ^ 0x7a40a8ad3cccL;
            long readyKey = typeHint ^ 0x79117e3a7a1cL;
            int readyHigh = (int) (readyKey >>> 48);
            int readyMid = (int) (readyKey << 16 >>> 32);
            int readyLow = (int) (readyKey << 48 >>> 48);
            long idKey = typeHint ^ 0x4d9bf7a96271L;
            int idHigh = (int) (idKey >>> 48);
            int idMid = (int) (idKey << 16 >>> 32);
            int idLow = (int) (idKey << 48 >>> 48);
            long buildKey = typeHint ^ 0x70138b97d125L;
            long refreshKey = typeHint ^ 0x6d15777acfdaL;
            long groupKey = typeHint ^ 0x75eab5d4f044L;
            long accessKey = typeHint ^ 0x503810d4e8b1L;
            long fallbackKey = typeHint ^ 0x2d6186866af7L;
            long grantKey = typeHint ^ 0x4329eaf8d946L;
            int grantHigh = (int) (grantKey >>> 48);
            int grantMid = (int) (grantKey << 16 >>> 32);
            int grantLow = (int) (grantKey << 48 >>> 48);
            long recordKey = typeHint ^ 0x4882e25d696cL;
            long attachKey = typeHint ^ 0x297d2b44abd5L;
            int attachHigh = (int) (attachKey >>> 48);
            int attachMid = (int) (attachKey << 16 >>> 32);
            int attachLow = (int) (attachKey << 48 >>> 48);
            long notifyKey = typeHint ^ 0x6a06099990a9L;
            int notifyHigh = (int) (notifyKey >>> 48);
            int notifyMid = (int) (notifyKey << 16 >>> 32);
            int notifyLow = (int) (notifyKey << 48 >>> 48);
            long resultKey = typeHint ^ 0x59a330900390L;
            int resultHigh = (int) (resultKey >>> 48);
            int resultMid = (int) (resultKey << 16 >>> 32);
            int resultLow = (int) (resultKey << 48 >>> 48);
            String[] guards = RemoteRuntimeInfo.controlFlags();
            Object[] ownerArgs = MemberLookup.args(ownerKey);
            Method ownerMethod = MemberLookup.method(3957728400798800103L, typeHint);
            ActionInfo currentOwner;
            try {
                currentOwner = (ActionInfo) ownerMethod.invoke(this, ownerArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // clientId must be non-null, since equals is called on it.
            boolean isOwner = clientId.equals(currentOwner);
            Object nodes = MemberLookup.field(3957647878280493718L, typeHint).get(this);
            Object[] nodeArgs = MemberLookup.args(clientId);
            Method nodeMethod = MemberLookup.method(3826468501964772814L, typeHint);
            Object found;
            try {
                found = nodeMethod.invoke(nodes, nodeArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            PluginNode plugin = (PluginNode) found;
            String[] checkGuards = guards;
            PluginEntry entry;
            // Only the owner may fall back to the host's entry; a non-owner without a node keeps a
            // null entry and, for a non-negative typeHint, goes straight to the Callback call.
            if (plugin == null && isOwner) {
                Object hostRef = MemberLookup.field(3957563308870993686L, typeHint).get(this);
                entry = (PluginEntry) MemberLookup.field(3932950847925949336L, typeHint).get(hostRef);
            } else {
                entry = plugin;
            }
            PaidPluginGate target;
            Object[] resultArgs;
            invoke: {
                result: {
                    done: {
                        boolean dynamic;
                        decide: {
                            if (typeHint >= 0L && entry == null) {
                                break done;
                            }
                            // DynamicHandlerMarker handlers take the checked path below; for other
                            // handlers, and for typeHint at or below zero or non-null guards,
                            // dynamic is replaced by isOwner to choose how the access is built.
                            dynamic = handler instanceof DynamicHandlerMarker;
                            if (typeHint <= 0L || checkGuards != null || typeHint < 0L) {
                                break decide;
                            }
                            if (dynamic) {
                                target = this;
                                if (checkGuards != null) {
                                    break result;
                                }
                                // First check: a Boolean from the host with the ready triple;
                                // false ends with the Callback and nothing attached.
                                Object readyHost = MemberLookup.field(3957563308870993686L, typeHint).get(target);
                                Object[] readyArgs = MemberLookup.args((char) readyHigh, readyMid, (char) readyLow);
                                Method readyMethod = MemberLookup.method(3828902126355794442L, typeHint);
                                boolean ready;
                                try {
                                    ready = (Boolean) readyMethod.invoke(readyHost, readyArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                if (!ready) {
                                    break done;
                                }
                                target = this;
                                if (checkGuards != null) {
                                    break result;
                                }
                                // Second check: the client's id, obtained from clientId with the
                                // id triple, must be known to the host.
                                Object knownHost = MemberLookup.field(3957563308870993686L, typeHint).get(target);
                                Object[] idArgs = MemberLookup.args((char) idHigh, idMid, (char) idLow);
                                Method idMethod = MemberLookup.method(3830169496547512648L, typeHint);
                                Object pluginId;
                                try {
                                    pluginId = idMethod.invoke(clientId, idArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                Object[] knownArgs = MemberLookup.args(pluginId);
                                Method knownMethod = MemberLookup.method(3932059952174697870L, typeHint);
                                boolean known;
                                try {
                                    known = (Boolean) knownMethod.invoke(knownHost, knownArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                if (!known) {
                                    break done;
                                }
                                target = this;
                                resultArgs = checkGuards;
                                if (typeHint < 0L) {
                                    break invoke;
                                }
                                if (resultArgs != null) {
                                    break result;
                                }
                                // Third check: the host judges the entry against the product build
                                // time from ApplicationInfoImpl, turned into a Date through epoch
                                // milliseconds; false ends without attaching.
                                Object buildHost = MemberLookup.field(3957563308870993686L, typeHint).get(target);
                                Object[] buildArgs = MemberLookup.args(entry,
                                        new Date(ApplicationInfoImpl.getShadowInstance()
                                                .getBuildTime().toInstant()
                                                .toEpochMilli()), buildKey);
                                Method buildMethod = MemberLookup.method(3932301871553141505L, typeHint);
                                boolean valid;
                                try {
                                    valid = (Boolean) buildMethod.invoke(buildHost, buildArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                if (!valid) {
                                    break done;
                                }
                                // After the checks pass the host is refreshed and, with null
                                // guards, control jumps to the Callback; the access and grant
                                // steps do not run for dynamic handlers.
                                Object refreshHost = MemberLookup.field(3957563308870993686L, typeHint).get(this);
                                Object[] refreshArgs = MemberLookup.args(refreshKey);
                                Method refreshMethod = MemberLookup.method(3838460509902718292L, typeHint);
                                try {
                                    refreshMethod.invoke(refreshHost, refreshArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                if (checkGuards == null) {
                                    break done;
                                }
                            }
                            dynamic = isOwner;
                        }
                        PluginAccess access;
                        // The owner's access is built from the entry's group, the handler and
                        // accessKey; a non-owner's access comes from a host method given the node,
                        // fallbackKey, the handler and null.
                        if (dynamic) {
                            Object accessHost = MemberLookup.field(3957563308870993686L, typeHint).get(this);
                            Object[] groupArgs = MemberLookup.args(groupKey);
                            Method groupMethod = MemberLookup.method(3837509644712802101L, typeHint);
                            Object group;
                            try {
                                group = groupMethod.invoke(entry, groupArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] accessArgs = MemberLookup.args(group, handler, accessKey);
                            Method accessMethod = MemberLookup.method(3933083860547878655L, typeHint);
                            try {
                                access = (PluginAccess) accessMethod.invoke(accessHost, accessArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        } else {
                            Object accessHost = MemberLookup.field(3957563308870993686L, typeHint).get(this);
                            Object[] fallbackArgs = MemberLookup.args(plugin, fallbackKey, handler, null);
                            Method fallbackMethod = MemberLookup.method(3839149376633386299L, typeHint);
                            try {
                                access = (PluginAccess) fallbackMethod.invoke(accessHost, fallbackArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        }
                        // A false grant skips attaching, notifying and refreshing, so the Callback
                        // is built for an unchanged entry.
                        Object[] grantArgs = MemberLookup.args((char) grantHigh, grantMid, (char) grantLow);
                        Method grantMethod = MemberLookup.method(3853752446003489582L, typeHint);
                        boolean granted;
                        try {
                            granted = (Boolean) grantMethod.invoke(access, grantArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        if (granted) {
                            // The ButtonModel is read before the branches because the record step
                            // needs it.
                            Object[] licenseArgs = MemberLookup.noArgs();
                            Method licenseMethod = MemberLookup.method(3888291716516402526L, typeHint);
                            ButtonModel license;
                            try {
                                license = (ButtonModel) licenseMethod.invoke(handler, licenseArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            refresh: {
                                notifyHost: {
                                    attach: {
                                        // A negative typeHint stops here after the grant check;
                                        // with non-null guards only the refresh runs.
                                        if (typeHint < 0L) {
                                            break done;
                                        }
                                        if (checkGuards != null) {
                                            break refresh;
                                        }
                                        // A record is written only for the owner, when the access
                                        // is the one held in a static field and the ButtonModel is
                                        // non-null; every other case goes straight to attaching.
                                        if (!isOwner) {
                                            break attach;
                                        }
                                        // A negative typeHint has already left, so this test
                                        // matches only zero, where the owner skips attaching and
                                        // goes on to notifying.
                                        if (typeHint <= 0L) {
                                            break notifyHost;
                                        }
                                        if (access != (PluginAccess) MemberLookup.field(3839889527909157081L,
                                                typeHint).get(null)) {
                                            break attach;
                                        }
                                        if (typeHint <= 0L) {
                                            break notifyHost;
                                        }
                                        if (license == null) {
                                            break attach;
                                        }
                                        Object recordHost = MemberLookup.field(3957563308870993686L, typeHint).get(this);
                                        Object records = MemberLookup.field(3839327901684951700L, typeHint).get(recordHost);
                                        Object[] recordIdArgs = MemberLookup.args((char) idHigh, idMid, (char) idLow);
                                        Method recordIdMethod = MemberLookup.method(3830169496547512648L, typeHint);
                                        Object recordId;
                                        try {
                                            recordId = recordIdMethod.invoke(clientId, recordIdArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        // The record holds the client's id, the ButtonModel,
                                        // recordKey and the current time.
                                        Object[] recordArgs = MemberLookup.args(recordId, license, recordKey, new Date());
                                        Method recordMethod = MemberLookup.method(3848030135711752682L, typeHint);
                                        try {
                                            recordMethod.invoke(records, recordArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                    }
                                    // The handler is attached to the entry with a fixed true, the
                                    // attach triple split around the other arguments.
                                    Object[] attachArgs = MemberLookup.args((char) attachHigh, handler, attachMid, true,
                                            (char) attachLow);
                                    Method attachMethod = MemberLookup.method(3854937340494385809L, typeHint);
                                    try {
                                        attachMethod.invoke(entry, attachArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                }
                                // The host is notified with true and null inside the notify
                                // triple, then refreshed with refreshKey.
                                Object notifyTarget = MemberLookup.field(3957563308870993686L, typeHint).get(this);
                                Object[] notifyArgs = MemberLookup.args((char) notifyHigh, true, notifyMid, null,
                                        (char) notifyLow);
                                Method notifyMethod = MemberLookup.method(3839453187046347882L, typeHint);
                                try {
                                    notifyMethod.invoke(notifyTarget, notifyArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                            }
                            Object refreshHost = MemberLookup.field(3957563308870993686L, typeHint).get(this);
                            Object[] refreshArgs = MemberLookup.args(refreshKey);
                            Method refreshMethod = MemberLookup.method(3838460509902718292L, typeHint);
                            try {
                                refreshMethod.invoke(refreshHost, refreshArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        }
                    }
                    target = this;
                }
                // Callback arguments: the result triple around clientId. Only the
                // negative-typeHint exit after the known check skips this and passes the guards
                // array instead.
                resultArgs = MemberLookup.args((char) resultHigh, resultMid, clientId, (char) resultLow);
            }
            Method resultMethod = MemberLookup.method(3958127995652868870L, typeHint);
            try {
                return (Callback) resultMethod.invoke(target, resultArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a display string for an id: a string field of this object for the current owner, the
     * name from a node's group for other known ids, and otherwise what a method of the id returns
     * with fallbackKey. The key is a fixed constant here, so its sub-keys are the same on every
     * call.
     */
    @Override
    public String describe(ActionInfo id) {
        try {
            long key = 42686536255418L;
            long ownerKey = key ^ 0x1ac252088fdeL;
            long groupKey = key ^ 0x7442bfda411fL;
            long nameKey = key ^ 0x700a08db1285L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long fallbackKey = key ^ 0x43c921b2a641L;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            String result = null;
            String[] checkGuards = guards;
            resolve: {
                Object found;
                lookup: {
                    found = id;
                    if (checkGuards != null) {
                        break lookup;
                    }
                    Object[] ownerArgs = MemberLookup.args(ownerKey);
                    Method ownerMethod = MemberLookup.method(-8791363472711226379L, key);
                    ActionInfo currentOwner;
                    try {
                        currentOwner = (ActionInfo) ownerMethod.invoke(this, ownerArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    if (found.equals(currentOwner)) {
                        result = (String) MemberLookup.field(-8791991643465361057L, key).get(this);
                        break resolve;
                    }
                    Object nodes = MemberLookup.field(-8791585831445263996L, key).get(this);
                    Object[] nodeArgs = MemberLookup.args(id);
                    Method nodeMethod = MemberLookup.method(-8788712727549745444L, key);
                    try {
                        found = nodeMethod.invoke(nodes, nodeArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                PluginNode plugin = (PluginNode) found;
                PluginNode source = plugin;
                // With null guards a missing node leaves result null, which sends control to the
                // fallback.
                if (checkGuards == null) {
                    if (source == null) {
                        break resolve;
                    }
                    source = plugin;
                }
                Object[] groupArgs = MemberLookup.args(groupKey);
                Method groupMethod = MemberLookup.method(-8767249727411984005L, key);
                Object group;
                try {
                    group = groupMethod.invoke(source, groupArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                Object[] nameArgs = MemberLookup.args((char) nameHigh, nameMid, (char) nameLow);
                Method nameMethod = MemberLookup.method(-8766930372778100330L, key);
                try {
                    result = (String) nameMethod.invoke(group, nameArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
            String described = result;
            // With non-null guards the value is returned even when null; otherwise only a null
            // result reaches the fallback call on the id.
            if (checkGuards != null) {
                return described;
            }
            if (described != null) {
                return result;
            }
            Object[] fallbackArgs = MemberLookup.args(fallbackKey);
            Method fallbackMethod = MemberLookup.method(-8773952292213331549L, key);
            try {
                return (String) fallbackMethod.invoke(id, fallbackArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Walks the entries collected for actionId in two passes. The first pass calls a reset method
     * on every handler. The second pass, on a fresh iterator, prepares each handler, reads its
     * ButtonModel and checks it with validKey; the first handler whose model fails is removed
     * through a method of this object, which also ends the pass. Unless flags is negative, a
     * cleanup call on a field of this object follows on the normal and the failing path, and the
     * current owner also gets a static finish call.
     */
    @Override
    public void findMatching(char typeHint, ActionInfo actionId, int flags, char cancelId) {
        try {
            // Same char, int, char packing as the constructor, with every sub-key derived by XOR.
            long key = (long) typeHint << 48 | (long) flags << 32 >>> 16 | (long) cancelId << 48 >>> 48;
            long ownerKey = key ^ 0x7855b9cdd573L;
            long entriesKey = key ^ 0x62cdb6cdb4d0L;
            long resetKey = key ^ 0x42daf5c7f343L;
            int resetHigh = (int) (resetKey >>> 48);
            int resetMid = (int) (resetKey << 16 >>> 32);
            int resetLow = (int) (resetKey << 48 >>> 48);
            long prepareKey = key ^ 0x7a24a198bc0fL;
            int prepareHigh = (int) (prepareKey >>> 48);
            int prepareMid = (int) (prepareKey << 16 >>> 32);
            int prepareLow = (int) (prepareKey << 48 >>> 48);
            long validKey = key ^ 0x62bf4ef623f7L;
            long removeKey = key ^ 0x2151160e9bfL;
            long cleanupKey = key ^ 0x6f00661a2665L;
            long finishKey = key ^ 0x6d4cce8e389L;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            Object[] ownerArgs = MemberLookup.args(ownerKey);
            Method ownerMethod = MemberLookup.method(-2354345662998990504L, key);
            ActionInfo currentOwner;
            try {
                currentOwner = (ActionInfo) ownerMethod.invoke(this, ownerArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            // actionId must be non-null; the owner test decides whether the finish call runs.
            boolean isOwner = actionId.equals(currentOwner);
            String[] checkGuards = guards;
            String[] exitGuards;
            complete: {
                cleaned: {
                    scan: {
                        try {
                            // The entries come from a method of this object taking entriesKey and
                            // actionId; their elements are cast to Handler.
                            Object[] entriesArgs = MemberLookup.args(entriesKey, actionId);
                            Method entriesMethod = MemberLookup.method(-2354722078328202050L, key);
                            Collection entries;
                            try {
                                entries = (Collection) entriesMethod.invoke(this, entriesArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] iteratorArgs = MemberLookup.noArgs();
                            Method iteratorMethod = MemberLookup.method(-2573234159183769737L, key);
                            Object iterator;
                            try {
                                iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            // First pass: each round reads hasNext, takes the next element as a
                            // Handler and runs the reset step; once no element is left, phase
                            // becomes 1 and the second pass starts.
                            while (true) {
                                Object[] hasNextArgs = MemberLookup.noArgs();
                                Method hasNextMethod = MemberLookup.method(-2572726406067500441L, key);
                                boolean hasNext;
                                try {
                                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                Object next = null;
                                int phase;
                                // next stays null when the collection is empty, and phase 1 goes
                                // straight to the second pass.
                                if (hasNext) {
                                    Object[] nextArgs = MemberLookup.noArgs();
                                    Method nextMethod = MemberLookup.method(-2572764834251969014L, key);
                                    try {
                                        next = nextMethod.invoke(iterator, nextArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    phase = 0;
                                } else {
                                    phase = 1;
                                }
                                while (true) {
                                    Object more = null;
                                    int state;
                                    prepare: {
                                        if (phase == 0) {
                                            Handler handler = (Handler) next;
                                            reset: {
                                                // Failures of this call are ignored.
                                                try {
                                                    Object[] resetArgs = MemberLookup.args((char) resetHigh, resetMid,
                                                            (char) resetLow);
                                                    Method resetMethod = MemberLookup.method(-2523701791092701845L, key);
                                                    try {
                                                        resetMethod.invoke(handler, resetArgs);
                                                    } catch (InvocationTargetException invocation) {
                                                        throw invocation.getTargetException();
                                                    }
                                                } catch (Throwable ignored) {
                                                    break reset;
                                                }
                                                // With cancelId above zero and null guards neither
                                                // branch is taken, so the code after the reset block
                                                // ends this round and the outer loop fetches the
                                                // next element.
                                                more = checkGuards;
                                                if (cancelId <= '\0') {
                                                    state = 1;
                                                    break prepare;
                                                }
                                                if (more != null) {
                                                    state = 0;
                                                    break prepare;
                                                }
                                            }
                                            // A failed reset also lands here, so a failure never
                                            // stops the first pass.
                                            if (checkGuards != null) {
                                                phase = 1;
                                                continue;
                                            }
                                            break;
                                        }
                                        // A new iterator from the same collection starts the
                                        // second pass, so every handler seen in the first pass is
                                        // visited again.
                                        Object[] restartArgs = MemberLookup.noArgs();
                                        Method restartMethod = MemberLookup.method(-2573234159183769737L, key);
                                        try {
                                            next = (Iterator) restartMethod.invoke(entries, restartArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        // With cancelId above zero the new iterator replaces the
                                        // old one, and state 0 first asks it for hasNext.
                                        if (cancelId <= '\0') {
                                            phase = 0;
                                            continue;
                                        }
                                        iterator = next;
                                        state = 0;
                                    }
                                    // State 0 fetches hasNext into more and state 1 consumes one
                                    // element; false from hasNext breaks out and ends the scan.
                                    while (true) {
                                        if (state != 0) {
                                            boolean available = (Boolean) more;
                                            if (available) {
                                                Object[] itemArgs = MemberLookup.noArgs();
                                                Method itemMethod = MemberLookup.method(-2572764834251969014L, key);
                                                Object item;
                                                try {
                                                    item = itemMethod.invoke(iterator, itemArgs);
                                                } catch (InvocationTargetException invocation) {
                                                    throw invocation.getTargetException();
                                                }
                                                Handler handler = (Handler) item;
                                                // Each handler is prepared before its ButtonModel is
                                                // read.
                                                Object[] prepareArgs = MemberLookup.args((char) prepareHigh, prepareMid,
                                                        (char) prepareLow);
                                                Method prepareMethod = MemberLookup.method(-2539502535868753871L, key);
                                                try {
                                                    prepareMethod.invoke(handler, prepareArgs);
                                                } catch (InvocationTargetException invocation) {
                                                    throw invocation.getTargetException();
                                                }
                                                Object[] licenseArgs = MemberLookup.noArgs();
                                                Method licenseMethod = MemberLookup.method(-2572964265293169439L, key);
                                                ButtonModel license;
                                                try {
                                                    license = (ButtonModel) licenseMethod.invoke(handler, licenseArgs);
                                                } catch (InvocationTargetException invocation) {
                                                    throw invocation.getTargetException();
                                                }
                                                exitGuards = checkGuards;
                                                // A negative flags value leaves at once, which skips
                                                // the cleanup call; the finish call still runs for
                                                // the owner.
                                                if (flags < 0) {
                                                    break complete;
                                                }
                                                if (exitGuards != null) {
                                                    break cleaned;
                                                }
                                                skip: {
                                                    ButtonModel checked = license;
                                                    Object[] validArgs = checkGuards;
                                                    // A handler without a ButtonModel counts as valid
                                                    // and the pass moves on.
                                                    if (cancelId > '\0') {
                                                        if (validArgs == null) {
                                                            if (checked == null) {
                                                                break skip;
                                                            }
                                                            checked = license;
                                                        }
                                                        validArgs = MemberLookup.args(validKey);
                                                    }
                                                    Method validMethod = MemberLookup.method(-2553069515728510406L, key);
                                                    boolean valid;
                                                    try {
                                                        valid = (Boolean) validMethod.invoke(checked, validArgs);
                                                    } catch (InvocationTargetException invocation) {
                                                        throw invocation.getTargetException();
                                                    }
                                                    // The handler with an invalid model is removed
                                                    // through a method of this object with actionId,
                                                    // removeKey and the handler; with non-negative flags
                                                    // and null guards the following break leaves the
                                                    // state loop, so the scan ends after this one
                                                    // removal.
                                                    if (!valid) {
                                                        Object[] removeArgs = MemberLookup.args(actionId, removeKey, handler);
                                                        Method removeMethod = MemberLookup.method(-2354807685432564840L, key);
                                                        try {
                                                            removeMethod.invoke(this, removeArgs);
                                                        } catch (InvocationTargetException invocation) {
                                                            throw invocation.getTargetException();
                                                        }
                                                        if (flags >= 0) {
                                                            if (checkGuards != null) {
                                                                break skip;
                                                            }
                                                            break;
                                                        }
                                                        break cleaned;
                                                    }
                                                }
                                                // A valid model sends control back to state 0 for
                                                // the next hasNext.
                                                if (checkGuards != null) {
                                                    break;
                                                }
                                                state = 0;
                                                continue;
                                            }
                                            break;
                                        }
                                        Object[] moreArgs = MemberLookup.noArgs();
                                        Method moreMethod = MemberLookup.method(-2572726406067500441L, key);
                                        try {
                                            more = moreMethod.invoke(iterator, moreArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        state = 1;
                                    }
                                    break scan;
                                }
                            }
                        } catch (Throwable failure) {
                            // On failure the cleanup call runs first, then the finish call for the
                            // owner; cancelId is a char and never below zero, so only isOwner
                            // matters. A failure in either call replaces the original; otherwise
                            // the original is rethrown.
                            try {
                                Object cleanupTarget = MemberLookup.field(-2354515324247675223L, key).get(this);
                                Object[] cleanupArgs = MemberLookup.args(cleanupKey);
                                Method cleanupMethod = MemberLookup.method(-2523157727694476053L, key);
                                try {
                                    cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                if (cancelId >= '\0' && isOwner) {
                                    Object[] finishArgs = MemberLookup.args(finishKey);
                                    Method finishMethod = MemberLookup.method(-2354283664717252790L, key);
                                    try {
                                        finishMethod.invoke(null, finishArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                }
                            } catch (Throwable cleanupFailure) {
                                throw unwrap(cleanupFailure);
                            }
                            throw failure;
                        }
                    }
                    // Normal end of the scan: the same cleanup call as on the failing path.
                    Object cleanupTarget = MemberLookup.field(-2354515324247675223L, key).get(this);
                    Object[] cleanupArgs = MemberLookup.args(cleanupKey);
                    Method cleanupMethod = MemberLookup.method(-2523157727694476053L, key);
                    try {
                        cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                }
                exitGuards = checkGuards;
            }
            // The owner gets the static finish call after the cleanup, or after the early exit for
            // negative flags.
            if (exitGuards == null && isOwner) {
                Object[] finishArgs = MemberLookup.args(finishKey);
                Method finishMethod = MemberLookup.method(-2354283664717252790L, key);
                try {
                    finishMethod.invoke(null, finishArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Disables the plugin whose PluginId is held in a static field through PluginManagerCore, then
     * passes the application a Runnable that calls reloadPluginState, together with
     * ModalityState.any().
     */
    private static void disablePluginAndNotify(long typeHint) {
        try {
            PluginManagerCore.disablePlugin((PluginId) MemberLookup.field(4366770843319638976L, typeHint)
                    .get(null));
            Application app = ApplicationManager.getApplication();
            Object[] laterArgs = MemberLookup.args((Runnable) () -> reloadPluginState(app), ModalityState.any());
            Method laterMethod = MemberLookup.method(4574756368413882099L, typeHint);
            try {
                laterMethod.invoke(app, laterArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decides, from a boolean field of this object and a fresh access check, whether to hand
     * resetFlag to the application, and otherwise submits applyPaidPolicy to the application
     * executor. When the field is false and guards are null, the access check is skipped and the
     * startup handling and the submit run.
     */
    @Override
    public void refreshPluginState(char typeHint, boolean atStartup, int flags, char cancelId) {
        try {
            long key = (long) typeHint << 48 | (long) flags << 32 >>> 16 | (long) cancelId << 48 >>> 48;
            long nodeKey = key ^ 0x7f27db522e2bL;
            int nodeHigh = (int) (nodeKey >>> 48);
            int nodeMid = (int) (nodeKey << 16 >>> 32);
            int nodeLow = (int) (nodeKey << 48 >>> 48);
            long handlerKey = key ^ 0x2525bd9cb89cL;
            long groupKey = key ^ 0x1e099ddfdf80L;
            long accessKey = key ^ 0x3bdb38dfc775L;
            long grantKey = key ^ 0x28cac2f3f682L;
            int grantHigh = (int) (grantKey >>> 48);
            int grantMid = (int) (grantKey << 16 >>> 32);
            int grantLow = (int) (grantKey << 48 >>> 48);
            String[] guards = RemoteRuntimeInfo.controlFlags();
            checkPlugin: {
                boolean reset;
                try {
                    // IllegalArgumentException from getBoolean is rethrown unchanged through
                    // unwrap.
                    reset = MemberLookup.field(1813227102861882755L, key).getBoolean(this);
                    if (guards == null) {
                        if (!reset) {
                            break checkPlugin;
                        }
                        reset = true;
                    }
                } catch (IllegalArgumentException failure) {
                    throw unwrap(failure);
                }
                // pending starts as true here; it stays true when no plugin node exists and
                // otherwise becomes the negated grant.
                boolean pending = reset;
                // The node comes from a lookup object read from a field of this object, called
                // with the node triple.
                Object lookup = MemberLookup.field(1812836562395408594L, key).get(this);
                Object[] nodeArgs = MemberLookup.args((char) nodeHigh, nodeMid, (char) nodeLow);
                Method nodeMethod = MemberLookup.method(1829779470517725058L, key);
                PluginNode plugin;
                try {
                    plugin = (PluginNode) nodeMethod.invoke(lookup, nodeArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                evaluate: {
                    PluginNode handlerOwner = plugin;
                    Object[] handlerArgs = guards;
                    // cancelId is a char, so this test always holds; with null guards a null node
                    // leaves the evaluate block with pending still true.
                    if (cancelId >= '\0') {
                        if (handlerArgs == null) {
                            if (handlerOwner == null) {
                                break evaluate;
                            }
                            handlerOwner = plugin;
                        }
                        handlerArgs = MemberLookup.args(handlerKey);
                    }
                    Method handlerMethod = MemberLookup.method(1912785343744202461L, key);
                    Handler handler;
                    try {
                        handler = (Handler) handlerMethod.invoke(handlerOwner, handlerArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    PluginAccess access;
                    // Access is chosen the same way as in isPluginCompatible: from the node's
                    // group and the handler when a ButtonModel exists, otherwise from a static
                    // field.
                    resolveAccess: {
                        noLicense: {
                            Handler licenseOwner = handler;
                            Object[] licenseArgs = guards;
                            // This test needs cancelId above zero, so a zero cancelId sends the
                            // guards array as the argument list of the ButtonModel call.
                            if (cancelId > '\0') {
                                if (licenseArgs == null) {
                                    if (licenseOwner == null) {
                                        break noLicense;
                                    }
                                    licenseOwner = handler;
                                }
                                licenseArgs = MemberLookup.noArgs();
                            }
                            Method licenseMethod = MemberLookup.method(1887456106851531418L, key);
                            ButtonModel license;
                            try {
                                license = (ButtonModel) licenseMethod.invoke(licenseOwner, licenseArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            if (license != null) {
                                Object accessLookup = MemberLookup.field(1812836562395408594L, key).get(this);
                                Object[] groupArgs = MemberLookup.args(groupKey);
                                Method groupMethod = MemberLookup.method(1911207754772961521L, key);
                                Object group;
                                try {
                                    group = groupMethod.invoke(plugin, groupArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                Object[] accessArgs = MemberLookup.args(group, handler, accessKey);
                                Method accessMethod = MemberLookup.method(1824368026578587963L, key);
                                try {
                                    access = (PluginAccess) accessMethod.invoke(accessLookup, accessArgs);
                                    break resolveAccess;
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                            }
                        }
                        access = (PluginAccess) MemberLookup.field(1925790238643136658L, key).get(null);
                    }
                    Object[] grantArgs = MemberLookup.args((char) grantHigh, grantMid, (char) grantLow);
                    Method grantMethod = MemberLookup.method(1927308151055418602L, key);
                    boolean granted;
                    try {
                        granted = (Boolean) grantMethod.invoke(access, grantArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    // With null guards, pending becomes true exactly when the access does not
                    // grant.
                    if (guards == null) {
                        granted = !granted;
                    }
                    pending = granted;
                }
                // A negative flags value returns before either follow-up step.
                if (flags < 0) {
                    return;
                }
                // When pending, resetFlag is handed to the application and the method returns
                // without submitting applyPaidPolicy.
                if (pending) {
                    Application application = ApplicationManager.getApplication();
                    Object[] resetArgs = MemberLookup.args((Runnable) this::resetFlag);
                    Method resetMethod = MemberLookup.method(1813182754823828129L, key);
                    try {
                        resetMethod.invoke(application, resetArgs);
                    } catch (InvocationTargetException invocation) {
                        throw invocation.getTargetException();
                    }
                    return;
                }
            }
            // Read once, so the null check and the completion act on the same deferred.
            CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
            startup: {
                if (guards != null) {
                    return;
                }
                // Only a startup call touches the deferred; with non-negative flags a null
                // deferred skips this step.
                if (!atStartup) {
                    break startup;
                }
                CompletableDeferred deferred;
                present: {
                    deferred = isInitialStart;
                    if (flags < 0 || guards != null) {
                        break present;
                    }
                    if (deferred == null) {
                        break startup;
                    }
                    deferred = isInitialStart;
                }
                // An already completed deferred is left as it is; otherwise it is completed with
                // false.
                boolean completed = deferred.isCompleted();
                if (guards != null || completed) {
                    break startup;
                }
                isInitialStart.complete(false);
            }
            // The policy work runs on the application executor, with atStartup captured by the
            // lambda.
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            Object[] applyArgs = MemberLookup.args((Runnable) () -> applyPaidPolicy(atStartup));
            Method applyMethod = MemberLookup.method(1889491630221085379L, key);
            try {
                applyMethod.invoke(appExecutorService, applyArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runs the paid-plugin policy on an executor thread. It prepares state on the host, may stop
     * early at startup when a static check fails, collects the plugins accepted by isPaidPlugin
     * into an ArrayList, may ask the user and disable the current plugin, applies the list through
     * the host and then either reports or reloads paid plugins. Failures after the state is
     * prepared still reach the release call on the host before being rethrown.
     */
    private void applyPaidPolicy(boolean atStartup) {
        try {
            // A fixed key, so every sub-key and triple here is the same on each run.
            long key = 47700887384510L;
            long stateKey = key ^ 0x48f998a4549aL;
            long prepareKey = key ^ 0x2f913dfd4248L;
            long checkKey = key ^ 0x71151f587c5aL;
            int checkHigh = (int) (checkKey >>> 48);
            int checkMid = (int) (checkKey << 16 >>> 32);
            int checkLow = (int) (checkKey << 48 >>> 48);
            long cancelKey = key ^ 0x34a113486e9aL;
            long nodeKey = key ^ 0x79f6885a84f9L;
            int nodeHigh = (int) (nodeKey >>> 48);
            int nodeMid = (int) (nodeKey << 16 >>> 32);
            int nodeLow = (int) (nodeKey << 48 >>> 48);
            long collectKey = key ^ 0x734729a15bfL;
            int collectHigh = (int) (collectKey >>> 48);
            int collectMid = (int) (collectKey << 16 >>> 32);
            int collectLow = (int) (collectKey << 48 >>> 48);
            long groupKey = key ^ 0x79f23e7c771bL;
            long flagKey = key ^ 0x14de560d2ec1L;
            long promptKey = key ^ 0x619adf72f146L;
            long idKey = key ^ 0x768bbe2bd63eL;
            long applyKey = key ^ 0x41f45d1d2ba5L;
            long reportKey = key ^ 0x1d4807c4be3L;
            int reportHigh = (int) (reportKey >>> 48);
            int reportMid = (int) (reportKey << 16 >>> 32);
            int reportLow = (int) (reportKey << 48 >>> 48);
            long handlerKey = key ^ 0x23f4ee94124eL;
            long reloadKey = key ^ 0x2c113b50043cL;
            long releaseKey = key ^ 0x589fc8090eadL;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            // The host comes from a field of this object and is read again before later steps.
            PluginGateHost gateHost = (PluginGateHost) MemberLookup.field(-5477929730409528832L, key).get(this);
            release: {
                Throwable failure;
                failed: {
                    policy: {
                        // With null guards the state from the host is prepared before anything
                        // else; non-null guards skip this block and the startup check.
                        if (guards == null) {
                            Object[] stateArgs = MemberLookup.args(stateKey);
                            Method stateMethod = MemberLookup.method(-5742427328181340045L, key);
                            Object state;
                            try {
                                state = stateMethod.invoke(gateHost, stateArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] prepareArgs = MemberLookup.args(prepareKey);
                            Method prepareMethod = MemberLookup.method(-5742302071193035292L, key);
                            try {
                                prepareMethod.invoke(state, prepareArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            try {
                                // At startup a static Boolean check with the check triple can stop
                                // the run: on false the host is cancelled with cancelKey and
                                // control jumps to the release.
                                if (atStartup) {
                                    Object[] checkArgs = MemberLookup.args((char) checkHigh, checkMid, (char) checkLow);
                                    Method checkMethod = MemberLookup.method(-5478246614372083635L, key);
                                    boolean allowed;
                                    try {
                                        allowed = (Boolean) checkMethod.invoke(null, checkArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    if (!allowed) {
                                        Object cancelHost = MemberLookup.field(-5477929730409528832L, key).get(this);
                                        Object[] cancelArgs = MemberLookup.args(cancelKey);
                                        Method cancelMethod = MemberLookup.method(-5732970617814815355L, key);
                                        try {
                                            cancelMethod.invoke(cancelHost, cancelArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        if (guards == null) {
                                            break release;
                                        }
                                    }
                                }
                                gateHost = (PluginGateHost) MemberLookup.field(-5477929730409528832L, key).get(this);
                                break policy;
                            } catch (Throwable thrown) {
                                // A failure here skips the main steps but is saved so the release
                                // can run before it is thrown.
                                failure = thrown;
                                break failed;
                            }
                        }
                    }
                    try {
                        Object[] nodeArgs = MemberLookup.args((char) nodeHigh, nodeMid, (char) nodeLow);
                        Method nodeMethod = MemberLookup.method(-5497021119547683504L, key);
                        PluginNode plugin;
                        try {
                            plugin = (PluginNode) nodeMethod.invoke(gateHost, nodeArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        PluginNode current = plugin;
                        Object collectHost = MemberLookup.field(-5477929730409528832L, key).get(this);
                        // The host collects plugins with false and isPaidPlugin as the predicate
                        // inside the collect triple; the result is copied into a new ArrayList, so
                        // removing from it leaves the host's collection as it was.
                        Object[] collectArgs = MemberLookup.args((char) collectHigh, false, collectMid,
                                (Predicate<ButtonModel>) PaidPluginGate::isPaidPlugin, (char) collectLow);
                        Method collectMethod = MemberLookup.method(-5738123145506713220L, key);
                        Collection collected;
                        try {
                            collected = (Collection) collectMethod.invoke(collectHost, collectArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        ArrayList list = new ArrayList<>(collected);
                        boolean changed = false;
                        boolean contained;
                        // contained is true only when there is a current node and the Boolean call
                        // on the list with that node returns true; a null node counts as not
                        // contained.
                        containment: {
                            absent: {
                                if (current == null) {
                                    break absent;
                                }
                                Object[] containsArgs = MemberLookup.args(current);
                                Method containsMethod = MemberLookup.method(-5478395713969546803L, key);
                                try {
                                    contained = (Boolean) containsMethod.invoke(list, containsArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                if (guards == null) {
                                    if (!contained) {
                                        break absent;
                                    }
                                    contained = true;
                                }
                                break containment;
                            }
                            contained = false;
                        }
                        boolean wasContained = contained;
                        boolean result;
                        decided: {
                            apply: {
                                confirmed: {
                                    prompt: {
                                        PluginNode groupOwner;
                                        // The prompt is skipped only when the current node is
                                        // non-null, not in the list and its group's flag is true;
                                        // then the list is applied unchanged. A contained node or
                                        // a null node always goes to the prompt.
                                        inspect: {
                                            result = wasContained;
                                            if (guards != null) {
                                                break confirmed;
                                            }
                                            if (!result) {
                                                groupOwner = current;
                                                if (guards != null) {
                                                    break inspect;
                                                }
                                                if (groupOwner != null) {
                                                    groupOwner = current;
                                                    break inspect;
                                                }
                                            }
                                            break prompt;
                                        }
                                        Object[] groupArgs = MemberLookup.args(groupKey);
                                        Method groupMethod = MemberLookup.method(-5741960459421884545L, key);
                                        Object group;
                                        try {
                                            group = groupMethod.invoke(groupOwner, groupArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        Object[] flagArgs = MemberLookup.args(flagKey);
                                        Method flagMethod = MemberLookup.method(-5476582098562355307L, key);
                                        try {
                                            result = (Boolean) flagMethod.invoke(group, flagArgs);
                                        } catch (InvocationTargetException invocation) {
                                            throw invocation.getTargetException();
                                        }
                                        if (guards != null) {
                                            break decided;
                                        }
                                        if (result) {
                                            break apply;
                                        }
                                    }
                                    // The static prompt gets promptKey and false; its Boolean
                                    // answer decides whether anything changes.
                                    Object[] promptArgs = MemberLookup.args(promptKey, false);
                                    Method promptMethod = MemberLookup.method(-5477159827949441210L, key);
                                    try {
                                        result = (Boolean) promptMethod.invoke(null, promptArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                }
                                if (guards != null) {
                                    break decided;
                                }
                                // A declined prompt applies the list as collected, with changed
                                // still false.
                                if (!result) {
                                    break apply;
                                }
                                // An accepted prompt marks the run changed; a contained node is
                                // also taken out of the list and its plugin disabled by the
                                // PluginId from its group.
                                changed = true;
                                result = wasContained;
                                if (guards != null) {
                                    break decided;
                                }
                                if (result) {
                                    Object[] removeArgs = MemberLookup.args(current);
                                    Method removeMethod = MemberLookup.method(-5478325360924197607L, key);
                                    try {
                                        removeMethod.invoke(list, removeArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    Object[] ownerGroupArgs = MemberLookup.args(groupKey);
                                    Method ownerGroupMethod = MemberLookup.method(-5741960459421884545L, key);
                                    Object ownerGroup;
                                    try {
                                        ownerGroup = ownerGroupMethod.invoke(current, ownerGroupArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    Object[] idArgs = MemberLookup.args(idKey);
                                    Method idMethod = MemberLookup.method(-5496611956817880929L, key);
                                    PluginId id;
                                    try {
                                        id = (PluginId) idMethod.invoke(ownerGroup, idArgs);
                                    } catch (InvocationTargetException invocation) {
                                        throw invocation.getTargetException();
                                    }
                                    PluginManagerCore.disablePlugin(id);
                                }
                            }
                            // The host applies the list with applyKey, and the returned object is
                            // asked for a Boolean.
                            Object applyHost = MemberLookup.field(-5477929730409528832L, key).get(this);
                            Object[] applyArgs = MemberLookup.args(list, applyKey);
                            Method applyMethod = MemberLookup.method(-5739756821069768701L, key);
                            Object outcome;
                            try {
                                outcome = applyMethod.invoke(applyHost, applyArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            Object[] outcomeArgs = MemberLookup.noArgs();
                            Method outcomeMethod = MemberLookup.method(-5731975028198557512L, key);
                            try {
                                result = (Boolean) outcomeMethod.invoke(outcome, outcomeArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                        }
                        // With null guards a false outcome also counts as a change, so result
                        // becomes true when either the prompt changed something or the apply
                        // returned false.
                        if (guards == null) {
                            if (!result) {
                                changed = true;
                            }
                            result = changed;
                        }
                        // A change is reported through the host with the report triple and, with
                        // null guards, the run goes straight to the release, skipping the reload
                        // step.
                        if (result) {
                            Object reportHost = MemberLookup.field(-5477929730409528832L, key).get(this);
                            Object[] reportArgs = MemberLookup.args((char) reportHigh, reportMid, (char) reportLow);
                            Method reportMethod = MemberLookup.method(-5742160034439919937L, key);
                            try {
                                reportMethod.invoke(reportHost, reportArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            if (guards == null) {
                                break release;
                            }
                        }
                        // Without a change, a handler is fetched from a container held by the
                        // host; non-null guards return here.
                        Object handlerHost = MemberLookup.field(-5477929730409528832L, key).get(this);
                        Object handlers = MemberLookup.field(-5511622236476205426L, key).get(handlerHost);
                        Object[] handlerArgs = MemberLookup.args(handlerKey);
                        Method handlerMethod = MemberLookup.method(-5739394675274744817L, key);
                        Handler handler;
                        try {
                            handler = (Handler) handlerMethod.invoke(handlers, handlerArgs);
                        } catch (InvocationTargetException invocation) {
                            throw invocation.getTargetException();
                        }
                        if (guards != null) {
                            return;
                        }
                        // When that handler exists and reports a ButtonModel, the host reloads
                        // with reloadKey and DynamicPaidPluginsService loads paid plugins.
                        if (handler != null) {
                            Object[] licenseArgs = MemberLookup.noArgs();
                            Method licenseMethod = MemberLookup.method(-5700552701141692344L, key);
                            ButtonModel license;
                            try {
                                license = (ButtonModel) licenseMethod.invoke(handler, licenseArgs);
                            } catch (InvocationTargetException invocation) {
                                throw invocation.getTargetException();
                            }
                            if (license != null) {
                                Object reloadHost = MemberLookup.field(-5477929730409528832L, key).get(this);
                                Object[] reloadArgs = MemberLookup.args(reloadKey);
                                Method reloadMethod = MemberLookup.method(-5478177511503568127L, key);
                                try {
                                    reloadMethod.invoke(reloadHost, reloadArgs);
                                } catch (InvocationTargetException invocation) {
                                    throw invocation.getTargetException();
                                }
                                DynamicPaidPluginsService.getInstance().loadPaidPlugins();
                            }
                        }
                        break release;
                    } catch (Throwable thrown) {
                        failure = thrown;
                    }
                }
                // Failing path: the release runs with a field of this object and releaseKey, then
                // the saved failure is thrown.
                Object releaseHost = MemberLookup.field(-5477929730409528832L, key).get(this);
                Object[] releaseArgs = MemberLookup.args(MemberLookup.field(-5478116167494137268L,
                        key).get(this), releaseKey);
                Method releaseMethod = MemberLookup.method(-5511097352829948823L, key);
                try {
                    releaseMethod.invoke(releaseHost, releaseArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                throw failure;
            }
            // Normal path: the same release call as on failure.
            Object releaseHost = MemberLookup.field(-5477929730409528832L, key).get(this);
            Object[] releaseArgs = MemberLookup.args(MemberLookup.field(-5478116167494137268L,
                    key).get(this), releaseKey);
            Method releaseMethod = MemberLookup.method(-5511097352829948823L, key);
            try {
                releaseMethod.invoke(releaseHost, releaseArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Predicate for the collect call: any ButtonModel that is not a RemoteArray, null included, is
     * accepted; a RemoteArray is accepted only when its Boolean method, called with the paid
     * triple, returns true.
     */
    private static boolean isPaidPlugin(ButtonModel confirm) {
        try {
            long key = 34744820986978L;
            long paidKey = key ^ 0x5c1c46822098L;
            int paidHigh = (int) (paidKey >>> 48);
            int paidMid = (int) (paidKey << 16 >>> 32);
            int paidLow = (int) (paidKey << 48 >>> 48);
            String[] guards = RemoteRuntimeInfo.controlFlags();
            boolean result;
            check: {
                try {
                    result = confirm instanceof RemoteArray;
                    if (guards != null) {
                        return result;
                    }
                    if (!result) {
                        break check;
                    }
                } catch (IllegalArgumentException failure) {
                    throw unwrap(failure);
                }
                // The cast cannot fail, because the instanceof test above returned true on this
                // path.
                RemoteArray remote = (RemoteArray) confirm;
                Object[] paidArgs = MemberLookup.args((char) paidHigh, paidMid, (char) paidLow);
                Method paidMethod = MemberLookup.method(8482650943336541459L, key);
                try {
                    result = (Boolean) paidMethod.invoke(remote, paidArgs);
                } catch (InvocationTargetException invocation) {
                    throw invocation.getTargetException();
                }
                if (guards != null) {
                    return result;
                }
                if (!result) {
                    return false;
                }
            }
            result = true;
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Runnable body handed out by refreshPluginState: calls a method on a field of this object
     * with false and a fixed triple.
     */
    private void resetFlag() {
        try {
            long key = 86482006693112L;
            long flagKey = key ^ 0x45e8405a6819L;
            int flagHigh = (int) (flagKey >>> 48);
            int flagMid = (int) (flagKey << 16 >>> 32);
            int flagLow = (int) (flagKey << 48 >>> 48);
            Object target = MemberLookup.field(-2973468482171508922L, key).get(this);
            Object[] flagArgs = MemberLookup.args(false, (char) flagHigh, flagMid, (char) flagLow);
            Method flagMethod = MemberLookup.method(-2974232400683161390L, key);
            try {
                flagMethod.invoke(target, flagArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Invokes a method of the application with three true flags and the int 7; it runs from the
     * Runnable passed on by disablePluginAndNotify.
     */
    private static void reloadPluginState(Application application) {
        try {
            long key = 91132439398008L;
            Object[] restartArgs = MemberLookup.args(true, true, true, 7);
            Method restartMethod = MemberLookup.method(-8904734232094857393L, key);
            try {
                restartMethod.invoke(application, restartArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Always throws: arguments 1 and 2 give an IllegalStateException, and any other value an
     * IllegalArgumentException, each with a message formatted from strings that decodeString
     * returns. Arguments 1 and 2 share the format and the first argument and differ only in the
     * second.
     */
    private static void fail(int arg) {
        try {
            long key = 25920647562754L;
            String[] guards = RemoteRuntimeInfo.controlFlags();
            String format;
            switch (arg) {
                case 1:
                case 2:
                    format = decodeString(519954690 - 19646, -519954690 - -98, (int) key);
                    break;
                default:
                    format = decodeString(519954690 - 19643, 519954690 - 10066, (int) key);
                    break;
            }
            int argCount = arg;
            // With null guards the array size is 2 for arguments 1 and 2 and 3 otherwise; fail(0),
            // as called by the constructor, fills three slots.
            if (guards == null) {
                switch (argCount) {
                    case 1:
                    case 2:
                        argCount = 2;
                        break;
                    default:
                        argCount = 3;
                        break;
                }
            }
            Object[] argBag = new Object[argCount];
            first: {
                if (guards != null) {
                    break first;
                }
                returned: {
                    // First argument: one entry for 1 and 2, another for every other value.
                    switch (arg) {
                        case 1:
                        case 2:
                            break returned;
                        default:
                            break;
                    }
                    argBag[0] = decodeString(519954690 - 19645, -519954690 - -22123, (int) key);
                    if (guards != null) {
                        break returned;
                    }
                    break first;
                }
                argBag[0] = decodeString(519954690 - 19640, 519954690 + 1966, (int) key);
            }
            // Second argument: case 1 falls out of the switch to one entry, case 2 jumps past that
            // to a different entry, and the default stores a third entry.
            second: {
                returned: {
                    switch (arg) {
                        case 1:
                            break;
                        case 2:
                            break returned;
                        default:
                            argBag[1] = decodeString(519954690 - 19639, 519954690 - 24004, (int) key);
                            if (guards != null) {
                                break;
                            }
                            break second;
                    }
                    argBag[1] = decodeString(519954690 - 19642, 519954690 - 19636, (int) key);
                    if (guards != null) {
                        break returned;
                    }
                    break second;
                }
                argBag[1] = decodeString(519954690 - 19641, 519954690 + 6647, (int) key);
            }
            // Only the three-argument form fills a third slot.
            switch (arg) {
                case 1:
                case 2:
                    break;
                default:
                    argBag[2] = decodeString(519954690 - 19636, 519954690 - 2855, (int) key);
                    break;
            }
            // String.format receives the array as its varargs.
            String message = String.format(format, argBag);
            RuntimeException error;
            switch (arg) {
                case 1:
                case 2:
                    error = new IllegalStateException(message);
                    break;
                default:
                    error = new IllegalArgumentException(message);
                    break;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged, so callers rethrow the same exception they caught.
     */
    private static Throwable unwrap(Throwable serializer) {
        return serializer;
    }

    // Decodes and caches an entry of the encoded string table.
    private static String decodeString(int index, int seed, int key) {
        // Slot selection: index XOR key XOR 0x1240, kept to 16 bits; the result must be below 13,
        // the table length, or the array access throws.
        int slot = (index ^ key ^ 0x1240) & 0xffff;
        // Each slot is worked out on first use and then cached.
        if (decoded[slot] == null) {
            char[] chars = encoded[slot].toCharArray();
            int shift;
            // The low byte of the raw first char picks a base from a 256-entry table; every value
            // from 0 to 254 has a case and the default covers 255.
            switch (chars[0] & 0xff) {
                case 0: shift = 145; break;
                case 1: shift = 250; break;
                case 2: shift = 127; break;
                case 3: shift = 31; break;
                case 4: shift = 26; break;
                case 5: shift = 100; break;
                case 6: shift = 254; break;
                case 7: shift = 90; break;
                case 8: shift = 140; break;
                case 9: shift = 55; break;
                case 10: shift = 19; break;
                case 11: shift = 193; break;
                case 12: shift = 213; break;
                case 13: shift = 11; break;
                case 14: shift = 142; break;
                case 15: shift = 197; break;
                case 16: shift = 64; break;
                case 17: shift = 252; break;
                case 18: shift = 150; break;
                case 19: shift = 41; break;
                case 20: shift = 228; break;
                case 21: shift = 245; break;
                case 22: shift = 205; break;
                case 23: shift = 255; break;
                case 24: shift = 79; break;
                case 25: shift = 242; break;
                case 26: shift = 235; break;
                case 27: shift = 57; break;
                case 28: shift = 50; break;
                case 29: shift = 77; break;
                case 30: shift = 62; break;
                case 31: shift = 25; break;
                case 32: shift = 69; break;
                case 33: shift = 253; break;
                case 34: shift = 143; break;
                case 35: shift = 153; break;
                case 36: shift = 163; break;
                case 37: shift = 120; break;
                case 38: shift = 130; break;
                case 39: shift = 219; break;
                case 40: shift = 80; break;
                case 41: shift = 225; break;
                case 42: shift = 72; break;
                case 43: shift = 59; break;
                case 44: shift = 18; break;
                case 45: shift = 177; break;
                case 46: shift = 27; break;
                case 47: shift = 49; break;
                case 48: shift = 42; break;
                case 49: shift = 226; break;
                case 50: shift = 244; break;
                case 51: shift = 170; break;
                case 52: shift = 112; break;
                case 53: shift = 179; break;
                case 54: shift = 180; break;
                case 55: shift = 2; break;
                case 56: shift = 132; break;
                case 57: shift = 201; break;
                case 58: shift = 208; break;
                case 59: shift = 44; break;
                case 60: shift = 190; break;
                case 61: shift = 216; break;
                case 62: shift = 99; break;
                case 63: shift = 187; break;
                case 64: shift = 83; break;
                case 65: shift = 95; break;
                case 66: shift = 107; break;
                case 67: shift = 28; break;
                case 68: shift = 121; break;
                case 69: shift = 128; break;
                case 70: shift = 103; break;
                case 71: shift = 174; break;
                case 72: shift = 15; break;
                case 73: shift = 173; break;
                case 74: shift = 135; break;
                case 75: shift = 104; break;
                case 76: shift = 23; break;
                case 77: shift = 32; break;
                case 78: shift = 151; break;
                case 79: shift = 102; break;
                case 80: shift = 229; break;
                case 81: shift = 46; break;
                case 82: shift = 94; break;
                case 83: shift = 238; break;
                case 84: shift = 149; break;
                case 85: shift = 192; break;
                case 86: shift = 171; break;
                case 87: shift = 240; break;
                case 88: shift = 37; break;
                case 89: shift = 106; break;
                case 90: shift = 7; break;
                case 91: shift = 16; break;
                case 92: shift = 101; break;
                case 93: shift = 118; break;
                case 94: shift = 123; break;
                case 95: shift = 144; break;
                case 96: shift = 63; break;
                case 97: shift = 176; break;
                case 98: shift = 214; break;
                case 99: shift = 154; break;
                case 100: shift = 117; break;
                case 101: shift = 40; break;
                case 102: shift = 47; break;
                case 103: shift = 198; break;
                case 104: shift = 22; break;
                case 105: shift = 70; break;
                case 106: shift = 48; break;
                case 107: shift = 110; break;
                case 108: shift = 211; break;
                case 109: shift = 236; break;
                case 110: shift = 246; break;
                case 111: shift = 247; break;
                case 112: shift = 249; break;
                case 113: shift = 65; break;
                case 114: shift = 0; break;
                case 115: shift = 217; break;
                case 116: shift = 159; break;
                case 117: shift = 93; break;
                case 118: shift = 195; break;
                case 119: shift = 200; break;
                case 120: shift = 82; break;
                case 121: shift = 3; break;
                case 122: shift = 215; break;
                case 123: shift = 36; break;
                case 124: shift = 29; break;
                case 125: shift = 8; break;
                case 126: shift = 35; break;
                case 127: shift = 194; break;
                case 128: shift = 66; break;
                case 129: shift = 116; break;
                case 130: shift = 13; break;
                case 131: shift = 43; break;
                case 132: shift = 56; break;
                case 133: shift = 119; break;
                case 134: shift = 166; break;
                case 135: shift = 218; break;
                case 136: shift = 84; break;
                case 137: shift = 182; break;
                case 138: shift = 129; break;
                case 139: shift = 34; break;
                case 140: shift = 136; break;
                case 141: shift = 175; break;
                case 142: shift = 239; break;
                case 143: shift = 204; break;
                case 144: shift = 67; break;
                case 145: shift = 188; break;
                case 146: shift = 158; break;
                case 147: shift = 232; break;
                case 148: shift = 73; break;
                case 149: shift = 152; break;
                case 150: shift = 91; break;
                case 151: shift = 210; break;
                case 152: shift = 186; break;
                case 153: shift = 183; break;
                case 154: shift = 199; break;
                case 155: shift = 14; break;
                case 156: shift = 165; break;
                case 157: shift = 221; break;
                case 158: shift = 202; break;
                case 159: shift = 75; break;
                case 160: shift = 196; break;
                case 161: shift = 24; break;
                case 162: shift = 92; break;
                case 163: shift = 222; break;
                case 164: shift = 21; break;
                case 165: shift = 96; break;
                case 166: shift = 237; break;
                case 167: shift = 52; break;
                case 168: shift = 162; break;
                case 169: shift = 114; break;
                case 170: shift = 4; break;
                case 171: shift = 251; break;
                case 172: shift = 81; break;
                case 173: shift = 113; break;
                case 174: shift = 131; break;
                case 175: shift = 231; break;
                case 176: shift = 51; break;
                case 177: shift = 125; break;
                case 178: shift = 227; break;
                case 179: shift = 220; break;
                case 180: shift = 167; break;
                case 181: shift = 230; break;
                case 182: shift = 133; break;
                case 183: shift = 164; break;
                case 184: shift = 157; break;
                case 185: shift = 76; break;
                case 186: shift = 5; break;
                case 187: shift = 207; break;
                case 188: shift = 181; break;
                case 189: shift = 156; break;
                case 190: shift = 68; break;
                case 191: shift = 45; break;
                case 192: shift = 89; break;
                case 193: shift = 184; break;
                case 194: shift = 224; break;
                case 195: shift = 141; break;
                case 196: shift = 38; break;
                case 197: shift = 138; break;
                case 198: shift = 126; break;
                case 199: shift = 189; break;
                case 200: shift = 148; break;
                case 201: shift = 1; break;
                case 202: shift = 206; break;
                case 203: shift = 74; break;
                case 204: shift = 9; break;
                case 205: shift = 241; break;
                case 206: shift = 169; break;
                case 207: shift = 108; break;
                case 208: shift = 54; break;
                case 209: shift = 155; break;
                case 210: shift = 160; break;
                case 211: shift = 134; break;
                case 212: shift = 223; break;
                case 213: shift = 122; break;
                case 214: shift = 105; break;
                case 215: shift = 191; break;
                case 216: shift = 88; break;
                case 217: shift = 6; break;
                case 218: shift = 233; break;
                case 219: shift = 39; break;
                case 220: shift = 209; break;
                case 221: shift = 168; break;
                case 222: shift = 78; break;
                case 223: shift = 115; break;
                case 224: shift = 248; break;
                case 225: shift = 212; break;
                case 226: shift = 98; break;
                case 227: shift = 111; break;
                case 228: shift = 147; break;
                case 229: shift = 234; break;
                case 230: shift = 97; break;
                case 231: shift = 178; break;
                case 232: shift = 86; break;
                case 233: shift = 10; break;
                case 234: shift = 185; break;
                case 235: shift = 139; break;
                case 236: shift = 243; break;
                case 237: shift = 53; break;
                case 238: shift = 146; break;
                case 239: shift = 58; break;
                case 240: shift = 172; break;
                case 241: shift = 20; break;
                case 242: shift = 60; break;
                case 243: shift = 87; break;
                case 244: shift = 85; break;
                case 245: shift = 161; break;
                case 246: shift = 33; break;
                case 247: shift = 12; break;
                case 248: shift = 137; break;
                case 249: shift = 109; break;
                case 250: shift = 124; break;
                case 251: shift = 71; break;
                case 252: shift = 30; break;
                case 253: shift = 61; break;
                case 254: shift = 203; break;
                default: shift = 17; break;
            }
            int base = shift;
            int mixed;
            // Two running keys come from seed XOR key minus the base, wrapped into 0 to 255: the
            // low byte for even positions and the next byte for odd ones. With a low byte of 10
            // and a base of 20, 10 minus 20 is -10, and adding 256 gives 246.
            int even = ((mixed = seed ^ key) & 0xff) - base;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - base;
            if (odd < 0) {
                odd += 256;
            }
            // Even positions use one key and odd positions the other; after each char its key is
            // rotated right by 3 within 8 bits and XORed with the new char, so each output depends
            // on the earlier chars of the same parity. Rotating 1 gives 32, since 1 >>> 3 is 0 and
            // 1 << 5 is 32.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                char c = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (c ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (c ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned and cached; later calls for the same slot return this string without
            // recomputing.
            decoded[slot] = new String(chars).intern();
        }
        return decoded[slot];
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable, checked or not, is thrown
        // without wrapping; callers write throw rethrow(x) so the compiler sees the path end, and
        // no RuntimeException value is ever returned.
        throw (T) thrown;
    }
}
