/*
 * Maps RuTube embed state strings to enum values by exact, case-sensitive match. Any unmatched
 * string yields UNKNOWN, and stateName is public.
 */
package ru.melvilor.dmbonus.ui.videoplayer.data

enum class RuTubePlayerState(val stateName: String) {
    READY("ready"),
    PLAYING("playing"),
    PAUSED("paused"),
    STOPPED("stopped"),
    UNKNOWN("");

    companion object {
        fun parseState(state: String): RuTubePlayerState {
            return when (state) {
                READY.stateName -> READY
                PAUSED.stateName -> PAUSED
                STOPPED.stateName -> STOPPED
                PLAYING.stateName -> PLAYING
                else -> UNKNOWN
            }
        }
    }
}
