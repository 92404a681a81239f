package com.intellij.ide.a.p;

/** The logger a consent dialog ({@code v1}) looks up and reports to by reflection. */
public interface g {
}
