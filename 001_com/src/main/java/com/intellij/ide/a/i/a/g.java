package com.intellij.ide.a.i.a;

/** An argument handed to a model's members; its members are reached by look-up. */
public interface g {

  /** The flow-guard array the trial flow ({@code vV}) reads; it starts set, like the holders other classes keep. */
  static String[] v() {
    return GUARD;
  }

  String[] GUARD = new String[0];
}
