package com.intellij.ide.flow.pages;

/** What a flow page reports to its subscribers. */
public interface PageEvent {
}
