package com.intellij.ide.channel;

import com.intellij.account.ui.ButtonModel;
import com.intellij.ide.channel.dialogs.MessageSettings;
import com.intellij.ide.remote.CallFailure;

import java.util.List;

/** The messages and names a licensed product or plug-in shows for its actions; every member takes the caller's key. */
public interface Channel {
  ActionResult invokeForResult(ActionInfo actionInfo, boolean b, boolean b1, long key);

  boolean checkFlag(ActionInfo actionInfo, boolean b, long key, boolean b1);

  void sendFlag(ActionInfo actionInfo, boolean b, long key, boolean b1);

  void dispatchEvent(char b, int i, char c, ActionInfo actionInfo);

  void handleRequest(long key, ActionInfo actionInfo, CallFailure callFailure);

  List listEntries(ActionInfo actionInfo, ButtonModel buttonModel, long key);

  String describe(ActionInfo actionInfo, long key, boolean b);

  String formatLabel(char b, ActionInfo actionInfo, int i, char c, boolean b1);

  String getDisplayName(ActionInfo actionInfo, boolean suppressMessages, long key);

  String getMessage(char b, int i, char c, ActionInfo actionInfo, boolean b1);

  String getHint(ActionInfo actionInfo, long key, boolean b);

  MessageSettings getSettings(long key);

  String getLocation(long key, ActionInfo actionInfo);

  String getDescription(ActionInfo actionInfo, long key);

  String getSummary(ActionInfo actionInfo, long key);

  String resolveName(ActionInfo actionInfo, long key, String name);

  String findText(char b, int i, String text, char c);
}
