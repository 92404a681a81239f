package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.ApplicationManager

private class ApplicationExitter {
  suspend operator fun invoke() {
    // not forced, exit already confirmed, no restart
    ApplicationManager.getApplication().exit(false, true, false)
  }
}
