package com.intellij.remote.presentation;

/** How a session's handler presents itself; handed to the handler when the session initialises it. */
public interface HandlerPresentation {
}
