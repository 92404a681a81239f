// Stand-in for the IDE's protocol model: how an intention chose its menu item to be shown.
package com.jetbrains.ide.model.popups

data class RdCustomizableIntentionActionProperties(val showIcon: Boolean, val selectable: Boolean, val showSubmenu: Boolean, val tooltipText: String?)
