// Stand-in for the host API (JCEF): a frame of a browser page.
package org.cef.browser

interface CefFrame
