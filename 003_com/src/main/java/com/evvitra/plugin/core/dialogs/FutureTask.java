/*
 * Wraps an UpdateOutcome holder as a BackgroundTask whose progress and results are relayed to the
 * inherited listeners. submit turns input text into a request through the holder, passes it to
 * submitTask and keeps the returned Future, and on a RequestException sends a failure result
 * through start instead. start and cancel both feed runTask, which forwards results and marks the
 * task finished once a non-intermediate result arrives. Before submitting again or cancelling, any
 * earlier future is checked and may be stopped through two reflectively resolved methods. describe
 * builds a localized label from the holder's name, the title and entries of a static string table
 * that the initializer unpacks and decrypt decodes on demand.
 */
package com.evvitra.plugin.core.dialogs;

import com.a.a.a.jsonbind.ConfigResult;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.plugin.common.core.jsonbind.RequestException;
import com.plugin.common.core.jsonbind.UpdateOutcome;
import com.app.plugin.license.ui.FeedbackConfig;
import com.intellij.ide.IdeBundle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Future;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FutureTask extends BackgroundTask {
   /**
    * Encoded string table filled once by the static initializer, holding up to 18 entries; decrypt
    * reads it by slot and never writes to it.
    */
   private static final String[] strings;
   /**
    * Per-slot cache of decoded text, the same size as strings; a null slot means that entry has
    * not been decoded yet.
    */
   private static final String[] decoded;
   /**
    * Set once in the constructor; describe uses it to choose between its cancellable and
    * non-cancellable messages.
    */
   private final boolean cancellable;
   @NotNull
   private final UpdateOutcome<FeedbackConfig> holder;
   @Nullable
   private final String title;
   /**
    * Becomes true only in runTask after a non-intermediate result; nothing shown ever resets it,
    * so a finished task stays finished.
    */
   private boolean finished;
   /**
    * Most recently submitted task; each submit overwrites it, so only the last submission can be
    * inspected or stopped by submit and cancel.
    */
   private Future<?> future;

   static {
      // unpacks the encoded string table: each chunk is prefixed by its length
      String[] table = new String[18];
      // Next free slot in table, advanced once per decoded chunk.
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // Length of the first chunk; after it, each chunk's length is read from the character that
      // follows the previous chunk.
      int chunkLength = 36;
      int position = -1;
      // Block key; each character is XORed with this key combined with a position mask, so the two
      // blocks use different keys (79, then 6).
      int key = 79;
      // False while the first block is read; set when switching to the second block so the loop
      // stops after the second block runs out.
      boolean lastBlock = false;
      while (true) {
         position++;
         // position is advanced past the length character first, so the chunk starts right after
         // it.
         char[] chars = packed.substring(position, position + chunkLength).toCharArray();
         int index = 0;
         do {
            int mask;
            // The mask cycles over seven values by character index, so positions 0, 7, 14 and so
            // on share a mask.
            switch (index % 7) {
               case 0:
                  mask = 125;
                  break;
               case 1:
                  mask = 58;
                  break;
               case 2:
                  mask = 122;
                  break;
               case 3:
                  mask = 58;
                  break;
               case 4:
                  mask = 71;
                  break;
               case 5:
                  mask = 109;
                  break;
               default:
                  mask = 36;
                  break;
            }
            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while (index < chars.length);
         // Interning lets identical decoded entries share one String instance.
         table[count++] = new String(chars).intern();
         position += chunkLength;
         // A character remaining after the chunk is read as the next chunk's length and the loop
         // continues in the same block.
         if (position < packedLength) {
            chunkLength = packed.charAt(position);
            continue;
         }
         // Once the block is used up, the loop ends if this was the second block; otherwise the
         // state is reset for it.
         if (lastBlock) {
            break;
         }
         // Second block: its own source text, first chunk length 17, start before index 0 and key
         // 6.
         packed = "";
         packedLength = "".length();
         chunkLength = 17;
         position = -1;
         key = 6;
         lastBlock = true;
      }
      strings = table;
      // Cache begins all null; decrypt fills slots lazily on first use.
      decoded = new String[18];
   }

   /**
    * Stores the holder, cancellable flag and optional title; the event source goes to the
    * superclass. The flag parameter is named canceled but is returned by isCancellable.
    */
   public FutureTask(DefaultEventSource eventSource, @NotNull UpdateOutcome<FeedbackConfig> holder, boolean canceled, @Nullable String title) {
      super(eventSource);
      this.holder = holder;
      this.cancellable = canceled;
      this.title = title;
   }

   @Nullable
   public String getName() {
      // Delegates to the holder, so the name may be null; describe then falls back to the title or
      // a table entry.
      return this.holder.getName();
   }

   @Override
   protected void start(@NotNull ConfigResult<FeedbackConfig> result) {
      // Results arriving here are never treated as cancelled; only cancel passes true to runTask.
      this.runTask(result, false);
   }

   /**
    * Relays one result to listeners and marks completion. With a non-null guard state, progress
    * listeners get progress.completed() only for a final result, every listener gets onResult, and
    * intermediate is re-read afterwards. With a null guard state no listener sees the result, and
    * only the first reading decides whether the task finishes.
    */
   private void runTask(@NotNull ConfigResult<FeedbackConfig> result, boolean isCanceled) {
      // a null guard state takes the alternate path
      int[] flags = FlowGuard.flags();
      // Read before any listener runs, so for a non-null guard it marks whether the progress
      // listeners are told about completion.
      boolean intermediate = result.isIntermediate();
      if (flags != null) {
         if (!intermediate) {
            this.progressListeners.forEach((progressListener) -> {
               progressListener.onProgress(this.progress.completed());
            });
         }

         // Every listener receives the same result together with a fixed long computed by XOR of
         // two constants.
         this.listeners.forEach((childTask) -> {
            childTask.onResult(0x46e54d4820d1L ^ 0x4284ff409ca8L, result);
         });
         // Read again after the listeners ran, so if the result reports a different intermediate
         // state now, that value decides whether the task finishes.
         intermediate = result.isIntermediate();
      }

      // Intermediate results leave the task running; finished stays as it was and onFinished is
      // not sent.
      if (intermediate) {
         return;
      }

      // Set before notifying, so a listener that calls isFinished from onFinished already sees
      // true.
      this.finished = true;
      this.listeners.forEach((childTask) -> {
         childTask.onFinished(isCanceled, 0x24d2e5231986L ^ 0x42b40ddc6943L);
      });
   }

   /**
    * Builds a localized label with IdeBundle, passing table entries decoded with key truncated to
    * int. Non-null guard and non-null name: the cancellable message with the name if cancellable,
    * else the final message with the name. Non-null guard and null name: a message built from the
    * title, or from a table entry when the title is null, plus two more entries. Null guard: the
    * earlier messages are built but replaced, so the final message with the name is always
    * returned.
    */
   @Nls
   @NotNull
   public String describe(long key) {
      int[] flags = FlowGuard.flags();
      String name = this.getName();
      String message;
      // Entered when the guard state is null or the holder has no name; with a non-null guard and
      // a name this block is skipped entirely.
      if (flags == null || name == null) {
         // Null guard keeps the holder's name; a non-null guard here means the name is null, so
         // the title is tried instead.
         String objectDesc = flags == null ? name : this.title;
         if (flags == null || objectDesc == null) {
            if (flags != null) {
               // Only reached with a non-null guard and a null title; the decoded entry becomes a
               // bundle key and is resolved on the next line.
               objectDesc = decrypt(1834193580 + (char)-31808, -1834193580 + -(char)-12442, (int)key);
            }

            // With a null guard the holder's name itself is looked up as a bundle key; otherwise
            // this runs only for the decoded fallback entry.
            objectDesc = IdeBundle.message(objectDesc, new Object[0]);
         }

         // The first argument is the label chosen above; the other two arguments are further
         // decoded table entries.
         message = IdeBundle.message(decrypt(1834193580 + (char)-31807, -1834193580 + -(char)-22843, (int)key),
               new Object[]{objectDesc, decrypt(1834193580 + (char)-31806, 1834193580 + (char)-16673, (int)key),
               decrypt(1834193580 + (char)-31805, 1834193580 + 30335, (int)key)});
         // Only the non-null guard path returns here; with a null guard this message is discarded
         // and the name-based messages below are used.
         if (flags != null) {
            return message;
         }
      }

      // Non-cancellable tasks skip this message and fall through to the final one.
      if (this.isCancellable()) {
         message = IdeBundle.message(decrypt(1834193580 + (char)-31812, -1834193580 + -(char)-16799, (int)key), new Object[]{name});
         if (flags != null) {
            return message;
         }
      }

      // Reached with a null guard, or with a non-null guard when the task is not cancellable; the
      // holder's name, possibly null, is the only argument.
      message = IdeBundle.message(decrypt(1834193580 + (char)-31811, -1834193580 + -(char)-9847, (int)key), new Object[]{name});
      return message;
   }

   public boolean isValid() {
      // Validity comes from the holder alone, not from this task's finished state.
      return this.holder.isValid();
   }

   /**
    * Replaces any earlier submission. With a non-null guard and an existing future, a resolved
    * method is invoked on it with no arguments and its Boolean result decides whether a second
    * resolved method is invoked with true. A new request is then built from data and submitted,
    * and the returned future is stored.
    */
   public void submit(@NotNull String data, long key) {
      try {
         // Derived before any reflective call, so submitTask always receives key XOR a fixed
         // constant whichever branch runs.
         long submitKey = key ^ 0x5dc5533d5217L;
         int[] flags = FlowGuard.flags();
         // With a null guard, or on the first submit, the earlier future is left untouched and
         // submission proceeds directly.
         if (flags != null && this.future != null) {
            Object[] noArgs = ReflectionHelper.noArgs();
            Method doneCheck = ReflectionHelper.resolve(-4207735956876492098L, key);
            boolean done;
            try {
               // The method is resolved from a constant and the caller's key, so a different key
               // can resolve a different method or fail; the result is unboxed as Boolean, so a
               // non-Boolean return fails with ClassCastException.
               done = (Boolean)doneCheck.invoke(this.future, noArgs);
            } catch (InvocationTargetException e) {
               // Unwrapping rethrows the exception raised inside the invoked method rather than
               // the reflection wrapper.
               throw e.getTargetException();
            }

            // When the check reports true, the second call is skipped and the old future is simply
            // replaced below.
            if (!done) {
               // Single argument true for the second resolved method.
               Object[] cancelArgs = ReflectionHelper.argsOf(true);
               Method cancelCall = ReflectionHelper.resolve(-4207492096288326169L, key);
               try {
                  cancelCall.invoke(this.future, cancelArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         }

         try {
            // If request throws, future is not reassigned and keeps the earlier value.
            this.future = this.submitTask(submitKey, this.holder.request(data));
         } catch (RequestException e) {
            // A request failure is reported as a failure result through start, so listeners see it
            // and the task finishes instead of throwing to the caller.
            this.start(ConfigResult.failure(e));
         }
      } catch (Throwable thrown) {
         // Every other throwable, including ones unwrapped from reflection, propagates unchanged
         // without being declared.
         throw sneakyThrow(thrown);
      }
   }

   public boolean isCancellable() {
      return this.cancellable;
   }

   @Override
   public boolean isFinished(char keyHigh, int keyMid, char keyLow) {
      return this.finished;
   }

   @Override
   public void cancel(char keyHigh, int keyMid, char keyLow) {
      try {
         // Reassembles a 64-bit key: keyHigh in bits 48 to 63, keyMid in bits 16 to 47 and keyLow
         // in bits 0 to 15. Example: keyHigh 1, keyMid 2, keyLow 3 gives 0x0001000000020003.
         long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
         int[] flags = FlowGuard.flags();
         // Same guard and future check as submit, using different method constants with the
         // reassembled key.
         if (flags != null && this.future != null) {
            Object[] noArgs = ReflectionHelper.noArgs();
            Method doneCheck = ReflectionHelper.resolve(-7106826616370406790L, key);
            boolean done;
            try {
               done = (Boolean)doneCheck.invoke(this.future, noArgs);
            } catch (InvocationTargetException e) {
               throw e.getTargetException();
            }

            if (!done) {
               Object[] cancelArgs = ReflectionHelper.argsOf(true);
               Method cancelCall = ReflectionHelper.resolve(-7106793928594676445L, key);
               try {
                  cancelCall.invoke(this.future, cancelArgs);
               } catch (InvocationTargetException e) {
                  throw e.getTargetException();
               }
            }
         }

         // Always runs, even with no future or a null guard, so listeners get a cancelled result
         // and onFinished with isCanceled true unless that result reports itself intermediate.
         this.runTask(ConfigResult.cancelled(), true);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   void fireEvent(long key) {
      this.listeners.forEach((childTask) -> {
         childTask.onEvent(this, 0x5e31abb6432cL ^ 0x2dec184a8823L);
      });
   }

   // decodes and caches one entry of the string table
   private static String decrypt(int index, int salt, int key) {
      // The slot is the index XORed with the key and a constant, cut to 16 bits; it must fall
      // within the 18-entry tables or the array access throws.
      int slot = index ^ key ^ 0x3994;
      // Decoding happens only on the first call for a slot; later calls return the cached text
      // without using salt or key, so the first caller's values decide what is cached.
      if (decoded[slot &= 65535] == null) {
         char[] chars = strings[slot].toCharArray();
         int offset;
         // The low byte of the entry's first character selects a base offset from a fixed 256-way
         // table.
         switch (chars[0] & 255) {
            case 0:
               offset = 134;
               break;
            case 1:
               offset = 121;
               break;
            case 2:
               offset = 32;
               break;
            case 3:
               offset = 153;
               break;
            case 4:
               offset = 38;
               break;
            case 5:
               offset = 151;
               break;
            case 6:
               offset = 207;
               break;
            case 7:
               offset = 196;
               break;
            case 8:
               offset = 157;
               break;
            case 9:
               offset = 215;
               break;
            case 10:
               offset = 49;
               break;
            case 11:
               offset = 159;
               break;
            case 12:
               offset = 60;
               break;
            case 13:
               offset = 150;
               break;
            case 14:
               offset = 232;
               break;
            case 15:
               offset = 255;
               break;
            case 16:
               offset = 57;
               break;
            case 17:
               offset = 0;
               break;
            case 18:
               offset = 21;
               break;
            case 19:
               offset = 249;
               break;
            case 20:
               offset = 35;
               break;
            case 21:
               offset = 43;
               break;
            case 22:
               offset = 59;
               break;
            case 23:
               offset = 65;
               break;
            case 24:
               offset = 148;
               break;
            case 25:
               offset = 184;
               break;
            case 26:
               offset = 23;
               break;
            case 27:
               offset = 177;
               break;
            case 28:
               offset = 37;
               break;
            case 29:
               offset = 82;
               break;
            case 30:
               offset = 25;
               break;
            case 31:
               offset = 66;
               break;
            case 32:
               offset = 103;
               break;
            case 33:
               offset = 187;
               break;
            case 34:
               offset = 56;
               break;
            case 35:
               offset = 13;
               break;
            case 36:
               offset = 102;
               break;
            case 37:
               offset = 155;
               break;
            case 38:
               offset = 95;
               break;
            case 39:
               offset = 152;
               break;
            case 40:
               offset = 218;
               break;
            case 41:
               offset = 141;
               break;
            case 42:
               offset = 50;
               break;
            case 43:
               offset = 114;
               break;
            case 44:
               offset = 161;
               break;
            case 45:
               offset = 118;
               break;
            case 46:
               offset = 44;
               break;
            case 47:
               offset = 96;
               break;
            case 48:
               offset = 149;
               break;
            case 49:
               offset = 54;
               break;
            case 50:
               offset = 212;
               break;
            case 51:
               offset = 193;
               break;
            case 52:
               offset = 169;
               break;
            case 53:
               offset = 47;
               break;
            case 54:
               offset = 106;
               break;
            case 55:
               offset = 139;
               break;
            case 56:
               offset = 87;
               break;
            case 57:
               offset = 248;
               break;
            case 58:
               offset = 225;
               break;
            case 59:
               offset = 239;
               break;
            case 60:
               offset = 94;
               break;
            case 61:
               offset = 253;
               break;
            case 62:
               offset = 124;
               break;
            case 63:
               offset = 200;
               break;
            case 64:
               offset = 17;
               break;
            case 65:
               offset = 201;
               break;
            case 66:
               offset = 39;
               break;
            case 67:
               offset = 27;
               break;
            case 68:
               offset = 105;
               break;
            case 69:
               offset = 11;
               break;
            case 70:
               offset = 154;
               break;
            case 71:
               offset = 84;
               break;
            case 72:
               offset = 168;
               break;
            case 73:
               offset = 120;
               break;
            case 74:
               offset = 28;
               break;
            case 75:
               offset = 16;
               break;
            case 76:
               offset = 228;
               break;
            case 77:
               offset = 174;
               break;
            case 78:
               offset = 138;
               break;
            case 79:
               offset = 216;
               break;
            case 80:
               offset = 195;
               break;
            case 81:
               offset = 235;
               break;
            case 82:
               offset = 26;
               break;
            case 83:
               offset = 73;
               break;
            case 84:
               offset = 204;
               break;
            case 85:
               offset = 156;
               break;
            case 86:
               offset = 205;
               break;
            case 87:
               offset = 230;
               break;
            case 88:
               offset = 122;
               break;
            case 89:
               offset = 210;
               break;
            case 90:
               offset = 104;
               break;
            case 91:
               offset = 179;
               break;
            case 92:
               offset = 229;
               break;
            case 93:
               offset = 107;
               break;
            case 94:
               offset = 130;
               break;
            case 95:
               offset = 78;
               break;
            case 96:
               offset = 10;
               break;
            case 97:
               offset = 92;
               break;
            case 98:
               offset = 1;
               break;
            case 99:
               offset = 85;
               break;
            case 100:
               offset = 15;
               break;
            case 101:
               offset = 117;
               break;
            case 102:
               offset = 211;
               break;
            case 103:
               offset = 189;
               break;
            case 104:
               offset = 115;
               break;
            case 105:
               offset = 197;
               break;
            case 106:
               offset = 247;
               break;
            case 107:
               offset = 98;
               break;
            case 108:
               offset = 175;
               break;
            case 109:
               offset = 69;
               break;
            case 110:
               offset = 237;
               break;
            case 111:
               offset = 241;
               break;
            case 112:
               offset = 158;
               break;
            case 113:
               offset = 90;
               break;
            case 114:
               offset = 166;
               break;
            case 115:
               offset = 226;
               break;
            case 116:
               offset = 243;
               break;
            case 117:
               offset = 167;
               break;
            case 118:
               offset = 62;
               break;
            case 119:
               offset = 252;
               break;
            case 120:
               offset = 208;
               break;
            case 121:
               offset = 236;
               break;
            case 122:
               offset = 136;
               break;
            case 123:
               offset = 172;
               break;
            case 124:
               offset = 145;
               break;
            case 125:
               offset = 170;
               break;
            case 126:
               offset = 180;
               break;
            case 127:
               offset = 206;
               break;
            case 128:
               offset = 164;
               break;
            case 129:
               offset = 142;
               break;
            case 130:
               offset = 144;
               break;
            case 131:
               offset = 119;
               break;
            case 132:
               offset = 81;
               break;
            case 133:
               offset = 244;
               break;
            case 134:
               offset = 186;
               break;
            case 135:
               offset = 68;
               break;
            case 136:
               offset = 91;
               break;
            case 137:
               offset = 58;
               break;
            case 138:
               offset = 101;
               break;
            case 139:
               offset = 14;
               break;
            case 140:
               offset = 55;
               break;
            case 141:
               offset = 63;
               break;
            case 142:
               offset = 48;
               break;
            case 143:
               offset = 162;
               break;
            case 144:
               offset = 20;
               break;
            case 145:
               offset = 191;
               break;
            case 146:
               offset = 188;
               break;
            case 147:
               offset = 19;
               break;
            case 148:
               offset = 93;
               break;
            case 149:
               offset = 251;
               break;
            case 150:
               offset = 238;
               break;
            case 151:
               offset = 71;
               break;
            case 152:
               offset = 131;
               break;
            case 153:
               offset = 198;
               break;
            case 154:
               offset = 9;
               break;
            case 155:
               offset = 213;
               break;
            case 156:
               offset = 3;
               break;
            case 157:
               offset = 137;
               break;
            case 158:
               offset = 127;
               break;
            case 159:
               offset = 18;
               break;
            case 160:
               offset = 76;
               break;
            case 161:
               offset = 217;
               break;
            case 162:
               offset = 75;
               break;
            case 163:
               offset = 160;
               break;
            case 164:
               offset = 52;
               break;
            case 165:
               offset = 233;
               break;
            case 166:
               offset = 64;
               break;
            case 167:
               offset = 4;
               break;
            case 168:
               offset = 74;
               break;
            case 169:
               offset = 132;
               break;
            case 170:
               offset = 109;
               break;
            case 171:
               offset = 77;
               break;
            case 172:
               offset = 116;
               break;
            case 173:
               offset = 97;
               break;
            case 174:
               offset = 178;
               break;
            case 175:
               offset = 140;
               break;
            case 176:
               offset = 220;
               break;
            case 177:
               offset = 234;
               break;
            case 178:
               offset = 6;
               break;
            case 179:
               offset = 246;
               break;
            case 180:
               offset = 214;
               break;
            case 181:
               offset = 245;
               break;
            case 182:
               offset = 31;
               break;
            case 183:
               offset = 181;
               break;
            case 184:
               offset = 22;
               break;
            case 185:
               offset = 173;
               break;
            case 186:
               offset = 183;
               break;
            case 187:
               offset = 42;
               break;
            case 188:
               offset = 146;
               break;
            case 189:
               offset = 2;
               break;
            case 190:
               offset = 182;
               break;
            case 191:
               offset = 147;
               break;
            case 192:
               offset = 190;
               break;
            case 193:
               offset = 36;
               break;
            case 194:
               offset = 227;
               break;
            case 195:
               offset = 133;
               break;
            case 196:
               offset = 143;
               break;
            case 197:
               offset = 240;
               break;
            case 198:
               offset = 41;
               break;
            case 199:
               offset = 45;
               break;
            case 200:
               offset = 199;
               break;
            case 201:
               offset = 125;
               break;
            case 202:
               offset = 111;
               break;
            case 203:
               offset = 203;
               break;
            case 204:
               offset = 194;
               break;
            case 205:
               offset = 165;
               break;
            case 206:
               offset = 30;
               break;
            case 207:
               offset = 33;
               break;
            case 208:
               offset = 8;
               break;
            case 209:
               offset = 110;
               break;
            case 210:
               offset = 185;
               break;
            case 211:
               offset = 192;
               break;
            case 212:
               offset = 163;
               break;
            case 213:
               offset = 250;
               break;
            case 214:
               offset = 67;
               break;
            case 215:
               offset = 99;
               break;
            case 216:
               offset = 224;
               break;
            case 217:
               offset = 46;
               break;
            case 218:
               offset = 61;
               break;
            case 219:
               offset = 219;
               break;
            case 220:
               offset = 70;
               break;
            case 221:
               offset = 129;
               break;
            case 222:
               offset = 24;
               break;
            case 223:
               offset = 79;
               break;
            case 224:
               offset = 176;
               break;
            case 225:
               offset = 88;
               break;
            case 226:
               offset = 223;
               break;
            case 227:
               offset = 202;
               break;
            case 228:
               offset = 5;
               break;
            case 229:
               offset = 80;
               break;
            case 230:
               offset = 7;
               break;
            case 231:
               offset = 171;
               break;
            case 232:
               offset = 135;
               break;
            case 233:
               offset = 254;
               break;
            case 234:
               offset = 12;
               break;
            case 235:
               offset = 108;
               break;
            case 236:
               offset = 123;
               break;
            case 237:
               offset = 126;
               break;
            case 238:
               offset = 89;
               break;
            case 239:
               offset = 86;
               break;
            case 240:
               offset = 72;
               break;
            case 241:
               offset = 83;
               break;
            case 242:
               offset = 231;
               break;
            case 243:
               offset = 209;
               break;
            case 244:
               offset = 221;
               break;
            case 245:
               offset = 112;
               break;
            case 246:
               offset = 29;
               break;
            case 247:
               offset = 100;
               break;
            case 248:
               offset = 40;
               break;
            case 249:
               offset = 222;
               break;
            case 250:
               offset = 53;
               break;
            case 251:
               offset = 113;
               break;
            case 252:
               offset = 51;
               break;
            case 253:
               offset = 128;
               break;
            case 254:
               offset = 34;
               break;
            default:
               offset = 242;
         }

         // Even and odd positions get separate starting keys: the low and high bytes of salt XOR
         // key, each minus the base and wrapped into 0 to 255. Example: a low byte of 10 with base
         // 134 gives -124, which wraps to 132.
         int base = offset;
         int mixed = (salt ^ key) & '\uffff';
         int evenKey = (mixed & 255) - base;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = (mixed >>> 8) - base;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Each character is XORed with its position's running key, and that key then rotates
         // right by 3 within a byte and mixes in the decoded character, so every output character
         // depends on all earlier ones of the same parity. Example: evenKey 5 rotates to 160
         // before the XOR.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // Interned so repeated lookups of one slot return the same instance.
         decoded[slot] = (new String(chars)).intern();
      }

      // Returns the cached text, whether decoded just now or earlier.
      return decoded[slot];
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is unchecked, so thrown leaves as is; the RuntimeException return type lets
      // callers write throw sneakyThrow(...) so the compiler treats the path as ending.
      throw (T) thrown;
   }
}
