// Stand-in for the host API: the annotations that mark a string's place in the UI.
package com.intellij.openapi.util

interface NlsContexts {
  annotation class LinkLabel

  annotation class Label

  annotation class DetailedDescription

  annotation class DialogTitle

  annotation class NotificationTitle

  @Target(AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE)
  annotation class NotificationContent
}
