// Stand-in for the host API: the IDE's combo box.
package com.intellij.openapi.ui

import javax.swing.DefaultComboBoxModel
import javax.swing.JComboBox

open class ComboBox<E>(items: Collection<E>) : JComboBox<E>(DefaultComboBoxModel<E>().apply { items.forEach { addElement(it) } })
