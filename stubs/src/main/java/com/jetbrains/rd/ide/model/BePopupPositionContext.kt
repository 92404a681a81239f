// Stand-in for the IDE's protocol model: where on the client a popup is anchored.
package com.jetbrains.rd.ide.model

abstract class BePopupPositionContext
