package com.jetbrains.thinclient.session.errors

typealias ConnectionFailedException = com.intellij.platform.split.connection.client.errors.ConnectionFailedException
