// Stand-in for the IDE's protocol model (LUX): a panel that is a whole window on the client.
package com.jetbrains.rd.ide.model

class LxWindow : LxPanel()
