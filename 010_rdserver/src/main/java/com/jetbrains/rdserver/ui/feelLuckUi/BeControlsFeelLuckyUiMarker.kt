package com.jetbrains.rdserver.ui.feelLuckUi

/**
 * The marker of UI brought up by a client's BeControl popup closing
 */
class BeControlsFeelLuckyUiMarker
