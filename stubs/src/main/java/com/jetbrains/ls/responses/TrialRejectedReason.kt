// Stand-in for the host API: why a licence server refused a trial.
package com.jetbrains.ls.responses

enum class TrialRejectedReason
