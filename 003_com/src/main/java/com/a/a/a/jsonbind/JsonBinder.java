/*
 * Streams a JSON byte array through Jackson's token parser and reports its structure to a
 * JsonHandler as callbacks for objects, arrays and scalar values, then returns that handler so the
 * caller can read what it collected. The public parse overloads wrap one or more FieldFilters into
 * a NamedFilter or MultiFilter handler. readValue, readObject, readField and readArray recurse in
 * step with the token stream: each expects the parser to sit on the token it handles and leaves it
 * on the token after. When a callback returns false, a MismatchException unwinds the walk, and the
 * top-level parse catches it so the handler is still returned. Structural surprises raise
 * JsonDecodeException, whose message text comes from a small lazily decoded string table.
 */
package com.a.a.a.jsonbind;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.jetbrains.annotations.ApiStatus;

/**
 * Static entry points only, with no instance state; every call builds its own parser, so calls
 * share nothing except the string tables at the bottom.
 */
@ApiStatus.Internal
public final class JsonBinder {

	public static Object parse(final byte[] json, final FieldFilter filter) throws Throwable {
		// The cast to String picks the named overload over the varargs one, which a bare null
		// would make ambiguous.
		return parse(json, filter, (String) null);
	}

	public static Object parse(final byte[] json, final FieldFilter filter, final String containerName) throws Throwable {
		// NamedFilter does the filtering as a handler; only its collected result is handed back,
		// not the handler itself.
		return parse(json, new NamedFilter(containerName, filter)).result;
	}

	public static Object parse(final byte[] json, final FieldFilter filter, final FieldFilter... filters) throws Throwable {
		// The single filter and the varargs array are combined into one MultiFilter, so every
		// filter sees the same single pass over the tokens.
		return parse(json, new MultiFilter(filters, filter)).result();
	}

	/**
	 * Generic so the caller gets back the exact handler type it passed in and can read its state
	 * after the walk.
	 */
	public static <T extends JsonHandler> T parse(final byte[] json, final T parser) throws Throwable {
		// Try-with-resources closes the Jackson parser whether the walk ends normally, stops early
		// or throws.
		try (final JsonParser jsonParser = new JsonFactory().createParser(json)) {
			// Jackson returns null here for input with no tokens, such as an empty or
			// whitespace-only array; the handler then receives no callbacks and is returned as it
			// was.
			if (jsonParser.nextToken() != null) {
				// The root is read with a null name and must be an object; a root array or scalar
				// goes to throwUnexpected.
				readValue(null, jsonParser, parser);
			}
		} catch (final MismatchException ignored) {}
		return parser;
	}

	/**
	 * On entry the current token is the value's first token; on success the parser is left one
	 * token past the closing brace.
	 */
	private static void readValue(final String name, final JsonParser parser, final JsonHandler handler) throws IOException {
		final JsonToken token = parser.currentToken();
		if (token == JsonToken.START_OBJECT) {
			// A false from beginObject means the handler wants nothing from this object, so its
			// contents are skipped instead of walked.
			if (handler.beginObject(name)) {
				parser.nextToken();
				readObject(parser, handler);
			} else {
				// skipChildren leaves the parser on the matching END_OBJECT, so the check below
				// passes and endObject is still called for a skipped object.
				parser.skipChildren();
			}
			// After readObject the parser sits on the closing token, which it does not consume;
			// this check rejects anything but END_OBJECT.
			final JsonToken token2 = parser.currentToken();
			if (token2 == JsonToken.END_OBJECT) {
				if (handler.endObject(name)) {
					parser.nextToken();
				} else {
					// Unlike beginObject, a false from endObject stops the whole parse through the
					// MismatchException caught in parse.
					throw new MismatchException();
				}
			} else {
				throwUnexpected(token2);
			}
		} else {
			throwUnexpected(token);
		}
	}

