// Stand-in for the IDE's protocol model (BeControl UI): the id of a control shown on the client.
package com.jetbrains.ide.model.uiautomation

data class UIElementId(val value: String)
