package com.intellij.ide.dialogs;

import com.intellij.ide.remote.NotificationGroupHolder;
import com.intellij.ide.remote.NotificationModel;

import java.util.List;

/** A notification parsed from the server's XML by {@link NotificationUtils}. */
final class ParsedNotificationModel implements NotificationModel {
  private final NotificationGroupHolder group;
  private final String text;
  private final String title;
  private final String primaryText;
  private final List actions;

  ParsedNotificationModel(NotificationGroupHolder group, String text, String title, String primaryText, List actions) {
    this.group = group;
    this.text = text;
    this.title = title;
    this.primaryText = primaryText;
    this.actions = actions;
  }
}
