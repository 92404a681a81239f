package com.jetbrains.rdserver.clipboard

import com.jetbrains.rd.ide.model.RdRemoteFileAddress

/** This client path as the backend addresses a file of the client's file system. */
fun String.toRemoteFileAddress(): RdRemoteFileAddress = RdRemoteFileAddress(replace('\\', '/'))
