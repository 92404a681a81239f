/*
 * Requests licenses, trials, free licenses and agreement documents from a license service for one
 * product, and turns the signed responses into license objects. Public entry points lead to
 * sendProductRequestCore, sendDefaultRequest or getAgreement. These run RequestGuard.check and
 * then an obtain method chosen by license kind; each obtain method makes a call through
 * MemberTable and runs verifySignature before returning. fetchAndMap then checks the response
 * code, extracts encoded assets and keeps the valid AssetLicense objects in a LoadResult with two
 * timestamps from the response. Failures other than ActivationException are logged and wrapped by
 * logAndWrap. Each instance holds the product code, build number, dates and a hashed start value
 * that every service call sends, and the static initializer must fill the string tables before LOG
 * or any decoded message is used.
 */
package com.a.a.a.jsonbind;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.SmartList;
import com.jetbrains.ls.requests.ObtainAnonTrialDryRunRequest;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.Action;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.ls.responses.License;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ObtainAnonTrialResponse;
import com.jetbrains.ls.responses.ObtainFreeLicenseResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.ResponseCode;
import com.license.client.core.ActivationException;
import com.license.client.core.AppContext;
import com.license.client.core.ChildTask;
import com.license.client.core.ExpiredException;
import com.license.client.core.LicenseInfo;
import com.license.client.core.Messages;
import com.app.plugin.license.ui.FeedbackConfig;
import com.license.common.model.Descriptor;
import com.license.common.util.HashUtil;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

public final class LicenseClient {
  /**
   * Assigned at the end of the static block, because its name comes from decode, which reads both
   * string arrays.
   */
  static final Logger LOG;
  @org.jetbrains.annotations.NotNull private final AppContext context;
  @org.jetbrains.annotations.NotNull private final String productCode;
  private final int buildNumber;
  /**
   * Not the raw start time but HashUtil.hash of startDate with a fixed key, computed once in the
   * constructor and passed to every obtain call and to the agreement call.
   */
  private final long startMillis;
  @org.jetbrains.annotations.NotNull private final Date startDate;
  @org.jetbrains.annotations.NotNull private final Date endDate;
  /**
   * Masked strings produced by unpack in the static block; decode picks one by index and unmasks
   * it a second time.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Decoded results by index, null until decode first runs for that index; it has the same length
   * as ENCODED_STRINGS, so one index is valid for both.
   */
  private static final String[] STRING_CACHE;

  static {
    final long memberKey = 15734119736068L;
    // Both unpack calls write into these 59 slots. The second call starts where the first stopped,
    // so the two blobs together may hold at most 59 segments, or the store throws
    // ArrayIndexOutOfBoundsException.
    final String[] decoded = new String[59];
    // Two masked blobs, each a chain of length-prefixed segments
    final int count = unpack("", '?', 110, decoded, 0);
    // Uses its own first length and key, and continues at the count the first call returned so no
    // slot is overwritten.
    unpack("", '\u001b', 65, decoded, count);
    ENCODED_STRINGS = decoded;
    STRING_CACHE = new String[59];
    // Runs last because decode needs ENCODED_STRINGS and STRING_CACHE to be set.
    LOG = Logger.getInstance(decode(-1654496610 + -(char) -15580, 1654496610 + (char) -16393, (int) memberKey));
  }

  /**
   * Reads the product code, build number and both dates from the ChildTask and hands them to the
   * main constructor.
   */
  public LicenseClient(@org.jetbrains.annotations.NotNull final AppContext context, @org.jetbrains.annotations.NotNull final ChildTask licenseInfo) {
    this(context, licenseInfo.getProduct().getCode(), licenseInfo.getBuildNumber(), licenseInfo.getStartDate(), licenseInfo.getEndDate());
  }

  public LicenseClient(@org.jetbrains.annotations.NotNull final AppContext context, @org.jetbrains.annotations.NotNull final String productCode, final int buildNumber, @org.jetbrains.annotations.NotNull final Date startDate, @org.jetbrains.annotations.NotNull final Date endDate) {
    super();
    // Key for the hash of the start date; it is a fixed value, so the same start date always gives
    // the same startMillis.
    final long n = 0x4a74099ab1eeL ^ 0x16589f024a5cL;
    this.context = context;
    this.productCode = productCode;
    this.buildNumber = buildNumber;
    // Hashed once here rather than for each request, so every call made by this instance sends the
    // same value.
    this.startMillis = HashUtil.hash(startDate, n);
    this.startDate = startDate;
    this.endDate = endDate;
  }

  @org.jetbrains.annotations.NotNull
  public LoadResult sendRequest(@org.jetbrains.annotations.NotNull final LicenseRequest request) throws ActivationException {
    // Unpacks the request into codes, kind and config and passes max 0, which only the
    // requestAssets branch reads.
    final List feedbackUrl = request.getCodes();
    final LicenseKind feedback = request.getKind();
    final FeedbackConfig licenseDescriptor = request.getConfig();
    return sendRequestWithType(licenseDescriptor, feedback, feedbackUrl);
  }

  @org.jetbrains.annotations.NotNull
  public LoadResult sendRequestWithType(@org.jetbrains.annotations.NotNull final FeedbackConfig feedbackType, @org.jetbrains.annotations.NotNull final LicenseKind type, @org.jetbrains.annotations.NotNull final List<String> feedbackUrl) throws ActivationException {
    // Passes max 0; of all the branches, only requestAssets uses max.
    return sendRequestCore(feedbackType, type, feedbackUrl, 0);
  }

