package com.intellij.ide.remote.model;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import com.intellij.ide.remote.RemoteRuntimeInfo;
import com.jetbrains.codeWithMe.model.MemberLookup;
import org.jetbrains.annotations.NotNull;

public class RemoteNode extends BaseRemoteState implements RemoteObject {
  private Credential participant;
  @NotNull private Date startedAt;
  @NotNull private Date lastUpdated;
  private static final String[] ENCODED;
  private static final String[] DECODED;

  // Unpacks the encoded string table; entries are decoded lazily by decodeString.
  static {
    String[] values = new String[10];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '>';
    int offset = -1;
    int key = 71;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 6;
            break;
          case 1:
            mask = 75;
            break;
          case 2:
            mask = 73;
            break;
          case 3:
            mask = 18;
            break;
          case 4:
            mask = 45;
            break;
          case 5:
            mask = 7;
            break;
          default:
            mask = 91;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      values[count++] = new String(chars).intern();
      offset += chunkLength;
      if (offset < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0015';
      offset = -1;
      key = 81;
      lastBlock = true;
    }
    ENCODED = values;
    DECODED = new String[10];
  }

  @Override
  @NotNull
  public Credential getParticipant(long key) {
    try {
      try {
        Credential participant = (Credential) MemberLookup.findField(4953154111109370750L, key).get(this);
        if (key >= 0L && participant == null) {
          Object[] args = MemberLookup.packArgs(3);
          Method reportNull = MemberLookup.findMethod(4952914985429061694L, key);
          try {
            reportNull.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return participant;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isAvailable(long key) {
    try {
      long mixed = key ^ 0x7d9471c57c70L;
      Object[] args = MemberLookup.packArgs((char) (int) (mixed >>> 48), (int) (mixed << 16 >>> 32),
          (char) (int) (mixed << 48 >>> 48), true);
      Method method = MemberLookup.findMethod(-372832998686411044L, key);
      try {
        return (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public Date getStartedAt(long key) {
    try {
      try {
        Date date = (Date) MemberLookup.findField(-6222905018293491031L, key).get(this);
        if (key >= 0L && date == null) {
          Object[] args = MemberLookup.packArgs(4);
          Method reportNull = MemberLookup.findMethod(-6223309141761802976L, key);
          try {
            reportNull.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean submitEntry(char keyHigh, int keyMid, char keyLow, boolean enabled) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long nameKey = key ^ 0x7d940cf46d80L;
      long requestKey = key ^ 0x1c3421046090L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 32);
      int requestLow = (int) (requestKey << 48 >>> 48);
      long checkKey = key ^ 0x45ed1f61898bL;
      int checkHigh = (int) (checkKey >>> 48);
      int checkMid = (int) (checkKey << 16 >>> 32);
      int checkLow = (int) (checkKey << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.getFlags();
      Boolean expected = Boolean.TRUE;
      Object target = MemberLookup.findField(-8745394246179466911L, key).get(this);
      Object[] args = MemberLookup.packArgs(nameKey);
      Method nameMethod = MemberLookup.findMethod(-9160970879367967417L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ValidityRequest request = new ValidityRequest((char) requestHigh, name, requestMid,
          (Date) MemberLookup.findField(-8745175418250082904L, key).get(this),
          (Date) MemberLookup.findField(-8745256793382944852L, key).get(this), enabled, (char) requestLow);
      try {
        Object[] checkArgs = MemberLookup.packArgs((char) checkHigh, checkMid, request, (char) checkLow);
        Method checkMethod = MemberLookup.findMethod(-8936925389231776669L, key);
        Object result;
        try {
          result = checkMethod.invoke(target, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean matches = expected.equals(result);
        if (flags == null) {
          matches = !matches;
        }
        return matches;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Date getLastUpdated(long key) {
    try {
      long nameKey = key ^ 0x84c50a05f07L;
      long queryKey = key ^ 0xd6660f8b438L;
      int queryHigh = (int) (queryKey >>> 48);
      int queryMid = (int) (queryKey << 16 >>> 32);
      int queryLow = (int) (queryKey << 48 >>> 48);
      long lookupKey = key ^ 0x30354335bb0cL;
      int lookupHigh = (int) (lookupKey >>> 48);
      int lookupMid = (int) (lookupKey << 16 >>> 32);
      int lookupLow = (int) (lookupKey << 48 >>> 48);
      Object target = MemberLookup.findField(-5465844250758454298L, key).get(this);
      Object[] args = MemberLookup.packArgs(nameKey);
      Method nameMethod = MemberLookup.findMethod(-5594943679219941440L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lookupArgs = MemberLookup.packArgs((char) lookupHigh, lookupMid,
          new PeriodQuery((char) queryHigh, queryMid, name, (char) queryLow), (char) lookupLow);
      Method lookupMethod = MemberLookup.findMethod(-5656841721036689692L, key);
      Object result;
      try {
        result = lookupMethod.invoke(target, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Date) result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String getLabel(long key) {
    try {
      long mixed = key ^ 0x7147b9b50ec5L;
      Object[] args = MemberLookup.packArgs((char) (int) (mixed >>> 48), (int) (mixed << 16 >>> 32),
          (char) (int) (mixed << 48 >>> 48));
      Method method = MemberLookup.findMethod(7095881435672502930L, key);
      try {
        return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private char resolveMarker(char keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long sourceKey = key ^ 0x18da3451ec9fL;
      long requestKey = key ^ 0x601842faa70bL;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 32);
      int requestLow = (int) (requestKey << 48 >>> 48);
      long parseKey = key ^ 0x2c6e9500198dL;
      long markerKey = key ^ 0x7194c6904423L;
      Object[] args = MemberLookup.packArgs(sourceKey);
      Method sourceMethod = MemberLookup.findMethod(-5882170689462641121L, key);
      Object source;
      try {
        source = sourceMethod.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] requestArgs = MemberLookup.packArgs((char) requestHigh, requestMid, new ValueRequest(), (char) requestLow);
      Method requestMethod = MemberLookup.findMethod(-5946567626272492829L, key);
      Object value;
      try {
        value = requestMethod.invoke(source, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parseArgs = MemberLookup.packArgs(String.valueOf(value), parseKey);
      Method parseMethod = MemberLookup.findMethod(-5814037025424337192L, key);
      Object parsed;
      try {
        parsed = parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] markerArgs = MemberLookup.packArgs(parsed, markerKey);
      Method markerMethod = MemberLookup.findMethod(-5813522989353757725L, key);
      try {
        return (Character) markerMethod.invoke(null, markerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isRunning(long key) {
    try {
      long mixed = key ^ 0x20622685b017L;
      int high = (int) (mixed >>> 48);
      int mid = (int) (mixed << 16 >>> 32);
      int low = (int) (mixed << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.getFlags();
      try {
        Object[] args = MemberLookup.packArgs((char) high, mid, (char) low);
        Method method = MemberLookup.findMethod(1744233555524872435L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags == null) {
          marker = marker == 'E' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isExpired(char keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long mixed = key ^ 0x6ab28480117cL;
      int high = (int) (mixed >>> 48);
      int mid = (int) (mixed << 16 >>> 32);
      int low = (int) (mixed << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.getFlags();
      try {
        Object[] args = MemberLookup.packArgs((char) high, mid, (char) low);
        Method method = MemberLookup.findMethod(-5089197330823525992L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags == null) {
          marker = marker == 'F' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isClosed(long key) {
    try {
      long mixed = key ^ 0x27939c52966eL;
      int high = (int) (mixed >>> 48);
      int mid = (int) (mixed << 16 >>> 32);
      int low = (int) (mixed << 48 >>> 48);
      Boolean expected = Boolean.TRUE;
      Object target = MemberLookup.findField(-7401810873397195132L, key).get(this);
      Object[] args = MemberLookup.packArgs((char) high, mid, new StatusCheck(), (char) low);
      Method method = MemberLookup.findMethod(-7197654028122553466L, key);
      Object result;
      try {
        result = method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return expected.equals(result);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isPending(char keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long mixed = key ^ 0x711ed2f3793bL;
      int high = (int) (mixed >>> 48);
      int mid = (int) (mixed << 16 >>> 32);
      int low = (int) (mixed << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.getFlags();
      try {
        Object[] args = MemberLookup.packArgs((char) high, mid, (char) low);
        Method method = MemberLookup.findMethod(-3379790641099267617L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags == null) {
          marker = marker == 'P' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public boolean isReady(long key) {
    try {
      long mixed = key ^ 0x6a8d93f0f98cL;
      int high = (int) (mixed >>> 48);
      int mid = (int) (mixed << 16 >>> 32);
      int low = (int) (mixed << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.getFlags();
      try {
        Object[] args = MemberLookup.packArgs((char) high, mid, (char) low);
        Method method = MemberLookup.findMethod(5886074708055892328L, key);
        char marker;
        try {
          marker = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags == null) {
          marker = marker == 'O' ? '\u0001' : '\0';
        }
        return (marker & 1) != 0;
      } catch (IllegalArgumentException e) {
        throw propagate(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public Date getDeadline(char keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long requestKey = key ^ 0x775844ef1bc1L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 32);
      int requestLow = (int) (requestKey << 48 >>> 48);
      long parseKey = key ^ 0x5dfe16398fb9L;
      int parseHigh = (int) (parseKey >>> 48);
      int parseMid = (int) (parseKey << 16 >>> 32);
      int parseLow = (int) (parseKey << 48 >>> 48);
      String[] flags = RemoteRuntimeInfo.getFlags();
      Object target = MemberLookup.findField(1506503493185487659L, key).get(this);
      Object[] args = MemberLookup.packArgs((char) requestHigh, requestMid, new ValueRequest(), (char) requestLow);
      Method requestMethod = MemberLookup.findMethod(1275533543998819881L, key);
      Object value;
      try {
        value = requestMethod.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] parseArgs = MemberLookup.packArgs(String.valueOf(value), (char) parseHigh, parseMid, (char) parseLow);
      Method parseMethod = MemberLookup.findMethod(1412114697489201302L, key);
      Date date;
      try {
        date = (Date) parseMethod.invoke(null, parseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        return date;
      }
      return date != null ? date : new Date();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds and throws the exception for a null argument or return value of the given kind.
  private static void throwFormatted(int kind) {
    long seed = 15935533450362L;
    String[] flags = RemoteRuntimeInfo.getFlags();
    String format;
    switch (kind) {
      case 3:
      case 4:
        format = decodeString(1204795440 - 12285, -1204795440 - -5330, (int) seed);
        break;
      default:
        format = decodeString(1204795440 - 12286, 1204795440 + 5979, (int) seed);
        break;
    }
    int size;
    if (flags != null) {
      size = kind;
    } else {
      switch (kind) {
        case 3:
        case 4:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] args = new Object[size];
    if (flags == null) {
      switch (kind) {
        case 1:
          args[0] = decodeString(1204795440 - 12287, -1204795440 - 367, (int) seed);
          break;
        case 2:
          args[0] = decodeString(1204795440 - 12282, -1204795440 - -3188, (int) seed);
          break;
        case 3:
        case 4:
          args[0] = decodeString(1204795440 - 12281, -1204795440 - -75, (int) seed);
          break;
        default:
          args[0] = decodeString(1204795440 - 12288, 1204795440 - 10122, (int) seed);
          break;
      }
    }
    switch (kind) {
      default:
        args[1] = decodeString(1204795440 - 12284, -1204795440 - -11744, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 3:
        args[1] = decodeString(1204795440 - 12283, 1204795440 - 5714, (int) seed);
        if (flags == null) {
          break;
        }
        // falls through
      case 4:
        args[1] = decodeString(1204795440 - 12278, 1204795440 - 5976, (int) seed);
        break;
    }
    switch (kind) {
      case 3:
      case 4:
        break;
      default:
        args[2] = decodeString(1204795440 - 12277, -1204795440 - 14580, (int) seed);
        break;
    }
    String message = String.format(format, args);
    RuntimeException error;
    switch (kind) {
      case 3:
      case 4:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  private static IllegalArgumentException propagate(IllegalArgumentException e) {
    return e;
  }

  // Decodes and caches an entry of the string table.
  private static String decodeString(int slot, int key, int seed) {
    int index = (slot ^ seed ^ 0xc48) & 0xffff;
    if (DECODED[index] == null) {
      char[] chars = ENCODED[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 34; break;
        case 1: shift = 243; break;
        case 2: shift = 116; break;
        case 3: shift = 76; break;
        case 4: shift = 54; break;
        case 5: shift = 117; break;
        case 6: shift = 37; break;
        case 7: shift = 135; break;
        case 8: shift = 47; break;
        case 9: shift = 166; break;
        case 10: shift = 223; break;
        case 11: shift = 74; break;
        case 12: shift = 99; break;
        case 13: shift = 49; break;
        case 14: shift = 119; break;
        case 15: shift = 94; break;
        case 16: shift = 137; break;
        case 17: shift = 131; break;
        case 18: shift = 122; break;
        case 19: shift = 145; break;
        case 20: shift = 51; break;
        case 21: shift = 188; break;
        case 22: shift = 178; break;
        case 23: shift = 53; break;
        case 24: shift = 207; break;
        case 25: shift = 93; break;
        case 26: shift = 230; break;
        case 27: shift = 67; break;
        case 28: shift = 126; break;
        case 29: shift = 91; break;
        case 30: shift = 8; break;
        case 31: shift = 17; break;
        case 32: shift = 239; break;
        case 33: shift = 221; break;
        case 34: shift = 4; break;
        case 35: shift = 92; break;
        case 36: shift = 19; break;
        case 37: shift = 141; break;
        case 38: shift = 222; break;
        case 39: shift = 209; break;
        case 40: shift = 14; break;
        case 41: shift = 251; break;
        case 42: shift = 121; break;
        case 43: shift = 25; break;
        case 44: shift = 153; break;
        case 45: shift = 147; break;
        case 46: shift = 112; break;
        case 47: shift = 144; break;
        case 48: shift = 0; break;
        case 49: shift = 200; break;
        case 50: shift = 250; break;
        case 51: shift = 66; break;
        case 52: shift = 205; break;
        case 53: shift = 46; break;
        case 54: shift = 23; break;
        case 55: shift = 85; break;
        case 56: shift = 241; break;
        case 57: shift = 29; break;
        case 58: shift = 176; break;
        case 59: shift = 63; break;
        case 60: shift = 229; break;
        case 61: shift = 77; break;
        case 62: shift = 104; break;
        case 63: shift = 6; break;
        case 64: shift = 35; break;
        case 65: shift = 58; break;
        case 66: shift = 125; break;
        case 67: shift = 179; break;
        case 68: shift = 174; break;
        case 69: shift = 186; break;
        case 70: shift = 123; break;
        case 71: shift = 62; break;
        case 72: shift = 190; break;
        case 73: shift = 184; break;
        case 74: shift = 164; break;
        case 75: shift = 213; break;
        case 76: shift = 185; break;
        case 77: shift = 181; break;
        case 78: shift = 142; break;
        case 79: shift = 132; break;
        case 80: shift = 246; break;
        case 81: shift = 95; break;
        case 82: shift = 70; break;
        case 83: shift = 90; break;
        case 84: shift = 133; break;
        case 85: shift = 151; break;
        case 86: shift = 20; break;
        case 87: shift = 30; break;
        case 88: shift = 129; break;
        case 89: shift = 191; break;
        case 90: shift = 103; break;
        case 91: shift = 159; break;
        case 92: shift = 168; break;
        case 93: shift = 248; break;
        case 94: shift = 169; break;
        case 95: shift = 163; break;
        case 96: shift = 84; break;
        case 97: shift = 5; break;
        case 98: shift = 233; break;
        case 99: shift = 150; break;
        case 100: shift = 13; break;
        case 101: shift = 15; break;
        case 102: shift = 236; break;
        case 103: shift = 130; break;
        case 104: shift = 139; break;
        case 105: shift = 64; break;
        case 106: shift = 157; break;
        case 107: shift = 16; break;
        case 108: shift = 48; break;
        case 109: shift = 215; break;
        case 110: shift = 189; break;
        case 111: shift = 33; break;
        case 112: shift = 111; break;
        case 113: shift = 83; break;
        case 114: shift = 87; break;
        case 115: shift = 253; break;
        case 116: shift = 78; break;
        case 117: shift = 28; break;
        case 118: shift = 183; break;
        case 119: shift = 208; break;
        case 120: shift = 231; break;
        case 121: shift = 217; break;
        case 122: shift = 2; break;
        case 123: shift = 180; break;
        case 124: shift = 203; break;
        case 125: shift = 197; break;
        case 126: shift = 149; break;
        case 127: shift = 214; break;
        case 128: shift = 109; break;
        case 129: shift = 199; break;
        case 130: shift = 216; break;
        case 131: shift = 24; break;
        case 132: shift = 118; break;
        case 133: shift = 228; break;
        case 134: shift = 206; break;
        case 135: shift = 9; break;
        case 136: shift = 171; break;
        case 137: shift = 41; break;
        case 138: shift = 143; break;
        case 139: shift = 252; break;
        case 140: shift = 27; break;
        case 141: shift = 105; break;
        case 142: shift = 249; break;
        case 143: shift = 26; break;
        case 144: shift = 170; break;
        case 145: shift = 73; break;
        case 146: shift = 232; break;
        case 147: shift = 1; break;
        case 148: shift = 211; break;
        case 149: shift = 3; break;
        case 150: shift = 226; break;
        case 151: shift = 32; break;
        case 152: shift = 86; break;
        case 153: shift = 31; break;
        case 154: shift = 56; break;
        case 155: shift = 45; break;
        case 156: shift = 212; break;
        case 157: shift = 138; break;
        case 158: shift = 36; break;
        case 159: shift = 18; break;
        case 160: shift = 75; break;
        case 161: shift = 238; break;
        case 162: shift = 173; break;
        case 163: shift = 225; break;
        case 164: shift = 65; break;
        case 165: shift = 193; break;
        case 166: shift = 72; break;
        case 167: shift = 195; break;
        case 168: shift = 158; break;
        case 169: shift = 154; break;
        case 170: shift = 242; break;
        case 171: shift = 81; break;
        case 172: shift = 107; break;
        case 173: shift = 235; break;
        case 174: shift = 255; break;
        case 175: shift = 69; break;
        case 176: shift = 101; break;
        case 177: shift = 155; break;
        case 178: shift = 218; break;
        case 179: shift = 42; break;
        case 180: shift = 156; break;
        case 181: shift = 11; break;
        case 182: shift = 79; break;
        case 183: shift = 108; break;
        case 184: shift = 55; break;
        case 185: shift = 7; break;
        case 186: shift = 175; break;
        case 187: shift = 120; break;
        case 188: shift = 68; break;
        case 189: shift = 177; break;
        case 190: shift = 102; break;
        case 191: shift = 44; break;
        case 192: shift = 39; break;
        case 193: shift = 224; break;
        case 194: shift = 80; break;
        case 195: shift = 97; break;
        case 196: shift = 152; break;
        case 197: shift = 43; break;
        case 198: shift = 100; break;
        case 199: shift = 60; break;
        case 200: shift = 192; break;
        case 201: shift = 244; break;
        case 202: shift = 227; break;
        case 203: shift = 134; break;
        case 204: shift = 71; break;
        case 205: shift = 115; break;
        case 206: shift = 161; break;
        case 207: shift = 96; break;
        case 208: shift = 247; break;
        case 209: shift = 140; break;
        case 210: shift = 187; break;
        case 211: shift = 220; break;
        case 212: shift = 196; break;
        case 213: shift = 245; break;
        case 214: shift = 114; break;
        case 215: shift = 98; break;
        case 216: shift = 82; break;
        case 217: shift = 237; break;
        case 218: shift = 202; break;
        case 219: shift = 194; break;
        case 220: shift = 172; break;
        case 221: shift = 254; break;
        case 222: shift = 198; break;
        case 223: shift = 59; break;
        case 224: shift = 10; break;
        case 225: shift = 182; break;
        case 226: shift = 219; break;
        case 227: shift = 61; break;
        case 228: shift = 106; break;
        case 229: shift = 89; break;
        case 230: shift = 50; break;
        case 231: shift = 128; break;
        case 232: shift = 165; break;
        case 233: shift = 22; break;
        case 234: shift = 160; break;
        case 235: shift = 201; break;
        case 236: shift = 88; break;
        case 237: shift = 40; break;
        case 238: shift = 21; break;
        case 239: shift = 38; break;
        case 240: shift = 210; break;
        case 241: shift = 136; break;
        case 242: shift = 204; break;
        case 243: shift = 234; break;
        case 244: shift = 113; break;
        case 245: shift = 52; break;
        case 246: shift = 148; break;
        case 247: shift = 127; break;
        case 248: shift = 57; break;
        case 249: shift = 12; break;
        case 250: shift = 110; break;
        case 251: shift = 240; break;
        case 252: shift = 146; break;
        case 253: shift = 162; break;
        case 254: shift = 124; break;
        default: shift = 167; break;
      }
      int mixed = key ^ seed;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      DECODED[index] = new String(chars).intern();
    }
    return DECODED[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
