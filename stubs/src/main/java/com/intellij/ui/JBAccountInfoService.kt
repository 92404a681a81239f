// Stand-in for the host API: the account service's types. The sign-in service is not rebuilt; these types only
// carry what the backend relays between the frontend and its callers.
package com.intellij.ui

interface JBAccountInfoService {
  data class JBAData(val id: String, val loginName: String?, val email: String?, val presentableName: String?)
  data class JbaServiceConfiguration(val accountUrl: String?, val licenseUrl: String?)
  enum class LoginMode { AUTO, BROWSER, MANUAL }
  sealed class LoginResult {
    data class LoginSuccessful(val jbaUser: JBAData) : LoginResult()
    data class LoginFailed(val errorMessage: String) : LoginResult()
  }
  sealed class LicenseListResult {
    data class LicenseList(val licenseIds: List<String>) : LicenseListResult()
    data class LoginRequired(val reason: String?) : LicenseListResult()
    data class RequestFailed(val errorMessage: String) : LicenseListResult()
  }
  sealed class AgreementAcceptanceResult {
    object Success : AgreementAcceptanceResult()
    data class Failure(val errorMessage: String) : AgreementAcceptanceResult()
  }
}
