package com.intellij.ide.license;

/**
 * The guard array the licence record reads. It starts set, the branch under which each reader runs its checks and its
 * full path (null, each skips them): the constructor dates the record now when none is stored and takes the fallback
 * level when none is given, the validator asks a local project, an editor handler (its rules, the forbidden
 * predicate, its expiry) and a bundled plug-in (its check and host code) before it answers, and fail() fills its
 * message.
 */
final class Flags {
  private static final int[] flags = new int[0];

  static int[] current() {
    return flags;
  }
}
