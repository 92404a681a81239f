// Stand-in for the host API: an action that frontend and backend share under one id.
package com.intellij.openapi.actionSystem.remoting

interface ActionWithMergeId {
  val mergeId: String
}
