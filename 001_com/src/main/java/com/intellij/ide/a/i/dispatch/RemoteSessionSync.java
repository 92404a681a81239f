package com.intellij.ide.a.i.dispatch;

import com.intellij.icons.AllIcons;
import com.intellij.ide.remote.ActionInfo;
import com.intellij.ide.remote.CipherTable;
import com.intellij.ide.consent.BuildFlags;
import com.intellij.ide.consent.PendingEvent;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.remote.dialogs.NamedItem;
import com.intellij.openapi.util.Pair;

import com.jetbrains.codeWithMe.model.f;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached through keyed reflective lookups.
final class RemoteSessionSync extends ProxyBase implements ConsentState
{
    @NotNull
    private static final Keys<@NotNull Boolean> enabledOption;
    @NotNull
    private static final Keys<@NotNull Boolean> visibleOption;
    @Nullable
    private ContentBuilder contentBuilder;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Decodes the string table used by decodeString.
    static {
        final String[] table = new String[11];
        int index = 0;
        String encoded = "";
        int length = encoded.length();
        char chunkLength = '\u0019';
        int position = -1;
        int mask = 73;
        boolean lastBlock = false;
        while (true) {
            position++;
            final char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int salt;
                switch (i % 7) {
                    case 0: salt = 97; break;
                    case 1: salt = 61; break;
                    case 2: salt = 48; break;
                    case 3: salt = 113; break;
                    case 4: salt = 17; break;
                    case 5: salt = 10; break;
                    default: salt = 84; break;
                }
                chars[i] = (char)(chars[i] ^ (mask ^ salt));
                i++;
            } while (i < chars.length);
            table[index++] = new String(chars).intern();
            if ((position += chunkLength) < length) {
                chunkLength = encoded.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            encoded = "";
            length = encoded.length();
            chunkLength = '\u0006';
            position = -1;
            mask = 10;
            lastBlock = true;
        }
        encodedStrings = table;
        decodedStrings = new String[11];
        enabledOption = new Keys<>();
        visibleOption = new Keys<>();
    }
    
