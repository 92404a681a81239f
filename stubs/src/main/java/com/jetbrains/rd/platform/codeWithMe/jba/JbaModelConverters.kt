// Stand-in for the host API: converts the account protocol models to the account service's types and back.
package com.jetbrains.rd.platform.codeWithMe.jba

import com.intellij.ui.JBAccountInfoService.AgreementAcceptanceResult
import com.intellij.ui.JBAccountInfoService.JBAData
import com.intellij.ui.JBAccountInfoService.JbaServiceConfiguration
import com.intellij.ui.JBAccountInfoService.LicenseListResult
import com.intellij.ui.JBAccountInfoService.LoginMode
import com.intellij.ui.JBAccountInfoService.LoginResult
import com.jetbrains.rd.ide.model.AgreementAcceptanceResultModel
import com.jetbrains.rd.ide.model.JbaServiceConfigurationModel
import com.jetbrains.rd.ide.model.JbaUserModel
import com.jetbrains.rd.ide.model.LicenseListResultModel
import com.jetbrains.rd.ide.model.LoginModeModel
import com.jetbrains.rd.ide.model.LoginResultModel

fun JbaUserModel.fromModel(): JBAData = JBAData(id, loginName, email, presentableName)

fun JbaServiceConfigurationModel.fromModel(): JbaServiceConfiguration = JbaServiceConfiguration(accountUrl, licenseUrl)

fun LoginMode.toModel(): LoginModeModel = when (this) {
  LoginMode.AUTO -> LoginModeModel.Auto
  LoginMode.BROWSER -> LoginModeModel.Browser
  LoginMode.MANUAL -> LoginModeModel.Manual
}

fun LoginResultModel.fromModel(): LoginResult =
  jbaUser?.let { LoginResult.LoginSuccessful(it.fromModel()) } ?: LoginResult.LoginFailed(errorMessage ?: "")

fun LicenseListResultModel.fromModel(): LicenseListResult = when {
  errorMessage != null -> LicenseListResult.RequestFailed(errorMessage)
  loginRequired -> LicenseListResult.LoginRequired(null)
  else -> LicenseListResult.LicenseList(licenseIds.orEmpty())
}

fun AgreementAcceptanceResultModel.fromModel(): AgreementAcceptanceResult =
  errorMessage?.let { AgreementAcceptanceResult.Failure(it) } ?: AgreementAcceptanceResult.Success
