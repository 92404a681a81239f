// Stand-in for the host API (rd platform): constants shared by the frontend and the backend.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters a user name shown to other users may not hold: control and format characters. */
  val notAllowedNameCharactersRegex = Regex("[\\p{Cc}\\p{Cf}]")
}
