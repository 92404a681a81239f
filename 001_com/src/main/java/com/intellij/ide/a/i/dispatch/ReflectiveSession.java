/*
 * Builds a session object that wires a list of handlers, a license check and a result consumer
 * together, then steers the flow between those handlers through callback methods. Nearly every
 * call goes through invoke, which receives an argument array from f.a and a Method from f.d.
 * Values read through f.c(...).get(null) or get(this) supply the first arguments of many of those
 * calls. Most methods compute per-call keys by XORing a seed with constants, and branch on the
 * sign of that seed and on whether FlowFlags.current() returns null. The constructor registers
 * consumers in both directions between this object, the license check and each handler, while
 * start, onStop, onPause, onReady, onError, onResume, onDispose and onMessage each find or build
 * the next step and hand it on. collectHandlers turns a handler list into task handles bound to
 * those callbacks, and decodeString supplies every literal message from a table built once in the
 * static initializer.
 */
package com.intellij.ide.a.i.dispatch;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.flow.ActionInfo;
import com.intellij.ide.trial.Channel;
import com.intellij.ide.flow.CipherTable;
import com.intellij.ide.stats.events.Event;
import com.intellij.ide.flow.state.Outcome;
import com.intellij.ide.licensing.remote.RemoteObject;
import com.intellij.ide.remote.Handler;
import com.jetbrains.srp.math.FlowFlags;
import com.intellij.ide.consent.PendingEvent;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.trial.survey.FlowContext;
import com.intellij.ide.dialogs.RemoteBrowserBridge;
import com.intellij.platform.experiment.ab.temporary.ShowTrialSurveyOption;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.f;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.Executor;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Extends ProxyBase, whose constructor receives a seed-derived key and a CardHost, and implements
 * the SessionCallbacks entry points. The private instance and static methods have no direct call
 * sites in this class. The visible candidates are invoke calls whose argument lists have the same
 * shapes, such as a long and a List for checkPending, or a long and an ActionInfo for updateState.
 */
class ReflectiveSession extends ProxyBase implements SessionCallbacks {
    /**
     * Created as an empty ArrayList near the end of construction and final afterwards, so the same
     * list object lasts for the whole session.
     */
    private final List<Handler> pending;
    @NotNull
    private final RemoteObject context;
    @NotNull
    private final Executor executor;
    @NotNull
    private final Deque<Handler> queue = new ArrayDeque<>();
    @NotNull
    private final RemoteBrowserBridge manager;
    /**
     * Holds the 31 values the static initializer produces. decodeString indexes it by a computed
     * slot, so a slot of 31 or more fails with ArrayIndexOutOfBoundsException.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache with the same 31 slots as encodedStrings. A slot stays null until
     * decodeString first handles it, and later calls return the stored interned string without
     * decoding again.
     */
    private static final String[] decodedStrings;

    // Decrypts the table of encrypted strings that decodeString reads from.
    static {
        // Fixed at 31 entries to match decodedStrings; a source yielding more than 31 chunks would
        // overflow at count++ with ArrayIndexOutOfBoundsException.
        String[] decoded = new String[31];
        int count = 0;
        // The first source block; blobLength is its end bound, and the loop switches to the second
        // block once position passes it.
        String blob = "";
        int blobLength = ""
                .length();
        // Length of the first chunk. Lengths of later chunks are read from the block itself, in
        // the char that follows each chunk.
        char chunkLength = '\u001b';
        // Starts at -1 because it is incremented before each read, which also skips over the
        // length char between chunks. With a first length of 27, the first chunk is chars 0 to 26.
        // position then becomes 27, char 27 gives the next length, and the next pass reads from
        // 28.
        int position = -1;
        // Per-block key, combined with a position-dependent mask for every char. The second block
        // gets its own key at the switch below.
        int key = 108;
        boolean lastBlob = false;
        // Runs once per chunk. The only exit is the break after the second block has been fully
        // consumed.
        while (true) {
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats with period 7 along the chunk, so chars 0 and 7 of a chunk are
                // XORed with the same value.
                switch (index % 7) {
                    case 0:
                        mask = 25;
                        break;
                    case 1:
                        mask = 13;
                        break;
                    case 2:
                        mask = 96;
                        break;
                    case 3:
                        mask = 31;
                        break;
                    case 4:
                        mask = 59;
                        break;
                    case 5:
                        mask = 93;
                        break;
                    default:
                        mask = 91;
                        break;
                }
                // XOR with the combined key is its own inverse, so applying the same key and mask
                // again would restore the input.
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal decoded strings share one instance; decodeString interns its
            // results in the same way.
            decoded[count++] = new String(chars).intern();
            // Advances past the chunk. If the block has more data, the char at the new position is
            // the length of the next chunk, and the continue increments position past that length
            // char.
            if ((position += chunkLength) < blobLength) {
                chunkLength = blob.charAt(position);
                continue;
            }
            // The second block was the last one; leaving here keeps the loop from starting a third
            // block.
            if (lastBlob) {
                break;
            }
            // Switches to the second block with its own bounds, first chunk length and key, and
            // resets position to -1 for the same skip-ahead indexing as before.
            blob = "";
            blobLength = ""
                    .length();
            chunkLength = '\r';
            position = -1;
            key = 47;
            lastBlob = true;
        }
        // Publishes the table only after both blocks are consumed, and allocates the matching
        // empty cache that decodeString fills.
        encodedStrings = decoded;
        decodedStrings = new String[31];
    }

