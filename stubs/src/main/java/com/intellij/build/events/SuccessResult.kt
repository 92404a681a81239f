// Stand-in for the host API: a step that succeeded.
package com.intellij.build.events

interface SuccessResult : EventResult
