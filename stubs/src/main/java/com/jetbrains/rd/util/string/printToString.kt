// Stand-in for the host API (rd): the printable form of a model.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
