package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.intellij.ide.remote.model.Credential;
import com.intellij.ide.remote.model.PeriodQuery;
import com.intellij.ide.remote.model.StatusCheck;
import com.intellij.ide.remote.model.ValidityRequest;
import com.intellij.ide.remote.model.ValueRequest;
import com.intellij.shared.base.BaseObject;
import com.jetbrains.codeWithMe.model.MemberLookup;
import org.jetbrains.annotations.NotNull;

public final class SecureSession extends BaseObject implements RemoteObject, com.intellij.account.ui.ButtonModel {
    @NotNull
    private final String name;
    @NotNull
    private final String token;
    @NotNull
    private final Date endDate;
    @NotNull
    private final Date startDate;
    private final Credential state;
    private static final String[] ENCODED_STRINGS;
    private static final String[] STRING_CACHE;

    // Unpacks the two segments of length-prefixed chunks into the encoded string table.
    static {
        String[] decoded = new String[14];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        int segmentKey = 72;
        boolean secondSegment = false;
        while (true) {
            position++;
            String chunk = packed.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 99;
                    case 1 -> 28;
                    case 2 -> 55;
                    case 3 -> 102;
                    case 4 -> 113;
                    case 5 -> 104;
                    default -> 50;
                };
                chars[index] = (char) (chars[index] ^ (segmentKey ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (secondSegment) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\u0015';
            position = -1;
            segmentKey = 24;
            secondSegment = true;
        }
        ENCODED_STRINGS = decoded;
        STRING_CACHE = new String[14];
    }

    public SecureSession(@NotNull long key, @NotNull String name, @NotNull String token, @NotNull Date startDate, Date endDate)
            throws AccessException {
        long credentialKey = key ^ 0xd2cf3e4c2ffL;
        long queryKey = key ^ 0x32583da7c451L;
        int queryHigh = (int) (queryKey >>> 48);
        int queryMiddle = (int) (queryKey << 16 >>> 32);
        int queryLow = (int) (queryKey << 48 >>> 48);
        long errorKey = key ^ 0x4bc5c7f00d02L;
        long encodeKey = key ^ 0x7e2eea5d7ad7L;
        long codeKey = key ^ 0x7935c713a318L;
        long payloadKey = key ^ 0xd6402aaed5L;
        long referenceKey = key ^ 0x5dd52b5ae235L;
        int referenceHigh = (int) (referenceKey >>> 48);
        int referenceMiddle = (int) (referenceKey << 16 >>> 32);
        int referenceLow = (int) (referenceKey << 48 >>> 48);
        long verifyKey = key ^ 0x2dc9718f1d05L;
        String[] flags = RemoteRuntimeInfo.getFlags();
        if (name == null) {
            throwError(0);
        }
        if (token == null) {
            throwError(1);
        }
        if (startDate == null) {
            throwError(2);
        }
        try {
            this.name = name;
            this.token = token;
            this.startDate = startDate;
            this.endDate = endDate;
            Object[] seedArgs = MemberLookup.noArgs();
            Method seedMethod = MemberLookup.findMethod(-3532255264967603278L, key);
            long seed;
            try {
                seed = (Long) seedMethod.invoke(null, seedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Random random = new Random(seed);
            Object[] nextArgs = MemberLookup.noArgs();
            Method nextMethod = MemberLookup.findMethod(-3713885502707822450L, key);
            int randomFlag;
            try {
                randomFlag = ((Boolean) nextMethod.invoke(random, nextArgs)).booleanValue() ? 1 : 0;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            firstCheck: {
                int rejected;
                evaluated: {
                    rejected = randomFlag;
                    if (key <= 0L || flags != null) {
                        break evaluated;
                    }
                    if (rejected == 0) {
                        break firstCheck;
                    }
                    Boolean expected = Boolean.TRUE;
                    Class<Function> functionType = Function.class;
                    Object[] factoryArgs = MemberLookup.args(null, new Class[]{},
                            MemberLookup.findField(-3713819465240273442L, key).get(null));
                    Method factoryMethod = MemberLookup.findMethod(-3629995075829741554L, key);
                    Object created;
                    try {
                        created = factoryMethod.invoke(null, factoryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function function = functionType.cast(created);
                    Object[] applyArgs = MemberLookup.args(name);
                    Method applyMethod = MemberLookup.findMethod(-3549627910037257385L, key);
                    Object mapped;
                    try {
                        mapped = applyMethod.invoke(function, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Credential mappedCredential = new Credential(mapped, credentialKey);
                    Object[] markerArgs = MemberLookup.args((char) queryHigh, queryMiddle, new Marker(), (char) queryLow);
                    Method markerMethod = MemberLookup.findMethod(-3592783984176803399L, key);
                    Object markerResult;
                    try {
                        markerResult = markerMethod.invoke(mappedCredential, markerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    rejected = expected.equals(markerResult) ? 1 : 0;
                }
                try {
                    if (rejected != 0) {
                        throw new AccessException(errorKey, "");
                    }
                } catch (AccessException e) {
                    throw wrapException(e);
                }
            }
            Credential credential = new Credential(name, credentialKey);
            Marker marker = new Marker();
            Object queryResult;
            queried: {
                markerAccepted: {
                    Object[] markerArgs = MemberLookup.args((char) queryHigh, queryMiddle, marker, (char) queryLow);
                    Method markerMethod = MemberLookup.findMethod(-3592783984176803399L, key);
                    try {
                        queryResult = markerMethod.invoke(credential, markerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags != null) {
                        break queried;
                    }
                    if (queryResult == Boolean.TRUE) {
                        break markerAccepted;
                    }
                    throw new AccessException(errorKey, "");
                }
                Object[] valueArgs = MemberLookup.args((char) queryHigh, queryMiddle, new ValueRequest(), (char) queryLow);
                Method valueMethod = MemberLookup.findMethod(-3592783984176803399L, key);
                try {
                    queryResult = valueMethod.invoke(credential, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] encodeArgs = MemberLookup.args(String.valueOf(queryResult), encodeKey);
            Method encodeMethod = MemberLookup.findMethod(-3744120348426078846L, key);
            Object encoded;
            try {
                encoded = encodeMethod.invoke(null, encodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] codeArgs = MemberLookup.args(codeKey, encoded);
            Method codeMethod = MemberLookup.findMethod(-3744042996984222515L, key);
            char typeCode;
            try {
                typeCode = (Character) codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            checked: {
                int expectedCode;
                finalCheck: {
                    String[] flagsCopy;
                    negativeKey: {
                        codeResolved: {
                            codeAccepted: {
                                expectedCode = "".charAt(0);
                                flagsCopy = flags;
                                if (key < 0L) {
                                    break negativeKey;
                                }
                                if (flagsCopy != null) {
                                    break codeResolved;
                                }
                                if (expectedCode == typeCode) {
                                    break codeAccepted;
                                }
                                rejected: {
                                    Object payload;
                                    payloadRead: {
                                        int secondaryCode;
                                        secondaryChecked: {
                                            secondaryCode = "".charAt(0);
                                            if (flags != null) {
                                                break secondaryChecked;
                                            }
                                            if (secondaryCode != typeCode) {
                                                break rejected;
                                            }
                                            payload = Boolean.TRUE;
                                            if (flags != null) {
                                                break payloadRead;
                                            }
                                            Object[] flagArgs = MemberLookup.args((char) queryHigh, queryMiddle,
                                                    new FlagQuery(), (char) queryLow);
                                            Method flagMethod = MemberLookup.findMethod(-3592783984176803399L, key);
                                            Object flagResult;
                                            try {
                                                flagResult = flagMethod.invoke(credential, flagArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            secondaryCode = ((Boolean) payload).equals(flagResult) ? 1 : 0;
                                        }
                                        if (secondaryCode == 0) {
                                            break rejected;
                                        }
                                        Object[] payloadArgs = MemberLookup.args((char) queryHigh, queryMiddle,
                                                new PayloadQuery(), (char) queryLow);
                                        Method payloadMethod = MemberLookup.findMethod(-3592783984176803399L, key);
                                        try {
                                            payload = payloadMethod.invoke(credential, payloadArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                    String payloadText = String.valueOf(payload);
                                    int separatorIndex;
                                    prefixChecked: {
                                        prefixFound: {
                                            separatorIndex = payloadText.startsWith(decryptString(1306898970 - (char) -18212,
                                                    1306898970 - (char) -1458, (int) key)) ? 1 : 0;
                                            if (flags != null) {
                                                break prefixChecked;
                                            }
                                            if (separatorIndex != 0) {
                                                break prefixFound;
                                            }
                                            throw new AccessException(errorKey, "");
                                        }
                                        separatorIndex = payloadText.indexOf(58,
                                                decryptString(1306898970 - (char) -18213, 1306767900 + (char) -11049,
                                                        (int) key).length());
                                    }
                                    if (separatorIndex <= decryptString(1306898970 - (char) -18213, 1306767900 + (char) -11049,
                                            (int) key).length()) {
                                        throw new AccessException(errorKey, "");
                                    }
                                    Object[] decoderArgs = MemberLookup.noArgs();
                                    Method decoderMethod = MemberLookup.findMethod(-3744035885581201397L, key);
                                    Object decoder;
                                    try {
                                        decoder = decoderMethod.invoke(null, decoderArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] decodeArgs = MemberLookup.args(payloadText.substring(decryptString(1306898970
                                            - (char) -18213, 1306767900 + (char) -11049, (int) key).length(), separatorIndex)
                                            .getBytes(StandardCharsets.UTF_8));
                                    Method decodeMethod = MemberLookup.findMethod(-3533177557040080728L, key);
                                    byte[] decodedBytes;
                                    try {
                                        decodedBytes = (byte[]) decodeMethod.invoke(decoder, decodeArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    SessionPayload sessionPayload = new SessionPayload(this, payloadKey, decodedBytes);
                                    Object[] referenceArgs = MemberLookup.args((char) referenceHigh, referenceMiddle,
                                            (char) referenceLow);
                                    Method referenceMethod = MemberLookup.findMethod(-3743934462668222245L, key);
                                    String referenceText;
                                    try {
                                        referenceText = (String) referenceMethod.invoke(null, referenceArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] verifyArgs = MemberLookup.args(verifyKey, sessionPayload,
                                            referenceText.getBytes(StandardCharsets.UTF_8));
                                    Method verifyMethod = MemberLookup.findMethod(-3743892931142130154L, key);
                                    boolean verified;
                                    try {
                                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (key > 0L && !verified) {
                                        throw new AccessException(errorKey, "");
                                    }
                                    if (flags == null) {
                                        break codeAccepted;
                                    }
                                }
                                throw new AccessException(errorKey, "");
                            }
                            expectedCode = randomFlag;
                        }
                        if (key < 0L) {
                            break finalCheck;
                        }
                        flagsCopy = flags;
                    }
                    if (flagsCopy != null) {
                        break finalCheck;
                    }
                    if (expectedCode != 0) {
                        break checked;
                    }
                    Boolean expected = Boolean.TRUE;
                    Class<Function> functionType = Function.class;
                    Object[] factoryArgs = MemberLookup.args(null, new Class[]{},
                            MemberLookup.findField(-3713819465240273442L, key).get(null));
                    Method factoryMethod = MemberLookup.findMethod(-3629995075829741554L, key);
                    Object created;
                    try {
                        created = factoryMethod.invoke(null, factoryArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function function = functionType.cast(created);
                    Object[] applyArgs = MemberLookup.args(name);
                    Method applyMethod = MemberLookup.findMethod(-3549627910037257385L, key);
                    Object mapped;
                    try {
                        mapped = applyMethod.invoke(function, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Credential mappedCredential = new Credential(mapped, credentialKey);
                    Object[] markerArgs = MemberLookup.args((char) queryHigh, queryMiddle, new Marker(), (char) queryLow);
                    Method markerMethod = MemberLookup.findMethod(-3592783984176803399L, key);
                    Object markerResult;
                    try {
                        markerResult = markerMethod.invoke(mappedCredential, markerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    expectedCode = expected.equals(markerResult) ? 1 : 0;
                }
                try {
                    if (expectedCode != 0) {
                        throw new AccessException(errorKey, "");
                    }
                } catch (AccessException e) {
                    throw wrapException(e);
                }
            }
            state = credential;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @NotNull
    public String getName(long key) {
        try {
            try {
                String value = (String) MemberLookup.findField(-4599979688812046196L, key).get(this);
                if (key >= 0L && value == null) {
                    Object[] errorArgs = MemberLookup.args(3);
                    Method errorMethod = MemberLookup.findMethod(-4600339713491945837L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @NotNull
    public Credential getState(long key) {
        try {
            try {
                Credential value = (Credential) MemberLookup.findField(4885852030381143740L, key).get(this);
                if (key >= 0L && value == null) {
                    Object[] errorArgs = MemberLookup.args(4);
                    Method errorMethod = MemberLookup.findMethod(4885380614595097975L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @NotNull
    public String getToken(long key) {
        try {
            try {
                String value = (String) MemberLookup.findField(-1417659675044246270L, key).get(this);
                if (key > 0L && value == null) {
                    Object[] errorArgs = MemberLookup.args(5);
                    Method errorMethod = MemberLookup.findMethod(-1417759274393953560L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @NotNull
    public Date getDate(long key) {
        try {
            try {
                Date value = (Date) MemberLookup.findField(-5849955283397598564L, key).get(this);
                if (key >= 0L && value == null) {
                    Object[] errorArgs = MemberLookup.args(6);
                    Method errorMethod = MemberLookup.findMethod(-5849525597148489623L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean evaluateDefault(long key) {
        try {
            long evaluateKey = key ^ 0x7d9471c57c70L;
            Object[] evaluateArgs = MemberLookup.args((char) (int) (evaluateKey >>> 48), (int) (evaluateKey << 16 >>> 32),
                    (char) (int) (evaluateKey << 48 >>> 48), true);
            Method evaluateMethod = MemberLookup.findMethod(-170145945986562748L, key);
            try {
                return (Boolean) evaluateMethod.invoke(this, evaluateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean evaluate(char high, int middle, char low, boolean option) {
        try {
            long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            long textKey = key ^ 0x7d940cf46d80L;
            long entryKey = key ^ 0x1c3421046090L;
            int entryHigh = (int) (entryKey >>> 48);
            int entryMiddle = (int) (entryKey << 16 >>> 32);
            int entryLow = (int) (entryKey << 48 >>> 48);
            long queryKey = key ^ 0x45ed1f61898bL;
            int queryHigh = (int) (queryKey >>> 48);
            int queryMiddle = (int) (queryKey << 16 >>> 32);
            int queryLow = (int) (queryKey << 48 >>> 48);
            String[] flags = RemoteRuntimeInfo.getFlags();
            Boolean expected = Boolean.TRUE;
            Object target = MemberLookup.findField(-9092427183754316637L, key).get(this);
            Object[] textArgs = MemberLookup.args(textKey);
            Method textMethod = MemberLookup.findMethod(-9092305720538545113L, key);
            String text;
            try {
                text = (String) textMethod.invoke(this, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ValidityRequest entry = new ValidityRequest((char) entryHigh, text, entryMiddle,
                    (Date) MemberLookup.findField(-9092238526144213603L, key).get(this),
                    (Date) MemberLookup.findField(-9092066024733824434L, key).get(this), option, (char) entryLow);
            try {
                Object[] queryArgs = MemberLookup.args((char) queryHigh, queryMiddle, entry, (char) queryLow);
                Method queryMethod = MemberLookup.findMethod(-8936925389231776669L, key);
                Object result;
                try {
                    result = queryMethod.invoke(target, queryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean equals = expected.equals(result);
                if (flags == null) {
                    equals = !equals;
                }
                return equals;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Date queryDate(long key) {
        try {
            long textKey = key ^ 0x84c50a05f07L;
            long dateKey = key ^ 0xd6660f8b438L;
            int dateHigh = (int) (dateKey >>> 48);
            int dateMiddle = (int) (dateKey << 16 >>> 32);
            int dateLow = (int) (dateKey << 48 >>> 48);
            long queryKey = key ^ 0x30354335bb0cL;
            int queryHigh = (int) (queryKey >>> 48);
            int queryMiddle = (int) (queryKey << 16 >>> 32);
            int queryLow = (int) (queryKey << 48 >>> 48);
            Object target = MemberLookup.findField(-5524156982167878108L, key).get(this);
            Object[] textArgs = MemberLookup.args(textKey);
            Method textMethod = MemberLookup.findMethod(-5523997242067224928L, key);
            String text;
            try {
                text = (String) textMethod.invoke(this, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] queryArgs = MemberLookup.args((char) queryHigh, queryMiddle,
                    new PeriodQuery((char) dateHigh, dateMiddle, text, (char) dateLow), (char) queryLow);
            Method queryMethod = MemberLookup.findMethod(-5656841721036689692L, key);
            Object result;
            try {
                result = queryMethod.invoke(target, queryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Date) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String getText(long key) {
        try {
            long textKey = key ^ 0x7147b9b50ec5L;
            Object[] textArgs = MemberLookup.args((char) (int) (textKey >>> 48), (int) (textKey << 16 >>> 32),
                    (char) (int) (textKey << 48 >>> 48));
            Method textMethod = MemberLookup.findMethod(7095881435672502930L, key);
            try {
                return (String) textMethod.invoke(this, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private char readTypeCode(long key) {
        try {
            long stateKey = key ^ 0x60314ae1260bL;
            long queryKey = key ^ 0x18f33c4a6d9fL;
            int queryHigh = (int) (queryKey >>> 48);
            int queryMiddle = (int) (queryKey << 16 >>> 32);
            int queryLow = (int) (queryKey << 48 >>> 48);
            long encodeKey = key ^ 0x5485ebb0d319L;
            long codeKey = key ^ 0x97fb8208eb7L;
            Object[] stateArgs = MemberLookup.args(stateKey);
            Method stateMethod = MemberLookup.findMethod(7313868957559615680L, key);
            Object currentState;
            try {
                currentState = stateMethod.invoke(this, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] valueArgs = MemberLookup.args((char) queryHigh, queryMiddle, new ValueRequest(), (char) queryLow);
            Method valueMethod = MemberLookup.findMethod(7488910772634941559L, key);
            Object value;
            try {
                value = valueMethod.invoke(currentState, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] encodeArgs = MemberLookup.args(String.valueOf(value), encodeKey);
            Method encodeMethod = MemberLookup.findMethod(7333017748687936588L, key);
            Object encoded;
            try {
                encoded = encodeMethod.invoke(null, encodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] codeArgs = MemberLookup.args(encoded, codeKey);
            Method codeMethod = MemberLookup.findMethod(7333636243951999351L, key);
            try {
                return (Character) codeMethod.invoke(null, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isTypeE(long key) {
        try {
            long codeKey = key ^ 0x588958357a83L;
            String[] flags = RemoteRuntimeInfo.getFlags();
            try {
                Object[] codeArgs = MemberLookup.args(codeKey);
                Method codeMethod = MemberLookup.findMethod(2252722895426697527L, key);
                char code;
                try {
                    code = (Character) codeMethod.invoke(this, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    code = code == 'E' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isTypeF(char high, int middle, char low) {
        try {
            long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            long codeKey = key ^ 0x1259fa30dbe8L;
            String[] flags = RemoteRuntimeInfo.getFlags();
            try {
                Object[] codeArgs = MemberLookup.args(codeKey);
                Method codeMethod = MemberLookup.findMethod(-4744527531174422436L, key);
                char code;
                try {
                    code = (Character) codeMethod.invoke(this, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    code = code == 'F' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean checkStatus(long key) {
        try {
            long queryKey = key ^ 0x27939c52966eL;
            int queryHigh = (int) (queryKey >>> 48);
            int queryMiddle = (int) (queryKey << 16 >>> 32);
            int queryLow = (int) (queryKey << 48 >>> 48);
            Boolean expected = Boolean.TRUE;
            Object target = MemberLookup.findField(-7046910927726908602L, key).get(this);
            Object[] queryArgs = MemberLookup.args((char) queryHigh, queryMiddle, new StatusCheck(), (char) queryLow);
            Method queryMethod = MemberLookup.findMethod(-7197654028122553466L, key);
            Object result;
            try {
                result = queryMethod.invoke(target, queryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return expected.equals(result);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isTypeP(char high, int middle, char low) {
        try {
            long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            long codeKey = key ^ 0x9f5ac43b3afL;
            String[] flags = RemoteRuntimeInfo.getFlags();
            try {
                Object[] codeArgs = MemberLookup.args(codeKey);
                Method codeMethod = MemberLookup.findMethod(-2995149984527355877L, key);
                char code;
                try {
                    code = (Character) codeMethod.invoke(this, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    code = code == 'P' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isTypeL(long key) {
        try {
            long codeKey = key ^ 0x34e6c4219362L;
            String[] flags = RemoteRuntimeInfo.getFlags();
            try {
                Object[] codeArgs = MemberLookup.args(codeKey);
                Method codeMethod = MemberLookup.findMethod(-674928726582439722L, key);
                char code;
                try {
                    code = (Character) codeMethod.invoke(this, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    code = code == 'L' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean isTypeO(long key) {
        try {
            long codeKey = key ^ 0x1266ed403318L;
            String[] flags = RemoteRuntimeInfo.getFlags();
            try {
                Object[] codeArgs = MemberLookup.args(codeKey);
                Method codeMethod = MemberLookup.findMethod(6257766414006448300L, key);
                char code;
                try {
                    code = (Character) codeMethod.invoke(this, codeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (flags == null) {
                    code = code == 'O' ? '\u0001' : '\0';
                }
                return (code & 1) != 0;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int getCount(long key) {
        return 0;
    }

    @Override
    public Date parseDate(char high, int middle, char low) {
        try {
            long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            long queryKey = key ^ 0x775844ef1bc1L;
            int queryHigh = (int) (queryKey >>> 48);
            int queryMiddle = (int) (queryKey << 16 >>> 32);
            int queryLow = (int) (queryKey << 48 >>> 48);
            long parseKey = key ^ 0x5dfe16398fb9L;
            int parseHigh = (int) (parseKey >>> 48);
            int parseMiddle = (int) (parseKey << 16 >>> 32);
            int parseLow = (int) (parseKey << 48 >>> 48);
            String[] flags = RemoteRuntimeInfo.getFlags();
            Object target = MemberLookup.findField(1412730687197898473L, key).get(this);
            Object[] valueArgs = MemberLookup.args((char) queryHigh, queryMiddle, new ValueRequest(), (char) queryLow);
            Method valueMethod = MemberLookup.findMethod(1275533543998819881L, key);
            Object value;
            try {
                value = valueMethod.invoke(target, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] parseArgs = MemberLookup.args(String.valueOf(value), (char) parseHigh, parseMiddle, (char) parseLow);
            Method parseMethod = MemberLookup.findMethod(1412114697489201302L, key);
            Date date;
            try {
                date = (Date) parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (flags != null) {
                return date;
            }
            return date != null ? date : new Date();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Builds and throws the error for a null argument (0-2) or a null return value (3-6).
    private static void throwError(int index) {
        try {
            long key = 92571280447579L;
            String[] flags = RemoteRuntimeInfo.getFlags();
            String format;
            switch (index) {
                case 3:
                case 4:
                case 5:
                case 6:
                    format = decryptString(1850315190 + 7286, -1850315190 - 8399, (int) key);
                    break;
                default:
                    format = decryptString(1850315190 + 7287, 1850315190 + 18216, (int) key);
                    break;
            }
            int size = index;
            if (flags == null) {
                switch (index) {
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        size = 2;
                        break;
                    default:
                        size = 3;
                        break;
                }
            }
            Object[] args = new Object[size];
            if (flags == null) {
                switch (index) {
                    case 1:
                        args[0] = decryptString(1850315190 + 7284, -1850315190 - 12449, (int) key);
                        break;
                    case 2:
                        args[0] = decryptString(1850315190 + 7283, -1850315190 - 4644, (int) key);
                        break;
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                        args[0] = decryptString(1850315190 + 7282, 1850315190 + 8539, (int) key);
                        break;
                    default:
                        args[0] = decryptString(1850315190 + 7285, -1850315190 - 3633, (int) key);
                        break;
                }
            }
            switch (index) {
                default:
                    args[1] = decryptString(1850315190 + 7281, -1850315190 - 1435, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 3:
                    args[1] = decryptString(1850315190 + 7280, 1850315190 + 15393, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 4:
                    args[1] = decryptString(1850315190 + 7279, 1850315190 + 27744, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 5:
                    args[1] = decryptString(1850315190 + 7278, -1850315190 - 8984, (int) key);
                    if (flags == null) {
                        break;
                    }
                case 6:
                    args[1] = decryptString(1850315190 + 7277, 1850315190 + 16495, (int) key);
                    break;
            }
            switch (index) {
                case 3:
                case 4:
                case 5:
                case 6:
                    break;
                default:
                    args[2] = decryptString(1850315190 + 7276, 1850315190 + 4133, (int) key);
                    break;
            }
            String message = String.format(format, args);
            RuntimeException error;
            switch (index) {
                case 3:
                case 4:
                case 5:
                case 6:
                    error = new IllegalStateException(message);
                    break;
                default:
                    error = new IllegalArgumentException(message);
                    break;
            }
            throw error;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private static Exception wrapException(Exception e) {
        return e;
    }

    // Decodes an entry of the encoded string table once and caches it.
    private static String decryptString(int index, int mask, int seed) {
        int slot = (index ^ seed ^ 0x3674) & 0xffff;
        if (STRING_CACHE[slot] == null) {
            char[] chars = ENCODED_STRINGS[slot].toCharArray();
            int shift = switch (chars[0] & 0xff) {
                case 0 -> 213; case 1 -> 54; case 2 -> 187; case 3 -> 28; case 4 -> 81; case 5 -> 177; case 6 -> 150; case 7 -> 124;
                case 8 -> 134; case 9 -> 89; case 10 -> 151; case 11 -> 239; case 12 -> 59; case 13 -> 125; case 14 -> 141; case 15 -> 238;
                case 16 -> 138; case 17 -> 212; case 18 -> 186; case 19 -> 255; case 20 -> 9; case 21 -> 113; case 22 -> 110; case 23 -> 77;
                case 24 -> 4; case 25 -> 199; case 26 -> 214; case 27 -> 163; case 28 -> 252; case 29 -> 200; case 30 -> 76; case 31 -> 144;
                case 32 -> 236; case 33 -> 18; case 34 -> 117; case 35 -> 53; case 36 -> 132; case 37 -> 58; case 38 -> 37; case 39 -> 173;
                case 40 -> 7; case 41 -> 148; case 42 -> 61; case 43 -> 115; case 44 -> 85; case 45 -> 127; case 46 -> 130; case 47 -> 195;
                case 48 -> 180; case 49 -> 12; case 50 -> 201; case 51 -> 188; case 52 -> 189; case 53 -> 248; case 54 -> 229; case 55 -> 13;
                case 56 -> 105; case 57 -> 118; case 58 -> 42; case 59 -> 210; case 60 -> 216; case 61 -> 137; case 62 -> 40; case 63 -> 145;
                case 64 -> 10; case 65 -> 249; case 66 -> 172; case 67 -> 106; case 68 -> 98; case 69 -> 254; case 70 -> 56; case 71 -> 5;
                case 72 -> 208; case 73 -> 225; case 74 -> 16; case 75 -> 103; case 76 -> 14; case 77 -> 164; case 78 -> 185; case 79 -> 3;
                case 80 -> 206; case 81 -> 64; case 82 -> 20; case 83 -> 168; case 84 -> 15; case 85 -> 231; case 86 -> 217; case 87 -> 183;
                case 88 -> 49; case 89 -> 149; case 90 -> 31; case 91 -> 222; case 92 -> 196; case 93 -> 209; case 94 -> 66; case 95 -> 174;
                case 96 -> 160; case 97 -> 175; case 98 -> 43; case 99 -> 2; case 100 -> 230; case 101 -> 93; case 102 -> 234; case 103 -> 74;
                case 104 -> 25; case 105 -> 29; case 106 -> 119; case 107 -> 112; case 108 -> 207; case 109 -> 253; case 110 -> 131; case 111 -> 107;
                case 112 -> 215; case 113 -> 243; case 114 -> 44; case 115 -> 87; case 116 -> 65; case 117 -> 237; case 118 -> 140; case 119 -> 129;
                case 120 -> 152; case 121 -> 179; case 122 -> 88; case 123 -> 153; case 124 -> 156; case 125 -> 184; case 126 -> 55; case 127 -> 165;
                case 128 -> 246; case 129 -> 41; case 130 -> 227; case 131 -> 221; case 132 -> 178; case 133 -> 45; case 134 -> 101; case 135 -> 198;
                case 136 -> 218; case 137 -> 123; case 138 -> 193; case 139 -> 95; case 140 -> 47; case 141 -> 126; case 142 -> 60; case 143 -> 79;
                case 144 -> 52; case 145 -> 166; case 146 -> 86; case 147 -> 62; case 148 -> 204; case 149 -> 228; case 150 -> 136; case 151 -> 8;
                case 152 -> 24; case 153 -> 21; case 154 -> 192; case 155 -> 69; case 156 -> 82; case 157 -> 205; case 158 -> 170; case 159 -> 23;
                case 160 -> 102; case 161 -> 96; case 162 -> 223; case 163 -> 19; case 164 -> 36; case 165 -> 22; case 166 -> 211; case 167 -> 90;
                case 168 -> 146; case 169 -> 157; case 170 -> 167; case 171 -> 1; case 172 -> 68; case 173 -> 51; case 174 -> 92; case 175 -> 171;
                case 176 -> 32; case 177 -> 34; case 178 -> 250; case 179 -> 251; case 180 -> 17; case 181 -> 235; case 182 -> 63; case 183 -> 219;
                case 184 -> 190; case 185 -> 11; case 186 -> 247; case 187 -> 244; case 188 -> 30; case 189 -> 70; case 190 -> 226; case 191 -> 35;
                case 192 -> 240; case 193 -> 135; case 194 -> 154; case 195 -> 108; case 196 -> 26; case 197 -> 220; case 198 -> 233; case 199 -> 242;
                case 200 -> 158; case 201 -> 75; case 202 -> 121; case 203 -> 194; case 204 -> 116; case 205 -> 114; case 206 -> 84; case 207 -> 27;
                case 208 -> 155; case 209 -> 94; case 210 -> 169; case 211 -> 46; case 212 -> 33; case 213 -> 48; case 214 -> 0; case 215 -> 99;
                case 216 -> 224; case 217 -> 147; case 218 -> 128; case 219 -> 122; case 220 -> 161; case 221 -> 203; case 222 -> 181; case 223 -> 202;
                case 224 -> 142; case 225 -> 232; case 226 -> 245; case 227 -> 91; case 228 -> 80; case 229 -> 182; case 230 -> 78; case 231 -> 120;
                case 232 -> 133; case 233 -> 104; case 234 -> 50; case 235 -> 6; case 236 -> 73; case 237 -> 97; case 238 -> 109; case 239 -> 241;
                case 240 -> 39; case 241 -> 139; case 242 -> 159; case 243 -> 38; case 244 -> 197; case 245 -> 71; case 246 -> 176; case 247 -> 111;
                case 248 -> 83; case 249 -> 100; case 250 -> 162; case 251 -> 191; case 252 -> 72; case 253 -> 143; case 254 -> 67;
                default -> 57;
            };
            int mixed = mask ^ seed;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int position = 0; position < chars.length; position++) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
                }
            }
            STRING_CACHE[slot] = new String(chars).intern();
        }
        return STRING_CACHE[slot];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
