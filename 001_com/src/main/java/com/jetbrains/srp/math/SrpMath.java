/*
 * Supplies static BigInteger helpers. These are shared constants, a random draw bounded by two
 * values, two routines that check a modulus, optionally reduce a value by it and pass both to
 * word-array routines, and random byte and integer generation. Almost every arithmetic step is a
 * method or field looked up through ReflectiveCalls from a pair of long keys and run with
 * Method.invoke; InvocationTargetException is unwrapped so the underlying exception propagates,
 * and sneakyThrow rethrows it unchecked. The static initializer must finish first, because it
 * unpacks the string table that decode reads for exception messages and for PRIME, then builds the
 * constants. Most methods read FlowFlags.current() on entry, and whether it is null chooses
 * between branches, so equal inputs can take different paths.
 */
package com.jetbrains.srp.math;

import com.intellij.ide.state.CallCounter;
import com.jetbrains.codeWithMe.model.ReflectiveCalls;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

// Big-integer helpers whose library calls are resolved reflectively by key.
public final class SrpMath {
  /**
   * ZERO, ONE and TWO are built in the static initializer by invoking the same resolved static
   * factory with 0L, 1L and 2L, and are public so callers share these instances.
   */
  public static final BigInteger ZERO;
  public static final BigInteger ONE;
  public static final BigInteger TWO;
  /**
   * Built like the public constants, from the factory invoked with 3L.
   */
  private static final BigInteger THREE;

  /**
   * Parsed in the static initializer from a decoded table entry read as base-16 text, so it can be
   * set only after stringTable and stringCache exist.
   */
  private static final BigInteger PRIME;

  /**
   * Holds the Integer returned by a no-arg resolved method invoked on the value that the factory
   * builds from 743L.
   */
  private static final int bitLength;

  /**
   * Filled once by the static initializer's unpacking loop, one entry per chunk, with room for 8;
   * decode reads an entry by index and never writes here.
   */
  private static final String[] stringTable;
  /**
   * Lazily filled by decode, slot for slot with stringTable, so each entry is decoded at most once
   * and later calls return the stored string.
   */
  private static final String[] stringCache;

