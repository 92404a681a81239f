package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession

/**
 * For whom, and for what, a component is converted
 */
class TrackOptions(val session: ClientAppSession, val context: BeConversionContext)
