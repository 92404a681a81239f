/*
 * Builds a machine identifier and decides whether the host looks like a virtual machine, using
 * strings held in an encoded table that is unpacked once at class load and decoded lazily on
 * demand. buildMachineId joins a prefix, picked by a reflectively invoked boolean check, with an
 * anonymized id. isVirtualMachine reads a manufacturer/model pair through queryPlatformIds, which
 * dispatches on the current OS to a WMI query, an IOKit lookup or two file reads, then tests that
 * pair against decoded name lists and prefixes. Most calls go through MemberLookup ids and invoke,
 * and failures are rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.remote;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class MachineIdCollector {
  private static final Logger logger;
  /**
   * Filled only by the static initializer, with one entry per decode slot.
   */
  private static final String[] encodedStrings;
  /**
   * Same size as encodedStrings; decode fills an entry on first use, so a slot index must fall
   * below 27.
   */
  private static final String[] decodedStrings;

  // Key offsets for the string table, selected by the first character of an entry
  private static final int[] keyShifts = {
    17, 214, 16, 115, 31, 179, 83, 82, 243, 241,
    71, 236, 43, 23, 74, 3, 196, 42, 216, 245,
    174, 30, 12, 152, 1, 19, 209, 86, 75, 81,
    68, 230, 231, 212, 45, 99, 208, 21, 240, 54,
    22, 156, 35, 47, 79, 141, 53, 167, 95, 124,
    24, 11, 120, 44, 254, 204, 88, 108, 207, 235,
    148, 78, 176, 228, 146, 222, 90, 52, 140, 247,
    223, 9, 66, 163, 112, 189, 202, 5, 119, 238,
    105, 149, 96, 198, 224, 60, 46, 194, 20, 26,
    154, 234, 220, 50, 173, 18, 192, 165, 150, 249,
    129, 172, 49, 94, 153, 225, 164, 91, 32, 186,
    6, 178, 127, 250, 221, 7, 125, 144, 193, 0,
    147, 37, 2, 110, 13, 203, 142, 89, 133, 109,
    195, 180, 226, 130, 87, 80, 200, 191, 100, 39,
    48, 134, 62, 210, 211, 206, 14, 244, 40, 143,
    187, 38, 107, 122, 255, 121, 97, 103, 246, 76,
    168, 213, 171, 252, 59, 51, 33, 229, 253, 175,
    151, 184, 181, 27, 136, 65, 215, 61, 126, 170,
    25, 197, 41, 114, 8, 199, 113, 162, 104, 58,
    15, 139, 239, 85, 116, 34, 28, 137, 233, 55,
    63, 138, 111, 92, 159, 242, 72, 98, 106, 251,
    205, 69, 145, 248, 201, 185, 183, 67, 160, 36,
    219, 218, 166, 188, 237, 64, 158, 135, 57, 161,
    117, 157, 93, 118, 182, 84, 128, 169, 4, 177,
    56, 101, 132, 123, 73, 70, 190, 77, 131, 10,
    227, 217, 232, 155, 29, 102
  };

  static {
    // Unpacks two tables of length-prefixed chunks into the encoded string table
    String[] decoded = new String[27];
    // Each table is a run of chunks, and the character after each chunk gives the next chunk's
    // length; the first table starts with a length of 25 and key 98.
    int count = 0;
    String table = "";
    int tableLength = ""
      .length();
    char chunkLength = '\u0019';
    int key = 98;
    boolean secondTable = false;
    int position = -1;
    while (true) {
      position++;
      // Position is pre-incremented to skip the length character just read, so a chunk starts one
      // past it.
      char[] chars = table.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles through seven values by character index, so character 7 reuses the mask
        // of character 0.
        switch (index % 7) {
          case 0:
            mask = 103;
            break;
          case 1:
            mask = 91;
            break;
          case 2:
            mask = 116;
            break;
          case 3:
            mask = 85;
            break;
          case 4:
            mask = 73;
            break;
          case 5:
            mask = 124;
            break;
          default:
            mask = 28;
            break;
        }
        // Each character is XORed with the table key combined with the cycling mask.
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // More chunks remain while the advanced position is still inside the table; the character
      // found there is the next length.
      if ((position += chunkLength) < tableLength) {
        chunkLength = table.charAt(position);
        continue;
      }
      // Decoding stops after the second table, so the loop runs over exactly two tables.
      if (secondTable) {
        break;
      }
      table = "";
      tableLength = ""
        .length();
      // The second table restarts with its own first length (10) and key (13), and position -1 so
      // the first chunk starts at index 0.
      chunkLength = '\n';
      key = 13;
      secondTable = true;
      position = -1;
    }
    encodedStrings = decoded;
    decodedStrings = new String[27];
    logger = Logger.getInstance(MachineIdCollector.class);
  }

  /**
   * Returns prefix plus anonymized id; when RemoteRuntimeInfo.flags() is non-null, anon is used as
   * given with no empty check.
   */
  static String buildMachineId(long linkId, String anon) {
    try {
      long checkKey = linkId ^ 0x6b2fe267310dL;
      String[] flags = RemoteRuntimeInfo.flags();
      String anonymizedId = anon;
      if (flags == null) {
        // An empty input is rejected before anonymizing, with a message taken from the string
        // table.
        if (anon.isEmpty()) {
          throw new IllegalArgumentException(decode(-933873750 - -(char) -27645, 933873750 - 18786, (int) linkId));
        }
        // A null result falls back to a fixed decoded string; otherwise the UTF-8 bytes are passed
        // through two reflective calls, the second a no-arg call on the first call's result.
        anonymizedId = MachineIdManager.INSTANCE.getAnonymizedMachineId(anon);
        if (anonymizedId == null) {
          anonymizedId = decode(-933873750 - -(char) -27646, 933873750 - (char) -21239, (int) linkId);
        } else {
          Object transformed = invoke(MemberLookup.method(557155594767364786L, linkId), null,
                                      MemberLookup.args(anonymizedId.getBytes(StandardCharsets.UTF_8)));
          anonymizedId = (String) invoke(MemberLookup.method(447998563901026638L, linkId), transformed,
                                         MemberLookup.noArgs());
        }
      }
      // The check receives linkId XORed with a constant, and its boolean result picks one of two
      // decoded prefixes.
      String macId = (Boolean) invoke(MemberLookup.method(557047467114395386L, linkId), null,
                                      MemberLookup.args(checkKey)) ?
                     decode(-933873750 - -(char) -27643, -933873750 - -23594, (int) linkId) :
                     decode(-933873750 - -(char) -27644, -933873750 - -(char) -23877, (int) linkId);
      return macId + anonymizedId;
    } catch (Throwable t) {
      // sneakyThrow always throws, so this throw statement only satisfies the compiler.
      throw sneakyThrow(t);
    }
  }

  private static boolean isVirtualMachine(long key) {
    try {
      // The XORed key is split into a top 16-bit part, the middle 32 bits and the low 16 bits, the
      // layout queryPlatformIds reassembles.
      long packed = key ^ 0x6f38e43c65bdL;
      int high = (int) (packed >>> 48);
      int middle = (int) (packed << 16 >>> 32);
      int low = (int) (packed << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.flags();
      Pair<String, String> pair = (Pair<String, String>) invoke(MemberLookup.method(3942159377335537560L, key), null,
                                                                MemberLookup.args((char) high, middle, (char) low));
      Object first = pair;
      // When flags() is null, a missing pair means the platform gave no answer, so the host is
      // reported as not virtual.
      if (flags == null) {
        if (pair == null) {
          return false;
        }
        first = pair.first;
      }
      String manufacturer = (String) first;
      String model = (String) pair.second;

      // A matcher is built from six decoded names and tested against the manufacturer; a hit
      // returns true at once.
      Object manufacturerMatchers = invoke(MemberLookup.method(3942200756415717300L, key), null, MemberLookup.args(
        decode(707909070 + 9430, -707909070 - -9979, (int) key),
        decode(707909070 + 9431, -707909070 - -7432, (int) key),
        decode(707909070 + 9432, 707909070 - 9353, (int) key),
        decode(707909070 + 9433, -707909070 - -20922, (int) key),
        decode(707909070 + 9434, 707909070 + 2807, (int) key),
        decode(707909070 + 9435, -707909070 - -9939, (int) key)));
      boolean matches = (Boolean) invoke(MemberLookup.method(3986469430190021991L, key), manufacturerMatchers,
                                         MemberLookup.args(manufacturer));
      // With flags() non-null, only the manufacturer test decides the result.
      if (flags != null) {
        return matches;
      }
      if (matches) {
        return true;
      }

      // A second matcher of four decoded names is tested against the model.
      Object modelMatchers = invoke(MemberLookup.method(3942322104740276106L, key), null, MemberLookup.args(
        decode(707909070 + 9436, 707909070 - 20034, (int) key),
        decode(707909070 + 9437, -707909070 - -6137, (int) key),
        decode(707909070 + 9438, 707909070 - 2728, (int) key),
        decode(707909070 + 9439, -707909070 - 7326, (int) key)));
      matches = (Boolean) invoke(MemberLookup.method(3986469430190021991L, key), modelMatchers,
                                 MemberLookup.args(model));
      if (matches) {
        return true;
      }

      // The remaining prefix checks depend on the key's sign: a positive key tries two
      // manufacturer/model pairings, zero only the second, and a negative key keeps this first
      // manufacturer test as the result.
      matches = manufacturer.startsWith(decode(707909070 + 9440, 707909070 - 135, (int) key));
      if (key >= 0L) {
        if (key > 0L) {
          if (matches && model.startsWith(decode(707909070 + 9441, -707909070 - 5380, (int) key))) {
            return true;
          }
          matches = manufacturer.startsWith(decode(707909070 + 9442, 707909070 - 4645, (int) key));
        }
        if (matches && (model.startsWith(decode(707909070 + 9443, 707909070 + 2663, (int) key)) ||
                        model.contains(decode(707909070 + 9444, 707909070 - 4198, (int) key)))) {
          return true;
        }
        matches = model.startsWith(decode(707909070 + 9445, 707909070 + 2502, (int) key));
      }
      return matches;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Pair<String, String> queryPlatformIds(char high, int middle, char low) {
    try {
      // Rebuilds a long from the parts, for example high 1, middle 2, low 3 give
      // 0x0001000000020003; the shift pair on middle drops its sign extension.
      long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
      // Each platform reader gets its own key, derived by XOR with a distinct constant.
      long firstKey = key ^ 0x638d64eb08ebL;
      long secondKey = key ^ 0x52c84164f7ebL;
      long thirdKey = key ^ 0x1ae1e16670a9L;
      try {
        // dispatch on the current OS through a reflectively loaded switch map
        switch (((int[]) MemberLookup.field(5984137046868702322L, key).get(null))[OS.CURRENT.ordinal()]) {
          // The mapped OS value picks one of three readers; any other value yields null.
          case 1:
            return (Pair<String, String>) invoke(MemberLookup.method(5984023026251231815L, key), null,
                                                 MemberLookup.args(firstKey));
          case 2:
            return (Pair<String, String>) invoke(MemberLookup.method(5983689228037897675L, key), null,
                                                 MemberLookup.args(secondKey));
          case 3:
            return (Pair<String, String>) invoke(MemberLookup.method(5983649944395404581L, key), null,
                                                 MemberLookup.args(thirdKey));
          default:
            return null;
        }
      } catch (Throwable e) {
        ((Logger) MemberLookup.field(5983839785343295560L, key).get(null)).debug(e);
        // A reader failure is logged at debug level through a logger read from a field and
        // reported as no data.
        return null;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Pair<String, String> queryWindowsIds(long key) throws Exception {
    // Initializes COM for the calling thread in apartment-threaded mode before the WMI query.
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    String[] flags = RemoteRuntimeInfo.flags();
    WbemcliUtil.WmiQuery<WmiProperty> query = new WbemcliUtil.WmiQuery<>(
      decode(-1427745510 - -17096, -1427745510 - -22792, (int) key),
      WmiProperty.class);
    // Waits up to 2000 milliseconds for the query result.
    WbemcliUtil.WmiResult<WmiProperty> result = query.execute(2000);
    Object rawManufacturer = result;
    // When flags() is null, an empty result returns null, and only the first row's values are
    // used.
    if (flags == null) {
      if (result.getResultCount() <= 0) return null;
      rawManufacturer = result.getValue(
        (WmiProperty) MemberLookup.field(6620828041448062595L, key).get(null), 0);
    }
    Object rawModel = result.getValue(
      (WmiProperty) MemberLookup.field(6622016232858119236L, key).get(null), 0);
    // Non-string property values mean the value is absent or of another type, so null is returned.
    if (flags == null && !(rawManufacturer instanceof String)) {
      return null;
    }
    String manufacturer = (String) rawManufacturer;
    if (flags == null && !(rawModel instanceof String)) {
      return null;
    }
    String model = (String) rawModel;
    return new Pair<>(manufacturer, model);
  }

  // Reads two identifying properties of the matching IOKit service
  private static Pair<String, String> queryMacIds(long key) {
    // The service lookup may return null; with flags() null that ends the read early.
    String[] flags = RemoteRuntimeInfo.flags();
    IOKit.IOService ioService = IOKitUtil.getMatchingService(decode(
      -1888980840 - -(char) -1973, -1888849770 + -(char) -849, (int) key));
    if (flags == null && ioService == null) {
      return null;
    }
    byte[] manufacturer = ioService.getByteArrayProperty(decode(
      -1888980840 - -(char) -1976, 1888980840 - (char) -24856, (int) key));
    // Native.toString stops at the first NUL byte of the property data.
    String manufacturerString = flags == null && manufacturer == null ? null : Native.toString(manufacturer, StandardCharsets.UTF_8);

    byte[] model = ioService.getByteArrayProperty(decode(-1888980840 - -(char) -1975,
                                                         1888980840 - (char) -6877, (int) key));
    String modelString;
    if (flags == null && model == null) modelString = null;
    else modelString = Native.toString(model, StandardCharsets.UTF_8);
    // Releases the IOKit object once both properties are read, before any early return.
    ioService.release();
    String checked = manufacturerString;
    // With a non-negative key and flags() null, both strings must be present; otherwise only the
    // manufacturer is required.
    if (key >= 0L && flags == null) {
      if (manufacturerString == null) {
        return null;
      }
      checked = modelString;
    }
    return checked == null ? null : new Pair<>(manufacturerString, modelString);
  }

  /**
   * Reads two files under one decoded base directory, trimming the trailing newline and spaces; a
   * missing or unreadable file throws IOException to the caller.
   */
  private static Pair<String, String> readLinuxIds(long key) throws Exception {
    Path base = Path.of(
      decode(795594900 + 7960, 795594900 + 295, (int) key));

    String manufacturer = Files.readString(
        base.resolve(decode(795594900 + 7961,
                            -795594900 - 4262, (int) key)))
      .trim();
    String model = Files.readString(
        base.resolve(decode(795594900 + 7962, 795594900 - 6724,
                            (int) key)))
      .trim();

    return new Pair<>(manufacturer, model);
  }

  // Invokes a reflectively resolved member and rethrows the exception raised by the member itself
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      // Exceptions thrown by the target are unwrapped so callers see the member's own exception
      // rather than the reflection wrapper.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Decodes an entry of the string table once and caches the result
  private static String decode(int index, int seed, int key) {
    // The slot comes from the low 16 bits of index XOR key XOR a constant.
    int slot = (index ^ key ^ 0xffffcfb4) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      // The low byte of the first encoded character picks the shift from the 256-entry table, so
      // any byte value is a valid index.
      int shift = keyShifts[chars[0] & 0xff];
      int mixed = seed ^ key;
      // Starting keys come from the low and second bytes of seed XOR key, minus the shift modulo
      // 256; for example mixed 0x1234 with shift 17 gives 35 for even and 1 for odd positions.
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
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character, its key is rotated right by 3 within 8 bits and XORed with the
          // decoded character; 35 rotates to 100.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned and cached, so later calls for the same slot return the same instance without
      // decoding again.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so checked throwables escape without being declared or
    // wrapped.
    throw (T) thrown;
  }
}
