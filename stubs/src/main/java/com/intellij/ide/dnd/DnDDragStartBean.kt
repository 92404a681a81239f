// Stand-in for the host API: what a drag starts with: the object it carries.
package com.intellij.ide.dnd

class DnDDragStartBean(val attachedObject: Any)
