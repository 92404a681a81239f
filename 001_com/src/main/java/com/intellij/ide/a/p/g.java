package com.intellij.ide.a.p;

/** The usage logger (003's {@code UsageEventLogger}) that a consent dialog ({@code v1}) looks up and the trial flow ({@code vV}) reports to. */
public interface g {
}
