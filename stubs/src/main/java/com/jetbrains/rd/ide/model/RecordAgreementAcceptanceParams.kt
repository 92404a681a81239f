// Stand-in for the IDE's protocol model: an accepted agreement to record.
package com.jetbrains.rd.ide.model

data class RecordAgreementAcceptanceParams(val productCode: String, val documentName: String, val acceptedVersion: String)
