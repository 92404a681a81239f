// Stand-in for the IDE's protocol model: on which side of its anchor a popup is placed.
package com.jetbrains.rd.ide.model

enum class BePopupPosition { Above, Below, Left, Right }