  @org.jetbrains.annotations.NotNull
  public LoadResult sendRequestWithDefaults(@org.jetbrains.annotations.NotNull final FeedbackConfig feedbackType, final int max) throws ActivationException {
    final long memberKey = 137174204651008L;
    final LicenseKind kind = LicenseKind.STANDARD;
    final List list = (List) invoke(-7620057960852963134L, memberKey, null, MemberTable.noArgs());
    return sendRequestCore(feedbackType, kind, list, max);
  }

  @org.jetbrains.annotations.NotNull
  private LoadResult sendRequestCore(@org.jetbrains.annotations.NotNull final FeedbackConfig settings, @org.jetbrains.annotations.NotNull final LicenseKind type, @org.jetbrains.annotations.NotNull final List<String> feedbackUrl, final int max) throws ActivationException {
    // The auth token is required. Without one, the call throws an ExpiredException with the
    // default message, because newErrorFromMessage falls back to it for null text.
    final String feedbackDescriptor = settings.getAuthToken();
    if (feedbackDescriptor == null) {
      throw newErrorFromMessage((String) null);
    }
    // The login becomes the id that verifyResponse adds to error messages and that every created
    // license receives.
    return sendProductRequestCore(settings.getLogin(), feedbackDescriptor, type, feedbackUrl, max);
  }

  @org.jetbrains.annotations.NotNull
  public LoadResult sendDefaultRequest(@org.jetbrains.annotations.NotNull final FeedbackConfig feedbackType) throws ActivationException {
    final long memberKey = 81814762667506L;
    final String licenseResourceId = feedbackType.getAuthToken();
    final String feedbackTimeout = feedbackType.getLogin();
    try {
      // The guard runs before any service call; anything it throws, other than
      // ActivationException, is logged and wrapped below.
      RequestGuard.check();
      final List list = (List) invoke(-4777708963152467152L, memberKey, null, MemberTable.noArgs());
      return requestAssetsWithFlag(feedbackTimeout, licenseResourceId, true, list);
    }
    catch (ActivationException ex) {
      // Rethrown unchanged so an ActivationException from deeper code is neither logged nor
      // wrapped a second time.
      throw ex;
    }
    catch (Throwable t) {
      // Every other Throwable, including checked exceptions rethrown through invoke, becomes an
      // ActivationException with a decoded prefix.
      throw logAndWrap(t, decode(69336030 + 1449, -69336030 - 22948, (int) memberKey));
    }
  }

  @org.jetbrains.annotations.NotNull
  public LoadResult sendProductRequest(@org.jetbrains.annotations.Nullable final String featureHash, @org.jetbrains.annotations.NotNull final String feature, @org.jetbrains.annotations.NotNull final LicenseKind licKind, @org.jetbrains.annotations.NotNull final List<String> architecture) throws ActivationException {
    // Public form of the core method with max fixed at 0.
    return sendProductRequestCore(featureHash, feature, licKind, architecture, 0);
  }

  @org.jetbrains.annotations.NotNull
  private LoadResult sendProductRequestCore(@org.jetbrains.annotations.Nullable final String featureId, @org.jetbrains.annotations.NotNull final String feature, @org.jetbrains.annotations.NotNull final LicenseKind licKind, @org.jetbrains.annotations.NotNull final List<String> architecture, final int max) throws ActivationException {
    final long memberKey = 39706438069378L;
    try {
      RequestGuard.check();
      // ordinal table of the license kinds
      switch (LicenseKindSwitch.ORDINALS[licKind.ordinal()]) {
        case 1:
          // Trial path with the flag false, so obtainTrial uses the call that sends the
          // architecture list.
          return requestAssetsWithFlag(featureId, feature, false, architecture);
        case 2:
          // Free-license path; here the architecture list is sent as the asset ids.
          return requestAssetsFromList(featureId, feature, architecture);
        case 3:
          // The only branch that uses max, which it passes on to obtainLicense.
          return requestAssets(featureId, feature, max);
        default:
          // Because this is an Error, the Throwable catch below logs it and wraps it into an
          // ActivationException.
          throw new IncompatibleClassChangeError();
      }
    }
    catch (ActivationException ex) {
      throw ex;
    }
    catch (Throwable t) {
      throw logAndWrap(t, decode(534634530 - (char) -28884, -534634530 - -(char) -20107, (int) memberKey));
    }
  }

  /**
   * Builds the exception from one packed long: packed >>> 48 keeps bits 48 to 63 as a char, packed
   * << 16 >>> 32 keeps bits 16 to 47 as an int, and packed << 48 >>> 48 keeps bits 0 to 15 as a
   * char. The cause is passed along with them.
   */
  private static ActivationException logAndWrap(final Throwable cause, final String message) {
    final long memberKey = 53087716344439L;
    final long packed = memberKey ^ 0x22875b46e89bL;
    final ActivationException v = ActivationException.wrap((char) (int) (packed >>> 48), (int) (packed << 16 >>> 32), cause, (char) (int) (packed << 48 >>> 48));
    String string;
    // Details may be null; they are replaced by an empty string so the log line does not contain
    // the text null.
    if ((string = v.getDetails()) == null) {
      string = "";
    }
    final String name = cause.getClass().getName();
    // Logs the prefix, the details, a decoded separator and the class name of the cause at info
    // level, then returns the exception for the caller to throw.
    LicenseClient.LOG.info(message + string + decode(-1920568710 - 13434, 1920568710 + 742, (int) memberKey) + name + "");
    return v;
  }

