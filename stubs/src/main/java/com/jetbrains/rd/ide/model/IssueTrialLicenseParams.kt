// Stand-in for the IDE's protocol model: the arguments of a trial request.
package com.jetbrains.rd.ide.model

data class IssueTrialLicenseParams(val consentOptions: List<String>, val productCode: String)
