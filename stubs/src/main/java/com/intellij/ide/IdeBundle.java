// Stand-in for the host API: the IDE's message bundle. No bundle is shipped here, so a key is its own pattern.
package com.intellij.ide;

import java.text.MessageFormat;

public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
