// Stand-in for the host API: a step that was skipped.
package com.intellij.build.events

interface SkippedResult : EventResult
