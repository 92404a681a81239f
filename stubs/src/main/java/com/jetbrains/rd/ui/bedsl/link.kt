// Stand-in for the host API (bedsl): links built from their text.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

/** A link that opens [url]. */
fun String.link(lifetime: Lifetime, url: String): BeLink = BeLink(this).also { it.url = url }

/** A link that runs [action] when clicked while [lifetime] lasts. */
fun String.link(lifetime: Lifetime, action: () -> Unit): BeLink = BeLink(this).also { link -> link.clicked.advise(lifetime) { action() } }
