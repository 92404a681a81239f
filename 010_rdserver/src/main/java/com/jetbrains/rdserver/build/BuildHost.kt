package com.jetbrains.rdserver.build

/**
 * The backend side of the build tool window; its log is where build-model conversion reports missing data
 */
class BuildHost
