// Stand-in for the IDE's protocol model: the product whose licences are asked for.
package com.jetbrains.rd.ide.model

data class GetLicensesParams(val productCode: String)
