package com.intellij.cwm.impl.license.state

/**
 * The licence state that the licence checks are run in.
 */
class CwmContext
