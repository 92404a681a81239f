// Stand-in for the host API: a data-sharing consent the user can give or refuse.
package com.intellij.ide.gdpr

class Consent(val id: String, val name: String, val text: String, val isAccepted: Boolean)