  @org.jetbrains.annotations.NotNull
  private LoadResult requestAssets(@org.jetbrains.annotations.Nullable final String featureHash, @org.jetbrains.annotations.NotNull final String serverId, final int max) throws ActivationException, IOException, com.jetbrains.v.v.U {
    // getAssets on the license response supplies the collection that fetchAndMap turns into
    // licenses.
    return fetchAndMap(featureHash, serverId, obtainLicense(serverId, max), ObtainLicenseResponse::getAssets);
  }

  @org.jetbrains.annotations.NotNull
  private LoadResult requestAssetsWithFlag(@org.jetbrains.annotations.Nullable final String key, @org.jetbrains.annotations.Nullable final String userId, final boolean anonymous, @org.jetbrains.annotations.NotNull final List<String> architecture) throws ActivationException, IOException, com.jetbrains.v.v.U {
    // With no user id, the anonymous trial path is used, and the key is dropped because that path
    // passes no id.
    if (userId == null) {
      return requestAnonymousAssets(anonymous);
    }
    // The flag is boxed here and unboxed by the if in obtainTrial; it comes from a primitive, so
    // it is never null.
    return fetchAndMap(key, userId, obtainTrial(userId, Boolean.valueOf(anonymous), architecture), response -> {
      final long memberKey = 57096940566823L;
      // The trial response gives at most one asset. It becomes a list through one of two static
      // members found at run time: the one without arguments when the asset is null, and the one
      // taking the asset otherwise.
      final EncodedAsset asset = (EncodedAsset) invoke(4135166298888220731L, memberKey, response, MemberTable.noArgs());
      if (asset == null) {
        return (List<EncodedAsset>) invoke(4136365526733123557L, memberKey, null, MemberTable.noArgs());
      }
      return (List<EncodedAsset>) invoke(4135511750655634433L, memberKey, null, MemberTable.args(asset));
    });
  }

  @org.jetbrains.annotations.NotNull
  private LoadResult requestAnonymousAssets(final boolean anonymous) throws ActivationException, IOException, com.jetbrains.v.v.U {
    // The server id is a fixed decoded string and the key is null, so verifyResponse adds no id
    // and collectLicenses receives a null first argument.
    return fetchAndMap(null, decode(-1065468030 - -(char) -28607, -1065468030 - -(char) -30440, (int) 25715034649525L), obtainAnonymousTrial(anonymous), response -> {
      final long memberKey = 31692196515739L;
      // Same asset-to-list step as the trial path, with its own member ids.
      final EncodedAsset asset = (EncodedAsset) invoke(-8081494543024930269L, memberKey, response, MemberTable.noArgs());
      if (asset == null) {
        return (List<EncodedAsset>) invoke(-8080726872950253223L, memberKey, null, MemberTable.noArgs());
      }
      return (List<EncodedAsset>) invoke(-8081598232632108355L, memberKey, null, MemberTable.args(asset));
    });
  }

  @org.jetbrains.annotations.NotNull
  private LoadResult requestAssetsFromList(@org.jetbrains.annotations.Nullable final String hashCode, @org.jetbrains.annotations.NotNull final String serverId, @org.jetbrains.annotations.NotNull final List<String> assetIds) throws ActivationException, IOException, com.jetbrains.v.v.U {
    // The list given as asset ids goes to obtainFreeLicense; the single returned asset becomes a
    // list in the same way as in the trial paths.
    return fetchAndMap(hashCode, serverId, obtainFreeLicense(serverId, assetIds), response -> {
      final long memberKey = 110101314441215L;
      final EncodedAsset asset = (EncodedAsset) invoke(-8089369294622104099L, memberKey, response, MemberTable.noArgs());
      if (asset == null) {
        return (List<EncodedAsset>) invoke(-8088740595088369347L, memberKey, null, MemberTable.noArgs());
      }
      return (List<EncodedAsset>) invoke(-8089558078834812199L, memberKey, null, MemberTable.args(asset));
    });
  }

  @org.jetbrains.annotations.NotNull
  private <T extends AbstractResponse> LoadResult fetchAndMap(@org.jetbrains.annotations.Nullable final String nsKey, @org.jetbrains.annotations.NotNull final String serverId, @org.jetbrains.annotations.NotNull final T response, @org.jetbrains.annotations.NotNull final Function<? super T, ? extends Collection<EncodedAsset>> extractLicense) throws ActivationException {
    final long memberKey = 114505308716163L;
    // Runs before extraction, so a response whose code is not accepted throws here and no assets
    // are read from it.
    verifyResponse(response, Messages.message(decode(-1480566720 + -(char) -10418, 1480566720 + (char) -23712, (int) memberKey), productCode), nsKey);
    // Applies the extractor function to the response through a member found at run time, to get
    // the encoded assets.
    final Collection collection = (Collection) invoke(4379482145380936579L, memberKey, extractLicense, MemberTable.args(response));
    final List collectLicenses = collectLicenses(nsKey, serverId, collection);
    // Two long values are read from the response and passed to LoadResult after the list, in this
    // order.
    final long endDate = (Long) invoke(4379732234449974345L, memberKey, response, MemberTable.noArgs());
    final long startDate = (Long) invoke(4379665368967388849L, memberKey, response, MemberTable.noArgs());
    return new LoadResult(collectLicenses, endDate, startDate);
  }

