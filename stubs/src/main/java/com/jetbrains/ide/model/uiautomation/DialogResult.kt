// Stand-in for the IDE's protocol model (BeControl UI): how a dialog or popup was closed.
package com.jetbrains.ide.model.uiautomation

enum class DialogResult { OK, CANCEL, CLOSE }
