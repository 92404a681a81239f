package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.plugin.license.Channel;
import com.app.core.license.ChildTask;
import com.app.plugin.core.Job;
import com.app.core.license.Refreshable;
import com.app.plugin.license.ui.LicenseGuard;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SessionState {

   @NotNull
   private final ChildTask options;
   @NotNull
   private final Collection<Job<?>> listeners;
   @Nullable
   private volatile Job<?> theParser;
   final ReflectionFlags flags;

   SessionState(ReflectionFlags flags, @NotNull ChildTask options) {
      this(flags, options, List.of(new TicketClient(options, flags), new LicenseRecord(flags, options), new NotificationPoller(options, flags), new LogoutListener(options)));
   }

   protected SessionState(ReflectionFlags flags, @NotNull ChildTask options, @NotNull Collection<Job<?>> listeners) {
      this.flags = flags;
      this.options = options;
      boolean channelState = options.getChannel().isClosed();

      if (!channelState) {
         listeners = listeners.stream().filter(SessionState::isLoginListener).toList();
      }

      channelState = options.getChannel().isOpen();

      if (!channelState) {
         listeners = listeners.stream().filter(SessionState::isRefresher).toList();
      }

      this.listeners = LicenseGuard.isDefaultLicense(options.getChannel()) ? List.of() : listeners;
   }

   @NotNull
   public Channel getInfo() {
      return this.options.getChannel();
   }

   @NotNull
   public String getId() {
      return this.getInfo().getId();
   }

   @NotNull
   public String getValue() {
      return this.getInfo().getValue();
   }

   @NotNull
   public Date getExpiry() {
      return this.getOptions().getExpiry();
   }

   @NotNull
   public ChildTask getOptions() {
      return this.options;
   }

   @Nullable
   public Descriptor getProfile() {
      Job<?> state = this.getState();

      if (state == null) {
         return null;
      }

      return state.getDescriptor();
   }

   @Nullable
   public Job<?> getState() {
      return this.theParser;
   }

   public void setState(@Nullable Job<?> job, boolean refresh) {
      long key = 70126684356233L;
      Job<?> previous = this.theParser;
      this.theParser = job;
      if (refresh && job instanceof Refreshable) {
         Descriptor descriptor = job.getDescriptor();

         try {
            ((Refreshable) job).applyResponse(descriptor);
         } catch (RefreshException e) {
            ReflectionFlags.logger.error(decodeString(1541645340 + 15923, -1541645340 - 8385, (int) key) + (e.getMessage() == null ? decodeString(1541645340 + 15922, -1541645340 - -1963, (int) key) : e.getMessage()), e);
            this.flags.getHandler().handleError(this.getInfo(), e);
         }
      }

      if (previous == job) {
         return;
      }

      if (previous instanceof ExpiringListener) {
         ((ExpiringListener) previous).expire();
         return;
      }

      if (previous instanceof NotificationPoller) {
         ((NotificationPoller) previous).setCurrent(null);
         return;
      }

      if (previous instanceof LicenseRecord) {
         ((LicenseRecord) previous).clear(null);
         return;
      }

      if (previous instanceof LogoutListener) {
         ((LogoutListener) previous).onLogout(null);
      }
   }

   @NotNull
   public Collection<Job<?>> getListeners() {
      return this.listeners;
   }

   public <T extends Job<?>> T findListener(Class<T> type) {

      Iterator<Job<?>> iterator = this.getListeners().iterator();

      while (iterator.hasNext()) {

         Job<?> listener = iterator.next();
         if (type.isAssignableFrom(listener.getClass())) {
            return type.cast(listener);
         }
      }

      return null;
   }

   private static boolean isRefresher(Job<?> job) {
      return !(job instanceof LicenseRecord);
   }

   private static boolean isLoginListener(Job<?> job) {
      return !(job instanceof TicketClient);
   }

   // Decodes the stored string selected by index and key, caching the result.
   private static String decodeString(int index, int seed, int key) {
      int slot = (index ^ key ^ 0xffffdcc7) & 0xffff;
      if (stringCache[slot] == null) {
         char[] chars = strings[slot].toCharArray();
         int offset;
         switch (chars[0] & 0xff) {
            case 0:
               offset = 0;
               break;
            case 1:
               offset = 86;
               break;
            case 2:
               offset = 64;
               break;
            case 3:
               offset = 174;
               break;
            case 4:
               offset = 188;
               break;
            case 5:
               offset = 71;
               break;
            case 6:
               offset = 213;
               break;
            case 7:
               offset = 7;
               break;
            case 8:
               offset = 222;
               break;
            case 9:
               offset = 56;
               break;
            case 10:
               offset = 106;
               break;
            case 11:
               offset = 22;
               break;
            case 12:
               offset = 121;
               break;
            case 13:
               offset = 78;
               break;
            case 14:
               offset = 147;
               break;
            case 15:
               offset = 189;
               break;
            case 16:
               offset = 84;
               break;
            case 17:
               offset = 204;
               break;
            case 18:
               offset = 87;
               break;
            case 19:
               offset = 123;
               break;
            case 20:
               offset = 157;
               break;
            case 21:
               offset = 65;
               break;
            case 22:
               offset = 21;
               break;
            case 23:
               offset = 9;
               break;
            case 24:
               offset = 248;
               break;
            case 25:
               offset = 135;
               break;
            case 26:
               offset = 253;
               break;
            case 27:
               offset = 151;
               break;
            case 28:
               offset = 25;
               break;
            case 29:
               offset = 72;
               break;
            case 30:
               offset = 36;
               break;
            case 31:
               offset = 125;
               break;
            case 32:
               offset = 210;
               break;
            case 33:
               offset = 156;
               break;
            case 34:
               offset = 111;
               break;
            case 35:
               offset = 32;
               break;
            case 36:
               offset = 69;
               break;
            case 37:
               offset = 31;
               break;
            case 38:
               offset = 51;
               break;
            case 39:
               offset = 233;
               break;
            case 40:
               offset = 250;
               break;
            case 41:
               offset = 42;
               break;
            case 42:
               offset = 209;
               break;
            case 43:
               offset = 214;
               break;
            case 44:
               offset = 224;
               break;
            case 45:
               offset = 129;
               break;
            case 46:
               offset = 230;
               break;
            case 47:
               offset = 112;
               break;
            case 48:
               offset = 161;
               break;
            case 49:
               offset = 19;
               break;
            case 50:
               offset = 183;
               break;
            case 51:
               offset = 232;
               break;
            case 52:
               offset = 171;
               break;
            case 53:
               offset = 67;
               break;
            case 54:
               offset = 197;
               break;
            case 55:
               offset = 152;
               break;
            case 56:
               offset = 16;
               break;
            case 57:
               offset = 231;
               break;
            case 58:
               offset = 180;
               break;
            case 59:
               offset = 252;
               break;
            case 60:
               offset = 104;
               break;
            case 61:
               offset = 163;
               break;
            case 62:
               offset = 61;
               break;
            case 63:
               offset = 101;
               break;
            case 64:
               offset = 149;
               break;
            case 65:
               offset = 58;
               break;
            case 66:
               offset = 219;
               break;
            case 67:
               offset = 38;
               break;
            case 68:
               offset = 118;
               break;
            case 69:
               offset = 196;
               break;
            case 70:
               offset = 130;
               break;
            case 71:
               offset = 119;
               break;
            case 72:
               offset = 109;
               break;
            case 73:
               offset = 139;
               break;
            case 74:
               offset = 10;
               break;
            case 75:
               offset = 191;
               break;
            case 76:
               offset = 26;
               break;
            case 77:
               offset = 18;
               break;
            case 78:
               offset = 227;
               break;
            case 79:
               offset = 80;
               break;
            case 80:
               offset = 24;
               break;
            case 81:
               offset = 5;
               break;
            case 82:
               offset = 150;
               break;
            case 83:
               offset = 30;
               break;
            case 84:
               offset = 12;
               break;
            case 85:
               offset = 145;
               break;
            case 86:
               offset = 193;
               break;
            case 87:
               offset = 114;
               break;
            case 88:
               offset = 133;
               break;
            case 89:
               offset = 2;
               break;
            case 90:
               offset = 216;
               break;
            case 91:
               offset = 249;
               break;
            case 92:
               offset = 223;
               break;
            case 93:
               offset = 141;
               break;
            case 94:
               offset = 247;
               break;
            case 95:
               offset = 89;
               break;
            case 96:
               offset = 76;
               break;
            case 97:
               offset = 17;
               break;
            case 98:
               offset = 221;
               break;
            case 99:
               offset = 132;
               break;
            case 100:
               offset = 200;
               break;
            case 101:
               offset = 160;
               break;
            case 102:
               offset = 155;
               break;
            case 103:
               offset = 41;
               break;
            case 104:
               offset = 207;
               break;
            case 105:
               offset = 182;
               break;
            case 106:
               offset = 62;
               break;
            case 107:
               offset = 107;
               break;
            case 108:
               offset = 13;
               break;
            case 109:
               offset = 173;
               break;
            case 110:
               offset = 194;
               break;
            case 111:
               offset = 255;
               break;
            case 112:
               offset = 28;
               break;
            case 113:
               offset = 199;
               break;
            case 114:
               offset = 138;
               break;
            case 115:
               offset = 165;
               break;
            case 116:
               offset = 238;
               break;
            case 117:
               offset = 154;
               break;
            case 118:
               offset = 52;
               break;
            case 119:
               offset = 70;
               break;
            case 120:
               offset = 195;
               break;
            case 121:
               offset = 81;
               break;
            case 122:
               offset = 239;
               break;
            case 123:
               offset = 143;
               break;
            case 124:
               offset = 240;
               break;
            case 125:
               offset = 120;
               break;
            case 126:
               offset = 234;
               break;
            case 127:
               offset = 126;
               break;
            case 128:
               offset = 48;
               break;
            case 129:
               offset = 184;
               break;
            case 130:
               offset = 1;
               break;
            case 131:
               offset = 136;
               break;
            case 132:
               offset = 212;
               break;
            case 133:
               offset = 177;
               break;
            case 134:
               offset = 179;
               break;
            case 135:
               offset = 178;
               break;
            case 136:
               offset = 66;
               break;
            case 137:
               offset = 146;
               break;
            case 138:
               offset = 93;
               break;
            case 139:
               offset = 92;
               break;
            case 140:
               offset = 148;
               break;
            case 141:
               offset = 103;
               break;
            case 142:
               offset = 169;
               break;
            case 143:
               offset = 208;
               break;
            case 144:
               offset = 88;
               break;
            case 145:
               offset = 43;
               break;
            case 146:
               offset = 211;
               break;
            case 147:
               offset = 235;
               break;
            case 148:
               offset = 198;
               break;
            case 149:
               offset = 254;
               break;
            case 150:
               offset = 91;
               break;
            case 151:
               offset = 40;
               break;
            case 152:
               offset = 6;
               break;
            case 153:
               offset = 55;
               break;
            case 154:
               offset = 44;
               break;
            case 155:
               offset = 49;
               break;
            case 156:
               offset = 181;
               break;
            case 157:
               offset = 242;
               break;
            case 158:
               offset = 113;
               break;
            case 159:
               offset = 167;
               break;
            case 160:
               offset = 134;
               break;
            case 161:
               offset = 137;
               break;
            case 162:
               offset = 94;
               break;
            case 163:
               offset = 59;
               break;
            case 164:
               offset = 225;
               break;
            case 165:
               offset = 3;
               break;
            case 166:
               offset = 34;
               break;
            case 167:
               offset = 8;
               break;
            case 168:
               offset = 27;
               break;
            case 169:
               offset = 176;
               break;
            case 170:
               offset = 220;
               break;
            case 171:
               offset = 14;
               break;
            case 172:
               offset = 245;
               break;
            case 173:
               offset = 140;
               break;
            case 174:
               offset = 115;
               break;
            case 175:
               offset = 226;
               break;
            case 176:
               offset = 90;
               break;
            case 177:
               offset = 187;
               break;
            case 178:
               offset = 168;
               break;
            case 179:
               offset = 144;
               break;
            case 180:
               offset = 35;
               break;
            case 181:
               offset = 164;
               break;
            case 182:
               offset = 190;
               break;
            case 183:
               offset = 206;
               break;
            case 184:
               offset = 29;
               break;
            case 185:
               offset = 218;
               break;
            case 186:
               offset = 82;
               break;
            case 187:
               offset = 251;
               break;
            case 188:
               offset = 192;
               break;
            case 189:
               offset = 205;
               break;
            case 190:
               offset = 95;
               break;
            case 191:
               offset = 116;
               break;
            case 192:
               offset = 237;
               break;
            case 193:
               offset = 47;
               break;
            case 194:
               offset = 166;
               break;
            case 195:
               offset = 98;
               break;
            case 196:
               offset = 186;
               break;
            case 197:
               offset = 33;
               break;
            case 198:
               offset = 15;
               break;
            case 199:
               offset = 102;
               break;
            case 200:
               offset = 57;
               break;
            case 201:
               offset = 46;
               break;
            case 202:
               offset = 53;
               break;
            case 203:
               offset = 122;
               break;
            case 204:
               offset = 228;
               break;
            case 205:
               offset = 215;
               break;
            case 206:
               offset = 124;
               break;
            case 207:
               offset = 243;
               break;
            case 208:
               offset = 73;
               break;
            case 209:
               offset = 37;
               break;
            case 210:
               offset = 158;
               break;
            case 211:
               offset = 20;
               break;
            case 212:
               offset = 153;
               break;
            case 213:
               offset = 128;
               break;
            case 214:
               offset = 127;
               break;
            case 215:
               offset = 110;
               break;
            case 216:
               offset = 23;
               break;
            case 217:
               offset = 50;
               break;
            case 218:
               offset = 202;
               break;
            case 219:
               offset = 100;
               break;
            case 220:
               offset = 99;
               break;
            case 221:
               offset = 74;
               break;
            case 222:
               offset = 203;
               break;
            case 223:
               offset = 201;
               break;
            case 224:
               offset = 246;
               break;
            case 225:
               offset = 236;
               break;
            case 226:
               offset = 185;
               break;
            case 227:
               offset = 60;
               break;
            case 228:
               offset = 108;
               break;
            case 229:
               offset = 131;
               break;
            case 230:
               offset = 229;
               break;
            case 231:
               offset = 175;
               break;
            case 232:
               offset = 83;
               break;
            case 233:
               offset = 159;
               break;
            case 234:
               offset = 244;
               break;
            case 235:
               offset = 63;
               break;
            case 236:
               offset = 142;
               break;
            case 237:
               offset = 117;
               break;
            case 238:
               offset = 172;
               break;
            case 239:
               offset = 162;
               break;
            case 240:
               offset = 96;
               break;
            case 241:
               offset = 11;
               break;
            case 242:
               offset = 75;
               break;
            case 243:
               offset = 85;
               break;
            case 244:
               offset = 4;
               break;
            case 245:
               offset = 39;
               break;
            case 246:
               offset = 79;
               break;
            case 247:
               offset = 241;
               break;
            case 248:
               offset = 45;
               break;
            case 249:
               offset = 68;
               break;
            case 250:
               offset = 54;
               break;
            case 251:
               offset = 77;
               break;
            case 252:
               offset = 217;
               break;
            case 253:
               offset = 97;
               break;
            case 254:
               offset = 105;
               break;
            default:
               offset = 170;
               break;
         }

         int mixed = seed ^ key;
         int evenKey = (mixed & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char) (chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char) (chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         stringCache[slot] = new String(chars).intern();
      }

      return stringCache[slot];
   }

   private static String[] strings;

   static {
      String[] decoded = new String[15];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      char segmentLength = '\u0003';
      int position = -1;
      int seed = 72;
      boolean lastBlob = false;

      while (true) {
         position++;
         char[] chars = blob.substring(position, position + segmentLength).toCharArray();
         int index = 0;

         // the first character is decoded before the length is checked
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 108;
                  break;
               case 1:
                  mask = 57;
                  break;
               case 2:
                  mask = 117;
                  break;
               case 3:
                  mask = 50;
                  break;
               case 4:
                  mask = 18;
                  break;
               case 5:
                  mask = 71;
                  break;
               default:
                  mask = 47;
                  break;
            }

            chars[index] = (char) (chars[index] ^ (seed ^ mask));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();

         if ((position += segmentLength) < blobLength) {
            segmentLength = blob.charAt(position);
            continue;
         }

         if (lastBlob) {
            break;
         }

         blob = "";
         blobLength = "".length();
         segmentLength = '\n';
         position = -1;
         seed = 51;
         lastBlob = true;
      }

      strings = decoded;
      stringCache = new String[15];
   }

   private static String[] stringCache;
}
