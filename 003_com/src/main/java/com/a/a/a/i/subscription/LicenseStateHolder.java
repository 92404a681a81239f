/*
 * Builds the state behind a dialog-mode license flow from a list of nodes. The constructor checks
 * the list, files the first node of each of three node types under a LicenseKind, locates the root
 * node, and then wires observers between this holder and its nodes. The current node is derived
 * from the STATUS value together with the selected kind, and each change of it is passed to
 * attach, which may activate a logged-in subscription step and then sets the subscribed flag.
 * onUpdate recomputes STATUS from the stored source, which in turn moves the current node. Each
 * long key handed to a helper is derived from the caller's key by XOR with a fixed constant just
 * before the call.
 */
package com.a.a.a.i.subscription;

import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * Extends AbstractProxyHandler and acts as a ContainerNode whose children are the root node plus
 * one node per available LicenseKind. Fields are set once in the constructor, apart from the
 * subscribed flag.
 */
public class LicenseStateHolder extends AbstractProxyHandler implements ContainerNode {
    /**
     * Insertion-ordered map filled by groupByKind in the order FREE_USAGE, LICENSE, TRIAL. A kind
     * appears only when a node of its type was in the list, and the key set becomes the
     * available-kinds value.
     */
    private final Map<com.app.plugin.core.flow.LicenseKind, Node> itemsByKind;
    /**
     * The first RootNode found in the constructor's list. The constructor throws when there is
     * none, so it is non-null once construction finishes.
     */
    private final RootNode root;
    /**
     * Set to true by attach right after it activates a step. On the path where SessionToken.v() is
     * null, attach returns early once this is true.
     */
    private boolean subscribed = false;
    /**
     * Filled once by the static initializer with 22 entries, which decodeString2 reads by index.
     */
    private static final String[] encodedStrings2;

    /**
     * Cache parallel to encodedStrings2, filled lazily by decodeString2; a null slot means the
     * entry has not been decoded yet.
     */
    private static final String[] decodedStrings2;

