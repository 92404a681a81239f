/*
 * Finishes a license activation attempt and reports the outcome. The owner object, passed in as
 * focusHandler, holds most of the shared state and receives most calls. An error Ref and a
 * new-license Ref are filled before activate runs. activate may fetch a replacement license, turns
 * the error into a description, and then installs the license with notifications or shows an
 * offer. handleFailure and activate end the same way, by pushing the license's info and timestamp
 * through an update call. Members are reached through numeric keys handed to MemberLookup, and
 * some calls also get a key split into char, int and char parts.
 */
package com.intellij.ide.remote;

import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.licensing.LicenseNotifier;
import com.intellij.ide.dialogs.AppConsumer;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.util.Ref;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.markup.escape.Channel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Predicate;

// Members of other classes are resolved through keyed lookups; each call also passes the seed-derived key it expects.
class LicenseActivationCallback implements AppConsumer {

    /**
     * Runs in four stages: clear a state flag, optionally try to fetch a replacement license,
     * build an error description, then act on whether the owner reports itself enabled. In the
     * enabled case it applies the license, resets the presenter and then installs and notifies, or
     * shows an offer when no license exists; it returns right after. When the owner is not
     * enabled, it only pushes license info and a timestamp, and only if a license exists.
     */
    @Override
    public void activate(Application application) {
        try {
            // Each per-call key below is this seed XOR a fixed constant, and the seed also goes
            // with every member lookup. Changing the seed changes every derived key together.
            long seed = 39626200659949L;
            // Passed with the server URL to the fetch call, so the callee can check it matches the
            // key it expects.
            long fetchKey = seed ^ 0x29a3d5486e66L;
            long describeKey = seed ^ 0x78be32707ab2L;
            long bundleKey = seed ^ 0x30138ccb1df2L;
            long detailsKey = seed ^ 0x309db17b1920L;
            long expiredKey = seed ^ 0x47d8c92125f6L;
            // Splits the 64-bit key into bits 48-63, bits 16-47 and bits 0-15, which is the char,
            // int, char shape of handleFailure's parameters. For key 0x0001000000020003, high is
            // 1, mid is 2 and low is 3.
            int expiredKeyHigh = (int) (expiredKey >>> 48);
            // Shifting left by 16 drops the top 16 bits, and the unsigned shift right by 32 then
            // keeps the middle 32 bits as an int.
            int expiredKeyMid = (int) (expiredKey << 16 >>> 32);
            // Shifting left by 48 then right by 48, unsigned, keeps only the low 16 bits, which
            // always fit in a char.
            int expiredKeyLow = (int) (expiredKey << 48 >>> 48);
            long enabledKey = seed ^ 0x492886b5f941L;
            long applyKey = seed ^ 0x3200b15a76e4L;
            long resetKey = seed ^ 0xf4f0796cc9fL;
            long installKey = seed ^ 0x63372f2a7828L;
            int installKeyHigh = (int) (installKey >>> 48);
            int installKeyMid = (int) (installKey << 16 >>> 32);
            int installKeyLow = (int) (installKey << 48 >>> 48);
            long notifyKey = seed ^ 0x449a5a4197c7L;
            int notifyKeyHigh = (int) (notifyKey >>> 48);
            int notifyKeyMid = (int) (notifyKey << 16 >>> 32);
            int notifyKeyLow = (int) (notifyKey << 48 >>> 48);
            long expireKey = seed ^ 0x29b66c4405aeL;
            int expireKeyHigh = (int) (expireKey >>> 48);
            int expireKeyMid = (int) (expireKey << 16 >>> 32);
            int expireKeyLow = (int) (expireKey << 48 >>> 48);
            long bundledKey = seed ^ 0x6c67f4243b87L;
            long actionKey = seed ^ 0x49ae365dff67L;
            long offerKey = seed ^ 0x6ac729c49af9L;
            long infoKey = seed ^ 0x74d75e3bc994L;
            long timestampKey = seed ^ 0x730de73515bdL;
            long updateKey = seed ^ 0x73d53fe54440L;
            int updateKeyHigh = (int) (updateKey >>> 48);
            int updateKeyMid = (int) (updateKey << 16 >>> 32);
            int updateKeyLow = (int) (updateKey << 48 >>> 48);

            // Reads a state holder from the owner and calls a setter on it with false. This
            // happens before any other work, so the flag is already cleared even if a later step
            // throws.
            Object state = MemberLookup.field(3875062538112804172L, seed).get(focusHandler);
            Object[] stateArgs = MemberLookup.args(false);
            Method setState = MemberLookup.method(3919462405795260029L, seed);
            try {
                // Method.invoke wraps anything the target throws in InvocationTargetException.
                // Unwrapping it means the outer catch, and the caller, see the original throwable
                // and not the reflection wrapper.
                setState.invoke(state, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The Ref may hold null when activation produced no error. Every instanceof test below
            // is then false, so no description is built.
            CodeWithMeException error = (CodeWithMeException) errorRef.get();
            String errorDescription = null;
            // A replacement license is fetched only when reuse is allowed and the error is a
            // ticket or expired-license failure. Trial, offline and other errors skip the fetch
            // entirely.
            if (allowOldTicketReuse && (error instanceof TicketLicense || error instanceof ExpiredLicense)) {
                EditionPlugin fetched = null;
                String failureMessage = null;
                try {
                    // The fetch call gets the server URL plus its key and runs on the owner. It
                    // returns the new license, or throws one of the two exceptions handled below.
                    Object[] fetchArgs = MemberLookup.args(serverUrl, fetchKey);
                    Method fetchLicense = MemberLookup.method(3881516340128145228L, seed);
                    try {
                        fetched = (EditionPlugin) fetchLicense.invoke(focusHandler, fetchArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (LicenseServerException serverError) {
                    Object[] messageArgs = MemberLookup.noArgs();
                    Method getMessage = MemberLookup.method(3763276475521713282L, seed);
                    try {
                        failureMessage = (String) getMessage.invoke(serverError, messageArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (LicenseRequestException requestError) {
                    // A request failure also leaves fetched null and keeps its plain exception
                    // message.
                    failureMessage = requestError.getMessage();
                }
                // Stores the fetch result even when it is null. A failed fetch therefore clears
                // any license the Ref held before, and later code in both methods reads this Ref.
                newLicenseRef.set(fetched);
                // Only a ticket error gets its description here, built with the fetch failure
                // message. An expired error with a failed fetch keeps a null description and is
                // described in the expired branch below.
                if (fetched == null && error instanceof TicketLicense) {
                    Object[] describeArgs = MemberLookup.args(error, failureMessage, describeKey);
                    Method describe = MemberLookup.method(3881035299204390630L, seed);
                    try {
                        errorDescription = (String) describe.invoke(null, describeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Reached when no description was built above: reuse is off, the error is of another
            // type, or the fetch succeeded. A successful ticket fetch still gets a ticket
            // description, just without a failure message.
            if (errorDescription == null) {
                // The same describe call as above, but with a null message, because no fetch
                // failure is being reported here.
                if (error instanceof TicketLicense) {
                    Object[] describeArgs = MemberLookup.args(error, null, describeKey);
                    Method describe = MemberLookup.method(3881035299204390630L, seed);
                    try {
                        errorDescription = (String) describe.invoke(null, describeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else if (error instanceof TrialLicense) {
                    // Both decodeString numbers are built as a base minus a negative term. The
                    // char cast wraps -22578 into the 0-65535 range before the subtraction.
                    Object[] textArgs = MemberLookup.args(decodeString(-832425570 - -(char) -22578,
                            -832425570 - -27264, (int) seed), bundleKey, new Object[0]);
                    Method message = MemberLookup.method(3931256960003369049L, seed);
                    Object text;
                    try {
                        text = message.invoke(null, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] describeArgs = MemberLookup.args(error, text, describeKey);
                    Method describe = MemberLookup.method(3881035299204390630L, seed);
                    try {
                        errorDescription = (String) describe.invoke(null, describeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else if (error instanceof OfflineLicense) {
                    // Same two-step path as the trial branch, but with a different decoded string,
                    // so offline errors get their own text.
                    Object[] textArgs = MemberLookup.args(decodeString(-832425570 - -(char) -22577,
                            -832425570 - -24042, (int) seed), bundleKey, new Object[0]);
                    Method message = MemberLookup.method(3931256960003369049L, seed);
                    Object text;
                    try {
                        text = message.invoke(null, textArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] describeArgs = MemberLookup.args(error, text, describeKey);
                    Method describe = MemberLookup.method(3881035299204390630L, seed);
                    try {
                        errorDescription = (String) describe.invoke(null, describeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else if (error instanceof ExpiredLicense) {
                    // Expired errors do not use describe. The description is formatted from the
                    // exception message and details fetched from the exception itself.
                    ExpiredLicense expired = (ExpiredLicense) error;
                    String message = expired.getMessage();
                    char keyHigh = (char) expiredKeyHigh;
                    Object[] detailsArgs = MemberLookup.args(detailsKey);
                    // The details getter is invoked on the expired exception, with its own key.
                    Method getDetails = MemberLookup.method(3873926347232492451L, seed);
                    Object details;
                    try {
                        details = getDetails.invoke(expired, detailsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The format call takes the split expired key as char, int, char around the
                    // message and details, in the same high-mid-low order used for handleFailure.
                    Object[] formatArgs = MemberLookup.args(keyHigh, message, expiredKeyMid, details, (char) expiredKeyLow);
                    Method format = MemberLookup.method(3762870911285265370L, seed);
                    try {
                        errorDescription = (String) format.invoke(null, formatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Read again from the Ref and not from the local fetched, because the fetch branch may
            // not have run. In that case this is whatever the Ref held before.
            EditionPlugin license = (EditionPlugin) newLicenseRef.get();
            Object[] enabledArgs = MemberLookup.args(enabledKey);
            // The owner's enabled flag picks one of the two outcomes below. It is read after the
            // description is built, so both outcomes can use it.
            Method isEnabled = MemberLookup.method(3762930223527267985L, seed);
            boolean enabled;
            try {
                enabled = (Boolean) isEnabled.invoke(focusHandler, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Enabled path: the license, possibly null, is applied, then either installed and
            // reported or replaced by an offer. The method returns at the end of this block.
            if (enabled) {
                // Apply runs even when license is null, so the owner sees the cleared state as
                // well as a real license.
                Object[] applyArgs = MemberLookup.args(license, applyKey);
                Method apply = MemberLookup.method(3920367116176639622L, seed);
                try {
                    apply.invoke(focusHandler, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The presenter is read from the owner on each use, not cached. The offer branch
                // below reads the same field again.
                Object presenter = MemberLookup.field(3875261497760013122L, seed).get(focusHandler);
                Object[] resetArgs = MemberLookup.args(resetKey);
                Method reset = MemberLookup.method(3891551142633653777L, seed);
                try {
                    reset.invoke(presenter, resetArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The title comes from a decoded string looked up through the same static message
                // method. It is shared by the error notification, the expire predicate and the
                // offer details.
                Object[] titleArgs = MemberLookup.args(decodeString(-832425570 - -(char) -22576, 832425570 - 22536,
                        (int) seed), bundleKey, new Object[0]);
                Method message = MemberLookup.method(3931256960003369049L, seed);
                String title;
                try {
                    title = (String) message.invoke(null, titleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With a license: install it, then report or clear the error. Without one:
                // consider showing an offer.
                if (license != null) {
                    // Install gets the split install key around the license argument, in high,
                    // mid, low order.
                    Object[] installArgs = MemberLookup.args((char) installKeyHigh, installKeyMid, license,
                            (char) installKeyLow);
                    Method install = MemberLookup.method(3880326749705996944L, seed);
                    try {
                        install.invoke(focusHandler, installArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Both branches below use this one type. Notifications are posted with it and
                    // later cleared by the same type and title.
                    NotificationType type = NotificationType.ERROR;
                    // Expired errors are left out even when a description exists, so only ticket,
                    // trial and offline descriptions produce an error notification here. With an
                    // expired error and no description nothing is posted.
                    if (errorDescription != null && !(error instanceof ExpiredLicense)) {
                        Object[] notifyArgs = MemberLookup.args((char) notifyKeyHigh, notifyKeyMid, title,
                                errorDescription, type, (char) notifyKeyLow);
                        Method notify = MemberLookup.method(3830777230992186320L, seed);
                        try {
                            notify.invoke(null, notifyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } else if (error == null) {
                        // Drops the notifications that carry this title and type
                        Object[] expireArgs = MemberLookup.args((Predicate<Notification>) notification -> matchesNotification(type,
                                title, notification), (char) expireKeyHigh, expireKeyMid, (char) expireKeyLow);
                        // The predicate matches on type and title through matchesNotification, so
                        // only notifications from this title are expired. It runs only when there
                        // was no error at all.
                        Method expire = MemberLookup.method(3869357476493277392L, seed);
                        try {
                            expire.invoke(null, expireArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } else {
                    // Stays false when the owner's source field is not a LicenseNotifier, which
                    // includes null. In that case the offer is shown.
                    boolean bundled = false;
                    // The field is read once for the type test and again for the cast. Both reads
                    // return the owner's current value.
                    if (MemberLookup.field(3875166740964500368L, seed).get(focusHandler) instanceof LicenseNotifier) {
                        LicenseNotifier notifier = (LicenseNotifier) MemberLookup.field(3875166740964500368L, seed)
                                .get(focusHandler);
                        Object[] bundledArgs = MemberLookup.args(bundledKey);
                        Method isBundled = MemberLookup.method(3763034057856687887L, seed);
                        try {
                            bundled = (Boolean) isBundled.invoke(notifier, bundledArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // A bundled notifier suppresses the offer completely. Nothing else reports the
                    // missing license on this path.
                    if (!bundled) {
                        NotificationPresenter offerPresenter = (NotificationPresenter) MemberLookup.field(3875261497760013122L, seed)
                                .get(focusHandler);
                        // The same source field, read again, supplies the action offered to the
                        // user through its looked-up getter.
                        Object source = MemberLookup.field(3875166740964500368L, seed).get(focusHandler);
                        Object[] actionArgs = MemberLookup.args(actionKey);
                        Method getAction = MemberLookup.method(3904433763508056330L, seed);
                        ActionInfo action;
                        try {
                            action = (ActionInfo) getAction.invoke(source, actionArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // The title and description are paired only when a description exists.
                        // Otherwise the offer gets null details and carries just the action.
                        Channel details = errorDescription != null ? new Channel<>(title, errorDescription) : null;
                        // The offer call gets the application, its key, the action and the
                        // optional details. It runs on the presenter cast from the owner's
                        // presenter field.
                        Object[] offerArgs = MemberLookup.args(application, offerKey, action, details);
                        Method showOffer = MemberLookup.method(3890965646259143485L, seed);
                        try {
                            showOffer.invoke(offerPresenter, offerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                // Ends the enabled path so the update below runs only when the owner is not
                // enabled.
                return;
            }
            // Not enabled and no license: nothing to push, so the method returns quietly.
            if (license == null) {
                return;
            }
            // Info and timestamp are both read from the license and then handed to the owner's
            // update call. handleFailure uses the same sequence.
            Object[] infoArgs = MemberLookup.args(infoKey);
            Method getInfo = MemberLookup.method(3881205915440249273L, seed);
            Object info;
            try {
                info = getInfo.invoke(license, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            char keyHigh = (char) updateKeyHigh;
            Object[] timestampArgs = MemberLookup.args(timestampKey);
            Method getTimestamp = MemberLookup.method(3881858594163858986L, seed);
            Object timestamp;
            try {
                timestamp = getTimestamp.invoke(license, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The update call takes the split update key around the info and timestamp, matching
            // the char, int, char pattern used for install and notify.
            Object[] updateArgs = MemberLookup.args(keyHigh, updateKeyMid, info, timestamp, (char) updateKeyLow);
            Method update = MemberLookup.method(3880440023177256555L, seed);
            try {
                update.invoke(focusHandler, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves through rethrow unchanged. The throw keyword
            // only tells the compiler that the method ends here.
            throw rethrow(thrown);
        }
    }

    /**
     * Entry point that takes a key split into char, int and char, and rebuilds the 64-bit seed
     * from the parts. It clears the same kind of state flag and pushes license info and timestamp
     * through an update call, like the end of activate.
     */
    @Override
    public void handleFailure(char x, int y, char z) {
        try {
            // Reverses the split done in activate: x goes to bits 48-63, y to bits 16-47 and z to
            // bits 0-15. For x=1, y=2, z=3 the seed is 0x0001000000020003. The shifts on y and z
            // discard sign-extension bits.
            long seed = (long) x << 48 | (long) y << 32 >>> 16 | (long) z << 48 >>> 48;
            long infoKey = seed ^ 0x5cb8cd91f0faL;
            long timestampKey = seed ^ 0x5b62749f2cd3L;
            long updateKey = seed ^ 0x5bbaac4f7d2eL;
            int updateKeyHigh = (int) (updateKey >>> 48);
            int updateKeyMid = (int) (updateKey << 16 >>> 32);
            int updateKeyLow = (int) (updateKey << 48 >>> 48);
            // This method uses its own member keys, so it targets members found from the rebuilt
            // seed and not activate's fixed seed.
            Object state = MemberLookup.field(912212808614616098L, seed).get(focusHandler);
            Object[] stateArgs = MemberLookup.args(false);
            Method setState = MemberLookup.method(1083839348556078867L, seed);
            try {
                setState.invoke(state, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The license comes from the shared Ref, so it reflects whatever activate, or an
            // earlier caller, stored there.
            EditionPlugin license = (EditionPlugin) newLicenseRef.get();
            // The update target starts as the license. The branch below may switch it to the
            // owner.
            Object target = license;
            // A non-zero low key part sends the update to the owner, and only when a license is present
            if (z > '\0') {
                if (target == null) {
                    return;
                }
                target = focusHandler;
            }
            // Info and timestamp are read from the license itself whichever target was chosen.
            // Only the final update call goes to the chosen target.
            Object[] infoArgs = MemberLookup.args(infoKey);
            Method getInfo = MemberLookup.method(915066734948368599L, seed);
            Object info;
            try {
                info = getInfo.invoke(license, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            char keyHigh = (char) updateKeyHigh;
            Object[] timestampArgs = MemberLookup.args(timestampKey);
            Method getTimestamp = MemberLookup.method(914522905055143748L, seed);
            Object timestamp;
            try {
                timestamp = getTimestamp.invoke(license, timestampArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The split update key is rebuilt from this method's own seed, so it differs from the
            // one in activate.
            Object[] updateArgs = MemberLookup.args(keyHigh, updateKeyMid, info, timestamp, (char) updateKeyLow);
            Method update = MemberLookup.method(915426768898909957L, seed);
            try {
                // Runs on the owner when z is nonzero and a license exists. When z is zero it runs
                // on the license.
                update.invoke(target, updateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Same unchecked rethrow as activate, so callers see the original throwable.
            throw rethrow(thrown);
        }
    }

    /**
     * Shared with the code that built this object; it is read for the activation error, which may
     * be null.
     */
    final Ref errorRef;
    /**
     * Set at construction; when true, activate tries a fresh fetch for ticket and expired errors.
     */
    final boolean allowOldTicketReuse;
    /**
     * Handed unchanged to the fetch call; it is not used anywhere else.
     */
    final String serverUrl;
    /**
     * Written by activate after a fetch attempt and read by both entry points to pick the license
     * to install or update.
     */
    final Ref newLicenseRef;
    /**
     * The owner object whose fields and methods most reflective calls in this class read or
     * invoke.
     */
    final FocusHandler focusHandler;
    /**
     * Filled once by the static block, in the order the chunks appear, and indexed by
     * decodeString.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache with one slot per table entry; a null slot means the string has not been decoded yet.
     */
    private static final String[] decryptedStrings;

    /**
     * Predicate body used when expiring notifications. The type is compared first, and the title
     * is checked only for a matching type.
     */
    private static boolean matchesNotification(NotificationType type, String title, Notification notification) {
        try {
            long seed = 23678236190608L;
            // Compared by reference, which is correct for enum constants such as NotificationType.
            if (type != notification.getType()) {
                return false;
            }
            // The title comparison is a looked-up static method, not equals, so its null handling
            // depends on that method.
            Object[] compareArgs = MemberLookup.args(title, notification.getTitle());
            Method sameTitle = MemberLookup.method(7349935521966090337L, seed);
            boolean same;
            try {
                same = (Boolean) sameTitle.invoke(null, compareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return same;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores the shared Refs and settings. Nothing is read or invoked until activate or
     * handleFailure runs.
     */
    LicenseActivationCallback(FocusHandler focusHandler, Ref errorRef, boolean allowOldTicketReuse, String serverUrl,
                              Ref newLicenseRef) {
        this.focusHandler = focusHandler;
        this.errorRef = errorRef;
        this.allowOldTicketReuse = allowOldTicketReuse;
        this.serverUrl = serverUrl;
        this.newLicenseRef = newLicenseRef;
    }

    // Unpacks the string table: each chunk is prefixed by its length and XOR-masked by position
    static {
        // Three slots, one per chunk, which is also the size of the decode cache below.
        String[] decoded = new String[3];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // Length of the first chunk. Each later chunk's length is the char that follows the
        // previous chunk.
        char chunkLength = 'P';
        int offset = -1;
        while (true) {
            offset++;
            // The offset++ at the top of the loop steps past the current length char, so each
            // chunk starts just after it.
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles with position modulo seven, so positions 0, 7 and 14 of a chunk
                // share the same mask.
                switch (index % 7) {
                    case 0:
                        mask = 60;
                        break;
                    case 1:
                        mask = 14;
                        break;
                    case 2:
                        mask = 82;
                        break;
                    case 3:
                        mask = 123;
                        break;
                    case 4:
                        mask = 65;
                        break;
                    case 5:
                        mask = 86;
                        break;
                    default:
                        mask = 15;
                        break;
                }
                // XOR with a fixed value per position is its own inverse, so this step works the
                // same way in both directions.
                chars[index] = (char) (chars[index] ^ (120 ^ mask));
                index++;
            } while (index < chars.length);
            // Interning lets equal decoded strings share one instance.
            decoded[count++] = new String(chars).intern();
            // Advancing by the chunk length lands on the next length char. The loop stops once the
            // offset reaches the end of the data.
            if ((offset += chunkLength) >= dataLength) {
                break;
            }
            chunkLength = data.charAt(offset);
        }
        // Only the first stage is done here. The per-call stage runs lazily in decodeString.
        encryptedStrings = decoded;
        decryptedStrings = new String[3];
    }

    // Decodes an entry of the string table on first use and caches it
    private static String decodeString(int id, int keyMix, int seed) {
        // Mixes id and seed into a 16-bit value that must land on an index from 0 to 2. Any other
        // value fails on the array access.
        int index = (id ^ seed ^ 0xffffee81) & 0xffff;
        // Each entry is decoded at most once, and later calls return the cached, interned string.
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int shift;
            // The shift is chosen from the low byte of the first char before any char is changed.
            // Cases cover 0-254, and the default handles 255.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 23;
                    break;
                case 1:
                    shift = 134;
                    break;
                case 2:
                    shift = 160;
                    break;
                case 3:
                    shift = 10;
                    break;
                case 4:
                    shift = 53;
                    break;
                case 5:
                    shift = 151;
                    break;
                case 6:
                    shift = 255;
                    break;
                case 7:
                    shift = 149;
                    break;
                case 8:
                    shift = 230;
                    break;
                case 9:
                    shift = 73;
                    break;
                case 10:
                    shift = 77;
                    break;
                case 11:
                    shift = 141;
                    break;
                case 12:
                    shift = 171;
                    break;
                case 13:
                    shift = 233;
                    break;
                case 14:
                    shift = 86;
                    break;
                case 15:
                    shift = 193;
                    break;
                case 16:
                    shift = 179;
                    break;
                case 17:
                    shift = 8;
                    break;
                case 18:
                    shift = 170;
                    break;
                case 19:
                    shift = 22;
                    break;
                case 20:
                    shift = 206;
                    break;
                case 21:
                    shift = 112;
                    break;
                case 22:
                    shift = 85;
                    break;
                case 23:
                    shift = 249;
                    break;
                case 24:
                    shift = 88;
                    break;
                case 25:
                    shift = 107;
                    break;
                case 26:
                    shift = 246;
                    break;
                case 27:
                    shift = 45;
                    break;
                case 28:
                    shift = 139;
                    break;
                case 29:
                    shift = 253;
                    break;
                case 30:
                    shift = 135;
                    break;
                case 31:
                    shift = 239;
                    break;
                case 32:
                    shift = 234;
                    break;
                case 33:
                    shift = 254;
                    break;
                case 34:
                    shift = 240;
                    break;
                case 35:
                    shift = 248;
                    break;
                case 36:
                    shift = 117;
                    break;
                case 37:
                    shift = 142;
                    break;
                case 38:
                    shift = 47;
                    break;
                case 39:
                    shift = 216;
                    break;
                case 40:
                    shift = 225;
                    break;
                case 41:
                    shift = 227;
                    break;
                case 42:
                    shift = 173;
                    break;
                case 43:
                    shift = 138;
                    break;
                case 44:
                    shift = 59;
                    break;
                case 45:
                    shift = 123;
                    break;
                case 46:
                    shift = 6;
                    break;
                case 47:
                    shift = 0;
                    break;
                case 48:
                    shift = 115;
                    break;
                case 49:
                    shift = 4;
                    break;
                case 50:
                    shift = 181;
                    break;
                case 51:
                    shift = 187;
                    break;
                case 52:
                    shift = 245;
                    break;
                case 53:
                    shift = 69;
                    break;
                case 54:
                    shift = 188;
                    break;
                case 55:
                    shift = 201;
                    break;
                case 56:
                    shift = 205;
                    break;
                case 57:
                    shift = 184;
                    break;
                case 58:
                    shift = 89;
                    break;
                case 59:
                    shift = 16;
                    break;
                case 60:
                    shift = 30;
                    break;
                case 61:
                    shift = 49;
                    break;
                case 62:
                    shift = 223;
                    break;
                case 63:
                    shift = 79;
                    break;
                case 64:
                    shift = 209;
                    break;
                case 65:
                    shift = 199;
                    break;
                case 66:
                    shift = 195;
                    break;
                case 67:
                    shift = 48;
                    break;
                case 68:
                    shift = 116;
                    break;
                case 69:
                    shift = 237;
                    break;
                case 70:
                    shift = 106;
                    break;
                case 71:
                    shift = 244;
                    break;
                case 72:
                    shift = 99;
                    break;
                case 73:
                    shift = 32;
                    break;
                case 74:
                    shift = 9;
                    break;
                case 75:
                    shift = 166;
                    break;
                case 76:
                    shift = 119;
                    break;
                case 77:
                    shift = 140;
                    break;
                case 78:
                    shift = 236;
                    break;
                case 79:
                    shift = 46;
                    break;
                case 80:
                    shift = 217;
                    break;
                case 81:
                    shift = 25;
                    break;
                case 82:
                    shift = 101;
                    break;
                case 83:
                    shift = 63;
                    break;
                case 84:
                    shift = 172;
                    break;
                case 85:
                    shift = 150;
                    break;
                case 86:
                    shift = 81;
                    break;
                case 87:
                    shift = 94;
                    break;
                case 88:
                    shift = 175;
                    break;
                case 89:
                    shift = 124;
                    break;
                case 90:
                    shift = 159;
                    break;
                case 91:
                    shift = 145;
                    break;
                case 92:
                    shift = 132;
                    break;
                case 93:
                    shift = 189;
                    break;
                case 94:
                    shift = 66;
                    break;
                case 95:
                    shift = 84;
                    break;
                case 96:
                    shift = 2;
                    break;
                case 97:
                    shift = 182;
                    break;
                case 98:
                    shift = 113;
                    break;
                case 99:
                    shift = 50;
                    break;
                case 100:
                    shift = 219;
                    break;
                case 101:
                    shift = 152;
                    break;
                case 102:
                    shift = 180;
                    break;
                case 103:
                    shift = 235;
                    break;
                case 104:
                    shift = 136;
                    break;
                case 105:
                    shift = 148;
                    break;
                case 106:
                    shift = 118;
                    break;
                case 107:
                    shift = 110;
                    break;
                case 108:
                    shift = 158;
                    break;
                case 109:
                    shift = 174;
                    break;
                case 110:
                    shift = 198;
                    break;
                case 111:
                    shift = 3;
                    break;
                case 112:
                    shift = 109;
                    break;
                case 113:
                    shift = 190;
                    break;
                case 114:
                    shift = 103;
                    break;
                case 115:
                    shift = 55;
                    break;
                case 116:
                    shift = 108;
                    break;
                case 117:
                    shift = 70;
                    break;
                case 118:
                    shift = 144;
                    break;
                case 119:
                    shift = 12;
                    break;
                case 120:
                    shift = 1;
                    break;
                case 121:
                    shift = 82;
                    break;
                case 122:
                    shift = 72;
                    break;
                case 123:
                    shift = 176;
                    break;
                case 124:
                    shift = 93;
                    break;
                case 125:
                    shift = 37;
                    break;
                case 126:
                    shift = 38;
                    break;
                case 127:
                    shift = 122;
                    break;
                case 128:
                    shift = 18;
                    break;
                case 129:
                    shift = 80;
                    break;
                case 130:
                    shift = 168;
                    break;
                case 131:
                    shift = 65;
                    break;
                case 132:
                    shift = 20;
                    break;
                case 133:
                    shift = 127;
                    break;
                case 134:
                    shift = 153;
                    break;
                case 135:
                    shift = 250;
                    break;
                case 136:
                    shift = 147;
                    break;
                case 137:
                    shift = 215;
                    break;
                case 138:
                    shift = 202;
                    break;
                case 139:
                    shift = 15;
                    break;
                case 140:
                    shift = 226;
                    break;
                case 141:
                    shift = 56;
                    break;
                case 142:
                    shift = 200;
                    break;
                case 143:
                    shift = 43;
                    break;
                case 144:
                    shift = 111;
                    break;
                case 145:
                    shift = 232;
                    break;
                case 146:
                    shift = 210;
                    break;
                case 147:
                    shift = 76;
                    break;
                case 148:
                    shift = 133;
                    break;
                case 149:
                    shift = 191;
                    break;
                case 150:
                    shift = 104;
                    break;
                case 151:
                    shift = 96;
                    break;
                case 152:
                    shift = 197;
                    break;
                case 153:
                    shift = 40;
                    break;
                case 154:
                    shift = 54;
                    break;
                case 155:
                    shift = 5;
                    break;
                case 156:
                    shift = 157;
                    break;
                case 157:
                    shift = 196;
                    break;
                case 158:
                    shift = 58;
                    break;
                case 159:
                    shift = 207;
                    break;
                case 160:
                    shift = 44;
                    break;
                case 161:
                    shift = 31;
                    break;
                case 162:
                    shift = 17;
                    break;
                case 163:
                    shift = 156;
                    break;
                case 164:
                    shift = 224;
                    break;
                case 165:
                    shift = 183;
                    break;
                case 166:
                    shift = 137;
                    break;
                case 167:
                    shift = 87;
                    break;
                case 168:
                    shift = 231;
                    break;
                case 169:
                    shift = 92;
                    break;
                case 170:
                    shift = 29;
                    break;
                case 171:
                    shift = 192;
                    break;
                case 172:
                    shift = 41;
                    break;
                case 173:
                    shift = 13;
                    break;
                case 174:
                    shift = 212;
                    break;
                case 175:
                    shift = 98;
                    break;
                case 176:
                    shift = 97;
                    break;
                case 177:
                    shift = 11;
                    break;
                case 178:
                    shift = 105;
                    break;
                case 179:
                    shift = 164;
                    break;
                case 180:
                    shift = 161;
                    break;
                case 181:
                    shift = 39;
                    break;
                case 182:
                    shift = 251;
                    break;
                case 183:
                    shift = 208;
                    break;
                case 184:
                    shift = 204;
                    break;
                case 185:
                    shift = 128;
                    break;
                case 186:
                    shift = 211;
                    break;
                case 187:
                    shift = 51;
                    break;
                case 188:
                    shift = 7;
                    break;
                case 189:
                    shift = 162;
                    break;
                case 190:
                    shift = 194;
                    break;
                case 191:
                    shift = 167;
                    break;
                case 192:
                    shift = 64;
                    break;
                case 193:
                    shift = 95;
                    break;
                case 194:
                    shift = 214;
                    break;
                case 195:
                    shift = 143;
                    break;
                case 196:
                    shift = 24;
                    break;
                case 197:
                    shift = 154;
                    break;
                case 198:
                    shift = 68;
                    break;
                case 199:
                    shift = 14;
                    break;
                case 200:
                    shift = 130;
                    break;
                case 201:
                    shift = 60;
                    break;
                case 202:
                    shift = 213;
                    break;
                case 203:
                    shift = 57;
                    break;
                case 204:
                    shift = 21;
                    break;
                case 205:
                    shift = 155;
                    break;
                case 206:
                    shift = 62;
                    break;
                case 207:
                    shift = 242;
                    break;
                case 208:
                    shift = 26;
                    break;
                case 209:
                    shift = 52;
                    break;
                case 210:
                    shift = 126;
                    break;
                case 211:
                    shift = 146;
                    break;
                case 212:
                    shift = 102;
                    break;
                case 213:
                    shift = 186;
                    break;
                case 214:
                    shift = 220;
                    break;
                case 215:
                    shift = 61;
                    break;
                case 216:
                    shift = 120;
                    break;
                case 217:
                    shift = 90;
                    break;
                case 218:
                    shift = 243;
                    break;
                case 219:
                    shift = 74;
                    break;
                case 220:
                    shift = 83;
                    break;
                case 221:
                    shift = 178;
                    break;
                case 222:
                    shift = 163;
                    break;
                case 223:
                    shift = 165;
                    break;
                case 224:
                    shift = 131;
                    break;
                case 225:
                    shift = 78;
                    break;
                case 226:
                    shift = 169;
                    break;
                case 227:
                    shift = 75;
                    break;
                case 228:
                    shift = 27;
                    break;
                case 229:
                    shift = 33;
                    break;
                case 230:
                    shift = 218;
                    break;
                case 231:
                    shift = 229;
                    break;
                case 232:
                    shift = 121;
                    break;
                case 233:
                    shift = 228;
                    break;
                case 234:
                    shift = 36;
                    break;
                case 235:
                    shift = 221;
                    break;
                case 236:
                    shift = 35;
                    break;
                case 237:
                    shift = 71;
                    break;
                case 238:
                    shift = 241;
                    break;
                case 239:
                    shift = 203;
                    break;
                case 240:
                    shift = 34;
                    break;
                case 241:
                    shift = 91;
                    break;
                case 242:
                    shift = 252;
                    break;
                case 243:
                    shift = 42;
                    break;
                case 244:
                    shift = 100;
                    break;
                case 245:
                    shift = 125;
                    break;
                case 246:
                    shift = 129;
                    break;
                case 247:
                    shift = 222;
                    break;
                case 248:
                    shift = 114;
                    break;
                case 249:
                    shift = 19;
                    break;
                case 250:
                    shift = 28;
                    break;
                case 251:
                    shift = 238;
                    break;
                case 252:
                    shift = 67;
                    break;
                case 253:
                    shift = 177;
                    break;
                case 254:
                    shift = 185;
                    break;
                default:
                    shift = 247;
                    break;
            }
            // The key material depends on both keyMix and the caller's seed. The same id with a
            // different seed gives different output.
            int mixed = keyMix ^ seed;
            // Even positions use the low byte of the mixed value minus the shift, wrapped into
            // 0-255. For a low byte of 10 and shift 23, the result is -13 + 256 = 243.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Odd positions use the second byte instead, with the same subtraction and wraparound.
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions form two independent streams, each with its own running key.
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // The next even key rotates the current one right by 3 within 8 bits, then
                    // XORs in the just-decoded char. A key of 0x01 rotates to 0x20 before that
                    // XOR, so each output char depends on the ones before it in its stream.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    // Same chaining for odd positions, driven only by odd-position chars.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned before caching, so repeated lookups return the same instance.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of generic erasure the cast to T is not checked at runtime, so any throwable,
        // checked or not, passes through without a throws clause. The RuntimeException return type
        // lets callers write throw rethrow(thrown) to end their control flow.
        throw (T) thrown;
    }
}
