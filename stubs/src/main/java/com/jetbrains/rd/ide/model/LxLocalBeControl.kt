// Stand-in for the IDE's protocol model (LUX): a local component that the client shows as a BeControl.
package com.jetbrains.rd.ide.model

import com.jetbrains.ide.model.uiautomation.BeControl

class LxLocalBeControl(val control: BeControl) : LxLocalComponent()
