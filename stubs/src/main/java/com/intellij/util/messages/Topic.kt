// Stand-in for the host API: a message-bus topic, named by its listener type.
package com.intellij.util.messages

class Topic<L : Any>(val displayName: String, val listenerClass: Class<L>)
