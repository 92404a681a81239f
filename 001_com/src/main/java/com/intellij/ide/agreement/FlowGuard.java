package com.intellij.ide.agreement;

/**
 * The flow-guard array that this package's updater reads. It starts set, the branch under which the agreement check
 * runs and its full path: checkAgreement returns while no agreement version was accepted and reads the licence asset's
 * name and code only from a licensed asset, and fetchAgreement reads the response code and updates the text only on OK
 * (null, both skip those checks); only the constructor's guard counter counts under null.
 */
final class FlowGuard {
  private static String[] current = new String[0];

  static String[] current() {
    return current;
  }
}
