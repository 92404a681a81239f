// Stand-in for the host API: style sheets for HTML panes.
package com.intellij.util.ui;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  private StyleSheetUtil() {
  }

  /** A style sheet that starts from Swing's default HTML style sheet. */
  public static StyleSheet getDefaultStyleSheet() {
    StyleSheet sheet = new StyleSheet();
    sheet.addStyleSheet(new HTMLEditorKit().getStyleSheet());
    return sheet;
  }

  /** The style sheet of the CSS [rules]. */
  public static StyleSheet loadStyleSheet(String rules) {
    StyleSheet sheet = new StyleSheet();
    try {
      sheet.loadRules(new StringReader(rules), null);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    return sheet;
  }
}
