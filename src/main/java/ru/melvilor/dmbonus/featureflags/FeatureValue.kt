/*
 * Pairs a flag value with where it came from. The manager picks a debug, remote or default source,
 * and the Source constants give those sources fixed names.
 */
package ru.melvilor.dmbonus.featureflags

import ru.melvilor.core.featureflag.FlagValue

data class FeatureValue(
    val value: FlagValue,
    val source: Source,
) {
    data class Source(val name: String, val type: SourceType) {
        companion object {
            val defaultSource = Source(name = "Default", type = SourceType.DEFAULT)
            val debugSource = Source(name = "Debug", type = SourceType.DEBUG)
            val restored = Source(name = "Restored", type = SourceType.RESTORED)
        }
    }

    enum class SourceType { DEFAULT, DEBUG, REMOTE, RESTORED }
}
