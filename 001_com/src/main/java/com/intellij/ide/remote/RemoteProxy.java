/*
 * Routes each Channel call either to the Channel of a registered agent whose callback carries an
 * equal ActionInfo or to the ErrorReportHandler default, and forwards the call unchanged. Methods
 * that take a key XOR it with a constant per method before choosing the delegate, and the delegate
 * still gets the caller's original key. The message, hint, settings and text calls skip delegate
 * resolution and go straight to the default. Several String results are checked for null, and
 * throwError then builds an exception from strings that decryptString decodes lazily out of pools
 * filled by the static initializer.
 */
package com.intellij.ide.remote;

import java.util.Iterator;
import java.util.List;

import com.intellij.account.ui.ButtonModel;
import com.intellij.ide.channel.ActionInfo;
import com.intellij.ide.channel.ActionResult;
import com.intellij.ide.channel.Callback;
import com.intellij.ide.channel.Channel;
import com.intellij.ide.dialogs.ErrorReportHandler;
import com.intellij.ide.channel.dialogs.MessageSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class RemoteProxy implements Channel
{
    /**
     * Fallback Channel returned when no agent matches, direct target of the message methods, and
     * the value lookupDelegate compares by identity to detect that nothing matched.
     */
    final ErrorReportHandler defaultMessages;
    /**
     * Its registry supplies the agents that resolveDelegate walks, and the list is read afresh on
     * every resolution.
     */
    final SessionService owner;

    RemoteProxy(SessionService sessionService, ErrorReportHandler defaultMessages)
    {
        owner = sessionService;
        this.defaultMessages = defaultMessages;
    }

    @Override
    public ActionResult invokeForResult(ActionInfo actionInfo, boolean b, boolean b1, long key)
    {
        // Every XOR constant in this class fits in 48 bits, so only the low 48 bits of the key
        // change and the upper 16 bits, including the sign that resolveDelegate tests, stay as the
        // caller passed them; b doubles as the searchAll flag.
        Channel delegate = this.resolveDelegate(key ^ 0x2623274b157L, actionInfo, b);
        return delegate.invokeForResult(actionInfo, b, b1, key);
    }

    @Override
    public boolean checkFlag(ActionInfo actionInfo, boolean b, long key, boolean b1)
    {
        Channel delegate = this.resolveDelegate(key ^ 0x28d79aee3584L, actionInfo, b);
        return delegate.checkFlag(actionInfo, b, key, b1);
    }

    @Override
    public void sendFlag(ActionInfo actionInfo, boolean b, long key, boolean b1)
    {
        Channel delegate = this.resolveDelegate(key ^ 0x36bbfb2d406L, actionInfo, b);
        delegate.sendFlag(actionInfo, b, key, b1);
    }

    @Override
    public void dispatchEvent(char b, int i, char c, ActionInfo actionInfo)
    {
        // Packs b into bits 48 to 63, i into bits 16 to 47 and c into bits 0 to 15; for b=1, i=2,
        // c=3 the key is 0x0001000000020003, and because a char is unsigned the key is negative
        // only when b is 0x8000 or more.
        long key = (long) b << 48|(long) i << 32 >>> 16|(long) c << 48 >>> 48;
        Channel delegate = this.lookupDelegate(actionInfo, key ^ 0x2aa4e77e6701L);
        // Unpacks the unmodified key, so the delegate receives exactly the b, i and c it was
        // given.
        delegate.dispatchEvent((char) (key >>> 48), (int) (key << 16 >>> 32), (char) (key << 48 >>> 48), actionInfo);
    }

    @Override
    public void handleRequest(long key, ActionInfo actionInfo, CallFailure callFailure)
    {
        // lookupDelegate first tries each agent's primary callback and falls back to a scan of all
        // callbacks.
        Channel delegate = this.lookupDelegate(actionInfo, key ^ 0x6136d86084a1L);
        delegate.handleRequest(key, actionInfo, callFailure);
    }

    @Override
    public List listEntries(ActionInfo actionInfo, ButtonModel buttonModel, long key)
    {
        Channel delegate = this.lookupDelegate(actionInfo, key ^ 0x23a2dbda9f72L);
        return delegate.listEntries(actionInfo, buttonModel, key);
    }

    @Override
    public String describe(ActionInfo actionInfo, long key, boolean b)
    {
        Channel delegate = this.lookupDelegate(actionInfo, key ^ 0x12999601d71fL);
        return delegate.describe(actionInfo, key, b);
    }

    @Override
    public String formatLabel(char b, ActionInfo actionInfo, int i, char c, boolean b1)
    {
        long key = (long) b << 48|(long) i << 32 >>> 16|(long) c << 48 >>> 48;
        // b1 is both forwarded and used as the searchAll flag for choosing the delegate.
        Channel delegate = this.resolveDelegate(key ^ 0x39415cb3feedL, actionInfo, b1);
        return delegate.formatLabel((char) (key >>> 48), actionInfo, (int) (key << 16 >>> 32), (char) (key << 48 >>> 48), b1);
    }

    @Override
    public String getDisplayName(ActionInfo actionInfo, boolean suppressMessages, long key)
    {
        Channel delegate = this.resolveDelegate(key ^ 0x6836c95c2bdL, actionInfo, suppressMessages);
        return delegate.getDisplayName(actionInfo, suppressMessages, key);
    }

    @Override
    public String getMessage(char b, int i, char c, ActionInfo actionInfo, boolean b1)
    {
        long key = (long) b << 48|(long) i << 32 >>> 16|(long) c << 48 >>> 48;
        // The pack and unpack round trip leaves b, i and c unchanged, and no delegate is resolved.
        return defaultMessages.getMessage((char) (key >>> 48), (int) (key << 16 >>> 32), (char) (key << 48 >>> 48), actionInfo, b1);
    }

    @Override
    public String getHint(ActionInfo actionInfo, long key, boolean b)
    {
        // Hint and settings requests always go to the default handler, whatever the action.
        return defaultMessages.getHint(actionInfo, key, b);
    }

    @Override
    public MessageSettings getSettings(long key)
    {
        return defaultMessages.getSettings(key);
    }

    @Override
    @NotNull
    public String getLocation(@Nullable long key, @Nullable ActionInfo actionInfo)
    {
        final Channel delegate = lookupDelegate(actionInfo, key ^ 0x1099fb43b710L);
        String result = delegate.getLocation(key, actionInfo);
        // Zero counts here, so a null result with key 0 raises error code 0, while getDescription
        // and getSummary let a null through when the key is 0; a negative key returns null as is.
        if (key >= 0 && result == null)
            throwError(0);
        return result;
    }

    @Override
    @NotNull
    public String getDescription(@Nullable ActionInfo actionInfo, long key)
    {
        final Channel delegate = lookupDelegate(actionInfo, key ^ 0x1853b0f8185eL);
        String result = delegate.getDescription(actionInfo, key);
        if (key > 0 && result == null)
            throwError(1);
        return result;
    }

    @Override
    @NotNull
    public String getSummary(@Nullable ActionInfo actionInfo, long key)
    {
        final Channel delegate = lookupDelegate(actionInfo, key ^ 0x1989767ac91fL);
        String result = delegate.getSummary(actionInfo, key);
        if (key > 0 && result == null)
            throwError(2);
        return result;
    }

    @Override
    @NotNull
    public String resolveName(@Nullable ActionInfo actionInfo, @NotNull long key, @NotNull String name)
    {
        // When Agent.flags() is non-null, the name is returned unchanged without any null check or
        // delegate call.
        String[] flags = Agent.flags();
        String result = name;
        if (flags == null)
        {
            // The name argument is checked before the delegate runs, and code 3 is the one code
            // throwError turns into an IllegalArgumentException.
            if (result == null)
                throwError(3);
            Channel delegate = lookupDelegate(actionInfo, key ^ 0x3bbadcc8512dL);
            result = delegate.resolveName(actionInfo, key, name);
        }
        if (key > 0 && result == null)
            throwError(4);
        return result;
    }

    @Override
    @NotNull
    public String findText(char b, int i, String text, char c)
    {
        long key = (long) b << 48|(long) i << 32 >>> 16|(long) c << 48 >>> 48;
        String result = defaultMessages.findText((char) (key >>> 48), (int) (key << 16 >>> 32), text, (char) (key << 48 >>> 48));
        // A char is never negative, so a null result from the default handler always raises error
        // code 5.
        if (b >= 0 && result == null)
            throwError(5);
        return result;
    }

    // Looks up the primary channel first and repeats the search over all callbacks when only the default was found.
    private Channel lookupDelegate(ActionInfo actionInfo, long key)
    {
        // The key is XORed a second time, and its sign still matches the caller's; searchAll false
        // compares only each agent's primary callback.
        Channel delegate = resolveDelegate(key ^ 0x4586c3902537L, actionInfo, false);
        Object marker = Agent.flags();
        if (key > 0)
        {
            if (marker != null)
                return delegate;
            marker = this.defaultMessages;
        }
        // Compared by identity, so when the primary search returned the default handler, the full
        // callback scan runs next, and the default comes back only if both searches fail.
        if (delegate != (ErrorReportHandler) marker)
            return delegate;
        return resolveDelegate(key ^ 0x4586c3902537L, actionInfo, true);
    }

    // Finds the channel of the agent whose callback belongs to the action; otherwise the default messages.
    private Channel resolveDelegate(long key, ActionInfo actionInfo, boolean searchAll)
    {
        // Each derived key keeps the caller's top 16 bits; listKey and primaryKey are later split
        // into char, int and char the same way dispatchEvent unpacks its key.
        long listKey = key ^ 0x47e65644fa53L;
        long infoKey = key ^ 0x186633fe06daL;
        long delegateKey = key ^ 0x623e42e9fb99L;
        long primaryKey = key ^ 0x7cb769ef6d4L;
        String[] flags = Agent.flags();
        // With no action there is nothing to compare, so the default is returned before the
        // registry is read.
        if (actionInfo == null)
        {
            return this.defaultMessages;
        }
        // Agents are tried in registry order and the first match returns, so the order decides
        // which agent wins when several match.
        Iterator agents = owner.registry.getAgents().iterator();
        nextAgent:
        while (true)
        {
            boolean found = agents.hasNext();
            retry:
            while (true)
            {
                Object current = null;
                boolean exhausted;
                if (found)
                {
                    current = agents.next();
                    exhausted = false;
                } else
                {
                    exhausted = true;
                }
                checkAgent:
                while (true)
                {
                    // Reached once the agent list runs out; with a positive key the default
                    // handler is the result.
                    if (exhausted)
                    {
                        current = this.defaultMessages;
                        if (key > 0)
                            return (Channel) current;
                        exhausted = false;
                        continue;
                    }
                    Agent agent = (Agent) current;
                    // found starts as searchAll and picks the path: true scans every callback of
                    // the agent, false compares only its primary callback.
                    found = searchAll;
                    match:
                    while (true)
                    {
                        Object entry = null;
                        done:
                        {
                            notFound:
                            {
                                compare:
                                {
                                    primaryOnly:
                                    {
                                        // With a key that is not positive, or non-null flags, no
                                        // info is compared, and if searchAll is true this agent's
                                        // delegate is returned outright.
                                        if (key <= 0 || flags != null)
                                            break compare;
                                        if (!found)
                                            break primaryOnly;
                                        // Walks the callbacks in list order, compares each one's
                                        // info with the action, and returns this agent's delegate
                                        // at the first equal pair.
                                        Iterator callbacks = agent.getCallbacks((char) (listKey >>> 48), (int) (listKey << 16 >>> 32), (char) (listKey << 48 >>> 48)).iterator();
                                        scan:
                                        while (true)
                                        {
                                            boolean end;
                                            if (callbacks.hasNext())
                                            {
                                                entry = callbacks.next();
                                                end = false;
                                            } else
                                            {
                                                end = true;
                                            }
                                            while (true)
                                            {
                                                // When the callback list ends with a positive key
                                                // and null flags, control leaves through notFound,
                                                // so the full scan never compares the primary
                                                // callback and moves to the next agent.
                                                if (end)
                                                {
                                                    entry = flags;
                                                    if (key > 0)
                                                    {
                                                        if (key >= 0)
                                                        {
                                                            if (entry != null)
                                                                break scan;
                                                            break notFound;
                                                        }
                                                        break done;
                                                    }
                                                    end = false;
                                                    continue;
                                                }
                                                Callback callback = (Callback) entry;
                                                ActionInfo cbInfo = callback.getInfo(infoKey);
                                                // equals is called on actionInfo, which is non-null
                                                // by now, so a callback whose info is null just
                                                // fails to match.
                                                found = actionInfo.equals(cbInfo);
                                                if (flags != null)
                                                    continue retry;
                                                if (key < 0)
                                                    continue match;
                                                if (found)
                                                    return agent.getDelegate(delegateKey);
                                                if (flags == null)
                                                    break;
                                                end = true;
                                            }
                                        }
                                    }
                                    // Primary-only path: one callback per agent is compared with
                                    // the action.
                                    Callback primary = agent.getPrimaryCallback((char) (primaryKey >>> 48), (int) (primaryKey << 16 >>> 32), (char) (primaryKey << 48 >>> 48));
                                    ActionInfo primaryInfo = primary.getInfo(infoKey);
                                    found = actionInfo.equals(primaryInfo);
                                }
                                if (found)
                                    return agent.getDelegate(delegateKey);
                            }
                            entry = flags;
                        }
                        // With null flags, entry is null here, so the search moves on to the next
                        // agent.
                        if (entry != null)
                        {
                            exhausted = true;
                            continue checkAgent;
                        }
                        continue nextAgent;
                    }
                }
            }
        }
    }

    // Builds and throws the error for a null argument or result.
    private static void throwError(int errOffset)
    {
        // Only the low 32 bits of this constant reach decryptString through the int casts.
        long key = 30616042845948L;
        String[] flags = Agent.flags();
        String fmt;
        try
        {
            // Code 3, the null-argument case, has its own format string, and all other codes share
            // one.
            switch (errOffset)
            {
                case 3:
                    fmt = decryptString(-1515955620 - 5892, -1515955620 - 16416, (int) key);
                    break;
                default:
                    fmt = decryptString(-1515955620 - 5891, 1515955620 + 1781, (int) key);
            }
            int argcount = errOffset;
            // With null flags the array has three slots for code 3 and two for every other code.
            if (flags == null)
            {
                switch (argcount)
                {
                    case 3:
                        argcount = 3;
                        break;
                    default:
                        argcount = 2;
                }
            }
            Object[] args = new Object[argcount];
            if (flags == null)
            {
                switch (errOffset)
                {
                    case 3:
                        args[0] = decryptString(-1515955620 - 5890, -1515955620 - 14243, (int) key);
                        break;
                    default:
                        args[0] = decryptString(-1515955620 - 5889, 1515955620 + 17624, (int) key);
                }
            }
            // Each case falls through only when flags are non-null, so with null flags exactly one
            // value is written to args[1]; code 0 has no case and takes the default.
            switch (errOffset)
            {
                default:
                    args[1] = decryptString(-1515955620 - 5887, 1515955620 + 18495, (int) key);
                    if (flags == null)
                        break;
                case 1:
                    args[1] = decryptString(-1515955620 - 5888, -1515955620 - 12141, (int) key);
                    if (flags == null)
                        break;
                case 2:
                    args[1] = decryptString(-1515955620 - 5885, 1515955620 + 15188, (int) key);
                    if (flags == null)
                        break;
                case 3:
                    args[1] = decryptString(-1515955620 - 5886, -1515955620 - 3291, (int) key);
                    if (flags == null)
                        break;
                case 4:
                    args[1] = decryptString(-1515955620 - 5899, -1515955620 - 22549, (int) key);
                    if (flags == null)
                        break;
                case 5:
                    args[1] = decryptString(-1515955620 - 5900, 1515955620 + 5886, (int) key);
            }
            // With null flags only code 3 fills the third slot, matching the three-slot array
            // sized above.
            switch (errOffset)
            {
                default:
                    if (flags == null)
                        break;
                case 3:
                    args[2] = decryptString(-1515955620 - 5897, 1515955620 + 22426, (int) key);
            }

            // For example, getLocation with a non-negative key and a null result gives code 0: the
            // shared format, two arguments, and the default second argument.
            String msg = String.format(fmt, args);
            // A null argument, code 3, is reported as IllegalArgumentException, and a null result,
            // every other code, as IllegalStateException.
            switch (errOffset)
            {
                case 3:
                    throw new IllegalArgumentException(msg);
                default:
                    throw new IllegalStateException(msg);
            }
        } catch (IllegalStateException e)
        {
            // Only IllegalStateException is caught, and unwrapState returns the same object, so
            // both exception types reach the caller unchanged.
            throw RemoteProxy.unwrapState(e);
        }
    }

    /**
     * Returns its argument, so the rethrow in throwError keeps the original exception and its
     * stack trace.
     */
    private static IllegalStateException unwrapState(IllegalStateException ise)
    {
        return ise;
    }

    private static String decryptString(int offset, int key, int maskSeed)
    {
        // The 16-bit mask bounds the id, and it must be below 11 to index the two string arrays.
        final int id = (offset ^ maskSeed ^ -2651) & 0xFFFF;
        // Each string is decoded at most once and then served from the cache.
        if (decodedStrings[id] == null)
        {
            final char[] cipher = encodedStrings[id].toCharArray();
            // The low byte of the first encoded char picks the starting shift, which is why
            // KEY_TABLE has 256 entries.
            final int shift = KEY_TABLE[cipher[0] & 0xFF];
            final int mixed = key ^ maskSeed;
            // Subtraction wraps modulo 256: a low byte of 10 with a shift of 20 gives -10, which
            // becomes 246.
            int low = (mixed & 0x00FF) - shift;
            if (low < 0)
                low += 256;
            int high = ((mixed & 0xFFFF) >>> 8) - shift;
            if (high < 0)
                high += 256;
            for (int i = 0; i < cipher.length; i++)
            {
                // Even positions use the low running key and odd positions the high one, so the
                // two byte streams are decoded independently.
                if (i % 2 == 0)
                {
                    cipher[i] = (char) (cipher[i] ^ low);
                    // Rotates the 8-bit key right by 3 and mixes in the char just decoded, so each
                    // key depends on all earlier output and decoding must run from index 0
                    // forward.
                    low = ((low >>> 3) | (low << 5)) ^ cipher[i];
                    low = low & 0xFF;
                } else
                {
                    cipher[i] = (char) (cipher[i] ^ high);
                    high = ((high >>> 3) | (high << 5)) ^ cipher[i];
                    high = high & 0xFF;
                }
            }
            // The interned result is stored so later calls with the same id return the same String
            // instance.
            decodedStrings[id] = new String(cipher).intern();
        }
        return decodedStrings[id];
    }

    /**
     * Substitution table indexed by a byte value, giving the starting shift for decryptString.
     */
    private static final int[] KEY_TABLE = {
            181, 66, 110, 1, 94, 64, 35, 151, 25, 150,
            134, 67, 21, 201, 174, 75, 178, 223, 148, 44,
            171, 108, 193, 102, 114, 197, 55, 95, 43, 31,
            90, 228, 121, 122, 106, 83, 198, 68, 239, 222,
            204, 54, 27, 16, 46, 224, 235, 202, 155, 40,
            147, 242, 69, 42, 93, 221, 137, 229, 246, 11,
            227, 234, 47, 99, 116, 207, 87, 180, 15, 241,
            136, 12, 182, 125, 30, 200, 143, 248, 96, 165,
            164, 65, 89, 230, 97, 162, 2, 154, 26, 190,
            220, 36, 78, 175, 17, 28, 39, 186, 91, 149,
            79, 232, 62, 208, 128, 219, 20, 84, 254, 76,
            210, 3, 81, 191, 13, 183, 142, 24, 161, 160,
            70, 216, 211, 152, 132, 252, 104, 138, 33, 213,
            206, 187, 4, 5, 117, 226, 243, 32, 98, 251,
            140, 249, 214, 48, 82, 41, 158, 119, 56, 184,
            112, 80, 19, 0, 139, 72, 135, 38, 9, 233,
            205, 50, 146, 247, 188, 212, 37, 141, 61, 194,
            73, 145, 22, 18, 176, 215, 209, 225, 166, 203,
            113, 107, 124, 240, 34, 53, 57, 244, 168, 253,
            218, 192, 88, 238, 52, 153, 127, 129, 185, 29,
            245, 144, 8, 169, 23, 131, 196, 103, 85, 236,
            195, 170, 100, 14, 123, 163, 59, 133, 118, 63,
            173, 74, 6, 86, 45, 92, 255, 60, 120, 126,
            115, 167, 105, 130, 109, 189, 51, 101, 49, 217,
            250, 199, 157, 177, 10, 156, 58, 159, 111, 71,
            231, 237, 77, 7, 172, 179};

    /**
     * Seven keys applied in turn through j % 7 while the pool segments are unpacked.
     */
    private static final int[] SEGMENT_KEYS = {4, 87, 75, 22, 64, 1, 21};

    private static final String encodedStrings[];

    private static final String decodedStrings[];

    /**
     * Splits two sources into length-prefixed segments: curChar holds the current segment's
     * length, the first length is preset and each later one is the char just after the previous
     * segment.
     */
    static
    {
        String[] pool = new String[11];
        int count = 0;
        String poolSource = "";
        int lastLen = poolSource.length();
        char curChar = '*';
        int offset = -1;
        int jump = 113;
        boolean secondSource = false;
        while (true)
        {
            offset++;
            // Takes curChar characters starting at offset, the segment body just after its length
            // char.
            final char[] pooledValueCharArray = poolSource.substring(offset, offset + curChar).toCharArray();
            for (int j = 0; j < pooledValueCharArray.length; j++)
            {
                // Each char is XORed with the source's jump value mixed with the cycling segment
                // key.
                pooledValueCharArray[j] = (char) (pooledValueCharArray[j] ^ (jump ^ SEGMENT_KEYS[j % 7]));
            }
            pool[count++] = new String(pooledValueCharArray).intern();
            // Moves past the segment and, if chars remain, reads the next segment's length and
            // continues.
            if ((offset += curChar) < lastLen)
            {
                curChar = poolSource.charAt(offset);
                continue;
            }
            // After the second source is used up the loop stops, and the first exhaustion switches
            // to the second source with its own preset length and jump value.
            if (secondSource)
                break;
            secondSource = true;
            poolSource = "";
            lastLen = poolSource.length();
            curChar = '\u0014';
            offset = -1;
            jump = 18;
        }
        // Both arrays hold 11 slots, and decryptString caches each decoded entry at the same index
        // as its encoded form.
        encodedStrings = pool;
        decodedStrings = new String[11];
    }
}
