/*
 * Forwards two kinds of player event to the callbacks it is given. It passes on each
 * current-second update, and it reports changes into playing, paused or ended as a playing flag.
 * Every other listener method is empty, so those events are dropped.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener

internal class PlayerEventListener(
    private val onCurrentSecond: (Float) -> Unit,
    private val onPlay: (Boolean) -> Unit
) : YouTubePlayerListener {

    override fun onApiChange(youTubePlayer: YouTubePlayer) {

    }

    /**
     * Called over and over during playback; the second passes through unchanged, so 12.5 stays
     * 12.5.
     */
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        onCurrentSecond.invoke(second)
    }

    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {

    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlayerConstants.PlaybackQuality
    ) {

    }

    override fun onPlaybackRateChange(
        youTubePlayer: YouTubePlayer,
        playbackRate: PlayerConstants.PlaybackRate
    ) {

    }

    override fun onReady(youTubePlayer: YouTubePlayer) {
    }

    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
        // Only playing, paused and ended states are reported.
        val isPlaying = when (state) {
            PlayerConstants.PlayerState.PLAYING -> true
            // Ended counts as not playing, the same as paused.
            PlayerConstants.PlayerState.PAUSED, PlayerConstants.PlayerState.ENDED -> false
            else -> null
        }
        // Other states, such as buffering, map to null and fire no callback, so the last reported
        // flag stays in effect.
        if (isPlaying != null) {
            onPlay.invoke(isPlaying)
        }
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {

    }

    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {

    }

    override fun onVideoLoadedFraction(
        youTubePlayer: YouTubePlayer,
        loadedFraction: Float
    ) {

    }
}
