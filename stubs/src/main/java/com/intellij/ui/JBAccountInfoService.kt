// Stand-in for the host API: the account service's types. The sign-in service is not rebuilt; these types only
// carry what the backend relays between the frontend and its callers.
package com.intellij.ui

interface JBAccountInfoService {
  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
  data class JbaServiceConfiguration @JvmOverloads constructor(
    val accountUrl: String?,
    val licenseUrl: String?,
    val restServerUrl: String? = null,
    val oAuthProviders: List<JbaOAuthProvider> = emptyList(),
  )
  data class JbaOAuthProvider(val id: String?, val name: String?, val title: String?, val detail: String?)
  enum class LicenseKind { TRIAL, FREE, STANDARD }
  enum class LicenseeType { COMPANY, INDIVIDUAL, STUDENT, CLASSROOM, UNKNOWN }
  enum class LicensePack { ALL_PRODUCTS_PACK, DOTULTIMATE, STUDENT, NONE }
  data class JbaLicense(
    val licenseId: String?,
    val licenseKey: String?,
    val kind: LicenseKind?,
    val licenseeType: LicenseeType?,
    val licensePack: LicensePack?,
    val productCode: String?,
    val expiresOn: java.time.Instant?,
  )
  fun interface AuthStateListener {
    fun authStateChanged(newState: JBAData?)

    companion object {
      @JvmField val TOPIC = com.intellij.util.messages.Topic("JBA auth state", AuthStateListener::class.java)
    }
  }
  enum class LoginMode { AUTO, BROWSER, MANUAL }
  sealed class LoginResult {
    data class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    data class LoginFailed(val errorMessage: String) : LoginResult()
  }
  sealed class LicenseListResult {
    /** The licences: their ids as the protocol relays them, or the [JbaLicense] records the account reader builds. */
    data class LicenseList(val licenseIds: List<Any>) : LicenseListResult()
    data class LoginRequired(val reason: String?) : LicenseListResult()
    data class RequestFailed(val errorMessage: String) : LicenseListResult()
  }
  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    data class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
