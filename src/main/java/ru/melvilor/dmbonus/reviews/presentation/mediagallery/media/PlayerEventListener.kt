/*
 * Forwards Media3 player events to the ReviewVideoMedia host, which owns the player, the
 * indicators and the controller hide timer. Loading, playing and volume changes refresh indicators
 * or reschedule the hide. Reaching the end either moves to the next video or rewinds and flags a
 * replay. A non-null error stops the player and shows the error.
 */
package ru.melvilor.dmbonus.reviews.presentation.mediagallery.media

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment.DisplayVariant

class PlayerEventListener(
    val host: ReviewVideoMedia
) : Player.Listener {

    override fun onIsLoadingChanged(isLoading: Boolean) {
        host.updateIndicators()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // 4 is the "ended" playback state
        if (playbackState == 4) {
            val playerController = host
            val isFullscreen = when (playerController.displayVariant) {
                DisplayVariant.VERTICAL_FULLSCREEN, DisplayVariant.HORIZONTAL_FULLSCREEN -> true
                else -> false
            }

            // In either fullscreen variant the end always rewinds to 0, even with autoPlay on.
            if (playerController.autoPlay && !isFullscreen) {
                /*
                 * Switch to the next video
                 */
                playerController.onSwitchNextVideo(true)
            } else {
                /*
                 * Reset the position to the start
                 */
                playerController.player?.seekTo(0L)
                // replayRequested stays set until onIsPlayingChanged sees playback start again.
                playerController.replayRequested = true
                playerController.updateIndicators()
            }

            /*
             * Stop playback and reset the saved position
             */
            playerController.videoBinding.player.player?.playWhenReady = false
            playerController.resumePositionMs = 0L
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (host.replayRequested && isPlaying) {
            host.replayRequested = false
        }

        host.updateIndicators()
        host.scheduleControllerHide()
    }

    /**
     * A new error stops the player but keeps its URL, then shows the error.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // A null error means the error was cleared, so nothing happens.
        if (error == null) return
        host.stopPlayer(needSetNullUrl = false)
        host.showError()
    }

    override fun onVolumeChanged(volume: Float) {
        host.scheduleControllerHide()
    }

}
