package com.intellij.ide.core.settings;

/** A setting's value as the share dialog applies it. */
public interface SettingValue {
}