    RemoteSessionSync(@NotNull final CipherTable table, @NotNull final long key, @NotNull final ActionInfo actionInfo, @NotNull final ClientContext context, @NotNull final PendingEvent event, @NotNull final CardHost host) {
        super(table, key ^ 0x4b0cf96aafcaL, actionInfo, context, event, host);
        final long superKey = key ^ 0x4b0cf96aafcaL;
        final long initKey = key ^ 0x216fa25d1a48L;
        final int initHigh = (int)(initKey >>> 48);
        final int initMiddle = (int)(initKey << 16 >>> 32);
        final int initLow = (int)(initKey << 48 >>> 48);
        if (table == null) {
            illegalState(0);
        }
        if (actionInfo == null) {
            illegalState(1);
        }
        if (context == null) {
            illegalState(2);
        }
        if (event == null) {
            illegalState(3);
        }
        if (host == null) {
            illegalState(4);
        }
        try {
            final Object[] args = f.a((char)initHigh, initMiddle, (char)initLow);
            final Method method = f.d(-1502322461021039087L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    private void initState(final char keyHigh, final int keyMiddle, final char keyLow) {
        try {
            final long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
            final long optionKey = key ^ 0x10102ae16ef5L;
            final long listKey = key ^ 0x4ba3e784a76fL;
            final long messageKey = key ^ 0x34376a7d898L;
            final long linkKey = key ^ 0x3eaa993a6f28L;
            final long filterKey = key ^ 0x66504d3466f1L;
            final long conditionKey = key ^ 0x60718026fa0dL;
            final long listenerKey = key ^ 0x77cb0f7b4f47L;
            final long pairKey = key ^ 0x8ca54263572L;
            Object[] args;
            Method method;
            Object result;
            args = f.a(f.c(-1143690677829682755L, key).get(null), optionKey, Boolean.valueOf(false));
            method = f.d(-873468571128418138L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(f.c(-1053762838938304073L, key).get(null), optionKey, Boolean.valueOf(false));
            method = f.d(-873468571128418138L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(f.c(-1053686259233491635L, key).get(null), optionKey, Boolean.valueOf(false));
            method = f.d(-873468571128418138L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object listOption = f.c(-1143865131244138376L, key).get(null);
            args = f.d();
            method = f.d(-1112856601729094552L, key);
            try {
                result = method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(listOption, optionKey, result);
            method = f.d(-873468571128418138L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            result = f.c(-1083469265552580917L, key).get(this);
            args = f.a(listKey);
            method = f.d(-1052651624090808779L, key);
            try {
                result = method.invoke(result, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(result);
            method = f.d(-928555920335104280L, key);
            try {
                result = method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a((Function<NamedItem, String>)NamedItem::getName);
            method = f.d(-928513500817771167L, key);
            try {
                result = method.invoke(result, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a("");
            method = f.d(-1042047220672972279L, key);
            try {
                result = method.invoke(result, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final String url = (String)result;
            final Object linkOption = f.c(-1139896882045730612L, key).get(null);
            args = f.a(decodeString(873319410 + (char)-29763, -873319410 + -(char)-24554, (int)key), messageKey, new Object[0]);
            method = f.d(-872411690134360781L, key);
            String message;
            try {
                message = (String)method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(linkOption, optionKey, new ExternalLinkItem(linkKey, message, AllIcons.Ide.External_link_arrow, url));
            method = f.d(-873468571128418138L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object stateOption = f.c(-1143469378003664841L, key).get(null);
            args = f.a(f.c(-1122279971583101736L, key).get(null), f.c(-1122769898986851713L, key).get(null), f.c(-1122717857023996528L, key).get(null), f.c(-1122594683300038025L, key).get(null));
            method = f.d(-1069937078952189927L, key);
            try {
                result = method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(stateOption, optionKey, result);
            method = f.d(-873468571128418138L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(filterKey, f.c(-1139688413201774531L, key).get(null), f.c(-1143865131244138376L, key).get(null), (Function<Set, Boolean>)(set -> {
                try {
                    final long innerKey = 93075723765092L;
                    final String[] innerFlags = Keys.flags();
                    boolean empty;
                    final Object[] innerArgs = f.d();
                    final Method innerMethod = f.d(-4275727147683689374L, innerKey);
                    try {
                        empty = (Boolean)innerMethod.invoke(set, innerArgs);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (innerFlags == null) {
                        empty = !empty;
                    }
                    return empty;
                }
                catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }));
            method = f.d(-1147363907781258850L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(f.c(-1143690677829682755L, key).get(null), f.c(-1082612160723761024L, key).get(null), f.c(-1143865131244138376L, key).get(null), (BiFunction<CardEvent, Set, Boolean>)((event, set) -> {
                try {
                    final long innerKey = 42634743731565L;
                    final long requiredKey = innerKey ^ 0x65bacc82f2c1L;
                    final long modeKey = innerKey ^ 0x230a99c4d6b7L;
                    final int modeHigh = (int)(modeKey >>> 48);
                    final int modeMiddle = (int)(modeKey << 16 >>> 32);
                    final int modeLow = (int)(modeKey << 48 >>> 48);
                    final String[] innerFlags = Keys.flags();
                    boolean accepted;
                    decided: {
                        rejected: {
                            Object mode = event;
                            if (innerFlags == null) {
                                if (mode == null) {
                                    break rejected;
                                }
                                mode = event;
                            }
                            if (innerFlags == null) {
                                final Object[] innerArgs = f.a(requiredKey);
                                Method innerMethod = f.d(6277901406494649273L, innerKey);
                                boolean required;
                                try {
                                    required = (Boolean)innerMethod.invoke(mode, innerArgs);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (required) {
                                    break rejected;
                                }
                                final Object[] modeArgs = f.a((char)modeHigh, modeMiddle, (char)modeLow);
                                innerMethod = f.d(6277406212947994144L, innerKey);
                                try {
                                    mode = innerMethod.invoke(event, modeArgs);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            if (mode != (BuildFlags)f.c(6069405893158714316L, innerKey).get(null)) {
                                break rejected;
                            }
                            final Object[] emptyArgs = f.d();
                            final Method emptyMethod = f.d(6098123142350462059L, innerKey);
                            try {
                                accepted = (Boolean)emptyMethod.invoke(set, emptyArgs);
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (innerFlags != null) {
                                break decided;
                            }
                            if (accepted) {
                                break rejected;
                            }
                            accepted = true;
                            break decided;
                        }
                        accepted = false;
                    }
                    return accepted;
                }
                catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }), conditionKey);
            method = f.d(-1147975800679419319L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(f.c(-1149054335439896020L, key).get(null), listenerKey, (Consumer<ListenerRegistry>)(registry -> {
                try {
                    final long innerKey = 76198677164142L;
                    final long builderKey = innerKey ^ 0x25dca79f0daeL;
                    final String[] innerFlags = Keys.flags();
                    ListenerRegistry target = registry;
                    if (innerFlags == null) {
                        if (target == null) {
                            return;
                        }
                        target = registry;
                    }
                    final Object[] innerArgs = f.a(f.c(-5553659442785841327L, innerKey).get(null), builderKey, (Consumer<ContentBuilder>)(builder -> {
                        try {
                            final long nestedKey = 88286313756740L;
                            final long consentKey = nestedKey ^ 0x41b5451792d1L;
                            final long plainKey = nestedKey ^ 0x29b49f1b69d6L;
                            final String[] nestedFlags = Keys.flags();
                            if (nestedFlags == null && builder instanceof ConsentState) {
                                final Object[] nestedArgs = f.a(consentKey);
                                final Method nestedMethod = f.d(-4923079086458505465L, nestedKey);
                                try {
                                    nestedMethod.invoke(this, nestedArgs);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            else {
                                final Object[] nestedArgs = f.a(plainKey);
                                final Method nestedMethod = f.d(-4922899082345160344L, nestedKey);
                                try {
                                    nestedMethod.invoke(this, nestedArgs);
                                }
                                catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            f.c(-4925894370273493202L, nestedKey).set(this, builder);
                        }
                        catch (Throwable throwable) {
                            throw sneakyThrow(throwable);
                        }
                    }));
                    final Method innerMethod = f.d(-5618707244148328667L, innerKey);
                    try {
                        innerMethod.invoke(target, innerArgs);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }));
            method = f.d(-935870125510985198L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = f.a(f.c(-1143690677829682755L, key).get(null), pairKey, f.c(-1053762838938304073L, key).get(null), (Consumer<Pair>)(pair -> {
                try {
                    final long innerKey = 12184013455638L;
                    final long stateKey = innerKey ^ 0x22090ee8fe80L;
                    final int stateHigh = (int)(stateKey >>> 48);
                    final int stateMiddle = (int)(stateKey << 16 >>> 32);
                    final int stateLow = (int)(stateKey << 48 >>> 48);
                    final long applyKey = innerKey ^ 0x2b35c0dafabeL;
                    final String[] innerFlags = Keys.flags();
                    boolean value = (Boolean)pair.getFirst();
                    if (innerFlags == null) {
                        if (!value) {
                            return;
                        }
                        value = (Boolean)pair.getSecond();
                        if (!value) {
                            return;
                        }
                        final Object[] stateArgs = f.a((char)stateHigh, stateMiddle, f.c(4823796792432248540L, innerKey).get(null), (char)stateLow);
                        final Method stateMethod = f.d(4655395383038897529L, innerKey);
                        Object stateResult;
                        try {
                            stateResult = stateMethod.invoke(this, stateArgs);
                        }
                        catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        value = (Boolean)stateResult;
                    }
                    if (!value) {
                        return;
                    }
                    final Object[] innerArgs = f.a(applyKey);
                    final Method innerMethod = f.d(4827520856259962659L, innerKey);
                    try {
                        innerMethod.invoke(this, innerArgs);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                catch (Throwable throwable) {
                    throw sneakyThrow(throwable);
                }
            }));
            method = f.d(-925928069438894561L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    private void updateSelection(final long key) {
        try {
            final long optionKey = key ^ 0x16b46659b6e7L;
            final long stateKey = key ^ 0x38e3466a9503L;
            final int stateHigh = (int)(stateKey >>> 48);
            final int stateMiddle = (int)(stateKey << 16 >>> 32);
            final int stateLow = (int)(stateKey << 48 >>> 48);
            final long modeKey = key ^ 0x1432b24ca94fL;
            final int modeHigh = (int)(modeKey >>> 48);
            final int modeMiddle = (int)(modeKey << 16 >>> 32);
            final int modeLow = (int)(modeKey << 48 >>> 48);
            final String[] controlFlags = Keys.flags();
            final boolean sharing = f.c(2986718464352710143L, key).get(this) instanceof SharingContext;
            Object[] args;
            Method method;
            Keys option;
            selected: {
                shared: {
                    option = (Keys)f.c(2986602653935840607L, key).get(null);
                    if (controlFlags != null) {
                        break selected;
                    }
                    args = f.a(option, optionKey, Boolean.valueOf(true));
                    method = f.d(3166829136003262644L, key);
                    try {
                        method.invoke(this, args);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (sharing) {
                        break shared;
                    }
                    final Object listOption = f.c(2896423816299546730L, key).get(null);
                    args = f.d();
                    method = f.d(2926302322722468986L, key);
                    Object value;
                    try {
                        value = method.invoke(null, args);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = f.a(listOption, optionKey, value);
                    method = f.d(3166829136003262644L, key);
                    try {
                        method.invoke(this, args);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                option = (Keys)f.c(2948678381634457746L, key).get(null);
            }
            args = f.a((char)stateHigh, stateMiddle, option, (char)stateLow);
            method = f.d(3105323774699144954L, key);
            Object result;
            try {
                result = method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final CardEvent event = (CardEvent)result;
            boolean matches;
            decided: {
                mismatch: {
                    Object mode = event;
                    Object expected = controlFlags;
                    compare: {
                        resolve: {
                            if (key < 0L) {
                                break compare;
                            }
                            if (expected != null) {
                                break resolve;
                            }
                            if (mode == null) {
                                break mismatch;
                            }
                            args = f.a((char)modeHigh, modeMiddle, (char)modeLow);
                            method = f.d(2947012808816990680L, key);
                            try {
                                mode = method.invoke(event, args);
                            }
                            catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        expected = f.c(3153341867184833588L, key).get(null);
                    }
                    if (mode == (BuildFlags)expected) {
                        matches = true;
                        break decided;
                    }
                }
                matches = false;
            }
            final Keys resultOption = (Keys)f.c(2986536242971908517L, key).get(null);
            boolean enabled = matches;
            if (controlFlags == null) {
                enabled = !enabled;
            }
            args = f.a(resultOption, optionKey, Boolean.valueOf(enabled));
            method = f.d(3166829136003262644L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    private void resetState(final long key) {
        try {
            final Object[] args = f.a(f.c(-3281466839605356968L, key).get(null), key ^ 0x7eb5bc554de0L, Boolean.valueOf(false));
            final Method method = f.d(-3389593877448485965L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    @Override
    public void applyFilter(@NotNull final ConsentItem existingItem, final char keyHigh, final boolean flags, final int keyMiddle, final char keyLow) {
        try {
            final long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
            final long queryKey = key ^ 0x228da2d31f57L;
            final int queryHigh = (int)(queryKey >>> 48);
            final int queryMiddle = (int)(queryKey << 16 >>> 32);
            final int queryLow = (int)(queryKey << 48 >>> 48);
            final long storeKey = key ^ 0xcda82e03cb3L;
            final String[] controlFlags = Keys.flags();
            Object[] args;
            Method method;
            if (existingItem == null) {
                args = f.a(5);
                method = f.d(-6689811490168315241L, key);
                try {
                    method.invoke(null, args);
                }
                catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            args = f.a((char)queryHigh, queryMiddle, f.c(-6744650118957530562L, key).get(null), (char)queryLow);
            method = f.d(-6823998058163008338L, key);
            Object result;
            try {
                result = method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            final HashSet set = new HashSet<>((Collection)result);
            if (controlFlags == null) {
                if (flags) {
                    args = f.a(existingItem);
                    method = f.d(-6689695717535956348L, key);
                    try {
                        method.invoke(set, args);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (keyLow < '\0') {
                        return;
                    }
                }
                else {
                    args = f.a(existingItem);
                    method = f.d(-6689665822501409441L, key);
                    try {
                        ((Boolean)method.invoke(set, args)).booleanValue();
                    }
                    catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            args = f.a(f.c(-6744650118957530562L, key).get(null), storeKey, set);
            method = f.d(-6798522025247939872L, key);
            try {
                method.invoke(this, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    @Override
    public void notifyChanged(final long key) {
        try {
            final long lookupKey = key ^ 0x49faa88f6024L;
            final long callKey = key ^ 0x5280d9f9f04cL;
            final int callHigh = (int)(callKey >>> 48);
            final int callMiddle = (int)(callKey << 16 >>> 32);
            final int callLow = (int)(callKey << 48 >>> 48);
            final String[] controlFlags = Keys.flags();
            Object[] args = f.a(this, lookupKey);
            Method method = f.d(-5169820348058319749L, key);
            ListenerRegistry registry;
            try {
                registry = (ListenerRegistry)method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = controlFlags;
            if (key > 0L) {
                if (controlFlags == null && registry == null) {
                    return;
                }
                args = f.a((char)callHigh, callMiddle, (char)callLow);
            }
            method = f.d(-5169738155386781111L, key);
            try {
                method.invoke(registry, args);
            }
            catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }
    
    // Reports a null argument passed where a non-null one is required.
    private static void illegalState(final int n) {
        final long key = 128571760907117L;
        final String[] controlFlags = Keys.flags();
        final String format = decodeString(-1914932700 - -17440, 1914932700 - 24526, (int)key);
        final Object[] array = new Object[3];
        if (controlFlags == null) {
            switch (n) {
                case 1: {
                    array[0] = decodeString(-1914932700 - -17442, -1914932700 - -20788, (int)key);
                    break;
                }
                case 2: {
                    array[0] = decodeString(-1914932700 - -17437, 1914932700 - 19716, (int)key);
                    break;
                }
                case 3: {
                    array[0] = decodeString(-1914932700 - -17436, 1914932700 - 21347, (int)key);
                    break;
                }
                case 4: {
                    array[0] = decodeString(-1914932700 - -17439, -1914932700 - -6454, (int)key);
                    break;
                }
                case 5: {
                    array[0] = decodeString(-1914932700 - -17438, -1914932700 - -32692, (int)key);
                    break;
                }
                default: {
                    array[0] = decodeString(-1914932700 - -17443, 1914932700 - 4149, (int)key);
                    break;
                }
            }
        }
        array[1] = decodeString(-1914932700 - -17449, -1914932700 - -21589, (int)key);
        if (controlFlags == null) {
            switch (n) {
                case 5: {
                    array[2] = decodeString(-1914932700 - -17451, -1914932700 - -7446, (int)key);
                    break;
                }
                default: {
                    array[2] = decodeString(-1914932700 - -17448, 1914932700 - 26111, (int)key);
                    break;
                }
            }
        }
        throw new IllegalArgumentException(String.format(format, array));
    }
    
    private static IllegalArgumentException unchanged(final IllegalArgumentException ex) {
        return ex;
    }
    
    // Returns the cached or freshly decoded entry of the string table.
    private static String decodeString(final int id, final int seed, final int key) {
        final int slot = (id ^ key ^ 0xFFFFA528) & 0xFFFF;
        if (RemoteSessionSync.decodedStrings[slot] == null) {
            final char[] charArray = encodedStrings[slot].toCharArray();
            int offset;
            switch (charArray[0] & 0xFF) {
                case 0: offset = 58; break;
                case 1: offset = 24; break;
                case 2: offset = 183; break;
                case 3: offset = 147; break;
                case 4: offset = 197; break;
                case 5: offset = 76; break;
                case 6: offset = 72; break;
                case 7: offset = 226; break;
                case 8: offset = 108; break;
                case 9: offset = 143; break;
                case 10: offset = 94; break;
                case 11: offset = 228; break;
                case 12: offset = 178; break;
                case 13: offset = 11; break;
                case 14: offset = 30; break;
                case 15: offset = 81; break;
                case 16: offset = 186; break;
                case 17: offset = 220; break;
                case 18: offset = 73; break;
                case 19: offset = 223; break;
                case 20: offset = 159; break;
                case 21: offset = 235; break;
                case 22: offset = 75; break;
                case 23: offset = 241; break;
                case 24: offset = 142; break;
                case 25: offset = 99; break;
                case 26: offset = 148; break;
                case 27: offset = 16; break;
                case 28: offset = 25; break;
                case 29: offset = 240; break;
                case 30: offset = 121; break;
                case 31: offset = 160; break;
                case 32: offset = 168; break;
                case 33: offset = 4; break;
                case 34: offset = 224; break;
                case 35: offset = 86; break;
                case 36: offset = 67; break;
                case 37: offset = 35; break;
                case 38: offset = 157; break;
                case 39: offset = 106; break;
                case 40: offset = 18; break;
                case 41: offset = 129; break;
                case 42: offset = 219; break;
                case 43: offset = 218; break;
                case 44: offset = 117; break;
                case 45: offset = 83; break;
                case 46: offset = 20; break;
                case 47: offset = 96; break;
                case 48: offset = 128; break;
                case 49: offset = 14; break;
                case 50: offset = 23; break;
                case 51: offset = 201; break;
                case 52: offset = 158; break;
                case 53: offset = 116; break;
                case 54: offset = 184; break;
                case 55: offset = 185; break;
                case 56: offset = 12; break;
                case 57: offset = 155; break;
                case 58: offset = 151; break;
                case 59: offset = 250; break;
                case 60: offset = 133; break;
                case 61: offset = 52; break;
                case 62: offset = 171; break;
                case 63: offset = 39; break;
                case 64: offset = 45; break;
                case 65: offset = 93; break;
                case 66: offset = 229; break;
                case 67: offset = 77; break;
                case 68: offset = 56; break;
                case 69: offset = 51; break;
                case 70: offset = 162; break;
                case 71: offset = 188; break;
                case 72: offset = 91; break;
                case 73: offset = 68; break;
                case 74: offset = 59; break;
                case 75: offset = 245; break;
                case 76: offset = 32; break;
                case 77: offset = 239; break;
                case 78: offset = 46; break;
                case 79: offset = 205; break;
                case 80: offset = 172; break;
                case 81: offset = 90; break;
                case 82: offset = 198; break;
                case 83: offset = 101; break;
                case 84: offset = 26; break;
                case 85: offset = 247; break;
                case 86: offset = 182; break;
                case 87: offset = 140; break;
                case 88: offset = 249; break;
                case 89: offset = 179; break;
                case 90: offset = 87; break;
                case 91: offset = 17; break;
                case 92: offset = 109; break;
                case 93: offset = 105; break;
                case 94: offset = 136; break;
                case 95: offset = 222; break;
                case 96: offset = 217; break;
                case 97: offset = 144; break;
                case 98: offset = 8; break;
                case 99: offset = 53; break;
                case 100: offset = 104; break;
                case 101: offset = 63; break;
                case 102: offset = 44; break;
                case 103: offset = 119; break;
                case 104: offset = 163; break;
                case 105: offset = 227; break;
                case 106: offset = 156; break;
                case 107: offset = 48; break;
                case 108: offset = 210; break;
                case 109: offset = 60; break;
                case 110: offset = 175; break;
                case 111: offset = 49; break;
                case 112: offset = 21; break;
                case 113: offset = 85; break;
                case 114: offset = 153; break;
                case 115: offset = 7; break;
                case 116: offset = 191; break;
                case 117: offset = 57; break;
                case 118: offset = 169; break;
                case 119: offset = 123; break;
                case 120: offset = 29; break;
                case 121: offset = 115; break;
                case 122: offset = 126; break;
                case 123: offset = 164; break;
                case 124: offset = 65; break;
                case 125: offset = 200; break;
                case 126: offset = 181; break;
                case 127: offset = 173; break;
                case 128: offset = 127; break;
                case 129: offset = 202; break;
                case 130: offset = 255; break;
                case 131: offset = 40; break;
                case 132: offset = 187; break;
                case 133: offset = 138; break;
                case 134: offset = 154; break;
                case 135: offset = 208; break;
                case 136: offset = 102; break;
                case 137: offset = 19; break;
                case 138: offset = 2; break;
                case 139: offset = 120; break;
                case 140: offset = 103; break;
                case 141: offset = 5; break;
                case 142: offset = 221; break;
                case 143: offset = 209; break;
                case 144: offset = 204; break;
                case 145: offset = 122; break;
                case 146: offset = 31; break;
                case 147: offset = 214; break;
                case 148: offset = 215; break;
                case 149: offset = 69; break;
                case 150: offset = 38; break;
                case 151: offset = 110; break;
                case 152: offset = 137; break;
                case 153: offset = 145; break;
                case 154: offset = 100; break;
                case 155: offset = 89; break;
                case 156: offset = 152; break;
                case 157: offset = 70; break;
                case 158: offset = 189; break;
                case 159: offset = 134; break;
                case 160: offset = 207; break;
                case 161: offset = 180; break;
                case 162: offset = 242; break;
                case 163: offset = 84; break;
                case 164: offset = 234; break;
                case 165: offset = 253; break;
                case 166: offset = 98; break;
                case 167: offset = 112; break;
                case 168: offset = 66; break;
                case 169: offset = 174; break;
                case 170: offset = 95; break;
                case 171: offset = 13; break;
                case 172: offset = 203; break;
                case 173: offset = 36; break;
                case 174: offset = 0; break;
                case 175: offset = 34; break;
                case 176: offset = 82; break;
                case 177: offset = 132; break;
                case 178: offset = 237; break;
                case 179: offset = 118; break;
                case 180: offset = 78; break;
                case 181: offset = 139; break;
                case 182: offset = 194; break;
                case 183: offset = 167; break;
                case 184: offset = 170; break;
                case 185: offset = 27; break;
                case 186: offset = 10; break;
                case 187: offset = 243; break;
                case 188: offset = 47; break;
                case 189: offset = 130; break;
                case 190: offset = 125; break;
                case 191: offset = 41; break;
                case 192: offset = 64; break;
                case 193: offset = 232; break;
                case 194: offset = 251; break;
                case 195: offset = 97; break;
                case 196: offset = 79; break;
                case 197: offset = 54; break;
                case 198: offset = 22; break;
                case 199: offset = 55; break;
                case 200: offset = 161; break;
                case 201: offset = 113; break;
                case 202: offset = 107; break;
                case 203: offset = 1; break;
                case 204: offset = 196; break;
                case 205: offset = 3; break;
                case 206: offset = 236; break;
                case 207: offset = 230; break;
                case 208: offset = 62; break;
                case 209: offset = 244; break;
                case 210: offset = 92; break;
                case 211: offset = 88; break;
                case 212: offset = 248; break;
                case 213: offset = 114; break;
                case 214: offset = 71; break;
                case 215: offset = 233; break;
                case 216: offset = 33; break;
                case 217: offset = 252; break;
                case 218: offset = 111; break;
                case 219: offset = 141; break;
                case 220: offset = 9; break;
                case 221: offset = 231; break;
                case 222: offset = 213; break;
                case 223: offset = 6; break;
                case 224: offset = 177; break;
                case 225: offset = 165; break;
                case 226: offset = 61; break;
                case 227: offset = 135; break;
                case 228: offset = 192; break;
                case 229: offset = 131; break;
                case 230: offset = 190; break;
                case 231: offset = 206; break;
                case 232: offset = 225; break;
                case 233: offset = 42; break;
                case 234: offset = 28; break;
                case 235: offset = 150; break;
                case 236: offset = 166; break;
                case 237: offset = 195; break;
                case 238: offset = 80; break;
                case 239: offset = 146; break;
                case 240: offset = 176; break;
                case 241: offset = 216; break;
                case 242: offset = 15; break;
                case 243: offset = 238; break;
                case 244: offset = 50; break;
                case 245: offset = 199; break;
                case 246: offset = 246; break;
                case 247: offset = 124; break;
                case 248: offset = 37; break;
                case 249: offset = 211; break;
                case 250: offset = 74; break;
                case 251: offset = 212; break;
                case 252: offset = 254; break;
                case 253: offset = 149; break;
                case 254: offset = 193; break;
                default: offset = 43; break;
            }
            final int mixed = seed ^ key;
            int evenMask = (mixed & 0xFF) - offset;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mixed & 0xFFFF) >>> 8) - offset;
            if (oddMask < 0) {
                oddMask += 256;
            }
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char)(charArray[i] ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ charArray[i]) & 0xFF;
                }
                else {
                    charArray[i] = (char)(charArray[i] ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ charArray[i]) & 0xFF;
                }
            }
            RemoteSessionSync.decodedStrings[slot] = new String(charArray).intern();
        }
        return RemoteSessionSync.decodedStrings[slot];
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
