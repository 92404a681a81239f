// Stand-in for the host API: a message dialog with a title, a text and buttons, answering the button chosen.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

public abstract class MessageDialogBuilder {
  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = {"OK"};

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String... buttons) {
      this.buttons = buttons;
      return this;
    }

    /** Shows the dialog; the text of the button chosen, or null when it is closed or there is no screen. */
    public String show(Project project, Component parent) {
      if (GraphicsEnvironment.isHeadless()) {
        return null;
      }
      int chosen = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION,
        JOptionPane.QUESTION_MESSAGE, null, buttons, buttons[buttons.length - 1]);
      return chosen < 0 ? null : buttons[chosen];
    }
  }
}
