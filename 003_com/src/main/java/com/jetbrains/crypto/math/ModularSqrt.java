/*
 * Provides static BigInteger helpers in which each operation on a value is a Method that
 * ReflectionHelper.resolve looks up from a numeric id and a 64-bit key; invoke then runs it, and
 * sneakyThrow rethrows any failure unchanged. The static block first unpacks encoded chunks into
 * packedStrings and only then builds the shared constants, because decodeString reads
 * packedStrings and fills stringCache on demand. sqrtModulo draws random candidates through
 * randomBigInteger and randomBytes, and recurses once for large inputs. modularExp and
 * isQuadraticResidue reduce their value when needed, convert both numbers to word arrays of a
 * common bit size, and pass them to OddModulus. The value returned by Flags.primary or
 * Flags.secondary chooses the branches each public method takes.
 */
package com.jetbrains.crypto.math;

import com.protect.runtime.core.AppContext;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.jetbrains.crypto.math.bigint.core.raw.words.OddModulus;
import com.jetbrains.crypto.math.bigint.core.raw.words.WordArrays;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Final class with only static members; every field is set once in the static block and every
 * method is static, so no instance is ever needed.
 */
public final class ModularSqrt {
    /**
     * Set in the static block from the static method resolved from id 4552176105988426530, called
     * with argument 0L; isQuadraticResidue does not read it, but sqrtModulo passes it as the value
     * for its recursive call.
     */
    public static final BigInteger ZERO;
    /**
     * Set like ZERO but with argument 1L; isQuadraticResidue passes it to the check that can make
     * that method return true early.
     */
    public static final BigInteger ONE;
    /**
     * Set like ZERO but with argument 2L.
     */
    public static final BigInteger TWO;
    /**
     * Set like ZERO but with argument 3L.
     */
    private static final BigInteger prime;
    /**
     * Parsed as a base-16 BigInteger from a string returned by decodeString, so it can only be
     * built after packedStrings and stringCache are assigned.
     */
    private static final BigInteger generator;
    /**
     * Read in two reflective steps: a static call with argument 743L returns an object, and a
     * no-argument method resolved from 4551471951115318243 is then called on that object and
     * yields the Integer stored here.
     */
    private static final int exponentBits;
    /**
     * Holds the encoded chunks unpacked by the static block, one per array slot; decodeString
     * indexes it by the same slot it uses for stringCache.
     */
    private static final String[] packedStrings;
    /**
     * Holds decoded strings, one per slot, filled lazily by decodeString; a null entry means that
     * slot has not been decoded yet.
     */
    private static final String[] stringCache;

