// Stand-in for the host API: what a licence server's error answer asks the client to do.
package com.jetbrains.ls.responses

enum class Action
