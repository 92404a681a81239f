// Stand-in for the host API: the application's implementation class.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application

abstract class ApplicationImpl : Application
