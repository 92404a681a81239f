// Stand-in for the IDE's protocol model (BeControl UI): the outcomes of validating a control.
package com.jetbrains.ide.model.uiautomation

@Suppress("EnumEntryName")
enum class ValidationStates { validationPassed, validationWarning, validationError }
