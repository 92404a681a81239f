// Stand-in for the host API: the platform's icons (here empty images).
package com.intellij.icons

import javax.swing.Icon
import javax.swing.ImageIcon

object AllIcons {
  object Toolwindows {
    @JvmField val ToolWindowProject: Icon = ImageIcon()
  }

  object Ide {
    @JvmField val External_link_arrow: Icon = ImageIcon()
  }

  object Plugins {
    @JvmField val PluginLogo: Icon = ImageIcon()
    @JvmField val Disabled: Icon = ImageIcon()
  }

  object Debugger {
    @JvmField val Console: Icon = ImageIcon()
  }

  object General {
    @JvmField val BalloonError: Icon = ImageIcon()
    @JvmField val InspectionsOK: Icon = ImageIcon()
    @JvmField val Information: Icon = ImageIcon()
    @JvmField val Warning: Icon = ImageIcon()
    @JvmField val ArrowDown: Icon = ImageIcon()
    @JvmField val ContextHelp: Icon = ImageIcon()
    @JvmField val SuccessLogin: Icon = ImageIcon()
    @JvmField val NotificationWarning: Icon = ImageIcon()
  }
}
