// Stand-in for the IDE's protocol model (BeControl UI): the result of validating a control, under the name the converters use.
package com.jetbrains.ide.model.uiautomation

typealias ValidationResult = BeValidationResult
