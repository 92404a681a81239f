// Stand-in for the IDE's protocol model (BeControl UI): how a list scrolls on its own.
package com.jetbrains.ide.model.uiautomation

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }
