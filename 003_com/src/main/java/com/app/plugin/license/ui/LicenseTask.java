package com.app.plugin.license.ui;

import com.intellij.openapi.project.Project;

/** The licence UI opened for a product that holds no licence. */
public interface LicenseTask {
  void show(Project project);
}
