// Stand-in for the host API (rd UI): a component and its parents up to the window.
package com.jetbrains.rd.ui.bindable.views.listControl.utils

import java.awt.Component

fun Component.pathToRoot(): Sequence<Component> = generateSequence(this) { it.parent }
