// Stand-in for the host API: an extension that names the balloon notifications a plug-in shows, for usage statistics.
package com.intellij.internal.statistic.collectors.fus.ui

interface BalloonIdsHolder {
  fun getBalloonIds(): MutableList<String>
}
