package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AssetStore implements LicenseStore {
  private static final Logger LOG;
  private final @NotNull ActionInfo source;
  private final Date created;
  private final Date modified;
  private final String label;
  private final String path;
  private final String key;

  public AssetStore(@NotNull ActionInfo source, Date created, Date modified, @Nullable String label, @NonNls String path,
                    @NonNls long stamp, @NonNls String key) {
    this.source = source;
    this.path = path;
    this.key = key;
    this.created = created;
    this.modified = modified;
    this.label = label;
  }

  @Override
  public boolean exists2(long seed) {
    try {
      return (new File((String)MemberLookup.field(7659111844419850391L, seed).get(this))).exists();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public boolean delete(long seed) {
    try {
      return FileUtil.delete(new File((String)MemberLookup.field(-6144936023952256923L, seed).get(this)));
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public void save(char seedHigh, ButtonModel model, int seedMid, char seedLow) throws CallFailure {
    try {
      long seed = (long)seedHigh << 48 | (long)seedMid << 32 >>> 16 | (long)seedLow << 48 >>> 48;
      long nameSeed = seed ^ 0x628c9076ef54L;
      long writeSeed = seed ^ 0x5e22b5a24c11L;
      long serializeSeed = seed ^ 0x21bb7109b853L;
      long handlerSeed = seed ^ 0x40bf7f8dd246L;
      String[] table = StringTable.getTable();

      try (OutputStream out = new BufferedOutputStream(new FileOutputStream((String)MemberLookup.field(1298081344493234398L, seed).get(this)))) {
        boolean matches;
        try {
          // two-byte header, skipped again when reading
          out.write(255);
          out.write(255);
          matches = model instanceof BundledPlugin;
          if (table == null) {
            if (matches) {
              BundledPlugin plugin = (BundledPlugin)model;
              String name;
              try {
                name = (String)MemberLookup.method(1377193756443860857L, seed).invoke(plugin, MemberLookup.args(nameSeed));
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              try {
                MemberLookup.method(1298135978187490262L, seed).invoke(null, MemberLookup.args(writeSeed, out,
                        decode(-3145680 - -15631, 3145680 - 29859, (int)seed) + name));
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              if (table == null) {
                return;
              }
            }

            matches = model instanceof LicensedAsset;
          }
        } catch (Throwable e) {
          throw asThrowable(e);
        }

        try {
          if (seedHigh >= 0 && table == null) {
            if (matches) {
              try {
                MemberLookup.method(1298135978187490262L, seed).invoke(null, MemberLookup.args(writeSeed, out,
                        decode(-3145680 - -15630, -3145680 - -29703, (int)seed)));
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object encoder;
              try {
                encoder = MemberLookup.method(1299629051251023995L, seed).invoke(null, MemberLookup.noArgs());
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              byte[] data;
              try {
                data = (byte[])MemberLookup.method(1297647923966116489L, seed).invoke(null, MemberLookup.args(serializeSeed, (LicensedAsset)model));
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              Object encoded;
              try {
                encoded = MemberLookup.method(1297976605594344712L, seed).invoke(encoder, MemberLookup.args(data));
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              try {
                MemberLookup.method(1298135978187490262L, seed).invoke(null, MemberLookup.args(writeSeed, out, encoded));
              } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
              }
              if (table == null) {
                return;
              }
            }

            matches = model instanceof EditorHandler;
          }
        } catch (Throwable e) {
          throw asThrowable(e);
        }

        try {
          if (matches) {
            try {
              MemberLookup.method(1298135978187490262L, seed).invoke(null, MemberLookup.args(writeSeed, out,
                      decode(-3145680 - -15629, 3145680 - 21641, (int)seed)));
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            Object value;
            try {
              value = MemberLookup.method(1184684608802044786L, seed).invoke(model, MemberLookup.args(handlerSeed));
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            try {
              MemberLookup.method(1298135978187490262L, seed).invoke(null, MemberLookup.args(writeSeed, out, value));
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
          }
        } catch (Throwable e) {
          throw asThrowable(e);
        }
      } catch (Throwable e) {
        Logger logger = (Logger)MemberLookup.field(1297436662480185365L, seed).get(null);
        String message = e.getMessage();
        logger.info(decode(-3145680 - -15628, 3145680 - 25044, (int)seed) + message);
        throw new StoreException(this, e);
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static byte[] serialize(long seed, LicensedAsset asset) throws IOException {
    try {
      long nameSeed = seed ^ 0x1caa81d7aba6L;
      char nameHigh = (char)((int)(nameSeed >>> 48));
      int nameMid = (int)(nameSeed << 16 >>> 32);
      char nameLow = (char)((int)(nameSeed << 48 >>> 48));
      long detailSeed = seed ^ 0x6d1b2e43f1ecL;
      long holderSeed = seed ^ 0x438459439d2dL;
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      String[] table = StringTable.getTable();
      DataOutputStream out = new DataOutputStream(bytes);

      try {
        String firstValue;
        try {
          firstValue = (String)MemberLookup.method(-6093661243032809558L, seed).invoke(asset, MemberLookup.args(nameHigh, nameMid, nameLow));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        out.writeUTF(firstValue);

        String secondValue;
        try {
          secondValue = (String)MemberLookup.method(-6093591736411354794L, seed).invoke(asset, MemberLookup.args(detailSeed));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        if (table == null && secondValue == null) {
          secondValue = "";
        }
        out.writeUTF(secondValue);

        Object holder;
        try {
          holder = MemberLookup.method(-6093571396196272080L, seed).invoke(asset, MemberLookup.args(holderSeed));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        String assetText;
        try {
          assetText = (String)MemberLookup.method(-6174080427078222510L, seed).invoke(holder, MemberLookup.noArgs());
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        if (table == null && assetText == null) {
          assetText = "";
        }
        out.writeUTF(assetText);
      } catch (Throwable e) {
        try {
          out.close();
        } catch (Throwable closeError) {
          e.addSuppressed(closeError);
        }

        throw e;
      }

      out.close();
      return bytes.toByteArray();
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private @Nullable ButtonModel parseAsset(String text, long seed) {
    try {
      long assetSeed = seed ^ 0x32949e4b0d96L;
      long sessionSeed = seed ^ 0x21d0b8bed8b8L;
      String[] table = StringTable.getTable();

      boolean matches = text.startsWith(decode(-1668521100 - -28357, 1668521100 - (char)-31914, (int)seed));
      if (table == null) {
        if (matches) {
          try {
            return (LicensedAsset)MemberLookup.method(-207374908639696802L, seed).invoke(this, MemberLookup.args(assetSeed,
                    text.substring(decode(-1668521100 - -28357, 1668521100 - (char)-31914, (int)seed).length()),
                    MemberLookup.field(-215953996875868666L, seed).get(this),
                    MemberLookup.field(-207389960218900678L, seed).get(this)));
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }

        matches = text.startsWith(decode(-1668521100 - -28356, -1668521100 - -13310, (int)seed));
      }

      if (matches) {
        try {
          return (SecureSession)MemberLookup.method(-207301107710168198L, seed).invoke(this, MemberLookup.args(
                  text.substring(decode(-1668521100 - -28356, -1668521100 - -13310, (int)seed).length()), sessionSeed,
                  MemberLookup.field(-215953996875868666L, seed).get(this),
                  MemberLookup.field(-207389960218900678L, seed).get(this)));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      }

      return null;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static void writeString(long seed, OutputStream out, String text) throws IOException {
    String[] table = StringTable.getTable();
    int index = 0;

    do {
      if (index >= text.length()) {
        return;
      }

      char ch = text.charAt(index);
      byte low = (byte)(ch & 255);
      byte high = (byte)(ch >> 8 & 255);
      out.write(low);
      out.write(high);
      ++index;
    } while (table == null);
  }

  @Override
  public @Nullable ButtonModel loadAsset(long seed) {
    try {
      long readSeed = seed ^ 0x16541a0c2901L;
      long parseSeed = seed ^ 0x2ff80b301ed2L;

      try {
        Object content;
        try {
          content = MemberLookup.method(-2031055074438291670L, seed).invoke(this, MemberLookup.args(readSeed));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        try {
          return (ButtonModel)MemberLookup.method(-2030392824498469440L, seed).invoke(this, MemberLookup.args(content, parseSeed));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      } catch (FileNotFoundException e) {
        // missing file: nothing to load
      } catch (Throwable e) {
        Logger logger = (Logger)MemberLookup.field(-2030719385817065019L, seed).get(null);
        logger.info(e.getMessage());
      }

      return null;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  @Override
  public @Nullable BundledPlugin readAsset(long seed) {
    try {
      long readSeed = seed ^ 0x173fa50de7c5L;
      long parseSeed = seed ^ 0x371e7b6d71cL;
      long normalizeSeed = seed ^ 0x296a4040f2c8L;
      long entrySeed = seed ^ 0xa958696001aL;
      String[] table = StringTable.getTable();

      try {
        Object content;
        try {
          content = MemberLookup.method(3248290775483027950L, seed).invoke(this, MemberLookup.args(readSeed));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        try {
          return (BundledPlugin)MemberLookup.method(3248348934391704037L, seed).invoke(null, MemberLookup.args(content, parseSeed));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
      } catch (IOException e) {
        String value;
        try {
          value = (String)MemberLookup.method(3248446211715612679L, seed).invoke(null, MemberLookup.args(normalizeSeed,
                  MemberLookup.field(3248430462252877221L, seed).get(this)));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }

        Object entry = value;
        if (table == null && entry == null) {
          try {
            value = (String)MemberLookup.method(3248446211715612679L, seed).invoke(null, MemberLookup.args(normalizeSeed,
                    EnvironmentUtil.getValue(decode(683530050 - (char)-10987, -683530050 - -(char)-23216, (int)seed))));
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }

          entry = value;
          if (seed < 0L) {
            return (BundledPlugin)entry;
          }

          if (table == null && entry == null) {
            Object fallback;
            try {
              fallback = MemberLookup.method(3434404480042656019L, seed).invoke(null, MemberLookup.args(
                      decode(683530050 - (char)-10986, 683530050 - 27172, (int)seed), null));
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            try {
              value = (String)MemberLookup.method(3248446211715612679L, seed).invoke(null, MemberLookup.args(normalizeSeed, fallback));
            } catch (InvocationTargetException invocation) {
              throw invocation.getTargetException();
            }
            entry = value;
          }
        }

        try {
          entry = MemberLookup.method(3249099471553456609L, seed).invoke(null, MemberLookup.args(entrySeed, entry));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }

        return (BundledPlugin)entry;
      } catch (Throwable e) {
        return null;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static String normalize(long seed, String text) {
    try {
      String[] table = StringTable.getTable();
      String value = text;
      if (table == null) {
        if (value == null) {
          return null;
        }

        value = text.strip();
      }

      if (table != null) {
        return value;
      }

      if (StringUtilRt.startsWithIgnoreCase(value, decode(1761449730 + 23017, 1761449730 - 2715, (int)seed))) {
        return value;
      }

      if (StringUtilRt.startsWithIgnoreCase(value, decode(1761449730 + 23016, 1761449730 - 4809, (int)seed))) {
        return value;
      }

      return null;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static @Nullable BundledPlugin parseEntry(String entry, long seed) {
    try {
      long parseSeed = seed ^ 0x9e46120d706L;
      String[] table = StringTable.getTable();
      StringTokenizer tokenizer = new StringTokenizer(entry, decode(-821284620 - 23479, 821284620 + (char)-20953, (int)seed));

      if (table == null) {
        boolean hasToken;
        try {
          hasToken = (Boolean)MemberLookup.method(-426187166102646769L, seed).invoke(tokenizer, MemberLookup.noArgs());
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        if (!hasToken) {
          return null;
        }
      }

      String token;
      try {
        token = (String)MemberLookup.method(-426705444041735906L, seed).invoke(tokenizer, MemberLookup.noArgs());
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }

      if (seed > 0L && table == null && token == null) {
        return null;
      }

      int prefixLength = -821284620 - 23480;
      if (seed >= 0L) {
        String prefix = decode(-821284620 - 23480, -821284620 - 19781, (int)seed);
        if (table == null && !token.startsWith(prefix)) {
          return null;
        }

        prefixLength = prefix.length();
      }

      try {
        return (BundledPlugin)MemberLookup.method(-429216694940156163L, seed).invoke(null, MemberLookup.args(parseSeed, token.substring(prefixLength)));
      } catch (InvocationTargetException invocation) {
        throw invocation.getTargetException();
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private String readString(long seed) throws IOException {
    try {
      String[] table = StringTable.getTable();
      InputStream in = new BufferedInputStream(new FileInputStream((String)MemberLookup.field(-3833286395332506268L, seed).get(this)));

      String result;
      try {
        // skip the two-byte header
        in.read();
        in.read();
        StringBuilder sb = new StringBuilder();

        while (true) {
          int low = in.read();
          if (low == -1) {
            break;
          }

          int high = in.read();
          if (seed > 0L && table == null) {
            if (high == -1) {
              break;
            }

            sb.append((char)((high << 8) + low));
          }

          if (table != null) {
            break;
          }
        }

        result = sb.toString();
      } catch (Throwable e) {
        try {
          in.close();
        } catch (Throwable closeError) {
          e.addSuppressed(closeError);
        }

        throw e;
      }

      in.close();
      return result;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private SecureSession createAsset(String data, long seed, Date createdDate, Date modifiedDate) {
    try {
      long keySeed = seed ^ 0x330d92ea704eL;
      char keyHigh = (char)((int)(keySeed >>> 48));
      int keyMid = (int)(keySeed << 16 >>> 32);
      char keyLow = (char)((int)(keySeed << 48 >>> 48));
      long sessionSeed = seed ^ 0x141d69d6e9ddL;
      long causeSeed = seed ^ 0x4c1e7c1353c8L;
      char causeHigh = (char)((int)(causeSeed >>> 48));
      int causeMid = (int)(causeSeed << 16 >>> 32);
      char causeLow = (char)((int)(causeSeed << 48 >>> 48));
      String[] table = StringTable.getTable();

      try {
        Object holder = MemberLookup.field(2718953403555283113L, seed).get(this);
        String sessionKey;
        try {
          sessionKey = (String)MemberLookup.method(2817001890284520311L, seed).invoke(holder, MemberLookup.args(keyHigh, keyMid, keyLow));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        return new SecureSession(sessionSeed, data, sessionKey, createdDate, modifiedDate);
      } catch (AccessException e) {
        String cause;
        try {
          cause = (String)MemberLookup.method(2878460596488854517L, seed).invoke(e, MemberLookup.args(causeHigh, causeMid, causeLow));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        StringBuilder message = new StringBuilder(e.getMessage());
        if (table != null) {
          return null;
        }

        Object logTarget = cause;
        if (seed > 0L) {
          if (logTarget != null) {
            message.append(decode(607247310 + 11963, 607247310 + 12059, (int)seed)).append(cause);
          }

          logTarget = MemberLookup.field(2718873808660406191L, seed).get(null);
        }

        ((Logger)logTarget).info(message.toString());
        return null;
      }
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private LicensedAsset deserialize(long seed, String encoded, Date createdDate, Date modifiedDate) {
    try {
      long assetSeed = seed ^ 0x64da298e5440L;
      long causeSeed = seed ^ 0x5f5a5ae686e6L;
      char causeHigh = (char)((int)(causeSeed >>> 48));
      int causeMid = (int)(causeSeed << 16 >>> 32);
      char causeLow = (char)((int)(causeSeed << 48 >>> 48));
      String[] table = StringTable.getTable();

      try {
        Object decoder;
        try {
          decoder = MemberLookup.method(-1051569849153872713L, seed).invoke(null, MemberLookup.noArgs());
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        byte[] bytes;
        try {
          bytes = (byte[])MemberLookup.method(-1110753917785604236L, seed).invoke(decoder, MemberLookup.args(encoded));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }

        LicensedAsset asset;
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
          String firstValue = in.readUTF();
          String secondValue = in.readUTF();
          String assetText = in.readUTF();
          try {
            asset = (LicensedAsset)MemberLookup.method(-1046702279036344894L, seed).invoke(null, MemberLookup.args(secondValue, firstValue, assetSeed,
                    MemberLookup.field(-1110776179612887673L, seed).get(this), createdDate, modifiedDate, new EncodedAsset(assetText)));
          } catch (InvocationTargetException invocation) {
            throw invocation.getTargetException();
          }
        }

        return asset;
      } catch (AccessException e) {
        String cause;
        try {
          cause = (String)MemberLookup.method(-946798339044110629L, seed).invoke(e, MemberLookup.args(causeHigh, causeMid, causeLow));
        } catch (InvocationTargetException invocation) {
          throw invocation.getTargetException();
        }
        StringBuilder message = new StringBuilder(e.getMessage());
        if (table != null) {
          return null;
        }

        Object logTarget = cause;
        if (seed >= 0L) {
          if (logTarget != null) {
            message.append(decode(46660920 - 7570, 46660920 - 19229, (int)seed)).append(cause);
          }

          logTarget = MemberLookup.field(-1110856290962978175L, seed).get(null);
        }

        ((Logger)logTarget).info(message.toString());
      } catch (Throwable e) {
        Logger logger = (Logger)MemberLookup.field(-1110856290962978175L, seed).get(null);
        logger.info(decode(46660920 - 7571, -46660920 - -12401, (int)seed));
      }

      return null;
    } catch (Throwable e) {
      throw rethrow(e);
    }
  }

  private static Throwable asThrowable(Throwable e) {
    return e;
  }

  // Decodes the packed string selected by the arguments and caches the result.
  private static String decode(int indexKey, int maskKey, int seed) {
    int slot = (indexKey ^ seed ^ 11282) & 0xffff;
    if (decodedCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      switch (chars[0] & 255) {
        case 0:  shift = 44; break;
        case 1:  shift = 39; break;
        case 2:  shift = 147; break;
        case 3:  shift = 134; break;
        case 4:  shift = 150; break;
        case 5:  shift = 149; break;
        case 6:  shift = 164; break;
        case 7:  shift = 223; break;
        case 8:  shift = 236; break;
        case 9:  shift = 168; break;
        case 10:  shift = 132; break;
        case 11:  shift = 16; break;
        case 12:  shift = 76; break;
        case 13:  shift = 106; break;
        case 14:  shift = 207; break;
        case 15:  shift = 156; break;
        case 16:  shift = 255; break;
        case 17:  shift = 195; break;
        case 18:  shift = 162; break;
        case 19:  shift = 75; break;
        case 20:  shift = 89; break;
        case 21:  shift = 230; break;
        case 22:  shift = 74; break;
        case 23:  shift = 55; break;
        case 24:  shift = 174; break;
        case 25:  shift = 85; break;
        case 26:  shift = 237; break;
        case 27:  shift = 108; break;
        case 28:  shift = 82; break;
        case 29:  shift = 21; break;
        case 30:  shift = 116; break;
        case 31:  shift = 77; break;
        case 32:  shift = 205; break;
        case 33:  shift = 187; break;
        case 34:  shift = 204; break;
        case 35:  shift = 239; break;
        case 36:  shift = 31; break;
        case 37:  shift = 211; break;
        case 38:  shift = 201; break;
        case 39:  shift = 114; break;
        case 40:  shift = 61; break;
        case 41:  shift = 161; break;
        case 42:  shift = 240; break;
        case 43:  shift = 115; break;
        case 44:  shift = 133; break;
        case 45:  shift = 80; break;
        case 46:  shift = 109; break;
        case 47:  shift = 112; break;
        case 48:  shift = 72; break;
        case 49:  shift = 42; break;
        case 50:  shift = 81; break;
        case 51:  shift = 123; break;
        case 52:  shift = 233; break;
        case 53:  shift = 113; break;
        case 54:  shift = 51; break;
        case 55:  shift = 32; break;
        case 56:  shift = 244; break;
        case 57:  shift = 100; break;
        case 58:  shift = 87; break;
        case 59:  shift = 232; break;
        case 60:  shift = 22; break;
        case 61:  shift = 11; break;
        case 62:  shift = 249; break;
        case 63:  shift = 23; break;
        case 64:  shift = 188; break;
        case 65:  shift = 59; break;
        case 66:  shift = 177; break;
        case 67:  shift = 105; break;
        case 68:  shift = 176; break;
        case 69:  shift = 53; break;
        case 70:  shift = 170; break;
        case 71:  shift = 4; break;
        case 72:  shift = 192; break;
        case 73:  shift = 88; break;
        case 74:  shift = 145; break;
        case 75:  shift = 10; break;
        case 76:  shift = 70; break;
        case 77:  shift = 111; break;
        case 78:  shift = 185; break;
        case 79:  shift = 235; break;
        case 80:  shift = 104; break;
        case 81:  shift = 14; break;
        case 82:  shift = 167; break;
        case 83:  shift = 241; break;
        case 84:  shift = 246; break;
        case 85:  shift = 86; break;
        case 86:  shift = 38; break;
        case 87:  shift = 78; break;
        case 88:  shift = 107; break;
        case 89:  shift = 163; break;
        case 90:  shift = 24; break;
        case 91:  shift = 212; break;
        case 92:  shift = 95; break;
        case 93:  shift = 159; break;
        case 94:  shift = 26; break;
        case 95:  shift = 247; break;
        case 96:  shift = 13; break;
        case 97:  shift = 79; break;
        case 98:  shift = 65; break;
        case 99:  shift = 254; break;
        case 100:  shift = 64; break;
        case 101:  shift = 165; break;
        case 102:  shift = 157; break;
        case 103:  shift = 48; break;
        case 104:  shift = 200; break;
        case 105:  shift = 27; break;
        case 106:  shift = 228; break;
        case 107:  shift = 110; break;
        case 108:  shift = 90; break;
        case 109:  shift = 242; break;
        case 110:  shift = 91; break;
        case 111:  shift = 245; break;
        case 112:  shift = 180; break;
        case 113:  shift = 190; break;
        case 114:  shift = 179; break;
        case 115:  shift = 196; break;
        case 116:  shift = 101; break;
        case 117:  shift = 41; break;
        case 118:  shift = 182; break;
        case 119:  shift = 71; break;
        case 120:  shift = 136; break;
        case 121:  shift = 189; break;
        case 122:  shift = 19; break;
        case 123:  shift = 58; break;
        case 124:  shift = 143; break;
        case 125:  shift = 234; break;
        case 126:  shift = 128; break;
        case 127:  shift = 229; break;
        case 128:  shift = 60; break;
        case 129:  shift = 219; break;
        case 130:  shift = 250; break;
        case 131:  shift = 172; break;
        case 132:  shift = 117; break;
        case 133:  shift = 120; break;
        case 134:  shift = 173; break;
        case 135:  shift = 6; break;
        case 136:  shift = 40; break;
        case 137:  shift = 238; break;
        case 138:  shift = 171; break;
        case 139:  shift = 102; break;
        case 140:  shift = 99; break;
        case 141:  shift = 1; break;
        case 142:  shift = 49; break;
        case 143:  shift = 56; break;
        case 144:  shift = 130; break;
        case 145:  shift = 54; break;
        case 146:  shift = 141; break;
        case 147:  shift = 198; break;
        case 148:  shift = 96; break;
        case 149:  shift = 193; break;
        case 150:  shift = 140; break;
        case 151:  shift = 0; break;
        case 152:  shift = 18; break;
        case 153:  shift = 68; break;
        case 154:  shift = 146; break;
        case 155:  shift = 178; break;
        case 156:  shift = 251; break;
        case 157:  shift = 92; break;
        case 158:  shift = 231; break;
        case 159:  shift = 224; break;
        case 160:  shift = 186; break;
        case 161:  shift = 37; break;
        case 162:  shift = 103; break;
        case 163:  shift = 94; break;
        case 164:  shift = 154; break;
        case 165:  shift = 69; break;
        case 166:  shift = 43; break;
        case 167:  shift = 73; break;
        case 168:  shift = 214; break;
        case 169:  shift = 28; break;
        case 170:  shift = 7; break;
        case 171:  shift = 57; break;
        case 172:  shift = 12; break;
        case 173:  shift = 253; break;
        case 174:  shift = 169; break;
        case 175:  shift = 206; break;
        case 176:  shift = 97; break;
        case 177:  shift = 142; break;
        case 178:  shift = 63; break;
        case 179:  shift = 52; break;
        case 180:  shift = 121; break;
        case 181:  shift = 197; break;
        case 182:  shift = 126; break;
        case 183:  shift = 221; break;
        case 184:  shift = 248; break;
        case 185:  shift = 227; break;
        case 186:  shift = 93; break;
        case 187:  shift = 84; break;
        case 188:  shift = 8; break;
        case 189:  shift = 35; break;
        case 190:  shift = 127; break;
        case 191:  shift = 47; break;
        case 192:  shift = 34; break;
        case 193:  shift = 17; break;
        case 194:  shift = 46; break;
        case 195:  shift = 9; break;
        case 196:  shift = 2; break;
        case 197:  shift = 98; break;
        case 198:  shift = 225; break;
        case 199:  shift = 62; break;
        case 200:  shift = 5; break;
        case 201:  shift = 129; break;
        case 202:  shift = 125; break;
        case 203:  shift = 66; break;
        case 204:  shift = 20; break;
        case 205:  shift = 166; break;
        case 206:  shift = 67; break;
        case 207:  shift = 243; break;
        case 208:  shift = 152; break;
        case 209:  shift = 29; break;
        case 210:  shift = 148; break;
        case 211:  shift = 155; break;
        case 212:  shift = 83; break;
        case 213:  shift = 33; break;
        case 214:  shift = 210; break;
        case 215:  shift = 226; break;
        case 216:  shift = 153; break;
        case 217:  shift = 213; break;
        case 218:  shift = 15; break;
        case 219:  shift = 131; break;
        case 220:  shift = 119; break;
        case 221:  shift = 181; break;
        case 222:  shift = 137; break;
        case 223:  shift = 118; break;
        case 224:  shift = 208; break;
        case 225:  shift = 45; break;
        case 226:  shift = 222; break;
        case 227:  shift = 183; break;
        case 228:  shift = 216; break;
        case 229:  shift = 215; break;
        case 230:  shift = 144; break;
        case 231:  shift = 252; break;
        case 232:  shift = 199; break;
        case 233:  shift = 30; break;
        case 234:  shift = 217; break;
        case 235:  shift = 139; break;
        case 236:  shift = 138; break;
        case 237:  shift = 50; break;
        case 238:  shift = 158; break;
        case 239:  shift = 151; break;
        case 240:  shift = 124; break;
        case 241:  shift = 218; break;
        case 242:  shift = 202; break;
        case 243:  shift = 175; break;
        case 244:  shift = 191; break;
        case 245:  shift = 203; break;
        case 246:  shift = 135; break;
        case 247:  shift = 184; break;
        case 248:  shift = 36; break;
        case 249:  shift = 220; break;
        case 250:  shift = 194; break;
        case 251:  shift = 25; break;
        case 252:  shift = 160; break;
        case 253:  shift = 122; break;
        case 254:  shift = 209; break;
        default:  shift = 3; break;
      }

      int mixed = maskKey ^ seed;
      int evenMask = (mixed & 255) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }

      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }

      for (int position = 0; position < chars.length; ++position) {
        if (position % 2 == 0) {
          chars[position] = (char)(chars[position] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 255;
        } else {
          chars[position] = (char)(chars[position] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 255;
        }
      }

      decodedCache[slot] = (new String(chars)).intern();
    }

    return decodedCache[slot];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T)thrown;
  }

  private static final String[] strings;
  private static final String[] decodedCache;

  // Unpacks the string table from its two packed parts.
  static {
    long seed = 30339347953237L;
    String[] table = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char chunkLength = '\u0004';
    int offset = -1;
    int salt = 17;
    boolean lastPart = false;

    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int position = 0;
      do {
        int mask;
        switch (position % 7) {
          case 0:  mask = 91; break;
          case 1:  mask = 4; break;
          case 2:  mask = 35; break;
          case 3:  mask = 80; break;
          case 4:  mask = 34; break;
          case 5:  mask = 5; break;
          default:  mask = 89; break;
        }
        chars[position] = (char)(chars[position] ^ (salt ^ mask));
        position++;
      } while (position < chars.length);

      table[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }

      if (lastPart) {
        break;
      }

      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0017';
      offset = -1;
      salt = 49;
      lastPart = true;
    }

    strings = table;
    decodedCache = new String[20];
    LOG = Logger.getInstance(decode(-301067790 - -(char)-30634, -301067790 - -(char)-18632, (int)seed));
  }
}
