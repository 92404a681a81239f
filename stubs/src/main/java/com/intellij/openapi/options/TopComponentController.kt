// Stand-in for the host API: what a settings page's top component is told through.
package com.intellij.openapi.options

interface TopComponentController
