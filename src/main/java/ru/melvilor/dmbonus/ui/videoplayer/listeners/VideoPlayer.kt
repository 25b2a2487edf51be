/*
 * Defines the control surface of a web-based video player, plus the javascript: URL strings and
 * HTML load settings used to drive it. The listeners in this package call play, pause,
 * restartVideo, switchToFullScreen and onPlayerReady in response to page events.
 */
package ru.melvilor.dmbonus.ui.videoplayer.listeners

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect

interface VideoPlayer {

    data class PlayerFullscreenButtonParams(
        val size: Dp,
        val paddingValues: DpRect
    )

    val fullscreenButtonParams: PlayerFullscreenButtonParams

    fun play()

    fun pause()

    /**
     * A call with no argument passes 0f.
     */
    fun setCurrentTime(currentTime: Float = 0f)

    fun restartVideo()

    fun switchToFullScreen()

    fun onPlayerReady()

    fun release()

    companion object {
        const val PLAY_COMMAND = "javascript:do_play()"
        const val PAUSE_COMMAND = "javascript:do_pause()"
        const val UN_MUTE_COMMAND = "javascript:do_unMute()"
        const val REFRESH_COMMAND = "javascript:do_refresh()"
        const val FULLSCREEN_COMMAND = "javascript:toggleFullScreenMode()"

        private const val JAVASCRIPT_COMMAND = "javascript:"

        // The time is inserted using Float's default string form, so 12.5f gives
        // "javascript:do_setCurrentTime(12.5)" and 3f gives "do_setCurrentTime(3.0)".
        fun getSetCurrentTimeCommand(currentTime: Float): String {
            return "${JAVASCRIPT_COMMAND}do_setCurrentTime($currentTime)"
        }

        const val HTML_ENCODING = "utf-8"
        const val HTML_MIMETYPE = "text/html"
    }

    fun interface OnPlayerReadyCallback {
        fun onReady()
    }
}
