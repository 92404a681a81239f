// Stand-in for the IDE's protocol model: the outcome of recording an agreement; null error means success.
package com.jetbrains.rd.ide.model

data class AgreementAcceptanceResultModel(val errorMessage: String?)
