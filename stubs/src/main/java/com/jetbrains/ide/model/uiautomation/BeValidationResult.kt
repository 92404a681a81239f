// Stand-in for the IDE's protocol model (BeControl UI): whether a control's value is valid, and the message shown if not.
package com.jetbrains.ide.model.uiautomation

data class BeValidationResult(val state: ValidationStates, val message: String = "")
