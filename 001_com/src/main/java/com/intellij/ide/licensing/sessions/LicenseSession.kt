package com.intellij.ide.licensing.sessions

/** A licence session opened for a host: it tells the licence checks it runs to its callbacks. */
interface LicenseSession