  @org.jetbrains.annotations.NotNull
  private List<@org.jetbrains.annotations.NotNull AssetLicense> collectLicenses(@org.jetbrains.annotations.Nullable final String feature, @org.jetbrains.annotations.NotNull final String feature2, @org.jetbrains.annotations.NotNull final Collection<? extends EncodedAsset> collection) {
    final long memberKey = 86381227186880L;
    // An empty collection returns early with a list from a static member that takes no arguments,
    // so no SmartList is created.
    final boolean empty = (Boolean) invoke(-7277937942581425402L, memberKey, collection, MemberTable.noArgs());
    if (empty) {
      return (List<AssetLicense>) invoke(-7313793043480851454L, memberKey, null, MemberTable.noArgs());
    }
    // SmartList from IntelliJ stores zero or one element without a backing array, which fits the
    // common case of a single asset.
    final SmartList<AssetLicense> list = new SmartList<>();
    final Iterator iterator = (Iterator) invoke(-7281294781110661599L, memberKey, collection, MemberTable.noArgs());
    // Walks the iterator through members found at run time; parseLicense returns null for invalid
    // or failing assets, and these are left out.
    while ((Boolean) invoke(-7281370086478440609L, memberKey, iterator, MemberTable.noArgs())) {
      final Object encodedAsset2 = invoke(-7281437062562549365L, memberKey, iterator, MemberTable.noArgs());
      final AssetLicense parseLicense = parseLicense(feature, feature2, (EncodedAsset) encodedAsset2);
      if (parseLicense != null) {
        invoke(-7312925201799737857L, memberKey, list, MemberTable.args(parseLicense));
      }
    }
    return list;
  }

  @org.jetbrains.annotations.Nullable
  private AssetLicense parseLicense(@org.jetbrains.annotations.Nullable final String feature, @org.jetbrains.annotations.NotNull final String feature2, @org.jetbrains.annotations.NotNull final EncodedAsset encodedAsset) {
    final long memberKey = 106388484686465L;
    try {
      final AssetLicense v = createLicense(feature, feature2, productCode, startDate, endDate, encodedAsset);
      // A license that reports itself as invalid is dropped without being logged.
      if (!v.isInvalid()) {
        return v;
      }
      return null;
    }
    catch (ActivationException ex) {
      final StringBuilder sb = new StringBuilder(ex.getMessage());
      final String v2 = ex.getDetails();
      if (v2 != null) {
        // The decoded separator and the details are added only when details exist.
        sb.append(decode(-2144829480 - -(char) -16615, 2144829480 - (char) -22492, (int) memberKey)).append(v2);
      }
      LicenseClient.LOG.info(sb.toString());
    }
    catch (Throwable t) {
      LicenseClient.LOG.info(t.getMessage());
    }
    return null;
  }

  @org.jetbrains.annotations.NotNull
  static AssetLicense createLicense(@org.jetbrains.annotations.Nullable final String shortName, @org.jetbrains.annotations.NotNull final String startDate, @org.jetbrains.annotations.NotNull final String productCode, @org.jetbrains.annotations.NotNull final Date startDate2, @org.jetbrains.annotations.NotNull final Date endDate, @org.jetbrains.annotations.NotNull final EncodedAsset encodedAsset) throws ActivationException, com.jetbrains.v.v.p {
    final long memberKey = 13572980881875L;
    final License license = (License) invoke(4150728141069997429L, memberKey, encodedAsset, MemberTable.noArgs());
    final String documentKey = (String) invoke(4150794231685244789L, memberKey, license, MemberTable.noArgs());
    if (documentKey != null) {
      // The second parameter, a String, is passed first to each constructor, and shortName is
      // passed second.
      return new TimedAssetLicense(startDate, shortName, productCode, startDate2, endDate, encodedAsset, license);
    }
    final Date licenseDate = (Date) invoke(4150864776791526272L, memberKey, license, MemberTable.noArgs());
    if (licenseDate == null) {
      return new UndatedAssetLicense(startDate, shortName, encodedAsset, license);
    }
    return new DatedAssetLicense(startDate, shortName, encodedAsset, license);
  }

  @org.jetbrains.annotations.NotNull
  private ObtainLicenseResponse obtainLicense(@org.jetbrains.annotations.NotNull final String serverId, final int max) throws IOException, com.jetbrains.v.v.U {
    final long memberKey = 20964359225225L;
    // Three values are unpacked from one long with the same shifts as in logAndWrap, and passed at
    // their fixed places in the argument list.
    final long n = memberKey ^ 0x1cb7d7928e5L;
    final int userId = (int) (n >>> 48);
    final int serverUrl = (int) (n << 16 >>> 32);
    final int keyTail = (int) (n << 48 >>> 48);
    final ObtainLicenseResponse obtainLicense = (ObtainLicenseResponse) invoke(4594584820584136926L, memberKey, null, MemberTable.args(serverId, productCode, buildNumber, null, (char) userId, serverUrl, startMillis, max, (char) keyTail));
    // The signature is checked before returning, so fetchAndMap only sees responses that passed
    // verifySignature.
    verifySignature(obtainLicense);
    return obtainLicense;
  }

