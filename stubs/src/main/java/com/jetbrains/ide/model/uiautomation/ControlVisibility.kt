// Stand-in for the IDE's protocol model (BeControl UI): whether the client shows a control.
package com.jetbrains.ide.model.uiautomation

enum class ControlVisibility { Hidden, Visible }
