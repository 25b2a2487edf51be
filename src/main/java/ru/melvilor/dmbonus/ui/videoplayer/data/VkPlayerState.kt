/*
 * Maps VK embed state strings to enum values by exact match, with unmatched strings giving
 * UNKNOWN.
 */
package ru.melvilor.dmbonus.ui.videoplayer.data

enum class VkPlayerState(private val stateName: String) {
    /**
     * VK reports readiness as "unstarted", so that string maps to READY.
     */
    READY("unstarted"),
    PLAYING("playing"),
    PAUSED("paused"),
    ENDED("ended"),
    UNKNOWN("");

    companion object {
        fun parseState(state: String): VkPlayerState {
            return when (state) {
                READY.stateName -> READY
                PAUSED.stateName -> PAUSED
                PLAYING.stateName -> PLAYING
                ENDED.stateName -> ENDED
                else -> UNKNOWN
            }
        }
    }
}
