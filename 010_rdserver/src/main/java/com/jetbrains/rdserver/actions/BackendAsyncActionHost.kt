package com.jetbrains.rdserver.actions

/** The per-client host of asynchronous action updates; `dumpUpdateSessionCaches` logs under its name. */
class BackendAsyncActionHost
