/*
 * Builds a machine identifier: a prefix chosen by whether the host's manufacturer and model match
 * fixed virtual-machine patterns, followed by a name-based UUID of the IDE's anonymized machine
 * id. Manufacturer and model come from a WMI query on Windows, an IOKit service on macOS, or two
 * files in a directory on Linux, and any failure there counts as "not a virtual machine". All
 * literal text (messages, match patterns, query, service, property and path names) lives in an
 * encoded table that is decoded in two stages. The static initializer unpacks the table once, and
 * decryptString decodes single entries on demand and caches them, so every method depends on the
 * initializer having run first.
 */
package com.a.a.a.jsonbind;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.UUID;

/**
 * Package-private, final and stateless apart from its static tables, so getHardwareId is its only
 * entry point and the class is never instantiated or extended.
 */
final class HardwareIdentity {

    /**
     * Assigned at the end of the static initializer and used only by getSystemInfo to record why
     * system information could not be read.
     */
    private static final Logger log;
    /**
     * First-stage output of the static initializer, one entry per slot, 27 slots in all;
     * decryptString reads these as the input to its second stage and never changes them.
     */
    private static final String[] strings;
    /**
     * Second-stage results indexed by the same slot as strings; a null slot means "not decoded
     * yet", so each entry is decoded at most once per slot unless two threads race to fill it, in
     * which case both store an equal interned string.
     */
    private static final String[] stringCache;

