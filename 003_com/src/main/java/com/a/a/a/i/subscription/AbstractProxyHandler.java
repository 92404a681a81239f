package com.a.a.a.i.subscription;

import com.app.common.model.Descriptor;
import com.app.plugin.license.AppContext;
import com.app.plugin.license.Channel;
import com.app.plugin.license.ChannelEntry;
import com.app.plugin.license.jsonbind.ReflectionBridge;
import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.ButtonType;
import com.a.a.a.usage.Options;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractProxyHandler extends BaseActor {
   @NotNull
   protected final AppContext connection;
   protected final AppHost resolver;
   private boolean reentrant;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Decodes the encoded string table: two blocks of length-prefixed parts, each XOR-masked.
   static {
      String[] decoded = new String[14];
      int count = 0;
      String data = "";
      int dataLength = data.length();
      char partLength = '>';
      int position = -1;
      int key = 116;
      boolean secondBlock = false;
      while (true) {
         position++;
         String part = data.substring(position, position + partLength);
         char[] chars = part.toCharArray();
         int index = 0;
         do {
            int mask;
            switch (index % 7) {
               case 0:
                  mask = 21;
                  break;
               case 1:
                  mask = 4;
                  break;
               case 2:
                  mask = 112;
                  break;
               case 3:
                  mask = 82;
                  break;
               case 4:
                  mask = 45;
                  break;
               case 5:
                  mask = 126;
                  break;
               default:
                  mask = 60;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);

         decoded[count++] = new String(chars).intern();
         if ((position += partLength) < dataLength) {
            partLength = data.charAt(position);
            continue;
         }

         if (secondBlock) {
            break;
         }

         data = "";
         dataLength = data.length();
         partLength = '\u0007';
         position = -1;
         key = 82;
         secondBlock = true;
      }

      encodedStrings = decoded;
      decodedStrings = new String[14];
   }

   protected AbstractProxyHandler(@NotNull AppContext connection, @NotNull Channel channel, @NotNull AppHost resolver, @NotNull long instanceTag, @NotNull ButtonType buttonKind) {
      super(buttonKind);
      long resetKey = instanceTag ^ 0x301cb0503b7dL;
      int resetHigh = (int)(resetKey >>> 48);
      int resetMid = (int)(resetKey << 16 >>> 32);
      int resetLow = (int)(resetKey << 48 >>> 48);
      long bindKey = instanceTag ^ 0x85f1b08bc2dL;
      long combineKey = instanceTag ^ 0x3ea2892dd03bL;
      int combineHigh = (int)(combineKey >>> 48);
      int combineMid = (int)(combineKey << 16 >>> 32);
      int combineLow = (int)(combineKey << 48 >>> 48);
      long listenKey = instanceTag ^ 0x7ff15e5939d0L;
      long mapKey = instanceTag ^ 0x1e936f27acbdL;
      int mapHigh = (int)(mapKey >>> 48);
      int mapMid = (int)(mapKey << 16 >>> 32);
      int mapLow = (int)(mapKey << 48 >>> 48);
      if (connection == null) {
         failNull(0);
      }

      if (channel == null) {
         failNull(1);
      }

      if (resolver == null) {
         failNull(2);
      }

      if (buttonKind == null) {
         failNull(3);
      }

      this.connection = connection;
      this.resolver = resolver;
      this.register(ConfigEvent.CONFIGURE, null, (char)resetHigh, resetMid, (char)resetLow);
      this.register(ConfigEvent.REPORT_STATUS, null, (char)resetHigh, resetMid, (char)resetLow);
      this.bind(ConfigEvent.REFRESH, bindKey, null);
      // Prefers the configured value and remembers which source was chosen.
      this.combine(ConfigEvent.CURRENT_STATUS, (char)combineHigh, ConfigEvent.REPORT_STATUS, ConfigEvent.CONFIGURE, (reported, configured) -> {
         String flag = Env.flag();
         if (flag != null) {
            return configured;
         }

         if (configured != null) {
            this.reentrant = true;
            return configured;
         }

         this.reentrant = false;
         return reported;
      }, combineMid, (char)combineLow);
      // Once the combined status clears, resets the source it was taken from.
      this.listen(listenKey, ConfigEvent.CURRENT_STATUS, status -> {
         long key = 0x4df78385fe5cL ^ 0x4e34a4669028L;
         int high = (int)(key >>> 48);
         int mid = (int)(key << 16 >>> 32);
         int low = (int)(key << 48 >>> 48);
         if (status != null) {
            return;
         }

         Env<?> target = this.reentrant ? ConfigEvent.CONFIGURE : ConfigEvent.REPORT_STATUS;
         this.register(target, null, (char)high, mid, (char)low);
      });
      this.map(ConfigEvent.ACTIVATION_EVENT, (char)mapHigh, mapMid, ConfigEvent.MESSAGE, (Function<Channel, Event>)this::resolve, (char)mapLow);
      this.bind(ConfigEvent.CAPABILITIES, bindKey, null);
      this.listen(listenKey, ConfigEvent.ACTIVATION_EVENT, (Consumer<Event>)event -> {
         long key = 0x107288d884d8L ^ 0x2bf204636dfcL;
         String flag = Env.flag();
         Object content = event;
         if (flag == null) {
            if (event.isHandled()) {
               return;
            }

            content = event.content();
         }

         if (content != null) {
            this.bind(ConfigEvent.CAPABILITIES, key, null);
         }
      });
      this.map(ConfigEvent.REFRESH_ACTION, (char)mapHigh, mapMid, ConfigEvent.CAPABILITIES, (Function<Descriptor, Runnable>)descriptor -> {
         return descriptor != null ? () -> this.refresh(0xb0c5313f3d8L ^ 0x5c0250d5cee3L) : null;
      }, (char)mapLow);
      this.bind(ConfigEvent.MESSAGE, bindKey, channel);
      this.map(ConfigEvent.DISPLAY_NAME, (char)mapHigh, mapMid, ConfigEvent.MESSAGE, (Function<Channel, String>)target -> nameOf(target, resolver), (char)mapLow);
   }

   protected final Event<Descriptor> resolve(@NotNull Channel channel) {
      long key = 0x1271e18ef68eL ^ 0x120e0cad925L;
      String flag = Env.flag();
      if (flag == null && channel == null) {
         failNull(4);
      }

      return StateMapper.wrap(resolveTarget(key, channel, this.resolver));
   }

   @Nullable
   public static Descriptor resolveTarget(@NotNull long seed, @NotNull Channel channel, @NotNull AppHost host) {
      try {
         String flag = Env.flag();
         if (channel == null) {
            failNull(5);
         }

         Object result = host;
         if (flag == null) {
            if (host == null) {
               failNull(6);
            }

            // Looks up the channel's entry, maps it to its descriptor and unwraps the result reflectively.
            Object[] lookupArgs = ReflectionBridge.args(host.entryFor(channel));
            Method lookup = ReflectionBridge.method(3456490217490696176L, seed);
            Object found;
            try {
               found = lookup.invoke(null, lookupArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object[] mapArgs = ReflectionBridge.args((Function<ChannelEntry, Descriptor>)entry -> entry.descriptor());
            Method mapper = ReflectionBridge.method(3455972152555873165L, seed);
            Object mapped;
            try {
               mapped = mapper.invoke(found, mapArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            Object[] unwrapArgs = ReflectionBridge.args(null);
            Method unwrap = ReflectionBridge.method(3441301976556086659L, seed);
            try {
               result = unwrap.invoke(mapped, unwrapArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }
         }

         return (Descriptor)result;
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   protected static String nameOf(Channel channel, @NotNull AppHost resolver) {
      String flag = Env.flag();
      if (flag == null && resolver == null) {
         failNull(7);
      }

      return resolver.displayName(channel);
   }

   private void refresh(long key) {
      long readKey = key ^ 0x594b7afb3f3fL;
      long writeKey = key ^ 0x6c8e8f7dd41fL;
      this.bind(ConfigEvent.ACTIVATION_EVENT, writeKey, StateMapper.wrap((Descriptor)this.read(ConfigEvent.CAPABILITIES, readKey)));
      this.bind(ConfigEvent.CAPABILITIES, writeKey, null);
   }

   boolean matchesTarget(long key) {
      return ((Channel)this.read(ConfigEvent.MESSAGE, key ^ 0x77d15f680be9L)).equals(this.resolver.activeChannel());
   }

   public boolean canProceed(long key) {
      long targetKey = key ^ 0x24d6aa8c6bb1L;
      String flag = Env.flag();
      boolean result = this.matchesTarget(targetKey);
      if (flag != null) {
         return result;
      }

      if (result) {
         result = this.connection.isReady();
         if (result) {
            return true;
         }
      }

      return false;
   }

   void dispatch(@NotNull char high, @NotNull Options options, int mid, char low) {
      long key = (long)high << 48 | (long)mid << 32 >>> 16 | (long)low << 48 >>> 48;
      long targetKey = key ^ 0x442ac76b1290L;
      long dataKey = key ^ 0x63e6d85f259L;
      String flag = Env.flag();
      if (options == null) {
         failNull(8);
      }

      if (flag == null && !this.matchesTarget(targetKey)) {
         return;
      }

      this.bind(ConfigEvent.DATA, dataKey, options);
   }

   private static void failNull(int index) {
      long seed = 102663499220279L;
      String flag = Env.flag();
      String template = decodeString(-895994520 - -26261, 895994520 - (char)-26973, (int)seed);
      Object[] args = new Object[3];
      if (flag == null) {
         switch (index) {
            case 1:
               args[0] = decodeString(-895994520 - -26263, 895994520 - (char)-23824, (int)seed);
               break;
            case 2:
               args[0] = decodeString(-895994520 - -26262, -895994520 - -(char)-24924, (int)seed);
               break;
            case 3:
               args[0] = decodeString(-895994520 - -26257, -895994520 - -26437, (int)seed);
               break;
            case 4:
            case 5:
               args[0] = decodeString(-895994520 - -26256, -895994520 - -(char)-14461, (int)seed);
               break;
            case 6:
            case 7:
               args[0] = decodeString(-895994520 - -26259, -895994520 - -(char)-25502, (int)seed);
               break;
            case 8:
               args[0] = decodeString(-895994520 - -26258, 895994520 - 23658, (int)seed);
               break;
            default:
               args[0] = decodeString(-895994520 - -26260, 895994520 - (char)-22941, (int)seed);
         }
      }

      args[1] = decodeString(-895994520 - -26253, 895994520 - (char)-17494, (int)seed);
      if (flag == null) {
         switch (index) {
            case 4:
               args[2] = decodeString(-895994520 - -26255, -895994520 - -(char)-27315, (int)seed);
               break;
            case 5:
            case 6:
               args[2] = decodeString(-895994520 - -26254, 895994520 - (char)-16066, (int)seed);
               break;
            case 7:
               args[2] = decodeString(-895994520 - -26249, 895994520 - (char)-20792, (int)seed);
               break;
            case 8:
               args[2] = decodeString(-895994520 - -26248, 895994520 - (char)-26494, (int)seed);
               break;
            default:
               args[2] = decodeString(-895994520 - -26252, 895994520 - 26561, (int)seed);
         }
      }

      String message = String.format(template, args);
      throw new IllegalArgumentException(message);
   }

   private static String decodeString(int id, int salt, int seed) {
      int slot = (id ^ seed ^ 0xffff9eca) & 0xffff;
      if (decodedStrings[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int offset;
         switch (chars[0] & 255) {
            case 0:
               offset = 93;
               break;
            case 1:
               offset = 1;
               break;
            case 2:
               offset = 26;
               break;
            case 3:
               offset = 41;
               break;
            case 4:
               offset = 178;
               break;
            case 5:
               offset = 2;
               break;
            case 6:
               offset = 169;
               break;
            case 7:
               offset = 115;
               break;
            case 8:
               offset = 226;
               break;
            case 9:
               offset = 192;
               break;
            case 10:
               offset = 71;
               break;
            case 11:
               offset = 225;
               break;
            case 12:
               offset = 76;
               break;
            case 13:
               offset = 196;
               break;
            case 14:
               offset = 72;
               break;
            case 15:
               offset = 113;
               break;
            case 16:
               offset = 172;
               break;
            case 17:
               offset = 74;
               break;
            case 18:
               offset = 90;
               break;
            case 19:
               offset = 12;
               break;
            case 20:
               offset = 88;
               break;
            case 21:
               offset = 100;
               break;
            case 22:
               offset = 131;
               break;
            case 23:
               offset = 194;
               break;
            case 24:
               offset = 189;
               break;
            case 25:
               offset = 37;
               break;
            case 26:
               offset = 3;
               break;
            case 27:
               offset = 56;
               break;
            case 28:
               offset = 241;
               break;
            case 29:
               offset = 165;
               break;
            case 30:
               offset = 46;
               break;
            case 31:
               offset = 130;
               break;
            case 32:
               offset = 58;
               break;
            case 33:
               offset = 80;
               break;
            case 34:
               offset = 138;
               break;
            case 35:
               offset = 116;
               break;
            case 36:
               offset = 206;
               break;
            case 37:
               offset = 163;
               break;
            case 38:
               offset = 182;
               break;
            case 39:
               offset = 36;
               break;
            case 40:
               offset = 156;
               break;
            case 41:
               offset = 92;
               break;
            case 42:
               offset = 98;
               break;
            case 43:
               offset = 63;
               break;
            case 44:
               offset = 126;
               break;
            case 45:
               offset = 157;
               break;
            case 46:
               offset = 28;
               break;
            case 47:
               offset = 145;
               break;
            case 48:
               offset = 70;
               break;
            case 49:
               offset = 152;
               break;
            case 50:
               offset = 185;
               break;
            case 51:
               offset = 207;
               break;
            case 52:
               offset = 49;
               break;
            case 53:
               offset = 104;
               break;
            case 54:
               offset = 89;
               break;
            case 55:
               offset = 209;
               break;
            case 56:
               offset = 168;
               break;
            case 57:
               offset = 62;
               break;
            case 58:
               offset = 223;
               break;
            case 59:
               offset = 199;
               break;
            case 60:
               offset = 186;
               break;
            case 61:
               offset = 39;
               break;
            case 62:
               offset = 183;
               break;
            case 63:
               offset = 119;
               break;
            case 64:
               offset = 11;
               break;
            case 65:
               offset = 171;
               break;
            case 66:
               offset = 23;
               break;
            case 67:
               offset = 208;
               break;
            case 68:
               offset = 30;
               break;
            case 69:
               offset = 108;
               break;
            case 70:
               offset = 97;
               break;
            case 71:
               offset = 43;
               break;
            case 72:
               offset = 243;
               break;
            case 73:
               offset = 228;
               break;
            case 74:
               offset = 231;
               break;
            case 75:
               offset = 106;
               break;
            case 76:
               offset = 173;
               break;
            case 77:
               offset = 219;
               break;
            case 78:
               offset = 195;
               break;
            case 79:
               offset = 96;
               break;
            case 80:
               offset = 198;
               break;
            case 81:
               offset = 102;
               break;
            case 82:
               offset = 252;
               break;
            case 83:
               offset = 197;
               break;
            case 84:
               offset = 159;
               break;
            case 85:
               offset = 69;
               break;
            case 86:
               offset = 51;
               break;
            case 87:
               offset = 254;
               break;
            case 88:
               offset = 167;
               break;
            case 89:
               offset = 141;
               break;
            case 90:
               offset = 94;
               break;
            case 91:
               offset = 158;
               break;
            case 92:
               offset = 170;
               break;
            case 93:
               offset = 118;
               break;
            case 94:
               offset = 224;
               break;
            case 95:
               offset = 91;
               break;
            case 96:
               offset = 52;
               break;
            case 97:
               offset = 32;
               break;
            case 98:
               offset = 77;
               break;
            case 99:
               offset = 44;
               break;
            case 100:
               offset = 53;
               break;
            case 101:
               offset = 175;
               break;
            case 102:
               offset = 176;
               break;
            case 103:
               offset = 65;
               break;
            case 104:
               offset = 117;
               break;
            case 105:
               offset = 86;
               break;
            case 106:
               offset = 84;
               break;
            case 107:
               offset = 239;
               break;
            case 108:
               offset = 110;
               break;
            case 109:
               offset = 162;
               break;
            case 110:
               offset = 181;
               break;
            case 111:
               offset = 139;
               break;
            case 112:
               offset = 109;
               break;
            case 113:
               offset = 45;
               break;
            case 114:
               offset = 218;
               break;
            case 115:
               offset = 60;
               break;
            case 116:
               offset = 246;
               break;
            case 117:
               offset = 31;
               break;
            case 118:
               offset = 123;
               break;
            case 119:
               offset = 213;
               break;
            case 120:
               offset = 79;
               break;
            case 121:
               offset = 153;
               break;
            case 122:
               offset = 142;
               break;
            case 123:
               offset = 240;
               break;
            case 124:
               offset = 244;
               break;
            case 125:
               offset = 27;
               break;
            case 126:
               offset = 135;
               break;
            case 127:
               offset = 214;
               break;
            case 128:
               offset = 147;
               break;
            case 129:
               offset = 136;
               break;
            case 130:
               offset = 42;
               break;
            case 131:
               offset = 87;
               break;
            case 132:
               offset = 242;
               break;
            case 133:
               offset = 25;
               break;
            case 134:
               offset = 211;
               break;
            case 135:
               offset = 120;
               break;
            case 136:
               offset = 64;
               break;
            case 137:
               offset = 154;
               break;
            case 138:
               offset = 29;
               break;
            case 139:
               offset = 124;
               break;
            case 140:
               offset = 59;
               break;
            case 141:
               offset = 68;
               break;
            case 142:
               offset = 20;
               break;
            case 143:
               offset = 193;
               break;
            case 144:
               offset = 34;
               break;
            case 145:
               offset = 5;
               break;
            case 146:
               offset = 250;
               break;
            case 147:
               offset = 255;
               break;
            case 148:
               offset = 140;
               break;
            case 149:
               offset = 204;
               break;
            case 150:
               offset = 203;
               break;
            case 151:
               offset = 24;
               break;
            case 152:
               offset = 111;
               break;
            case 153:
               offset = 164;
               break;
            case 154:
               offset = 190;
               break;
            case 155:
               offset = 151;
               break;
            case 156:
               offset = 229;
               break;
            case 157:
               offset = 251;
               break;
            case 158:
               offset = 99;
               break;
            case 159:
               offset = 143;
               break;
            case 160:
               offset = 0;
               break;
            case 161:
               offset = 134;
               break;
            case 162:
               offset = 33;
               break;
            case 163:
               offset = 150;
               break;
            case 164:
               offset = 137;
               break;
            case 165:
               offset = 184;
               break;
            case 166:
               offset = 67;
               break;
            case 167:
               offset = 125;
               break;
            case 168:
               offset = 38;
               break;
            case 169:
               offset = 18;
               break;
            case 170:
               offset = 174;
               break;
            case 171:
               offset = 55;
               break;
            case 172:
               offset = 233;
               break;
            case 173:
               offset = 161;
               break;
            case 174:
               offset = 75;
               break;
            case 175:
               offset = 6;
               break;
            case 176:
               offset = 16;
               break;
            case 177:
               offset = 83;
               break;
            case 178:
               offset = 201;
               break;
            case 179:
               offset = 73;
               break;
            case 180:
               offset = 232;
               break;
            case 181:
               offset = 95;
               break;
            case 182:
               offset = 212;
               break;
            case 183:
               offset = 149;
               break;
            case 184:
               offset = 188;
               break;
            case 185:
               offset = 127;
               break;
            case 186:
               offset = 234;
               break;
            case 187:
               offset = 114;
               break;
            case 188:
               offset = 17;
               break;
            case 189:
               offset = 221;
               break;
            case 190:
               offset = 50;
               break;
            case 191:
               offset = 215;
               break;
            case 192:
               offset = 85;
               break;
            case 193:
               offset = 160;
               break;
            case 194:
               offset = 247;
               break;
            case 195:
               offset = 66;
               break;
            case 196:
               offset = 54;
               break;
            case 197:
               offset = 35;
               break;
            case 198:
               offset = 177;
               break;
            case 199:
               offset = 21;
               break;
            case 200:
               offset = 128;
               break;
            case 201:
               offset = 238;
               break;
            case 202:
               offset = 216;
               break;
            case 203:
               offset = 236;
               break;
            case 204:
               offset = 205;
               break;
            case 205:
               offset = 13;
               break;
            case 206:
               offset = 4;
               break;
            case 207:
               offset = 48;
               break;
            case 208:
               offset = 121;
               break;
            case 209:
               offset = 112;
               break;
            case 210:
               offset = 166;
               break;
            case 211:
               offset = 81;
               break;
            case 212:
               offset = 78;
               break;
            case 213:
               offset = 15;
               break;
            case 214:
               offset = 155;
               break;
            case 215:
               offset = 82;
               break;
            case 216:
               offset = 202;
               break;
            case 217:
               offset = 237;
               break;
            case 218:
               offset = 133;
               break;
            case 219:
               offset = 7;
               break;
            case 220:
               offset = 253;
               break;
            case 221:
               offset = 61;
               break;
            case 222:
               offset = 148;
               break;
            case 223:
               offset = 191;
               break;
            case 224:
               offset = 144;
               break;
            case 225:
               offset = 217;
               break;
            case 226:
               offset = 235;
               break;
            case 227:
               offset = 57;
               break;
            case 228:
               offset = 230;
               break;
            case 229:
               offset = 179;
               break;
            case 230:
               offset = 146;
               break;
            case 231:
               offset = 10;
               break;
            case 232:
               offset = 222;
               break;
            case 233:
               offset = 180;
               break;
            case 234:
               offset = 107;
               break;
            case 235:
               offset = 103;
               break;
            case 236:
               offset = 129;
               break;
            case 237:
               offset = 200;
               break;
            case 238:
               offset = 132;
               break;
            case 239:
               offset = 220;
               break;
            case 240:
               offset = 248;
               break;
            case 241:
               offset = 14;
               break;
            case 242:
               offset = 187;
               break;
            case 243:
               offset = 8;
               break;
            case 244:
               offset = 19;
               break;
            case 245:
               offset = 22;
               break;
            case 246:
               offset = 122;
               break;
            case 247:
               offset = 210;
               break;
            case 248:
               offset = 105;
               break;
            case 249:
               offset = 249;
               break;
            case 250:
               offset = 9;
               break;
            case 251:
               offset = 245;
               break;
            case 252:
               offset = 227;
               break;
            case 253:
               offset = 40;
               break;
            case 254:
               offset = 101;
               break;
            default:
               offset = 47;
         }

         int mixed = salt ^ seed;
         int evenKey = (mixed & 0xff) - offset;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((mixed & 0xffff) >>> 8) - offset;
         if (oddKey < 0) {
            oddKey += 256;
         }

         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         decodedStrings[slot] = (new String(chars)).intern();
      }

      return decodedStrings[slot];
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
