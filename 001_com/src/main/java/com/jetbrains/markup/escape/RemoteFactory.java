package com.jetbrains.markup.escape;

/** Makes the remote objects a feedback client talks through, by reflective keys. */
public interface RemoteFactory {
}
