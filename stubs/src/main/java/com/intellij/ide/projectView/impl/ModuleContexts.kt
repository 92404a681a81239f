// Stand-in for the host API: the module a selected project-view value stands for or lies in.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement

fun moduleContext(project: Project, element: Any?): Module? =
  element as? Module ?: (element as? PsiElement)?.let { ModuleUtilCore.findModuleForPsiElement(it) }

fun moduleContexts(project: Project, elements: Array<Any>): List<Module> =
  elements.mapNotNull { moduleContext(project, it) }.distinct()