	/**
	 * Loops over the fields of one object; each pass needs the parser on a FIELD_NAME, and
	 * readField leaves it on the next FIELD_NAME or the closing token.
	 */
	private static void readObject(final JsonParser parser, final JsonHandler handler) throws IOException {
		do {
			final JsonToken token = parser.currentToken();
			if (token == JsonToken.FIELD_NAME) {
				// The name is read before advancing, because after nextToken the current token is
				// the value, not the key.
				final String field = parser.getCurrentName();
				parser.nextToken();
				readField(field, parser, handler);
			} else if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
				// The closing token is left unconsumed so that readValue can check it and call
				// endObject.
				return;
			} else {
				throwUnexpected(token);
			}
		} while (true);
	}

	/**
	 * Dispatches one value by its token type; name is null for array elements and is passed
	 * through to the handler's callbacks.
	 */
	private static void readField(final String name, final JsonParser parser, final JsonHandler handler) throws IOException {
		// Strings, numbers, booleans and nulls all count as scalar values here and take the first
		// branch.
		final boolean scalar = parser.currentToken().isScalarValue();
		if (scalar) {
			// Every scalar reaches the handler as getText's string, so for example the number 42
			// arrives as the text "42" and the handler has to convert it itself.
			if (handler.value(name, parser.getText())) {
				parser.nextToken();
			} else {
				throw new MismatchException();
			}
		} else if (parser.currentToken() == JsonToken.START_OBJECT) {
			readValue(name, parser, handler);
		} else if (parser.currentToken() == JsonToken.START_ARRAY) {
			readArray(name, parser, handler);
		} else {
			// Reached for any token that is neither scalar nor the start of an object or array;
			// the message is a table entry followed by the token's name, and the numeric arguments
			// only pick that entry and its key.
			final long key = 33322426956936L;
			final String tokenName = parser.currentToken().name();
			fail(decrypt(-2070643860 - 15590, 2070643860 + 12001, (int) key) + tokenName);
		}
	}

	/**
	 * Same contract as readValue but for arrays: entered on START_ARRAY, left one token past the
	 * matching END_ARRAY.
	 */
	private static void readArray(final String name, final JsonParser parser, final JsonHandler handler) throws IOException {
		final JsonToken token = parser.currentToken();
		if (token == JsonToken.START_ARRAY) {
			// A false from beginArray skips the whole array with skipChildren, just as a declined
			// object is skipped.
			if (handler.beginArray(name)) {
				parser.nextToken();
				// Each element is read by readField, which always moves the parser past the
				// element, so the loop ends once it reaches END_ARRAY.
				while (true) {
					if (parser.currentToken() == JsonToken.END_ARRAY) {
						break;
					}
					// Elements carry no name, so nested objects and arrays get beginObject(null)
					// or beginArray(null).
					readField(null, parser, handler);
				}
			} else {
				// The parser ends on the matching END_ARRAY, so endArray is still called for a
				// skipped array.
				parser.skipChildren();
			}
			final JsonToken token2 = parser.currentToken();
			if (token2 == JsonToken.END_ARRAY) {
				// A false from endArray stops the parse through MismatchException, just as
				// endObject does.
				if (handler.endArray(name)) {
					parser.nextToken();
				} else {
					throw new MismatchException();
				}
			} else {
				throwUnexpected(token2);
			}
		} else {
			throwUnexpected(token);
		}
	}

	/**
	 * Builds the structural-error message from a table entry and the offending token's name, then
	 * throws it through fail.
	 */
	private static void throwUnexpected(final JsonToken token) throws IOException {
		final long key = 5312364092509L;
		String tokenName = token.name();
		String prefix = decrypt(510386580 + (char) -834, 510386580 + (char) -19160, (int) key);
		fail(prefix + tokenName);
	}

	/**
	 * Every JsonDecodeException thrown in this class goes through here, with the message already
	 * built by the caller.
	 */
	private static void fail(final String message) throws IOException {
		throw new JsonDecodeException(message);
	}

	/**
	 * Holds the table entries unpacked by the static block; decrypt reads them by index.
	 */
	private static final String[] encryptedStrings;
	/**
	 * Cache parallel to encryptedStrings, one slot per entry, null until decrypt first decodes
	 * that entry.
	 */
	private static final String[] decryptedStrings;

	// Unpacks the encoded string table; every chunk after the first is preceded by its length.
	static {
		final String[] strings = new String[2];
		int count = 0;
		final String packed = "";
		final int packedLength = packed.length();
		// The length of the first chunk is fixed here; each later chunk's length is read from the
		// packed text.
		char chunkLength = '\u0011';
		// Starting at -1 lets the increment at the top of the loop step over each length
		// character; if the first chunk ends at 17 and more text follows, the character at 17 is
		// the next length and the next chunk starts at 18.
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int position = 0;
			do {
				final int mask;
				// The mask cycles through seven values by position within the chunk, and position
				// restarts at zero for every chunk.
				switch (position % 7) {
					case 0:
						mask = 26;
						break;
					case 1:
						mask = 21;
						break;
					case 2:
						mask = 91;
						break;
					case 3:
						mask = 43;
						break;
					case 4:
						mask = 13;
						break;
					case 5:
						mask = 49;
						break;
					default:
						mask = 96;
						break;
				}
				// Each character is XORed with 119 ^ mask; XOR undoes itself, so this reverses the
				// same step used when the text was packed.
				chars[position] = (char) (chars[position] ^ (119 ^ mask));
				position++;
			} while (position < chars.length);
			// Chunks fill the table in the order they appear in the packed text.
			strings[count++] = new String(chars).intern();
			// offset now points at the next length character, or past the end, which stops the
			// loop.
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		encryptedStrings = strings;
		// The cache starts empty and is the same size as the table it shadows.
		decryptedStrings = new String[2];
	}

	// Decodes and caches an entry of the string table.
	private static String decrypt(int id, int seed, int key) {
		// Only the low 16 bits of id ^ key ^ constant are kept, so the same arguments always map
		// to the same slot.
		int index = (id ^ key ^ 0xffffc20e) & 0xffff;
		// A decoded entry is computed once and cached; later calls return the cached string.
		boolean uncached = decryptedStrings[index] == null;
		if (uncached) {
			char[] chars = encryptedStrings[index].toCharArray();
			int shift;
			// The first character's low byte selects a shift from a fixed 256-way table; the
			// default arm covers the value 255.
			switch (chars[0] & 0xff) {
				case 0:
					shift = 52;
					break;
				case 1:
					shift = 94;
					break;
				case 2:
					shift = 2;
					break;
				case 3:
					shift = 25;
					break;
				case 4:
					shift = 202;
					break;
				case 5:
					shift = 224;
					break;
				case 6:
					shift = 242;
					break;
				case 7:
					shift = 128;
					break;
				case 8:
					shift = 244;
					break;
				case 9:
					shift = 103;
					break;
				case 10:
					shift = 217;
					break;
				case 11:
					shift = 211;
					break;
				case 12:
					shift = 174;
					break;
				case 13:
					shift = 197;
					break;
				case 14:
					shift = 22;
					break;
				case 15:
					shift = 68;
					break;
				case 16:
					shift = 114;
					break;
				case 17:
					shift = 154;
					break;
				case 18:
					shift = 200;
					break;
				case 19:
					shift = 32;
					break;
				case 20:
					shift = 247;
					break;
				case 21:
					shift = 124;
					break;
				case 22:
					shift = 250;
					break;
				case 23:
					shift = 233;
					break;
				case 24:
					shift = 113;
					break;
				case 25:
					shift = 39;
					break;
				case 26:
					shift = 45;
					break;
				case 27:
					shift = 50;
					break;
				case 28:
					shift = 153;
					break;
				case 29:
					shift = 220;
					break;
				case 30:
					shift = 166;
					break;
				case 31:
					shift = 5;
					break;
				case 32:
					shift = 227;
					break;
				case 33:
					shift = 222;
					break;
				case 34:
					shift = 91;
					break;
				case 35:
					shift = 203;
					break;
				case 36:
					shift = 183;
					break;
				case 37:
					shift = 13;
					break;
				case 38:
					shift = 107;
					break;
				case 39:
					shift = 193;
					break;
				case 40:
					shift = 35;
					break;
				case 41:
					shift = 185;
					break;
				case 42:
					shift = 24;
					break;
				case 43:
					shift = 157;
					break;
				case 44:
					shift = 108;
					break;
				case 45:
					shift = 57;
					break;
				case 46:
					shift = 188;
					break;
				case 47:
					shift = 69;
					break;
				case 48:
					shift = 122;
					break;
				case 49:
					shift = 11;
					break;
				case 50:
					shift = 130;
					break;
				case 51:
					shift = 170;
					break;
				case 52:
					shift = 73;
					break;
				case 53:
					shift = 132;
					break;
				case 54:
					shift = 43;
					break;
				case 55:
					shift = 219;
					break;
				case 56:
					shift = 66;
					break;
				case 57:
					shift = 49;
					break;
				case 58:
					shift = 41;
					break;
				case 59:
					shift = 76;
					break;
				case 60:
					shift = 117;
					break;
				case 61:
					shift = 180;
					break;
				case 62:
					shift = 15;
					break;
				case 63:
					shift = 106;
					break;
				case 64:
					shift = 78;
					break;
				case 65:
					shift = 236;
					break;
				case 66:
					shift = 19;
					break;
				case 67:
					shift = 221;
					break;
				case 68:
					shift = 159;
					break;
				case 69:
					shift = 177;
					break;
				case 70:
					shift = 14;
					break;
				case 71:
					shift = 109;
					break;
				case 72:
					shift = 98;
					break;
				case 73:
					shift = 251;
					break;
				case 74:
					shift = 61;
					break;
				case 75:
					shift = 165;
					break;
				case 76:
					shift = 240;
					break;
				case 77:
					shift = 196;
					break;
				case 78:
					shift = 31;
					break;
				case 79:
					shift = 184;
					break;
				case 80:
					shift = 160;
					break;
				case 81:
					shift = 75;
					break;
				case 82:
					shift = 119;
					break;
				case 83:
					shift = 17;
					break;
				case 84:
					shift = 248;
					break;
				case 85:
					shift = 0;
					break;
				case 86:
					shift = 85;
					break;
				case 87:
					shift = 4;
					break;
				case 88:
					shift = 148;
					break;
				case 89:
					shift = 18;
					break;
				case 90:
					shift = 48;
					break;
				case 91:
					shift = 118;
					break;
				case 92:
					shift = 168;
					break;
				case 93:
					shift = 235;
					break;
				case 94:
					shift = 246;
					break;
				case 95:
					shift = 156;
					break;
				case 96:
					shift = 34;
					break;
				case 97:
					shift = 137;
					break;
				case 98:
					shift = 3;
					break;
				case 99:
					shift = 191;
					break;
				case 100:
					shift = 164;
					break;
				case 101:
					shift = 86;
					break;
				case 102:
					shift = 172;
					break;
				case 103:
					shift = 226;
					break;
				case 104:
					shift = 79;
					break;
				case 105:
					shift = 16;
					break;
				case 106:
					shift = 145;
					break;
				case 107:
					shift = 139;
					break;
				case 108:
					shift = 65;
					break;
				case 109:
					shift = 210;
					break;
				case 110:
					shift = 38;
					break;
				case 111:
					shift = 87;
					break;
				case 112:
					shift = 126;
					break;
				case 113:
					shift = 199;
					break;
				case 114:
					shift = 206;
					break;
				case 115:
					shift = 208;
					break;
				case 116:
					shift = 121;
					break;
				case 117:
					shift = 58;
					break;
				case 118:
					shift = 182;
					break;
				case 119:
					shift = 40;
					break;
				case 120:
					shift = 255;
					break;
				case 121:
					shift = 81;
					break;
				case 122:
					shift = 26;
					break;
				case 123:
					shift = 112;
					break;
				case 124:
					shift = 216;
					break;
				case 125:
					shift = 102;
					break;
				case 126:
					shift = 97;
					break;
				case 127:
					shift = 214;
					break;
				case 128:
					shift = 72;
					break;
				case 129:
					shift = 163;
					break;
				case 130:
					shift = 192;
					break;
				case 131:
					shift = 239;
					break;
				case 132:
					shift = 228;
					break;
				case 133:
					shift = 105;
					break;
				case 134:
					shift = 84;
					break;
				case 135:
					shift = 171;
					break;
				case 136:
					shift = 135;
					break;
				case 137:
					shift = 120;
					break;
				case 138:
					shift = 215;
					break;
				case 139:
					shift = 47;
					break;
				case 140:
					shift = 218;
					break;
				case 141:
					shift = 173;
					break;
				case 142:
					shift = 134;
					break;
				case 143:
					shift = 116;
					break;
				case 144:
					shift = 74;
					break;
				case 145:
					shift = 115;
					break;
				case 146:
					shift = 225;
					break;
				case 147:
					shift = 209;
					break;
				case 148:
					shift = 176;
					break;
				case 149:
					shift = 158;
					break;
				case 150:
					shift = 10;
					break;
				case 151:
					shift = 129;
					break;
				case 152:
					shift = 254;
					break;
				case 153:
					shift = 71;
					break;
				case 154:
					shift = 44;
					break;
				case 155:
					shift = 80;
					break;
				case 156:
					shift = 146;
					break;
				case 157:
					shift = 207;
					break;
				case 158:
					shift = 53;
					break;
				case 159:
					shift = 6;
					break;
				case 160:
					shift = 60;
					break;
				case 161:
					shift = 82;
					break;
				case 162:
					shift = 169;
					break;
				case 163:
					shift = 83;
					break;
				case 164:
					shift = 56;
					break;
				case 165:
					shift = 77;
					break;
				case 166:
					shift = 150;
					break;
				case 167:
					shift = 28;
					break;
				case 168:
					shift = 54;
					break;
				case 169:
					shift = 212;
					break;
				case 170:
					shift = 187;
					break;
				case 171:
					shift = 241;
					break;
				case 172:
					shift = 140;
					break;
				case 173:
					shift = 144;
					break;
				case 174:
					shift = 99;
					break;
				case 175:
					shift = 167;
					break;
				case 176:
					shift = 111;
					break;
				case 177:
					shift = 231;
					break;
				case 178:
					shift = 101;
					break;
				case 179:
					shift = 243;
					break;
				case 180:
					shift = 152;
					break;
				case 181:
					shift = 95;
					break;
				case 182:
					shift = 100;
					break;
				case 183:
					shift = 92;
					break;
				case 184:
					shift = 138;
					break;
				case 185:
					shift = 201;
					break;
				case 186:
					shift = 147;
					break;
				case 187:
					shift = 70;
					break;
				case 188:
					shift = 42;
					break;
				case 189:
					shift = 1;
					break;
				case 190:
					shift = 62;
					break;
				case 191:
					shift = 89;
					break;
				case 192:
					shift = 136;
					break;
				case 193:
					shift = 149;
					break;
				case 194:
					shift = 46;
					break;
				case 195:
					shift = 186;
					break;
				case 196:
					shift = 155;
					break;
				case 197:
					shift = 178;
					break;
				case 198:
					shift = 123;
					break;
				case 199:
					shift = 161;
					break;
				case 200:
					shift = 232;
					break;
				case 201:
					shift = 198;
					break;
				case 202:
					shift = 55;
					break;
				case 203:
					shift = 143;
					break;
				case 204:
					shift = 30;
					break;
				case 205:
					shift = 141;
					break;
				case 206:
					shift = 36;
					break;
				case 207:
					shift = 205;
					break;
				case 208:
					shift = 88;
					break;
				case 209:
					shift = 8;
					break;
				case 210:
					shift = 127;
					break;
				case 211:
					shift = 229;
					break;
				case 212:
					shift = 223;
					break;
				case 213:
					shift = 67;
					break;
				case 214:
					shift = 37;
					break;
				case 215:
					shift = 21;
					break;
				case 216:
					shift = 253;
					break;
				case 217:
					shift = 51;
					break;
				case 218:
					shift = 195;
					break;
				case 219:
					shift = 96;
					break;
				case 220:
					shift = 175;
					break;
				case 221:
					shift = 230;
					break;
				case 222:
					shift = 151;
					break;
				case 223:
					shift = 181;
					break;
				case 224:
					shift = 12;
					break;
				case 225:
					shift = 9;
					break;
				case 226:
					shift = 237;
					break;
				case 227:
					shift = 142;
					break;
				case 228:
					shift = 125;
					break;
				case 229:
					shift = 213;
					break;
				case 230:
					shift = 110;
					break;
				case 231:
					shift = 33;
					break;
				case 232:
					shift = 189;
					break;
				case 233:
					shift = 64;
					break;
				case 234:
					shift = 93;
					break;
				case 235:
					shift = 27;
					break;
				case 236:
					shift = 249;
					break;
				case 237:
					shift = 179;
					break;
				case 238:
					shift = 194;
					break;
				case 239:
					shift = 162;
					break;
				case 240:
					shift = 190;
					break;
				case 241:
					shift = 104;
					break;
				case 242:
					shift = 90;
					break;
				case 243:
					shift = 7;
					break;
				case 244:
					shift = 234;
					break;
				case 245:
					shift = 238;
					break;
				case 246:
					shift = 63;
					break;
				case 247:
					shift = 23;
					break;
				case 248:
					shift = 59;
					break;
				case 249:
					shift = 133;
					break;
				case 250:
					shift = 252;
					break;
				case 251:
					shift = 29;
					break;
				case 252:
					shift = 131;
					break;
				case 253:
					shift = 204;
					break;
				case 254:
					shift = 245;
					break;
				default:
					shift = 20;
					break;
			}
			// Takes the low byte of key ^ seed minus shift, wrapped into 0..255; for instance a
			// low byte of 10 with shift 52 gives -42, which becomes 214.
			int evenKey = ((key ^ seed) & 0xff) - shift;
			if (evenKey < 0)
				evenKey += 256;
			// The odd-position key is built the same way from the second byte of key ^ seed.
			int oddKey = (((key ^ seed) & 0xffff) >>> 8) - shift;
			if (oddKey < 0)
				oddKey += 256;
			// Even and odd positions each have their own running key, so the two interleaved
			// streams are decoded independently.
			for (var position = 0; position < chars.length; position++) {
				if (position % 2 == 0) {
					chars[position] = (char) (chars[position] ^ evenKey);
					// The key is rotated right by 3 within eight bits and mixed with the decoded
					// character; for key 1 the rotation gives 32 before the XOR. Each step depends
					// on the previous output, so decoding must run in order from position 0.
					evenKey = (evenKey >>> 3 | evenKey << 5) ^ chars[position];
					evenKey &= 0xff;
				} else {
					chars[position] = (char) (chars[position] ^ oddKey);
					oddKey = (oddKey >>> 3 | oddKey << 5) ^ chars[position];
					oddKey &= 0xff;
				}
			}
			// Interned and cached, so each entry is decoded at most once per thread that finds the
			// slot empty.
			decryptedStrings[index] = new String(chars).intern();
		}
		return decryptedStrings[index];
	}

}
