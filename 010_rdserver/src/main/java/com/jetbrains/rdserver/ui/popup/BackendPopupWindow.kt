package com.jetbrains.rdserver.ui.popup

import java.awt.Window
import javax.swing.JWindow

/**
 * The backend's window standing for a popup a client shows, so that closing it closes the popup
 */
class BackendPopupWindow(owner: Window?) : JWindow(owner)
