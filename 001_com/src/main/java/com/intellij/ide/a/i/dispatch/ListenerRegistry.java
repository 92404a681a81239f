/*
 * Connects a list of ContentBuilder listeners to one ActionInfo. The constructor checks the list,
 * builds a map from EventSource to selected listeners, picks a RootHandler as owner, and then
 * registers consumers that carry page, flow and flag events between this registry and each
 * listener. Most calls go through MemberLookup, which resolves a field or method from a numeric id
 * and a long key. Each call site unwraps InvocationTargetException and rethrows the callee's own
 * exception unchecked through sneakyThrow. Keys travel whole or split into a high char, a middle
 * int and a low char, and each callee's key is the caller's key XOR a fixed constant. The paths
 * traced below are the ones taken when Guard.state() returns null, and error text comes from a
 * 22-slot string table that decodeString4 fills lazily.
 */
package com.intellij.ide.a.i.dispatch;

import com.intellij.ide.flow.ActionInfo;
import com.intellij.ide.flow.CipherTable;
import com.intellij.ide.flow.pages.PageEvent;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.EventSource;
import com.intellij.ide.flow.steps.FlowEvent;
import com.intellij.ide.flow.steps.Mode;
import com.intellij.ide.flow.values.Status;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

import com.jetbrains.codeWithMe.model.MemberLookup;

/**
 * Extends ModelBridge, whose constructor receives this key split into parts, and implements
 * Subscriber through refresh.
 */