  @org.jetbrains.annotations.NotNull
  private ObtainTrialResponse obtainTrial(@org.jetbrains.annotations.NotNull final String serverId, final Boolean anonymous, @org.jetbrains.annotations.NotNull final List<String> architecture) throws IOException, com.jetbrains.v.v.U {
    final long memberKey = 8318861834062L;
    final long trialKey = memberKey ^ 0x748533ff34dL;
    final long extendedKey = memberKey ^ 0xeabfdf8a898L;
    // The document key comes from the descriptor of the context's license info; it is null unless
    // that descriptor holds a String attribute.
    final String documentKey = toDocumentKey(context.getLicenseInfo().getDescriptor());
    final ObtainTrialResponse response;
    // When the flag is true, the call takes trialKey and does not send the architecture list;
    // otherwise it takes extendedKey and sends the list.
    if (anonymous) {
      response = (ObtainTrialResponse) invoke(-647311339255812499L, memberKey, null, MemberTable.args(trialKey, serverId, productCode, buildNumber, null, startMillis, documentKey));
    }
    else {
      response = (ObtainTrialResponse) invoke(-647204319245584003L, memberKey, null, MemberTable.args(serverId, productCode, buildNumber, null, startMillis, extendedKey, architecture, documentKey));
    }
    verifySignature(response);
    return response;
  }

  @org.jetbrains.annotations.NotNull
  private ObtainAnonTrialResponse obtainAnonymousTrial(final boolean dryReturnResponse) throws IOException, com.jetbrains.v.v.U {
    final long memberKey = 52954727680487L;
    final long dryRunKey = memberKey ^ 0x5f9282243417L;
    final long trialKey = memberKey ^ 0x3727572595b7L;
    ObtainAnonTrialResponse obtainAnonTrialResponse;
    if (dryReturnResponse) {
      // The dry-run request carries the current time, the product code and five host values, each
      // read from a static member without arguments.
      final long currentTimeMillis = System.currentTimeMillis();
      final String code = productCode;
      final String hostId = (String) invoke(-8529711368855122555L, memberKey, null, MemberTable.noArgs());
      final String osName = (String) invoke(-8529665162286182680L, memberKey, null, MemberTable.noArgs());
      final String osVersion = (String) invoke(-8529542922419113805L, memberKey, null, MemberTable.noArgs());
      final String language = (String) invoke(-8525546339716565881L, memberKey, null, MemberTable.noArgs());
      final String osArch = (String) invoke(-8525464331986342307L, memberKey, null, MemberTable.noArgs());
      final ObtainAnonTrialDryRunRequest obtainAnonTrialDryRunRequest = new ObtainAnonTrialDryRunRequest(currentTimeMillis, code, hostId, osName, osVersion, language, osArch, null, buildNumber, startMillis);
      final Object requestOption = invoke(-8525435620526603097L, memberKey, null, MemberTable.noArgs());
      // An option object, also read from a static member, is applied to the request before it is
      // sent.
      invoke(-8525344593510714640L, memberKey, obtainAnonTrialDryRunRequest, MemberTable.args(requestOption));
      final com.jetbrains.v.v.F result = (com.jetbrains.v.v.F) invoke(-8525858510203870230L, memberKey, null, MemberTable.args(dryRunKey, obtainAnonTrialDryRunRequest));
      // The response is taken from field a of the returned wrapper.
      obtainAnonTrialResponse = (ObtainAnonTrialResponse) result.a;
    }
    else {
      obtainAnonTrialResponse = (ObtainAnonTrialResponse) invoke(-8529815399232644696L, memberKey, null, MemberTable.args(productCode, trialKey, buildNumber, null, startMillis));
    }
    verifySignature(obtainAnonTrialResponse);
    return obtainAnonTrialResponse;
  }

  @org.jetbrains.annotations.NotNull
  private ObtainFreeLicenseResponse obtainFreeLicense(@org.jetbrains.annotations.NotNull final String customerId, @org.jetbrains.annotations.NotNull final List<String> assetIds) throws IOException, com.jetbrains.v.v.U {
    final long memberKey = 60751463768989L;
    // Same unpacking of three values from one packed long as in obtainLicense, with a different
    // mask.
    final long n = memberKey ^ 0x4142f2eaacd8L;
    final int assetSize = (int) (n >>> 48);
    final int digest = (int) (n << 16 >>> 32);
    final int keyTail = (int) (n << 48 >>> 48);
    final ObtainFreeLicenseResponse obtainFreeLicense = (ObtainFreeLicenseResponse) invoke(-2028907180815188395L, memberKey, null, MemberTable.args((char) assetSize, digest, customerId, productCode, buildNumber, (char) keyTail, null, startMillis, assetIds));
    verifySignature(obtainFreeLicense);
    return obtainFreeLicense;
  }

  /**
   * Reads the signature from the response, using an empty string when it is null. It derives the
   * signed payload from the response with payloadKey, then passes the payload, the signature,
   * verifyKey and a one-element option array to the verifying member. Any exception from that
   * member reaches the caller unchanged through invoke.
   */
  private static <T extends AbstractResponse> void verifySignature(@org.jetbrains.annotations.NotNull final T response) throws com.jetbrains.v.v.U {
    final long memberKey = 125628962108219L;
    final long payloadKey = memberKey ^ 0x27f8ecbd8e14L;
    final long verifyKey = memberKey ^ 0x1eee41b0f148L;
    final String signature = (String) invoke(-901309394994897280L, memberKey, response, MemberTable.noArgs());
    final String payload = (String) invoke(-901419360426749279L, memberKey, null, MemberTable.args(payloadKey, response));
    final String message = signature == null ? "" : signature;
    invoke(-901500317907707459L, memberKey, null, MemberTable.args(payload, message, verifyKey, new com.jetbrains.v.v.x[]{com.jetbrains.v.v.x.p}));
  }

