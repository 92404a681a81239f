// Stand-in for the IDE's protocol model: where a popup window is placed on the client.
package com.jetbrains.ide.model.popups

abstract class RdPopupWindowContext
