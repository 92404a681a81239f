/*
 * Gives backend code access to a client session's account data and account-service requests by
 * forwarding them through that session's protocol model. Each suspending method packs its
 * arguments into a params object, starts the matching model call, suspends until the reply
 * arrives, and converts the reply with fromModel. Both property views are derived from the same
 * jbaAuthData property, so they change together.
 */
package com.jetbrains.rdserver.jba

import com.intellij.ide.gdpr.Version
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.ui.JBAccountInfoService.AgreementAcceptanceResult
import com.intellij.ui.JBAccountInfoService.JBAData
import com.intellij.ui.JBAccountInfoService.JbaServiceConfiguration
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.intellij.ui.JBAccountInfoService.LoginMode
import com.intellij.ui.JBAccountInfoService.LoginResult
import com.jetbrains.rd.ide.model.GetLicensesParams
import com.jetbrains.rd.ide.model.IssueTrialLicenseParams
import com.jetbrains.rd.ide.model.JbaInfoModel
import com.jetbrains.rd.ide.model.LoginParams
import com.jetbrains.rd.ide.model.RecordAgreementAcceptanceParams
import com.jetbrains.rd.ide.model.jbaInfoModel
import com.jetbrains.rd.platform.codeWithMe.jba.fromModel
import com.jetbrains.rd.platform.codeWithMe.jba.toModel
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.map
import com.jetbrains.rdserver.core.protocol

class BackendJbaInfoModelHost(private val session: ClientAppSession) {
  /**
   * Read through the session's protocol on each access; the property initializers below use it, so
   * the protocol is already read when the host is created.
   */
  private val jbaInfoModel: JbaInfoModel
    get() = session.protocol.jbaInfoModel

  /**
   * Null when there is no auth data or the auth data carries no user.
   */
  val userData: IPropertyView<JBAData?> = jbaInfoModel.jbaAuthData.map { it?.jbaUser?.fromModel() }
  val idToken: IPropertyView<String?> = jbaInfoModel.jbaAuthData.map { it?.idToken }

  suspend fun getServiceConfiguration(): JbaServiceConfiguration {
    return jbaInfoModel.getServiceConfiguration.startSuspending(Unit).fromModel()
  }

  suspend fun performLogin(loginMode: LoginMode, authProviderId: String?): LoginResult {
    val params = LoginParams(loginMode.toModel(), authProviderId)
    return jbaInfoModel.performLogin.startSuspending(params).fromModel()
  }

  suspend fun getAvailableLicenses(productCode: String): LicenseListResult {
    return jbaInfoModel.getAvailableLicenses.startSuspending(GetLicensesParams(productCode)).fromModel()
  }

  suspend fun issueTrialLicense(productCode: String, consentOptions: List<String>): LicenseListResult {
    // The params constructor takes the consent options before the product code, the reverse of
    // this method's argument order.
    return jbaInfoModel.issueTrialLicense.startSuspending(IssueTrialLicenseParams(consentOptions, productCode)).fromModel()
  }

  suspend fun dryRunIssueTrialLicense(productCode: String): LicenseListResult {
    // The dry run sends only the product code, reusing the licenses-request params type.
    return jbaInfoModel.issueTrialLicenseDryRun.startSuspending(GetLicensesParams(productCode)).fromModel()
  }

  suspend fun recordAgreementAcceptance(productCode: String, documentName: String, acceptedVersion: Version): AgreementAcceptanceResult {
    // The version is sent as its toString text.
    val params = RecordAgreementAcceptanceParams(productCode, documentName, acceptedVersion.toString())
    return jbaInfoModel.recordAgreementAcceptance.startSuspending(params).fromModel()
  }

  companion object {
    /**
     * Looks the host up as a service of the given session instead of constructing it.
     */
    fun getInstance(session: ClientAppSession): BackendJbaInfoModelHost =
      session.service<BackendJbaInfoModelHost>()
  }
}
