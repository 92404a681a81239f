// Stand-in for the host API: the A/B experiment option that shows the trial survey; on when the `trial.survey.enabled` property says so.
package com.intellij.platform.experiment.ab.temporary

object ShowTrialSurveyOption {
  @JvmStatic fun isTrialSurveyEnabled(): Boolean = System.getProperty("trial.survey.enabled").toBoolean()
}
