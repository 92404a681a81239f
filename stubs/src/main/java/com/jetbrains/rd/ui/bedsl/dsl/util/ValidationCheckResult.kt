// Stand-in for the host API (bedsl): what a validator answers for a value (its outcome, read as validationState or states, and a message).
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

class ValidationCheckResult(val message: String? = null, val validationState: ValidationStates) {
  val states: ValidationStates get() = validationState
}