    // Unpacks the length-prefixed string table; the second block uses another mask.
    static {
        // Room for 22 entries across both blocks; count is the next free slot.
        final String[] strings = new String[22];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // The first segment's length is given here, and each later length is read from the char
        // that follows the previous segment.
        char segmentLength = '\u0012';
        // Starts at -1 because the loop increments before reading. Trace: position 0 reads chars
        // 0..17, then position += 18 gives 18, which is the next length char, and the next
        // increment to 19 skips past it.
        int position = -1;
        int mask = 64;
        boolean lastBlock = false;
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int offset = 0;
            do {
                final int salt;
                // The salt cycles through seven values by offset mod 7, so offset 8 uses the same
                // salt as offset 1. Each char is XORed with mask ^ salt, so the two blocks differ
                // only by mask.
                switch (offset % 7) {
                    case 0:
                        salt = 110;
                        break;
                    case 1:
                        salt = 46;
                        break;
                    case 2:
                        salt = 94;
                        break;
                    case 3:
                        salt = 86;
                        break;
                    case 4:
                        salt = 72;
                        break;
                    case 5:
                        salt = 124;
                        break;
                    default:
                        salt = 104;
                        break;
                }
                chars[offset] = (char) (chars[offset] ^ (mask ^ salt));
                // The do-while runs its body before testing, so each segment has to hold at least
                // one char.
                offset++;
            } while (offset < chars.length);
            // Interning makes equal strings from the table share one instance.
            strings[count++] = new String(chars).intern();
            position += segmentLength;
            // While data remains, the char at position is the length of the next segment, and the
            // loop continues with it.
            if (position < packedLength) {
                segmentLength = packed.charAt(position);
                continue;
            }
            // Reached when a block is used up; after the second block the loop ends.
            if (lastBlock) {
                break;
            }
            // Switches to the second block with its own first length and mask. lastBlock makes the
            // next exhaustion stop the loop, so exactly two blocks are read.
            packed = "";
            packedLength = packed.length();
            segmentLength = '\n';
            position = -1;
            mask = 123;
            lastBlock = true;
        }
        encodedStrings2 = strings;
        decodedStrings2 = new String[22];
    }

    /**
     * The nodes list must contain a RootNode and, on the checked path, a LoggedInStep; key seeds
     * every derived key used during setup. Construction order matters, because setupState and the
     * observers read itemsByKind and root, which are assigned first.
     */
    public LicenseStateHolder(@NotNull final com.app.plugin.core.PluginContext context,
                              @NotNull final com.app.plugin.core.LicenseSource ls,
                              @NotNull final com.app.plugin.core.flow.FlowRequest step,
                              @NotNull final List<Node> nodes,
                              final long key) {
        // The parent receives its own derived key and the DIALOG presentation mode.
        super(context,ls,step,key ^ 0x1d3b5c0e6176L,com.app.plugin.core.flow.PresentationMode.DIALOG);
        // validate takes its key split into 16-bit high, 32-bit middle and 16-bit low parts. For
        // example, 0x123456789ABCDEF0 splits into 0x1234, 0x56789ABC and 0xDEF0.
        final long validateKey = key ^ 0x11fc23069ed4L;
        final int keyHigh = (int) (validateKey >>> 48);
        final int keyMiddle = (int) (validateKey << 16 >>> 32);
        final int keyLow = (int) (validateKey << 48 >>> 48);
        final long groupKey = key ^ 0x5e00f442bdd8L;
        final long findKey = key ^ 0xcf729719c72L;
        final long setupKey = key ^ 0x1ee5c3fa7a89L;
        final long observeKey = key ^ 0x62ca025758a6L;
        final long nodeObserveKey = key ^ 0x62ca025758a6L;
        // Read once here. Several branches below depend only on whether it is null.
        final String decoded = SessionToken.v();

        // Runs before any field is set, so a bad list fails with IllegalStateException before
        // grouping or wiring starts.
        this.validate((char) keyHigh, nodes, keyMiddle, (char) keyLow);
        this.itemsByKind = this.groupByKind(groupKey, nodes);
        // findFirst matches subclasses too, so any RootNode subtype in the list qualifies.
        final Optional<Node> rootNode = this.findFirst(findKey, nodes, RootNode.class);
        // The exception message embeds the license source between two table strings.
        this.root = (RootNode) rootNode.orElseThrow(() -> {
            final long stringKey = 124968400307688L;
            return new IllegalStateException(decodeString2(2031847140 + 21121,2031847140 + 28188,(int) stringKey) + ls + decodeString2(2031847140 + 21123,2031847140 + 13792,(int) stringKey));
        });
        // Must follow the assignments of itemsByKind and root, since the binding and collectNodes
        // read both.
        this.setupState(ls, setupKey, step);
        // Each change of the current-node value is handed to attach, which decides whether to
        // activate a subscription step.
        this.observe(observeKey, currentNodeKey, (node) -> this.attach(0x4a9b0bce424dL ^ 0x6f5202b7f16bL,node));
        // Each node's EVENT value is copied up into this holder whenever it changes.
        for (final Node node : nodes) {
            node.observe(nodeObserveKey, Settings.EVENT, (event) -> this.setValue(Settings.EVENT,0x2a241cfb563cL ^ 0x11a49040bf18L,event));
            // With a non-null token the loop stops after the first node and the constructor
            // returns before the UPDATE wiring below.
            if (decoded != null) {
                return;
            }
        }
        // A single observer fans each UPDATE value out to every node in the original list, not
        // only to the grouped ones.
        this.observe(observeKey, Settings.UPDATE, (update) -> nodes.forEach((node) -> node.setValue(Settings.UPDATE,0x2034401ff57dL ^ 0x1bb4cca41c59L,update)));
    }

    /**
     * Rebuilds the 64-bit key from the three parts split off in the constructor, then checks the
     * node list.
     */
    private void validate(final @NotNull char keyHigh,
                          final @NotNull List<Node> list,
                          final int keyMiddle,
                          final char keyLow) {
        // The middle part is shifted left by 32 before the unsigned shift right by 16, which drops
        // any sign extension from the int cast. With the example parts, the OR gives back
        // 0x123456789ABCDEF0.
        final long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        final long sourceKey = key ^ 0x315d9186a8afL;
        final String decoded = SessionToken.v();
        // On the null-token path this is the holder's SOURCE value, used only to build exception
        // messages.
        final com.app.plugin.core.LicenseSource ls = (com.app.plugin.core.LicenseSource) (decoded != null ? (Object) list : this.getValue(Settings.SOURCE, sourceKey));

        // On the null-token path, the list must be non-empty and must contain at least one
        // RootNode and at least one LoggedInStep. Each failed test throws IllegalStateException
        // with the source in its message.
        boolean found = list.isEmpty();
        if (decoded == null) {
            if (found) {
                throw new IllegalStateException(decodeString2(-390326460 - 24866,-390326460 - 13174,(int) key) + ls + decodeString2(-390326460 - 24865,390326460 + 10830,(int) key));
            }

            found = ContainerUtil.exists(list, (node) -> node instanceof RootNode);
            if (!found) {
                throw new IllegalStateException(decodeString2(-390326460 - 24868,390326460 + 17069,(int) key) + ls + decodeString2(-390326460 - 24867,-390326460 - 29830,(int) key));
            }

            // The last requirement, that a LoggedInStep is present, is tested after the if block.
            found = ContainerUtil.exists(list, (node) -> node instanceof LoggedInStep);
        }

        // Thrown when the last test fails, so a list with a root but no LoggedInStep ends here.
        if (!found) {
            throw new IllegalStateException(decodeString2(-390326460 - 24862,-390326460 - 32001,(int) key) + ls + decodeString2(-390326460 - 24861,-390326460 - 10821,(int) key));
        }
    }

    /**
     * Derives the current node, publishes the available and selected kinds, and wires notices when
     * the request belongs to this source. It is called only from the constructor, after
     * itemsByKind and root are set.
     */
    private void setupState(final @NotNull com.app.plugin.core.LicenseSource ls,
                            final @NotNull long key,
                            final @NotNull com.app.plugin.core.flow.FlowRequest step) {
        // The bind key is split into three parts the same way as the validate key in the
        // constructor.
        final long bindKey = key ^ 0x3d7c16d9cbc4L;
        final int keyHigh = (int) (bindKey >>> 48);
        final int keyMiddle = (int) (bindKey << 16 >>> 32);
        final int keyLow = (int) (bindKey << 48 >>> 48);
        final long valueKey = key ^ 0xb8184fca7d2L;
        final long messageKey = key ^ 0x1f0d9789ae49L;
        final long collectKey = key ^ 0x12bca59e436cL;
        final long observeKey = key ^ 0x7c2fc1ad222fL;
        final long nodeObserveKey = key ^ 0x7c2fc1ad222fL;
        final String decoded = SessionToken.v();

        // The current node is the root while a status result is present, else the node of the selected kind.
        this.bind(currentNodeKey, (char) keyHigh, Settings.STATUS, selectedKindKey, (status, kind) -> {
            // Read on each evaluation of the binding, not once at setup.
            final String guard = SessionToken.v();
            final Object result = status.getResult();
            if (guard != null) {
                return (Node) result;
            }
            // A kind with no node gives null. On the checked path validate guarantees a
            // LoggedInStep, so the default LICENSE kind resolves to a node there.
            return result == null ? this.itemsByKind.get(kind) : this.root;
        }, keyMiddle, (char) keyLow);
        // A copy of the key set in map order. For example, a list holding an OptionStore and a
        // LoggedInStep gives [FREE_USAGE, LICENSE].
        this.setValue(availableKindsKey, valueKey, new ArrayList(this.itemsByKind.keySet()));
        // LICENSE is the initial selection, so the LoggedInStep node is current until a status
        // result arrives.
        this.setValue(selectedKindKey, valueKey, com.app.plugin.core.flow.LicenseKind.LICENSE);
        // Compared by reference, so the message and notice wiring run only when the request
        // carries this very source object.
        if (ls == step.getSource()) {
            final String message = step.getMessage();
            // A null message shows nothing, but the notice wiring below still runs.
            if (message != null) {
                this.showMessage(messageKey, Settings.NOTICE, message, new MessageArg[0]);
            }

            // The list holds the root followed by the per-kind nodes.
            final List<Node> nodes = this.collectNodes(collectKey);
            for (final Node node : nodes) {
                // NOTICE is mirrored both ways: values set on this holder go down to the node, and
                // the node's values come back up. Each direction is a separate observer.
                this.observe(observeKey, Settings.NOTICE, (notice) -> node.setValue(Settings.NOTICE,0x25dc9338e3c6L ^ 0x1e5c1f830ae2L,notice));
                node.observe(nodeObserveKey, Settings.NOTICE, (notice) -> this.setValue(Settings.NOTICE,0xe60b6640244L ^ 0x35e03adfeb60L,notice));
                // With a non-null token only the first collected node gets the two-way wiring.
                if (decoded != null) {
                    return;
                }
            }
        }

    }

    /**
     * The root comes first, then the kind nodes in map order. The capacity is the map size plus
     * one for the root.
     */
    @NotNull
    private List<Node> collectNodes(final long key) {
        final List<Node> nodes = new ArrayList<>(this.itemsByKind.size() + 1);
        nodes.add(this.root);
        nodes.addAll(this.itemsByKind.values());
        return nodes;
    }

    /**
     * Reads the stored source and, on the null-token path, stores resolve(ls) as STATUS. That
     * STATUS drives the current-node binding, and through it attach.
     */
    @Override
    public void onUpdate(final long key) {
        final long sourceKey = key ^ 0x25004f36f976L;
        final long statusKey = key ^ 0x10c5bab01256L;
        final String decoded = SessionToken.v();
        final com.app.plugin.core.LicenseSource ls = (com.app.plugin.core.LicenseSource) this.getValue(Settings.SOURCE, sourceKey);
        // A missing source leaves STATUS unchanged.
        if (decoded == null && ls != null) {
            this.setValue(Settings.STATUS, statusKey, this.resolve(ls));
        }

    }

    // Activates a logged-in subscription step once, when its account status is settled and holds no items.
    private void attach(final long key,
                        final Node node) {
        final long valueKey = key ^ 0x2b8c7044b122L;
        final long loginKey = key ^ 0x7bb5386c00a5L;
        final long activateKey = key ^ 0x46b8e1c3ca28L;
        final String decoded = SessionToken.v();
        // On the null-token path this returns when a step was already activated or when the node
        // is not a LoggedInStep. The other path requires the subscribed flag to be set.
        if (decoded == null) {
            if (this.subscribed || !(node instanceof LoggedInStep)) {
                return;
            }
        } else if (!this.subscribed) {
            return;
        }

        final LoggedInStep loggedInStep = (LoggedInStep) node;
        // Only nodes whose plan type is Subscription, compared by reference, go on.
        if (node.getValue(LoggedInStep.PLAN_TYPE, valueKey) != PlanType.Subscription) {
            return;
        }

        final Object statusValue;
        if (decoded != null) {
            statusValue = loggedInStep;
        } else {
            // Not logged in means no activation. A later change of the current node calls attach
            // again.
            if (!isLoggedIn(loginKey, (AuthFlow) loggedInStep)) {
                return;
            }
            statusValue = node.getValue(LoggedInStep.ACCOUNT_STATUS, valueKey);
        }

        final Loadable status = (Loadable) statusValue;
        Object result = status;
        if (decoded == null) {
            // A pending status defers the decision until a later call.
            if (status.isPending()) {
                return;
            }
            result = status.getResult();
        }

        // A non-null result must be an empty list for activation to go ahead. Trace: [] activates,
        // [x] returns, and a null result skips this test and activates.
        if (decoded != null || result != null) {
            if (decoded == null) {
                result = status.getResult();
            }
            if (!((List) result).isEmpty()) {
                return;
            }
        }

        // Activation comes before the flag is set, so if activate throws, subscribed stays false.
        loggedInStep.activate(activateKey);
        this.subscribed = true;
    }

    /**
     * Reads the logged-out channel's Loadable from the auth flow. It returns true only when that
     * value is settled and its result is LOGGED_IN by reference. A null or pending status returns
     * false.
     */
    private static boolean isLoggedIn(final @NotNull long key,
                                      final @NotNull AuthFlow authFlow) {
        final long valueKey = key ^ 0x50394828b187L;
        final String decoded = SessionToken.v();
        final Loadable status = (Loadable) (decoded != null ? (Object) authFlow : authFlow.getValue(AuthFlow.loggedOutChannel, valueKey));
        Object result = status;
        if (decoded == null) {
            if (status == null || status.isPending()) {
                return false;
            }
            result = status.getResult();
        }

        return result == com.app.plugin.core.auth.AuthState.LOGGED_IN;
    }

    /**
     * Takes the first OptionStore, LoggedInStep and SurveyAction in list order and files them
     * under FREE_USAGE, LICENSE and TRIAL. Insertion order fixes the map order, and a missing type
     * leaves its kind out. One node matching two types is filed under both kinds.
     */
    private Map<com.app.plugin.core.flow.LicenseKind, Node> groupByKind(final @NotNull long key,
                                                                       final @NotNull List<Node> list) {
        final long findKey = key ^ 0x52f7dd3321aaL;
        final Map<com.app.plugin.core.flow.LicenseKind, Node> byKind = new LinkedHashMap<>();
        this.findFirst(findKey, list, OptionStore.class).ifPresent((node) -> byKind.put(com.app.plugin.core.flow.LicenseKind.FREE_USAGE, node));
        this.findFirst(findKey, list, LoggedInStep.class).ifPresent((node) -> byKind.put(com.app.plugin.core.flow.LicenseKind.LICENSE, node));
        this.findFirst(findKey, list, SurveyAction.class).ifPresent((node) -> byKind.put(com.app.plugin.core.flow.LicenseKind.TRIAL, node));
        return byKind;
    }

    /**
     * Returns the first node in list order whose class is the given type or a subtype. When
     * nothing matches, ContainerUtil.find yields null and the result is an empty Optional.
     */
    private Optional<Node> findFirst(final long key,
                                     final List<Node> nodes,
                                     final Class<?> type) {
        return Optional.ofNullable(ContainerUtil.find(nodes, (node) -> type.isAssignableFrom(node.getClass())));
    }

    // Decodes and caches an entry of the string table.
    private static String decodeString2(final int id,
                                        final int salt,
                                        final int key) {
        // Only the low 16 bits of id ^ key ^ 0x1c89 form the index, which must fall within the 22
        // table slots.
        final int index = (id ^ key ^ 0x1c89) & 0xffff;
        // Each entry is decoded on first request, and later calls return the cached string.
        if (LicenseStateHolder.decodedStrings2[index] == null) {
            final char[] chars = encodedStrings2[index].toCharArray();
            int seed;
            // The seed is looked up by the low 8 bits of the encoded first char. The table covers
            // values 0 to 254 with explicit cases, and 255 falls to the default. The seed is read
            // before the loop overwrites that char.
            switch (chars[0] & 255) {
                case 0:
                    seed = 116;
                    break;
                case 1:
                    seed = 228;
                    break;
                case 2:
                    seed = 240;
                    break;
                case 3:
                    seed = 112;
                    break;
                case 4:
                    seed = 235;
                    break;
                case 5:
                    seed = 250;
                    break;
                case 6:
                    seed = 107;
                    break;
                case 7:
                    seed = 193;
                    break;
                case 8:
                    seed = 239;
                    break;
                case 9:
                    seed = 134;
                    break;
                case 10:
                    seed = 36;
                    break;
                case 11:
                    seed = 119;
                    break;
                case 12:
                    seed = 139;
                    break;
                case 13:
                    seed = 17;
                    break;
                case 14:
                    seed = 96;
                    break;
                case 15:
                    seed = 71;
                    break;
                case 16:
                    seed = 184;
                    break;
                case 17:
                    seed = 209;
                    break;
                case 18:
                    seed = 48;
                    break;
                case 19:
                    seed = 147;
                    break;
                case 20:
                    seed = 255;
                    break;
                case 21:
                    seed = 226;
                    break;
                case 22:
                    seed = 174;
                    break;
                case 23:
                    seed = 170;
                    break;
                case 24:
                    seed = 244;
                    break;
                case 25:
                    seed = 26;
                    break;
                case 26:
                    seed = 37;
                    break;
                case 27:
                    seed = 126;
                    break;
                case 28:
                    seed = 177;
                    break;
                case 29:
                    seed = 55;
                    break;
                case 30:
                    seed = 15;
                    break;
                case 31:
                    seed = 248;
                    break;
                case 32:
                    seed = 45;
                    break;
                case 33:
                    seed = 215;
                    break;
                case 34:
                    seed = 114;
                    break;
                case 35:
                    seed = 102;
                    break;
                case 36:
                    seed = 178;
                    break;
                case 37:
                    seed = 30;
                    break;
                case 38:
                    seed = 75;
                    break;
                case 39:
                    seed = 84;
                    break;
                case 40:
                    seed = 39;
                    break;
                case 41:
                    seed = 120;
                    break;
                case 42:
                    seed = 22;
                    break;
                case 43:
                    seed = 125;
                    break;
                case 44:
                    seed = 51;
                    break;
                case 45:
                    seed = 187;
                    break;
                case 46:
                    seed = 214;
                    break;
                case 47:
                    seed = 118;
                    break;
                case 48:
                    seed = 33;
                    break;
                case 49:
                    seed = 81;
                    break;
                case 50:
                    seed = 19;
                    break;
                case 51:
                    seed = 8;
                    break;
                case 52:
                    seed = 7;
                    break;
                case 53:
                    seed = 208;
                    break;
                case 54:
                    seed = 236;
                    break;
                case 55:
                    seed = 180;
                    break;
                case 56:
                    seed = 58;
                    break;
                case 57:
                    seed = 18;
                    break;
                case 58:
                    seed = 11;
                    break;
                case 59:
                    seed = 133;
                    break;
                case 60:
                    seed = 155;
                    break;
                case 61:
                    seed = 31;
                    break;
                case 62:
                    seed = 77;
                    break;
                case 63:
                    seed = 144;
                    break;
                case 64:
                    seed = 141;
                    break;
                case 65:
                    seed = 136;
                    break;
                case 66:
                    seed = 127;
                    break;
                case 67:
                    seed = 65;
                    break;
                case 68:
                    seed = 10;
                    break;
                case 69:
                    seed = 117;
                    break;
                case 70:
                    seed = 132;
                    break;
                case 71:
                    seed = 192;
                    break;
                case 72:
                    seed = 181;
                    break;
                case 73:
                    seed = 167;
                    break;
                case 74:
                    seed = 86;
                    break;
                case 75:
                    seed = 28;
                    break;
                case 76:
                    seed = 74;
                    break;
                case 77:
                    seed = 179;
                    break;
                case 78:
                    seed = 164;
                    break;
                case 79:
                    seed = 156;
                    break;
                case 80:
                    seed = 61;
                    break;
                case 81:
                    seed = 129;
                    break;
                case 82:
                    seed = 78;
                    break;
                case 83:
                    seed = 88;
                    break;
                case 84:
                    seed = 157;
                    break;
                case 85:
                    seed = 253;
                    break;
                case 86:
                    seed = 104;
                    break;
                case 87:
                    seed = 148;
                    break;
                case 88:
                    seed = 145;
                    break;
                case 89:
                    seed = 224;
                    break;
                case 90:
                    seed = 230;
                    break;
                case 91:
                    seed = 91;
                    break;
                case 92:
                    seed = 194;
                    break;
                case 93:
                    seed = 24;
                    break;
                case 94:
                    seed = 229;
                    break;
                case 95:
                    seed = 60;
                    break;
                case 96:
                    seed = 13;
                    break;
                case 97:
                    seed = 1;
                    break;
                case 98:
                    seed = 41;
                    break;
                case 99:
                    seed = 95;
                    break;
                case 100:
                    seed = 108;
                    break;
                case 101:
                    seed = 42;
                    break;
                case 102:
                    seed = 89;
                    break;
                case 103:
                    seed = 143;
                    break;
                case 104:
                    seed = 124;
                    break;
                case 105:
                    seed = 251;
                    break;
                case 106:
                    seed = 252;
                    break;
                case 107:
                    seed = 103;
                    break;
                case 108:
                    seed = 131;
                    break;
                case 109:
                    seed = 67;
                    break;
                case 110:
                    seed = 168;
                    break;
                case 111:
                    seed = 169;
                    break;
                case 112:
                    seed = 27;
                    break;
                case 113:
                    seed = 185;
                    break;
                case 114:
                    seed = 72;
                    break;
                case 115:
                    seed = 92;
                    break;
                case 116:
                    seed = 200;
                    break;
                case 117:
                    seed = 190;
                    break;
                case 118:
                    seed = 138;
                    break;
                case 119:
                    seed = 59;
                    break;
                case 120:
                    seed = 159;
                    break;
                case 121:
                    seed = 223;
                    break;
                case 122:
                    seed = 146;
                    break;
                case 123:
                    seed = 158;
                    break;
                case 124:
                    seed = 123;
                    break;
                case 125:
                    seed = 212;
                    break;
                case 126:
                    seed = 49;
                    break;
                case 127:
                    seed = 105;
                    break;
                case 128:
                    seed = 73;
                    break;
                case 129:
                    seed = 35;
                    break;
                case 130:
                    seed = 83;
                    break;
                case 131:
                    seed = 205;
                    break;
                case 132:
                    seed = 137;
                    break;
                case 133:
                    seed = 198;
                    break;
                case 134:
                    seed = 154;
                    break;
                case 135:
                    seed = 231;
                    break;
                case 136:
                    seed = 183;
                    break;
                case 137:
                    seed = 227;
                    break;
                case 138:
                    seed = 152;
                    break;
                case 139:
                    seed = 47;
                    break;
                case 140:
                    seed = 246;
                    break;
                case 141:
                    seed = 173;
                    break;
                case 142:
                    seed = 222;
                    break;
                case 143:
                    seed = 54;
                    break;
                case 144:
                    seed = 82;
                    break;
                case 145:
                    seed = 247;
                    break;
                case 146:
                    seed = 40;
                    break;
                case 147:
                    seed = 5;
                    break;
                case 148:
                    seed = 211;
                    break;
                case 149:
                    seed = 122;
                    break;
                case 150:
                    seed = 106;
                    break;
                case 151:
                    seed = 38;
                    break;
                case 152:
                    seed = 199;
                    break;
                case 153:
                    seed = 232;
                    break;
                case 154:
                    seed = 161;
                    break;
                case 155:
                    seed = 23;
                    break;
                case 156:
                    seed = 12;
                    break;
                case 157:
                    seed = 20;
                    break;
                case 158:
                    seed = 201;
                    break;
                case 159:
                    seed = 218;
                    break;
                case 160:
                    seed = 90;
                    break;
                case 161:
                    seed = 14;
                    break;
                case 162:
                    seed = 43;
                    break;
                case 163:
                    seed = 44;
                    break;
                case 164:
                    seed = 203;
                    break;
                case 165:
                    seed = 234;
                    break;
                case 166:
                    seed = 210;
                    break;
                case 167:
                    seed = 191;
                    break;
                case 168:
                    seed = 46;
                    break;
                case 169:
                    seed = 2;
                    break;
                case 170:
                    seed = 142;
                    break;
                case 171:
                    seed = 162;
                    break;
                case 172:
                    seed = 206;
                    break;
                case 173:
                    seed = 171;
                    break;
                case 174:
                    seed = 80;
                    break;
                case 175:
                    seed = 176;
                    break;
                case 176:
                    seed = 202;
                    break;
                case 177:
                    seed = 97;
                    break;
                case 178:
                    seed = 165;
                    break;
                case 179:
                    seed = 99;
                    break;
                case 180:
                    seed = 53;
                    break;
                case 181:
                    seed = 69;
                    break;
                case 182:
                    seed = 151;
                    break;
                case 183:
                    seed = 113;
                    break;
                case 184:
                    seed = 32;
                    break;
                case 185:
                    seed = 16;
                    break;
                case 186:
                    seed = 197;
                    break;
                case 187:
                    seed = 149;
                    break;
                case 188:
                    seed = 233;
                    break;
                case 189:
                    seed = 64;
                    break;
                case 190:
                    seed = 245;
                    break;
                case 191:
                    seed = 249;
                    break;
                case 192:
                    seed = 98;
                    break;
                case 193:
                    seed = 237;
                    break;
                case 194:
                    seed = 94;
                    break;
                case 195:
                    seed = 3;
                    break;
                case 196:
                    seed = 182;
                    break;
                case 197:
                    seed = 128;
                    break;
                case 198:
                    seed = 160;
                    break;
                case 199:
                    seed = 175;
                    break;
                case 200:
                    seed = 217;
                    break;
                case 201:
                    seed = 121;
                    break;
                case 202:
                    seed = 101;
                    break;
                case 203:
                    seed = 66;
                    break;
                case 204:
                    seed = 57;
                    break;
                case 205:
                    seed = 172;
                    break;
                case 206:
                    seed = 68;
                    break;
                case 207:
                    seed = 140;
                    break;
                case 208:
                    seed = 100;
                    break;
                case 209:
                    seed = 242;
                    break;
                case 210:
                    seed = 135;
                    break;
                case 211:
                    seed = 221;
                    break;
                case 212:
                    seed = 85;
                    break;
                case 213:
                    seed = 63;
                    break;
                case 214:
                    seed = 34;
                    break;
                case 215:
                    seed = 93;
                    break;
                case 216:
                    seed = 150;
                    break;
                case 217:
                    seed = 241;
                    break;
                case 218:
                    seed = 196;
                    break;
                case 219:
                    seed = 130;
                    break;
                case 220:
                    seed = 186;
                    break;
                case 221:
                    seed = 9;
                    break;
                case 222:
                    seed = 153;
                    break;
                case 223:
                    seed = 56;
                    break;
                case 224:
                    seed = 213;
                    break;
                case 225:
                    seed = 166;
                    break;
                case 226:
                    seed = 0;
                    break;
                case 227:
                    seed = 238;
                    break;
                case 228:
                    seed = 62;
                    break;
                case 229:
                    seed = 216;
                    break;
                case 230:
                    seed = 79;
                    break;
                case 231:
                    seed = 189;
                    break;
                case 232:
                    seed = 115;
                    break;
                case 233:
                    seed = 52;
                    break;
                case 234:
                    seed = 195;
                    break;
                case 235:
                    seed = 188;
                    break;
                case 236:
                    seed = 6;
                    break;
                case 237:
                    seed = 225;
                    break;
                case 238:
                    seed = 254;
                    break;
                case 239:
                    seed = 70;
                    break;
                case 240:
                    seed = 87;
                    break;
                case 241:
                    seed = 109;
                    break;
                case 242:
                    seed = 204;
                    break;
                case 243:
                    seed = 220;
                    break;
                case 244:
                    seed = 21;
                    break;
                case 245:
                    seed = 111;
                    break;
                case 246:
                    seed = 163;
                    break;
                case 247:
                    seed = 207;
                    break;
                case 248:
                    seed = 29;
                    break;
                case 249:
                    seed = 25;
                    break;
                case 250:
                    seed = 50;
                    break;
                case 251:
                    seed = 243;
                    break;
                case 252:
                    seed = 4;
                    break;
                case 253:
                    seed = 110;
                    break;
                case 254:
                    seed = 76;
                    break;
                default:
                    seed = 219;
            }

            final int offset = seed;
            // Uses the low byte of salt ^ key minus the seed, wrapped into 0..255. For example, a
            // low byte of 10 with seed 36 gives -26, which becomes 230.
            int evenMask = ((salt ^ key) & 255) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }

            // Derived the same way from the second byte of salt ^ key, so even and odd positions
            // use separate masks.
            int oddMask = (((salt ^ key) & '\uffff') >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }

            // Each mask is rotated right by 3 within 8 bits and then XORed with the char just
            // decoded. That makes each char depend on all earlier chars of the same parity. For
            // example, a mask of 1 rotates to 32 before the XOR.
            for(int position = 0; position < chars.length; ++position) {
                if (position % 2 == 0) {
                    chars[position] = (char)(chars[position] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 255;
                } else {
                    chars[position] = (char)(chars[position] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 255;
                }
            }

            // Interned before caching, so repeated lookups of one index return the same instance.
            LicenseStateHolder.decodedStrings2[index] = (new String(chars)).intern();
        }

        return LicenseStateHolder.decodedStrings2[index];
    }

}
