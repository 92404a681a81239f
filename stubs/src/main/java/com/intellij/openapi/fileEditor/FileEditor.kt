// Stand-in for the host API: an editor of a file.
package com.intellij.openapi.fileEditor

interface FileEditor
