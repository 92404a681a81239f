// Stand-in for the host API: the group id of commands that change one document.
package com.intellij.openapi.editor.actionSystem

import com.intellij.openapi.editor.Document

class DocCommandGroupId(val document: Document)
