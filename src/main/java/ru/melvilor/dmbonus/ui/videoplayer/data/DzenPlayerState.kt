/*
 * Maps the Dzen embed's state strings to enum values. parseState needs an exact, case-sensitive
 * match, and any other string gives UNKNOWN.
 */
package ru.melvilor.dmbonus.ui.videoplayer.data

enum class DzenPlayerState(private val stateName: String) {
    /**
     * The ready state arrives as "inited", not "ready".
     */
    READY("inited"),
    STARTED("started"),
    RESUMED("resumed"),
    PAUSED("paused"),
    ENDED("ended"),
    UNKNOWN("");

    companion object {
        fun parseState(state: String): DzenPlayerState {
            return when (state) {
                READY.stateName -> READY
                PAUSED.stateName -> PAUSED
                RESUMED.stateName -> RESUMED
                STARTED.stateName -> STARTED
                ENDED.stateName -> ENDED
                else -> UNKNOWN
            }
        }
    }
}