    // Unpacks the encoded string table: two blobs of length-prefixed chunks, each chunk XOR-masked.
    static {
        // The size 27 must match both the number of chunks the two blobs contain and the size of
        // stringCache, since decryptString indexes both arrays with the same slot.
        String[] decoded = new String[27];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        // Length of the first chunk of the first blob; later chunk lengths are not fixed here but
        // read from the blob itself, one length character in front of each chunk.
        char chunkLength = '\u0019';
        int pos = -1;
        // XOR key for the first blob; it is combined with the per-position mask below, and the
        // second blob switches to a different key.
        int xorKey = 12;
        boolean lastBlob = false;
        // Each pass decodes one chunk, then either moves to the next chunk in the same blob,
        // switches to the second blob, or stops after the second blob is done.
        while (true) {
            pos++;
            // pos starts at -1, so the pre-increment lands on 0 for the first chunk; for later
            // chunks it steps past the length character read at the end of the previous pass.
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                // The mask depends only on the character's position within its chunk, cycling
                // through seven values, so positions 0 and 7 of a chunk get the same mask.
                int mask = switch (i % 7) {
                    case 0 -> 91;
                    case 1 -> 84;
                    case 2 -> 61;
                    case 3 -> 49;
                    case 4 -> 113;
                    case 5 -> 89;
                    default -> 96;
                };
                // Each character is XORed with xorKey ^ mask; because XOR is its own inverse, the
                // packed form is simply the same operation applied to the first-stage text.
                chars[i] = (char) (chars[i] ^ (xorKey ^ mask));
                i++;
            } while (i < chars.length);
            // Slots are filled in chunk order across both blobs, first blob first, so a chunk's
            // position in the blobs fixes the slot that decryptString later reads.
            decoded[count++] = new String(chars).intern();
            // After advancing past the chunk, a position still inside the blob holds the next
            // chunk's length character; the loop continues there without resetting any key.
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            // Reaching the end of a blob stops the loop only when it was the second one; otherwise
            // the state below is reset for the second blob.
            if (lastBlob) {
                break;
            }
            // Switching blobs resets pos to -1 and the length to the second blob's first chunk
            // length, and changes the XOR key; count keeps running so the second blob fills the
            // slots after the first.
            packed = "";
            packedLength = "".length();
            chunkLength = '\n';
            pos = -1;
            xorKey = 76;
            lastBlob = true;
        }
        // Published only after every chunk is decoded, so no method sees a partly filled table.
        strings = decoded;
        // Starts empty; entries are filled lazily by decryptString.
        stringCache = new String[27];
        // Created after the table is built, so nothing during the decoding loop can log.
        log = Logger.getInstance(HardwareIdentity.class);
    }

    /**
     * Result is the table string chosen by isVirtualMachine followed by a 36-character UUID
     * string, or a table fallback when no anonymized id is available; the same machineId on the
     * same host gives the same result.
     */
    static String getHardwareId(String machineId) {
        long seed = 101633251340242L;
        // An empty id is rejected before any lookup, with a message taken from the table; a null
        // id fails here with a NullPointerException.
        if (machineId.isEmpty()) {
            // Each call passes two ints and the low 32 bits of the local seed; decryptString
            // combines the first with the seed to pick a slot and the second with the seed to
            // derive its keys.
            throw new IllegalArgumentException(decryptString(-1440197160 - 9398, -1440197160 - 1371, (int) seed));
        }
        // The IDE's anonymizer turns the caller's id into the value actually hashed; a null return
        // is handled by the fallback below.
        String id = MachineIdManager.INSTANCE.getAnonymizedMachineId(machineId);
        // nameUUIDFromBytes builds an MD5-based (version 3) UUID from the UTF-8 bytes, so the
        // identifier never contains the anonymized id itself, only its hash in the standard
        // 8-4-4-4-12 hex form.
        String hash = id != null
                ? UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString()
                : decryptString(-1440197160 - 9397, 1440197160 + 10381, (int) seed);
        // Reading system information may call native code (COM, IOKit) or read files, and it is
        // done on every call; nothing here caches the verdict.
        String prefix = isVirtualMachine()
                ? decryptString(-1440197160 - 9400, -1440197160 - 17525, (int) seed)
                : decryptString(-1440197160 - 9399, -1440197160 - -7111, (int) seed);
        return prefix + hash;
    }

    /**
     * Returns true if any one test matches: manufacturer in a six-entry set, model in a four-entry
     * set, either of two manufacturer-prefix and model tests, or a model prefix alone; it returns
     * false when no system information could be read.
     */
    private static boolean isVirtualMachine() {
        long seed = 702381179155L;
        // Either both strings are present or the pair is null, because each reader returns null
        // rather than a pair with a missing value.
        var systemInfo = getSystemInfo();
        if (systemInfo == null) {
            return false;
        }
        String manufacturer = systemInfo.first;
        String model = systemInfo.second;
        // && binds tighter than ||, so each manufacturer prefix check pairs only with the model
        // check beside it; the last model prefix test stands alone. Set.of rejects duplicate
        // elements and null lookups, so the decoded entries in each set must differ and both
        // values must be non-null, which the readers ensure.
        return Set.of(
                    decryptString(1993443630 + 5817, 1993443630 + 254, (int) seed),
                    decryptString(1993443630 + 5816, 1993443630 + 2311, (int) seed),
                    decryptString(1993443630 + 5815, -1993443630 - 16518, (int) seed),
                    decryptString(1993443630 + 5814, -1993443630 - -334, (int) seed),
                    decryptString(1993443630 + 5821, -1993443630 - 1887, (int) seed),
                    decryptString(1993443630 + 5820, 1993443630 + 28579, (int) seed)
                ).contains(manufacturer) ||
                Set.of(
                    decryptString(1993443630 + 5819, 1993443630 + 12366, (int) seed),
                    decryptString(1993443630 + 5818, -1993443630 - 9977, (int) seed),
                    decryptString(1993443630 + 5825, -1993443630 - 12842, (int) seed),
                    decryptString(1993443630 + 5824, -1993443630 - 24302, (int) seed)
                ).contains(model) ||
                manufacturer.startsWith(decryptString(1993443630 + 5823, -1993443630 - 18817, (int) seed)) &&
                        model.startsWith(decryptString(1993443630 + 5822, -1993443630 - 17781, (int) seed)) ||
                manufacturer.startsWith(decryptString(1993443630 + 5829, -1993443630 - 22757, (int) seed)) &&
                        (model.startsWith(decryptString(1993443630 + 5828, -1993443630 - 14526, (int) seed)) ||
                         model.contains(decryptString(1993443630 + 5827, -1993443630 - 1478, (int) seed))) ||
                model.startsWith(decryptString(1993443630 + 5826, 1993443630 + 11649, (int) seed));
    }

    /**
     * Dispatches on the running OS and turns any failure, including native linking errors and I/O
     * errors, into null; operating systems other than the three handled also give null.
     */
    private static Pair<String, String> getSystemInfo() {
        try {
            return switch (OS.CURRENT) {
                case Windows -> readWindowsSystemInfo();
                case Linux -> readLinuxSystemInfo();
                case macOS -> readMacSystemInfo();
                default -> null;
            };
        }
        catch (Throwable e) {
            // Logged at debug level only, so a failed lookup is silent in normal logs and simply
            // produces the non-VM prefix.
            log.debug(e);
        }
        return null;
    }

    /**
     * Runs one WMI query and reads the manufacturer and model from the first returned row; COM
     * errors propagate as exceptions to getSystemInfo.
     */
    private static Pair<String, String> readWindowsSystemInfo() throws Exception {
        long seed = 111227399113899L;
        // 2 = apartment-threaded COM initialization
        Ole32.INSTANCE.CoInitializeEx(null, 2);
        // The WMI class name comes from the table, and the WmiFields enum names the properties to
        // fetch; execute waits at most 2000 milliseconds for the result.
        var result =
                new WbemcliUtil.WmiQuery<>(
                        decryptString(-631102050 - -(char) -21327, 631102050 - (char) -16817, (int) seed),
                        WmiFields.class)
                        .execute(2000);
        // No rows means no information, and null sends isVirtualMachine to its false branch.
        if (result.getResultCount() <= 0) return null;
        WmiFields fields = WmiFields.Manufacturer;
        // Only row 0 is read, so on a host with several rows the first one decides.
        Object manufacturer = result.getValue(fields, 0);
        var model = result.getValue(WmiFields.Model, 0);
        // The instanceof checks reject both null and non-string values, so the casts below cannot
        // fail.
        if (!(manufacturer instanceof String)) return null;
        if (!(model instanceof String)) return null;
        return new Pair<>((String)manufacturer, (String)model);
    }

    /**
     * Looks up one IOKit service by a table name and reads two byte-array properties from it; null
     * is returned if the service or either property is missing.
     */
    private static Pair<String, String> readMacSystemInfo() {
        long seed = 128897129766685L;
        var platform = IOKitUtil.getMatchingService(
                decryptString(-866241630 - 12714, -866241630 - -12930, (int) seed));
        // No matching service means nothing to release and no information.
        if(platform == null) return null;
        byte[] manufacturerByteArray = platform.getByteArrayProperty(
                decryptString(-866241630 - 12711, -866241630 - 6230, (int) seed)
        );
        // Native.toString stops at the first zero byte, so the NUL terminator that IOKit string
        // properties usually carry is dropped.
        String manufacturer = manufacturerByteArray == null
                ? null
                : Native.toString(manufacturerByteArray, StandardCharsets.UTF_8);
        byte[] modelByteArray = platform.getByteArrayProperty(
                decryptString(-866241630 - 12712, 866241630 - 3150, (int) seed)
        );
        String model = modelByteArray == null ? null : Native.toString(modelByteArray, StandardCharsets.UTF_8);
        // The service object is released once both properties have been copied into Java strings,
        // before the null checks, so both the success path and the missing-property paths release
        // it.
        platform.release();
        // The byte arrays, not the strings, are tested, but each string is null exactly when its
        // array was null.
        if (manufacturerByteArray == null) return null;
        if (modelByteArray == null) return null;
        return new Pair<>(manufacturer, model);
    }

    /**
     * Reads the manufacturer and model from two files under one directory named in the table; a
     * missing or unreadable file throws, and getSystemInfo turns that into null.
     */
    private static Pair<String, String> readLinuxSystemInfo() throws Exception {
        long seed = 66638693739781L;
        // The directory is built once, and both file names below are resolved against it.
        Path product = Path.of(decryptString(2018871210 - (char) -27715, -2018871210 - -(char) -22038, (int) seed));
        // trim removes the trailing newline such files usually end with, so the exact-match sets
        // and prefix checks in isVirtualMachine compare the bare value.
        String manufacturer = Files.readString(product.resolve(
                decryptString(2018871210 - (char) -27714, -2018871210 - -(char) -42, (int) seed))).trim();
        String model = Files.readString(product.resolve(
                decryptString(2018871210 - (char) -27717, -2018871210 - -(char) -16018, (int) seed))).trim();
        // Unlike the other readers this never returns null itself; an empty file gives an empty
        // string, which matches only a pattern that is itself empty.
        return new Pair<>(manufacturer, model);
    }

    // Decodes the table entry selected by index and key, caching the result.
    private static String decryptString(int index, int len, int key) {
        // Only the low 16 bits survive the mask, so the slot depends only on the low 16 bits of
        // index ^ key.
        int currentThread = (index ^ key ^ 0xffffdef0) & 0xFFFF;
        // A cached entry is returned without decoding again, so repeated calls from
        // isVirtualMachine cost one array read after the first call for each slot.
        if (null == stringCache[currentThread]) {
            int cachedCurrentThread;
            // Works on a copy of the first-stage string, so strings itself is never changed by
            // decoding.
            char[] chars = strings[currentThread].toCharArray();
            // The low byte of the entry's first character, still in encoded form, selects key2
            // from this fixed table; any value above 254 falls to the default branch.
            switch (chars[0] & 0xFF) {
                case 0: cachedCurrentThread = 91; break;
                case 1: cachedCurrentThread = 90; break;
                case 2: cachedCurrentThread = 126; break;
                case 3: cachedCurrentThread = 176; break;
                case 4: cachedCurrentThread = 201; break;
                case 5: cachedCurrentThread = 184; break;
                case 6: cachedCurrentThread = 138; break;
                case 7: cachedCurrentThread = 29; break;
                case 8: cachedCurrentThread = 144; break;
                case 9: cachedCurrentThread = 37; break;
                case 10: cachedCurrentThread = 199; break;
                case 11: cachedCurrentThread = 175; break;
                case 12: cachedCurrentThread = 16; break;
                case 13: cachedCurrentThread = 42; break;
                case 14: cachedCurrentThread = 70; break;
                case 15: cachedCurrentThread = 231; break;
                case 16: cachedCurrentThread = 113; break;
                case 17: cachedCurrentThread = 96; break;
                case 18: cachedCurrentThread = 32; break;
                case 19: cachedCurrentThread = 21; break;
                case 20: cachedCurrentThread = 240; break;
                case 21: cachedCurrentThread = 165; break;
                case 22: cachedCurrentThread = 80; break;
                case 23: cachedCurrentThread = 28; break;
                case 24: cachedCurrentThread = 82; break;
                case 25: cachedCurrentThread = 152; break;
                case 26: cachedCurrentThread = 53; break;
                case 27: cachedCurrentThread = 118; break;
                case 28: cachedCurrentThread = 109; break;
                case 29: cachedCurrentThread = 95; break;
                case 30: cachedCurrentThread = 212; break;
                case 31: cachedCurrentThread = 196; break;
                case 32: cachedCurrentThread = 187; break;
                case 33: cachedCurrentThread = 223; break;
                case 34: cachedCurrentThread = 214; break;
                case 35: cachedCurrentThread = 186; break;
                case 36: cachedCurrentThread = 61; break;
                case 37: cachedCurrentThread = 49; break;
                case 38: cachedCurrentThread = 163; break;
                case 39: cachedCurrentThread = 245; break;
                case 40: cachedCurrentThread = 43; break;
                case 41: cachedCurrentThread = 137; break;
                case 42: cachedCurrentThread = 38; break;
                case 43: cachedCurrentThread = 83; break;
                case 44: cachedCurrentThread = 56; break;
                case 45: cachedCurrentThread = 222; break;
                case 46: cachedCurrentThread = 63; break;
                case 47: cachedCurrentThread = 209; break;
                case 48: cachedCurrentThread = 12; break;
                case 49: cachedCurrentThread = 154; break;
                case 50: cachedCurrentThread = 24; break;
                case 51: cachedCurrentThread = 111; break;
                case 52: cachedCurrentThread = 92; break;
                case 53: cachedCurrentThread = 103; break;
                case 54: cachedCurrentThread = 73; break;
                case 55: cachedCurrentThread = 183; break;
                case 56: cachedCurrentThread = 156; break;
                case 57: cachedCurrentThread = 148; break;
                case 58: cachedCurrentThread = 105; break;
                case 59: cachedCurrentThread = 87; break;
                case 60: cachedCurrentThread = 10; break;
                case 61: cachedCurrentThread = 234; break;
                case 62: cachedCurrentThread = 130; break;
                case 63: cachedCurrentThread = 101; break;
                case 64: cachedCurrentThread = 72; break;
                case 65: cachedCurrentThread = 6; break;
                case 66: cachedCurrentThread = 225; break;
                case 67: cachedCurrentThread = 191; break;
                case 68: cachedCurrentThread = 188; break;
                case 69: cachedCurrentThread = 155; break;
                case 70: cachedCurrentThread = 74; break;
                case 71: cachedCurrentThread = 139; break;
                case 72: cachedCurrentThread = 116; break;
                case 73: cachedCurrentThread = 132; break;
                case 74: cachedCurrentThread = 197; break;
                case 75: cachedCurrentThread = 227; break;
                case 76: cachedCurrentThread = 204; break;
                case 77: cachedCurrentThread = 7; break;
                case 78: cachedCurrentThread = 242; break;
                case 79: cachedCurrentThread = 55; break;
                case 80: cachedCurrentThread = 151; break;
                case 81: cachedCurrentThread = 120; break;
                case 82: cachedCurrentThread = 34; break;
                case 83: cachedCurrentThread = 180; break;
                case 84: cachedCurrentThread = 243; break;
                case 85: cachedCurrentThread = 93; break;
                case 86: cachedCurrentThread = 149; break;
                case 87: cachedCurrentThread = 164; break;
                case 88: cachedCurrentThread = 150; break;
                case 89: cachedCurrentThread = 67; break;
                case 90: cachedCurrentThread = 44; break;
                case 91: cachedCurrentThread = 218; break;
                case 92: cachedCurrentThread = 226; break;
                case 93: cachedCurrentThread = 131; break;
                case 94: cachedCurrentThread = 171; break;
                case 95: cachedCurrentThread = 153; break;
                case 96: cachedCurrentThread = 0; break;
                case 97: cachedCurrentThread = 219; break;
                case 98: cachedCurrentThread = 68; break;
                case 99: cachedCurrentThread = 47; break;
                case 100: cachedCurrentThread = 84; break;
                case 101: cachedCurrentThread = 13; break;
                case 102: cachedCurrentThread = 98; break;
                case 103: cachedCurrentThread = 119; break;
                case 104: cachedCurrentThread = 30; break;
                case 105: cachedCurrentThread = 157; break;
                case 106: cachedCurrentThread = 76; break;
                case 107: cachedCurrentThread = 123; break;
                case 108: cachedCurrentThread = 64; break;
                case 109: cachedCurrentThread = 19; break;
                case 110: cachedCurrentThread = 78; break;
                case 111: cachedCurrentThread = 213; break;
                case 112: cachedCurrentThread = 135; break;
                case 113: cachedCurrentThread = 147; break;
                case 114: cachedCurrentThread = 127; break;
                case 115: cachedCurrentThread = 203; break;
                case 116: cachedCurrentThread = 4; break;
                case 117: cachedCurrentThread = 160; break;
                case 118: cachedCurrentThread = 27; break;
                case 119: cachedCurrentThread = 69; break;
                case 120: cachedCurrentThread = 1; break;
                case 121: cachedCurrentThread = 23; break;
                case 122: cachedCurrentThread = 237; break;
                case 123: cachedCurrentThread = 230; break;
                case 124: cachedCurrentThread = 99; break;
                case 125: cachedCurrentThread = 125; break;
                case 126: cachedCurrentThread = 2; break;
                case 127: cachedCurrentThread = 48; break;
                case 128: cachedCurrentThread = 115; break;
                case 129: cachedCurrentThread = 166; break;
                case 130: cachedCurrentThread = 238; break;
                case 131: cachedCurrentThread = 54; break;
                case 132: cachedCurrentThread = 192; break;
                case 133: cachedCurrentThread = 170; break;
                case 134: cachedCurrentThread = 167; break;
                case 135: cachedCurrentThread = 216; break;
                case 136: cachedCurrentThread = 246; break;
                case 137: cachedCurrentThread = 20; break;
                case 138: cachedCurrentThread = 236; break;
                case 139: cachedCurrentThread = 3; break;
                case 140: cachedCurrentThread = 94; break;
                case 141: cachedCurrentThread = 217; break;
                case 142: cachedCurrentThread = 198; break;
                case 143: cachedCurrentThread = 254; break;
                case 144: cachedCurrentThread = 136; break;
                case 145: cachedCurrentThread = 51; break;
                case 146: cachedCurrentThread = 17; break;
                case 147: cachedCurrentThread = 200; break;
                case 148: cachedCurrentThread = 189; break;
                case 149: cachedCurrentThread = 211; break;
                case 150: cachedCurrentThread = 71; break;
                case 151: cachedCurrentThread = 250; break;
                case 152: cachedCurrentThread = 107; break;
                case 153: cachedCurrentThread = 25; break;
                case 154: cachedCurrentThread = 58; break;
                case 155: cachedCurrentThread = 182; break;
                case 156: cachedCurrentThread = 205; break;
                case 157: cachedCurrentThread = 114; break;
                case 158: cachedCurrentThread = 33; break;
                case 159: cachedCurrentThread = 241; break;
                case 160: cachedCurrentThread = 110; break;
                case 161: cachedCurrentThread = 35; break;
                case 162: cachedCurrentThread = 77; break;
                case 163: cachedCurrentThread = 89; break;
                case 164: cachedCurrentThread = 8; break;
                case 165: cachedCurrentThread = 251; break;
                case 166: cachedCurrentThread = 26; break;
                case 167: cachedCurrentThread = 5; break;
                case 168: cachedCurrentThread = 97; break;
                case 169: cachedCurrentThread = 174; break;
                case 170: cachedCurrentThread = 88; break;
                case 171: cachedCurrentThread = 207; break;
                case 172: cachedCurrentThread = 141; break;
                case 173: cachedCurrentThread = 229; break;
                case 174: cachedCurrentThread = 177; break;
                case 175: cachedCurrentThread = 50; break;
                case 176: cachedCurrentThread = 233; break;
                case 177: cachedCurrentThread = 129; break;
                case 178: cachedCurrentThread = 45; break;
                case 179: cachedCurrentThread = 11; break;
                case 180: cachedCurrentThread = 221; break;
                case 181: cachedCurrentThread = 36; break;
                case 182: cachedCurrentThread = 100; break;
                case 183: cachedCurrentThread = 173; break;
                case 184: cachedCurrentThread = 124; break;
                case 185: cachedCurrentThread = 59; break;
                case 186: cachedCurrentThread = 195; break;
                case 187: cachedCurrentThread = 244; break;
                case 188: cachedCurrentThread = 224; break;
                case 189: cachedCurrentThread = 253; break;
                case 190: cachedCurrentThread = 193; break;
                case 191: cachedCurrentThread = 247; break;
                case 192: cachedCurrentThread = 57; break;
                case 193: cachedCurrentThread = 162; break;
                case 194: cachedCurrentThread = 161; break;
                case 195: cachedCurrentThread = 18; break;
                case 196: cachedCurrentThread = 106; break;
                case 197: cachedCurrentThread = 66; break;
                case 198: cachedCurrentThread = 145; break;
                case 199: cachedCurrentThread = 60; break;
                case 200: cachedCurrentThread = 31; break;
                case 201: cachedCurrentThread = 65; break;
                case 202: cachedCurrentThread = 133; break;
                case 203: cachedCurrentThread = 52; break;
                case 204: cachedCurrentThread = 181; break;
                case 205: cachedCurrentThread = 140; break;
                case 206: cachedCurrentThread = 14; break;
                case 207: cachedCurrentThread = 194; break;
                case 208: cachedCurrentThread = 79; break;
                case 209: cachedCurrentThread = 75; break;
                case 210: cachedCurrentThread = 41; break;
                case 211: cachedCurrentThread = 104; break;
                case 212: cachedCurrentThread = 220; break;
                case 213: cachedCurrentThread = 172; break;
                case 214: cachedCurrentThread = 86; break;
                case 215: cachedCurrentThread = 121; break;
                case 216: cachedCurrentThread = 15; break;
                case 217: cachedCurrentThread = 235; break;
                case 218: cachedCurrentThread = 62; break;
                case 219: cachedCurrentThread = 159; break;
                case 220: cachedCurrentThread = 169; break;
                case 221: cachedCurrentThread = 168; break;
                case 222: cachedCurrentThread = 9; break;
                case 223: cachedCurrentThread = 185; break;
                case 224: cachedCurrentThread = 239; break;
                case 225: cachedCurrentThread = 102; break;
                case 226: cachedCurrentThread = 249; break;
                case 227: cachedCurrentThread = 178; break;
                case 228: cachedCurrentThread = 232; break;
                case 229: cachedCurrentThread = 143; break;
                case 230: cachedCurrentThread = 142; break;
                case 231: cachedCurrentThread = 208; break;
                case 232: cachedCurrentThread = 134; break;
                case 233: cachedCurrentThread = 248; break;
                case 234: cachedCurrentThread = 117; break;
                case 235: cachedCurrentThread = 252; break;
                case 236: cachedCurrentThread = 179; break;
                case 237: cachedCurrentThread = 158; break;
                case 238: cachedCurrentThread = 81; break;
                case 239: cachedCurrentThread = 210; break;
                case 240: cachedCurrentThread = 215; break;
                case 241: cachedCurrentThread = 46; break;
                case 242: cachedCurrentThread = 202; break;
                case 243: cachedCurrentThread = 190; break;
                case 244: cachedCurrentThread = 146; break;
                case 245: cachedCurrentThread = 228; break;
                case 246: cachedCurrentThread = 112; break;
                case 247: cachedCurrentThread = 39; break;
                case 248: cachedCurrentThread = 255; break;
                case 249: cachedCurrentThread = 206; break;
                case 250: cachedCurrentThread = 40; break;
                case 251: cachedCurrentThread = 108; break;
                case 252: cachedCurrentThread = 122; break;
                case 253: cachedCurrentThread = 128; break;
                case 254: cachedCurrentThread = 22; break;
                default: cachedCurrentThread = 85;
            }
            // key2 is subtracted from both bytes of len ^ key to form the two starting keys.
            int key2 = cachedCurrentThread;
            // key1 is the low byte of len ^ key.
            int key1 = (len ^ key) & 0xFF;
            // Subtraction is taken modulo 256: for example key1 = 10 and key2 = 37 give -27, and
            // adding 256 gives 229.
            int secondKey1 = key1 - key2;
            if (secondKey1 < 0) {
                secondKey1 += 256;
            }
            // The second key uses the high byte of the low 16 bits of len ^ key, reduced by key2
            // the same modulo-256 way.
            int secondKey2 = (((len ^ key) & 65535) >>> 8) - key2;
            if (secondKey2 < 0) {
                secondKey2 += 256;
            }
            // Even positions use one key stream and odd positions the other, so for "abcd" the
            // first and third characters share a stream, and so do the second and fourth.
            for (int charIndex = 0; charIndex < chars.length; charIndex++) {
                if (charIndex % 2 != 0) {
                    chars[charIndex] = (char) (chars[charIndex] ^ secondKey2);
                    // The next key is the already decoded character XORed with the current key
                    // rotated right by 3 bits within 8 bits; for a key of 1, (1 >>> 3) | (1 << 5)
                    // is 32, and & 255 keeps the result in one byte. Each output character thus
                    // depends on every earlier character in its stream.
                    secondKey2 = (chars[charIndex] ^ ((secondKey2 >>> 3) | (secondKey2 << 5))) & 255;
                } else {
                    chars[charIndex] = (char) (chars[charIndex] ^ secondKey1);
                    // Same update for the even stream; the & 255 matters because << 5 can push
                    // bits above the low byte.
                    secondKey1 = (chars[charIndex] ^ ((secondKey1 >>> 3) | (secondKey1 << 5))) & 255;
                }
            }
            // Interned so repeated lookups and the pattern sets share one String instance per
            // slot.
            stringCache[currentThread] = new String(chars).intern();
        }
        // The cached value is returned both right after decoding and on every later call for the
        // same slot.
        return stringCache[currentThread];
    }
}
