/*
 * Forwards events from an embedded RuTube web player to a VideoPlayer and to the item's State
 * callbacks. Time updates carry the item's video, leaving fullscreen pauses playback, and READY
 * marks the player ready and autoplays if requested. PLAYING reports playback and forces
 * fullscreen for fullscreen-only items. Other states are ignored.
 */
package ru.melvilor.dmbonus.ui.videoplayer.listeners

import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem
import ru.melvilor.dmbonus.ui.videoplayer.data.RuTubePlayerState

internal class RuTubePlayerListener(
    private val player: VideoPlayer,
    private val state: VideoPlayerItem.State,
) : WebViewPlayerListener {

    override fun onCurrentTime(currentTime: Float) {
        state.onChangeCurrentSecond?.invoke(state.video, currentTime)
    }

    override fun onExitFullscreen() {
        player.pause()
    }

    /**
     * When playback ends, restartVideo is called, so the video starts again from the beginning.
     */
    override fun onPlayComplete() {
        player.restartVideo()
    }

    override fun onStateChange(newState: String) {
        when (RuTubePlayerState.parseState(newState)) {
            RuTubePlayerState.READY -> {
                player.onPlayerReady()
                if (state.isNeedAutoPlay) {
                    player.play()
                }
            }
            RuTubePlayerState.PLAYING -> {
                state.onPlayVideo?.invoke()
                if (state.isOnlyFullscreenPlaying) {
                    player.switchToFullScreen()
                }
            }
            else -> {}
        }
    }
}
