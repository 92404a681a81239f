/*
 * Obtains, prolongs, pings and releases floating license tickets for one product against a remote
 * service. Each request runs through registry.getServices().execute with a response checker.
 * Request builders, response accessors and ResponseCode constants are reached through
 * ReflectiveAccess using numeric keys, and log and error text comes from a string table that is
 * decoded lazily. obtainTicket verifies a successful answer, builds Settings from its fields and
 * persists them, and turns a conflict into a services.update call. checkTicket prolongs a held
 * ticket and maps the outcome to an Environment value. renewTicket chooses between a cached and a
 * fresh ticket, and disconnect releases the ticket and then clears local state.
 */
package com.a.a.a.jsonbind;

import com.app.core.config.Config;
import com.app.core.license.AppContext;
import com.app.core.license.ChildTask;
import com.app.core.license.ExtendedClient;
import com.app.core.license.LicenseException;
import com.app.core.license.LicenseState;
import com.app.core.license.Refreshable;
import com.app.core.license.text.MessageFormatter;
import com.app.util.data.Descriptor;
import com.app.util.hash.HashUtil;
import com.intellij.util.io.NetUtils;
import com.jetbrains.ls.responses.AbstractFloatingResponse;
import com.jetbrains.ls.responses.ObtainTicketResponse;
import com.jetbrains.ls.responses.PingResponse;
import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ReleaseTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.jetbrains.v.v.F;
import com.jetbrains.v.v.U;
import com.jetbrains.v.v.V;
import com.jetbrains.v.v.x;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.function.Consumer;

import org.jetbrains.annotations.NotNull;

/**
 * registry, application, LOGGER and helpers such as getItem, setCurrent, create, getClientId and
 * getStoredToken are used here but not declared in this class, so they are inherited.
 */
public final class TicketClient extends ExpiringListener implements Refreshable {
  /**
   * Hash of the parent's client id, computed once in the constructor and sent as an argument with
   * every obtain request.
   */
  private final int sessionId;
  /**
   * Parent storage, read as a fallback by getTicketSecret and renewTicket, written by
   * applyResponse and cleared by disconnect once a ticket is released.
   */
  private final Storage store;
  // encoded string table; entries are decoded on demand by decodeString
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings by index. A slot stays null until decodeString first fills
   * it, and is reused after that.
   */
  private static final String[] decodedStrings;
  /**
   * 256 entries, indexed by the low byte of an encoded string's first char. decodeString subtracts
   * the selected value, modulo 256, from both of its starting seed bytes.
   */
  private static final int[] DECODE_SHIFTS = {
      244, 55, 232, 163, 14, 165, 96, 132, 219, 88,
      204, 64, 100, 138, 167, 234, 22, 113, 211, 11,
      56, 50, 25, 134, 15, 230, 102, 173, 189, 216,
      142, 187, 150, 243, 166, 107, 97, 162, 89, 148,
      183, 238, 246, 7, 20, 121, 3, 172, 120, 250,
      45, 207, 86, 196, 176, 190, 169, 62, 60, 161,
      239, 171, 115, 147, 208, 117, 119, 13, 252, 127,
      1, 72, 178, 10, 99, 154, 247, 249, 93, 106,
      135, 73, 186, 144, 156, 217, 197, 193, 109, 213,
      26, 37, 59, 145, 114, 151, 90, 57, 9, 206,
      184, 39, 116, 18, 237, 174, 76, 153, 101, 185,
      0, 160, 92, 82, 180, 87, 130, 42, 253, 44,
      68, 157, 27, 164, 233, 30, 108, 29, 254, 194,
      91, 43, 201, 181, 80, 83, 229, 12, 122, 236,
      128, 245, 137, 112, 40, 34, 228, 5, 152, 98,
      8, 105, 218, 4, 158, 221, 223, 24, 6, 17,
      94, 220, 214, 222, 205, 38, 85, 110, 155, 61,
      168, 33, 48, 126, 133, 241, 123, 136, 202, 65,
      36, 149, 226, 69, 81, 177, 225, 54, 240, 146,
      51, 139, 242, 215, 77, 49, 248, 111, 188, 198,
      79, 210, 231, 209, 46, 95, 251, 182, 78, 84,
      41, 195, 200, 179, 103, 52, 67, 28, 71, 212,
      129, 199, 16, 35, 63, 2, 125, 47, 191, 23,
      75, 224, 104, 255, 192, 131, 141, 70, 58, 19,
      66, 175, 124, 143, 235, 53, 21, 203, 32, 74,
      118, 170, 31, 140, 227, 159
  };

