package com.intellij.cwm.plugin.common.control

object CodeWithMeColors {
  /** How many user colours there are. */
  const val COLOR_BUCKETS: Int = 8

  /** The colour bucket a user's name falls in, or the next one that no other user has, while one is free. */
  fun calculateColorBucketForUser(userName: String, occupiedBuckets: List<Int>): Int {
    val start = Math.floorMod(userName.hashCode(), COLOR_BUCKETS)
    return (0 until COLOR_BUCKETS).map { (start + it) % COLOR_BUCKETS }.firstOrNull { it !in occupiedBuckets } ?: start
  }
}
