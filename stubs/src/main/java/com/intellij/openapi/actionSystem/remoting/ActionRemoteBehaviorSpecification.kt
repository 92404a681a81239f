// Stand-in for the host API: an action that says where it runs in split mode.
package com.intellij.openapi.actionSystem.remoting

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?
}
