/*
 * Extends j and implements vp. The constructor checks its object arguments, builds a J through
 * bridgeHost and then runs an init call on itself. X picks an item list, sends a request with it
 * and attaches a callback that writes result and error properties back onto this object.
 * addLinkItems writes up to three vC values, each with the external-link arrow icon, into
 * properties of this. Nearly all collaborator calls go through a Method from f.d, found by a long
 * id and a key and invoked reflectively; InvocationTargetException is unwrapped and the cause
 * re-thrown unchanged by rethrow. Strings come from a sixteen-slot table unpacked once at class
 * load and decoded on first use by decodeString, which caches each result in decodedStrings.
 */
package com.intellij.ide.a.i.a;

import com.intellij.icons.AllIcons;
import com.intellij.v.v.v;
import com.jetbrains.codeWithMe.model.f;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Package-private and final. Its three instance fields are final and set only in the constructor,
 * in the order executor, target, onResult, before the init call runs on this.
 */
final class M extends j implements vp {
    @NotNull
    private final Executor executor;
    @NotNull
    private final com.intellij.ide.dialogs.J target;
    @NotNull
    private final Consumer<Boolean> onResult;
    /**
     * Filled by the static initializer with unpacked but still encoded entries. decodeString reads
     * an entry by index and decodes a char copy, so this array keeps its original contents.
     */
    private static final String[] encodedStrings;
    /**
     * Same sixteen-slot length as the encoded table. A null slot means the entry has not been
     * decoded yet; decodeString fills it on the first request and returns the cached string
     * afterwards.
     */
    private static final String[] decodedStrings;

