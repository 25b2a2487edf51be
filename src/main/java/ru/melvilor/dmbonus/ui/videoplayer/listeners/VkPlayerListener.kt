/*
 * Forwards events from an embedded VK web player to a VideoPlayer and to the item's State
 * callbacks. Time updates carry the item's video, and leaving fullscreen pauses playback. PLAYING
 * reports playback and forces fullscreen for fullscreen-only items, while READY marks the player
 * ready and autoplays if requested. Other states and playback completion trigger nothing.
 */
package ru.melvilor.dmbonus.ui.videoplayer.listeners

import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem
import ru.melvilor.dmbonus.ui.videoplayer.data.VkPlayerState

internal class VkPlayerListener(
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
        when (VkPlayerState.parseState(newState)) {
            VkPlayerState.PLAYING -> {
                state.onPlayVideo?.invoke()
                if (state.isOnlyFullscreenPlaying) {
                    player.switchToFullScreen()
                }
            }
            VkPlayerState.READY -> {
                player.onPlayerReady()
                if (state.isNeedAutoPlay) {
                    player.play()
                }
            }
            else -> {}
        }
    }
}