  @org.jetbrains.annotations.Nullable
  public EndUserAgreement.Document getAgreement(@org.jetbrains.annotations.NotNull final FeedbackConfig settings, @org.jetbrains.annotations.NotNull final String doc, @org.jetbrains.annotations.NotNull final Version version) throws ActivationException {
    final long memberKey = 102560333952441L;
    final String feedbackDescriptor = settings.getAuthToken();
    if (feedbackDescriptor == null) {
      throw newErrorFromMessage((String) null);
    }
    try {
      return this.fetchAgreement(settings, doc, version);
    }
    catch (ActivationException ex) {
      throw ex;
    }
    catch (Throwable t) {
      throw logAndWrap(t, decode(-809881530 - -6532, 809881530 - 12793, (int) memberKey));
    }
  }

  @org.jetbrains.annotations.Nullable
  private EndUserAgreement.Document fetchAgreement(@org.jetbrains.annotations.NotNull final FeedbackConfig settings, @org.jetbrains.annotations.NotNull final String doc, @org.jetbrains.annotations.NotNull final Version version) throws IOException, com.jetbrains.v.v.U, ActivationException {
    final long memberKey = 95973677623557L;
    final long agreementKey = memberKey ^ 0x6647aaef6ec5L;
    final LicenseInfo defaultInfo = context.getLicenseInfo();
    // A static check on the issuer name of the default license info and the product code decides
    // two things: whether the request is marked EAP, and whether a product-specific license info
    // is looked for.
    final boolean exists = (Boolean) invoke(7584142226492976275L, memberKey, null, MemberTable.args(defaultInfo.getIssuer().getName(), productCode));
    // EAP is sent as true only when that check holds and the running application reports itself as
    // EAP.
    final boolean eap = exists && ApplicationInfoImpl.getShadowInstance().isEAP();
    LicenseInfo licenseInfo;
    // A product-specific license info is looked up only when the check fails and the context is a
    // BaseTask; a null result falls back to the default info.
    if (!exists && context instanceof BaseTask) {
      licenseInfo = ((BaseTask) context).licenseInfoFor(productCode);
    }
    else {
      licenseInfo = null;
    }
    if (licenseInfo == null) {
      licenseInfo = defaultInfo;
    }
    final String documentKey = toDocumentKey(licenseInfo.getDescriptor());
    // Sends the agreement key, product code, document name, version text, document key, auth
    // token, startMillis and the EAP flag.
    final ObtainAgreementResponse agreement = (ObtainAgreementResponse) invoke(7584096069746636411L, memberKey, null, MemberTable.args(agreementKey, productCode, doc, version.toString(), documentKey, settings.getAuthToken(), null, startMillis, eap));
    final String updateMessage;
    // The error message used by verifyResponse depends on whether the version is unknown; the two
    // cases use neighboring message ids.
    if (version.isUnknown()) {
      updateMessage = Messages.message(decode(1661574390 + 14465, 1661574390 + 19723, (int) memberKey), productCode);
    }
    else {
      updateMessage = Messages.message(decode(1661574390 + 14466, 1661574390 + 20442, (int) memberKey), productCode);
    }
    // The login is added to the error message, and a failed check throws before any document is
    // built.
    verifyResponse(agreement, updateMessage, settings.getLogin());
    return toDocument(agreement);
  }

  @org.jetbrains.annotations.Nullable
  private static EndUserAgreement.Document toDocument(@org.jetbrains.annotations.NotNull final ObtainAgreementResponse response) {
    final long memberKey = 133994675205079L;
    final String documentHtml = response.getDocumentHtml();
    if (documentHtml == null || documentHtml.isEmpty()) {
      return null;
    }
    final String agreementId = (String) invoke(8330664345780120409L, memberKey, response, MemberTable.noArgs());
    if (agreementId != null && !agreementId.isEmpty()) {
      return new EndUserAgreement.Document(agreementId, documentHtml);
    }
    return null;
  }

  private static <T extends AbstractResponse> void verifyResponse(@org.jetbrains.annotations.NotNull final T response, @NlsSafe @org.jetbrains.annotations.NotNull final String dirKey, @org.jetbrains.annotations.Nullable final String configurationId) throws ActivationException {
    final long memberKey = 25808512453369L;
    // The first accepted code returns without any further check.
    if (response.getResponseCode() == (ResponseCode) staticField(-8444704665378074898L, memberKey)) {
      return;
    }
    final String message = response.getMessage();
    // A second code together with one particular action throws an ExpiredException with the
    // server's message. Any other action falls through to the generic error below.
    if (response.getResponseCode() == (ResponseCode) staticField(-8449597907856735136L, memberKey)) {
      final Action action = (Action) invoke(-8449726347565174551L, memberKey, response, MemberTable.noArgs());
      if (action == (Action) staticField(-8449022180140950441L, memberKey)) {
        throw newErrorFromMessage(message);
      }
    }
    String s = dirKey;
    // With an id, the message becomes the message, a decoded separator and the id; without one,
    // the message is used alone.
    if (configurationId != null) {
      s = dirKey + decode(-54000840 - -13133, -54000840 - -19733, (int) memberKey) + configurationId;
    }
    // ResponseErrors.toException builds the exception from the message and the response, and it is
    // always thrown.
    throw ResponseErrors.toException(s, response);
  }

  @org.jetbrains.annotations.NotNull
  private static ExpiredException newErrorFromMessage(@NlsSafe final String message) {
    final long memberKey = 100616337122254L;
    String message2;
    // Null, empty or blank text is replaced by a default decoded message, so the exception always
    // has readable text.
    if (StringUtil.isEmptyOrSpaces(message)) {
      message2 = Messages.message(decode(1861718280 + 20137, -1861718280 - 2987, (int) memberKey), new Object[0]);
    }
    else {
      message2 = message;
    }
    return new ExpiredException(message2);
  }

