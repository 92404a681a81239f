// Stand-in for the host API: a read action run once its constraints hold; with one thread model here, it runs at once.
package com.intellij.openapi.application

suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T = action()
