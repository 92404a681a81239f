/*
 * Supplies the user-facing strings for license entries (channel text, timing and date lines, item
 * captions, subtitles and tooltips), each built by looking up a message key and filling it with
 * data from a Descriptor. Every message key and error text comes from decode, which picks an entry
 * of the static encoded table by a slot number derived from its arguments, decrypts it on first
 * use and caches it in decoded. Descriptor data comes from the descriptor's own accessors or, for
 * an AttributeDescriptor, from visitor queries run on its attribute. License state and the text
 * for getText and findText come from the AppHost in holder. A null passed to a @NotNull parameter,
 * or a null result from a @NotNull method, ends in reportNull, which always throws.
 */
package com.app.plugin.license.ui;

import com.vendor.common.model.Descriptor;
import com.vendor.plugin.core.AppContext;
import com.vendor.plugin.core.Channel;
import com.license.client.core.Messages;
import com.vendor.plugin.core.jsonbind.KeyQuery;
import com.a.a.a.jsonbind.LicenseQuery;
import com.a.a.a.jsonbind.Filter;
import com.a.a.a.jsonbind.AttributeDescriptor;
import com.vendor.plugin.core.jsonbind.ReflectionBridge;
import com.a.a.a.jsonbind.Resolver;
import com.vendor.plugin.core.jsonbind.ValueQuery;
import com.intellij.BundleBase;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.text.DateFormatUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LocalizedMessages implements MessageResolver {
   /**
    * Host that answers channel-text lookups and license checks; the constructor guard makes it
    * non-null for the object's whole life.
    */
   @NotNull
   private final AppHost holder;
   /**
    * Encrypted message entries filled by the static initializer; decode indexes it by slot and
    * reads the first char to choose a key offset.
    */
   private static final String[] encoded;
   /**
    * Lazily filled cache parallel to encoded: a null slot means not yet decrypted, so each entry
    * is decrypted at most once unless calls race.
    */
   private static final String[] decoded;
   // Key offsets selected by the first character of an encoded entry
   private static final int[] KEY_OFFSETS = {
      253, 225, 157, 97, 169, 45, 139, 10, 51, 159, 218, 1, 86, 138, 73, 241,
      222, 104, 212, 181, 160, 142, 188, 36, 151, 63, 55, 16, 54, 57, 72, 71,
      62, 3, 202, 34, 200, 219, 254, 189, 70, 231, 37, 7, 232, 93, 211, 235,
      127, 12, 26, 179, 44, 48, 96, 132, 89, 15, 178, 214, 210, 170, 25, 208,
      0, 196, 172, 130, 229, 87, 206, 49, 98, 91, 240, 237, 13, 180, 144, 140,
      145, 243, 230, 190, 221, 252, 197, 148, 215, 150, 41, 234, 251, 74, 226, 108,
      239, 216, 115, 171, 177, 40, 122, 220, 46, 238, 14, 128, 161, 9, 90, 92,
      30, 182, 167, 8, 133, 242, 165, 109, 146, 39, 204, 126, 187, 255, 33, 94,
      5, 2, 23, 162, 19, 195, 66, 121, 209, 193, 111, 228, 38, 103, 113, 69,
      114, 245, 250, 203, 107, 129, 56, 152, 106, 29, 6, 207, 125, 168, 110, 224,
      22, 201, 119, 173, 76, 64, 116, 244, 4, 68, 102, 176, 17, 21, 124, 199,
      233, 123, 81, 136, 59, 194, 32, 61, 99, 174, 137, 35, 164, 88, 147, 141,
      112, 134, 58, 77, 27, 184, 43, 31, 75, 236, 163, 249, 155, 118, 67, 117,
      135, 156, 20, 213, 120, 24, 175, 28, 198, 65, 205, 248, 192, 101, 79, 80,
      52, 154, 185, 227, 105, 53, 95, 186, 158, 50, 85, 131, 247, 143, 246, 100,
      149, 83, 42, 11, 166, 47, 84, 18, 183, 223, 217, 191, 78, 153, 82, 60
   };

   /**
    * reportNull never returns, so a null host throws IllegalArgumentException here instead of
    * being stored.
    */
   public LocalizedMessages(@NotNull AppHost host) {
      if (host == null) {
         reportNull(0);
      }

      this.holder = host;
   }

   @NlsSafe
   @NotNull
   @Override
   public String getText(@NotNull Channel channel) {
      // Each guard of this shape relies on reportNull throwing, so the lines after it may treat
      // the argument as non-null.
      if (channel == null) {
         reportNull(1);
      }

      String text = this.holder.getChannelText(channel);
      // A null from the host breaks this method's @NotNull return contract and becomes an
      // IllegalStateException (code 2) rather than being passed on.
      if (text == null) {
         reportNull(2);
      }

      return text;
   }

   @Nullable
   @Override
   public String findText(@NotNull long symbol, @NotNull Channel channel) {
      if (channel == null) {
         reportNull(3);
      }

      // The caller's symbol is XOR-ed with a fixed 48-bit constant before the host sees it, so
      // callers and host must agree on this transformation.
      symbol ^= 0x5c8146984d84L;
      return this.holder.lookupText(symbol, channel);
   }

   @Nullable
   @Override
   public String describeTiming(@NotNull char marketName, int flags, char venue, @NotNull Descriptor descriptor) {
      if (descriptor == null) {
         reportNull(4);
      }

      // Packs three values into one long: marketName in bits 48–63, the 32 bits of flags in bits
      // 16–47 and venue in bits 0–15. Only the low 32 bits reach decode; for flags = 1 and venue =
      // 2 that is 0x00010002, whatever marketName is.
      long key = (long) marketName << 48 | (long) flags << 32 >>> 16 | (long) venue << 48 >>> 48;
      // A descriptor with a label or notes always gets the second message; one with neither gets
      // the first only when isEnabled holds, and null otherwise.
      if (!this.hasLabel(descriptor) && !this.hasNotes(descriptor)) {
         if (this.isEnabled(descriptor)) {
            String convention = decode(-2138931330 - 30267, -2138931330 - 6690, (int) key);
            return Messages.message(convention);
         } else {
            return null;
         }
      } else {
         return Messages.message(decode(-2138931330 - 30268, -2138931330 - 6604, (int) key));
      }
   }

   protected boolean hasLabel(@NotNull Descriptor descriptor) {
      if (descriptor == null) {
         reportNull(5);
      }

      return descriptor.hasLabel();
   }

   protected boolean hasNotes(@NotNull Descriptor descriptor) {
      if (descriptor == null) {
         reportNull(6);
      }

      return descriptor.hasNotes();
   }

   protected boolean isEnabled(@NotNull Descriptor descriptor) {
      if (descriptor == null) {
         reportNull(7);
      }

      boolean flag = false;
      // Only an AttributeDescriptor can be enabled; the LicenseQuery visitor must return exactly
      // Boolean.TRUE, so null or any other value counts as false.
      if (descriptor instanceof AttributeDescriptor) {
         AttributeDescriptor that = (AttributeDescriptor) descriptor;
         LicenseQuery query = new LicenseQuery();
         flag = Boolean.TRUE.equals(that.getAttribute().accept(query));
      }

      return flag;
   }

   @NlsSafe
   @NotNull
   @Override
   public String describeItem(@NotNull Descriptor descriptor, long timestamp) {
      if (descriptor == null) {
         reportNull(8);
      }

      long id = timestamp;
      String name;
      // For an AttributeDescriptor the name is the KeyQuery result, followed by a decoded
      // separator and the ValueQuery result when that result is non-empty; other descriptors use
      // getName.
      if (descriptor instanceof AttributeDescriptor) {
         AttributeDescriptor attributeDescriptor = (AttributeDescriptor) descriptor;
         AttributeDescriptor.Attribute verifier = attributeDescriptor.getAttribute();
         String prepaid = String.valueOf(verifier.accept(new ValueQuery()));
         String expiry = String.valueOf(verifier.accept(new KeyQuery()));
         String suffix = expiry + (StringUtil.isEmpty(prepaid) ? "" : decode(1530373320 + 26573, 1530373320 + (char) -23982, (int) id) + prepaid);
         name = suffix;
      } else {
         name = descriptor.getName();
      }

      // The host's license check alone selects which of two message keys formats the same name.
      if (this.holder.isLicensed(descriptor)) {
         String convention = decode(1530373320 + 26572, 1530373320 + 29547, (int) id);
         String text = Messages.message(convention, name);
         if (text == null) {
            reportNull(9);
         }
         return text;
      } else {
         String convention = decode(1530373320 + 26571, 1530373320 + (char) -17580, (int) id);
         String text = Messages.message(convention, name);
         if (text == null) {
            reportNull(10);
         }
         return text;
      }
   }

   @NlsSafe
   @Nullable
   @Override
   public String formatDate(@NotNull char marketName, int flags, @NotNull Descriptor descriptor, char venue) {
      if (descriptor == null) {
         reportNull(11);
      }

      long key = (long) marketName << 48 | (long) flags << 32 >>> 16 | (long) venue << 48 >>> 48;
      // Both dates must be present: a missing start or a missing end makes the method return null
      // before any comparison runs.
      Date start = this.getStartDate(descriptor);
      Date end = this.getEndDate(descriptor);
      if (start == null) {
         return null;
      } else {
         if (end == null) {
            return null;
         }

         Date now = new Date();
         // The comparison of the current time with the end date is resolved reflectively
         Object[] comparisonArgs = ReflectionBridge.argsOf(end);
         // The method is looked up from a fixed id together with the packed key, and invoked on
         // the current time with the arguments built from the end date; its result must be a
         // Boolean or the cast throws.
         Method comparison = ReflectionBridge.findMethod(-5138710936970379829L, key);

         boolean matches;
         try {
            matches = (Boolean) comparison.invoke(now, comparisonArgs);
         } catch (InvocationTargetException e) {
            // The exception raised inside the invoked method is rethrown unchanged rather than
            // wrapped, so callers see the same type a direct call would give.
            throw sneakyThrow(e.getTargetException());
         } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
         }

         // A true comparison shows the formatted start date; a false one shows the formatted end
         // date under a different key.
         if (matches) {
            String convention = decode(1120910640 + (char) -23013, 1120910640 + 22418, (int) key);
            return Messages.message(convention, DateFormatUtil.formatDate(start));
         } else {
            String convention = decode(1120910640 + (char) -23016, 1120910640 + (char) -22281, (int) key);
            return Messages.message(convention, DateFormatUtil.formatDate(end));
         }
      }
   }

   @Nullable
   protected Date getStartDate(@NotNull Descriptor descriptor) {
      if (descriptor == null) {
         reportNull(12);
      }

      return descriptor.startDate();
   }

   @Nullable
   protected Date getEndDate(@NotNull Descriptor descriptor) {
      if (descriptor == null) {
         reportNull(13);
      }

      Date quarter = null;
      if (descriptor instanceof AttributeDescriptor) {
         AttributeDescriptor that = (AttributeDescriptor) descriptor;
         // The Filter visitor is built from the descriptor's code, and its result is cast to Date,
         // so a non-Date value throws ClassCastException while null passes through.
         quarter = (Date) that.getAttribute().accept(new Filter(that.getCode()));
      }

      return quarter;
   }

   @NlsSafe
   @Nullable
   @Override
   public String getTitle(@NotNull Descriptor descriptor) {
      if (descriptor == null) {
         reportNull(14);
      }

      return descriptor.getTitle();
   }

   @Nullable
   @NlsSafe
   @Override
   public String getSubtitle(@NotNull Descriptor descriptor, long timestamp) {
      if (descriptor == null) {
         reportNull(15);
      }

      String subtitle = null;
      // Only an AttributeDescriptor can yield a subtitle; the Resolver result's toString is used,
      // and a null result leads to a null return instead of an empty message.
      if (descriptor instanceof AttributeDescriptor attributeDescriptor) {
         Object value = attributeDescriptor.getAttribute().accept(new Resolver());
         subtitle = value == null ? null : value.toString();
      }

      return subtitle != null ? Messages.message(decode(-462677100 - -10657, -462677100 - 809, (int) timestamp), subtitle) : null;
   }

   @Nullable
   @Override
   public String getTooltip(@NotNull Descriptor descriptor, @NotNull Channel channel, long timestamp) {
      if (descriptor == null) {
         reportNull(16);
      }

      if (channel == null) {
         reportNull(17);
      }

      String tooltip = null;
      // A tooltip exists only when the descriptor has notes; the channel description then has its
      // mnemonic ampersands processed by BundleBase before it fills the message.
      if (this.hasNotes(descriptor)) {
         String channelText = AppContext.instance().getChannels().describe(channel, false);
         tooltip = Messages.message(decode(-206697390 - 22363, -206697390 - 28856, (int) timestamp), BundleBase.replaceMnemonicAmpersand(channelText));
      }

      return tooltip;
   }

   // Reports a violated @NotNull contract of a parameter or return value
   private static void reportNull(int code) {
      // Only the low 32 bits of this constant, through the int cast, take part in each decode call
      // below.
      long seed = 48616301659224L;
      String text;
      // Codes 2, 9 and 10 mark a null return value; every other code marks a null parameter, and
      // the two cases use different format strings.
      switch (code) {
         case 2:
         case 9:
         case 10:
            text = decode(-1566810780 - 32118, -1566810780 + -(char) -12846, (int) seed);
            break;
         default:
            text = decode(-1566810780 - 32119, -1566810780 + -(char) -20411, (int) seed);
      }

      // Return-value reports fill two arguments and parameter reports fill three, so the array
      // length must match the format string chosen above.
      int leng = switch (code) {
         case 2, 9, 10 -> 2;
         default -> 3;
      };

      Object[] args = new Object[leng];
      switch (code) {
         case 1:
         case 3:
            args[0] = decode(-1566810780 - 32124, -1566810780 + -(char) -12256, (int) seed);
            break;
         case 2:
         case 9:
         case 10:
            args[0] = decode(-1566810780 - 32123, -1566810780 - 27648, (int) seed);
            break;
         case 4:
         case 5:
         case 6:
         case 7:
         case 16:
            args[0] = decode(-1566810780 - 32122, -1566810780 - 29818, (int) seed);
            break;
         case 8:
         case 11:
         case 12:
         case 13:
         case 14:
         case 15:
            args[0] = decode(-1566810780 - 32121, -1566810780 - 24316, (int) seed);
            break;
         case 17:
            args[0] = decode(-1566810780 - 32112, 1566810780 + (char) -22446, (int) seed);
            break;
         default:
            args[0] = decode(-1566810780 - 32117, 1566810780 + (char) -28149, (int) seed);
      }

      // The second argument differs between code 2 and codes 9 and 10; every parameter case shares
      // one value.
      switch (code) {
         case 2:
            args[1] = decode(-1566810780 - 32110, 1566810780 + 26260, (int) seed);
            break;
         case 9:
         case 10:
            args[1] = decode(-1566810780 - 32109, 1566810780 + (char) -23020, (int) seed);
            break;
         default:
            args[1] = decode(-1566810780 - 32111, -1566810780 + -(char) -10829, (int) seed);
      }

      // The third argument exists only for parameter codes and is chosen per code, so each guarded
      // parameter yields its own message; return codes stop at the break.
      switch (code) {
         case 1:
            args[2] = decode(-1566810780 - 32115, -1566810780 - 29696, (int) seed);
            break;
         case 2:
         case 9:
         case 10:
            break;
         case 3:
            args[2] = decode(-1566810780 - 32114, -1566810780 + -(char) -22402, (int) seed);
            break;
         case 4:
            args[2] = decode(-1566810780 - 32113, 1566810780 + 31649, (int) seed);
            break;
         case 5:
            args[2] = decode(-1566810780 - 32104, -1566810780 + -(char) -23962, (int) seed);
            break;
         case 6:
            args[2] = decode(-1566810780 - 32103, -1566810780 - 29730, (int) seed);
            break;
         case 7:
            args[2] = decode(-1566810780 - 32102, 1566810780 + (char) -24370, (int) seed);
            break;
         case 8:
            args[2] = decode(-1566810780 - 32101, 1566810780 + (char) -10964, (int) seed);
            break;
         case 11:
            args[2] = decode(-1566810780 - 32108, -1566810780 + -(char) -14802, (int) seed);
            break;
         case 12:
            args[2] = decode(-1566810780 - 32107, 1566810780 + 28908, (int) seed);
            break;
         case 13:
            args[2] = decode(-1566810780 - 32106, 1566810780 + 29232, (int) seed);
            break;
         case 14:
            args[2] = decode(-1566810780 - 32105, 1566810780 + (char) -13298, (int) seed);
            break;
         case 15:
            args[2] = decode(-1566810780 - 32160, 1566810780 + 32765, (int) seed);
            break;
         case 16:
         case 17:
            args[2] = decode(-1566810780 - 32159, 1566810780 + 32080, (int) seed);
            break;
         default:
            args[2] = decode(-1566810780 - 32116, 1566810780 + (char) -15628, (int) seed);
      }

      // The message is built from the decoded format and arguments before the exception is
      // created.
      text = String.format(text, args);
      // IllegalStateException reports a null result from this class's own code;
      // IllegalArgumentException reports a null from the caller.
      throw switch (code) {
         case 2, 9, 10 -> new IllegalStateException(text);
         default -> new IllegalArgumentException(text);
      };
   }

   // Decrypts an entry of the string table once and caches the result
   private static String decode(int fenixCode, int koscheiCode, int zodiacSign) {
      // Only the low 16 bits of the XOR are kept, giving a slot from 0 to 65535; callers must
      // supply arguments that land inside the 34-entry table.
      int slot = (fenixCode ^ zodiacSign ^ 0xffffdbbc) & 0xffff;
      if (decoded[slot] == null) {
         char[] chars = encoded[slot].toCharArray();
         // The low byte of the entry's first char picks one of the 256 offsets, so every char
         // value maps to some offset.
         int tigerCode = KEY_OFFSETS[chars[0] & 0xff];
         int fairyCode = koscheiCode ^ zodiacSign;
         // The low byte of koscheiCode ^ zodiacSign, minus the offset, wrapped into 0–255: with a
         // low byte of 10 and an offset of 200, 10 − 200 = −190 becomes 66.
         int rabbitCode = (fairyCode & 0xff) - tigerCode;
         if (rabbitCode < 0) {
            rabbitCode += 256;
         }

         // The same subtraction and wrap is applied to bits 8–15, giving a separate starting key
         // for odd positions.
         int cockCode = ((fairyCode & 0xffff) >>> 8) - tigerCode;
         if (cockCode < 0) {
            cockCode += 256;
         }

         for (int pos = 0; pos < chars.length; pos++) {
            char c = chars[pos];
            // Even and odd positions use independent key bytes; after each char, its key byte is
            // rotated right by three bits within eight bits and XOR-ed with the decrypted char, so
            // every output char depends on the chars before it.
            if (pos % 2 == 0) {
               chars[pos] = (char) (c ^ rabbitCode);
               rabbitCode = ((rabbitCode >>> 3 | rabbitCode << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[pos] = (char) (c ^ cockCode);
               cockCode = ((cockCode >>> 3 | cockCode << 5) ^ chars[pos]) & 0xff;
            }
         }

         // The decrypted text is interned and cached, so later calls for the same slot skip
         // decryption and return the same String instance.
         decoded[slot] = new String(chars).intern();
      }

      return decoded[slot];
   }

   /**
    * The unchecked cast to E lets a checked Throwable leave without a throws clause; the
    * RuntimeException return type lets callers write throw sneakyThrow(...), so the compiler
    * treats the call as ending the path.
    */
   @SuppressWarnings("unchecked")
   private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
      throw (E) thrown;
   }

   // Unpacks the scrambled string table
   static {
      // The table holds 34 entries, matching the size of decoded.
      String[] strings = new String[34];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk is 24 chars long; the length of each later chunk is read from the char
      // that follows the previous chunk.
      char chunkLength = '\u0018';
      int pos = -1;
      int key = 50;
      boolean lastBlock = false;
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
         int j = 0;
         do {
            int mask;
            // Each char is XOR-ed with key ^ mask, where the mask cycles through seven values by
            // position within the chunk and restarts at zero for every chunk.
            switch (j % 7) {
               case 0:
                  mask = 36;
                  break;
               case 1:
                  mask = 82;
                  break;
               case 2:
                  mask = 25;
                  break;
               case 3:
                  mask = 10;
                  break;
               case 4:
                  mask = 46;
                  break;
               case 5:
                  mask = 115;
                  break;
               default:
                  mask = 20;
            }
            chars[j] = (char) (chars[j] ^ (key ^ mask));
            j++;
         } while (j < chars.length);

         strings[count++] = new String(chars).intern();
         // pos is advanced past the chunk; if text remains, the char there becomes the next chunk
         // length and the loop's pos++ steps past it.
         if ((pos += chunkLength) < packedLength) {
            chunkLength = packed.charAt(pos);
         } else if (!lastBlock) {
            packed = "";
            packedLength = "".length();
            chunkLength = '\f';
            pos = -1;
            key = 8;
            lastBlock = true;
         } else {
            break;
         }
      }

      // decoded is created here with the same size, so the decode cache starts empty.
      encoded = strings;
      decoded = new String[34];
   }
}
