package com.plugin.core.common.ui;

/** What a banner's action is run with: the context the models hold for it. */
public class ActionContext {
}
