// Stand-in for the host API: the end of a build.
package com.intellij.build.events

interface FinishBuildEvent : FinishEvent