public class ListenerRegistry extends ModelBridge implements Subscriber {
    /**
     * Assigned once in the constructor from the Map returned by the reflective mapping call, which
     * is given the listener list.
     */
    private final Map<EventSource, ContentBuilder> handlers;
    /**
     * Assigned once in the constructor from the result of the lookup for a RootHandler in the
     * listener list; the stored value is cast to RootHandler.
     */
    private final RootHandler owner;
    private boolean initialized2;
    /**
     * Holds the encoded entries, one per string slot, 22 slots in all; the static initializer
     * fills it.
     */
    private static final String[] encodedStrings;
    /**
     * Lazy cache that parallels encodedStrings: a slot stays null until decodeString4 first
     * decodes it, and the interned result is then reused.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table read by decodeString4.
    static {
        // Entries are stored in the order their chunks are read, and count is the next free slot.
        String[] values = new String[22];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first chunk; each later chunk's length is the character that comes right
        // after the previous chunk.
        char chunkLength = '\u0012';
        int offset = -1;
        outer:
        while (true) {
            // XOR seed for chunks of the first data string; chunks read after the switch to the
            // second data string use seed 57.
            int seed = 102;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int pass = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int position = 0;
                do {
                    int mask;
                    // Each character is XORed with seed ^ mask, and mask repeats every seven
                    // positions. For example, position 8 uses 8 % 7 = 1, so mask is 124, and with
                    // seed 102 the character is XORed with 102 ^ 124 = 26.
                    switch (position % 7) {
                        case 0:
                            mask = 6;
                            break;
                        case 1:
                            mask = 124;
                            break;
                        case 2:
                            mask = 51;
                            break;
                        case 3:
                            mask = 42;
                            break;
                        case 4:
                            mask = 82;
                            break;
                        case 5:
                            mask = 119;
                            break;
                        default:
                            mask = 50;
                            break;
                    }
                    chars[position] = (char) (chars[position] ^ (seed ^ mask));
                    position++;
                } while (position < chars.length);
                // Interned so that equal table strings share one instance.
                String value = new String(chars).intern();
                // pass -1 marks chunks of the first data string and pass 0 marks those of the
                // second. Both append the value, read the next length at the new offset, and end
                // when the offset reaches the end of their string.
                switch (pass) {
                    case 0:
                        values[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            break;
                        }
                        // Both arrays are published only when the second data string runs out, and
                        // the initializer then exits.
                        encodedStrings = values;
                        decodedStrings = new String[22];
                        break outer;
                    default:
                        values[count++] = value;
                        if ((offset += chunkLength) < dataLength) {
                            chunkLength = data.charAt(offset);
                            continue outer;
                        }
                        // Switches to the second data string with a first chunk length of 10 and
                        // resets the offset, and the inner loop then reads it with seed 57.
                        data = "";
                        dataLength = data.length();
                        chunkLength = '\n';
                        offset = -1;
                        break;
                }
                seed = 57;
                offset++;
                chunk = data.substring(offset, offset + chunkLength);
                pass = 0;
            }
        }
    }

    /**
     * Null checks report codes 0 to 3 for cipherTable, info, context and listeners, in that order.
     * The steps then run strictly in this order: clear a boolean field, validate the list, resolve
     * the EventSource map and the owner, bind info and context, register a ContentBuilder consumer
     * on this, give each listener a page-event consumer, and finally register a flow-event
     * consumer that sends each event to every listener.
     */
    public ListenerRegistry(@NotNull CipherTable cipherTable, @NotNull ActionInfo info, @NotNull long key,
            @NotNull ClientContext context, @NotNull List listeners) throws IllegalAccessException {
        // The superclass receives key ^ 0x2112d1eb8e90 split three ways: bits 63..48 as a char,
        // bits 47..16 as an int and bits 15..0 as a char. It also receives a Mode read by id from
        // a static field.
        super(cipherTable, info, (char) ((key ^ 0x2112d1eb8e90L) >>> 48), context,
                (Mode) MemberLookup.field(7655437275884552826L, key).get(null), (int) ((key ^ 0x2112d1eb8e90L) << 16 >>> 32),
                (char) ((key ^ 0x2112d1eb8e90L) << 48 >>> 48));
        long superKey = key ^ 0x2112d1eb8e90L;
        int superHigh = (int) (superKey >>> 48);
        int superMid = (int) (superKey << 16 >>> 32);
        int superLow = (int) (superKey << 48 >>> 48);
        // Each callee's key is the constructor key XOR a fixed constant, split into char, int and
        // char parts when the callee takes them in that form.
        long checkKey = key ^ 0x104d996b22a3L;
        int checkHigh = (int) (checkKey >>> 48);
        int checkMid = (int) (checkKey << 16 >>> 32);
        int checkLow = (int) (checkKey << 48 >>> 48);
        long mapKey = key ^ 0x3f1f1ea4cfd9L;
        long findKey = key ^ 0x469b73851fe8L;
        long bindKey = key ^ 0x4cb02aa4c76fL;
        long registerKey = key ^ 0x22597558d575L;
        long subscribeKey = key ^ 0x22597558d575L;
        // A null result here selects the paths traced in these comments.
        String[] flags = Guard.state();
        if (cipherTable == null) {
            throwArgumentError(0);
        }
        if (info == null) {
            throwArgumentError(1);
        }
        if (context == null) {
            throwArgumentError(2);
        }
        if (listeners == null) {
            throwArgumentError(3);
        }
        try {
            // A boolean instance field, resolved by id, is set to false before any listener is
            // touched.
            MemberLookup.field(7647545512330700788L, key).setBoolean(this, false);
            // Validation call with the split check key and the list, in the char, int, List, char
            // shape of checkListenerList. A failure here leaves the constructor before handlers or
            // owner is assigned.
            Object[] checkArgs = MemberLookup.args((char) checkHigh, checkMid, listeners, (char) checkLow);
            Method checkMethod = MemberLookup.method(7647249040850807185L, key);
            try {
                // Unwrapping here and at every reflective call below means callers see the
                // callee's own exception, not InvocationTargetException.
                checkMethod.invoke(this, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Mapping call with the map key and the list, in the long, List shape of
            // collectHandlerMap; its Map result becomes handlers.
            Object[] mapArgs = MemberLookup.args(mapKey, listeners);
            Method mapMethod = MemberLookup.method(7647138293969023756L, key);
            Map map;
            try {
                map = (Map) mapMethod.invoke(this, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            handlers = map;
            // Searches the list for a RootHandler, passing the find key and the class, in the
            // long, List, Class shape of findHandler.
            Object[] findArgs = MemberLookup.args(findKey, listeners, RootHandler.class);
            Method findMethod = MemberLookup.method(7647339142653440932L, key);
            Object match;
            try {
                match = findMethod.invoke(this, findArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Supplier is only built here and runs only if the receiving method calls it. Its
            // message is two table strings around String.valueOf(info).
            Object[] throwArgs = MemberLookup.args((Supplier<IllegalStateException>) () -> {
                long textKey = 77741499055039L;
                String text = String.valueOf(info);
                return new IllegalStateException(decodeString4(-1704041070 - -(char) -10696, -1704041070 - -(char) -3671, (int) textKey)
                        + text + decodeString4(-1704041070 - -(char) -10698, -1704041070 - -(char) -5859, (int) textKey));
            });
            Method orElseMethod = MemberLookup.method(7647305348737539176L, key);
            Object owned;
            try {
                // A method on the lookup result is given the Supplier; what it returns is cast to
                // RootHandler and stored as owner, so any other type fails with
                // ClassCastException.
                owned = orElseMethod.invoke(match, throwArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            owner = (RootHandler) owned;
            // Bind call with info, the bind key and context, in the argument shape of
            // bindListeners.
            Object[] bindArgs = MemberLookup.args(info, bindKey, context);
            Method bindMethod = MemberLookup.method(7648054064108630127L, key);
            try {
                bindMethod.invoke(this, bindArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Registers on this, under a static value read by id, a ContentBuilder consumer that
            // calls back into this with a long and the builder, the argument shape of
            // attachHandler.
            Object[] registerArgs = MemberLookup.args(MemberLookup.field(7648009351603139213L, key).get(null), registerKey,
                    (Consumer<ContentBuilder>) builder -> {
                try {
                    long lambdaKey = 40555661516185L;
                    // The lambda builds its key from a constant rather than from the constructor
                    // key, so it does not depend on locals of the constructor when it runs later.
                    Object[] lambdaArgs = MemberLookup.args(lambdaKey ^ 0x3e8d23f976ddL, builder);
                    Method lambdaMethod = MemberLookup.method(6845474564536154237L, lambdaKey);
                    try {
                        lambdaMethod.invoke(this, lambdaArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    // Consumer.accept cannot declare checked exceptions, so any failure is
                    // rethrown unchecked.
                    throw sneakyThrow(e);
                }
            });
            Method registerMethod = MemberLookup.method(7579921588152688672L, key);
            try {
                registerMethod.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The list is walked through its Iterator. A no-argument boolean call ends the loop
            // when it returns false, and a second no-argument call yields the next element.
            Object[] iteratorArgs = MemberLookup.noArgs();
            Method iteratorMethod = MemberLookup.method(7626673903449769509L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(listeners, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                Object[] hasNextArgs = MemberLookup.noArgs();
                Method hasNextMethod = MemberLookup.method(7631860270521384901L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    break;
                }
                Object[] nextArgs = MemberLookup.noArgs();
                Method nextMethod = MemberLookup.method(7631827367753210792L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Every element must be a ContentBuilder; any other type fails here with
                // ClassCastException.
                ContentBuilder listener = (ContentBuilder) next;
                try {
                    // Each listener is given a PageEvent consumer that calls back into this with a
                    // static value, a key derived from a constant, and the event.
                    Object[] subscribeArgs = MemberLookup.args(MemberLookup.field(7697552367666576747L, key).get(null),
                            subscribeKey, (Consumer<PageEvent>) pageEvent -> {
                        try {
                            long lambdaKey = 95251515039804L;
                            Object[] lambdaArgs = MemberLookup.args(MemberLookup.field(-2136351704334060062L,
                                    lambdaKey).get(null), lambdaKey ^ 0x51eb99a77c4eL, pageEvent);
                            Method lambdaMethod = MemberLookup.method(-2208011703312309731L, lambdaKey);
                            try {
                                lambdaMethod.invoke(this, lambdaArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    });
                    Method subscribeMethod = MemberLookup.method(7700398907483238398L, key);
                    try {
                        subscribeMethod.invoke(listener, subscribeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // With flags null the loop goes on to the next listener. When flags is
                    // non-null, a non-negative key returns from the constructor at once, and a
                    // negative key leaves the loop.
                    String[] state = flags;
                    if (key >= 0L) {
                        if (state != null) {
                            return;
                        }
                        state = flags;
                    }
                    if (state == null) {
                        continue;
                    }
                } catch (IllegalStateException e) {
                    throw propagate(e);
                }
                break;
            }
            // This runs after the loop and uses the same method id and register key as the earlier
            // registration, but a different static value. Each FlowEvent goes to every element of
            // the constructor's list at the moment of delivery, because the lambda holds the list
            // reference rather than a copy.
            Object[] broadcastArgs = MemberLookup.args(MemberLookup.field(7697674950275470280L, key).get(null),
                    registerKey, (Consumer<FlowEvent>) flowEvent -> listeners.forEach((Consumer<ContentBuilder>) builder -> {
                try {
                    long lambdaKey = 86367674993541L;
                    Object[] lambdaArgs = MemberLookup.args(MemberLookup.field(-8510766658316177160L,
                            lambdaKey).get(null), lambdaKey ^ 0x49c7eb8617f7L, flowEvent);
                    // The forwarding call is made on each builder, not on this, with a key derived
                    // from the lambda's own constant.
                    Method lambdaMethod = MemberLookup.method(-8508187414138733621L, lambdaKey);
                    try {
                        lambdaMethod.invoke(builder, lambdaArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }));
            Method broadcastMethod = MemberLookup.method(7579921588152688672L, key);
            try {
                broadcastMethod.invoke(this, broadcastArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // The call key arrives split into char, int and char parts.
    private void checkListenerList(@NotNull char high, int mid, @NotNull List list, char low) {
        // Requires, in this order, that the list is non-empty, holds at least one RootHandler and
        // holds at least one ActionListener2. Each failure throws an IllegalStateException whose
        // message includes the resolved ActionInfo. A null list is instead passed with code 4 to a
        // static error method.
        try {
            // Rebuilds the 64-bit key from its parts. For high 0x0001, mid 0x00020003 and low
            // 0x0004 the result is 0x0001000200030004. The shift left by 32 drops the sign bits
            // that a negative mid brings when widened to long.
            long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
            long infoKey = key ^ 0x7b98e99af580L;
            int infoHigh = (int) (infoKey >>> 48);
            int infoMid = (int) (infoKey << 16 >>> 32);
            int infoLow = (int) (infoKey << 48 >>> 48);
            String[] flags = Guard.state();
            Object value;
            resolved: {
                lookup: {
                    value = list;
                    if (flags != null) {
                        break resolved;
                    }
                    if (value != null) {
                        break lookup;
                    }
                    // Code 4 goes to a static method resolved by id; the ActionInfo lookup below
                    // runs only if that call returns normally.
                    Object[] errorArgs = MemberLookup.args(4);
                    Method errorMethod = MemberLookup.method(5224385857237165607L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Resolves the ActionInfo used in the error messages through a call on this with
                // the split info key and a static value.
                Object[] infoArgs = MemberLookup.args((char) infoHigh, infoMid,
                        MemberLookup.field(5218720943051738889L, key).get(null), (char) infoLow);
                Method infoMethod = MemberLookup.method(5447966859900282489L, key);
                try {
                    value = infoMethod.invoke(this, infoArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ActionInfo info = (ActionInfo) value;
            boolean result;
            checks: {
                String[] state;
                second: {
                    first: {
                        emptyCheck: {
                            // A true result from this no-argument boolean call on the list leads
                            // to the first error.
                            Object[] emptyArgs = MemberLookup.noArgs();
                            Method emptyMethod = MemberLookup.method(5425509393756623200L, key);
                            try {
                                result = (Boolean) emptyMethod.invoke(list, emptyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            state = flags;
                            if (low < '\0') {
                                break second;
                            }
                            if (state != null) {
                                break first;
                            }
                            if (!result) {
                                break emptyCheck;
                            }
                            String text = String.valueOf(info);
                            // The message is two table strings around String.valueOf(info), and
                            // the later errors use the same layout.
                            throw new IllegalStateException(decodeString4(683267910 - (char) -13089, -683267910 - -26359,
                                    (int) key) + text
                                    + decodeString4(683267910 - (char) -13088, -683267910 - -(char) -29073, (int) key));
                        }
                        // Reached only when the first call returned false; ContainerUtil.exists
                        // stops at the first match.
                        result = ContainerUtil.exists(list, given -> isRootHandler((ContentBuilder) given));
                    }
                    if (low < '\0') {
                        break checks;
                    }
                    state = flags;
                }
                if (state != null) {
                    break checks;
                }
                // The list holds no RootHandler, which gives the second error.
                if (!result) {
                    String text = String.valueOf(info);
                    throw new IllegalStateException(decodeString4(683267910 - (char) -13087, 683267910 - (char) -16840,
                            (int) key) + text + decodeString4(683267910 - (char) -13086, -683267910 - -(char) -25453, (int) key));
                }
                // A list that holds a RootHandler but no ActionListener2 fails on the check below.
                result = ContainerUtil.exists(list, given -> isActionListener((ContentBuilder) given));
            }
            if (!result) {
                String text = String.valueOf(info);
                throw new IllegalStateException(decodeString4(683267910 - (char) -13085, 683267910 - 28852, (int) key) + text
                        + decodeString4(683267910 - (char) -13084, -683267910 - -27888, (int) key));
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A null info reports code 5, and with a non-negative key a null context reports code 6. For a
     * non-negative key it installs a builder factory, then publishes the handler map's keys as one
     * target list and a static default as another. When the context's current ActionInfo is the
     * very instance passed in, it may add a text option and then links every survey-option builder
     * with this in both directions for flags.
     */
    private void bindListeners(@NotNull ActionInfo info, @NotNull long key, @NotNull ClientContext context) {
        try {
            long factoryKey = key ^ 0x7953d0a1a750L;
            long targetsKey = key ^ 0x9327a6633a8L;
            long ownerKey = key ^ 0x38ad84d94e30L;
            long textKey = key ^ 0x2ea5ab286078L;
            long optionsKey = key ^ 0x3c683bca0810L;
            int optionsHigh = (int) (optionsKey >>> 48);
            int optionsMid = (int) (optionsKey << 16 >>> 32);
            int optionsLow = (int) (optionsKey << 48 >>> 48);
            long surveyKey = key ^ 0x7ac0d69c17f9L;
            long flagKey = key ^ 0x6ee95ffc121aL;
            long forwardKey = key ^ 0x6ee95ffc121aL;
            String[] flags = Guard.state();
            try {
                if (info == null) {
                    Object[] errorArgs = MemberLookup.args(5);
                    Method errorMethod = MemberLookup.method(-5959137808613522453L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw propagate(e);
            }
            // For a negative key this whole block is skipped, including the context null check and
            // the factory.
            factory: {
                try {
                    if (key < 0L) {
                        break factory;
                    }
                    if (context == null) {
                        Object[] errorArgs = MemberLookup.args(6);
                        Method errorMethod = MemberLookup.method(-5959137808613522453L, key);
                        try {
                            errorMethod.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalStateException e) {
                    throw propagate(e);
                }
                Object[] factoryArgs = MemberLookup.args(MemberLookup.field(-5959279028118522398L, key).get(null),
                        MemberLookup.field(-5932737134684137731L, key).get(null),
                        MemberLookup.field(-5959053277338192206L, key).get(null),
                        (BiFunction<CardEvent, EventSource, ContentBuilder>) (event, source) -> {
                    try {
                        long lambdaKey = 60950030233325L;
                        long partsKey = lambdaKey ^ 0x32a33de32d37L;
                        int partsHigh = (int) (partsKey >>> 48);
                        int partsMid = (int) (partsKey << 16 >>> 32);
                        int partsLow = (int) (partsKey << 48 >>> 48);
                        String[] state = Guard.state();
                        Object result;
                        resolved: {
                            fallback: {
                                Object[] partArgs = MemberLookup.args((char) partsHigh, partsMid, (char) partsLow);
                                // The parts call is made on every invocation, so the choice
                                // between the two branches is made again for each event.
                                Method partMethod = MemberLookup.method(-6008432916592353888L, lambdaKey);
                                try {
                                    result = partMethod.invoke(event, partArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (state != null) {
                                    break resolved;
                                }
                                if (result == null) {
                                    break fallback;
                                }
                                // Any non-null result leads to this RootHandler field, whatever
                                // the source.
                                return (RootHandler) MemberLookup.field(-6019881305206800472L, lambdaKey).get(this);
                            }
                            // On the fallback path the source is passed to a one-argument call on
                            // the map field, and its result becomes the returned builder.
                            Object handlerMap = MemberLookup.field(-6018331073722687106L, lambdaKey).get(this);
                            Object[] sourceArgs = MemberLookup.args(source);
                            Method getMethod = MemberLookup.method(-5809878903073583221L, lambdaKey);
                            try {
                                result = getMethod.invoke(handlerMap, sourceArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        return (ContentBuilder) result;
                    } catch (Throwable e) {
                        throw sneakyThrow(e);
                    }
                }, factoryKey);
                Method factoryMethod = MemberLookup.method(-5959235146140520684L, key);
                try {
                    factoryMethod.invoke(this, factoryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The map's key set is read through a no-argument call and cast to Set.
            Object targetsType = MemberLookup.field(-5959012520719311977L, key).get(null);
            Object handlerMap = MemberLookup.field(-5958914515218177975L, key).get(this);
            Object[] keySetArgs = MemberLookup.noArgs();
            Method keySetMethod = MemberLookup.method(-5896881892113029522L, key);
            Set sources;
            try {
                sources = (Set) keySetMethod.invoke(handlerMap, keySetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The keys are copied into a new ArrayList, so the callee receives a snapshot rather
            // than a live view of the map's keys.
            Object[] targetsArgs = MemberLookup.args(targetsType, targetsKey, new ArrayList(sources));
            Method targetsMethod = MemberLookup.method(-5855302027874439685L, key);
            try {
                targetsMethod.invoke(this, targetsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Same method id and targets key as the previous call but different static values, so
            // two target lists are published one after the other.
            Object[] defaultsArgs = MemberLookup.args(MemberLookup.field(-5959053277338192206L, key).get(null), targetsKey,
                    MemberLookup.field(-5857843085989171523L, key).get(null));
            Method defaultsMethod = MemberLookup.method(-5855302027874439685L, key);
            try {
                defaultsMethod.invoke(this, defaultsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The context is asked for its current ActionInfo using the owner key.
            Object[] ownerArgs = MemberLookup.args(ownerKey);
            Method ownerMethod = MemberLookup.method(-5943708344797421495L, key);
            ActionInfo current;
            try {
                current = (ActionInfo) ownerMethod.invoke(context, ownerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // This is an identity comparison, so an ActionInfo that is equal but a different
            // instance skips all option and flag wiring.
            if (info == current) {
                Object[] textArgs = MemberLookup.args(textKey);
                Method textMethod = MemberLookup.method(-5944437188662309239L, key);
                String text;
                try {
                    // Text read from the context; for a positive key and non-null text, it is
                    // passed with an empty SurveyOption array and a static value to a method on
                    // this.
                    text = (String) textMethod.invoke(context, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object options;
                collect: {
                    try {
                        options = text;
                        if (key <= 0L) {
                            break collect;
                        }
                        if (options != null) {
                            Object[] optionArgs = MemberLookup.args((char) optionsHigh,
                                    MemberLookup.field(-5956357451757261602L, key).get(null), optionsMid, text,
                                    (char) optionsLow, new SurveyOption[0]);
                            Method optionMethod = MemberLookup.method(-5934990608993102892L, key);
                            try {
                                optionMethod.invoke(this, optionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } catch (IllegalStateException e) {
                        throw propagate(e);
                    }
                    // options is replaced by the list from a call with the survey key, in the
                    // single-long shape of getSurveyOptions.
                    Object[] surveyArgs = MemberLookup.args(surveyKey);
                    Method surveyMethod = MemberLookup.method(-5958867799403687532L, key);
                    try {
                        options = surveyMethod.invoke(this, surveyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] iteratorArgs = MemberLookup.noArgs();
                Method iteratorMethod = MemberLookup.method(-5856879424498482870L, key);
                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(options, iteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With flags null the do-while repeats until the no-argument boolean call returns
                // false, and that return ends the method.
                do {
                    Object[] hasNextArgs = MemberLookup.noArgs();
                    Method hasNextMethod = MemberLookup.method(-5870832667910260566L, key);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!hasNext) {
                        return;
                    }
                    Object[] nextArgs = MemberLookup.noArgs();
                    Method nextMethod = MemberLookup.method(-5870725520367543097L, key);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    ContentBuilder builder = (ContentBuilder) next;
                    // Registers on this, under a static value and the flag key, a Flag consumer
                    // that forwards each flag to the current builder.
                    Object[] flagArgs = MemberLookup.args(MemberLookup.field(-5956357451757261602L, key).get(null),
                            flagKey, (Consumer<Flag>) flag -> {
                        try {
                            long lambdaKey = 14915920739903L;
                            Object[] lambdaArgs = MemberLookup.args(MemberLookup.field(4374059139519708475L,
                                    lambdaKey).get(null), lambdaKey ^ 0xada0338a24dL, flag);
                            Method lambdaMethod = MemberLookup.method(4347833730106199665L, lambdaKey);
                            try {
                                lambdaMethod.invoke(builder, lambdaArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    });
                    Method flagMethod = MemberLookup.method(-5882257233806153905L, key);
                    try {
                        flagMethod.invoke(this, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Reverse link: the builder receives a Flag consumer that forwards each flag
                    // back to this. flagKey and forwardKey come from the same constant, so both
                    // links use equal keys.
                    Object[] forwardArgs = MemberLookup.args(MemberLookup.field(-5956357451757261602L, key).get(null),
                            forwardKey, (Consumer<Flag>) flag -> {
                        try {
                            long lambdaKey = 140354434979056L;
                            Object[] lambdaArgs = MemberLookup.args(MemberLookup.field(6232055730007578612L,
                                    lambdaKey).get(null), lambdaKey ^ 0x78ec312dc882L, flag);
                            Method lambdaMethod = MemberLookup.method(6167600568947742417L, lambdaKey);
                            try {
                                lambdaMethod.invoke(this, lambdaArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable e) {
                            throw sneakyThrow(e);
                        }
                    });
                    Method forwardMethod = MemberLookup.method(-5930646207658661743L, key);
                    try {
                        forwardMethod.invoke(builder, forwardArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } while (flags == null);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a list whose first element is a field of this, followed by the values of a map field
     * in that map's iteration order. Capacity is the int from a no-argument call on the map plus
     * one, so a map of 3 entries gives room for 4, and the list ends as the field followed by the
     * three values without growing.
     */
    @NotNull
    private List getSurveyOptions(long key) {
        try {
            Object handlerMap = MemberLookup.field(-4993132916711327824L, key).get(this);
            Object[] sizeArgs = MemberLookup.noArgs();
            Method sizeMethod = MemberLookup.method(-5027740221363721188L, key);
            int size;
            try {
                size = (Integer) sizeMethod.invoke(handlerMap, sizeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ArrayList list = new ArrayList(size + 1);
            try {
                Object[] ownerArgs = MemberLookup.args(MemberLookup.field(-4991301136495531674L, key).get(this));
                Method addMethod = MemberLookup.method(-5008283919193202613L, key);
                try {
                    addMethod.invoke(list, ownerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The map field is read again by the same id and key rather than reusing
                // handlerMap.
                Object handlers = MemberLookup.field(-4993132916711327824L, key).get(this);
                Object[] valuesArgs = MemberLookup.noArgs();
                Method valuesMethod = MemberLookup.method(-5078118017015326543L, key);
                Object values;
                try {
                    values = valuesMethod.invoke(handlers, valuesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] addAllArgs = MemberLookup.args(values);
                Method addAllMethod = MemberLookup.method(-4991171539549776012L, key);
                try {
                    addAllMethod.invoke(list, addAllArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && list == null) {
                    Object[] errorArgs = MemberLookup.args(7);
                    Method errorMethod = MemberLookup.method(-4992915851005799406L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return list;
            } catch (IllegalStateException e) {
                throw propagate(e);
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Subscriber callback. It rebuilds the key, resolves the current ActionInfo through a call on
     * this, and does nothing if that is null. Otherwise it computes targets from the ActionInfo
     * and passes them, with a static value and the update key, to a method on this.
     */
    @Override
    public void refresh(char high, int mid, char low) {
        try {
            // Same key layout as in checkListenerList: high char, middle int, low char.
            long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
            long infoKey = key ^ 0x245d6e71b202L;
            int infoHigh = (int) (infoKey >>> 48);
            int infoMid = (int) (infoKey << 16 >>> 32);
            int infoLow = (int) (infoKey << 48 >>> 48);
            long updateKey = key ^ 0xa0a4e4291e6L;
            String[] flags = Guard.state();
            Object[] infoArgs = MemberLookup.args((char) infoHigh, infoMid,
                    MemberLookup.field(1148066927761344651L, key).get(null), (char) infoLow);
            Method infoMethod = MemberLookup.method(871815118225121787L, key);
            Object value;
            try {
                value = infoMethod.invoke(this, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ActionInfo info = (ActionInfo) value;
            String[] state = flags;
            // A non-null flags returns before the ActionInfo is even checked.
            if (state != null) {
                return;
            }
            if (info == null) {
                return;
            }
            Object updateType = MemberLookup.field(1145229572401706163L, key).get(null);
            Object[] targetsArgs = MemberLookup.args(info);
            // targets is computed only from the ActionInfo resolved above.
            Method targetsMethod = MemberLookup.method(1084501131028345768L, key);
            Object targets;
            try {
                targets = targetsMethod.invoke(this, targetsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] updateArgs = MemberLookup.args(updateType, updateKey, targets);
            Method updateMethod = MemberLookup.method(933312663760392117L, key);
            try {
                updateMethod.invoke(this, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Along its successful path this attaches at most once per instance. A boolean field is read
     * first and the method returns if it is set. The same field is set to true only after the
     * attach call returns, so an attach that throws leaves it false and a later call tries again.
     */
    private void attachHandler(long key, ContentBuilder builder) {
        try {
            long kindKey = key ^ 0x33727b1694d2L;
            int kindHigh = (int) (kindKey >>> 48);
            int kindMid = (int) (kindKey << 16 >>> 32);
            int kindLow = (int) (kindKey << 48 >>> 48);
            long matchKey = key ^ 0x35a54a9afcb5L;
            int matchHigh = (int) (matchKey >>> 48);
            int matchMid = (int) (matchKey << 16 >>> 32);
            int matchLow = (int) (matchKey << 48 >>> 48);
            long checkKey = key ^ 0x5913da768ce8L;
            long listKey = key ^ 0x1fa38f30a89eL;
            int listHigh = (int) (listKey >>> 48);
            int listMid = (int) (listKey << 16 >>> 32);
            int listLow = (int) (listKey << 48 >>> 48);
            long attachKey = key ^ 0x2c4bc7628173L;
            String[] flags = Guard.state();
            ContentBuilder candidate;
            // On the path with flags null the builder must be an ActionListener2, report a kind
            // identical to a static HandlerKind, and pass a static match test. Its CardEvent must
            // also answer false to a boolean call and have a list that is null or answers true to
            // a no-argument boolean call.
            accepted: {
                boolean ready;
                test: {
                    try {
                        ready = MemberLookup.field(3013139628140913669L, key).getBoolean(this);
                        if (flags != null) {
                            break test;
                        }
                        if (ready) {
                            return;
                        }
                    } catch (IllegalStateException e) {
                        throw propagate(e);
                    }
                    try {
                        candidate = builder;
                        if (flags != null) {
                            break accepted;
                        }
                        // Builders that are not ActionListener2 leave without side effects.
                        ready = candidate instanceof ActionListener2;
                    } catch (IllegalStateException e) {
                        throw propagate(e);
                    }
                }
                if (!ready) {
                    return;
                }
                candidate = builder;
            }
            ActionListener2 listener = (ActionListener2) candidate;
            Object value;
            resolved: {
                try {
                    Object[] kindArgs = MemberLookup.args((char) kindHigh, kindMid,
                            MemberLookup.field(2968493831339035488L, key).get(null), (char) kindLow);
                    Method kindMethod = MemberLookup.method(2963851178441473960L, key);
                    Object kind;
                    try {
                        kind = kindMethod.invoke(builder, kindArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Compared by reference against a static HandlerKind value; any other kind
                    // returns.
                    if (kind != (HandlerKind) MemberLookup.field(2969773104043835838L, key).get(null)) {
                        return;
                    }
                    value = listener;
                    if (flags != null) {
                        break resolved;
                    }
                } catch (IllegalStateException e) {
                    throw propagate(e);
                }
                Object target = value;
                try {
                    // The static match test takes the listener and the split match key, in the
                    // char, EventHolder, int, char shape of matchesHandler; a false result
                    // returns.
                    Object[] matchArgs = MemberLookup.args((char) matchHigh, target, matchMid, (char) matchLow);
                    Method matchMethod = MemberLookup.method(3016416374936023843L, key);
                    boolean matches;
                    try {
                        matches = (Boolean) matchMethod.invoke(null, matchArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!matches) {
                        return;
                    }
                    // Uses the same method id and split key as the kind call but a different
                    // static value; the result is treated as the CardEvent.
                    Object[] eventArgs = MemberLookup.args((char) kindHigh, kindMid,
                            MemberLookup.field(2968548953477208820L, key).get(null), (char) kindLow);
                    Method eventMethod = MemberLookup.method(2963851178441473960L, key);
                    try {
                        value = eventMethod.invoke(builder, eventArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalStateException e) {
                    throw propagate(e);
                }
            }
            CardEvent event = (CardEvent) value;
            Object current;
            proceed: {
                evaluate: {
                    String[] state;
                    reload: {
                        probe: {
                            current = event;
                            state = flags;
                            // From here the trace assumes a positive key with flags null.
                            if (key <= 0L) {
                                break reload;
                            }
                            if (state != null) {
                                break probe;
                            }
                            // A true result from this call on the event returns without attaching.
                            Object[] checkArgs = MemberLookup.args(checkKey);
                            Method checkMethod = MemberLookup.method(2969748712957253008L, key);
                            boolean handled;
                            try {
                                handled = (Boolean) checkMethod.invoke(current, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (handled) {
                                return;
                            }
                            // Fetches the event's list; a null list jumps straight to the attach
                            // step.
                            Object[] listArgs = MemberLookup.args((char) listHigh, listMid, (char) listLow);
                            Method listMethod = MemberLookup.method(2969260941229430793L, key);
                            try {
                                current = listMethod.invoke(event, listArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        if (key <= 0L) {
                            break evaluate;
                        }
                        state = flags;
                    }
                    refetch: {
                        if (state != null) {
                            break refetch;
                        }
                        if (current == null) {
                            break proceed;
                        }
                        // For a non-null list the same call is made a second time, and that second
                        // result is used from here on.
                        Object[] listArgs = MemberLookup.args((char) listHigh, listMid, (char) listLow);
                        Method listMethod = MemberLookup.method(2969260941229430793L, key);
                        try {
                            current = listMethod.invoke(event, listArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    List list = (List) current;
                    Object[] emptyArgs = MemberLookup.noArgs();
                    // A true result leads to the attach step; false returns and leaves the flag
                    // unset.
                    Method emptyMethod = MemberLookup.method(3033456815592763442L, key);
                    try {
                        current = emptyMethod.invoke(list, emptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean empty = (Boolean) current;
                if (empty) {
                    break proceed;
                }
                return;
            }
            // Attach call on the listener with its derived key; the flag below is set only if this
            // returns normally.
            Object[] attachArgs = MemberLookup.args(attachKey);
            Method attachMethod = MemberLookup.method(3008873944466149642L, key);
            try {
                attachMethod.invoke(listener, attachArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Uses the same field id and key as the read at the start, which makes the early
            // return take effect on later calls.
            MemberLookup.field(3013139628140913669L, key).setBoolean(this, true);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Traced for a non-negative mid with flags null, it returns true only when the holder's
     * CardEvent exists, answers false to a boolean call keyed by handledKey, and has a status
     * identical to a static Status value. A null holder is passed with code 8 to a static error
     * method.
     */
    private static boolean matchesHandler(@NotNull char high, @NotNull EventHolder holder, int mid, char low) {
        try {
            long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
            long eventKey = key ^ 0x6d7318c6867L;
            int eventHigh = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 32);
            int eventLow = (int) (eventKey << 48 >>> 48);
            long handledKey = key ^ 0x6cb690ec705dL;
            long statusKey = key ^ 0x2a06c5aa542bL;
            int statusHigh = (int) (statusKey >>> 48);
            int statusMid = (int) (statusKey << 16 >>> 32);
            int statusLow = (int) (statusKey << 48 >>> 48);
            String[] flags = Guard.state();
            Object value;
            resolved: {
                lookup: {
                    value = holder;
                    if (flags != null) {
                        break resolved;
                    }
                    if (value != null) {
                        break lookup;
                    }
                    Object[] errorArgs = MemberLookup.args(8);
                    Method errorMethod = MemberLookup.method(-3069271255407084608L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The event is read from the holder with the split event key and a static value.
                Object[] eventArgs = MemberLookup.args((char) eventHigh, eventMid,
                        MemberLookup.field(-3057960184630153738L, key).get(null), (char) eventLow);
                Method eventMethod = MemberLookup.method(-3056673846641130723L, key);
                try {
                    value = eventMethod.invoke(holder, eventArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            CardEvent event = (CardEvent) value;
            Object current = event;
            Object other = flags;
            // For a non-negative mid with flags null, a null event returns false before any call
            // is made on it.
            if (mid >= 0) {
                if (other == null) {
                    if (current == null) {
                        return false;
                    }
                    current = event;
                }
                other = flags;
            }
            compare: {
                load: {
                    if (low < '\0') {
                        break compare;
                    }
                    if (other != null) {
                        break load;
                    }
                    Object[] handledArgs = MemberLookup.args(handledKey);
                    Method handledMethod = MemberLookup.method(-3061428374352729819L, key);
                    boolean handled;
                    try {
                        handled = (Boolean) handledMethod.invoke(current, handledArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A true result gives false.
                    if (handled) {
                        return false;
                    }
                    // The status is read from the event with the split status key.
                    Object[] statusArgs = MemberLookup.args((char) statusHigh, statusMid, (char) statusLow);
                    Method statusMethod = MemberLookup.method(-3061925764909308740L, key);
                    try {
                        current = statusMethod.invoke(event, statusArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The static Status value used for the comparison.
                other = MemberLookup.field(-2979459302176212656L, key).get(null);
            }
            // The match is decided by identity, not equals.
            if (current == (Status) other) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A null list reports code 9. Three lookups run in a fixed order, for ListenerType,
     * ActionListener2 and ResultListener. Each uses the same find key and the long, List, Class
     * shape of findHandler. Each result is given to a method together with a consumer that hands
     * the builder and a static value to a two-argument call on the map.
     */
    private Map collectHandlerMap(@NotNull long key, @NotNull List list) {
        try {
            long findKey = key ^ 0x79846d21d031L;
            try {
                if (list == null) {
                    Object[] errorArgs = MemberLookup.args(9);
                    Method errorMethod = MemberLookup.method(-6486713900619412643L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw propagate(e);
            }
            // A LinkedHashMap keeps entries in insertion order, so anything the consumers add
            // iterates in the order it was added.
            LinkedHashMap map = new LinkedHashMap();
            Object[] listenerArgs = MemberLookup.args(findKey, list, ListenerType.class);
            Method listenerFindMethod = MemberLookup.method(-6486888317187474307L, key);
            Object listenerMatch;
            try {
                listenerMatch = listenerFindMethod.invoke(this, listenerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] listenerPutArgs = MemberLookup.args((Consumer<ContentBuilder>) builder -> {
                try {
                    long lambdaKey = 95053680408516L;
                    // Each consumer reads its own static value by id and passes it, with the
                    // builder, to a two-argument call on map.
                    Object[] putArgs = MemberLookup.args(MemberLookup.field(-672358072643386446L,
                            lambdaKey).get(null), builder);
                    Method putMethod = MemberLookup.method(-689673243994890967L, lambdaKey);
                    try {
                        putMethod.invoke(map, putArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            });
            Method listenerIfPresentMethod = MemberLookup.method(-6415711625109753850L, key);
            try {
                listenerIfPresentMethod.invoke(listenerMatch, listenerPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Second lookup, for ActionListener2; it uses the same find key and method id as the
            // first.
            Object[] actionArgs = MemberLookup.args(findKey, list, ActionListener2.class);
            Method actionFindMethod = MemberLookup.method(-6486888317187474307L, key);
            Object actionMatch;
            try {
                actionMatch = actionFindMethod.invoke(this, actionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] actionPutArgs = MemberLookup.args((Consumer<ContentBuilder>) builder -> {
                try {
                    long lambdaKey = 62041985684988L;
                    Object[] putArgs = MemberLookup.args(MemberLookup.field(-7740855798509529957L,
                            lambdaKey).get(null), builder);
                    Method putMethod = MemberLookup.method(-7758110302976491759L, lambdaKey);
                    try {
                        putMethod.invoke(map, putArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            });
            Method actionIfPresentMethod = MemberLookup.method(-6415711625109753850L, key);
            try {
                actionIfPresentMethod.invoke(actionMatch, actionPutArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Third lookup, for ResultListener, again with the same find key.
            Object[] resultArgs = MemberLookup.args(findKey, list, ResultListener.class);
            Method resultFindMethod = MemberLookup.method(-6486888317187474307L, key);
            Object resultMatch;
            try {
                resultMatch = resultFindMethod.invoke(this, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resultPutArgs = MemberLookup.args((Consumer<ContentBuilder>) builder -> {
                try {
                    long lambdaKey = 121110883747033L;
                    Object[] putArgs = MemberLookup.args(MemberLookup.field(5023231809632556652L,
                            lambdaKey).get(null), builder);
                    Method putMethod = MemberLookup.method(5003764733291621940L, lambdaKey);
                    try {
                        putMethod.invoke(map, putArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            });
            Method resultIfPresentMethod = MemberLookup.method(-6415711625109753850L, key);
            try {
                resultIfPresentMethod.invoke(resultMatch, resultPutArgs);
                // The map is returned only after the third consumer call completes.
                return map;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Takes the first element of list, in list order, whose class is type or a subtype of it. That
     * element, or null when ContainerUtil.find finds nothing, is passed to a static method whose
     * result is returned as an Optional.
     */
    private Optional findHandler(long key, List list, Class type) {
        try {
            // A null element in the list would throw NullPointerException inside isOfType when
            // getClass is called.
            Object[] foundArgs = MemberLookup.args((ContentBuilder) ContainerUtil.find(list,
                    given -> isOfType(type, (ContentBuilder) given)));
            Method optionalMethod = MemberLookup.method(8558818715459752754L, key);
            try {
                return (Optional) optionalMethod.invoke(null, foundArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * With type ContentBuilder every element matches; with type RootHandler only RootHandler
     * instances and subclasses do. A null builder throws NullPointerException.
     */
    private static boolean isOfType(Class type, ContentBuilder builder) {
        return type.isAssignableFrom(builder.getClass());
    }

    /**
     * instanceof is false for null, so a null element never counts.
     */
    private static boolean isActionListener(ContentBuilder builder) {
        return builder instanceof ActionListener2;
    }

    /**
     * Used with ContainerUtil.exists, which stops at the first element for which this returns
     * true.
     */
    private static boolean isRootHandler(ContentBuilder builder) {
        return builder instanceof RootHandler;
    }

    /**
     * Builds an exception from a format string and up to three table strings chosen by errorCode,
     * then throws it. Code 7 gives IllegalStateException and every other code
     * IllegalArgumentException. The method never returns normally.
     */
    private static void throwArgumentError(int errorCode) {
        long key = 24560073816797L;
        String[] flags = Guard.state();
        String format;
        // Code 7 has its own format string, and all other codes share one.
        switch (errorCode) {
            case 7:
                format = decodeString4(1450813830 + 20766, 1450813830 + 15521, (int) key);
                break;
            default:
                format = decodeString4(1450813830 + 20773, 1450813830 + 10862, (int) key);
                break;
        }
        int size = errorCode;
        // With flags null, code 7 gets a two-slot argument array and every other code three slots;
        // for example, code 3 from the constructor's listeners check gives three.
        if (flags == null) {
            switch (size) {
                case 7:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] formatArgs = new Object[size];
        if (flags == null) {
            // Slot 0 by code: 1 and 5 share a string, 2 and 6 share another, 3, 4 and 9 share a
            // third, 7 and 8 each have their own, and any other code, such as 0, takes the
            // default. With flags null each case stops at its break; the cases fall through only
            // when flags is non-null.
            switch (errorCode) {
                default:
                    formatArgs[0] = decodeString4(1450813830 + 20767, 1450813830 - 2738, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 1:
                case 5:
                    formatArgs[0] = decodeString4(1450813830 + 20768, 1450813830 + 20317, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 2:
                case 6:
                    formatArgs[0] = decodeString4(1450813830 + 20769, -1450813830 - 8265, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 3:
                case 4:
                case 9:
                    formatArgs[0] = decodeString4(1450813830 + 20762, 1450813830 + 1368, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 7:
                    formatArgs[0] = decodeString4(1450813830 + 20763, -1450813830 - 11360, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 8:
                    formatArgs[0] = decodeString4(1450813830 + 20764, -1450813830 - 414, (int) key);
            }
        }
        // Slot 1 holds the same string for every code except 7.
        switch (errorCode) {
            default:
                formatArgs[1] = decodeString4(1450813830 + 20765, -1450813830 - 3384, (int) key);
                if (flags == null) {
                    break;
                }
            case 7:
                formatArgs[1] = decodeString4(1450813830 + 20790, -1450813830 - 6020, (int) key);
        }
        // Slot 2: code 4, codes 5 and 6, code 8 and code 9 each pick a string, and other codes
        // take the default. Code 7 writes nothing here, which fits its two-slot array when flags
        // is null.
        switch (errorCode) {
            default:
                formatArgs[2] = decodeString4(1450813830 + 20791, -1450813830 - 9492, (int) key);
                if (flags == null) {
                    break;
                }
            case 4:
                formatArgs[2] = decodeString4(1450813830 + 20792, 1450813830 - 562, (int) key);
                if (flags == null) {
                    break;
                }
            case 5:
            case 6:
                formatArgs[2] = decodeString4(1450813830 + 20793, -1450813830 - 532, (int) key);
                if (flags == null) {
                    break;
                }
            case 7:
                if (flags == null) {
                    break;
                }
            case 8:
                formatArgs[2] = decodeString4(1450813830 + 20786, 1450813830 - 476, (int) key);
                if (flags == null) {
                    break;
                }
            case 9:
                formatArgs[2] = decodeString4(1450813830 + 20787, -1450813830 - 7323, (int) key);
        }
        // String.format fills the placeholders from formatArgs in order and ignores any extra
        // arguments.
        String message = String.format(format, formatArgs);
        RuntimeException exception;
        // For example, code 2 from the constructor's null context check ends as
        // IllegalArgumentException, while code 7 ends as IllegalStateException.
        switch (errorCode) {
            case 7:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    // Returns the given exception unchanged.
    private static IllegalStateException propagate(IllegalStateException exception) {
        // Callers write throw propagate(e) inside catch blocks, so the IllegalStateException
        // leaves unchanged and the catch block still ends in a throw statement.
        return exception;
    }

    // Decodes one entry of the string table and caches it.
    private static String decodeString4(int id, int seed, int key) {
        // The slot comes from id, key and a fixed mask, kept to 16 bits, and it must fall in 0..21
        // or the array access throws. For example, id 0x4075 with key 0 gives (0x4075 ^ 0x4071) &
        // 0xffff = 4.
        int slot = (id ^ key ^ 0x4071) & 0xffff;
        // Decoding happens once per slot; later calls return the cached entry.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            // The low byte of the first encoded character selects a shift from a fixed table with
            // an entry for every byte value.
            switch (chars[0] & 0xff) {
                case 0: shift = 69; break;
                case 1: shift = 155; break;
                case 2: shift = 39; break;
                case 3: shift = 122; break;
                case 4: shift = 233; break;
                case 5: shift = 242; break;
                case 6: shift = 95; break;
                case 7: shift = 160; break;
                case 8: shift = 113; break;
                case 9: shift = 40; break;
                case 10: shift = 13; break;
                case 11: shift = 195; break;
                case 12: shift = 47; break;
                case 13: shift = 146; break;
                case 14: shift = 215; break;
                case 15: shift = 93; break;
                case 16: shift = 85; break;
                case 17: shift = 60; break;
                case 18: shift = 158; break;
                case 19: shift = 201; break;
                case 20: shift = 136; break;
                case 21: shift = 37; break;
                case 22: shift = 20; break;
                case 23: shift = 8; break;
                case 24: shift = 120; break;
                case 25: shift = 33; break;
                case 26: shift = 28; break;
                case 27: shift = 19; break;
                case 28: shift = 169; break;
                case 29: shift = 190; break;
                case 30: shift = 212; break;
                case 31: shift = 42; break;
                case 32: shift = 87; break;
                case 33: shift = 205; break;
                case 34: shift = 193; break;
                case 35: shift = 218; break;
                case 36: shift = 1; break;
                case 37: shift = 48; break;
                case 38: shift = 3; break;
                case 39: shift = 63; break;
                case 40: shift = 173; break;
                case 41: shift = 209; break;
                case 42: shift = 139; break;
                case 43: shift = 179; break;
                case 44: shift = 112; break;
                case 45: shift = 25; break;
                case 46: shift = 9; break;
                case 47: shift = 36; break;
                case 48: shift = 147; break;
                case 49: shift = 73; break;
                case 50: shift = 151; break;
                case 51: shift = 214; break;
                case 52: shift = 188; break;
                case 53: shift = 58; break;
                case 54: shift = 64; break;
                case 55: shift = 97; break;
                case 56: shift = 108; break;
                case 57: shift = 57; break;
                case 58: shift = 185; break;
                case 59: shift = 11; break;
                case 60: shift = 251; break;
                case 61: shift = 237; break;
                case 62: shift = 111; break;
                case 63: shift = 115; break;
                case 64: shift = 74; break;
                case 65: shift = 165; break;
                case 66: shift = 61; break;
                case 67: shift = 107; break;
                case 68: shift = 30; break;
                case 69: shift = 21; break;
                case 70: shift = 23; break;
                case 71: shift = 253; break;
                case 72: shift = 29; break;
                case 73: shift = 174; break;
                case 74: shift = 217; break;
                case 75: shift = 31; break;
                case 76: shift = 106; break;
                case 77: shift = 156; break;
                case 78: shift = 164; break;
                case 79: shift = 86; break;
                case 80: shift = 183; break;
                case 81: shift = 12; break;
                case 82: shift = 247; break;
                case 83: shift = 134; break;
                case 84: shift = 104; break;
                case 85: shift = 68; break;
                case 86: shift = 80; break;
                case 87: shift = 17; break;
                case 88: shift = 227; break;
                case 89: shift = 123; break;
                case 90: shift = 41; break;
                case 91: shift = 207; break;
                case 92: shift = 32; break;
                case 93: shift = 170; break;
                case 94: shift = 118; break;
                case 95: shift = 150; break;
                case 96: shift = 140; break;
                case 97: shift = 50; break;
                case 98: shift = 238; break;
                case 99: shift = 83; break;
                case 100: shift = 184; break;
                case 101: shift = 196; break;
                case 102: shift = 153; break;
                case 103: shift = 168; break;
                case 104: shift = 203; break;
                case 105: shift = 199; break;
                case 106: shift = 137; break;
                case 107: shift = 138; break;
                case 108: shift = 204; break;
                case 109: shift = 70; break;
                case 110: shift = 245; break;
                case 111: shift = 232; break;
                case 112: shift = 162; break;
                case 113: shift = 114; break;
                case 114: shift = 27; break;
                case 115: shift = 14; break;
                case 116: shift = 116; break;
                case 117: shift = 219; break;
                case 118: shift = 191; break;
                case 119: shift = 65; break;
                case 120: shift = 52; break;
                case 121: shift = 166; break;
                case 122: shift = 229; break;
                case 123: shift = 152; break;
                case 124: shift = 161; break;
                case 125: shift = 62; break;
                case 126: shift = 92; break;
                case 127: shift = 130; break;
                case 128: shift = 44; break;
                case 129: shift = 248; break;
                case 130: shift = 59; break;
                case 131: shift = 22; break;
                case 132: shift = 175; break;
                case 133: shift = 10; break;
                case 134: shift = 4; break;
                case 135: shift = 26; break;
                case 136: shift = 178; break;
                case 137: shift = 131; break;
                case 138: shift = 221; break;
                case 139: shift = 128; break;
                case 140: shift = 200; break;
                case 141: shift = 208; break;
                case 142: shift = 141; break;
                case 143: shift = 244; break;
                case 144: shift = 90; break;
                case 145: shift = 246; break;
                case 146: shift = 67; break;
                case 147: shift = 110; break;
                case 148: shift = 51; break;
                case 149: shift = 243; break;
                case 150: shift = 135; break;
                case 151: shift = 181; break;
                case 152: shift = 189; break;
                case 153: shift = 127; break;
                case 154: shift = 91; break;
                case 155: shift = 94; break;
                case 156: shift = 129; break;
                case 157: shift = 125; break;
                case 158: shift = 79; break;
                case 159: shift = 249; break;
                case 160: shift = 149; break;
                case 161: shift = 54; break;
                case 162: shift = 98; break;
                case 163: shift = 89; break;
                case 164: shift = 78; break;
                case 165: shift = 157; break;
                case 166: shift = 192; break;
                case 167: shift = 35; break;
                case 168: shift = 148; break;
                case 169: shift = 231; break;
                case 170: shift = 171; break;
                case 171: shift = 143; break;
                case 172: shift = 43; break;
                case 173: shift = 236; break;
                case 174: shift = 72; break;
                case 175: shift = 7; break;
                case 176: shift = 239; break;
                case 177: shift = 5; break;
                case 178: shift = 224; break;
                case 179: shift = 6; break;
                case 180: shift = 180; break;
                case 181: shift = 45; break;
                case 182: shift = 202; break;
                case 183: shift = 255; break;
                case 184: shift = 210; break;
                case 185: shift = 230; break;
                case 186: shift = 16; break;
                case 187: shift = 167; break;
                case 188: shift = 101; break;
                case 189: shift = 225; break;
                case 190: shift = 84; break;
                case 191: shift = 71; break;
                case 192: shift = 240; break;
                case 193: shift = 55; break;
                case 194: shift = 88; break;
                case 195: shift = 102; break;
                case 196: shift = 198; break;
                case 197: shift = 145; break;
                case 198: shift = 197; break;
                case 199: shift = 216; break;
                case 200: shift = 0; break;
                case 201: shift = 105; break;
                case 202: shift = 176; break;
                case 203: shift = 38; break;
                case 204: shift = 121; break;
                case 205: shift = 234; break;
                case 206: shift = 228; break;
                case 207: shift = 100; break;
                case 208: shift = 187; break;
                case 209: shift = 241; break;
                case 210: shift = 194; break;
                case 211: shift = 144; break;
                case 212: shift = 109; break;
                case 213: shift = 213; break;
                case 214: shift = 220; break;
                case 215: shift = 76; break;
                case 216: shift = 75; break;
                case 217: shift = 18; break;
                case 218: shift = 124; break;
                case 219: shift = 49; break;
                case 220: shift = 15; break;
                case 221: shift = 2; break;
                case 222: shift = 34; break;
                case 223: shift = 46; break;
                case 224: shift = 252; break;
                case 225: shift = 254; break;
                case 226: shift = 163; break;
                case 227: shift = 24; break;
                case 228: shift = 142; break;
                case 229: shift = 235; break;
                case 230: shift = 206; break;
                case 231: shift = 126; break;
                case 232: shift = 82; break;
                case 233: shift = 154; break;
                case 234: shift = 222; break;
                case 235: shift = 182; break;
                case 236: shift = 77; break;
                case 237: shift = 159; break;
                case 238: shift = 132; break;
                case 239: shift = 99; break;
                case 240: shift = 117; break;
                case 241: shift = 81; break;
                case 242: shift = 223; break;
                case 243: shift = 56; break;
                case 244: shift = 186; break;
                case 245: shift = 96; break;
                case 246: shift = 211; break;
                case 247: shift = 103; break;
                case 248: shift = 133; break;
                case 249: shift = 250; break;
                case 250: shift = 53; break;
                case 251: shift = 119; break;
                case 252: shift = 226; break;
                case 253: shift = 172; break;
                case 254: shift = 177; break;
                default: shift = 66; break;
            }
            // Two starting masks come from seed ^ key: its low byte for even positions and its
            // second byte for odd ones, each minus shift modulo 256. For instance, a low byte of
            // 0x10 with shift 0x20 gives -16, which is corrected to 240.
            int mixed = seed ^ key;
            int evenMask = (mixed & 0xff) - shift;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xffff) >>> 8) - shift;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Each character is XORed with the mask for its parity. That mask is then rotated
            // right by 3 within 8 bits and XORed with the decoded character: for mask 0x10 and
            // decoded 0x41 the next mask is (0x202 ^ 0x41) & 0xff = 0x43. Each output character
            // therefore depends on every earlier character of the same parity.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned before caching so that identical strings share one instance.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so the cast is unchecked and erased and
        // the original throwable is thrown as is. The RuntimeException return type only lets
        // callers write throw sneakyThrow(e), which ends the path for the compiler.
        throw (T) thrown;
    }
}
