// Stand-in for the host API: the start-up splash screen. No splash is shown here, so there is none to hide.
package com.intellij.platform.ide.bootstrap

fun hideSplashBeforeShow(window: java.awt.Window?) {}

fun hideSplash() {}
