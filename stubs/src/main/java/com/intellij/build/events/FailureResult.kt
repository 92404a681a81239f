// Stand-in for the host API: a step that failed.
package com.intellij.build.events

interface FailureResult : EventResult
