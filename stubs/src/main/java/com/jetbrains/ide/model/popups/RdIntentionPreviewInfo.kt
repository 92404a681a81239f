// Stand-in for the IDE's protocol model: an intention's preview sent to the client, as HTML.
package com.jetbrains.ide.model.popups

data class RdIntentionPreviewInfo(val html: String)
