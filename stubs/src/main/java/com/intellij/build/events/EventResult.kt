// Stand-in for the host API: the result of a build step.
package com.intellij.build.events

interface EventResult
