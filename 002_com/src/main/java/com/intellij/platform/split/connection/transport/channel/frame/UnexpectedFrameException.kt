package com.intellij.platform.split.connection.transport.channel.frame

class UnexpectedFrameException(expected: Class<*>, frame: Frame) :
  Exception("Expected ${expected.simpleName}, got $frame")