  @org.jetbrains.annotations.Nullable
  private static String toDocumentKey(@org.jetbrains.annotations.Nullable final Descriptor desc) {
    if (!(desc instanceof AttributeDescriptor)) {
      return null;
    }
    final Object value = ((AttributeDescriptor) desc).getAttribute().accept(new Resolver());
    if (!(value instanceof String)) {
      return null;
    }
    return (String) value;
  }

  // Calls a member that is looked up by its numeric id at run time
  private static Object invoke(final long id, final long memberKey, final Object target, final Object[] arguments) {
    try {
      // Finds the Method for the id and key each time; a target of null calls a static member.
      final Method method = MemberTable.method(id, memberKey);
      try {
        return method.invoke(target, arguments);
      }
      catch (InvocationTargetException e) {
        // Unwraps reflection's wrapper so callers see the exception the called member itself
        // threw.
        throw e.getTargetException();
      }
    }
    catch (Throwable e) {
      // Every failure, checked or not, goes through rethrow without being wrapped, which is why
      // the callers declare IOException and the other checked exceptions.
      throw rethrow(e);
    }
  }

  // Reads a static field that is looked up by its numeric id at run time
  private static Object staticField(final long id, final long memberKey) {
    try {
      // get with a null instance reads a static field, such as the ResponseCode and Action
      // constants compared in verifyResponse.
      return MemberTable.field(id, memberKey).get(null);
    }
    catch (Throwable e) {
      throw rethrow(e);
    }
  }

  // Splits a blob of length-prefixed segments, unmasks each one and stores it from position count on
  private static int unpack(final String blob, final char firstLength, final int key, final String[] target, int count) {
    int index = 0;
    char segmentLength = firstLength;
    while (true) {
      final String segment = blob.substring(index, index + segmentLength);
      target[count++] = unmask(segment, key);
      index += segmentLength;
      if (index >= blob.length()) {
        return count;
      }
      segmentLength = blob.charAt(index);
      index++;
    }
  }

  private static String unmask(final String segment, final int key) {
    // The do-while writes chars[0] before it tests the length, so every segment must be non-empty.
    final char[] chars = segment.toCharArray();
    int position = 0;
    do {
      // Each char is XORed with key XORed with a mask that repeats every seven positions, so
      // position 7 uses the same mask as position 0.
      chars[position] = (char) (chars[position] ^ (key ^ maskFor(position % 7)));
    } while (++position < chars.length);
    // Interned so equal texts share one String instance.
    return new String(chars).intern();
  }

  private static int maskFor(final int position) {
    // Returns the mask for position modulo 7; values 6 and above reach the default branch.
    switch (position) {
      case 0:
        return 107;
      case 1:
        return 56;
      case 2:
        return 76;
      case 3:
        return 59;
      case 4:
        return 107;
      case 5:
        return 33;
      default:
        return 51;
    }
  }

  // Decodes one of the stored strings and caches the result
  private static String decode(final int id, final int seed, final int key) {
    // The table index is the low 16 bits of id XOR key XOR a constant; it must fall below 59 to
    // fit both arrays.
    final int index = (id ^ key ^ 0xffffbc75) & 0xffff;
    if (STRING_CACHE[index] == null) {
      final char[] chars = ENCODED_STRINGS[index].toCharArray();
      // The low byte of the first stored char, passed through substitute, is the offset taken from
      // both starting keys.
      final int offset = substitute(chars[0] & 0xff);
      final int mixed = seed ^ key;
      // The starting key for even positions is the low byte of seed XOR key minus the offset,
      // raised by 256 when negative. For example, a low byte of 10 and an offset of 20 give -10,
      // which becomes 246.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The key for odd positions is taken the same way from bits 8 to 15 of the mixed value.
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        // Even and odd positions use separate key streams, so changing one char only affects later
        // chars of the same parity.
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // After each use, the key is rotated right by three bits within one byte and XORed with
          // the char just decoded. For example, key 0x01 rotates to 0x20 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Cached after the first decode, so later calls with the same index skip the work.
      STRING_CACHE[index] = new String(chars).intern();
    }
    return STRING_CACHE[index];
  }

