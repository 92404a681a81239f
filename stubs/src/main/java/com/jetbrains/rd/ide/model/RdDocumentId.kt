// Stand-in for the IDE's protocol model: the id of a document shared with the frontend.
package com.jetbrains.rd.ide.model

data class RdDocumentId(val value: String)
