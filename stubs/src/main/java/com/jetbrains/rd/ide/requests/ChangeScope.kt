// Stand-in for the host API: the scope into which the changes of one patch are pushed.
package com.jetbrains.rd.ide.requests

class ChangeScope {
  internal val changes = ArrayList<Any>()

  fun pushChange(change: Any) {
    changes.add(change)
  }
}
