// Stand-in for the host API: the IDE's view of the licences it holds (its members are reached by reflective look-up only).
package com.intellij.ui

class LicensingFacade
