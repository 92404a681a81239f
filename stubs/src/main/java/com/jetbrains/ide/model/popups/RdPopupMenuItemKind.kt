// Stand-in for the IDE's protocol model: the kind of an item of an intention menu.
package com.jetbrains.ide.model.popups

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }
