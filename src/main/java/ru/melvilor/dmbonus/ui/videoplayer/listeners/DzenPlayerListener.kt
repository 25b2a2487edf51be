/*
 * Forwards events from an embedded Dzen web player to a VideoPlayer and to the item's State
 * callbacks. Time updates go to onChangeCurrentSecond together with the item's video, and leaving
 * fullscreen pauses playback. The parsed state decides the rest: READY marks the player ready and
 * starts playback if autoplay is set, and STARTED reports playback. Unrecognised states are
 * ignored.
 */
package ru.melvilor.dmbonus.ui.videoplayer.listeners

import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem
import ru.melvilor.dmbonus.ui.videoplayer.data.DzenPlayerState

internal class DzenPlayerListener(
    private val player: VideoPlayer,
    private val state: VideoPlayerItem.State,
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
        when (DzenPlayerState.parseState(newState)) {
            DzenPlayerState.READY -> {
                player.onPlayerReady()
                if (state.isNeedAutoPlay) {
                    player.play()
                }
            }
            DzenPlayerState.STARTED -> {
                state.onPlayVideo?.invoke()
                switchToFullScreen()
            }
            DzenPlayerState.RESUMED -> {
                switchToFullScreen()
            }
            else -> {}
        }
    }

    /**
     * STARTED and RESUMED both go through here, so a fullscreen-only item is pushed back into
     * fullscreen after every resume, not just on the first start.
     */
    private fun switchToFullScreen() {
        if (state.isOnlyFullscreenPlaying) {
            player.switchToFullScreen()
        }
    }
}