    static {
        // Any failure while unpacking or while making a reflective call is caught below and
        // rethrown through sneakyThrow, so class initialization fails with the original exception.
        try {
            // The same seed is passed to every ReflectionHelper.resolve call in this block, and
            // its low 32 bits become the seed argument of decodeString.
            long seed = 126350591213497L;
            // Holds up to eight unpacked chunks; count grows by one for each chunk, across both
            // packed blocks.
            String[] decoded = new String[8];
            int count = 0;
            String packed = "";
            int packedLength = "".length();
            // Length of the first chunk; afterwards each chunk's length is read from the character
            // just before that chunk.
            char chunkLength = '#';
            // Starts at -1 because the loop increments it first, so the first chunk begins at
            // index 0.
            int position = -1;
            // Per-block key that is XORed with the cyclic mask; the second block switches it to a
            // different value.
            int xorKey = 79;
            boolean lastBlock = false;
            while (true) {
                // Steps past the length character so that the substring starts at the first
                // character of the chunk.
                position++;
                char[] chars = packed.substring(position, position + chunkLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    // Selects one of seven fixed masks by index % 7, so the mask pattern repeats
                    // every seven characters: for example, indexes 0, 7 and 14 all use the first
                    // mask.
                    switch (index % 7) {
                        case 0:
                            mask = 93;
                            break;
                        case 1:
                            mask = 11;
                            break;
                        case 2:
                            mask = 51;
                            break;
                        case 3:
                            mask = 53;
                            break;
                        case 4:
                            mask = 117;
                            break;
                        case 5:
                            mask = 111;
                            break;
                        default:
                            mask = 35;
                            break;
                    }
                    // Each character is XORed with xorKey ^ mask; because XOR is its own inverse,
                    // applying the same pair twice would give back the original character.
                    chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                    index++;
                } while (index < chars.length);
                // Interning gives all equal decoded chunks one shared String instance.
                decoded[count++] = new String(chars).intern();
                // Each chunk is followed by the length of the next one.
                if ((position += chunkLength) < packedLength) {
                    // Position now points at the length character, so the next loop pass
                    // increments past it before cutting the next chunk.
                    chunkLength = packed.charAt(position);
                    continue;
                }
                // The first time a block runs out, lastBlock is still false, so the loop resets
                // for the second block; the second time, it ends.
                if (lastBlock) {
                    break;
                }
                // Continue with the second packed block.
                packed = "";
                packedLength = "".length();
                // The second block starts with its own first-chunk length and its own XOR key, and
                // position is reset to -1 for the same reason as before.
                chunkLength = '\u001c';
                position = -1;
                xorKey = 36;
                lastBlock = true;
            }
            // Assigned before any call to decodeString below, since that method reads both this
            // array and stringCache.
            packedStrings = decoded;
            stringCache = new String[8];
            // Passing null as the target means the resolved method is invoked as a static method;
            // each of the next four fields uses the same id and seed but a different argument.
            ZERO = (BigInteger) invoke(null, ReflectionHelper.args(0L), ReflectionHelper.resolve(4552176105988426530L, seed));
            ONE = (BigInteger) invoke(null, ReflectionHelper.args(1L), ReflectionHelper.resolve(4552176105988426530L, seed));
            TWO = (BigInteger) invoke(null, ReflectionHelper.args(2L), ReflectionHelper.resolve(4552176105988426530L, seed));
            prime = (BigInteger) invoke(null, ReflectionHelper.args(3L), ReflectionHelper.resolve(4552176105988426530L, seed));
            // The first two arguments to decodeString select and unlock one stored string; the
            // cast keeps only the low 32 bits of seed.
            generator = new BigInteger(decodeString(1243330020 - 22417, 1243330020 - 21006, (int) seed), 16);
            Object base = invoke(null, ReflectionHelper.args(743L), ReflectionHelper.resolve(4552176105988426530L, seed));
            // The Integer result is unboxed into the int field; a null result would throw during
            // unboxing and fail class initialization.
            exponentBits = (Integer) invoke(base, ReflectionHelper.noArgs(), ReflectionHelper.resolve(4551471951115318243L, seed));
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and writing throw in front of it tells the compiler that
            // this path ends, which keeps the final fields definitely assigned.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a BigInteger chosen at random within bounds set by val and p, based on the int
     * results of reflective calls. When the primary flag is zero, a zero comparison result returns
     * val and a positive one throws IllegalArgumentException. A value whose bit count exceeds half
     * of p's is handled by one recursive call with ZERO as its value, and any other value is drawn
     * by rejection sampling for up to 1000 tries. After those tries fail, a fallback draw is made
     * from a derived range. The three key parts are joined into the key used for every resolve
     * call.
     */
    public static BigInteger sqrtModulo(char keyHigh, int keyMiddle, char keyLow, BigInteger val, BigInteger p, SecureRandom random) {
        try {
            // The three key parts form the 64-bit key used to resolve reflective calls.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // XOR with zero leaves the key unchanged, so the recursive call below resolves methods
            // with the same key as this call.
            long recursionKey = key ^ 0L;
            int recursionHigh = (int) (recursionKey >>> 48);
            int recursionMiddle = (int) (recursionKey << 16 >>> 32);
            int recursionLow = (int) (recursionKey << 48 >>> 48);
            // randomBigInteger gets a key that differs from this one by a fixed XOR, and it undoes
            // that XOR with its own constant.
            long randomKey = key ^ 0x972fbc70bb3L;
            int randomHigh = (int) (randomKey >>> 48);
            int randomMiddle = (int) (randomKey << 16 >>> 32);
            int randomLow = (int) (randomKey << 48 >>> 48);
            int flag = Flags.primary();
            // The int result of the method resolved from -4708953345601953237, with val as target
            // and p as argument, decides the branch: negative continues, zero returns val, and
            // positive throws.
            int comparison = (Integer) invoke(val, ReflectionHelper.args(p), ReflectionHelper.resolve(-4708953345601953237L, key));
            // When the flag is nonzero, this comparison value is carried into attempt unchanged
            // and acts as the loop's starting counter.
            int valBits = comparison;
            if (flag == 0) {
                if (comparison >= 0) {
                    if (comparison <= 0) {
                        return val;
                    }
                    throw new IllegalArgumentException(decodeString(-988792080 - 23319, -988792080 - 21967, (int) key));
                }
                // The same no-argument method id is used on val here and on p below, and the two
                // int results are compared as sizes.
                valBits = (Integer) invoke(val, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-4708687573546601874L, key));
            }
            int attempt = valBits;
            if (flag == 0) {
                int pBits = (Integer) invoke(p, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-4708687573546601874L, key));
                // Integer division rounds down; for example, if p's result is 9, any val result of
                // 5 or more takes the recursive path.
                if (valBits > pBits / 2) {
                    // Combines p with val through the method resolved from -4710752002950479748;
                    // the result becomes the upper bound p of the recursive call, with ZERO as its
                    // value.
                    BigInteger range = (BigInteger) invoke(p, ReflectionHelper.args(val), ReflectionHelper.resolve(-4710752002950479748L, key));
                    // The recursive call passes ZERO as its value, so its first check compares
                    // ZERO with range and throws if ZERO comes out above range.
                    BigInteger offset = sqrtModulo((char) recursionHigh, recursionMiddle, (char) recursionLow, ZERO, range, random);
                    // The offset drawn by the recursion is combined with val through the method
                    // resolved from -4708652374968292799 to form the result.
                    return (BigInteger) invoke(offset, ReflectionHelper.args(val), ReflectionHelper.resolve(-4708652374968292799L, key));
                }
                // Resets the counter, because valBits was only reused through attempt as a
                // placeholder when the flag is zero.
                attempt = 0;
            }
            // Rejection sampling: each try draws a fresh value with as many bits as p's result and
            // keeps it only if it passes both checks below, so the loop ends at the first accepted
            // candidate or after 1000 tries.
            while (attempt < 1000) {
                int pBits = (Integer) invoke(p, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-4708687573546601874L, key));
                BigInteger candidate = randomBigInteger(pBits, (char) randomHigh, random, randomMiddle, (char) randomLow);
                // When the flag is nonzero, the first candidate is drawn and thrown away, and
                // control goes straight to the fallback below.
                if (flag != 0) {
                    break;
                }
                // A candidate is accepted only if its comparison with val is zero or more and its
                // comparison with p is zero or less, using the same method id as the first check.
                int lower = (Integer) invoke(candidate, ReflectionHelper.args(val), ReflectionHelper.resolve(-4708953345601953237L, key));
                if (lower >= 0) {
                    int upper = (Integer) invoke(candidate, ReflectionHelper.args(p), ReflectionHelper.resolve(-4708953345601953237L, key));
                    if (upper <= 0) {
                        return candidate;
                    }
                }
                attempt++;
            }
            // Fallback once the candidate search gives up.
            Object range = invoke(p, ReflectionHelper.args(val), ReflectionHelper.resolve(-4710752002950479748L, key));
            // One is subtracted from the range's bit count, so that when randomBytes masks to the
            // requested width, the draw stays strictly below a power of two no larger than the
            // range: a bit count of 5 gives a draw in 0 to 15.
            int rangeBits = ((Integer) invoke(range, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-4708687573546601874L, key))).intValue() - 1;
            BigInteger candidate = randomBigInteger(rangeBits, (char) randomHigh, random, randomMiddle, (char) randomLow);
            return (BigInteger) invoke(candidate, ReflectionHelper.args(val), ReflectionHelper.resolve(-4708652374968292799L, key));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks the modulus and value through reflective calls, reduces the value by the modulus when
     * it is too large or when its sign result is negative, then converts both to word arrays and
     * writes OddModulus.inverse output into a fresh array. A zero return from inverse raises
     * ArithmeticException. When the primary flag is nonzero, every check is skipped, the result is
     * built from a zero-length output, and AppContext is signalled before returning.
     */
    public static BigInteger modularExp(long key, BigInteger modulus, BigInteger value) {
        try {
            // Words key for WordArrays.fromBigInteger, derived from the caller's key by a fixed
            // XOR.
            long wordsKey = key ^ 0x2cf63fa7f321L;
            int flag = Flags.primary();
            // The boolean from the method resolved from -214829280414209298, called on the modulus
            // with argument 0, is stored as 1 or 0; when the flag is zero, false rejects the
            // modulus.
            int state = ((Boolean) invoke(modulus, ReflectionHelper.args(0), ReflectionHelper.resolve(-214829280414209298L, key))).booleanValue() ? 1 : 0;
            if (flag == 0) {
                if (state == 0) {
                    throw new IllegalArgumentException(decodeString(1835504280 + 2530, -1835504280 - 22335, (int) key));
                }
                // The modulus's int result from the method resolved from -215104190730163001 must
                // be exactly 1, or ArithmeticException is thrown; the same method is then called
                // on the value, and its result decides the reduction below.
                state = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-215104190730163001L, key));
                if (state != 1) {
                    throw new ArithmeticException(decodeString(1835504280 + 2529, 1835504280 - 1343, (int) key));
                }
                state = (Integer) invoke(value, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-215104190730163001L, key));
            }
            int bits;
            // The labelled block computes bits, the word size shared by both arrays. Breaking out
            // early keeps the value's own bit count; running to the end reduces the value if
            // needed and uses the modulus's bit count.
            measure: {
                boolean reduce = true;
                if (state >= 0) {
                    bits = (Integer) invoke(value, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-214763226123128372L, key));
                    if (flag != 0) {
                        break measure;
                    }
                    int modulusBits = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-214763226123128372L, key));
                    // Reduction is needed only when the value has more bits than the modulus; a
                    // negative state skips this test, and reduce keeps its default of true.
                    reduce = bits > modulusBits;
                }
                if (reduce) {
                    // The value is replaced by its combination with the modulus through the method
                    // resolved from -214962686845397345, before it is converted to words.
                    value = (BigInteger) invoke(value, ReflectionHelper.args(modulus), ReflectionHelper.resolve(-214962686845397345L, key));
                }
                bits = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.resolve(-214763226123128372L, key));
            }
            // Both numbers are converted with the same words key and bit size, so the arrays they
            // give are meant to line up word for word.
            int[] modulusWords = WordArrays.fromBigInteger(wordsKey, bits, modulus);
            int[] valueWords = WordArrays.fromBigInteger(wordsKey, bits, value);
            int length = modulusWords.length;
            // The output array has the modulus's word count; OddModulus.inverse writes its result
            // into it.
            int[] resultWords = WordArrays.create(length);
            // Defaults used when the flag is nonzero: a length of zero with the modulus words.
            int outputLength = 0;
            int[] outputWords = modulusWords;
            if (flag == 0) {
                // A return value of zero from OddModulus.inverse is treated as failure and raises
                // ArithmeticException; otherwise all length words of resultWords form the result.
                if (0 == OddModulus.inverse(modulusWords, valueWords, resultWords)) {
                    throw new ArithmeticException(decodeString(1835504280 + 2528, 1835504280 + 21446, (int) key));
                }
                outputLength = length;
                outputWords = resultWords;
            }
            // Converts the chosen words back to a BigInteger, using only the first outputLength
            // words.
            BigInteger result = WordArrays.toBigInteger(outputLength, outputWords);
            if (flag != 0) {
                AppContext.signal("");
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks and, if needed, reduces the value against the modulus, returns true at once when the
     * check against ONE passes, and otherwise returns OddModulus.isCoprime on both numbers as word
     * arrays. Unlike modularExp, the checks run when the secondary flag is nonzero, and a zero
     * flag skips both the checks and the ONE test. Failed checks throw IllegalArgumentException or
     * ArithmeticException in the same way.
     */
    public static boolean isQuadraticResidue(long key, BigInteger modulus, BigInteger value) {
        try {
            long wordsKey = key ^ 0xdede37d427fL;
            int flag = Flags.secondary();
            // The boolean from the method resolved from 5501961629284457392, called on the modulus
            // with argument 0, is stored as 1 or 0; when the flag is nonzero, false rejects the
            // modulus.
            int state = ((Boolean) invoke(modulus, ReflectionHelper.args(0), ReflectionHelper.resolve(5501961629284457392L, key))).booleanValue() ? 1 : 0;
            if (flag != 0) {
                if (state == 0) {
                    throw new IllegalArgumentException(decodeString(-1313059260 - -(char) -8483, -1313059260 - -(char) -3026,
                            (int) key));
                }
                // The modulus's int result must equal 1; after that check, state is replaced by
                // the same method's result for the value, which can be negative.
                state = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.resolve(5502812683693333913L, key));
                if (state != 1) {
                    throw new ArithmeticException(decodeString(-1313059260 - -(char) -8484,
                            1313059260 - (char) -15296, (int) key));
                }
                state = (Integer) invoke(value, ReflectionHelper.noArgs(), ReflectionHelper.resolve(5502812683693333913L, key));
            }
            int bits;
            measure: {
                boolean reduce = true;
                // When the flag is zero, state is still 0 or 1, so this branch always runs and
                // breaks with the value's bit count.
                if (state >= 0) {
                    bits = (Integer) invoke(value, ReflectionHelper.noArgs(), ReflectionHelper.resolve(5502027516355248274L, key));
                    if (flag == 0) {
                        break measure;
                    }
                    int modulusBits = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.resolve(5502027516355248274L, key));
                    // The value is reduced only when its bit count exceeds the modulus's, or when
                    // its sign result was negative.
                    reduce = bits > modulusBits;
                }
                if (reduce) {
                    value = (BigInteger) invoke(value, ReflectionHelper.args(modulus), ReflectionHelper.resolve(5501830328324941761L, key));
                }
                // The boolean from the method resolved from 5501663725547961972, with ONE as
                // argument, becomes 1 or 0.
                int isOne = ((Boolean) invoke(value, ReflectionHelper.args(ONE), ReflectionHelper.resolve(5501663725547961972L, key))).booleanValue() ? 1 : 0;
                if (flag == 0) {
                    bits = isOne;
                    break measure;
                }
                // When the check against ONE passes, the method returns true without building word
                // arrays.
                if (isOne != 0) {
                    return true;
                }
                bits = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.resolve(5502027516355248274L, key));
            }
            // Both numbers are converted with the same words key and bit size, and
            // OddModulus.isCoprime on the two arrays gives the result.
            return OddModulus.isCoprime(WordArrays.fromBigInteger(wordsKey, bits, modulus), WordArrays.fromBigInteger(wordsKey, bits, value));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Produces a non-negative BigInteger from random bytes: the caller's key parts are packed,
     * XORed with a constant, split again, and passed to randomBytes in that method's own parameter
     * order. Using signum 1 makes BigInteger read the bytes as an unsigned big-endian magnitude,
     * so a set top bit never makes the result negative.
     */
    public static BigInteger randomBigInteger(int bitLength, char keyHigh, SecureRandom random, int keyMiddle, char keyLow) {
        long key = ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x5efd8391b7bbL;
        // The parameter order differs from this method's: bit length, high part, middle part,
        // random source and then low part.
        byte[] bytes = randomBytes(bitLength, (char) (int) (key >>> 48), (int) (key << 16 >>> 32), random, (char) (int) (key << 48 >>> 48));
        return new BigInteger(1, bytes);
    }

    /**
     * Fills an array with random bytes and masks the top byte down to bitLength bits.
     */
    private static byte[] randomBytes(int bitLength, char keyHigh, int keyMiddle, SecureRandom random, char keyLow) throws IllegalArgumentException {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        int flag = Flags.secondary();
        // When the flag is zero, numerator and divisor stay at bitLength and 1, so the array gets
        // one byte per requested bit.
        int numerator = bitLength;
        int divisor = 1;
        if (flag != 0) {
            if (bitLength < 1) {
                throw new IllegalArgumentException(decodeString(-1118158170 + -(char) -8497, -1118158170 + -(char) -2090,
                        (int) key));
            }
            // Rounds up to whole bytes: bitLength 10 gives (10 + 7) / 8 = 2 bytes, while bitLength
            // 8 gives exactly 1.
            numerator = bitLength + 7;
            divisor = 8;
        }
        int length = numerator / divisor;
        byte[] bytes = new byte[length];
        // Every byte of the array is filled from the supplied SecureRandom before the top byte is
        // masked.
        random.nextBytes(bytes);
        // Multiplication binds tighter than subtraction, so the shift is 8 * length - bitLength,
        // the number of surplus high bits. For bitLength 10 and 2 bytes, the shift is 6, the mask
        // is 255 >>> 6 = 3, and the result keeps exactly 10 random bits.
        bytes[0] &= (byte) (255 >>> 8 * length - bitLength);
        return bytes;
    }

    // Calls a reflectively resolved method and unwraps exceptions thrown by it.
    private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
        try {
            // A null target calls a static method; arguments is passed as the varargs array of
            // Method.invoke.
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            // Throws the exception raised inside the called method, not the wrapper, so callers
            // and sneakyThrow see the original type and message.
            throw e.getTargetException();
        }
    }

    /**
     * Returns the decoded string for a slot, decoding the stored chunk only the first time and
     * serving later calls from stringCache. The slot comes from index, seed and a constant; key
     * and seed together set the two starting byte keys. The result is interned before it is
     * cached.
     */
    private static String decodeString(int index, int key, int seed) {
        // Masking to 16 bits keeps the slot non-negative, but it still has to fall inside the
        // eight-entry arrays for the lookups below to succeed.
        int slot = (index ^ seed ^ 0x61ed) & 0xffff;
        if (stringCache[slot] == null) {
            char[] chars = packedStrings[slot].toCharArray();
            int shift;
            // The low byte of the first stored character picks a shift from a fixed 256-entry
            // table; the default case covers the one byte value not listed.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 105;
                    break;
                case 1:
                    shift = 38;
                    break;
                case 2:
                    shift = 98;
                    break;
                case 3:
                    shift = 227;
                    break;
                case 4:
                    shift = 113;
                    break;
                case 5:
                    shift = 180;
                    break;
                case 6:
                    shift = 205;
                    break;
                case 7:
                    shift = 13;
                    break;
                case 8:
                    shift = 147;
                    break;
                case 9:
                    shift = 50;
                    break;
                case 10:
                    shift = 33;
                    break;
                case 11:
                    shift = 225;
                    break;
                case 12:
                    shift = 170;
                    break;
                case 13:
                    shift = 187;
                    break;
                case 14:
                    shift = 213;
                    break;
                case 15:
                    shift = 210;
                    break;
                case 16:
                    shift = 32;
                    break;
                case 17:
                    shift = 243;
                    break;
                case 18:
                    shift = 120;
                    break;
                case 19:
                    shift = 157;
                    break;
                case 20:
                    shift = 143;
                    break;
                case 21:
                    shift = 94;
                    break;
                case 22:
                    shift = 82;
                    break;
                case 23:
                    shift = 216;
                    break;
                case 24:
                    shift = 189;
                    break;
                case 25:
                    shift = 207;
                    break;
                case 26:
                    shift = 212;
                    break;
                case 27:
                    shift = 140;
                    break;
                case 28:
                    shift = 99;
                    break;
                case 29:
                    shift = 151;
                    break;
                case 30:
                    shift = 160;
                    break;
                case 31:
                    shift = 58;
                    break;
                case 32:
                    shift = 171;
                    break;
                case 33:
                    shift = 87;
                    break;
                case 34:
                    shift = 153;
                    break;
                case 35:
                    shift = 252;
                    break;
                case 36:
                    shift = 249;
                    break;
                case 37:
                    shift = 46;
                    break;
                case 38:
                    shift = 198;
                    break;
                case 39:
                    shift = 166;
                    break;
                case 40:
                    shift = 214;
                    break;
                case 41:
                    shift = 132;
                    break;
                case 42:
                    shift = 35;
                    break;
                case 43:
                    shift = 211;
                    break;
                case 44:
                    shift = 146;
                    break;
                case 45:
                    shift = 111;
                    break;
                case 46:
                    shift = 36;
                    break;
                case 47:
                    shift = 178;
                    break;
                case 48:
                    shift = 78;
                    break;
                case 49:
                    shift = 25;
                    break;
                case 50:
                    shift = 37;
                    break;
                case 51:
                    shift = 42;
                    break;
                case 52:
                    shift = 116;
                    break;
                case 53:
                    shift = 85;
                    break;
                case 54:
                    shift = 135;
                    break;
                case 55:
                    shift = 19;
                    break;
                case 56:
                    shift = 254;
                    break;
                case 57:
                    shift = 70;
                    break;
                case 58:
                    shift = 39;
                    break;
                case 59:
                    shift = 90;
                    break;
                case 60:
                    shift = 76;
                    break;
                case 61:
                    shift = 96;
                    break;
                case 62:
                    shift = 241;
                    break;
                case 63:
                    shift = 6;
                    break;
                case 64:
                    shift = 186;
                    break;
                case 65:
                    shift = 26;
                    break;
                case 66:
                    shift = 29;
                    break;
                case 67:
                    shift = 172;
                    break;
                case 68:
                    shift = 168;
                    break;
                case 69:
                    shift = 10;
                    break;
                case 70:
                    shift = 148;
                    break;
                case 71:
                    shift = 68;
                    break;
                case 72:
                    shift = 43;
                    break;
                case 73:
                    shift = 93;
                    break;
                case 74:
                    shift = 67;
                    break;
                case 75:
                    shift = 245;
                    break;
                case 76:
                    shift = 7;
                    break;
                case 77:
                    shift = 169;
                    break;
                case 78:
                    shift = 239;
                    break;
                case 79:
                    shift = 150;
                    break;
                case 80:
                    shift = 62;
                    break;
                case 81:
                    shift = 41;
                    break;
                case 82:
                    shift = 0;
                    break;
                case 83:
                    shift = 248;
                    break;
                case 84:
                    shift = 106;
                    break;
                case 85:
                    shift = 123;
                    break;
                case 86:
                    shift = 217;
                    break;
                case 87:
                    shift = 15;
                    break;
                case 88:
                    shift = 196;
                    break;
                case 89:
                    shift = 119;
                    break;
                case 90:
                    shift = 237;
                    break;
                case 91:
                    shift = 24;
                    break;
                case 92:
                    shift = 253;
                    break;
                case 93:
                    shift = 18;
                    break;
                case 94:
                    shift = 229;
                    break;
                case 95:
                    shift = 188;
                    break;
                case 96:
                    shift = 95;
                    break;
                case 97:
                    shift = 234;
                    break;
                case 98:
                    shift = 122;
                    break;
                case 99:
                    shift = 247;
                    break;
                case 100:
                    shift = 77;
                    break;
                case 101:
                    shift = 255;
                    break;
                case 102:
                    shift = 86;
                    break;
                case 103:
                    shift = 79;
                    break;
                case 104:
                    shift = 165;
                    break;
                case 105:
                    shift = 12;
                    break;
                case 106:
                    shift = 102;
                    break;
                case 107:
                    shift = 155;
                    break;
                case 108:
                    shift = 97;
                    break;
                case 109:
                    shift = 202;
                    break;
                case 110:
                    shift = 230;
                    break;
                case 111:
                    shift = 220;
                    break;
                case 112:
                    shift = 184;
                    break;
                case 113:
                    shift = 23;
                    break;
                case 114:
                    shift = 9;
                    break;
                case 115:
                    shift = 134;
                    break;
                case 116:
                    shift = 110;
                    break;
                case 117:
                    shift = 101;
                    break;
                case 118:
                    shift = 17;
                    break;
                case 119:
                    shift = 223;
                    break;
                case 120:
                    shift = 126;
                    break;
                case 121:
                    shift = 138;
                    break;
                case 122:
                    shift = 221;
                    break;
                case 123:
                    shift = 103;
                    break;
                case 124:
                    shift = 91;
                    break;
                case 125:
                    shift = 246;
                    break;
                case 126:
                    shift = 109;
                    break;
                case 127:
                    shift = 195;
                    break;
                case 128:
                    shift = 28;
                    break;
                case 129:
                    shift = 236;
                    break;
                case 130:
                    shift = 40;
                    break;
                case 131:
                    shift = 80;
                    break;
                case 132:
                    shift = 149;
                    break;
                case 133:
                    shift = 159;
                    break;
                case 134:
                    shift = 8;
                    break;
                case 135:
                    shift = 250;
                    break;
                case 136:
                    shift = 45;
                    break;
                case 137:
                    shift = 31;
                    break;
                case 138:
                    shift = 114;
                    break;
                case 139:
                    shift = 197;
                    break;
                case 140:
                    shift = 218;
                    break;
                case 141:
                    shift = 242;
                    break;
                case 142:
                    shift = 108;
                    break;
                case 143:
                    shift = 206;
                    break;
                case 144:
                    shift = 128;
                    break;
                case 145:
                    shift = 63;
                    break;
                case 146:
                    shift = 161;
                    break;
                case 147:
                    shift = 203;
                    break;
                case 148:
                    shift = 200;
                    break;
                case 149:
                    shift = 199;
                    break;
                case 150:
                    shift = 183;
                    break;
                case 151:
                    shift = 53;
                    break;
                case 152:
                    shift = 125;
                    break;
                case 153:
                    shift = 131;
                    break;
                case 154:
                    shift = 121;
                    break;
                case 155:
                    shift = 182;
                    break;
                case 156:
                    shift = 251;
                    break;
                case 157:
                    shift = 136;
                    break;
                case 158:
                    shift = 4;
                    break;
                case 159:
                    shift = 89;
                    break;
                case 160:
                    shift = 228;
                    break;
                case 161:
                    shift = 177;
                    break;
                case 162:
                    shift = 21;
                    break;
                case 163:
                    shift = 65;
                    break;
                case 164:
                    shift = 139;
                    break;
                case 165:
                    shift = 144;
                    break;
                case 166:
                    shift = 84;
                    break;
                case 167:
                    shift = 11;
                    break;
                case 168:
                    shift = 112;
                    break;
                case 169:
                    shift = 55;
                    break;
                case 170:
                    shift = 201;
                    break;
                case 171:
                    shift = 59;
                    break;
                case 172:
                    shift = 5;
                    break;
                case 173:
                    shift = 117;
                    break;
                case 174:
                    shift = 163;
                    break;
                case 175:
                    shift = 162;
                    break;
                case 176:
                    shift = 57;
                    break;
                case 177:
                    shift = 73;
                    break;
                case 178:
                    shift = 2;
                    break;
                case 179:
                    shift = 240;
                    break;
                case 180:
                    shift = 238;
                    break;
                case 181:
                    shift = 107;
                    break;
                case 182:
                    shift = 192;
                    break;
                case 183:
                    shift = 22;
                    break;
                case 184:
                    shift = 48;
                    break;
                case 185:
                    shift = 20;
                    break;
                case 186:
                    shift = 208;
                    break;
                case 187:
                    shift = 137;
                    break;
                case 188:
                    shift = 118;
                    break;
                case 189:
                    shift = 60;
                    break;
                case 190:
                    shift = 244;
                    break;
                case 191:
                    shift = 233;
                    break;
                case 192:
                    shift = 27;
                    break;
                case 193:
                    shift = 226;
                    break;
                case 194:
                    shift = 176;
                    break;
                case 195:
                    shift = 232;
                    break;
                case 196:
                    shift = 54;
                    break;
                case 197:
                    shift = 61;
                    break;
                case 198:
                    shift = 158;
                    break;
                case 199:
                    shift = 141;
                    break;
                case 200:
                    shift = 224;
                    break;
                case 201:
                    shift = 71;
                    break;
                case 202:
                    shift = 185;
                    break;
                case 203:
                    shift = 124;
                    break;
                case 204:
                    shift = 104;
                    break;
                case 205:
                    shift = 64;
                    break;
                case 206:
                    shift = 209;
                    break;
                case 207:
                    shift = 215;
                    break;
                case 208:
                    shift = 145;
                    break;
                case 209:
                    shift = 130;
                    break;
                case 210:
                    shift = 83;
                    break;
                case 211:
                    shift = 14;
                    break;
                case 212:
                    shift = 167;
                    break;
                case 213:
                    shift = 190;
                    break;
                case 214:
                    shift = 115;
                    break;
                case 215:
                    shift = 179;
                    break;
                case 216:
                    shift = 92;
                    break;
                case 217:
                    shift = 194;
                    break;
                case 218:
                    shift = 88;
                    break;
                case 219:
                    shift = 235;
                    break;
                case 220:
                    shift = 56;
                    break;
                case 221:
                    shift = 164;
                    break;
                case 222:
                    shift = 44;
                    break;
                case 223:
                    shift = 142;
                    break;
                case 224:
                    shift = 51;
                    break;
                case 225:
                    shift = 49;
                    break;
                case 226:
                    shift = 231;
                    break;
                case 227:
                    shift = 156;
                    break;
                case 228:
                    shift = 173;
                    break;
                case 229:
                    shift = 52;
                    break;
                case 230:
                    shift = 69;
                    break;
                case 231:
                    shift = 129;
                    break;
                case 232:
                    shift = 174;
                    break;
                case 233:
                    shift = 72;
                    break;
                case 234:
                    shift = 133;
                    break;
                case 235:
                    shift = 193;
                    break;
                case 236:
                    shift = 100;
                    break;
                case 237:
                    shift = 219;
                    break;
                case 238:
                    shift = 175;
                    break;
                case 239:
                    shift = 66;
                    break;
                case 240:
                    shift = 191;
                    break;
                case 241:
                    shift = 34;
                    break;
                case 242:
                    shift = 3;
                    break;
                case 243:
                    shift = 74;
                    break;
                case 244:
                    shift = 30;
                    break;
                case 245:
                    shift = 81;
                    break;
                case 246:
                    shift = 152;
                    break;
                case 247:
                    shift = 16;
                    break;
                case 248:
                    shift = 127;
                    break;
                case 249:
                    shift = 47;
                    break;
                case 250:
                    shift = 204;
                    break;
                case 251:
                    shift = 154;
                    break;
                case 252:
                    shift = 181;
                    break;
                case 253:
                    shift = 222;
                    break;
                case 254:
                    shift = 1;
                    break;
                default:
                    shift = 75;
                    break;
            }
            // The low byte of key ^ seed seeds the key for even-indexed characters, and the next
            // byte seeds the key for odd-indexed ones.
            int mixed = key ^ seed;
            // Subtracting the shift is done modulo 256: for example, a low byte of 16 and a shift
            // of 20 give -4, which the correction below turns into 252.
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    // Even and odd positions each use their own running key, so neighbouring
                    // characters are decoded with different keystreams.
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // The key is rotated right by 3 within 8 bits and then mixed with the
                    // character just decoded: 0x08 rotates to 0x01 before the XOR. Because of
                    // this, each later character depends on the ones decoded before it.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    // Same rotate-and-mix update as on the even path, applied to the odd-position
                    // key.
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Only a successful decode stores a value, so an exception thrown here leaves the slot
            // null and the next call tries again.
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    /**
     * Lets a checked Throwable leave a method that does not declare it: the cast to T is unchecked
     * and erased, so no cast happens at run time and the original object is thrown as is. The
     * RuntimeException return type lets callers write throw sneakyThrow(...), which the compiler
     * treats as ending that path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
