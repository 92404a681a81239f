/*
 * Declares Utils as an empty singleton object with no members.
 */
package com.intellij.cwm.execution

object Utils {
}
