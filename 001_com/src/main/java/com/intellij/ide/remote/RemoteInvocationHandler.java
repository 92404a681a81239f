package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.session.ActionInfo;
import com.intellij.ide.session.Callback;
import com.intellij.ide.session.CipherTable;
import com.intellij.openapi.util.text.StringHash;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.management.ObjectName;

public final class RemoteInvocationHandler implements InvocationHandler {

  private final CipherTable session;

  private static final String[] strings;
  private static final String[] decodedCache;

  static {
    String[] decoded = new String[45];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    int chunkLength = '\u001f';
    int offset = -1;
    int chunkKey = 75;
    boolean lastBlock = false;
    int[] masks = {80, 32, 124, 84, 15, 92, 38};
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char) (chars[index] ^ (chunkKey ^ masks[index % 7]));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < packedLength) {
        // the next chunk length is stored right after the current chunk
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      lastBlock = true;
      packed = "";
      packedLength = "".length();
      chunkLength = '\b';
      offset = -1;
      chunkKey = 104;
    }
    strings = decoded;
    decodedCache = new String[45];
  }

  public RemoteInvocationHandler(CipherTable session) {
    this.session = session;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    long su = 62538721157908L;
    long callbackKey = su ^ 0x199cb456a200L;
    long childrenKey = su ^ 0x59b1948cae87L;
    long modelKey = su ^ 0x74bddfe4d35fL;
    long infoKey = su ^ 0x631f136520eL;
    long infoIdKey = su ^ 0x332b589a35cdL;
    long sessionIdKey = su ^ 0x1ea51e2da4efL;
    long callbackFlagKey = su ^ 0x42b349381de6L;
    long sessionExtraKey = su ^ 0xe4de432d971L;
    long sourceKey = su ^ 0x5ea1e8aa239bL;
    long sourceNameKey = su ^ 0x1e1a8d948c04L;
    long queryKey = su ^ 0x4a276916862L;
    long queryCallKey = su ^ 0x26639e01680fL;
    long plainValueKey = su ^ 0x1656dd34d303L;
    long arrayValueKey = su ^ 0x91ef5b4d3a6L;
    long arrayFlagKey = su ^ 0x7b65007637eeL;
    long arrayTextKey = su ^ 0x50e6e2a7384eL;
    long matchKey = su ^ 0x3b44077a903cL;
    long describeKey = su ^ 0x1c4db090b864L;
    long recordKey = su ^ 0x242006566ff6L;
    long stampKey = su ^ 0x454967fe3eacL;
    long stampFormatKey = su ^ 0x2432f7b85245L;
    long stampValueKey = su ^ 0x594724671943L;
    long timeKey = su ^ 0x2c851dcda1ebL;
    try {
      Class<?> remoteClass = Class.forName(decodeString(297659970 - 21920, -297659970 - -14196, (int) su));
      Constructor<?> constructor = remoteClass.getDeclaredConstructor();
      Object argument = call(constructor, MemberLookup.args(new Object[0]), 7016171537732806780L, su);

      try {
        CipherTable table = (CipherTable) MemberLookup.field(7016240655019326074L, su).get(this);
        Callback events = (Callback) call(table, MemberLookup.args((char) (callbackKey >>> 48),
            (int) (callbackKey << 16 >>> 32), (char) (callbackKey << 48 >>> 48)), 7121172433829924091L, su);
        Iterable<?> eventList = (Iterable<?>) call(table, MemberLookup.args((char) (childrenKey >>> 48),
            (int) (childrenKey << 16 >>> 32), (char) (childrenKey << 48 >>> 48)), 7016312711290824372L, su);
        ButtonModel methodEvent = (ButtonModel) call(events, MemberLookup.args((char) (modelKey >>> 48),
            (int) (modelKey << 16 >>> 32), (char) (modelKey << 48 >>> 48)), 7106653076004526234L, su);

        Map<String, String> commands = new HashMap<>();
        Map<String, Date> timeCommands = new HashMap<>();
        Map<String, Object> streamingCommands = new HashMap<>();

        ActionInfo info = (ActionInfo) call(events, MemberLookup.args(infoKey), 7121218871184041526L, su);

        Field infoIdField = remoteClass.getDeclaredField(decodeString(297659970 - 21919, 297659970 - 26461, (int) su));
        Object infoId = call(info, MemberLookup.args((char) (infoIdKey >>> 48), (int) (infoIdKey << 16 >>> 32),
            (char) (infoIdKey << 48 >>> 48)), 7105273307413546740L, su);
        call(infoIdField, MemberLookup.args(argument, infoId), 7016370054329280208L, su);

        if (methodEvent != null) {
          Field sessionIdField = remoteClass.getDeclaredField(decodeString(297659970 - 21922, 297659970 - 4507, (int) su));
          Object sessionId = call(table, MemberLookup.args((char) (sessionIdKey >>> 48), (int) (sessionIdKey << 16 >>> 32),
              (char) (sessionIdKey << 48 >>> 48)), 7016434950047849522L, su);
          call(sessionIdField, MemberLookup.args(argument, sessionId), 7016370054329280208L, su);

          Field callbackFlagField = remoteClass.getDeclaredField(decodeString(297659970 - 21921, 297659970 + 2816, (int) su));
          boolean callbackFlag = (Boolean) call(events, MemberLookup.args((char) (callbackFlagKey >>> 48),
              (int) (callbackFlagKey << 16 >>> 32), (char) (callbackFlagKey << 48 >>> 48)), 7116926236292668853L, su);
          call(callbackFlagField, MemberLookup.args(argument, Boolean.valueOf(callbackFlag)), 7016370054329280208L, su);

          Field sessionExtraField = remoteClass.getDeclaredField(decodeString(297659970 - 21916, -297659970 - -12704, (int) su));
          Object sessionExtra = call(table, MemberLookup.args((char) (sessionExtraKey >>> 48),
              (int) (sessionExtraKey << 16 >>> 32), (char) (sessionExtraKey << 48 >>> 48)), 7016523879845994292L, su);
          call(sessionExtraField, MemberLookup.args(argument, sessionExtra), 7016370054329280208L, su);

          if (methodEvent instanceof RemoteObject) {
            RemoteObject remoteObject = (RemoteObject) methodEvent;

            Field keyedField = remoteClass.getDeclaredField(decodeString(297659970 - 21915, 297659970 - 5603, (int) su));
            Object keyedSource = call(remoteObject, MemberLookup.args(sourceKey), 7096986870881318875L, su);
            String keyedName = (String) call(remoteObject, MemberLookup.args(sourceNameKey), 7097184386367841515L, su);
            Object keyedValue = call(keyedSource, MemberLookup.args((char) (queryCallKey >>> 48), (int) (queryCallKey << 16 >>> 32),
                new KeyedEventData(queryKey, keyedName), (char) (queryCallKey << 48 >>> 48)), 7097050946178088423L, su);
            call(keyedField, MemberLookup.args(argument, keyedValue), 7016370054329280208L, su);

            Field namedField = remoteClass.getDeclaredField(decodeString(297659970 - 21918, 297659970 + 1244, (int) su));
            Object namedSource = call(remoteObject, MemberLookup.args(sourceKey), 7096986870881318875L, su);
            String sourceName = (String) call(remoteObject, MemberLookup.args(sourceNameKey), 7097184386367841515L, su);
            Object namedValue = call(namedSource, MemberLookup.args((char) (queryCallKey >>> 48), (int) (queryCallKey << 16 >>> 32),
                new NamedEventData(sourceName), (char) (queryCallKey << 48 >>> 48)), 7097050946178088423L, su);
            call(namedField, MemberLookup.args(argument, namedValue), 7016370054329280208L, su);

            Field defaultField = remoteClass.getDeclaredField(decodeString(297659970 - 21917, 297659970 - 25305, (int) su));
            Object defaultSource = call(remoteObject, MemberLookup.args(sourceKey), 7096986870881318875L, su);
            Object defaultValue = call(defaultSource, MemberLookup.args((char) (queryCallKey >>> 48), (int) (queryCallKey << 16 >>> 32),
                new DefaultEventData(), (char) (queryCallKey << 48 >>> 48)), 7097050946178088423L, su);
            call(defaultField, MemberLookup.args(argument, defaultValue), 7016370054329280208L, su);

            Field objectField = remoteClass.getDeclaredField(decodeString(297659970 - 21912, -297659970 - 2759, (int) su));
            Boolean expected = Boolean.TRUE;
            Object objectSource = call(remoteObject, MemberLookup.args(sourceKey), 7096986870881318875L, su);
            ActionEventData eventData = new ActionEventData(decodeString(297659970 - 21911, 297659970 - 14331, (int) su));
            Object objectValue = call(objectSource, MemberLookup.args((char) (queryCallKey >>> 48), (int) (queryCallKey << 16 >>> 32),
                eventData, (char) (queryCallKey << 48 >>> 48)), 7097050946178088423L, su);
            call(objectField, MemberLookup.args(argument, Boolean.valueOf(expected.equals(objectValue))), 7016370054329280208L, su);
          }
          else {
            Field plainValueField = remoteClass.getDeclaredField(decodeString(297659970 - 21914, -297659970 - -8169, (int) su));
            Object plainValue = call(methodEvent, MemberLookup.args(plainValueKey), 7097139942702339750L, su);
            call(plainValueField, MemberLookup.args(argument, plainValue), 7016370054329280208L, su);

            if (methodEvent instanceof RemoteArray) {
              RemoteArray maxRequests = (RemoteArray) methodEvent;
              Field arrayValueField = remoteClass.getDeclaredField(decodeString(297659970 - 21913, -297659970 - 2831, (int) su));
              Object arrayValue = call(maxRequests, MemberLookup.args(arrayValueKey), 7000569663249558650L, su);
              call(arrayValueField, MemberLookup.args(argument, arrayValue), 7016370054329280208L, su);

              boolean arrayFlag = (Boolean) call(maxRequests, MemberLookup.args((char) (arrayFlagKey >>> 48),
                  (int) (arrayFlagKey << 16 >>> 32), (char) (arrayFlagKey << 48 >>> 48)), 7119708798817729125L, su);
              if (arrayFlag) {
                String text = (String) call(maxRequests, MemberLookup.args(arrayTextKey), 7000662665490193718L, su);
                Field matchField = remoteClass.getDeclaredField(decodeString(297659970 - 21908, 297659970 - 14434, (int) su));
                boolean matched;
                if (text == null) {
                  matched = true;
                }
                else {
                  Object parts = call(null, MemberLookup.args(text.split("")), 7015945511527759401L, su);
                  Object stream = call(parts, MemberLookup.noArgs(), 7094886479818493316L, su);
                  String wanted = decodeString(297659970 - 21907, 297659970 - 23326, (int) su);
                  Object matcher = call(null, MemberLookup.args(matchKey, stream,
                      (Predicate<String>) candidate -> wanted.equals(candidate)), 7118879825041986027L, su);
                  matched = (Boolean) call(matcher, MemberLookup.noArgs(), 7082097688846005348L, su);
                }
                call(matchField, MemberLookup.args(argument, Boolean.valueOf(matched)), 7016370054329280208L, su);
              }
            }
          }

          Field descriptionField = remoteClass.getDeclaredField(decodeString(297659970 - 21910, -297659970 - -19102, (int) su));
          Object description = call(null, MemberLookup.args(methodEvent, describeKey), 7016540058260365606L, su);
          call(descriptionField, MemberLookup.args(argument, description), 7016370054329280208L, su);

          call(null, MemberLookup.args(recordKey, info, methodEvent, streamingCommands, commands, timeCommands),
               7014372301007204174L, su);
        }

        Field stampField = remoteClass.getDeclaredField(decodeString(297659970 - 21909, -297659970 - -14774, (int) su));
        Object stamp = call(null, MemberLookup.args(stampKey), 6991333317728804609L, su);
        Object stampFormat = call(stamp, MemberLookup.args(stampFormatKey), 7080376466823826235L, su);
        Object stampValue = call(stampFormat, MemberLookup.args(stampValueKey), 7016081989032608005L, su);
        call(stampField, MemberLookup.args(argument, stampValue), 7016370054329280208L, su);

        Iterator<?> iterator = eventList.iterator();
        while ((Boolean) call(iterator, MemberLookup.noArgs(), 7082097688846005348L, su)) {
          Callback child = (Callback) call(iterator, MemberLookup.noArgs(), 7082131029692567561L, su);
          ButtonModel item = (ButtonModel) call(child, MemberLookup.args((char) (modelKey >>> 48),
              (int) (modelKey << 16 >>> 32), (char) (modelKey << 48 >>> 48)), 7106653076004526234L, su);
          if (item != null) {
            Object itemInfo = call(child, MemberLookup.args(infoKey), 7121218871184041526L, su);
            call(null, MemberLookup.args(recordKey, itemInfo, item, streamingCommands, commands, timeCommands),
                 7014372301007204174L, su);
          }
        }

        Field commandsField = remoteClass.getDeclaredField(decodeString(297659970 - 21904, 297659970 - 10483, (int) su));
        Map<?, ?> commandsSnapshot;
        if ((Boolean) call(commands, MemberLookup.noArgs(), 7112158681030695362L, su)) {
          commandsSnapshot = (Map<?, ?>) call(null, MemberLookup.noArgs(), 7014444605482125041L, su);
        }
        else {
          commandsSnapshot = (Map<?, ?>) call(null, MemberLookup.args(commands), 7015998447216753617L, su);
        }
        call(commandsField, MemberLookup.args(argument, commandsSnapshot), 7016370054329280208L, su);

        Field timeCommandsField = remoteClass.getDeclaredField(decodeString(297659970 - 21903, 297659970 - 18603, (int) su));
        Map<?, ?> timeSnapshot;
        if ((Boolean) call(timeCommands, MemberLookup.noArgs(), 7112158681030695362L, su)) {
          timeSnapshot = (Map<?, ?>) call(null, MemberLookup.noArgs(), 7014444605482125041L, su);
        }
        else {
          timeSnapshot = (Map<?, ?>) call(null, MemberLookup.args(timeCommands), 7015998447216753617L, su);
        }
        call(timeCommandsField, MemberLookup.args(argument, timeSnapshot), 7016370054329280208L, su);

        Field streamingCommandsField = remoteClass.getDeclaredField(decodeString(297659970 - 21906, -297659970 - 255, (int) su));
        Map<?, ?> streamingSnapshot;
        if ((Boolean) call(streamingCommands, MemberLookup.noArgs(), 7112158681030695362L, su)) {
          streamingSnapshot = (Map<?, ?>) call(null, MemberLookup.noArgs(), 7014444605482125041L, su);
        }
        else {
          streamingSnapshot = (Map<?, ?>) call(null, MemberLookup.args(streamingCommands), 7015998447216753617L, su);
        }
        call(streamingCommandsField, MemberLookup.args(argument, streamingSnapshot), 7016370054329280208L, su);

        Field timeField = remoteClass.getDeclaredField(decodeString(297659970 - 21905, 297659970 - 26441, (int) su));
        Object time = call(null, MemberLookup.args(timeKey), 7014520440628487074L, su);
        call(timeField, MemberLookup.args(argument, time), 7016370054329280208L, su);
      }
      catch (Throwable e) {
        Method cleanup = remoteClass.getDeclaredMethod(decodeString(297659970 - 21899, 297659970 - 26512, (int) su), remoteClass);
        call(cleanup, MemberLookup.args(null, new Object[]{}), 7015840095720015702L, su);
        throw e;
      }
      Method finish = remoteClass.getDeclaredMethod(decodeString(297659970 - 21900, -297659970 - -6075, (int) su), remoteClass);
      call(finish, MemberLookup.args(null, new Object[]{}), 7015840095720015702L, su);
      return argument;
    }
    catch (Throwable e) {
      return null;
    }
  }

  private static String resolveKey(ButtonModel variable, long su) {
    try {
      long sourceKey = su ^ 0x42ec583a9bffL;
      long queryKey = su ^ 0x3a2e2e91d06bL;
      long firstFlagKey = su ^ 0x163bd6fa2e96L;
      long secondFlagKey = su ^ 0x2b28be980e5bL;
      long thirdFlagKey = su ^ 0x30bbff9b8eecL;
      long fourthFlagKey = su ^ 0x7a544aeec777L;
      long fifthFlagKey = su ^ 0x3084e8eb661cL;

      if (variable instanceof RemoteTimestamp) {
        return decodeString(-1590927660 - -(char) -15876, -1590927660 - -(char) -10544, (int) su);
      }
      if (variable instanceof RemoteObject) {
        RemoteObject value = (RemoteObject) variable;
        Boolean expected = Boolean.TRUE;
        Object source = call(value, MemberLookup.args(sourceKey), -2730989278008094785L, su);
        Builder keyIndex = new Builder();
        Object matched = call(source, MemberLookup.args((char) (queryKey >>> 48), (int) (queryKey << 16 >>> 32),
            keyIndex, (char) (queryKey << 48 >>> 48)), -2730915894994942589L, su);
        if (expected.equals(matched)) {
          return decodeString(-1590927660 - -(char) -15876, -1590927660 - -(char) -10544, (int) su);
        }
      }

      String prefix = variable instanceof RemoteArray
                      ? decodeString(-1590927660 - -(char) -15875, 1590927660 - (char) -15997, (int) su)
                      : "";
      String suffix;
      if ((Boolean) call(variable, MemberLookup.args(firstFlagKey), -2792540553589754940L, su)) {
        suffix = decodeString(-1590927660 - -(char) -15862, -1590927660 - -(char) -7630, (int) su);
      }
      else if ((Boolean) call(variable, MemberLookup.args((char) (secondFlagKey >>> 48), (int) (secondFlagKey << 16 >>> 32),
          (char) (secondFlagKey << 48 >>> 48)), -2793043575214389979L, su)) {
        suffix = decodeString(-1590927660 - -(char) -15861, -1590927660 - -(char) -22028, (int) su);
      }
      else if ((Boolean) call(variable, MemberLookup.args(thirdFlagKey), -2792465006553438007L, su)) {
        suffix = decodeString(-1590927660 - -(char) -15864, -1590927660 - -(char) -2778, (int) su);
      }
      else if ((Boolean) call(variable, MemberLookup.args(fourthFlagKey), -2792442283434307103L, su)) {
        suffix = decodeString(-1590927660 - -(char) -15863, 1590927660 - (char) -16569, (int) su);
      }
      else if ((Boolean) call(variable, MemberLookup.args((char) (fifthFlagKey >>> 48), (int) (fifthFlagKey << 16 >>> 32),
          (char) (fifthFlagKey << 48 >>> 48)), -2792357104726286314L, su)) {
        suffix = decodeString(-1590927660 - -(char) -15866, 1590927660 - (char) -9056, (int) su);
      }
      else {
        suffix = decodeString(-1590927660 - -(char) -15865, 1590927660 - (char) -4396, (int) su);
      }
      return prefix + suffix;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static void eventImpl(long su,
                                ActionInfo info,
                                ButtonModel methodEvent,
                                Map<String, Object> entries,
                                Map<String, String> keys,
                                Map<String, Date> dates) throws ReflectiveOperationException {
    try {
      long idKey = su ^ 0x170b5ecc5a3bL;
      long eventKey = su ^ 0x3d0e019da83eL;
      long dateKey = su ^ 0x3276db62bcf5L;
      long flagKey = su ^ 0x1345085ed9c9L;

      String infoId = (String) call(info, MemberLookup.args((char) (idKey >>> 48), (int) (idKey << 16 >>> 32),
          (char) (idKey << 48 >>> 48)), 967469410336205058L, su);
      String eventId = (String) call(null, MemberLookup.args(info, eventKey, methodEvent), 1058202024268585593L, su);
      Date createdAt = (Date) call(methodEvent, MemberLookup.args(dateKey), 975098644129921360L, su);

      Class<?> entryClass = Class.forName(decodeString(401336340 + 3894, -401336340 - -1987, (int) su));
      Constructor<?> constructor = entryClass.getDeclaredConstructor();
      Object entry = call(constructor, MemberLookup.args(new Object[0]), 1056189731937929098L, su);

      Field idField = entryClass.getDeclaredField(decodeString(401336340 + 3895, -401336340 - -20319, (int) su));
      call(idField, MemberLookup.args(entry, infoId), 1056379177561377062L, su);
      Field eventField = entryClass.getDeclaredField(decodeString(401336340 + 3936, 401336340 - 24830, (int) su));
      call(eventField, MemberLookup.args(entry, eventId), 1056379177561377062L, su);
      Field dateField = entryClass.getDeclaredField(decodeString(401336340 + 3914, -401336340 - -18021, (int) su));
      call(dateField, MemberLookup.args(entry, createdAt), 1056379177561377062L, su);
      Field flagField = entryClass.getDeclaredField(decodeString(401336340 + 3937, 401336340 + 6061, (int) su));
      boolean flag = (Boolean) call(methodEvent, MemberLookup.args((char) (flagKey >>> 48), (int) (flagKey << 16 >>> 32),
          (char) (flagKey << 48 >>> 48)), 1058105974485553847L, su);
      call(flagField, MemberLookup.args(entry, Boolean.valueOf(flag)), 1056379177561377062L, su);

      call(entries, MemberLookup.args(infoId, entry), 958003816372446735L, su);
      if (eventId != null) {
        call(keys, MemberLookup.args(infoId, eventId), 958003816372446735L, su);
      }
      if (createdAt != null) {
        call(dates, MemberLookup.args(infoId, createdAt), 958003816372446735L, su);
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static String formatValue(ActionInfo info, long su, Object remoteValue) {
    try {
      long handlerKey = su ^ 0x478fef61e453L;
      long lookupKey = su ^ 0x3f4d99caafc7L;
      long nameKey = su ^ 0x7348a5f4bccL;
      long valueKey = su ^ 0x532069d467b7L;
      long objectKey = su ^ 0x478fef61e453L;
      long textKey = su ^ 0x58ce21034accL;
      long infoKey = su ^ 0x2a055f51f205L;
      long formatKey = su ^ 0x525a1bd82316L;
      long flagKey = su ^ 0x624b07bdf026L;
      long fallbackKey = su ^ 0x76c93f21868cL;
      long timeKey = su ^ 0xf78daff14cbL;

      if (remoteValue instanceof RemoteStateHandler) {
        RemoteStateHandler remoteStateHandler = (RemoteStateHandler) remoteValue;
        Object source = call(remoteStateHandler, MemberLookup.args(handlerKey), -6444075225177041197L, su);
        Object key = call(source, MemberLookup.args((char) (lookupKey >>> 48), (int) (lookupKey << 16 >>> 32),
            new RemoteFactory(), (char) (lookupKey << 48 >>> 48)), -6506061996029330897L, su);
        if (key != null) {
          String actionInfo = (String) call(remoteStateHandler, MemberLookup.args(nameKey), -6444146231224030453L, su);
          String value = String.valueOf(key);
          return decodeString(376826250 + 30142, 376826250 + 22742, (int) su) + actionInfo + "" + value;
        }
        return null;
      }

      if (remoteValue instanceof RemoteNamed) {
        RemoteNamed remoteNamed = (RemoteNamed) remoteValue;
        String actionInfo = (String) call(remoteNamed, MemberLookup.args(nameKey), -6444146231224030453L, su);
        String value = (String) call(remoteNamed, MemberLookup.args(valueKey), -6443995354984116762L, su);
        return decodeString(376826250 + 30143, 376826250 + (char) -31955, (int) su) + actionInfo + "" + value;
      }

      if (remoteValue instanceof RemoteObject) {
        RemoteObject remoteObject = (RemoteObject) remoteValue;
        Object source = call(remoteObject, MemberLookup.args(objectKey), -6506128218759221229L, su);
        Object subInfo = call(source, MemberLookup.args((char) (lookupKey >>> 48), (int) (lookupKey << 16 >>> 32),
            new RemoteRequest(), (char) (lookupKey << 48 >>> 48)), -6506061996029330897L, su);
        if (subInfo != null) {
          String value = String.valueOf(subInfo);
          return decodeString(376826250 + 30148, 376826250 + 27525, (int) su) + value;
        }
        return null;
      }

      if (remoteValue instanceof RemoteArray) {
        RemoteArray value = (RemoteArray) remoteValue;
        String dataInfo = (String) call(value, MemberLookup.args(textKey), -6418317169340142750L, su);
        if (dataInfo != null) {
          Object infoData = call(info, MemberLookup.args((char) (infoKey >>> 48), (int) (infoKey << 16 >>> 32),
              (char) (infoKey << 48 >>> 48)), -6533850856553922244L, su);
          String formatted = (String) call(null, MemberLookup.args(infoData, formatKey), -6444221580635286419L, su);
          return decodeString(376826250 + 30149, -376826250 - 15952, (int) su) + formatted + "" + dataInfo;
        }
        boolean flag = (Boolean) call(value, MemberLookup.args((char) (flagKey >>> 48), (int) (flagKey << 16 >>> 32),
            (char) (flagKey << 48 >>> 48)), -6555463970607907411L, su);
        if (!flag) {
          String empty = "";
          String fallback = (String) call(value, MemberLookup.args(fallbackKey), -6418152734171886309L, su);
          if (empty.equals(fallback)) {
            return empty;
          }
        }
        return null;
      }

      if (remoteValue instanceof RemoteTimestamp) {
        RemoteTimestamp timestamp = (RemoteTimestamp) remoteValue;
        Date date = (Date) call(timestamp, MemberLookup.args(timeKey), -6443886908697872482L, su);
        long millis = (Long) call(date, MemberLookup.noArgs(), -6552658276829789528L, su);
        return decodeString(376826250 + 30146, 376826250 + 6756, (int) su) + millis;
      }
      return null;
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static String createAgentId(long su) {
    try {
      int flags = 0;
      try {
        String idVariable = decodeString(208663440 + 17886, -208663440 - 25959, (int) su);
        String debugCache = decodeString(208663440 + 17873, -208663440 - 20995, (int) su);
        List<String> inputArguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
        Iterator<?> arg = (Iterator<?>) call(inputArguments, MemberLookup.noArgs(), -4351263199148888977L, su);
        while ((Boolean) call(arg, MemberLookup.noArgs(), -4349484560127732337L, su)) {
          String command = (String) call(arg, MemberLookup.noArgs(), -4349381975994961438L, su);
          if (command.startsWith(idVariable)) {
            command = command.substring(idVariable.length());
            int m = command.indexOf(61);
            String className = m > 0 ? command.substring(0, m) : command;
            Path location = Path.of(className);
            long argv0Hash = StringHash.buz(location.getFileName().toString());
            long dirHash = location.getNameCount() > 1
                           ? StringHash.buz(location.getName(location.getNameCount() - 2).toString())
                           : 0L;
            if (argv0Hash == 7766003079132601499L) {
              flags |= 1;
            }
            else if (dirHash == -7712552299022364911L || argv0Hash == 8824184663884849830L) {
              flags |= 2;
            }
          }
          else if (command.startsWith(debugCache)) {
            command = command.substring(debugCache.length());
            int m = command.indexOf(61);
            long keyHash = m > 0 ? StringHash.buz(command.substring(0, m)) : 0L;
            if (keyHash == -7061151490744092909L || keyHash == 1543996529466251082L) {
              flags |= 4;
            }
          }
        }

        ObjectName name = new ObjectName(decodeString(208663440 + 17872, 208663440 + 7889, (int) su));
        String[][] params = {{decodeString(208663440 + 17875, -208663440 - 8652, (int) su), ""}};
        String[] signature = {String[].class.getName()};
        String text = String.valueOf(ManagementFactory.getPlatformMBeanServer()
                                       .invoke(name, decodeString(208663440 + 17874, -208663440 - 26411, (int) su), params, signature));
        String keys = decodeString(208663440 + 17877, 208663440 + 11554, (int) su);
        int position = 0;
        while ((position = text.indexOf(keys, position)) > 0) {
          position += keys.length();
          int end = text.indexOf("", position);
          if (end > position) {
            if (StringHash.buz(text.substring(position, end)) == 1753525129227842405L) {
              flags |= 8;
            }
            position = end;
          }
        }
      }
      catch (Throwable e) {
        // the highest bit marks an inspection that could not be completed
        flags |= 0x80000000;
      }

      SecureRandom random = new SecureRandom();
      while (true) {
        int value = (Integer) call(random, MemberLookup.noArgs(), -4561053229561405907L, su);
        if (Integer.bitCount(value) % 4 != 0) {
          long result = (long) value << 32 | (flags ^ Integer.rotateLeft(value, Integer.bitCount(value))) & 0xffffffffL;
          return Long.toHexString(result);
        }
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // invokes the looked-up method and rethrows the exception raised by the target itself
  private static Object call(Object target, Object[] arguments, long id, long key) throws Throwable {
    Method method = MemberLookup.method(id, key);
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decodeString(int index, int seed, int key) {
    int slot = (index ^ key ^ 0xfffffbb6) & 0xffff;
    if (decodedCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 53;
          break;
        case 1:
          shift = 103;
          break;
        case 2:
          shift = 23;
          break;
        case 3:
          shift = 15;
          break;
        case 4:
          shift = 40;
          break;
        case 5:
          shift = 220;
          break;
        case 6:
          shift = 214;
          break;
        case 7:
          shift = 209;
          break;
        case 8:
          shift = 93;
          break;
        case 9:
          shift = 232;
          break;
        case 10:
          shift = 50;
          break;
        case 11:
          shift = 233;
          break;
        case 12:
          shift = 128;
          break;
        case 13:
          shift = 91;
          break;
        case 14:
          shift = 133;
          break;
        case 15:
          shift = 142;
          break;
        case 16:
          shift = 46;
          break;
        case 17:
          shift = 112;
          break;
        case 18:
          shift = 186;
          break;
        case 19:
          shift = 14;
          break;
        case 20:
          shift = 59;
          break;
        case 21:
          shift = 62;
          break;
        case 22:
          shift = 195;
          break;
        case 23:
          shift = 250;
          break;
        case 24:
          shift = 245;
          break;
        case 25:
          shift = 118;
          break;
        case 26:
          shift = 120;
          break;
        case 27:
          shift = 192;
          break;
        case 28:
          shift = 229;
          break;
        case 29:
          shift = 7;
          break;
        case 30:
          shift = 0;
          break;
        case 31:
          shift = 10;
          break;
        case 32:
          shift = 83;
          break;
        case 33:
          shift = 80;
          break;
        case 34:
          shift = 136;
          break;
        case 35:
          shift = 144;
          break;
        case 36:
          shift = 9;
          break;
        case 37:
          shift = 20;
          break;
        case 38:
          shift = 64;
          break;
        case 39:
          shift = 35;
          break;
        case 40:
          shift = 145;
          break;
        case 41:
          shift = 200;
          break;
        case 42:
          shift = 225;
          break;
        case 43:
          shift = 152;
          break;
        case 44:
          shift = 57;
          break;
        case 45:
          shift = 16;
          break;
        case 46:
          shift = 172;
          break;
        case 47:
          shift = 240;
          break;
        case 48:
          shift = 109;
          break;
        case 49:
          shift = 184;
          break;
        case 50:
          shift = 203;
          break;
        case 51:
          shift = 161;
          break;
        case 52:
          shift = 86;
          break;
        case 53:
          shift = 114;
          break;
        case 54:
          shift = 154;
          break;
        case 55:
          shift = 147;
          break;
        case 56:
          shift = 221;
          break;
        case 57:
          shift = 149;
          break;
        case 58:
          shift = 117;
          break;
        case 59:
          shift = 253;
          break;
        case 60:
          shift = 1;
          break;
        case 61:
          shift = 98;
          break;
        case 62:
          shift = 241;
          break;
        case 63:
          shift = 73;
          break;
        case 64:
          shift = 2;
          break;
        case 65:
          shift = 119;
          break;
        case 66:
          shift = 224;
          break;
        case 67:
          shift = 123;
          break;
        case 68:
          shift = 75;
          break;
        case 69:
          shift = 76;
          break;
        case 70:
          shift = 148;
          break;
        case 71:
          shift = 4;
          break;
        case 72:
          shift = 173;
          break;
        case 73:
          shift = 97;
          break;
        case 74:
          shift = 174;
          break;
        case 75:
          shift = 81;
          break;
        case 76:
          shift = 218;
          break;
        case 77:
          shift = 79;
          break;
        case 78:
          shift = 85;
          break;
        case 79:
          shift = 231;
          break;
        case 80:
          shift = 178;
          break;
        case 81:
          shift = 212;
          break;
        case 82:
          shift = 22;
          break;
        case 83:
          shift = 55;
          break;
        case 84:
          shift = 197;
          break;
        case 85:
          shift = 27;
          break;
        case 86:
          shift = 189;
          break;
        case 87:
          shift = 38;
          break;
        case 88:
          shift = 6;
          break;
        case 89:
          shift = 24;
          break;
        case 90:
          shift = 101;
          break;
        case 91:
          shift = 36;
          break;
        case 92:
          shift = 25;
          break;
        case 93:
          shift = 227;
          break;
        case 94:
          shift = 139;
          break;
        case 95:
          shift = 155;
          break;
        case 96:
          shift = 170;
          break;
        case 97:
          shift = 89;
          break;
        case 98:
          shift = 254;
          break;
        case 99:
          shift = 72;
          break;
        case 100:
          shift = 193;
          break;
        case 101:
          shift = 43;
          break;
        case 102:
          shift = 196;
          break;
        case 103:
          shift = 108;
          break;
        case 104:
          shift = 199;
          break;
        case 105:
          shift = 126;
          break;
        case 106:
          shift = 138;
          break;
        case 107:
          shift = 141;
          break;
        case 108:
          shift = 204;
          break;
        case 109:
          shift = 96;
          break;
        case 110:
          shift = 190;
          break;
        case 111:
          shift = 237;
          break;
        case 112:
          shift = 78;
          break;
        case 113:
          shift = 87;
          break;
        case 114:
          shift = 130;
          break;
        case 115:
          shift = 194;
          break;
        case 116:
          shift = 226;
          break;
        case 117:
          shift = 44;
          break;
        case 118:
          shift = 236;
          break;
        case 119:
          shift = 164;
          break;
        case 120:
          shift = 111;
          break;
        case 121:
          shift = 143;
          break;
        case 122:
          shift = 37;
          break;
        case 123:
          shift = 208;
          break;
        case 124:
          shift = 165;
          break;
        case 125:
          shift = 234;
          break;
        case 126:
          shift = 134;
          break;
        case 127:
          shift = 132;
          break;
        case 128:
          shift = 12;
          break;
        case 129:
          shift = 99;
          break;
        case 130:
          shift = 49;
          break;
        case 131:
          shift = 202;
          break;
        case 132:
          shift = 181;
          break;
        case 133:
          shift = 18;
          break;
        case 134:
          shift = 238;
          break;
        case 135:
          shift = 122;
          break;
        case 136:
          shift = 249;
          break;
        case 137:
          shift = 183;
          break;
        case 138:
          shift = 175;
          break;
        case 139:
          shift = 26;
          break;
        case 140:
          shift = 135;
          break;
        case 141:
          shift = 71;
          break;
        case 142:
          shift = 255;
          break;
        case 143:
          shift = 84;
          break;
        case 144:
          shift = 150;
          break;
        case 145:
          shift = 92;
          break;
        case 146:
          shift = 223;
          break;
        case 147:
          shift = 215;
          break;
        case 148:
          shift = 13;
          break;
        case 149:
          shift = 219;
          break;
        case 150:
          shift = 125;
          break;
        case 151:
          shift = 188;
          break;
        case 152:
          shift = 182;
          break;
        case 153:
          shift = 246;
          break;
        case 154:
          shift = 166;
          break;
        case 155:
          shift = 171;
          break;
        case 156:
          shift = 159;
          break;
        case 157:
          shift = 47;
          break;
        case 158:
          shift = 32;
          break;
        case 159:
          shift = 104;
          break;
        case 160:
          shift = 48;
          break;
        case 161:
          shift = 61;
          break;
        case 162:
          shift = 82;
          break;
        case 163:
          shift = 131;
          break;
        case 164:
          shift = 187;
          break;
        case 165:
          shift = 42;
          break;
        case 166:
          shift = 146;
          break;
        case 167:
          shift = 213;
          break;
        case 168:
          shift = 70;
          break;
        case 169:
          shift = 28;
          break;
        case 170:
          shift = 140;
          break;
        case 171:
          shift = 162;
          break;
        case 172:
          shift = 230;
          break;
        case 173:
          shift = 66;
          break;
        case 174:
          shift = 180;
          break;
        case 175:
          shift = 156;
          break;
        case 176:
          shift = 74;
          break;
        case 177:
          shift = 153;
          break;
        case 178:
          shift = 29;
          break;
        case 179:
          shift = 167;
          break;
        case 180:
          shift = 105;
          break;
        case 181:
          shift = 107;
          break;
        case 182:
          shift = 247;
          break;
        case 183:
          shift = 106;
          break;
        case 184:
          shift = 21;
          break;
        case 185:
          shift = 207;
          break;
        case 186:
          shift = 77;
          break;
        case 187:
          shift = 41;
          break;
        case 188:
          shift = 52;
          break;
        case 189:
          shift = 235;
          break;
        case 190:
          shift = 157;
          break;
        case 191:
          shift = 239;
          break;
        case 192:
          shift = 90;
          break;
        case 193:
          shift = 179;
          break;
        case 194:
          shift = 206;
          break;
        case 195:
          shift = 228;
          break;
        case 196:
          shift = 243;
          break;
        case 197:
          shift = 51;
          break;
        case 198:
          shift = 160;
          break;
        case 199:
          shift = 45;
          break;
        case 200:
          shift = 63;
          break;
        case 201:
          shift = 163;
          break;
        case 202:
          shift = 39;
          break;
        case 203:
          shift = 151;
          break;
        case 204:
          shift = 176;
          break;
        case 205:
          shift = 137;
          break;
        case 206:
          shift = 115;
          break;
        case 207:
          shift = 68;
          break;
        case 208:
          shift = 110;
          break;
        case 209:
          shift = 60;
          break;
        case 210:
          shift = 205;
          break;
        case 211:
          shift = 158;
          break;
        case 212:
          shift = 244;
          break;
        case 213:
          shift = 127;
          break;
        case 214:
          shift = 169;
          break;
        case 215:
          shift = 248;
          break;
        case 216:
          shift = 129;
          break;
        case 217:
          shift = 3;
          break;
        case 218:
          shift = 191;
          break;
        case 219:
          shift = 19;
          break;
        case 220:
          shift = 30;
          break;
        case 221:
          shift = 11;
          break;
        case 222:
          shift = 242;
          break;
        case 223:
          shift = 198;
          break;
        case 224:
          shift = 113;
          break;
        case 225:
          shift = 67;
          break;
        case 226:
          shift = 210;
          break;
        case 227:
          shift = 33;
          break;
        case 228:
          shift = 177;
          break;
        case 229:
          shift = 58;
          break;
        case 230:
          shift = 31;
          break;
        case 231:
          shift = 251;
          break;
        case 232:
          shift = 252;
          break;
        case 233:
          shift = 168;
          break;
        case 234:
          shift = 54;
          break;
        case 235:
          shift = 65;
          break;
        case 236:
          shift = 217;
          break;
        case 237:
          shift = 17;
          break;
        case 238:
          shift = 69;
          break;
        case 239:
          shift = 8;
          break;
        case 240:
          shift = 201;
          break;
        case 241:
          shift = 100;
          break;
        case 242:
          shift = 185;
          break;
        case 243:
          shift = 34;
          break;
        case 244:
          shift = 56;
          break;
        case 245:
          shift = 116;
          break;
        case 246:
          shift = 222;
          break;
        case 247:
          shift = 216;
          break;
        case 248:
          shift = 95;
          break;
        case 249:
          shift = 211;
          break;
        case 250:
          shift = 5;
          break;
        case 251:
          shift = 88;
          break;
        case 252:
          shift = 124;
          break;
        case 253:
          shift = 102;
          break;
        case 254:
          shift = 94;
          break;
        default:
          shift = 121;
          break;
      }

      int mixed = seed ^ key;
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
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }

      decodedCache[slot] = new String(chars).intern();
    }
    return decodedCache[slot];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
