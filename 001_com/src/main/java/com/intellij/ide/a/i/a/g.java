package com.intellij.ide.a.i.a;

/** An argument handed to a model's members; its members are reached by look-up. */
public interface g {

  /**
   * The flow-guard array that the trial flow {@code vV} and the panel {@code M} read. It starts null, the branch under
   * which each reader runs its checks and its full path (set, each skips them): vV's action list asks the state's flag,
   * its started task checks the session before it goes on (set, it returns at once), its error handler reads the
   * failure's detail, its browse action checks the state and the address, its trial request asks the consent state,
   * submits the request and throws vY when no node or holder answers, and its argument error fills its message; M's
   * link is shown only once its check passes, its request callback handles the result, and its argument error fills
   * its message.
   */
  static String[] v() {
    return GUARD;
  }

  String[] GUARD = null;
}
