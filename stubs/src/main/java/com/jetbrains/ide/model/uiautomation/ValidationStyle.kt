// Stand-in for the IDE's protocol model (BeControl UI): how a control shows that its value is not valid.
package com.jetbrains.ide.model.uiautomation

enum class ValidationStyle { Border, InnerBorder }
