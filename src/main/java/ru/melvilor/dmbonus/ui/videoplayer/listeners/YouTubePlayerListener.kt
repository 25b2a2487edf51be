/*
 * Forwards events from an embedded YouTube web player to a VideoPlayer and to the item's State
 * callbacks. Time updates carry the item's video, and leaving fullscreen pauses playback. READY
 * marks the player ready and autoplays if requested. PLAYING always reports playback first, then
 * checks the playerIsAttached lambda to choose between pausing and forcing fullscreen.
 */
package ru.melvilor.dmbonus.ui.videoplayer.listeners

import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem
import ru.melvilor.dmbonus.ui.videoplayer.data.YouTubePlayerState

internal class YouTubePlayerListener(
    private val player: VideoPlayer,
    private val state: VideoPlayerItem.State,
    private val playerIsAttached: () -> Boolean
) : WebViewPlayerListener {

    override fun onCurrentTime(currentTime: Float) {
        state.onChangeCurrentSecond?.invoke(state.video, currentTime)
    }

    override fun onExitFullscreen() {
        player.pause()
    }

    @Suppress("EmptyFunctionBlock")
    override fun onPlayComplete() {}

    override fun onStateChange(newState: String) {
        when (YouTubePlayerState.parseState(newState)) {
            YouTubePlayerState.PLAYING -> {
                state.onPlayVideo?.invoke()
                // A player whose attachment check returns false is paused straight away, even
                // though onPlayVideo has already fired. Fullscreen is then considered only for an
                // attached player.
                if (!playerIsAttached()) {
                    player.pause()
                } else if (state.isOnlyFullscreenPlaying) {
                    player.switchToFullScreen()
                }
            }
            YouTubePlayerState.READY -> {
                player.onPlayerReady()
                if (state.isNeedAutoPlay) {
                    player.play()
                }
            }
            else -> {}
        }
    }
}
