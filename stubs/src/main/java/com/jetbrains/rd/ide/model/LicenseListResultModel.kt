// Stand-in for the IDE's protocol model: licences the frontend's account holds, or why there are none.
package com.jetbrains.rd.ide.model

data class LicenseListResultModel(val licenseIds: List<String>?, val loginRequired: Boolean, val errorMessage: String?)
