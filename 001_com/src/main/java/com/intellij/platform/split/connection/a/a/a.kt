package com.intellij.platform.split.connection.a.a

typealias a = com.intellij.platform.split.connection.client.errors.ConnectionFailedException
