// Stand-in for the host API: a panel that shows backend-described (BeControl) components.
package com.jetbrains.rd.ui.bindable.views.utils

import javax.swing.JPanel

open class BeControlsAccessibleJPanel : JPanel()