  private static int substitute(final int value) {
    // Maps each byte value to another byte value from a fixed table; decode masks its input with
    // 0xff, so only 0 to 255 arrive here, and 255 reaches the default branch.
    switch (value) {
      case 0: return 182;
      case 1: return 126;
      case 2: return 45;
      case 3: return 124;
      case 4: return 127;
      case 5: return 219;
      case 6: return 217;
      case 7: return 99;
      case 8: return 61;
      case 9: return 145;
      case 10: return 113;
      case 11: return 93;
      case 12: return 150;
      case 13: return 216;
      case 14: return 153;
      case 15: return 196;
      case 16: return 175;
      case 17: return 114;
      case 18: return 181;
      case 19: return 211;
      case 20: return 165;
      case 21: return 71;
      case 22: return 67;
      case 23: return 15;
      case 24: return 223;
      case 25: return 134;
      case 26: return 251;
      case 27: return 103;
      case 28: return 193;
      case 29: return 14;
      case 30: return 0;
      case 31: return 214;
      case 32: return 204;
      case 33: return 210;
      case 34: return 162;
      case 35: return 122;
      case 36: return 12;
      case 37: return 10;
      case 38: return 49;
      case 39: return 104;
      case 40: return 215;
      case 41: return 187;
      case 42: return 13;
      case 43: return 232;
      case 44: return 31;
      case 45: return 115;
      case 46: return 46;
      case 47: return 121;
      case 48: return 209;
      case 49: return 53;
      case 50: return 199;
      case 51: return 83;
      case 52: return 179;
      case 53: return 190;
      case 54: return 42;
      case 55: return 6;
      case 56: return 40;
      case 57: return 50;
      case 58: return 141;
      case 59: return 135;
      case 60: return 252;
      case 61: return 9;
      case 62: return 163;
      case 63: return 188;
      case 64: return 155;
      case 65: return 237;
      case 66: return 133;
      case 67: return 131;
      case 68: return 235;
      case 69: return 250;
      case 70: return 128;
      case 71: return 64;
      case 72: return 203;
      case 73: return 225;
      case 74: return 149;
      case 75: return 92;
      case 76: return 62;
      case 77: return 4;
      case 78: return 208;
      case 79: return 26;
      case 80: return 57;
      case 81: return 33;
      case 82: return 201;
      case 83: return 48;
      case 84: return 233;
      case 85: return 120;
      case 86: return 161;
      case 87: return 189;
      case 88: return 254;
      case 89: return 108;
      case 90: return 229;
      case 91: return 154;
      case 92: return 90;
      case 93: return 41;
      case 94: return 56;
      case 95: return 84;
      case 96: return 80;
      case 97: return 220;
      case 98: return 246;
      case 99: return 212;
      case 100: return 55;
      case 101: return 47;
      case 102: return 97;
      case 103: return 17;
      case 104: return 160;
      case 105: return 178;
      case 106: return 255;
      case 107: return 147;
      case 108: return 228;
      case 109: return 148;
      case 110: return 102;
      case 111: return 140;
      case 112: return 218;
      case 113: return 69;
      case 114: return 116;
      case 115: return 183;
      case 116: return 245;
      case 117: return 132;
      case 118: return 39;
      case 119: return 146;
      case 120: return 112;
      case 121: return 198;
      case 122: return 32;
      case 123: return 186;
      case 124: return 34;
      case 125: return 73;
      case 126: return 151;
      case 127: return 82;
      case 128: return 180;
      case 129: return 7;
      case 130: return 227;
      case 131: return 3;
      case 132: return 202;
      case 133: return 226;
      case 134: return 167;
      case 135: return 81;
      case 136: return 109;
      case 137: return 29;
      case 138: return 18;
      case 139: return 37;
      case 140: return 30;
      case 141: return 78;
      case 142: return 184;
      case 143: return 139;
      case 144: return 77;
      case 145: return 106;
      case 146: return 166;
      case 147: return 95;
      case 148: return 239;
      case 149: return 87;
      case 150: return 157;
      case 151: return 236;
      case 152: return 177;
      case 153: return 206;
      case 154: return 70;
      case 155: return 118;
      case 156: return 72;
      case 157: return 22;
      case 158: return 20;
      case 159: return 129;
      case 160: return 248;
      case 161: return 142;
      case 162: return 111;
      case 163: return 205;
      case 164: return 75;
      case 165: return 195;
      case 166: return 76;
      case 167: return 191;
      case 168: return 100;
      case 169: return 125;
      case 170: return 105;
      case 171: return 59;
      case 172: return 65;
      case 173: return 60;
      case 174: return 101;
      case 175: return 158;
      case 176: return 138;
      case 177: return 25;
      case 178: return 44;
      case 179: return 221;
      case 180: return 21;
      case 181: return 144;
      case 182: return 156;
      case 183: return 74;
      case 184: return 234;
      case 185: return 185;
      case 186: return 143;
      case 187: return 200;
      case 188: return 174;
      case 189: return 169;
      case 190: return 222;
      case 191: return 11;
      case 192: return 243;
      case 193: return 247;
      case 194: return 170;
      case 195: return 194;
      case 196: return 28;
      case 197: return 207;
      case 198: return 51;
      case 199: return 107;
      case 200: return 52;
      case 201: return 91;
      case 202: return 168;
      case 203: return 117;
      case 204: return 89;
      case 205: return 16;
      case 206: return 197;
      case 207: return 1;
      case 208: return 79;
      case 209: return 244;
      case 210: return 137;
      case 211: return 85;
      case 212: return 159;
      case 213: return 253;
      case 214: return 19;
      case 215: return 224;
      case 216: return 23;
      case 217: return 66;
      case 218: return 152;
      case 219: return 172;
      case 220: return 88;
      case 221: return 240;
      case 222: return 24;
      case 223: return 27;
      case 224: return 38;
      case 225: return 94;
      case 226: return 5;
      case 227: return 242;
      case 228: return 86;
      case 229: return 8;
      case 230: return 192;
      case 231: return 241;
      case 232: return 171;
      case 233: return 119;
      case 234: return 238;
      case 235: return 110;
      case 236: return 164;
      case 237: return 63;
      case 238: return 68;
      case 239: return 2;
      case 240: return 123;
      case 241: return 173;
      case 242: return 96;
      case 243: return 230;
      case 244: return 36;
      case 245: return 35;
      case 246: return 231;
      case 247: return 58;
      case 248: return 130;
      case 249: return 54;
      case 250: return 136;
      case 251: return 249;
      case 252: return 43;
      case 253: return 98;
      case 254: return 176;
      default: return 213;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
