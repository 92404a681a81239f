package com.intellij.ide.remote;

/** The properties that {@link MachineIdCollector} reads from its WMI query. */
enum WmiProperty {
  Manufacturer,
  Model
}