    /**
     * Every body step runs inside one try, and rethrow passes any failure out unchanged, including
     * unchecked ones, despite the declared IllegalAccessException. Order matters here. The static
     * check runs before any state is built, and consumers are registered before the handler loop.
     * The loop must finish before the current model is captured at construction, and FlowFlags.set
     * comes last.
     */
    ReflectiveSession(@NotNull CipherTable table, @NotNull long seed, @NotNull ActionInfo actionInfo,
            @NotNull ClientContext context, @NotNull PendingEvent pending, @NotNull RemoteObject resultConsumer,
            @NotNull LicenseCheck licenseCheck, @NotNull List handlers, @NotNull Executor executor)
            throws IllegalAccessException {
        // The superclass receives its own key derived from seed and a CardHost read as a static
        // value, before any field of this class is assigned.
        super(table, seed ^ 0x251310567c6eL, actionInfo, context, pending,
                (CardHost) f.c(4173518423766001184L, seed).get(null));
        try {
            // Each key is seed XORed with a fixed constant, so one seed yields a distinct key per
            // call. handlerKey and listenKey use the same constant and therefore always hold equal
            // values.
            long checkKey = seed ^ 0x6c716d13c055L;
            long bridgeKey = seed ^ 0x279c48eae4c7L;
            long listenKey = seed ^ 0x38bb441a86abL;
            long handlerKey = seed ^ 0x38bb441a86abL;
            long stateKey = seed ^ 0x296fae8323L;
            long resetKey = seed ^ 0x5f606180a719L;
            long fetchKey = seed ^ 0x713741b384fdL;
            // Splits a 64-bit key into a high 16-bit part, a middle 32-bit part and a low 16-bit
            // part. For 0x0001_0000_0002_0003 the parts are 1, 2 and 3. dispatchTask and onError
            // rebuild the key from such parts by shifting them back into place.
            int fetchHigh = (int) (fetchKey >>> 48);
            int fetchMiddle = (int) (fetchKey << 16 >>> 32);
            int fetchLow = (int) (fetchKey << 48 >>> 48);
            long modelKey = seed ^ 0x5de6b595b8b1L;
            int modelHigh = (int) (modelKey >>> 48);
            int modelMiddle = (int) (modelKey << 16 >>> 32);
            int modelLow = (int) (modelKey << 48 >>> 48);
            // Read once here. The callbacks registered below read FlowFlags.current() again when
            // they run, so they see the value current at call time rather than this one.
            String[] strings = FlowFlags.current();
            this.context = resultConsumer;
            this.executor = executor;
            // A static call (null target) with checkKey and the handler list, matching the (long,
            // List) shape of checkPending. It runs before any field is set up, so a failing check
            // aborts construction through rethrow.
            invoke(null, f.a(checkKey, handlers), f.d(4173603422631506699L, seed));
            manager = new RemoteBrowserBridge(bridgeKey, pending, context, actionInfo);
            this.pending = new ArrayList<>();
            // Registers on this a StepStatus consumer that forwards each status to licenseCheck.
            // The registration at the next step does the reverse, so statuses can flow both ways
            // between the two objects.
            invoke(this, f.a(f.c(4173648961959407088L, seed).get(null), listenKey, (Consumer<StepStatus>) status -> {
                try {
                    // Lambdas use fixed keys instead of seed, because they run later and do not
                    // capture the constructor's derived keys.
                    long lambdaKey = 133826988689882L;
                    invoke(licenseCheck, f.a(f.c(5429905204332715841L, lambdaKey).get(null),
                            lambdaKey ^ 0x7efde70fd5a8L, status), f.d(5454967018468309396L, lambdaKey));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }), f.d(4246701364167947262L, seed));
            // The counterpart registration: a consumer on licenseCheck that forwards each
            // StepStatus back into this object.
            invoke(licenseCheck, f.a(f.c(4173648961959407088L, seed).get(null), handlerKey, (Consumer<StepStatus>) status -> {
                try {
                    long lambdaKey = 6892871133453L;
                    invoke(this, f.a(f.c(-6085038263600005226L, lambdaKey).get(null),
                            lambdaKey ^ 0x10e3e32357fL, status), f.d(-6311018724358919380L, lambdaKey));
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }), f.d(4108209611899304992L, seed));
            // Two calls on the same object read from this, first with licenseCheck and then with
            // the whole handler list, through different Methods.
            invoke(f.c(4173245612593470900L, seed).get(this), f.a(licenseCheck), f.d(4181020215492663845L, seed));
            invoke(f.c(4173245612593470900L, seed).get(this), f.a(handlers), f.d(4129182577292898626L, seed));
            // Passes stateKey and actionInfo to this, matching the (long, ActionInfo) shape of
            // updateState.
            invoke(this, f.a(stateKey, actionInfo), f.d(4173152505308079866L, seed));
            // The handler list is walked through an iterator obtained and advanced via invoke, not
            // through a for-each loop, so the three Methods used here decide how the list is
            // traversed.
            Iterator iterator = (Iterator) invoke(handlers, f.d(), f.d(4182007198615852539L, seed));
            Object result;
            while (true) {
                boolean hasNext = (Boolean) invoke(iterator, f.d(), f.d(4195044337447709723L, seed));
                if (hasNext) {
                    Handler handler = (Handler) invoke(iterator, f.d(), f.d(4195006761797322870L, seed));
                    // Each handler first gets a call with resetKey and false, using the same first
                    // value as the Boolean consumer registration below, before its consumers are
                    // attached.
                    invoke(handler, f.a(f.c(4173497675248242086L, seed).get(null), resetKey, Boolean.valueOf(false)),
                            f.d(4108072341786397477L, seed));
                    // CardEvent consumer: each card the handler emits is forwarded into this
                    // object through a Method resolved inside the lambda.
                    invoke(handler, f.a(f.c(4115156807977304652L, seed).get(null), handlerKey, (Consumer<CardEvent>) card -> {
                        try {
                            long lambdaKey = 21075553937817L;
                            invoke(this, f.a(f.c(-1447429740520320834L, lambdaKey).get(null),
                                    lambdaKey ^ 0x1461e9f775ebL, card), f.d(-1657653933914838088L, lambdaKey));
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }), f.d(4108209611899304992L, seed));
                    // Boolean consumer registered under the same first value as the reset call
                    // above, forwarding each flag into this object.
                    invoke(handler, f.a(f.c(4173497675248242086L, seed).get(null), handlerKey, (Consumer<Boolean>) flag -> {
                        try {
                            long lambdaKey = 5934638337563L;
                            invoke(this, f.a(f.c(-8314943120743221034L, lambdaKey).get(null),
                                    lambdaKey ^ 0x22f25121269L, flag), f.d(-8107391059276903366L, lambdaKey));
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }), f.d(4108209611899304992L, seed));
                    // StepStatus consumer for this handler, registered with the same first value
                    // used for the licenseCheck status consumers above.
                    invoke(handler, f.a(f.c(4173648961959407088L, seed).get(null), handlerKey, (Consumer<StepStatus>) status -> {
                        try {
                            long lambdaKey = 115787147341647L;
                            invoke(this, f.a(f.c(7912814625955903956L, lambdaKey).get(null),
                                    lambdaKey ^ 0x6e042ad9f33dL, status), f.d(7937786630525726062L, lambdaKey));
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }), f.d(4108209611899304992L, seed));
                    // Event consumer; all four per-handler registrations pass handlerKey and share
                    // one registration Method.
                    invoke(handler, f.a(f.c(4110988190255017653L, seed).get(null), handlerKey, (Consumer<Event>) event -> {
                        try {
                            long lambdaKey = 53563129048838L;
                            invoke(this, f.a(f.c(-5953686793522087208L, lambdaKey).get(null),
                                    lambdaKey ^ 0x37fdc2573374L, event), f.d(-5881147939948434137L, lambdaKey));
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }), f.d(4108209611899304992L, seed));
                    // The rest of the loop is reached only when seed is positive and
                    // FlowFlags.current() is null. A non-positive seed breaks out with result set
                    // to the FlowFlags array, and a non-null array skips the continue and goes
                    // straight to the fetch below.
                    result = strings;
                    if (seed <= 0L) {
                        break;
                    }
                    if (result == null) {
                        continue;
                    }
                } else {
                    // Reached once the iterator is exhausted. It registers on this a FlowContext
                    // consumer that is called later, not during construction.
                    invoke(this, f.a(f.c(4111144858227687446L, seed).get(null), listenKey, (Consumer<FlowContext>) flowContext -> {
                        try {
                            long lambdaKey = 29584539345872L;
                            long hostKey = lambdaKey ^ 0x159e4aa8a9a2L;
                            long contextKey = lambdaKey ^ 0x1da2cee5ffa2L;
                            // The context is first given a supplier of a static CardHost value.
                            // Only then is it shared with licenseCheck and with each handler, so
                            // they all receive the same context object after that setup.
                            invoke(flowContext, f.a(f.c(7014205068500022326L, lambdaKey).get(null), (Supplier<CardHost>) () -> {
                                try {
                                    return (CardHost) f.c(3907777890026187248L, 69849265747131L).get(null);
                                } catch (Throwable thrown) {
                                    throw rethrow(thrown);
                                }
                            }, hostKey), f.d(7041212138914759898L, lambdaKey));
                            invoke(licenseCheck, f.a(f.c(7041090726254385325L, lambdaKey).get(null), contextKey, flowContext),
                                    f.d(7041814270856418206L, lambdaKey));
                            // Called on the list directly, so handlers receive the context in list
                            // order. An exception from one handler stops delivery to the ones
                            // after it.
                            handlers.forEach((Consumer<Handler>) each -> {
                                try {
                                    long nestedKey = 55723507267391L;
                                    invoke(each, f.a(f.c(3844335701774486594L, nestedKey).get(null),
                                            nestedKey ^ 0x35e4c2cbab4dL, flowContext), f.d(3843440215100360561L, nestedKey));
                                } catch (Throwable thrown) {
                                    throw rethrow(thrown);
                                }
                            });
                        } catch (Throwable thrown) {
                            throw rethrow(thrown);
                        }
                    }), f.d(4246701364167947262L, seed));
                }
                // Fetches a value from this with the split fetch key and a static value. The loop
                // ends here whichever branch led here.
                result = invoke(this, f.a((char) fetchHigh, fetchMiddle, f.c(4115156807977304652L, seed).get(null),
                        (char) fetchLow), f.d(4244108634849384196L, seed));
                break;
            }
            // The fetched value is treated as the current card for the model lookup just below.
            CardEvent fetched = (CardEvent) result;
            ButtonModel current;
            // With a non-null FlowFlags array the fetched value is used directly. Otherwise the
            // model is read from the card, and a null card gives a null model. This current value
            // stays fixed and is what the card consumer below compares against.
            if (strings != null) {
                current = (ButtonModel) (Object) fetched;
            } else if (fetched != null) {
                current = (ButtonModel) invoke(fetched, f.a((char) modelHigh, modelMiddle, (char) modelLow),
                        f.d(4115073300110575654L, seed));
            } else {
                current = null;
            }
            // Card consumer registered on this. It marks the session as changed when a relevant
            // step emits a card whose model differs from the one captured at construction.
            invoke(this, f.a(f.c(4115156807977304652L, seed).get(null), listenKey, (Consumer<CardEvent>) card -> {
                try {
                    long lambdaKey = 89546064732094L;
                    long stepKey = lambdaKey ^ 0x786cd042a028L;
                    int stepHigh = (int) (stepKey >>> 48);
                    int stepMiddle = (int) (stepKey << 16 >>> 32);
                    int stepLow = (int) (stepKey << 48 >>> 48);
                    long skipKey = lambdaKey ^ 0x120d7122b812L;
                    long cardModelKey = lambdaKey ^ 0x54bd24649c64L;
                    int cardModelHigh = (int) (cardModelKey >>> 48);
                    int cardModelMiddle = (int) (cardModelKey << 16 >>> 32);
                    int cardModelLow = (int) (cardModelKey << 48 >>> 48);
                    long dirtyKey = lambdaKey ^ 0x563bf07183ccL;
                    // Read at callback time, so it can differ from the value the constructor saw.
                    String[] callbackStrings = FlowFlags.current();
                    // Looks up the step that is current when the card arrives, using the split
                    // step key and a static value.
                    Handler step = (Handler) invoke(this, f.a((char) stepHigh, stepMiddle,
                            f.c(2106950243096797313L, lambdaKey).get(null), (char) stepLow), f.d(2176103981333132241L, lambdaKey));
                    ButtonModel model;
                    // A null card, or a card for which the skip check returns true, gives a null
                    // model, and the consumer then returns early when FlowFlags.current() is null.
                    if (callbackStrings != null) {
                        model = (ButtonModel) (Object) card;
                    } else if (card == null || (Boolean) invoke(card, f.a(skipKey), f.d(2147339229601571178L, lambdaKey))) {
                        model = null;
                    } else {
                        model = (ButtonModel) invoke(card, f.a((char) cardModelHigh, cardModelMiddle, (char) cardModelLow),
                                f.d(2147834421002644723L, lambdaKey));
                    }
                    // Only cards from an ActionListener2 step, or, when FlowFlags.current() is
                    // null, from a LicenseCheck step, are considered; cards from other steps are
                    // ignored.
                    boolean relevant = step instanceof ActionListener2;
                    if (callbackStrings == null && !relevant) {
                        relevant = step instanceof LicenseCheck;
                    }
                    if (!relevant) {
                        return;
                    }
                    if (callbackStrings == null && model == null) {
                        return;
                    }
                    // Compares by reference with the model captured at construction, so an equal
                    // but distinct model object still counts as a change and triggers the call
                    // with true.
                    if (model != current) {
                        invoke(this, f.a(f.c(2107182550742346099L, lambdaKey).get(null), dirtyKey, Boolean.valueOf(true)),
                                f.d(2222973769263930783L, lambdaKey));
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }), f.d(4246701364167947262L, seed));
            // With a non-negative seed, a non-zero count returns without touching FlowFlags, and a
            // zero count is replaced by 2. With a negative seed, the count is used as the array
            // length as it is.
            int count = CipherTable.count();
            if (seed >= 0L) {
                if (count != 0) {
                    return;
                }
                count = 2;
            }
            // Runs last, after every registration above, so the consumers and the card comparison
            // exist before the new array is passed to FlowFlags.set.
            FlowFlags.set(new String[count]);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Checks the handler list and throws an IllegalArgumentException or IllegalStateException with
     * a decoded message when it does not fit. The low 32 bits of cipherKey feed the slot choice of
     * each message. For a positive key with a null FlowFlags array, the list passes only if the
     * reflective boolean test on the list returns false, at least one handler is a Marker, and at
     * least one is an ActionListener2.
     */
    private static void checkPending(long cipherKey, List handlers) {
        try {
            String[] strings = FlowFlags.current();
            // First test on the list as a whole. How its result is used depends on the branch:
            // with a positive key it must be false, and on the other paths it must be true.
            boolean presentActions = (Boolean) invoke(handlers, f.d(), f.d(-404428059751342008L, cipherKey));
            String[] opaque = strings;
            check: {
                if (cipherKey > 0L) {
                    if (opaque == null) {
                        if (presentActions) {
                            throw new IllegalArgumentException(decodeString(-310111620 - 8881, 310111620 + 10053, (int) cipherKey));
                        }
                        // Replaces the earlier test result, so from here on the flag means that
                        // some handler is a Marker.
                        presentActions = ContainerUtil.exists(handlers, handler -> handler instanceof Marker);
                    }
                    if (cipherKey < 0L) {
                        break check;
                    }
                    opaque = strings;
                }
                // Reached with a null array both after the positive-key branch and directly for a
                // non-positive key. A false flag here throws, and otherwise the flag is replaced
                // by the ActionListener2 test.
                if (opaque == null) {
                    if (!presentActions) {
                        throw new IllegalStateException(decodeString(-310111620 - 8882, 310111620 + (char) -31541, (int) cipherKey));
                    }
                    presentActions = ContainerUtil.exists(handlers, handler -> handler instanceof ActionListener2);
                }
            }
            // Final guard shared by all paths. With a non-null FlowFlags array it is the only test
            // applied, to the first reflective result.
            if (!presentActions) {
                throw new IllegalStateException(decodeString(-310111620 - 8883, -310111620 - 15923, (int) cipherKey));
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Makes three calls on this through one and the same Method, all with accessToken, taking
     * false, then actionInfo, then the first LicenseCheck in a list read from this. The first
     * argument of each call is a different static value, and the calls happen in this order.
     */
    private void updateState(long seed, ActionInfo actionInfo) {
        try {
            long accessToken = seed ^ 0x5f490e2e243aL;
            invoke(this, f.a(f.c(-4987668213921116539L, seed).get(null), accessToken, Boolean.valueOf(false)),
                    f.d(-5102684276745078167L, seed));
            invoke(this, f.a(f.c(-5029793409586791081L, seed).get(null), accessToken, actionInfo),
                    f.d(-5102684276745078167L, seed));
            // ContainerUtil.find stops at the first match, so with several LicenseCheck handlers
            // only the earliest in the list is passed on.
            invoke(this, f.a(f.c(-4986771869988649097L, seed).get(null), accessToken,
                    (Handler) ContainerUtil.find((List) f.c(-4987357326857347433L, seed).get(this),
                            handler -> handler instanceof LicenseCheck)), f.d(-5102684276745078167L, seed));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Pushes the current step onto a deque read from this and then installs handler as the new
     * step, so the deque holds the steps to return to. Callers pass the key in split form (char,
     * int, char), and line one of the body rebuilds it.
     */
    private void dispatchTask(@NotNull char nestedId, int parentId, char flags, @NotNull Handler handler) {
        try {
            // Reassembles the key: nestedId into the top 16 bits, parentId into the middle 32, and
            // flags into the low 16. Shifting parentId left by 32 and then right by 16 with zero
            // fill drops its sign extension, so a negative int still lands only in the middle
            // bits. Parts 1, 2 and 3 give 0x0001_0000_0002_0003.
            long key = (long) nestedId << 48 | (long) parentId << 32 >>> 16 | (long) flags << 48 >>> 48;
            long dispatchKey = key ^ 0x42e35c68dae2L;
            long currentKey = key ^ 0x6cb47c5bf906L;
            int currentHigh = (int) (currentKey >>> 48);
            int currentMiddle = (int) (currentKey << 16 >>> 32);
            int currentLow = (int) (currentKey << 48 >>> 48);
            String[] strings = FlowFlags.current();
            // Read again after the optional registration below, so the push uses the deque value
            // that holds after that call.
            Deque deque = (Deque) f.c(4906194712804247267L, key).get(this);
            Object previous = strings;
            // The deque check, the optional Runnable and the lookup of the current step happen
            // only for a non-negative parentId with a null FlowFlags array.
            if (parentId >= 0) {
                if (previous == null) {
                    boolean empty = (Boolean) invoke(deque, f.d(), f.d(4906109915954762194L, key));
                    // When the boolean call on the deque returns true, a Runnable is registered on
                    // this before the first push. It calls a member of this with one long, the
                    // shape that refresh takes.
                    if (empty) {
                        invoke(this, f.a(f.c(4906322813952421438L, key).get(null), dispatchKey, (Runnable) () -> {
                            try {
                                long lambdaKey = 99281163012676L;
                                invoke(this, f.a(lambdaKey ^ 0x2825ec9f3aebL), f.d(5243294180417851513L, lambdaKey));
                            } catch (Throwable thrown) {
                                throw rethrow(thrown);
                            }
                        }), f.d(5185756454629770417L, key));
                    }
                    deque = (Deque) f.c(4906194712804247267L, key).get(this);
                }
                // Looks up the current step with the split current key and a static value. That
                // same static value is the first argument when the new handler is installed below,
                // so the step read here is the one about to be replaced.
                previous = invoke(this, f.a((char) currentHigh, currentMiddle, f.c(4905388447376374191L, key).get(null),
                        (char) currentLow), f.d(5124260549772045055L, key));
            }
            // The old step is pushed before the new one is set. Reversing the two calls would push
            // the new handler instead of the previous one.
            invoke(deque, f.a((Handler) previous), f.d(4906278340955497307L, key));
            invoke(this, f.a(f.c(4905388447376374191L, key).get(null), dispatchKey, handler),
                    f.d(5185756454629770417L, key));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Takes one element out of a queue read from this and hands it, with cipherToken, to a member
     * of this. A second call through the same Method, with a static value and null, follows unless
     * the later boolean check on the queue returns false.
     */
    private void refresh(long seed) {
        try {
            long cipherToken = seed ^ 0x7524bffbecddL;
            String[] strings = FlowFlags.current();
            Object field = f.c(8227028729465884560L, seed).get(null);
            Object pendingQueue = f.c(8226240194061005020L, seed).get(this);
            // The removed element is cast to Handler, so the queue read from this must hold
            // Handler values.
            Object removed = invoke(pendingQueue, f.d(), f.d(8225932123151402017L, seed));
            invoke(this, f.a(field, cipherToken, (Handler) removed), f.d(8199002969853047438L, seed));
            Object[] args = strings;
            if (seed >= 0L) {
                if (args == null) {
                    // Re-reads the queue from this rather than reusing pendingQueue, and a false
                    // result ends refresh after the first call.
                    boolean queued = (Boolean) invoke(f.c(8226240194061005020L, seed).get(this), f.d(),
                            f.d(8226166935710230509L, seed));
                    if (!queued) {
                        return;
                    }
                }
                args = f.a(f.c(8226375975702910977L, seed).get(null), cipherToken, null);
            }
            invoke(this, args, f.d(8199002969853047438L, seed));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Decides the opening state, starts the flow through a runner read from this, and returns a
     * future that completes after the result and any error have been reported back. When the trial
     * survey option is enabled and the first lookup yields a particular static CardHost, start
     * instead hands the first ResultListener to this and returns early.
     */
    @Override
    public CompletionStage<Void> start() {
        try {
            long key = 110192466026737L;
            long surveyKey = key ^ 0x31fcbb61077fL;
            long taskKey = key ^ 0x6372cfdbfc83L;
            long cardKey = key ^ 0x4d25efe8df67L;
            int cardHigh = (int) (cardKey >>> 48);
            int cardMiddle = (int) (cardKey << 16 >>> 32);
            int cardLow = (int) (cardKey << 48 >>> 48);
            long stateKey = key ^ 0x61f41bcee32bL;
            int stateHigh = (int) (stateKey >>> 48);
            int stateMiddle = (int) (stateKey << 16 >>> 32);
            int stateLow = (int) (stateKey << 48 >>> 48);
            long finishKey = key ^ 0x364cc9254fc5L;
            long runKey = key ^ 0x4ac482218113L;
            String[] strings = FlowFlags.current();
            Object state;
            resolve: {
                // The survey branch runs only when ShowTrialSurveyOption reports the survey as
                // enabled. Otherwise the state always comes from the current card.
                if (ShowTrialSurveyOption.isTrialSurveyEnabled()) {
                    state = (CardHost) invoke(this, f.a(surveyKey), f.d(7093778371285809396L, key));
                    if (strings != null) {
                        break resolve;
                    }
                    // Reference comparison with a static CardHost value. Only an exact match takes
                    // the early return, which gives back the future produced by a static call on
                    // null without starting the runner.
                    if (state == (CardHost) f.c(7093570693081972154L, key).get(null)) {
                        ResultListener listener = (ResultListener) ContainerUtil.find(
                                (List) f.c(7093280277846033966L, key).get(this), handler -> handler instanceof ResultListener);
                        invoke(this, f.a(f.c(7093821818651238350L, key).get(null), taskKey, listener),
                                f.d(7031987727362335440L, key));
                        return (CompletableFuture) invoke(null, f.a(null), f.d(7115274325580628904L, key));
                    }
                }
                // Reads the current card with the split card key, then reads its state with the
                // split state key; that state decides finished below.
                CardEvent card = (CardEvent) invoke(this, f.a((char) cardHigh, cardMiddle,
                        f.c(7102100313069345526L, key).get(null), (char) cardLow), f.d(7024531590647041182L, key));
                state = invoke(card, f.a((char) stateHigh, stateMiddle, (char) stateLow), f.d(7098114258542678972L, key));
            }
            // Captured once here and used later inside the completion callback, so the event sent
            // there reflects the state at start time.
            boolean finished = state == (Outcome) f.c(7036485732645015120L, key).get(null);
            CompletableFuture future;
            // With a null FlowFlags array, a value from a static no-argument call is recorded on
            // this under taskKey before the runner starts.
            if (strings == null) {
                Object taskField = f.c(7098171379146545622L, key).get(null);
                invoke(this, f.a(taskField, taskKey, invoke(null, f.d(), f.d(7099985693198663237L, key))),
                        f.d(7031987727362335440L, key));
            }
            // A finished state starts the runner with finishKey and a second static value. Any
            // other state, or a non-null FlowFlags array, starts it with runKey alone.
            if (strings == null && finished) {
                Object runner = f.c(7093995876586089334L, key).get(this);
                future = (CompletableFuture) invoke(runner, f.a(finishKey, invoke(null, f.d(), f.d(7024904038134893177L, key))),
                        f.d(7093940194513762776L, key));
            } else {
                future = (CompletableFuture) invoke(f.c(7093995876586089334L, key).get(this), f.a(runKey),
                        f.d(7094665421605516247L, key));
            }
            // The completion callback gets the result and the error, and is attached together with
            // a value read from this. It always returns null, so the returned future completes
            // with no value once reporting is done.
            return (CompletableFuture) invoke(future, f.a((BiFunction<ButtonModel, Throwable, Void>) (result, error) -> {
                try {
                    long callbackKey = 81538895808735L;
                    long eventKey = callbackKey ^ 0x5441b7b145caL;
                    long resultKey = callbackKey ^ 0x4d6221fb14adL;
                    long clearKey = callbackKey ^ 0xc1996750d16L;
                    long errorKey = callbackKey ^ 0x161d348e141eL;
                    String[] callbackStrings = FlowFlags.current();
                    handled: {
                        // A non-null FlowFlags array at callback time skips the success and
                        // failure blocks and goes straight to the error report at the end.
                        if (callbackStrings != null) {
                            break handled;
                        }
                        failed: {
                            // A non-null error jumps to the failure block, which first reports the
                            // result slot as a null-wrapped value and then falls through to the
                            // error report.
                            if (error != null) {
                                break failed;
                            }
                            Event event;
                            // On success the event depends on the finished flag captured in start,
                            // not on the result value the callback receives.
                            if (finished) {
                                event = (Event) f.c(-8457072438427897715L, callbackKey).get(null);
                            } else {
                                event = (Event) f.c(-8477277998930655845L, callbackKey).get(null);
                            }
                            invoke(this, f.a(event, eventKey), f.d(-8456614847901282990L, callbackKey));
                            Object resultField = f.c(-8453279237745462792L, callbackKey).get(null);
                            // The result is wrapped by a static call before being written, and the
                            // failure path writes the same slot with a null-wrapped value.
                            invoke(this, f.a(resultField, resultKey,
                                    invoke(null, f.a(result), f.d(-8453638771402569720L, callbackKey))),
                                    f.d(-8522906695306425602L, callbackKey));
                            // After a success the slot that the error report uses is cleared with
                            // null through clearKey, and the callback returns without reaching the
                            // error report.
                            invoke(this, f.a(clearKey, f.c(-8455335317281982669L, callbackKey).get(null), null),
                                    f.d(-8456440811887287219L, callbackKey));
                            if (callbackStrings != null) {
                                break failed;
                            }
                            return null;
                        }
                        Object resultField = f.c(-8453279237745462792L, callbackKey).get(null);
                        invoke(this, f.a(resultField, resultKey,
                                invoke(null, f.a(null), f.d(-8453638771402569720L, callbackKey))),
                                f.d(-8522906695306425602L, callbackKey));
                    }
                    Object errorField = f.c(-8455335317281982669L, callbackKey).get(null);
                    // Error report: the error is wrapped with errorKey by a static call and
                    // written under the error slot value, using resultKey as the call key.
                    invoke(this, f.a(errorField, resultKey,
                            invoke(null, f.a(errorKey, error), f.d(-8456356981027206127L, callbackKey))),
                            f.d(-8522906695306425602L, callbackKey));
                    return null;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, f.c(7094607923650021163L, key).get(this)), f.d(7100028919060058096L, key));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Finds the first Marker in a list read from this and passes it, with a decoded message,
     * through a static call. The result becomes the step given to a member with the char, int,
     * char, Handler shape that dispatchTask takes.
     */
    @Override
    public void onStop() {
        try {
            long key = 4864675696065L;
            long dispatchKey = key ^ 0x41c5183c0b51L;
            int dispatchHigh = (int) (dispatchKey >>> 48);
            int dispatchMiddle = (int) (dispatchKey << 16 >>> 32);
            int dispatchLow = (int) (dispatchKey << 48 >>> 48);
            Object step = invoke(null, f.a((Handler) ContainerUtil.find((List) f.c(5710569276361091870L, key).get(this),
                    handler -> handler instanceof Marker),
                    decodeString(-1522246980 - 389, -1522246980 - -2115, (int) key)), f.d(5711713066949579934L, key));
            // The key passes in split parts, so the receiving member must rebuild it as
            // dispatchTask does, with the high part first, the middle second and the low part
            // third.
            invoke(this, f.a((char) dispatchHigh, dispatchMiddle, (char) dispatchLow, (Handler) step),
                    f.d(5711800548790148583L, key));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern as onStop, but the step comes from the first Entry handler, with its own
     * decoded message and key constants.
     */
    @Override
    public void onPause() {
        try {
            long key = 73090149571698L;
            long dispatchKey = key ^ 0x7d01d1e9ae2L;
            int dispatchHigh = (int) (dispatchKey >>> 48);
            int dispatchMiddle = (int) (dispatchKey << 16 >>> 32);
            int dispatchLow = (int) (dispatchKey << 48 >>> 48);
            Object step = invoke(null, f.a((Handler) ContainerUtil.find((List) f.c(-2381486569226650963L, key).get(this),
                    handler -> handler instanceof Entry),
                    decodeString(-1603903590 - -26857, 1603903590 - 18344, (int) key)), f.d(-2380342821591841491L, key));
            invoke(this, f.a((char) dispatchHigh, dispatchMiddle, (char) dispatchLow, (Handler) step),
                    f.d(-2380396205950235564L, key));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern as onStop, but the step comes from the first Flag handler in the list.
     */
    @Override
    public void onReady() {
        try {
            long key = 41565975919797L;
            long dispatchKey = key ^ 0x60646842fa25L;
            int dispatchHigh = (int) (dispatchKey >>> 48);
            int dispatchMiddle = (int) (dispatchKey << 16 >>> 32);
            int dispatchLow = (int) (dispatchKey << 48 >>> 48);
            Object step = invoke(null, f.a((Handler) ContainerUtil.find((List) f.c(-4741123682729076118L, key).get(this),
                    handler -> handler instanceof Flag),
                    decodeString(-717608250 - -32127, -717608250 - -(char) -30448, (int) key)), f.d(-4742231700551866902L, key));
            invoke(this, f.a((char) dispatchHigh, dispatchMiddle, (char) dispatchLow, (Handler) step),
                    f.d(-4742213479338185581L, key));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same pattern as onStop, but for the first Prompt handler, and the key is rebuilt from the
     * three parameters instead of coming from a constant. The parts i, j and message, taken as 1,
     * 2 and 3, give 0x0001_0000_0002_0003 before the XOR.
     */
    @Override
    public void onError(char i, int j, char message) {
        try {
            // The same reassembly as in dispatchTask, so a negative j contributes only to the
            // middle 32 bits.
            long key = (long) i << 48 | (long) j << 32 >>> 16 | (long) message << 48 >>> 48;
            long dispatchKey = key ^ 0x37086b900d74L;
            int dispatchHigh = (int) (dispatchKey >>> 48);
            int dispatchMiddle = (int) (dispatchKey << 16 >>> 32);
            int dispatchLow = (int) (dispatchKey << 48 >>> 48);
            Object step = invoke(null, f.a((Handler) ContainerUtil.find((List) f.c(5288759013753695547L, key).get(this),
                    handler -> handler instanceof Prompt),
                    decodeString(-689428200 - -13823, 689428200 + 5912, (int) key)), f.d(5287615227461931707L, key));
            invoke(this, f.a((char) dispatchHigh, dispatchMiddle, (char) dispatchLow, (Handler) step),
                    f.d(5287527895532084162L, key));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Asks the bridge read from this for a session object and reads the current ActionInfo with
     * the split action key. It opens that action through the session with false and openKey, and
     * passes the outcome to a target read from this.
     */
    @Override
    public void onResume() {
        try {
            long key = 109734694159636L;
            long bridgeKey = key ^ 0x2744f714c94dL;
            long actionKey = key ^ 0x4ad05854ba82L;
            int actionHigh = (int) (actionKey >>> 48);
            int actionMiddle = (int) (actionKey << 16 >>> 32);
            int actionLow = (int) (actionKey << 48 >>> 48);
            long openKey = key ^ 0x43f9d968f069L;
            Object target = f.c(545175918183806415L, key).get(this);
            Object bridge = f.c(533122752638983328L, key).get(this);
            Object session = invoke(bridge, f.a(bridgeKey), f.d(315637756672406528L, key));
            Object action = invoke(this, f.a((char) actionHigh, actionMiddle, f.c(535557015094935563L, key).get(null),
                    (char) actionLow), f.d(331333113856305531L, key));
            // The call order matters: the session must exist before the action is opened, and the
            // target receives only the opened value.
            Object opened = invoke(session, f.a((ActionInfo) action, false, openKey), f.d(519842928909236233L, key));
            invoke(target, f.a(opened), f.d(545091697737179067L, key));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Dispatches to the first ActionListener2 in a list read from this, then may make one more
     * call on that listener. With a non-negative seed and a null FlowFlags array, that call is
     * made with closeKey only when the listener's current card has reached a specific static
     * Outcome.
     */
    @Override
    public void onDispose(long seed) {
        try {
            long dispatchKey = seed ^ 0x3543548b2bc0L;
            int dispatchHigh = (int) (dispatchKey >>> 48);
            int dispatchMiddle = (int) (dispatchKey << 16 >>> 32);
            int dispatchLow = (int) (dispatchKey << 48 >>> 48);
            long cardKey = seed ^ 0x59f728d0d2c6L;
            int cardHigh = (int) (cardKey >>> 48);
            int cardMiddle = (int) (cardKey << 16 >>> 32);
            int cardLow = (int) (cardKey << 48 >>> 48);
            long stateKey = seed ^ 0x7526dcf6ee8aL;
            int stateHigh = (int) (stateKey >>> 48);
            int stateMiddle = (int) (stateKey << 16 >>> 32);
            int stateLow = (int) (stateKey << 48 >>> 48);
            long closeKey = seed ^ 0x46ce94a4c767L;
            String[] strings = FlowFlags.current();
            // The found listener is passed with a decoded message through a static call. Its
            // result is both the dispatched step and the target of the final call.
            ActionListener2 listener = (ActionListener2) invoke(null, f.a((ActionListener2) ContainerUtil.find(
                    (List) f.c(8057344381334850447L, seed).get(this), handler -> handler instanceof ActionListener2),
                    decodeString(-369879540 + -(char) -25494, 369879540 + (char) -5497, (int) seed)),
                    f.d(8058452953201882127L, seed));
            invoke(this, f.a((char) dispatchHigh, dispatchMiddle, (char) dispatchLow, listener),
                    f.d(8058365595905932662L, seed));
            Object[] args = strings;
            // The card and state check runs only for a non-negative seed with a null array. A
            // state other than the static Outcome returns without the closing call.
            if (seed >= 0L) {
                if (args == null) {
                    CardEvent card = (CardEvent) invoke(listener, f.a((char) cardHigh, cardMiddle,
                            f.c(8011532419595786071L, seed).get(null), (char) cardLow), f.d(8013553506003073468L, seed));
                    Object state = invoke(card, f.a((char) stateHigh, stateMiddle, (char) stateLow),
                            f.d(8007547048107335197L, seed));
                    if (state != (Outcome) f.c(7784342956404704241L, seed).get(null)) {
                        return;
                    }
                }
                args = f.a(closeKey);
            }
            invoke(listener, args, f.d(8058558680386443038L, seed));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Obtains a Channel from a source read from this via channelKey, and reads the current
     * ActionInfo with the split action key. It asks the channel for text from the split format
     * key, the action and false, then passes that String to a target read from this.
     */
    @Override
    public void onMessage(long parentId) {
        try {
            long channelKey = parentId ^ 0xbdf2131ea56L;
            long actionKey = parentId ^ 0x664b8e719999L;
            int actionHigh = (int) (actionKey >>> 48);
            int actionMiddle = (int) (actionKey << 16 >>> 32);
            int actionLow = (int) (actionKey << 48 >>> 48);
            long formatKey = parentId ^ 0x50a03f6bef22L;
            int formatHigh = (int) (formatKey >>> 48);
            int formatMiddle = (int) (formatKey << 16 >>> 32);
            int formatLow = (int) (formatKey << 48 >>> 48);
            Object source = f.c(2629298209379106747L, parentId).get(this);
            Channel channel = (Channel) invoke(source, f.a(channelKey), f.d(2844711758974539547L, parentId));
            Object action = invoke(this, f.a((char) actionHigh, actionMiddle,
                    f.c(2627149853533594384L, parentId).get(null), (char) actionLow), f.d(2846852405664909920L, parentId));
            // The format key parts are interleaved with the action: high part, action, middle
            // part, low part, then false. This differs from the char, int, char order used
            // elsewhere in this class.
            String text = (String) invoke(channel, f.a((char) formatHigh, (ActionInfo) action, formatMiddle,
                    (char) formatLow, false), f.d(2844607051571687398L, parentId));
            Object target = f.c(2633468887950448340L, parentId).get(this);
            invoke(target, f.a(text), f.d(2633377185201044640L, parentId));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds task handles for a handler list, each calling back into task. A ResultListener yields
     * a task that runs task.start(), a Marker one for onStop, an Entry one for onPause, and a Flag
     * one for onReady. For a positive parentId with a null FlowFlags array, a handler matching
     * several types yields several tasks, in that order. A task for onResume is appended at the
     * end only when no Flag handler was seen.
     */
    static List collectHandlers(@NotNull long parentId, @NotNull SessionCallbacks task, List consoleIcons) {
        try {
            long messageKey = parentId ^ 0x4b1978f4376cL;
            long markerKey = parentId ^ 0xb49b4051724L;
            int markerHigh = (int) (markerKey >>> 48);
            int markerMiddle = (int) (markerKey << 16 >>> 32);
            int markerLow = (int) (markerKey << 48 >>> 48);
            long taskKey = parentId ^ 0x1f73194f1672L;
            String[] strings = FlowFlags.current();
            ArrayList tasks = new ArrayList<>();
            // Once a Flag task is created this stays true for the rest of the walk, and it is what
            // suppresses the final onResume task.
            boolean readyAdded = false;
            Iterator iterator = (Iterator) invoke(consoleIcons, f.d(), f.d(2022536562158203875L, parentId));
            while (true) {
                boolean hasNext = (Boolean) invoke(iterator, f.d(), f.d(2031068127724800515L, parentId));
                boolean matched;
                String[] opaque;
                finish: {
                    afterHandlers: {
                        handlersDone: {
                            if (hasNext) {
                                Handler handler = (Handler) invoke(iterator, f.d(), f.d(2031034673198050926L, parentId));
                                matched = handler instanceof ResultListener;
                                opaque = strings;
                                // A non-positive parentId leaves the walk at the first handler. If
                                // that handler is a ResultListener, or the FlowFlags array is not
                                // null, the list comes back empty; otherwise it holds only the
                                // onResume task.
                                if (parentId <= 0L) {
                                    break finish;
                                }
                                if (opaque != null) {
                                    break afterHandlers;
                                }
                                String[] stepOpaque = strings;
                                if (parentId > 0L) {
                                    if (stepOpaque == null) {
                                        // The ResultListener task takes two decoded strings,
                                        // resolved through a static call with messageKey, as its
                                        // title and description. Its supplier calls task.start()
                                        // only when the task itself is run, not while the list is
                                        // built.
                                        if (matched) {
                                            Object title = invoke(null, f.a(decodeString(-979223970 - 12496,
                                                    -979223970 - -5032, (int) parentId), messageKey, new Object[0]),
                                                    f.d(2022356384342295239L, parentId));
                                            Object description = invoke(null, f.a(decodeString(-979223970 - 12495,
                                                    979223970 + 14864, (int) parentId), messageKey, new Object[0]),
                                                    f.d(2022356384342295239L, parentId));
                                            // Before each task is created, a static call receives
                                            // the task callbacks object; the same call is repeated
                                            // for every type.
                                            invoke(null, f.a(task), f.d(2302179587453545387L, parentId));
                                            Object created = invoke(null, f.a(title, description,
                                                    (Supplier<CompletionStage>) () -> task.start()),
                                                    f.d(2301721369531552480L, parentId));
                                            invoke(tasks, f.a(created), f.d(2026039915667061821L, parentId));
                                        }
                                        // matched is reused for each type test in turn, so the
                                        // checks do not exclude each other.
                                        matched = handler instanceof Marker;
                                    }
                                    stepOpaque = strings;
                                }
                                if (parentId >= 0L) {
                                    if (stepOpaque == null) {
                                        if (matched) {
                                            Marker marker = (Marker) handler;
                                            // Unlike the other types, the Marker task takes its
                                            // label from the marker itself, read with the split
                                            // marker key.
                                            Object label = invoke(marker, f.a((char) markerHigh, markerMiddle,
                                                    (char) markerLow), f.d(2301677916551394319L, parentId));
                                            invoke(null, f.a(task), f.d(2302179587453545387L, parentId));
                                            Object created = invoke(null, f.a(taskKey, label, (Runnable) () -> task.onStop()),
                                                    f.d(2301861713735650571L, parentId));
                                            invoke(tasks, f.a(created), f.d(2026039915667061821L, parentId));
                                        }
                                        matched = handler instanceof Entry;
                                    }
                                    stepOpaque = strings;
                                }
                                if (parentId >= 0L) {
                                    if (stepOpaque == null) {
                                        if (matched) {
                                            Object label = invoke(null, f.a(decodeString(-979223970 - 12498,
                                                    979223970 + 489, (int) parentId), messageKey, new Object[0]),
                                                    f.d(2022356384342295239L, parentId));
                                            invoke(null, f.a(task), f.d(2302179587453545387L, parentId));
                                            Object created = invoke(null, f.a(taskKey, label, (Runnable) () -> task.onPause()),
                                                    f.d(2301861713735650571L, parentId));
                                            invoke(tasks, f.a(created), f.d(2026039915667061821L, parentId));
                                        }
                                        matched = handler instanceof Flag;
                                    }
                                    stepOpaque = strings;
                                }
                                readyCheck: {
                                    // With a null FlowFlags array, a non-Flag handler skips the
                                    // readyAdded update, so a later non-Flag handler cannot clear
                                    // the flag set by an earlier Flag.
                                    if (stepOpaque == null) {
                                        if (!matched) {
                                            break readyCheck;
                                        }
                                        Object label = invoke(null, f.a(decodeString(-979223970 - 12497,
                                                -979223970 - -3119, (int) parentId), messageKey, new Object[0]),
                                                f.d(2022356384342295239L, parentId));
                                        invoke(null, f.a(task), f.d(2302179587453545387L, parentId));
                                        Object created = invoke(null, f.a(taskKey, label, (Runnable) () -> task.onReady()),
                                                f.d(2301861713735650571L, parentId));
                                        invoke(tasks, f.a(created), f.d(2026039915667061821L, parentId));
                                        matched = true;
                                    }
                                    readyAdded = matched;
                                }
                                // A non-null array stops the walk after the current handler;
                                // otherwise the loop moves to the next one.
                                if (strings != null) {
                                    break handlersDone;
                                }
                                continue;
                            }
                        }
                        if (parentId <= 0L) {
                            return tasks;
                        }
                        matched = readyAdded;
                    }
                    opaque = strings;
                }
                // An empty list with a positive parentId and a null array reaches this point with
                // matched false, so it returns a list holding only the onResume task.
                if (opaque != null || matched) {
                    return tasks;
                }
                Object label = invoke(null, f.a(decodeString(-979223970 - 12500, -979223970 - 3605,
                        (int) parentId), messageKey, new Object[0]), f.d(2022356384342295239L, parentId));
                invoke(null, f.a(task), f.d(2302179587453545387L, parentId));
                Object created = invoke(null, f.a(label, (Runnable) () -> task.onResume()),
                        f.d(2301809953340256913L, parentId));
                ((Boolean) invoke(tasks, f.a(created), f.d(2026039915667061821L, parentId))).booleanValue();
                return tasks;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The arguments go to SupplierTask in the order supplier, s, s2, so the supplier comes first
     * there even though it is the last parameter here.
     */
    private static TaskHandle createTask(String s, String s2, Supplier<CompletionStage<Void>> supplier) {
        return new SupplierTask(supplier, s, s2);
    }

    /**
     * parentId is not used; the handle is built only from the runnable and the name.
     */
    private static TaskHandle createRunnableTask(@NotNull long parentId, @NotNull String name, @NotNull Runnable task) {
        return new RunnableTask(task, name);
    }

    private static TaskHandle createNamedTask(@Nls String name, Runnable action) {
        return new NamedRunnable(action, name);
    }

    // Decrypts the string at the slot picked by seed and y, and caches it.
    private static String decodeString(int seed, int x, int y) {
        // Only the low 16 bits of seed ^ y ^ 0x14f5 are kept, and the result must fall in 0 to 30
        // to fit the 31-slot tables. x plays no part in choosing the slot.
        int slot = (seed ^ y ^ 0x14f5) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] gamma = encodedStrings[slot].toCharArray();
            int key1;
            // key1 comes from a 256-entry table picked by the low byte of the first encoded char.
            // The low byte of x ^ y and the byte above it are then turned into two starting keys.
            switch (gamma[0] & 0xff) {
                case 0:
                    key1 = 157;
                    break;
                case 1:
                    key1 = 235;
                    break;
                case 2:
                    key1 = 116;
                    break;
                case 3:
                    key1 = 41;
                    break;
                case 4:
                    key1 = 180;
                    break;
                case 5:
                    key1 = 173;
                    break;
                case 6:
                    key1 = 207;
                    break;
                case 7:
                    key1 = 15;
                    break;
                case 8:
                    key1 = 204;
                    break;
                case 9:
                    key1 = 14;
                    break;
                case 10:
                    key1 = 246;
                    break;
                case 11:
                    key1 = 3;
                    break;
                case 12:
                    key1 = 197;
                    break;
                case 13:
                    key1 = 27;
                    break;
                case 14:
                    key1 = 241;
                    break;
                case 15:
                    key1 = 81;
                    break;
                case 16:
                    key1 = 94;
                    break;
                case 17:
                    key1 = 167;
                    break;
                case 18:
                    key1 = 71;
                    break;
                case 19:
                    key1 = 120;
                    break;
                case 20:
                    key1 = 214;
                    break;
                case 21:
                    key1 = 210;
                    break;
                case 22:
                    key1 = 143;
                    break;
                case 23:
                    key1 = 183;
                    break;
                case 24:
                    key1 = 35;
                    break;
                case 25:
                    key1 = 200;
                    break;
                case 26:
                    key1 = 13;
                    break;
                case 27:
                    key1 = 170;
                    break;
                case 28:
                    key1 = 225;
                    break;
                case 29:
                    key1 = 110;
                    break;
                case 30:
                    key1 = 145;
                    break;
                case 31:
                    key1 = 117;
                    break;
                case 32:
                    key1 = 248;
                    break;
                case 33:
                    key1 = 220;
                    break;
                case 34:
                    key1 = 88;
                    break;
                case 35:
                    key1 = 191;
                    break;
                case 36:
                    key1 = 247;
                    break;
                case 37:
                    key1 = 6;
                    break;
                case 38:
                    key1 = 137;
                    break;
                case 39:
                    key1 = 78;
                    break;
                case 40:
                    key1 = 106;
                    break;
                case 41:
                    key1 = 195;
                    break;
                case 42:
                    key1 = 153;
                    break;
                case 43:
                    key1 = 142;
                    break;
                case 44:
                    key1 = 55;
                    break;
                case 45:
                    key1 = 119;
                    break;
                case 46:
                    key1 = 113;
                    break;
                case 47:
                    key1 = 223;
                    break;
                case 48:
                    key1 = 93;
                    break;
                case 49:
                    key1 = 30;
                    break;
                case 50:
                    key1 = 219;
                    break;
                case 51:
                    key1 = 178;
                    break;
                case 52:
                    key1 = 158;
                    break;
                case 53:
                    key1 = 165;
                    break;
                case 54:
                    key1 = 244;
                    break;
                case 55:
                    key1 = 250;
                    break;
                case 56:
                    key1 = 136;
                    break;
                case 57:
                    key1 = 62;
                    break;
                case 58:
                    key1 = 218;
                    break;
                case 59:
                    key1 = 24;
                    break;
                case 60:
                    key1 = 21;
                    break;
                case 61:
                    key1 = 201;
                    break;
                case 62:
                    key1 = 56;
                    break;
                case 63:
                    key1 = 5;
                    break;
                case 64:
                    key1 = 0;
                    break;
                case 65:
                    key1 = 164;
                    break;
                case 66:
                    key1 = 101;
                    break;
                case 67:
                    key1 = 212;
                    break;
                case 68:
                    key1 = 213;
                    break;
                case 69:
                    key1 = 26;
                    break;
                case 70:
                    key1 = 60;
                    break;
                case 71:
                    key1 = 92;
                    break;
                case 72:
                    key1 = 25;
                    break;
                case 73:
                    key1 = 208;
                    break;
                case 74:
                    key1 = 133;
                    break;
                case 75:
                    key1 = 87;
                    break;
                case 76:
                    key1 = 114;
                    break;
                case 77:
                    key1 = 70;
                    break;
                case 78:
                    key1 = 199;
                    break;
                case 79:
                    key1 = 17;
                    break;
                case 80:
                    key1 = 184;
                    break;
                case 81:
                    key1 = 97;
                    break;
                case 82:
                    key1 = 66;
                    break;
                case 83:
                    key1 = 34;
                    break;
                case 84:
                    key1 = 159;
                    break;
                case 85:
                    key1 = 84;
                    break;
                case 86:
                    key1 = 138;
                    break;
                case 87:
                    key1 = 43;
                    break;
                case 88:
                    key1 = 228;
                    break;
                case 89:
                    key1 = 134;
                    break;
                case 90:
                    key1 = 53;
                    break;
                case 91:
                    key1 = 37;
                    break;
                case 92:
                    key1 = 76;
                    break;
                case 93:
                    key1 = 74;
                    break;
                case 94:
                    key1 = 18;
                    break;
                case 95:
                    key1 = 80;
                    break;
                case 96:
                    key1 = 227;
                    break;
                case 97:
                    key1 = 161;
                    break;
                case 98:
                    key1 = 189;
                    break;
                case 99:
                    key1 = 193;
                    break;
                case 100:
                    key1 = 162;
                    break;
                case 101:
                    key1 = 126;
                    break;
                case 102:
                    key1 = 42;
                    break;
                case 103:
                    key1 = 146;
                    break;
                case 104:
                    key1 = 174;
                    break;
                case 105:
                    key1 = 85;
                    break;
                case 106:
                    key1 = 68;
                    break;
                case 107:
                    key1 = 238;
                    break;
                case 108:
                    key1 = 48;
                    break;
                case 109:
                    key1 = 86;
                    break;
                case 110:
                    key1 = 105;
                    break;
                case 111:
                    key1 = 65;
                    break;
                case 112:
                    key1 = 171;
                    break;
                case 113:
                    key1 = 38;
                    break;
                case 114:
                    key1 = 163;
                    break;
                case 115:
                    key1 = 185;
                    break;
                case 116:
                    key1 = 150;
                    break;
                case 117:
                    key1 = 16;
                    break;
                case 118:
                    key1 = 64;
                    break;
                case 119:
                    key1 = 69;
                    break;
                case 120:
                    key1 = 11;
                    break;
                case 121:
                    key1 = 83;
                    break;
                case 122:
                    key1 = 147;
                    break;
                case 123:
                    key1 = 253;
                    break;
                case 124:
                    key1 = 118;
                    break;
                case 125:
                    key1 = 186;
                    break;
                case 126:
                    key1 = 194;
                    break;
                case 127:
                    key1 = 125;
                    break;
                case 128:
                    key1 = 122;
                    break;
                case 129:
                    key1 = 127;
                    break;
                case 130:
                    key1 = 31;
                    break;
                case 131:
                    key1 = 211;
                    break;
                case 132:
                    key1 = 75;
                    break;
                case 133:
                    key1 = 252;
                    break;
                case 134:
                    key1 = 187;
                    break;
                case 135:
                    key1 = 231;
                    break;
                case 136:
                    key1 = 166;
                    break;
                case 137:
                    key1 = 236;
                    break;
                case 138:
                    key1 = 232;
                    break;
                case 139:
                    key1 = 10;
                    break;
                case 140:
                    key1 = 63;
                    break;
                case 141:
                    key1 = 115;
                    break;
                case 142:
                    key1 = 2;
                    break;
                case 143:
                    key1 = 28;
                    break;
                case 144:
                    key1 = 182;
                    break;
                case 145:
                    key1 = 20;
                    break;
                case 146:
                    key1 = 198;
                    break;
                case 147:
                    key1 = 230;
                    break;
                case 148:
                    key1 = 149;
                    break;
                case 149:
                    key1 = 19;
                    break;
                case 150:
                    key1 = 148;
                    break;
                case 151:
                    key1 = 112;
                    break;
                case 152:
                    key1 = 79;
                    break;
                case 153:
                    key1 = 130;
                    break;
                case 154:
                    key1 = 45;
                    break;
                case 155:
                    key1 = 61;
                    break;
                case 156:
                    key1 = 57;
                    break;
                case 157:
                    key1 = 73;
                    break;
                case 158:
                    key1 = 44;
                    break;
                case 159:
                    key1 = 209;
                    break;
                case 160:
                    key1 = 128;
                    break;
                case 161:
                    key1 = 139;
                    break;
                case 162:
                    key1 = 172;
                    break;
                case 163:
                    key1 = 29;
                    break;
                case 164:
                    key1 = 33;
                    break;
                case 165:
                    key1 = 90;
                    break;
                case 166:
                    key1 = 217;
                    break;
                case 167:
                    key1 = 135;
                    break;
                case 168:
                    key1 = 188;
                    break;
                case 169:
                    key1 = 22;
                    break;
                case 170:
                    key1 = 224;
                    break;
                case 171:
                    key1 = 131;
                    break;
                case 172:
                    key1 = 109;
                    break;
                case 173:
                    key1 = 99;
                    break;
                case 174:
                    key1 = 107;
                    break;
                case 175:
                    key1 = 124;
                    break;
                case 176:
                    key1 = 141;
                    break;
                case 177:
                    key1 = 40;
                    break;
                case 178:
                    key1 = 9;
                    break;
                case 179:
                    key1 = 4;
                    break;
                case 180:
                    key1 = 54;
                    break;
                case 181:
                    key1 = 179;
                    break;
                case 182:
                    key1 = 72;
                    break;
                case 183:
                    key1 = 144;
                    break;
                case 184:
                    key1 = 7;
                    break;
                case 185:
                    key1 = 205;
                    break;
                case 186:
                    key1 = 77;
                    break;
                case 187:
                    key1 = 52;
                    break;
                case 188:
                    key1 = 123;
                    break;
                case 189:
                    key1 = 242;
                    break;
                case 190:
                    key1 = 98;
                    break;
                case 191:
                    key1 = 89;
                    break;
                case 192:
                    key1 = 39;
                    break;
                case 193:
                    key1 = 168;
                    break;
                case 194:
                    key1 = 192;
                    break;
                case 195:
                    key1 = 156;
                    break;
                case 196:
                    key1 = 190;
                    break;
                case 197:
                    key1 = 82;
                    break;
                case 198:
                    key1 = 111;
                    break;
                case 199:
                    key1 = 240;
                    break;
                case 200:
                    key1 = 1;
                    break;
                case 201:
                    key1 = 59;
                    break;
                case 202:
                    key1 = 255;
                    break;
                case 203:
                    key1 = 58;
                    break;
                case 204:
                    key1 = 121;
                    break;
                case 205:
                    key1 = 8;
                    break;
                case 206:
                    key1 = 102;
                    break;
                case 207:
                    key1 = 206;
                    break;
                case 208:
                    key1 = 104;
                    break;
                case 209:
                    key1 = 91;
                    break;
                case 210:
                    key1 = 108;
                    break;
                case 211:
                    key1 = 243;
                    break;
                case 212:
                    key1 = 100;
                    break;
                case 213:
                    key1 = 221;
                    break;
                case 214:
                    key1 = 103;
                    break;
                case 215:
                    key1 = 129;
                    break;
                case 216:
                    key1 = 251;
                    break;
                case 217:
                    key1 = 215;
                    break;
                case 218:
                    key1 = 233;
                    break;
                case 219:
                    key1 = 239;
                    break;
                case 220:
                    key1 = 23;
                    break;
                case 221:
                    key1 = 229;
                    break;
                case 222:
                    key1 = 49;
                    break;
                case 223:
                    key1 = 237;
                    break;
                case 224:
                    key1 = 203;
                    break;
                case 225:
                    key1 = 234;
                    break;
                case 226:
                    key1 = 202;
                    break;
                case 227:
                    key1 = 154;
                    break;
                case 228:
                    key1 = 222;
                    break;
                case 229:
                    key1 = 177;
                    break;
                case 230:
                    key1 = 51;
                    break;
                case 231:
                    key1 = 254;
                    break;
                case 232:
                    key1 = 196;
                    break;
                case 233:
                    key1 = 226;
                    break;
                case 234:
                    key1 = 216;
                    break;
                case 235:
                    key1 = 169;
                    break;
                case 236:
                    key1 = 175;
                    break;
                case 237:
                    key1 = 151;
                    break;
                case 238:
                    key1 = 132;
                    break;
                case 239:
                    key1 = 95;
                    break;
                case 240:
                    key1 = 32;
                    break;
                case 241:
                    key1 = 36;
                    break;
                case 242:
                    key1 = 12;
                    break;
                case 243:
                    key1 = 47;
                    break;
                case 244:
                    key1 = 181;
                    break;
                case 245:
                    key1 = 50;
                    break;
                case 246:
                    key1 = 176;
                    break;
                case 247:
                    key1 = 160;
                    break;
                case 248:
                    key1 = 140;
                    break;
                case 249:
                    key1 = 67;
                    break;
                case 250:
                    key1 = 46;
                    break;
                case 251:
                    key1 = 155;
                    break;
                case 252:
                    key1 = 152;
                    break;
                case 253:
                    key1 = 249;
                    break;
                case 254:
                    key1 = 96;
                    break;
                default:
                    key1 = 245;
                    break;
            }
            int seed3 = x ^ y;
            // Subtraction modulo 256. A low byte of 16 with a key1 of 32 gives -16, which the
            // correction below turns into 240.
            int seed1 = (seed3 & 0xff) - key1;
            if (seed1 < 0) {
                seed1 += 256;
            }
            // Same derivation for the second byte of x ^ y, giving the key for odd positions.
            int seed2 = ((seed3 & 0xffff) >>> 8) - key1;
            if (seed2 < 0) {
                seed2 += 256;
            }
            // Even and odd positions each have their own rolling key. After each char the key is
            // rotated right by 3 within 8 bits and XORed with the char just decoded, so 0x01
            // becomes 0x80 before that XOR. A wrong char therefore corrupts the rest of its half
            // of the string.
            for (int i = 0; i < gamma.length; i++) {
                if (i % 2 == 0) {
                    gamma[i] = (char) (gamma[i] ^ seed1);
                    seed1 = ((seed1 >>> 3 | seed1 << 5) ^ gamma[i]) & 0xff;
                } else {
                    gamma[i] = (char) (gamma[i] ^ seed2);
                    seed2 = ((seed2 >>> 3 | seed2 << 5) ^ gamma[i]) & 0xff;
                }
            }
            // Interned and cached, so later calls with arguments that map to the same slot return
            // the stored string without decoding again.
            decodedStrings[slot] = new String(gamma).intern();
        }
        return decodedStrings[slot];
    }

    // Calls a reflectively resolved member and rethrows what the member itself threw.
    private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
        try {
            // An exception thrown by the called member arrives wrapped in
            // InvocationTargetException and is unwrapped below. Access or argument errors from
            // Method.invoke itself propagate unchanged.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    // Throws any throwable without the compiler asking to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Declaring a RuntimeException return type lets callers write throw rethrow(thrown), which
        // tells the compiler the catch block always ends abruptly, although the call itself never
        // returns.
        throw (T) thrown;
    }
}
