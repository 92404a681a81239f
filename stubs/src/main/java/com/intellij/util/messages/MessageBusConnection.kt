// Stand-in for the host API: a connection to a message bus through which listeners subscribe.
package com.intellij.util.messages

class MessageBusConnection(bus: MessageBus) : SimpleMessageBusConnection(bus)
