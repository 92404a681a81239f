// Stand-in for the host API: marks a string that needs no translation.
package com.intellij.openapi.util

annotation class NlsSafe