    // Unpacks the encoded string table
    static {
        // Sixteen slots, matching decodedStrings. count is the next free slot and rises by one for
        // each record read.
        String[] table = new String[16];
        int count = 0;
        // packed holds length-prefixed records, one char giving a length followed by that many
        // chars; packedLength is where reading of this source stops.
        String packed = "";
        int packedLength = ""
                .length();
        // A char used as a number: offset + chunkLength promotes it to its code-unit value, so '2'
        // gives a length of fifty chars, not two.
        char chunkLength = '2';
        // The first record's length lives in chunkLength rather than in packed, so reading starts
        // at index 0 once offset++ runs. Later records begin one past their own length char, which
        // the same offset++ at the top of the outer loop steps over.
        int offset = -1;
        outer: while (true) {
            // Per-source XOR seed: 116 while reading the first source. The switch to the second
            // source below sets 73 instead.
            int seed = 116;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // -1 routes a finished record to the default branch (first source). Reading the second
            // source sets stage to 0 so records go to case 0.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                // Each pass works on a fresh char array from chunk, and key is reset from seed, so
                // every record in a source starts from the same seed.
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int looping;
                // Both values reach the XOR step for position 0. With 0 it runs at once; with 1
                // the end test fails, since position 0 is below limit, and clears looping first.
                if (charCount <= 1) {
                    looping = 0;
                } else {
                    looping = 1;
                }
                while (true) {
                    // Alternates with the XOR step below. After each char the XOR step sets
                    // looping to 1, and this branch either finishes the record or clears looping
                    // so the next char is processed.
                    if (looping != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        // All chars of the record are done: the buffer becomes an interned String
                        // stored in the next table slot.
                        if (limitCopy <= position) {
                            String decoded = new String(buffer).intern();
                            int limitSnapshot = limit;
                            // currentStage tells the two sources apart: case 0 takes records of
                            // the second source, default takes those of the first.
                            switch (currentStage) {
                                case 0:
                                    table[count++] = decoded;
                                    // Skipping the record's chars lands on the next length char.
                                    // While still inside the source, that char becomes the next
                                    // length, and the shared tail below reads the record with seed
                                    // 73.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Both sources are exhausted: publish the filled table and a
                                    // new, all-null cache of the same size, then leave every loop.
                                    encodedStrings = table;
                                    decodedStrings = new String[16];
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    // More records remain in the first source: restart the outer
                                    // loop, which resets seed to 116 and stage to -1 and steps
                                    // over the length char.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0018';
                                    offset = -1;
                                    break;
                            }
                            // Shared tail for the next record of the second source. It sets seed
                            // 73, offset++ steps over a length char or moves from -1 to 0, and
                            // stage 0 sends the result to case 0.
                            seed = 73;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            stage = 0;
                            // Leaves only the innermost loop, so the enclosing loop starts on the
                            // new chunk with key reset from seed.
                            break;
                        }
                        // Chars remain: fall into the XOR step for the char at position.
                        looping = 0;
                        continue;
                    }
                    int mixKey = key;
                    char[] work = buffer;
                    int index = position;
                    while (true) {
                        char[] workRef = work;
                        int writeIndex = index;
                        int mixKeyCopy = mixKey;
                        char original = work[index];
                        int salt;
                        // The salt cycles through seven constants by position modulo 7. For
                        // example, position 9 gives 9 % 7 = 2 and salt 28.
                        switch (position % 7) {
                            case 0:
                                salt = 122;
                                break;
                            case 1:
                                salt = 83;
                                break;
                            case 2:
                                salt = 28;
                                break;
                            case 3:
                                salt = 104;
                                break;
                            case 4:
                                salt = 77;
                                break;
                            case 5:
                                salt = 88;
                                break;
                            default:
                                salt = 21;
                                break;
                        }
                        // Each char is XORed with key ^ salt. With seed 116 and salt 28 that is
                        // 116 ^ 28 = 104 applied to the char.
                        workRef[writeIndex] = (char) (original ^ (mixKeyCopy ^ salt));
                        position++;
                        // key is the record's seed, 116 or 73, so this test always passes, and
                        // control goes back to the end test after each single char.
                        if (key != 0) {
                            looping = 1;
                            break;
                        }
                        mixKey = key;
                        work = buffer;
                        index = key;
                    }
                }
            }
        }
    }

    /**
     * Everything derived here comes from xposedKey. Each object argument is checked for null
     * before any field is set; then target is built and the init step runs. Any failure leaves
     * through rethrow with its original type.
     */
    M(@NotNull com.intellij.ide.a.r cipherTable, @NotNull com.intellij.ide.a.O actionInfo,
      @NotNull com.intellij.ide.a.i.vr clientContext, @NotNull com.intellij.ide.consent.E pendingEvent,
      @NotNull Executor executor, long xposedKey,
      @NotNull com.intellij.ide.a.i.x bridgeHost,
      @NotNull Consumer onResult, @NotNull com.intellij.ide.dialogs.B cardHost) {
        // super gets the key XORed with a fixed constant, so j receives a different key from the
        // raw xposedKey this constructor passes to f.d.
        super(cipherTable, xposedKey ^ 0x181a3529a542L, actionInfo, clientContext, pendingEvent, cardHost);
        // packedArgs carries three small values in one long: bits 48 to 63 become high, bits 16 to
        // 47 middle, and bits 0 to 15 low. For 0x0001000000020003 that gives high 1, middle 2 and
        // low 3.
        long packedArgs = xposedKey ^ 0xe1b39256c12L;
        int high = (int) (packedArgs >>> 48);
        // << 16 drops the top 16 bits, then >>> 32 drops the low 32 bits of the shifted value,
        // leaving the original bits 16 to 47.
        int middle = (int) (packedArgs << 16 >>> 32);
        int low = (int) (packedArgs << 48 >>> 48);
        // Separate key handed to the init call below.
        long initKey = xposedKey ^ 0x37808facaaf4L;

        // Checks run in parameter order with positions 0 to 7 and skip the long parameter.
        // throwInvalidArgument always throws, so the first null ends construction and later
        // arguments go unchecked.
        if (cipherTable == null) {
            throwInvalidArgument(0);
        }
        if (actionInfo == null) {
            throwInvalidArgument(1);
        }
        if (clientContext == null) {
            throwInvalidArgument(2);
        }
        if (pendingEvent == null) {
            throwInvalidArgument(3);
        }
        if (executor == null) {
            throwInvalidArgument(4);
        }
        if (bridgeHost == null) {
            throwInvalidArgument(5);
        }
        if (onResult == null) {
            throwInvalidArgument(6);
        }
        if (cardHost == null) {
            throwInvalidArgument(7);
        }

        try {
            this.executor = executor;

            // Argument order for the create call is pendingEvent, high as char, middle,
            // clientContext, low as char, actionInfo. high and low each hold at most 16 bits, so
            // the char casts lose nothing.
            Object[] createArgs = f.a(pendingEvent, (char) high, middle, clientContext, (char) low, actionInfo);
            // Both lookups in the constructor pass the caller's xposedKey unchanged, unlike the
            // derived keys passed as arguments.
            Method create = f.d(-2290963888729777962L, xposedKey);
            com.intellij.ide.dialogs.J created;
            try {
                // Invoked on bridgeHost with its result cast to J. A result of another type raises
                // ClassCastException, which the outer catch sends through rethrow.
                created = (com.intellij.ide.dialogs.J) create.invoke(bridgeHost, createArgs);
            } catch (InvocationTargetException invocationTargetException) {
                // Unwraps the reflective wrapper, so the outer catch re-throws the exception
                // raised by the invoked method itself.
                throw invocationTargetException.getTargetException();
            }
            this.target = created;

            this.onResult = onResult;

            // init runs on this only after all three final fields are set, so it sees a fully
            // assigned object.
            Object[] initArgs = f.a(initKey);
            Method init = f.d(-2188079683264534611L, xposedKey);
            try {
                init.invoke(this, initArgs);
                return;
            } catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only tells the compiler the constructor
            // ends here, and checked exceptions pass through without wrapping.
            throw rethrow(thrown);
        }
    }

    /**
     * Every property write here uses the same setter Method id, with the property object first,
     * setterKey second and the value third. The first two vC writes always happen; the third
     * happens only when the condition check further down does not return early.
     */
    private void addLinkItems(long xposedKey) {
        try {
            // Each XOR yields a separate key: bundleKey for the name lookups, itemKey for each vC,
            // setterKey for every property write, listKey for the list call, and packedArgs for
            // the three-part check arguments.
            long bundleKey = xposedKey ^ 0x46ba971562acL;
            long itemKey = xposedKey ^ 0x7b537888d51cL;
            long setterKey = xposedKey ^ 0x55e9cb53d4c1L;
            long listKey = xposedKey ^ 0xe5a06361d5bL;
            long packedArgs = xposedKey ^ 0x6aa21b3cc8e9L;
            int high = (int) (packedArgs >>> 48);
            int middle = (int) (packedArgs << 16 >>> 32);
            int low = (int) (packedArgs << 48 >>> 48);

            // get(null) reads the f.c value without an instance. The object it yields is the
            // property that receives the first vC.
            Object firstLinkProperty = f.c(5427360181367590119L, xposedKey).get(null);
            // (char) -24394 is 41142, so the first argument is 709088700 - 41142 = 709047558.
            // decodeString mixes it with the low 32 bits of xposedKey to find the slot.
            Object[] nameArgs = f.a(decodeString(709088700 - (char) -24394, 709088700 - 28369, (int) xposedKey),
                    bundleKey, new Object[0]);
            Method message = f.d(5318988419388806919L, xposedKey);
            String itemName;
            try {
                // Called statically with the decoded string, bundleKey and an empty Object[]. The
                // String it returns is the first item's display name.
                itemName = (String) message.invoke(null, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The vC takes itemKey, the name, the external-link arrow icon and a second decoded
            // string as its last argument.
            Object[] linkArgs = f.a(firstLinkProperty, setterKey,
                    new vC(itemKey, itemName, AllIcons.Ide.External_link_arrow,
                    decodeString(709088700 - (char) -24395, 709088700 - (char) -18458, (int) xposedKey)));
            Method setLink = f.d(5320040954690701970L, xposedKey);
            try {
                setLink.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // keys is read once here. Together with the sign of xposedKey, it later decides
            // whether the extra check runs.
            String[] keys = g.v();
            // This property is set to false right after the first item, and nothing later in this
            // method sets it back.
            Object[] visibilityArgs = f.a(f.c(5427267693826269196L, xposedKey).get(null), setterKey,
                    Boolean.valueOf(false));
            Method setVisibility = f.d(5320040954690701970L, xposedKey);
            try {
                setVisibility.invoke(this, visibilityArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The list comes from an instance field of this, called with listKey. The result goes
            // through a static call, is mapped with vJ::u, and is then turned into one String by a
            // call taking an empty-string argument. That String is the second item's last vC
            // argument.
            Object codeWithMeSupport = f.c(5387144667502339327L, xposedKey).get(this);
            Object[] listArgs = f.a(listKey);
            Method listItems = f.d(5426977279964541953L, xposedKey);
            Object items;
            try {
                items = listItems.invoke(codeWithMeSupport, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs = f.a(items);
            Method toStream = f.d(5271848976870911196L, xposedKey);
            Object stream;
            try {
                stream = toStream.invoke(null, streamArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs = f.a((Function<com.intellij.ide.a.i.vJ, String>) com.intellij.ide.a.i.vJ::u);
            Method map = f.d(5271749348918071125L, xposedKey);
            Object mapped;
            try {
                mapped = map.invoke(stream, mapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] joinArgs = f.a("");
            Method join = f.d(5457696903974617149L, xposedKey);
            Object joined;
            try {
                joined = join.invoke(mapped, joinArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String targetUrl = (String) joined;

            String[] keysCopy = keys;
            // Labelled block: break linkSection jumps straight to the third item, skipping the
            // condition check and the show step.
            linkSection: {
                // The second item goes to its own property. Its name is fetched the same way as
                // the first, with the next decoded string and the same bundleKey.
                Object secondLinkProperty = f.c(5426840894490742398L, xposedKey).get(null);
                Object[] secondNameArgs = f.a(decodeString(709088700 - (char) -24392,
                        709088700 - (char) -23497, (int) xposedKey), bundleKey, new Object[0]);
                Method secondMessage = f.d(5318988419388806919L, xposedKey);
                String secondName;
                try {
                    secondName = (String) secondMessage.invoke(null, secondNameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondLinkArgs = f.a(secondLinkProperty, setterKey,
                        new vC(itemKey, secondName, AllIcons.Ide.External_link_arrow, targetUrl));
                Method setSecondLink = f.d(5320040954690701970L, xposedKey);
                try {
                    setSecondLink.invoke(this, secondLinkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // This flag property is set to false here, and set to true below only when the
                // condition holds.
                Object[] hideArgs = f.a(f.c(5427059989417546626L, xposedKey).get(null), setterKey,
                        Boolean.valueOf(false));
                Method hide = f.d(5320040954690701970L, xposedKey);
                try {
                    hide.invoke(this, hideArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // This property is set to null here. The same property receives the third vC at
                // the end, so on an early return it stays null.
                Object[] clearArgs = f.a(f.c(5426990257235843619L, xposedKey).get(null), setterKey, null);
                Method clear = f.d(5320040954690701970L, xposedKey);
                try {
                    clear.invoke(this, clearArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With xposedKey > 0 and keys non-null, the block is left for the third item. With
                // xposedKey > 0 and keys null, condition becomes the Boolean from the static check
                // on high, middle and low. Otherwise condition stays keysCopy.
                Object condition = keysCopy;
                if (xposedKey > 0L) {
                    if (condition != null) {
                        break linkSection;
                    }
                    Object[] checkArgs = f.a((char) high, middle, (char) low);
                    Method check = f.d(5275876245874048339L, xposedKey);
                    try {
                        condition = check.invoke(null, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                boolean isPositiveCondition = (Boolean) condition;
                // A false condition returns before the third item, leaving its property null and
                // the flag false.
                if (!isPositiveCondition) {
                    return;
                }
                // True condition: set the flag cleared above to true, then continue to the third
                // item.
                Object[] showArgs = f.a(f.c(5427059989417546626L, xposedKey).get(null), setterKey,
                        Boolean.valueOf(true));
                Method show = f.d(5320040954690701970L, xposedKey);
                try {
                    show.invoke(this, showArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            // Third item, written into the property nulled above. Its name uses another decoded
            // string, and its last argument is built like the second item's but mapped with vJ::a
            // instead of vJ::u, so the list chain runs again with that mapper.
            Object thirdLinkProperty = f.c(5426990257235843619L, xposedKey).get(null);
            Object[] thirdNameArgs = f.a(decodeString(709088700 - (char) -24393, 709088700 - (char) -28834,
                    (int) xposedKey), bundleKey, new Object[0]);
            Method thirdMessage = f.d(5318988419388806919L, xposedKey);
            String itemName3;
            try {
                itemName3 = (String) thirdMessage.invoke(null, thirdNameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Icon paramIcon2 = AllIcons.Ide.External_link_arrow;
            Object supportAgain = f.c(5387144667502339327L, xposedKey).get(this);
            Object[] listArgs2 = f.a(listKey);
            Method listItems2 = f.d(5426977279964541953L, xposedKey);
            Object items2;
            try {
                items2 = listItems2.invoke(supportAgain, listArgs2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] streamArgs2 = f.a(items2);
            Method toStream2 = f.d(5271848976870911196L, xposedKey);
            Object stream2;
            try {
                stream2 = toStream2.invoke(null, streamArgs2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArgs2 = f.a((Function<com.intellij.ide.a.i.vJ, String>) com.intellij.ide.a.i.vJ::a);
            Method map2 = f.d(5271749348918071125L, xposedKey);
            Object mapped2;
            try {
                mapped2 = map2.invoke(stream2, mapArgs2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] joinArgs2 = f.a("");
            Method join2 = f.d(5457696903974617149L, xposedKey);
            Object linkId3;
            try {
                linkId3 = join2.invoke(mapped2, joinArgs2);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] thirdLinkArgs = f.a(thirdLinkProperty, setterKey,
                    new vC(itemKey, itemName3, paramIcon2, (String) linkId3));
            Method setThirdLink = f.d(5320040954690701970L, xposedKey);
            try {
                setThirdLink.invoke(this, thirdLinkArgs);
                // Normal end after the third write.
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Any exception from these steps, including those unwrapped from reflective calls,
            // leaves with its own type.
            throw rethrow(thrown);
        }
    }

    @Override
    public void X() {
        try {
            // A fixed key rather than a parameter; every lookup in X uses it. packedArgs splits
            // into high, middle and low the same way as in the constructor.
            long xposedKey = 128620129939048L;
            long packedArgs = xposedKey ^ 0x5de7740451feL;
            int high = (int) (packedArgs >>> 48);
            int middle = (int) (packedArgs << 16 >>> 32);
            int low = (int) (packedArgs << 48 >>> 48);
            long statusKey = xposedKey ^ 0x73b05437721aL;
            long requestKey = xposedKey ^ 0x549906b4bf1dL;
            List objList;
            // Labelled block, so the first branch can jump past the fallback with break
            // chooseItems.
            chooseItems: {
                // The same check Method id is used twice in X with different property arguments.
                // Here its result picks the list source; below, it drives setEnabled.
                Object[] checkArgs = f.a((char) high, middle,
                        f.c(-1330073237793323305L, xposedKey).get(null), (char) low);
                Method check = f.d(-1160461401200115193L, xposedKey);
                Object checked;
                try {
                    checked = check.invoke(this, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // True: the list comes from a static call with one decoded string. False: it comes
                // from a static call with no arguments.
                if ((Boolean) checked) {
                    Object[] selectionArgs = f.a(decodeString(-1255650600 + -(char) -18689,
                            1255650600 + 29295, (int) xposedKey));
                    Method selection = f.d(-1159315768806724049L, xposedKey);
                    try {
                        // The raw List cast is unchecked; whatever the call returns is passed to
                        // the request as is.
                        objList = (List) selection.invoke(null, selectionArgs);
                        break chooseItems;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] noArgs = f.d();
                Method fullList = f.d(-1160686520570460960L, xposedKey);
                try {
                    objList = (List) fullList.invoke(null, noArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            List selectedItems = objList;

            // panel is an instance field of this. setEnabled is invoked on it with the Boolean
            // from the second check.
            Object panel = f.c(-1329550767340483328L, xposedKey).get(this);
            Object[] enabledArgs = f.a((char) high, middle,
                    f.c(-1329709677594577575L, xposedKey).get(null), (char) low);
            Method enabledCheck = f.d(-1160461401200115193L, xposedKey);
            Object enabled;
            try {
                enabled = enabledCheck.invoke(this, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] setEnabledArgs = f.a((Boolean) enabled);
            Method setEnabled = f.d(-1161590925567980695L, xposedKey);
            try {
                setEnabled.invoke(panel, setEnabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // Runs on every X call: a new value from a no-argument static factory is written, with
            // statusKey, to the property read from a static field.
            Object statusProperty = f.c(-1434161733920663729L, xposedKey).get(null);
            Object[] emptyArgs = f.d();
            Method statusFactory = f.d(-1436323253129137956L, xposedKey);
            Object status;
            try {
                status = statusFactory.invoke(null, emptyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] statusArgs = f.a(statusProperty, statusKey, status);
            Method applyStatus = f.d(-1220559791479706551L, xposedKey);
            try {
                applyStatus.invoke(this, statusArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            // The lock object is an instance field of this, cast to vr. Holding its monitor covers
            // both the request and attaching the callback, so other code synchronized on the same
            // object cannot run between them.
            synchronized ((com.intellij.ide.a.i.vr) f.c(-1433871112403860956L, xposedKey).get(this)) {
                Object service = f.c(-1329654033469820118L, xposedKey).get(this);
                // requestKey and the list chosen above are the only arguments. The call returns
                // the object the callback is attached to.
                Object[] requestArgs = f.a(requestKey, selectedItems);
                Method request = f.d(-1329432027031671656L, xposedKey);
                Object pending;
                try {
                    pending = request.invoke(service, requestArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Inside the lambda, this is the enclosing M, so every property write lands on the
                // same instance. The lambda uses its own fixed key and derives its own keys from
                // it.
                Object[] callbackArgs = f.a((BiConsumer<v, Throwable>) (paramButtonModel, throwable) -> {
                    try {
                        long callbackKey = 73611693420477L;
                        long startKey = callbackKey ^ 0x5c9a798ca2a8L;
                        long updateKey = callbackKey ^ 0x45b9efc6f3cfL;
                        long clearKey = callbackKey ^ 0x4c25848ea74L;
                        long errorKey = callbackKey ^ 0x1ec6fab3f37cL;
                        // g.v() is read again when the callback runs, not captured from X.
                        String[] keys = g.v();
                        // keys null and no throwable: start call, result set to the wrapped value,
                        // a separate method given the error property and null, done flag set true,
                        // then return. keys null with a throwable: result set to the value wrapped
                        // from null, then fall through to the error write.
                        if (keys == null) {
                            if (throwable == null) {
                                Object[] startArgs = f.a(f.c(7908454774528268271L, callbackKey).get(null),
                                        startKey);
                                Method start = f.d(7910037567229209136L, callbackKey);
                                try {
                                    start.invoke(this, startArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object resultProperty = f.c(7912230301546501786L, callbackKey).get(null);
                                Object[] wrapArgs = f.a(paramButtonModel);
                                Method wrap = f.d(7911888347330080618L, callbackKey);
                                Object wrapped;
                                try {
                                    wrapped = wrap.invoke(null, wrapArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] resultArgs = f.a(resultProperty, updateKey, wrapped);
                                Method setResult = f.d(7987843534752034204L, callbackKey);
                                try {
                                    setResult.invoke(this, resultArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] clearArgs = f.a(clearKey,
                                        f.c(7911300106956722257L, callbackKey).get(null), null);
                                Method clear = f.d(7910193660680618799L, callbackKey);
                                try {
                                    clear.invoke(this, clearArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] doneArgs = f.a(f.c(7871488266230389104L, callbackKey).get(null),
                                        updateKey, Boolean.valueOf(true));
                                Method setDone = f.d(7987843534752034204L, callbackKey);
                                try {
                                    setDone.invoke(this, doneArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // keys is a local that is never reassigned and is null on this
                                // path, so the success path always returns and never reaches the
                                // error write.
                                if (keys == null) {
                                    return;
                                }
                            }
                            // Reached only with a throwable present: the result property gets the
                            // value wrapped from null.
                            Object resultProperty = f.c(7912230301546501786L, callbackKey).get(null);
                            Object[] wrapArgs = f.a(null);
                            Method wrap = f.d(7911888347330080618L, callbackKey);
                            Object wrapped;
                            try {
                                wrapped = wrap.invoke(null, wrapArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] resultArgs = f.a(resultProperty, updateKey, wrapped);
                            Method setResult = f.d(7987843534752034204L, callbackKey);
                            try {
                                setResult.invoke(this, resultArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        // Also reached directly whenever g.v() returned non-null, in which case
                        // throwable may be null.
                        Object errorProperty = f.c(7911300106956722257L, callbackKey).get(null);
                        // A static call builds the error property's value from errorKey and the
                        // throwable.
                        Object[] errorArgs = f.a(errorKey, throwable);
                        Method describeError = f.d(7910279154091125619L, callbackKey);
                        Object errorValue;
                        try {
                            errorValue = describeError.invoke(null, errorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] setErrorArgs = f.a(errorProperty, updateKey, errorValue);
                        Method setError = f.d(7987843534752034204L, callbackKey);
                        try {
                            setError.invoke(this, setErrorArgs);
                            return;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        // Exceptions inside the callback leave through rethrow to whatever invokes
                        // the BiConsumer.
                        throw rethrow(thrown);
                    }
                }, f.c(-1329491585061134194L, xposedKey).get(this));
                Method attachCallback = f.d(-1436192290737131601L, xposedKey);
                try {
                    // Invoked on the object the request returned. The callback runs whenever that
                    // object calls it, possibly after X has returned.
                    attachCallback.invoke(pending, callbackArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Reports a null @NotNull argument by its position
    private static void throwInvalidArgument(int index) {
        // Never returns: formats a decoded format string with three decoded arguments through
        // String.format and throws IllegalArgumentException with the result.
        long key = 64699636606162L;
        String[] keys = g.v();

        String format = decodeString(249295140 - (char) -10302, 249295140 - (char) -17368, (int) key);
        Object[] args = new Object[3];
        // args[0] is set by position only when g.v() returns null; otherwise it stays null.
        // Position 0 and any value outside 1 to 7 share the default branch.
        if (keys == null) {
            switch (index) {
                default: {
                    args[0] = decodeString(249295140 - (char) -10301, 249295140 - (char) -29407, (int) key);
                    break;
                }
                case 1: {
                    args[0] = decodeString(249295140 - (char) -10300, 249295140 - 30931, (int) key);
                    break;
                }
                case 2: {
                    args[0] = decodeString(249295140 - (char) -10315, 249295140 - (char) -12078, (int) key);
                    break;
                }
                case 3: {
                    // Some second arguments are negated forms: (char) -5845 is 59691, so
                    // -249295140 - -59691 is -249235449. Only keyX ^ keyY matters inside
                    // decodeString.
                    args[0] = decodeString(249295140 - (char) -10314, -249295140 - -(char) -5845, (int) key);
                    break;
                }
                case 4: {
                    args[0] = decodeString(249295140 - (char) -10313, 249295140 - (char) -22704, (int) key);
                    break;
                }
                case 5: {
                    args[0] = decodeString(249295140 - (char) -10312, -249295140 - -(char) -19428, (int) key);
                    break;
                }
                case 6: {
                    args[0] = decodeString(249295140 - (char) -10311, -249295140 - -(char) -10143, (int) key);
                    break;
                }
                case 7: {
                    args[0] = decodeString(249295140 - (char) -10310, -249295140 - -(char) -23052, (int) key);
                    break;
                }
            }
        }

        // args[1] and args[2] are filled whatever g.v() returned.
        args[1] = decodeString(249295140 - (char) -10309, -249295140 - -(char) -22706, (int) key);
        args[2] = decodeString(249295140 - (char) -10308, 249295140 - (char) -29216, (int) key);
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    private static IllegalArgumentException passThrough(IllegalArgumentException exception) {
        return exception;
    }

    // Decodes an entry of the string table and caches it
    private static String decodeString(int indexSeed, int keyX, int keyY) {
        // indexSeed, keyY and 0x7db5 are XORed and masked to 16 bits to pick the slot. Callers
        // must land on 0 to 15, the table length, and keyY also feeds the decryption keys below.
        int index = (indexSeed ^ keyY ^ 0x7db5) & 0xffff;
        // The first request for a slot decodes it; later requests return the cached, interned
        // string without decoding again.
        if (M.decodedStrings[index] == null) {
            // toCharArray returns a new array, so the in-place XOR below leaves encodedStrings
            // unchanged.
            char[] encodedChars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first char selects a shift from a 256-entry lookup, with 255
            // falling to the default. The first char is then decoded like the others.
            switch (encodedChars[0] & 0xff) {
                case 0:
                    shift = 164;
                    break;
                case 1:
                    shift = 205;
                    break;
                case 2:
                    shift = 45;
                    break;
                case 3:
                    shift = 36;
                    break;
                case 4:
                    shift = 131;
                    break;
                case 5:
                    shift = 63;
                    break;
                case 6:
                    shift = 141;
                    break;
                case 7:
                    shift = 86;
                    break;
                case 8:
                    shift = 87;
                    break;
                case 9:
                    shift = 84;
                    break;
                case 10:
                    shift = 109;
                    break;
                case 11:
                    shift = 189;
                    break;
                case 12:
                    shift = 6;
                    break;
                case 13:
                    shift = 19;
                    break;
                case 14:
                    shift = 0;
                    break;
                case 15:
                    shift = 174;
                    break;
                case 16:
                    shift = 242;
                    break;
                case 17:
                    shift = 49;
                    break;
                case 18:
                    shift = 41;
                    break;
                case 19:
                    shift = 118;
                    break;
                case 20:
                    shift = 89;
                    break;
                case 21:
                    shift = 30;
                    break;
                case 22:
                    shift = 71;
                    break;
                case 23:
                    shift = 121;
                    break;
                case 24:
                    shift = 245;
                    break;
                case 25:
                    shift = 184;
                    break;
                case 26:
                    shift = 48;
                    break;
                case 27:
                    shift = 9;
                    break;
                case 28:
                    shift = 241;
                    break;
                case 29:
                    shift = 101;
                    break;
                case 30:
                    shift = 159;
                    break;
                case 31:
                    shift = 57;
                    break;
                case 32:
                    shift = 210;
                    break;
                case 33:
                    shift = 132;
                    break;
                case 34:
                    shift = 74;
                    break;
                case 35:
                    shift = 201;
                    break;
                case 36:
                    shift = 117;
                    break;
                case 37:
                    shift = 161;
                    break;
                case 38:
                    shift = 62;
                    break;
                case 39:
                    shift = 250;
                    break;
                case 40:
                    shift = 235;
                    break;
                case 41:
                    shift = 99;
                    break;
                case 42:
                    shift = 46;
                    break;
                case 43:
                    shift = 239;
                    break;
                case 44:
                    shift = 47;
                    break;
                case 45:
                    shift = 138;
                    break;
                case 46:
                    shift = 67;
                    break;
                case 47:
                    shift = 172;
                    break;
                case 48:
                    shift = 186;
                    break;
                case 49:
                    shift = 142;
                    break;
                case 50:
                    shift = 194;
                    break;
                case 51:
                    shift = 42;
                    break;
                case 52:
                    shift = 68;
                    break;
                case 53:
                    shift = 91;
                    break;
                case 54:
                    shift = 107;
                    break;
                case 55:
                    shift = 13;
                    break;
                case 56:
                    shift = 115;
                    break;
                case 57:
                    shift = 158;
                    break;
                case 58:
                    shift = 160;
                    break;
                case 59:
                    shift = 40;
                    break;
                case 60:
                    shift = 167;
                    break;
                case 61:
                    shift = 2;
                    break;
                case 62:
                    shift = 232;
                    break;
                case 63:
                    shift = 1;
                    break;
                case 64:
                    shift = 61;
                    break;
                case 65:
                    shift = 53;
                    break;
                case 66:
                    shift = 37;
                    break;
                case 67:
                    shift = 82;
                    break;
                case 68:
                    shift = 182;
                    break;
                case 69:
                    shift = 197;
                    break;
                case 70:
                    shift = 75;
                    break;
                case 71:
                    shift = 98;
                    break;
                case 72:
                    shift = 76;
                    break;
                case 73:
                    shift = 35;
                    break;
                case 74:
                    shift = 181;
                    break;
                case 75:
                    shift = 126;
                    break;
                case 76:
                    shift = 162;
                    break;
                case 77:
                    shift = 193;
                    break;
                case 78:
                    shift = 215;
                    break;
                case 79:
                    shift = 134;
                    break;
                case 80:
                    shift = 213;
                    break;
                case 81:
                    shift = 22;
                    break;
                case 82:
                    shift = 178;
                    break;
                case 83:
                    shift = 29;
                    break;
                case 84:
                    shift = 80;
                    break;
                case 85:
                    shift = 224;
                    break;
                case 86:
                    shift = 11;
                    break;
                case 87:
                    shift = 143;
                    break;
                case 88:
                    shift = 240;
                    break;
                case 89:
                    shift = 249;
                    break;
                case 90:
                    shift = 236;
                    break;
                case 91:
                    shift = 152;
                    break;
                case 92:
                    shift = 12;
                    break;
                case 93:
                    shift = 25;
                    break;
                case 94:
                    shift = 120;
                    break;
                case 95:
                    shift = 188;
                    break;
                case 96:
                    shift = 3;
                    break;
                case 97:
                    shift = 60;
                    break;
                case 98:
                    shift = 225;
                    break;
                case 99:
                    shift = 136;
                    break;
                case 100:
                    shift = 78;
                    break;
                case 101:
                    shift = 129;
                    break;
                case 102:
                    shift = 43;
                    break;
                case 103:
                    shift = 24;
                    break;
                case 104:
                    shift = 180;
                    break;
                case 105:
                    shift = 169;
                    break;
                case 106:
                    shift = 100;
                    break;
                case 107:
                    shift = 93;
                    break;
                case 108:
                    shift = 133;
                    break;
                case 109:
                    shift = 112;
                    break;
                case 110:
                    shift = 65;
                    break;
                case 111:
                    shift = 203;
                    break;
                case 112:
                    shift = 119;
                    break;
                case 113:
                    shift = 176;
                    break;
                case 114:
                    shift = 248;
                    break;
                case 115:
                    shift = 244;
                    break;
                case 116:
                    shift = 28;
                    break;
                case 117:
                    shift = 234;
                    break;
                case 118:
                    shift = 70;
                    break;
                case 119:
                    shift = 44;
                    break;
                case 120:
                    shift = 223;
                    break;
                case 121:
                    shift = 69;
                    break;
                case 122:
                    shift = 32;
                    break;
                case 123:
                    shift = 229;
                    break;
                case 124:
                    shift = 237;
                    break;
                case 125:
                    shift = 192;
                    break;
                case 126:
                    shift = 7;
                    break;
                case 127:
                    shift = 209;
                    break;
                case 128:
                    shift = 222;
                    break;
                case 129:
                    shift = 168;
                    break;
                case 130:
                    shift = 5;
                    break;
                case 131:
                    shift = 135;
                    break;
                case 132:
                    shift = 51;
                    break;
                case 133:
                    shift = 59;
                    break;
                case 134:
                    shift = 238;
                    break;
                case 135:
                    shift = 38;
                    break;
                case 136:
                    shift = 175;
                    break;
                case 137:
                    shift = 144;
                    break;
                case 138:
                    shift = 163;
                    break;
                case 139:
                    shift = 4;
                    break;
                case 140:
                    shift = 137;
                    break;
                case 141:
                    shift = 220;
                    break;
                case 142:
                    shift = 110;
                    break;
                case 143:
                    shift = 50;
                    break;
                case 144:
                    shift = 199;
                    break;
                case 145:
                    shift = 108;
                    break;
                case 146:
                    shift = 77;
                    break;
                case 147:
                    shift = 73;
                    break;
                case 148:
                    shift = 218;
                    break;
                case 149:
                    shift = 124;
                    break;
                case 150:
                    shift = 226;
                    break;
                case 151:
                    shift = 125;
                    break;
                case 152:
                    shift = 173;
                    break;
                case 153:
                    shift = 207;
                    break;
                case 154:
                    shift = 200;
                    break;
                case 155:
                    shift = 31;
                    break;
                case 156:
                    shift = 88;
                    break;
                case 157:
                    shift = 246;
                    break;
                case 158:
                    shift = 251;
                    break;
                case 159:
                    shift = 219;
                    break;
                case 160:
                    shift = 16;
                    break;
                case 161:
                    shift = 27;
                    break;
                case 162:
                    shift = 191;
                    break;
                case 163:
                    shift = 102;
                    break;
                case 164:
                    shift = 216;
                    break;
                case 165:
                    shift = 254;
                    break;
                case 166:
                    shift = 214;
                    break;
                case 167:
                    shift = 217;
                    break;
                case 168:
                    shift = 206;
                    break;
                case 169:
                    shift = 81;
                    break;
                case 170:
                    shift = 187;
                    break;
                case 171:
                    shift = 113;
                    break;
                case 172:
                    shift = 190;
                    break;
                case 173:
                    shift = 106;
                    break;
                case 174:
                    shift = 104;
                    break;
                case 175:
                    shift = 155;
                    break;
                case 176:
                    shift = 21;
                    break;
                case 177:
                    shift = 14;
                    break;
                case 178:
                    shift = 195;
                    break;
                case 179:
                    shift = 85;
                    break;
                case 180:
                    shift = 90;
                    break;
                case 181:
                    shift = 72;
                    break;
                case 182:
                    shift = 92;
                    break;
                case 183:
                    shift = 130;
                    break;
                case 184:
                    shift = 140;
                    break;
                case 185:
                    shift = 166;
                    break;
                case 186:
                    shift = 243;
                    break;
                case 187:
                    shift = 103;
                    break;
                case 188:
                    shift = 233;
                    break;
                case 189:
                    shift = 26;
                    break;
                case 190:
                    shift = 105;
                    break;
                case 191:
                    shift = 156;
                    break;
                case 192:
                    shift = 145;
                    break;
                case 193:
                    shift = 123;
                    break;
                case 194:
                    shift = 153;
                    break;
                case 195:
                    shift = 198;
                    break;
                case 196:
                    shift = 122;
                    break;
                case 197:
                    shift = 23;
                    break;
                case 198:
                    shift = 157;
                    break;
                case 199:
                    shift = 127;
                    break;
                case 200:
                    shift = 179;
                    break;
                case 201:
                    shift = 221;
                    break;
                case 202:
                    shift = 253;
                    break;
                case 203:
                    shift = 15;
                    break;
                case 204:
                    shift = 230;
                    break;
                case 205:
                    shift = 183;
                    break;
                case 206:
                    shift = 39;
                    break;
                case 207:
                    shift = 228;
                    break;
                case 208:
                    shift = 83;
                    break;
                case 209:
                    shift = 150;
                    break;
                case 210:
                    shift = 185;
                    break;
                case 211:
                    shift = 58;
                    break;
                case 212:
                    shift = 252;
                    break;
                case 213:
                    shift = 79;
                    break;
                case 214:
                    shift = 147;
                    break;
                case 215:
                    shift = 151;
                    break;
                case 216:
                    shift = 8;
                    break;
                case 217:
                    shift = 17;
                    break;
                case 218:
                    shift = 139;
                    break;
                case 219:
                    shift = 34;
                    break;
                case 220:
                    shift = 10;
                    break;
                case 221:
                    shift = 146;
                    break;
                case 222:
                    shift = 227;
                    break;
                case 223:
                    shift = 212;
                    break;
                case 224:
                    shift = 18;
                    break;
                case 225:
                    shift = 116;
                    break;
                case 226:
                    shift = 171;
                    break;
                case 227:
                    shift = 170;
                    break;
                case 228:
                    shift = 148;
                    break;
                case 229:
                    shift = 55;
                    break;
                case 230:
                    shift = 95;
                    break;
                case 231:
                    shift = 66;
                    break;
                case 232:
                    shift = 177;
                    break;
                case 233:
                    shift = 202;
                    break;
                case 234:
                    shift = 231;
                    break;
                case 235:
                    shift = 114;
                    break;
                case 236:
                    shift = 20;
                    break;
                case 237:
                    shift = 33;
                    break;
                case 238:
                    shift = 52;
                    break;
                case 239:
                    shift = 154;
                    break;
                case 240:
                    shift = 94;
                    break;
                case 241:
                    shift = 196;
                    break;
                case 242:
                    shift = 96;
                    break;
                case 243:
                    shift = 54;
                    break;
                case 244:
                    shift = 165;
                    break;
                case 245:
                    shift = 64;
                    break;
                case 246:
                    shift = 111;
                    break;
                case 247:
                    shift = 247;
                    break;
                case 248:
                    shift = 128;
                    break;
                case 249:
                    shift = 56;
                    break;
                case 250:
                    shift = 208;
                    break;
                case 251:
                    shift = 204;
                    break;
                case 252:
                    shift = 211;
                    break;
                case 253:
                    shift = 97;
                    break;
                case 254:
                    shift = 255;
                    break;
                default:
                    shift = 149;
                    break;
            }
            int loByteShift = shift;
            int combinedKey;
            // Two byte keys come from combinedKey = keyX ^ keyY: its low byte and its second byte,
            // each minus shift and wrapped into 0 to 255. For a low byte of 16 and shift 45, 16 -
            // 45 = -29 becomes 227.
            int decryptLowByte = ((combinedKey = keyX ^ keyY) & 0xff) - loByteShift;
            if (decryptLowByte < 0) {
                decryptLowByte += 256;
            }
            // (combinedKey & 0xffff) >>> 8 isolates bits 8 to 15 before the subtraction.
            int xDecryptLowByte = ((combinedKey & 0xffff) >>> 8) - loByteShift;
            if (xDecryptLowByte < 0) {
                xDecryptLowByte += 256;
            }
            // Even positions use the first key, odd positions the second. After each char its key
            // is rotated right by 3 within a byte and XORed with the char just decoded, so each
            // char depends on the earlier chars of the same parity.
            for (int position = 0; position < encodedChars.length; position++) {
                int parity = position % 2;
                int at = position;
                char original = encodedChars[at];
                if (parity == 0) {
                    encodedChars[at] = (char) (original ^ decryptLowByte);
                    // Rotation example: key 227 (11100011) >>> 3 is 28, and << 5 leaves 96 in the
                    // low byte, so the OR gives 124. XOR with a decoded char of 65, masked, gives
                    // 61.
                    decryptLowByte = ((decryptLowByte >>> 3 | decryptLowByte << 5) ^ encodedChars[position]) & 0xff;
                } else {
                    encodedChars[at] = (char) (original ^ xDecryptLowByte);
                    xDecryptLowByte = ((xDecryptLowByte >>> 3 | xDecryptLowByte << 5) ^ encodedChars[position]) & 0xff;
                }
            }
            // Interned and cached. There is no lock, so two threads may both decode the same slot,
            // each storing an equal interned string.
            M.decodedStrings[index] = new String(encodedChars).intern();
        }
        return M.decodedStrings[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, so callers need no throws clause.
        // The cast is erased, so the original Throwable, checked or not, is thrown as is. The
        // return type lets callers write throw rethrow(x) to end control flow for the compiler.
        throw (T) thrown;
    }
}
