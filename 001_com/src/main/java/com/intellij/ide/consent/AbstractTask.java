package com.intellij.ide.consent;

/** The UI task a pending feedback request shows its answer in. */
abstract class AbstractTask {
}