  static {
    // Splits the packed data into up to 24 segments. The first segment's length is the initial
    // size, and each later length is the char that sits right after the previous segment.
    String[] strings = new String[24];
    int count = 0;
    String data = "";
    int length = data.length();
    char size = '\u0018';
    int key = 40;
    boolean lastPart = false;
    int pos = -1;
    while (true) {
      // pos starts at -1, so the first segment begins at 0. For later segments pos points at the
      // length char, and this increment steps past it onto the segment itself.
      pos++;
      char[] chars = data.substring(pos, pos + size).toCharArray();
      int j = 0;
      do {
        int mask;
        // The mask repeats with period 7 over the char index and is combined with the part's key.
        // For example, j=9 gives 9 % 7 = 2, so the char is XORed with 40 ^ 119 in the first part.
        switch (j % 7) {
          case 0:
            mask = 109;
            break;
          case 1:
            mask = 4;
            break;
          case 2:
            mask = 119;
            break;
          case 3:
            mask = 41;
            break;
          case 4:
            mask = 35;
            break;
          case 5:
            mask = 109;
            break;
          default:
            mask = 77;
            break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      } while (j < chars.length);
      // Interning makes equal decoded strings share one instance.
      strings[count++] = new String(chars).intern();
      // pos now points at the length char of the next segment. That char becomes the new size, and
      // the loop's pos++ skips it.
      if ((pos += size) < length) {
        size = data.charAt(pos);
        continue;
      }
      // The second part is processed exactly once, and the flag then ends the loop when that part
      // runs out.
      if (lastPart) {
        break;
      }
      // second part of the table uses another key
      lastPart = true;
      data = "";
      length = data.length();
      size = '\u0016';
      pos = -1;
      key = 121;
    }
    encodedStrings = strings;
    // Sized to match the 24 slots of the encoded table, since decodeString uses the same index for
    // both arrays.
    decodedStrings = new String[24];
  }

  public TicketClient(@NotNull ChildTask parent, ReflectionFlags override) {
    super(parent, parent.getProductCode(), override);
    long callKey = 62121144233433L;
    long hashKey = callKey ^ 0x64532224d66bL;
    long configKey = callKey ^ 0x1cecc9cc6fcbL;
    long valueKey = callKey ^ 0x78ee173fd29aL;
    // Each derived key is callKey XORed with a fixed constant. They are passed to HashUtil.hash,
    // Config.getInstance and Config.get respectively.
    sessionId = HashUtil.hash(parent.getClientId(), hashKey);
    store = parent.getStorage();
    try {
      Object[] args = ReflectiveAccess.args((String) Config.getInstance(configKey).get(valueKey));
      Method method = ReflectiveAccess.method(3267463473254683830L, callKey);
      try {
        // A null receiver means a static method is invoked, with arguments built from the
        // configured string value.
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        // Unwrapping the reflective wrapper lets the callee's own exception reach the outer catch
        // rather than InvocationTargetException.
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      // Rethrows checked exceptions unchanged, so the constructor can fail with them without
      // declaring them.
      throw sneakyThrow(e);
    }
  }

  @Override
  protected String getProductName() {
    long callKey = 48979799017242L;
    try {
      // The product name is whatever the reflectively selected static no-argument method returns,
      // and any failure is rethrown unchanged.
      Method method = ReflectiveAccess.method(-8692655292041034888L, callKey);
      try {
        return (String) method.invoke(null, ReflectiveAccess.noArgs());
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  public String getTicketSecret() {
    // Fallback order is the current item's ticket, then the stored token, then the ticket of the
    // storage state. The result is null only when all three are null.
    String ticket = getTicket(getItem());
    if (ticket == null) {
      ticket = getStoredToken();
      if (ticket == null) {
        ticket = getTicket(store.getState());
      }
    }
    return ticket;
  }

  @Override
  public void renewTicket() {
    long callKey = 112938548485690L;
    long featureKey = callKey ^ 0x7aa10ef31f66L;
    long pauseKey = callKey ^ 0x4a56b8538d62L;
    // The local Settings named store shadows the field, so the storage fallback below has to be
    // spelled this.store.
    Settings store = Settings.fromString(getStoredToken());
    if (store == null) {
      store = this.store.getState();
    }
    // With neither a stored token nor a storage state, the method returns without changing the
    // current item.
    if (store == null) {
      return;
    }
    if (AppContext.isEnabled(featureKey)) {
      try {
        Settings renewed;
        // While paused, the stored settings are reused and no request is made. Otherwise a new
        // ticket is requested for the same key, with no state handler.
        if (registry.isPaused(pauseKey)) {
          renewed = store;
        } else {
          renewed = requestTicket(store.getKey(), (Consumer<StateProvider>) null);
        }
        setCurrent(renewed);
        return;
      } catch (LicenseException e) {
        // A failed request still installs the stored settings, so a LicenseException never leaves
        // the current item unchanged.
        setCurrent(store);
        return;
      }
    }
    // When the feature is disabled, the stored settings become current without contacting the
    // server.
    setCurrent(store);
  }

  @Override
  public void disconnect() {
    Settings store = getItem();
    String key = null;
    String seedValue = null;
    if (store != null) {
      key = store.getKey();
      seedValue = store.getName();
    }
    // Release runs before local state is cleared, so it can still use the key and name.
    // releaseTicket itself returns false without a request when either is missing.
    releaseTicket(key, seedValue);
    clearState();
    setCurrent(null);
    // Storage and the registered service are dropped only when a ticket was held, so calling
    // disconnect with no current item only clears state.
    if (key != null) {
      this.store.clear();
      registry.getServices().remove(key);
    }
  }

  @Override
  public void applyResponse(final Descriptor desc) throws StorageException {
    // Any StorageException from the store propagates to the caller.
    store.put(desc);
  }

  @NotNull
  @Override
  protected Environment checkTicket(final Settings store) {
    long callKey = 56386852375292L;
    long decodeKey = callKey ^ 0x66f23f5b37d3L;
    long verifyKey = callKey ^ 0x5fe49256488fL;
    final String key = store.getKey();
    try {
      // A checkSession failure falls into the catch blocks below: U yields VERIFICATION_FAILED and
      // anything else yields DISCONNECTED.
      checkSession(key);

      // Settings that are not renewable are refused without a network call.
      if (!store.isRenewable()) {
        return Environment.REFUSED;
      }

      final ResponseChecker<ProlongTicketResponse> r = createVerifier();
      final TicketRequest request = new TicketRequest(this, key, store);
      final ProlongTicketResponse data =
        registry.getServices().execute(key, request, r);

      // On any code other than the expected one, the result is DISCONNECTED if the request
      // reported needsRenewal and the verifier accepts the data, or if the code equals a second
      // constant. Every other code yields REFUSED.
      if (data.getResponseCode() != (ResponseCode) ReflectiveAccess.field(5389478245546036971L, callKey).get(null)) {
        if (request.needsRenewal && r.check(data, null)) {
          return Environment.DISCONNECTED;
        }
        if (data.getResponseCode() == (ResponseCode) ReflectiveAccess.field(5370462749029610513L, callKey).get(null)) {
          return Environment.DISCONNECTED;
        }
        return Environment.REFUSED;
      }

      Method method = ReflectiveAccess.method(5384799835901519687L, callKey);
      String text;
      try {
        // The success path calls four reflective steps in order: read the text, derive the payload
        // with decodeKey, verify the payload against the text, and read the token.
        text = (String) method.invoke(data, ReflectiveAccess.noArgs());
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectiveAccess.args(decodeKey, data);
      Method payloadMethod = ReflectiveAccess.method(5384830523753114470L, callKey);
      String payload;
      try {
        payload = (String) payloadMethod.invoke(null, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null text becomes an empty string, so verification always receives a non-null value.
      String checkedText = text == null ? "" : text;
      // verifies the server's answer
      Object[] verifyArgs = ReflectiveAccess.args(payload, checkedText, verifyKey, new x[]{x.G_2});
      Method verifyMethod = ReflectiveAccess.method(5384751778108743802L, callKey);
      try {
        // A verification failure unwrapped to U returns VERIFICATION_FAILED, while any other
        // throwable falls through to the logging branch and DISCONNECTED.
        verifyMethod.invoke(null, verifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Method tokenMethod = ReflectiveAccess.method(5369340232694328741L, callKey);
      String token;
      try {
        token = (String) tokenMethod.invoke(data, ReflectiveAccess.noArgs());
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The token is saved and persisted only after verification has returned without throwing.
      store.setToken(token);
      application.getSettingsStore().store(store);
      return Environment.OK;
    } catch (U | TimeoutException e) {
      return Environment.VERIFICATION_FAILED;
    } catch (Throwable err) {
      // The log line joins decoded fragments with the store name, the key and the exception class.
      // The message is appended only when it is non-null, and no exception leaves this method.
      StringBuilder text = new StringBuilder();
      text.append(decodeString(1773246030 + 18207, 1773246030 - 2330, (int) callKey)).append(store.getName())
          .append(decodeString(1773246030 + 18206, -1773246030 - 3198, (int) callKey)).append(key)
          .append(decodeString(1773246030 + 18209, 1773246030 - 5060, (int) callKey));
      text.append(err.getClass().getName());
      String message = err.getMessage();
      if (message != null) {
        text.append(decodeString(1773246030 + 18208, 1773246030 + 22970, (int) callKey)).append(message);
      }
      LOGGER.info(text.toString());
      return Environment.DISCONNECTED;
    }
  }

  @Override
  protected boolean releaseTicket(final String key, final String seedValue) {
    long callKey = 51119861843738L;
    // Returns false without any request when the key or name is null, or the name is empty.
    if (key == null || seedValue == null || seedValue.isEmpty()) {
      return false;
    }

    boolean ok = false;

    try {
      // The request lambda ignores repeat and passes key, name, client id, params and a derived
      // key to a reflective static builder. ResponseChecker.withTimeout(1000L) bounds the call.
      final ReleaseTicketResponse response = (ReleaseTicketResponse)
        registry.getServices().execute(key, (params, repeat) -> {
          long requestKey = 102363162880099L;
          Object[] args = ReflectiveAccess.args(key, seedValue, getClientId(), params, requestKey ^ 0x74039a93ae87L);
          Method method = ReflectiveAccess.method(2945773796917121131L, requestKey);
          try {
            return (ReleaseTicketResponse) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }, ResponseChecker.withTimeout(1000L));
      // Success means only an exact match with one response code. Any throwable, including a
      // failed lookup, is logged with the name, key and message and leaves ok false.
      ok = response.getResponseCode() == (ResponseCode) ReflectiveAccess.field(-4094518775484972275L, callKey).get(null);
    } catch (Throwable err) {
      String message = err.getMessage();
      LOGGER.info(decodeString(-1161018060 + -(char) -2907, -1161149130 - -(char) -5171, (int) callKey) + seedValue
          + decodeString(-1161018060 + -(char) -2906, -1161018060 + -(char) -5430, (int) callKey) + key
          + decodeString(-1161018060 + -(char) -2900, -1161018060 + -(char) -14522, (int) callKey) + message);
    }
    return ok;
  }

  // pings the license server for the key; any failure counts as false
  public boolean pingTicket(final String key) {
    long callKey = 64569628050966L;
    try {
      // A checkSession failure is caught below and reported as false, the same as a failed ping.
      checkSession(key);
      final PingResponse response = (PingResponse)
        registry.getServices().execute(key, (params, repeat) -> {
          long requestKey = 121697642080187L;
          long argsKey = requestKey ^ 0x21ac2aa6175cL;
          // The derived long is split into three arguments: the top 16 bits as a char, bits 16 to
          // 47 as an int, and the low 16 bits as a char. For example, 0x0001_00000002_0003 gives
          // 1, 2 and 3.
          Object[] args = ReflectiveAccess.args((char) (int) (argsKey >>> 48), key, (int) (argsKey << 16 >>> 32),
              (char) (int) (argsKey << 48 >>> 48), getClientId(), params);
          Method method = ReflectiveAccess.method(-1784961259278889418L, requestKey);
          try {
            return (PingResponse) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }, ResponseChecker.withTimeout(1000L));
      return response.getResponseCode() == (ResponseCode) ReflectiveAccess.field(5053403929317442049L, callKey).get(null);
    } catch (Throwable e) {
      return false;
    }
  }

  @NotNull
  @Override
  protected Settings obtainTicket(final String attribute, final Consumer<StateProvider> stateHandler)
          throws AuthException, TicketConflictException, ServerException, ProtocolException {
    long callKey = 76838897770022L;
    long decodeKey = callKey ^ 0x1058da21a309L;
    long verifyKey = callKey ^ 0x294e772cdc55L;
    long formatKey = callKey ^ 0x9b5c8da7026L;
    // formatKey is split the same way as the request keys, and the three parts are passed to
    // MessageFormatter.format in the V branch.
    int formatHigh = (int) (formatKey >>> 48);
    int formatMid = (int) (formatKey << 16 >>> 32);
    int formatLow = (int) (formatKey << 48 >>> 48);
    try {
      try {
        checkSession(attribute);

        // The request result is wrapped in F together with whether params was non-null. The
        // checker lambda applies createVerifier to the wrapped response, or to null if there is no
        // result.
        F instance = registry.getServices().execute(attribute, (params, repeat) -> {
          long requestKey = 45707365950687L;
          long argsKey = requestKey ^ 0x58a9fb9fc81cL;
          int argsHigh = (int) (argsKey >>> 48);
          int argsMid = (int) (argsKey << 16 >>> 32);
          int argsLow = (int) (argsKey << 48 >>> 48);
          Object[] args = ReflectiveAccess.args((char) argsHigh, attribute, getClientId(), getLicenseKey(), argsMid,
              (char) argsLow, sessionId, false, params);
          Method method = ReflectiveAccess.method(-6602652028641677825L, requestKey);
          ObtainTicketResponse h;
          try {
            h = (ObtainTicketResponse) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new F<>(h, params != null);
        }, (result, error) -> {
          ResponseChecker<AbstractFloatingResponse> checker = createVerifier();
          return checker.check(result == null ? null : (AbstractFloatingResponse) result.a, error);
        });
        ObtainTicketResponse response = (ObtainTicketResponse) instance.a;
        // sigChecked comes from the wrapper's second value, and a null value counts as false.
        boolean sigChecked = Boolean.TRUE.equals(instance.v);

        // A successful answer is verified exactly as in checkTicket before any field is read. The
        // token, expiration, license id and attributes then go to create, and the result is
        // persisted before it is returned.
        if (response.getResponseCode() == (ResponseCode) ReflectiveAccess.field(-2445116763133896143L, callKey).get(null)) {
          Method textMethod = ReflectiveAccess.method(-2422707620456991843L, callKey);
          String text;
          try {
            text = (String) textMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] payloadArgs = ReflectiveAccess.args(decodeKey, response);
          Method payloadMethod = ReflectiveAccess.method(-2422738145552973892L, callKey);
          String payload;
          try {
            payload = (String) payloadMethod.invoke(null, payloadArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String checkedText = text == null ? "" : text;
          // verifies the server's answer
          Object[] verifyArgs = ReflectiveAccess.args(payload, checkedText, verifyKey, new x[]{x.G_2});
          Method verifyMethod = ReflectiveAccess.method(-2422921633499335520L, callKey);
          try {
            verifyMethod.invoke(null, verifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Method tokenMethod = ReflectiveAccess.method(-2424696341626486341L, callKey);
          String token;
          try {
            token = (String) tokenMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Method expirationMethod = ReflectiveAccess.method(-2403140779102901159L, callKey);
          long expiration;
          try {
            // The expiration accessor's boxed Long is unboxed here, so a null value would throw
            // and be reported through the generic Throwable branch.
            expiration = (Long) expirationMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Method licenseMethod = ReflectiveAccess.method(-2424681710327170689L, callKey);
          String licenseId;
          try {
            licenseId = (String) licenseMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Method attributesMethod = ReflectiveAccess.method(-2403229446348706255L, callKey);
          Map attributes;
          try {
            attributes = (Map) attributesMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Settings result = create(attribute, token, expiration, licenseId, attributes);
          application.getSettingsStore().store(result);
          return result;
        }

        // A conflict becomes TicketConflictException only when the ticket id, scope and subject
        // key are all present. Otherwise it falls through to AuthException, like every other
        // unmatched code.
        if (response.getResponseCode() == (ResponseCode) ReflectiveAccess.field(-2421900983868878657L, callKey).get(null)) {
          Method ticketMethod = ReflectiveAccess.method(-2402972480948502092L, callKey);
          String ticketId;
          try {
            ticketId = (String) ticketMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Method scopeMethod = ReflectiveAccess.method(-2403071136893245074L, callKey);
          String scope;
          try {
            scope = (String) scopeMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Method subjectMethod = ReflectiveAccess.method(-2402832259611686964L, callKey);
          String subjectKey;
          try {
            subjectKey = (String) subjectMethod.invoke(response, ReflectiveAccess.noArgs());
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (ticketId != null && scope != null && subjectKey != null) {
            throw new TicketConflictException(response.getMessage(), ticketId, subjectKey, scope, sigChecked);
          }
        }
        throw new AuthException(response.getMessage());
      } catch (AuthException e) {
        // Rethrowing a fresh AuthException keeps only the message and drops the original stack and
        // cause.
        throw new AuthException(e.getMessage());
      } catch (TicketConflictException e) {
        ServiceRegistry services = registry.getServices();
        Method method = ReflectiveAccess.method(-2441730580918722089L, callKey);
        Map map;
        try {
          map = (Map) method.invoke(null, ReflectiveAccess.noArgs());
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // Asks the services to resolve the conflict using the ticket id, scope and subject key,
        // plus a map from a reflective static call.
        UpdateOutcome am = services.update(attribute, e.getTicketId(), e.getScope(), e.getSubjectKey(),
            true, null, null, stateHandler, UpdateRequest.FLS, map
        );
        String oldTicket;
        // A finished update that carries a token is reported as a ServerException with that token
        // as its message. Otherwise a non-null value from am.value() is raised as a new conflict
        // that keeps the original subject, scope and expiry flag.
        if (am.isDone()) {
          oldTicket = am.get().getToken();
          if (oldTicket != null) {
            throw new ServerException(oldTicket);
          }
        }
        oldTicket = am.value();
        if (oldTicket != null) {
          throw new TicketConflictException(e.getMessage(), oldTicket,
              e.getSubjectKey(), e.getScope(), e.isExpired()
          );
        }
        throw new ServerException(e.getMessage());
      } catch (RequestException e) {
        throw new ServerException(e.getMessage());
      } catch (V e) {
        final LicenseState license = registry.getLicenseState();
        decodeString(-1932889290 - -(char) -10629, -1932758220 + -(char) -844, (int) callKey);
        String licenseName = null;
        if (license != null) {
          licenseName = license.getLicenseName(application.getLicenseId(),
              application instanceof ExtendedClient
          );
        }
        String licenseInfo;
        // Without a license name the message is a fixed decoded string. Otherwise the name is
        // formatted and wrapped between two decoded fragments.
        if (licenseName == null) {
          licenseInfo = decodeString(-1932889290 - -(char) -10630, -1932889290 - -(char) -25474, (int) callKey);
        } else {
          String formatted = MessageFormatter.format((char) formatHigh,
              licenseName + decodeString(-1932889290 - -(char) -10615, -1932889290 - -(char) -28212, (int) callKey),
              formatMid, decodeString(-1932889290 - -(char) -10616, 1932889290 - (char) -16766, (int) callKey),
              (char) formatLow);
          licenseInfo = decodeString(-1932889290 - -(char) -10617, 1932889290 - (char) -22842, (int) callKey)
              + formatted + decodeString(-1932889290 - -(char) -10618, 1932889290 - (char) -17632, (int) callKey);
        }
        throw new ServerException(licenseInfo);
      } catch (U e) {
        final String m = e.getMessage();
        // The message is kept only when non-null, and the no-argument constructor is used
        // otherwise.
        throw m != null ? new ProtocolException(m) : new ProtocolException();
      } catch (IOException e) {
        final String cause = NetUtils.INSTANCE.getNetworkErrorSolutionMessage(e, false);
        String msg;
        // For an unknown host the message is a decoded prefix plus the exception message. Other
        // I/O errors use toString, and the original exception is attached as the cause.
        if (e instanceof UnknownHostException) {
          msg = decodeString(-1932889290 - -(char) -10619, -1932889290 - -(char) -21692, (int) callKey) + e.getMessage();
        } else {
          msg = e.toString();
        }
        throw (ServerException) new ServerException(
            decodeString(-1932889290 - -(char) -10620, -1932889290 - -(char) -13719, (int) callKey) + attribute
                + decodeString(-1932889290 - -(char) -10621, 1932889290 - (char) -16336, (int) callKey) + msg,
            cause).initCause(e);
      } catch (Throwable e) {
        // Any other failure becomes a ServerException whose text names the attribute and the
        // message, with the exception class name as the second argument.
        final String m = e.getMessage();
        throw new ServerException(
            decodeString(-1932889290 - -(char) -10622, 1932889290 - (char) -9839, (int) callKey) + attribute
                + decodeString(-1932889290 - -(char) -10626, -1932889290 - -(char) -3684, (int) callKey) + m,
            e.getClass().getName());
      }
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private static <R extends AbstractFloatingResponse> ResponseChecker<R> createVerifier() {
    // Rejects a null response, one with a specific code, and any response where one of three
    // reflective accessors returns null. It returns true only when all three values are present.
    return (response, error) -> {
      try {
        long callKey = 140651755526650L;
        if (response == null) {
          return false;
        }
        if (response.getResponseCode() == (ResponseCode) ReflectiveAccess.field(-2752533574126854675L, callKey).get(null)) {
          return false;
        }
        String value;
        Method method = ReflectiveAccess.method(-2775669494895442328L, callKey);
        try {
          value = (String) method.invoke(response, ReflectiveAccess.noArgs());
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (value == null) {
          return false;
        }
        method = ReflectiveAccess.method(-2775719827168039246L, callKey);
        try {
          value = (String) method.invoke(response, ReflectiveAccess.noArgs());
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (value == null) {
          return false;
        }
        method = ReflectiveAccess.method(-2775529345057882096L, callKey);
        try {
          value = (String) method.invoke(response, ReflectiveAccess.noArgs());
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return value != null;
      } catch (Throwable e) {
        throw sneakyThrow(e);
      }
    };
  }

  private static String decodeString(int id, int seed, int key) {
    // The low 16 bits of id ^ key ^ 0xffff9791 select the table slot. Callers must pick id and key
    // so that this lands inside the 24-entry tables.
    int index = (id ^ key ^ 0xffff9791) & 0xffff;
    // Only the first call for a slot decodes. Later calls return the cached string even if their
    // seed differs.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift = DECODE_SHIFTS[chars[0] & 0xff];
      int mixed = seed ^ key;
      // The low byte of seed ^ key minus the shift seeds even positions, and the next byte minus
      // the shift seeds odd positions, wrapped into 0 to 255. For example, a low byte of 0x05 with
      // a shift of 0x10 gives -11, then 245.
      int even = (mixed & 0xff) - shift;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - shift;
      if (odd < 0) {
        odd += 256;
      }
      for (int j = 0; j < chars.length; j++) {
        if (j % 2 == 0) {
          chars[j] = (char) (chars[j] ^ even);
          // Each stream rotates right by 3 within 8 bits and mixes in the char just decoded, so
          // each char's mask depends on earlier chars of the same parity. For example, 0x10
          // rotates to 0x02 before that XOR.
          even = ((even >>> 3 | even << 5) ^ chars[j]) & 0xff;
        } else {
          chars[j] = (char) (chars[j] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[j]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as an unchecked type at each call site, so checked exceptions pass through
    // undeclared. The method never returns, and its declared return type only lets callers write
    // throw sneakyThrow(e).
    throw (T) thrown;
  }
}
