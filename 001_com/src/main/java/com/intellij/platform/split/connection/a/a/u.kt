package com.intellij.platform.split.connection.a.a

typealias u = com.intellij.platform.split.connection.client.errors.FatalConnectionException
