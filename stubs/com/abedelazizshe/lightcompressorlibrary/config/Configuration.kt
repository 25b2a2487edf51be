// Stand-in for LightCompressor's configuration classes (the library is served only by JitPack).
// They carry the settings that the review screens pass to VideoCompressor.start.
package com.abedelazizshe.lightcompressorlibrary.config

import com.abedelazizshe.lightcompressorlibrary.VideoQuality

data class Configuration(
    val quality: VideoQuality,
    val videoHeight: Double? = null,
    val videoWidth: Double? = null,
    val videoNames: List<String>,
)

/** Output goes to filesDir/<subFolderName>. */
data class AppSpecificStorageConfiguration(val subFolderName: String? = null)
