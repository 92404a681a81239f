// Stand-in for the host API: the start of a build step.
package com.intellij.build.events

interface StartEvent : BuildEvent
