package com.jetbrains.codeWithMe.model

/** The project fingerprints the backend reports. */
data class FingerprintsData(val fingerprints: List<String>)
