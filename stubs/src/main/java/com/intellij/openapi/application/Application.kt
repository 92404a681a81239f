// Stand-in for the host API: the running IDE application.
package com.intellij.openapi.application

interface Application : com.intellij.openapi.components.ComponentManager, com.intellij.openapi.util.UserDataHolder {
  val isHeadlessEnvironment: Boolean

  /** Whether the application has been ended. */
  override val isDisposed: Boolean

  /** Ends the application; [restart] asks the host to start it again. */
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean)

  /** Runs [runnable] later on the event-dispatch thread. */
  fun invokeLater(runnable: Runnable) = java.awt.EventQueue.invokeLater(runnable)

  /** Runs [runnable] later on the event-dispatch thread; with no modal dialogs here, every modality runs at once in turn. */
  fun invokeLater(runnable: Runnable, modality: ModalityState) = invokeLater(runnable)

  /** Runs [runnable] on the event-dispatch thread and waits for it to end. */
  fun invokeAndWait(runnable: Runnable) {
    if (java.awt.EventQueue.isDispatchThread()) runnable.run() else java.awt.EventQueue.invokeAndWait(runnable)
  }

  /** The application service of [serviceClass], created on first use. */
  override fun <T : Any> getService(serviceClass: Class<T>): T?

  /** The application's message bus. */
  val messageBus: com.intellij.util.messages.MessageBus get() = com.intellij.util.messages.MessageBus.application
}
