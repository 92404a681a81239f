// Stand-in for the IDE's protocol model: a popup window placed where the client places it by default.
package com.jetbrains.ide.model.popups

class RdDefaultPopupWindowContext : RdPopupWindowContext()