  static {
    // The whole initializer sits in one try, so any failure, checked or not, goes through
    // sneakyThrow; a non-Error throwable escaping a static initializer reaches callers as
    // ExceptionInInitializerError, and the class cannot be used afterwards.
    try {
      // Passed as the second argument to every ReflectiveCalls.method lookup below, and its low 32
      // bits become decode's key argument for PRIME.
      long key = 48098386055998L;
      String[] strings = new String[8];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk length is the char value itself; '#' is 35. Later lengths come from the
      // packed text.
      char chunkLength = '#';
      // Starts at -1 because the loop pre-increments it. On later chunks the increment steps past
      // the length prefix char that precedes each chunk.
      int position = -1;
      int mask = 20;
      boolean lastPart = false;
      // Unpacks the encoded string table; each chunk is prefixed by its length.
      while (true) {
        // Trace: position goes from -1 to 0 and the first chunk spans [0, 35). Then position
        // becomes 35, the char there gives the next length, and the increment moves to 36 so that
        // prefix is not copied into the next chunk.
        position++;
        char[] chars = packed.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int salt;
          // The salt cycles with period 7 on the index within the chunk, so index 8 uses the same
          // salt as index 1.
          switch (index % 7) {
            case 0: salt = 86; break;
            case 1: salt = 10; break;
            case 2: salt = 6; break;
            case 3: salt = 127; break;
            case 4: salt = 96; break;
            case 5: salt = 37; break;
            default: salt = 106; break;
          }
          // Each char is XORed with mask ^ salt. With mask 20 and salt 86 the applied value is 20
          // ^ 86 = 66. The second pass changes mask to 26, so the same position gets a different
          // value there.
          chars[index] = (char) (chars[index] ^ (mask ^ salt));
          index++;
        } while (index < chars.length);
        // Interning lets equal strings share one instance. count grows by one per chunk and must
        // stay within the 8 slots of strings.
        strings[count++] = new String(chars).intern();
        // Moves position past the chunk just read. If text remains, the char there is the next
        // chunk's length prefix.
        if ((position += chunkLength) < packedLength) {
          chunkLength = packed.charAt(position);
          continue;
        }
        // After the first packed text runs out, the loop switches once to the second text, with
        // mask 26 and a first chunk length of 0x1c (28). The lastPart flag ends the loop when that
        // second text is exhausted.
        if (lastPart) {
          break;
        }
        packed = "";
        packedLength = "".length();
        chunkLength = '\u001c';
        position = -1;
        mask = 26;
        lastPart = true;
      }
      // Both arrays must be assigned before the PRIME line below calls decode, which indexes them.
      stringTable = strings;
      stringCache = new String[8];

      // Each constant is built the same way: args wraps the long, the factory is looked up by the
      // same key pair, and it is invoked statically with a null receiver.
      // InvocationTargetException is unwrapped so the outer catch sees the factory's own
      // exception.
      Object[] zeroArgs = ReflectiveCalls.args(0L);
      Method zeroFactory = ReflectiveCalls.method(1164250435275337518L, key);
      BigInteger zero;
      try {
        zero = (BigInteger) zeroFactory.invoke(null, zeroArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      ZERO = zero;

      Object[] oneArgs = ReflectiveCalls.args(1L);
      Method oneFactory = ReflectiveCalls.method(1164250435275337518L, key);
      BigInteger one;
      try {
        one = (BigInteger) oneFactory.invoke(null, oneArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      ONE = one;

      Object[] twoArgs = ReflectiveCalls.args(2L);
      Method twoFactory = ReflectiveCalls.method(1164250435275337518L, key);
      BigInteger two;
      try {
        two = (BigInteger) twoFactory.invoke(null, twoArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      TWO = two;

      Object[] threeArgs = ReflectiveCalls.args(3L);
      Method threeFactory = ReflectiveCalls.method(1164250435275337518L, key);
      BigInteger three;
      try {
        three = (BigInteger) threeFactory.invoke(null, threeArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      THREE = three;

      // All numeric arguments here are constant expressions that decode turns into a table index
      // and a key. The decoded text is read with radix 16, so anything that is not a valid
      // hexadecimal number throws NumberFormatException and class initialization fails.
      PRIME = new BigInteger(decode(952616760 + (char) -2495, -952616760 + -(char) -15482, (int) key), 16);

      // The factory is reused with 743L. The no-arg method resolved on the next lookup is invoked
      // on that result, and its Integer becomes bitLength.
      Object[] sizeArgs = ReflectiveCalls.args(743L);
      Method sizeFactory = ReflectiveCalls.method(1164250435275337518L, key);
      Object size;
      try {
        size = sizeFactory.invoke(null, sizeArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] lengthArgs = ReflectiveCalls.noArgs();
      Method lengthMethod = ReflectiveCalls.method(1179143241171313290L, key);
      int length;
      try {
        length = (Integer) lengthMethod.invoke(size, lengthArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      bitLength = length;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns a BigInteger bounded by x and e, using the resolved methods' results as orderings and
   * sizes. It returns x itself, takes a direct offset draw, or uses rejection sampling capped at
   * 1000 tries. Failures from any resolved call are rethrown unchanged through sneakyThrow.
   */
  public static BigInteger randomPow(BigInteger x, long bits, BigInteger e, SecureRandom random) {
    try {
      // offsetKey equals bits, since XOR with zero changes nothing. randomKey differs by a
      // constant. Both are only forwarded as first arguments to resolved static methods; bits
      // itself is the lookup key.
      long offsetKey = bits ^ 0L;
      long randomKey = bits ^ 0x7225f68a3744L;
      // With bits >= 0 and flags null, the path these comments trace unless noted, each comparison
      // below is made. A non-null flags array diverts several branches.
      String[] flags = FlowFlags.current();
      Object[] compareArgs = ReflectiveCalls.args(e);
      Method compareMethod = ReflectiveCalls.method(2518721794281438905L, bits);
      int comparison;
      try {
        // The Integer result of the method invoked on x with e is used only by its sign.
        comparison = (Integer) compareMethod.invoke(x, compareArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }

      int start = comparison;
      // Zero returns x unchanged and positive throws IllegalArgumentException with a decoded
      // message. Negative replaces start with the Integer from the no-arg method invoked on x,
      // which is then compared against e's value below.
      if (bits >= 0L && flags == null) {
        if (comparison >= 0) {
          if (comparison <= 0) {
            return x;
          }
          throw new IllegalArgumentException(decode(-423093960 + -(char) -30366, 423093960 + 13164, (int) bits));
        }
        Object[] lengthArgs = ReflectiveCalls.noArgs();
        Method lengthMethod = ReflectiveCalls.method(2519011663892353058L, bits);
        try {
          start = (Integer) lengthMethod.invoke(x, lengthArgs);
        } catch (InvocationTargetException exception) {
          throw exception.getTargetException();
        }
      }

      Object limit = flags;
      // limit reuses an Object variable. On the traced path it receives the same no-arg result for
      // e, which is unboxed to limitBits.
      if (bits < 0L || limit == null) {
        if (bits >= 0L) {
          Object[] lengthArgs = ReflectiveCalls.noArgs();
          Method lengthMethod = ReflectiveCalls.method(2519011663892353058L, bits);
          try {
            limit = lengthMethod.invoke(e, lengthArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        }
        int limitBits = (Integer) limit;
        // Integer division halves limitBits: with limitBits 9 the threshold is 4, so start 5 takes
        // the direct branch and start 4 goes on to sampling. The direct branch needs no loop. It
        // takes a static field, the method on e with x, and a static draw with (constant,
        // offsetKey, difference, random), then returns the draw's method applied with x.
        if (start > limitBits / 2) {
          Object constant = ReflectiveCalls.field(2733401971692554382L, bits).get(null);
          Object[] differenceArgs = ReflectiveCalls.args(x);
          Method differenceMethod = ReflectiveCalls.method(2733253434482211320L, bits);
          Object difference;
          try {
            difference = differenceMethod.invoke(e, differenceArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
          Object[] rangeArgs = ReflectiveCalls.args(constant, offsetKey, difference, random);
          Method rangeMethod = ReflectiveCalls.method(2733176010846274768L, bits);
          Object offset;
          try {
            offset = rangeMethod.invoke(null, rangeArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
          Object[] addArgs = ReflectiveCalls.args(x);
          Method addMethod = ReflectiveCalls.method(2518923525032044924L, bits);
          try {
            return (BigInteger) addMethod.invoke(offset, addArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        }
        // Reset so the attempt counter below starts at zero instead of carrying x's measure.
        start = 0;
      }

      // Rejection sampling, with a fallback draw after 1000 attempts.
      int attempt = start;
      // Each outer pass either draws a candidate or, once attempt reaches 1000, switches to the
      // single fallback draw. Attempts 0 to 999 allow at most 1000 rejected candidates before the
      // fallback.
      while (true) {
        Object measure = null;
        boolean fallback;
        if (attempt < 1000) {
          Object[] lengthArgs = ReflectiveCalls.noArgs();
          Method lengthMethod = ReflectiveCalls.method(2519011663892353058L, bits);
          try {
            // Re-read on every outer pass and used as the bit count for the candidate draw.
            measure = lengthMethod.invoke(e, lengthArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
          fallback = false;
        } else {
          fallback = true;
        }
        while (true) {
          int count;
          if (!fallback) {
            int candidateBits = (Integer) measure;
            Object[] randomArgs = ReflectiveCalls.args(randomKey, candidateBits, random);
            Method randomMethod = ReflectiveCalls.method(2733301091094154581L, bits);
            BigInteger candidate;
            try {
              // The candidate comes from the resolved static draw with randomKey, candidateBits
              // and the caller's SecureRandom.
              candidate = (BigInteger) randomMethod.invoke(null, randomArgs);
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
            // A non-null flags switches to the fallback branch in place. With bits < 0 and flags
            // null, control breaks to the outer loop with attempt unchanged.
            if (bits < 0L || flags != null) {
              if (flags != null) {
                fallback = true;
                continue;
              }
              break;
            }
            Object[] lowerArgs = ReflectiveCalls.args(x);
            Method lowerMethod = ReflectiveCalls.method(2518721794281438905L, bits);
            try {
              // A candidate is accepted only if its comparison with x is >= 0 and its comparison
              // with e is <= 0, so both bounds are inclusive.
              count = (Integer) lowerMethod.invoke(candidate, lowerArgs);
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
            if (flags == null) {
              if (count >= 0) {
                if (flags != null) {
                  return candidate;
                }
                Object[] upperArgs = ReflectiveCalls.args(e);
                Method upperMethod = ReflectiveCalls.method(2518721794281438905L, bits);
                int upper;
                try {
                  upper = (Integer) upperMethod.invoke(candidate, upperArgs);
                } catch (InvocationTargetException exception) {
                  throw exception.getTargetException();
                }
                if (upper <= 0) {
                  return candidate;
                }
              }
              // A rejected candidate counts as one attempt, and the outer loop draws again.
              attempt++;
              break;
            }
          } else {
            Object[] differenceArgs = ReflectiveCalls.args(x);
            Method differenceMethod = ReflectiveCalls.method(2733253434482211320L, bits);
            try {
              // In the fallback, measure becomes the method invoked on e with x. With bits <= 0
              // this result is reused as candidateBits for another candidate draw instead of an
              // offset draw.
              measure = differenceMethod.invoke(e, differenceArgs);
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
            if (bits <= 0L) {
              fallback = false;
              continue;
            }
            Object[] lengthArgs = ReflectiveCalls.noArgs();
            Method lengthMethod = ReflectiveCalls.method(2519011663892353058L, bits);
            Object difference = measure;
            try {
              // One less than the no-arg Integer on the difference; for example, 8 becomes 7, and
              // that is the bit count passed to the draw below.
              count = ((Integer) lengthMethod.invoke(difference, lengthArgs)).intValue() - 1;
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
          }
          // Shared tail for the fallback: draw with count bits, then return the draw's method
          // applied with x.
          Object[] randomArgs = ReflectiveCalls.args(randomKey, count, random);
          Method randomMethod = ReflectiveCalls.method(2733301091094154581L, bits);
          Object offset;
          try {
            offset = randomMethod.invoke(null, randomArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
          Object[] addArgs = ReflectiveCalls.args(x);
          Method addMethod = ReflectiveCalls.method(2518923525032044924L, bits);
          try {
            return (BigInteger) addMethod.invoke(offset, addArgs);
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs the three key parts into one long, checks the modulus, and may reduce value by it. It
   * converts both to int word arrays of the same bit count, runs a resolved routine into a result
   * array, and rebuilds a BigInteger. A zero status from that routine throws ArithmeticException.
   */
  public static BigInteger modDivide(char keyHigh, BigInteger modulus, int keyMiddle, char keyLow, BigInteger value) {
    try {
      // Packing example: keyHigh 1, keyMiddle 2, keyLow 3 give (1 << 48) | (2 << 16) | 3. The
      // shifts put keyMiddle's low 32 bits into bits 16 to 47 and keep keyLow's 16 bits at the
      // bottom.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long splitKey = key ^ 0x71da8f3fc843L;
      // The inverse of the packing above. splitHigh is bits 48 to 63, splitMiddle bits 16 to 47,
      // splitLow bits 0 to 15; they are forwarded as (char, int, char) in the same layout this
      // method takes.
      int splitHigh = (int) (splitKey >>> 48);
      int splitMiddle = (int) (splitKey << 16 >>> 32);
      int splitLow = (int) (splitKey << 48 >>> 48);
      // checkKey goes whole, as a long, to the compute routine. joinKey is split like splitKey for
      // the routine that rebuilds the BigInteger.
      long checkKey = key ^ 0x2e2b439c0045L;
      long joinKey = key ^ 0x4f44d45019cfL;
      int joinHigh = (int) (joinKey >>> 48);
      int joinMiddle = (int) (joinKey << 16 >>> 32);
      int joinLow = (int) (joinKey << 48 >>> 48);
      String[] flags = FlowFlags.current();
      int state;
      // Each labeled block is exited by break to skip the steps inside it. The traced order is:
      // check the modulus, check signs, measure value, optionally reduce, then measure the
      // modulus.
      measured: {
        reduced: {
          BigInteger reduction;
          assigned: {
            compared: {
              String[] checkFlags;
              verified: {
                signed: {
                  odd: {
                    Object[] bitArgs = ReflectiveCalls.args(0);
                    Method bitMethod = ReflectiveCalls.method(2312348855941215186L, key);
                    try {
                      // state becomes 1 or 0 from the Boolean method invoked on modulus with
                      // argument 0.
                      state = ((Boolean) bitMethod.invoke(modulus, bitArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException exception) {
                      throw exception.getTargetException();
                    }
                    checkFlags = flags;
                    if (keyLow < '\0') {
                      break verified;
                    }
                    if (checkFlags != null) {
                      break signed;
                    }
                    // A zero state throws IllegalArgumentException. Otherwise state is replaced by
                    // the Integer from a no-arg method on modulus.
                    if (state != 0) {
                      break odd;
                    }
                    throw new IllegalArgumentException(decode(-1746245610 + -(char) -9502,
                        1746245610 + (char) -22923, (int) key));
                  }
                  Object[] signArgs = ReflectiveCalls.noArgs();
                  Method signMethod = ReflectiveCalls.method(2811147242589980590L, key);
                  try {
                    state = (Integer) signMethod.invoke(modulus, signArgs);
                  } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                  }
                }
                // keyLow is a char and cannot be negative, so this holds only when keyLow is 0. In
                // that case the requirement that state is 1 and the call on value are both
                // skipped.
                if (keyLow <= '\0') {
                  break compared;
                }
                checkFlags = flags;
              }
              if (checkFlags != null) {
                break compared;
              }
              // The modulus's Integer result must be exactly 1; any other value throws
              // ArithmeticException.
              if (state != 1) {
                throw new ArithmeticException(decode(-1746245610 + -(char) -9505,
                    -1746245610 + -(char) -30496, (int) key));
              }
              // reduction starts as value, so leaving through break assigned keeps value
              // unchanged.
              reduction = value;
              Object[] signArgs = flags;
              // With keyMiddle < 0, signArgs stays equal to flags. On the traced path that is
              // null, which Method.invoke accepts for a no-arg method.
              if (keyMiddle >= 0) {
                if (signArgs != null) {
                  break assigned;
                }
                signArgs = ReflectiveCalls.noArgs();
              }
              Method signMethod = ReflectiveCalls.method(2811147242589980590L, key);
              try {
                state = (Integer) signMethod.invoke(reduction, signArgs);
              } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
              }
            }
            large: {
              // For keyMiddle >= 0, a negative state goes straight to the reduction. Otherwise
              // state becomes value's no-arg Integer and is compared with the modulus's. A larger
              // state reduces; an equal or smaller one skips the reduction through break reduced.
              // A non-null flags leaves the whole block, keeping value's measure as the bit count.
              if (keyMiddle >= 0) {
                if (state < 0) {
                  break large;
                }
                Object[] lengthArgs = ReflectiveCalls.noArgs();
                Method lengthMethod = ReflectiveCalls.method(2312131603195794113L, key);
                try {
                  state = (Integer) lengthMethod.invoke(value, lengthArgs);
                } catch (InvocationTargetException exception) {
                  throw exception.getTargetException();
                }
              }
              if (flags != null) {
                break measured;
              }
              Object[] lengthArgs = ReflectiveCalls.noArgs();
              Method lengthMethod = ReflectiveCalls.method(2312131603195794113L, key);
              int modulusLength;
              try {
                modulusLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
              } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
              }
              if (state > modulusLength) {
                break large;
              }
              break reduced;
            }
            Object[] modArgs = ReflectiveCalls.args(modulus);
            Method modMethod = ReflectiveCalls.method(2311680020576458908L, key);
            try {
              // The reduced value replaces value for the conversion below.
              reduction = (BigInteger) modMethod.invoke(value, modArgs);
            } catch (InvocationTargetException exception) {
              throw exception.getTargetException();
            }
          }
          value = reduction;
        }
        Object[] lengthArgs = ReflectiveCalls.noArgs();
        Method lengthMethod = ReflectiveCalls.method(2312131603195794113L, key);
        try {
          // The modulus's no-arg Integer becomes bitCount, so modulus and value are converted at
          // the same size.
          state = (Integer) lengthMethod.invoke(modulus, lengthArgs);
        } catch (InvocationTargetException exception) {
          throw exception.getTargetException();
        }
      }

      int bitCount = state;
      Object[] modulusArgs = ReflectiveCalls.args(bitCount, (char) splitHigh, splitMiddle, (char) splitLow, modulus);
      Method toWords = ReflectiveCalls.method(2811361233201890423L, key);
      int[] modulusWords;
      try {
        modulusWords = (int[]) toWords.invoke(null, modulusArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] valueArgs = ReflectiveCalls.args(bitCount, (char) splitHigh, splitMiddle, (char) splitLow, value);
      Method valueToWords = ReflectiveCalls.method(2811361233201890423L, key);
      int[] valueWords;
      try {
        valueWords = (int[]) valueToWords.invoke(null, valueArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      int length = modulusWords.length;
      Object[] allocateArgs = ReflectiveCalls.args(length);
      // The result array is allocated with the modulus word count, so compute writes into an array
      // as long as its inputs.
      Method allocate = ReflectiveCalls.method(2810867016822012709L, key);
      int[] resultWords;
      try {
        resultWords = (int[]) allocate.invoke(null, allocateArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      // Starts at 0, which is also the status that signals failure from compute.
      int resultLength = 0;
      int[] words = modulusWords;
      if (flags == null) {
        // Runs only when flags is null. A status of 0 throws ArithmeticException with a decoded
        // message. Otherwise the full length and the result array are used to rebuild the value.
        Object[] computeArgs = ReflectiveCalls.args(checkKey, words, valueWords, resultWords);
        Method compute = ReflectiveCalls.method(2811020565361084128L, key);
        int status;
        try {
          status = (Integer) compute.invoke(null, computeArgs);
        } catch (InvocationTargetException exception) {
          throw exception.getTargetException();
        }
        if (resultLength == status) {
          throw new ArithmeticException(decode(-1746245610 + -(char) -9504, -1746245610 - 27573, (int) key));
        }
        resultLength = length;
        words = resultWords;
      }
      // With flags non-null, compute is skipped, so the rebuild gets length 0 and the modulus
      // words.
      Object[] joinArgs = ReflectiveCalls.args(resultLength, (char) joinHigh, joinMiddle, (char) joinLow, words);
      Method fromWords = ReflectiveCalls.method(2811016101529219569L, key);
      BigInteger result;
      try {
        result = (BigInteger) fromWords.invoke(null, joinArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      if (flags != null) {
        // The shared counter is bumped only on the non-null flags path, as a separate get and set.
        int calls = CallCounter.getCount();
        calls++;
        CallCounter.setCount(calls);
      }
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Packs the key parts like modDivide and applies the same odd-modulus and sign checks. It may
   * reduce value by modulus, then returns true at once when value equals a static field. Otherwise
   * it converts modulus and value to word arrays and returns the Boolean from a resolved check
   * routine.
   */
  public static boolean isQuadraticResidue(char keyHigh, BigInteger modulus, int keyMiddle, char keyLow,
                                           BigInteger value) {
    try {
      // The packing is identical to modDivide's; only the XOR constants for splitKey and checkKey
      // differ.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long splitKey = key ^ 0x56a541f7aef8L;
      int splitHigh = (int) (splitKey >>> 48);
      int splitMiddle = (int) (splitKey << 16 >>> 32);
      int splitLow = (int) (splitKey << 48 >>> 48);
      long checkKey = key ^ 0x6bd3d07bbbffL;
      String[] flags = FlowFlags.current();
      int state;
      String[] checkFlags;
      tested: {
        matched: {
          compared: {
            BigInteger reduction;
            assigned: {
              prepared: {
                String[] signFlags;
                verified: {
                  signed: {
                    odd: {
                      Object[] bitArgs = ReflectiveCalls.args(0);
                      Method bitMethod = ReflectiveCalls.method(5092509564476085609L, key);
                      try {
                        // state becomes 1 or 0 from the Boolean method on modulus with argument 0;
                        // zero throws IllegalArgumentException below.
                        state = ((Boolean) bitMethod.invoke(modulus, bitArgs)).booleanValue() ? 1 : 0;
                      } catch (InvocationTargetException exception) {
                        throw exception.getTargetException();
                      }
                      signFlags = flags;
                      if (keyLow < '\0') {
                        break verified;
                      }
                      if (signFlags != null) {
                        break signed;
                      }
                      if (state != 0) {
                        break odd;
                      }
                      throw new IllegalArgumentException(decode(1495377630 + 17580, -1495377630 - 9310, (int) key));
                    }
                    Object[] signArgs = ReflectiveCalls.noArgs();
                    Method signMethod = ReflectiveCalls.method(4735558072878850325L, key);
                    try {
                      state = (Integer) signMethod.invoke(modulus, signArgs);
                    } catch (InvocationTargetException exception) {
                      throw exception.getTargetException();
                    }
                  }
                  // A negative keyMiddle skips both the requirement that state is 1 and the sign
                  // call on value.
                  if (keyMiddle < 0) {
                    break prepared;
                  }
                  signFlags = flags;
                }
                if (signFlags != null) {
                  break prepared;
                }
                // The modulus's no-arg Integer must equal 1, or ArithmeticException is thrown.
                if (state != 1) {
                  throw new ArithmeticException(decode(1495377630 + 17581, 1495377630 + 781, (int) key));
                }
                // Starting reduction at value means leaving through break assigned keeps value
                // unchanged.
                reduction = value;
                Object[] signArgs = flags;
                if (keyLow >= '\0') {
                  if (signArgs != null) {
                    break assigned;
                  }
                  signArgs = ReflectiveCalls.noArgs();
                }
                Method signMethod = ReflectiveCalls.method(4735558072878850325L, key);
                try {
                  state = (Integer) signMethod.invoke(reduction, signArgs);
                } catch (InvocationTargetException exception) {
                  throw exception.getTargetException();
                }
              }
              large: {
                // Only a nonzero keyLow measures value here; a negative state jumps straight to
                // the reduction. With keyLow 0, state keeps the sign result.
                if (keyLow > '\0') {
                  if (state < 0) {
                    break large;
                  }
                  Object[] lengthArgs = ReflectiveCalls.noArgs();
                  Method lengthMethod = ReflectiveCalls.method(5092849961955554426L, key);
                  try {
                    state = (Integer) lengthMethod.invoke(value, lengthArgs);
                  } catch (InvocationTargetException exception) {
                    throw exception.getTargetException();
                  }
                }
                checkFlags = flags;
                if (keyHigh < '\0') {
                  break tested;
                }
                // A non-null flags skips the equality test and converts at the current state.
                if (checkFlags != null) {
                  break matched;
                }
                Object[] lengthArgs = ReflectiveCalls.noArgs();
                Method lengthMethod = ReflectiveCalls.method(5092849961955554426L, key);
                int modulusLength;
                try {
                  modulusLength = (Integer) lengthMethod.invoke(modulus, lengthArgs);
                } catch (InvocationTargetException exception) {
                  throw exception.getTargetException();
                }
                // A value measure larger than the modulus's leads to reduction. Otherwise value is
                // compared unchanged.
                if (state > modulusLength) {
                  break large;
                }
                break compared;
              }
              Object[] modArgs = ReflectiveCalls.args(modulus);
              Method modMethod = ReflectiveCalls.method(5093460973220249127L, key);
              try {
                reduction = (BigInteger) modMethod.invoke(value, modArgs);
              } catch (InvocationTargetException exception) {
                throw exception.getTargetException();
              }
            }
            value = reduction;
          }
          // value, reduced or not, is compared by a resolved Boolean method against a static field
          // read reflectively. A match sets state to 1.
          Object[] equalsArgs = ReflectiveCalls.args(ReflectiveCalls.field(4735691748792471772L, key).get(null));
          Method equalsMethod = ReflectiveCalls.method(5093335247001760589L, key);
          try {
            state = ((Boolean) equalsMethod.invoke(value, equalsArgs)).booleanValue() ? 1 : 0;
          } catch (InvocationTargetException exception) {
            throw exception.getTargetException();
          }
        }
        checkFlags = flags;
      }
      // On the traced path a match returns true without any word conversion. Otherwise the
      // modulus's no-arg Integer becomes the bit count for both arrays.
      if (checkFlags == null) {
        if (state != 0) {
          return true;
        }
        Object[] lengthArgs = ReflectiveCalls.noArgs();
        Method lengthMethod = ReflectiveCalls.method(5092849961955554426L, key);
        try {
          state = (Integer) lengthMethod.invoke(modulus, lengthArgs);
        } catch (InvocationTargetException exception) {
          throw exception.getTargetException();
        }
      }

      int bitCount = state;
      Object[] modulusArgs = ReflectiveCalls.args(bitCount, (char) splitHigh, splitMiddle, (char) splitLow, modulus);
      Method toWords = ReflectiveCalls.method(4735765195719566028L, key);
      int[] modulusWords;
      try {
        modulusWords = (int[]) toWords.invoke(null, modulusArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      Object[] valueArgs = ReflectiveCalls.args(bitCount, (char) splitHigh, splitMiddle, (char) splitLow, value);
      Method valueToWords = ReflectiveCalls.method(4735765195719566028L, key);
      int[] valueWords;
      try {
        valueWords = (int[]) valueToWords.invoke(null, valueArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      // The check routine receives both arrays and checkKey, and its Boolean is returned directly.
      Object[] checkArgs = ReflectiveCalls.args(modulusWords, valueWords, checkKey);
      Method check = ReflectiveCalls.method(4735952286470985396L, key);
      try {
        return (Boolean) check.invoke(null, checkArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Turns bytes from a resolved static routine into a BigInteger. Signum 1 makes the result
   * non-negative even when the top bit is set; for example, the single byte 0xFF gives 255, not
   * -1.
   */
  public static BigInteger randomBigInteger(long bits, int size, SecureRandom random) {
    try {
      // The size and SecureRandom are forwarded unchanged. bits is XORed with a constant before
      // forwarding and is also used as the lookup key.
      Object[] byteArgs = ReflectiveCalls.args(bits ^ 0x160d84293f09L, size, random);
      Method generate = ReflectiveCalls.method(1345220115639147061L, bits);
      byte[] bytes;
      try {
        bytes = (byte[]) generate.invoke(null, byteArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      return new BigInteger(1, bytes);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Fills a byte array from random and masks the first byte so that, on the traced path, exactly
   * size bits can be set.
   */
  private static byte[] randomBytes(long bits, int size, SecureRandom random) throws IllegalArgumentException {
    try {
      String[] flags = FlowFlags.current();
      int byteCount = size;
      // With bits > 0 and flags null, size below 1 throws IllegalArgumentException, and byteCount
      // becomes (size + 7) / 8, a ceiling: size 10 gives 17 / 8 = 2. With a non-null flags the
      // divisor stays 1. With bits <= 0 there is no division and byteCount equals size.
      if (bits > 0L) {
        int divisor = 1;
        if (flags == null) {
          if (byteCount < divisor) {
            throw new IllegalArgumentException(decode(-1805358180 - -7169, -1805358180 - -8940, (int) bits));
          }
          byteCount = size + 7;
          divisor = 8;
        }
        byteCount /= divisor;
      }
      byte[] result = new byte[byteCount];
      Object[] fillArgs = ReflectiveCalls.args(result);
      // The resolved fill method is invoked on the caller's SecureRandom with the new array as its
      // argument.
      Method fill = ReflectiveCalls.method(3286999193610763925L, bits);
      try {
        fill.invoke(random, fillArgs);
      } catch (InvocationTargetException exception) {
        throw exception.getTargetException();
      }
      // Multiplication and subtraction bind tighter than >>>. For size 10 with 2 bytes the shift
      // is 16 - 10 = 6 and the mask 255 >>> 6 = 3, so the first byte keeps 2 bits and 2 + 8 = 10
      // bits remain. For size 16 the shift is 0, and the mask 255 keeps the whole byte.
      result[0] &= (byte) (255 >>> 8 * byteCount - size);
      return result;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decode(int first, int second, int key) {
    // Only the low 16 bits of first XOR key XOR the constant select the slot, so different
    // argument pairs can map to the same entry.
    int index = (first ^ key ^ 0xffffae40) & 0xffff;
    // The cache is keyed by index alone, so the second and key of the first call for a slot decide
    // the text stored there.
    if (stringCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      int offset;
      // The offset is chosen by the low byte of the entry's first stored char; the default covers
      // 255.
      switch (chars[0] & 0xff) {
        case 0: offset = 0; break;
        case 1: offset = 135; break;
        case 2: offset = 150; break;
        case 3: offset = 15; break;
        case 4: offset = 129; break;
        case 5: offset = 194; break;
        case 6: offset = 126; break;
        case 7: offset = 213; break;
        case 8: offset = 46; break;
        case 9: offset = 171; break;
        case 10: offset = 24; break;
        case 11: offset = 98; break;
        case 12: offset = 69; break;
        case 13: offset = 20; break;
        case 14: offset = 34; break;
        case 15: offset = 74; break;
        case 16: offset = 64; break;
        case 17: offset = 73; break;
        case 18: offset = 102; break;
        case 19: offset = 238; break;
        case 20: offset = 65; break;
        case 21: offset = 138; break;
        case 22: offset = 239; break;
        case 23: offset = 120; break;
        case 24: offset = 231; break;
        case 25: offset = 93; break;
        case 26: offset = 11; break;
        case 27: offset = 252; break;
        case 28: offset = 201; break;
        case 29: offset = 188; break;
        case 30: offset = 236; break;
        case 31: offset = 56; break;
        case 32: offset = 209; break;
        case 33: offset = 139; break;
        case 34: offset = 81; break;
        case 35: offset = 103; break;
        case 36: offset = 190; break;
        case 37: offset = 196; break;
        case 38: offset = 25; break;
        case 39: offset = 144; break;
        case 40: offset = 117; break;
        case 41: offset = 230; break;
        case 42: offset = 179; break;
        case 43: offset = 184; break;
        case 44: offset = 173; break;
        case 45: offset = 215; break;
        case 46: offset = 185; break;
        case 47: offset = 79; break;
        case 48: offset = 9; break;
        case 49: offset = 235; break;
        case 50: offset = 50; break;
        case 51: offset = 57; break;
        case 52: offset = 132; break;
        case 53: offset = 218; break;
        case 54: offset = 110; break;
        case 55: offset = 33; break;
        case 56: offset = 142; break;
        case 57: offset = 125; break;
        case 58: offset = 14; break;
        case 59: offset = 83; break;
        case 60: offset = 167; break;
        case 61: offset = 92; break;
        case 62: offset = 51; break;
        case 63: offset = 131; break;
        case 64: offset = 163; break;
        case 65: offset = 94; break;
        case 66: offset = 84; break;
        case 67: offset = 198; break;
        case 68: offset = 141; break;
        case 69: offset = 67; break;
        case 70: offset = 217; break;
        case 71: offset = 134; break;
        case 72: offset = 232; break;
        case 73: offset = 220; break;
        case 74: offset = 99; break;
        case 75: offset = 53; break;
        case 76: offset = 186; break;
        case 77: offset = 115; break;
        case 78: offset = 71; break;
        case 79: offset = 54; break;
        case 80: offset = 133; break;
        case 81: offset = 148; break;
        case 82: offset = 143; break;
        case 83: offset = 105; break;
        case 84: offset = 21; break;
        case 85: offset = 216; break;
        case 86: offset = 158; break;
        case 87: offset = 147; break;
        case 88: offset = 55; break;
        case 89: offset = 28; break;
        case 90: offset = 234; break;
        case 91: offset = 137; break;
        case 92: offset = 253; break;
        case 93: offset = 233; break;
        case 94: offset = 19; break;
        case 95: offset = 152; break;
        case 96: offset = 255; break;
        case 97: offset = 224; break;
        case 98: offset = 208; break;
        case 99: offset = 229; break;
        case 100: offset = 95; break;
        case 101: offset = 212; break;
        case 102: offset = 90; break;
        case 103: offset = 116; break;
        case 104: offset = 199; break;
        case 105: offset = 222; break;
        case 106: offset = 109; break;
        case 107: offset = 26; break;
        case 108: offset = 211; break;
        case 109: offset = 96; break;
        case 110: offset = 162; break;
        case 111: offset = 181; break;
        case 112: offset = 124; break;
        case 113: offset = 40; break;
        case 114: offset = 172; break;
        case 115: offset = 43; break;
        case 116: offset = 61; break;
        case 117: offset = 111; break;
        case 118: offset = 104; break;
        case 119: offset = 151; break;
        case 120: offset = 157; break;
        case 121: offset = 49; break;
        case 122: offset = 254; break;
        case 123: offset = 22; break;
        case 124: offset = 5; break;
        case 125: offset = 1; break;
        case 126: offset = 85; break;
        case 127: offset = 168; break;
        case 128: offset = 118; break;
        case 129: offset = 136; break;
        case 130: offset = 227; break;
        case 131: offset = 128; break;
        case 132: offset = 241; break;
        case 133: offset = 76; break;
        case 134: offset = 35; break;
        case 135: offset = 10; break;
        case 136: offset = 176; break;
        case 137: offset = 39; break;
        case 138: offset = 119; break;
        case 139: offset = 140; break;
        case 140: offset = 101; break;
        case 141: offset = 206; break;
        case 142: offset = 244; break;
        case 143: offset = 154; break;
        case 144: offset = 47; break;
        case 145: offset = 2; break;
        case 146: offset = 12; break;
        case 147: offset = 197; break;
        case 148: offset = 243; break;
        case 149: offset = 63; break;
        case 150: offset = 13; break;
        case 151: offset = 207; break;
        case 152: offset = 58; break;
        case 153: offset = 18; break;
        case 154: offset = 146; break;
        case 155: offset = 60; break;
        case 156: offset = 214; break;
        case 157: offset = 66; break;
        case 158: offset = 130; break;
        case 159: offset = 177; break;
        case 160: offset = 77; break;
        case 161: offset = 242; break;
        case 162: offset = 121; break;
        case 163: offset = 91; break;
        case 164: offset = 44; break;
        case 165: offset = 178; break;
        case 166: offset = 48; break;
        case 167: offset = 221; break;
        case 168: offset = 37; break;
        case 169: offset = 248; break;
        case 170: offset = 89; break;
        case 171: offset = 38; break;
        case 172: offset = 160; break;
        case 173: offset = 123; break;
        case 174: offset = 166; break;
        case 175: offset = 204; break;
        case 176: offset = 112; break;
        case 177: offset = 16; break;
        case 178: offset = 62; break;
        case 179: offset = 107; break;
        case 180: offset = 240; break;
        case 181: offset = 108; break;
        case 182: offset = 205; break;
        case 183: offset = 42; break;
        case 184: offset = 165; break;
        case 185: offset = 170; break;
        case 186: offset = 228; break;
        case 187: offset = 122; break;
        case 188: offset = 72; break;
        case 189: offset = 237; break;
        case 190: offset = 114; break;
        case 191: offset = 106; break;
        case 192: offset = 3; break;
        case 193: offset = 193; break;
        case 194: offset = 80; break;
        case 195: offset = 36; break;
        case 196: offset = 182; break;
        case 197: offset = 127; break;
        case 198: offset = 78; break;
        case 199: offset = 169; break;
        case 200: offset = 191; break;
        case 201: offset = 29; break;
        case 202: offset = 45; break;
        case 203: offset = 156; break;
        case 204: offset = 145; break;
        case 205: offset = 187; break;
        case 206: offset = 210; break;
        case 207: offset = 245; break;
        case 208: offset = 247; break;
        case 209: offset = 59; break;
        case 210: offset = 23; break;
        case 211: offset = 32; break;
        case 212: offset = 75; break;
        case 213: offset = 27; break;
        case 214: offset = 30; break;
        case 215: offset = 6; break;
        case 216: offset = 250; break;
        case 217: offset = 164; break;
        case 218: offset = 225; break;
        case 219: offset = 195; break;
        case 220: offset = 202; break;
        case 221: offset = 149; break;
        case 222: offset = 113; break;
        case 223: offset = 82; break;
        case 224: offset = 159; break;
        case 225: offset = 88; break;
        case 226: offset = 52; break;
        case 227: offset = 203; break;
        case 228: offset = 31; break;
        case 229: offset = 226; break;
        case 230: offset = 175; break;
        case 231: offset = 68; break;
        case 232: offset = 219; break;
        case 233: offset = 251; break;
        case 234: offset = 153; break;
        case 235: offset = 155; break;
        case 236: offset = 183; break;
        case 237: offset = 8; break;
        case 238: offset = 161; break;
        case 239: offset = 41; break;
        case 240: offset = 180; break;
        case 241: offset = 200; break;
        case 242: offset = 246; break;
        case 243: offset = 189; break;
        case 244: offset = 223; break;
        case 245: offset = 86; break;
        case 246: offset = 192; break;
        case 247: offset = 7; break;
        case 248: offset = 249; break;
        case 249: offset = 70; break;
        case 250: offset = 97; break;
        case 251: offset = 100; break;
        case 252: offset = 87; break;
        case 253: offset = 4; break;
        case 254: offset = 17; break;
        default: offset = 174; break;
      }
      int mixed = second ^ key;
      // The result is wrapped into 0 to 255. For example, a low byte of 10 with offset 30 gives
      // -20, which becomes 236.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The same wrap applies to the second byte of mixed, which keys the odd positions.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use evenKey and odd positions use oddKey. After each char, its key is
      // rotated right by 3 within 8 bits and XORed with the char just produced. For example, 0x01
      // rotates to 0x20. Each output therefore depends on earlier chars of the same parity, so the
      // chars must be processed from index 0 in order.
      for (int i = 0; i < chars.length; i++) {
        char current = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The interned result is stored so later calls for this index skip the work.
      stringCache[index] = new String(chars).intern();
    }
    return stringCache[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no ClassCastException occurs, and the original
    // throwable leaves unchanged. The RuntimeException return type only lets callers write throw
    // sneakyThrow(...) so the compiler sees the call site end; the method itself never returns.
    throw (T) thrown;
  }
}
