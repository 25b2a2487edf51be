/*
 * Adapts the player's callback interface to two lambdas, one receiving the playback position in
 * seconds and one receiving a playing/not-playing flag. Only state changes and current-second
 * events are forwarded; every other callback is empty.
 */
package ru.melvilor.dmbonus.presentation.gallerypage.youtube

import youtubelisteners.YouTubePlayerListener
import youtubeplayer.PlaybackQuality
import youtubeplayer.PlaybackRate
import youtubeplayer.PlayerError
import youtubeplayer.PlayerState
import youtubeplayer.YouTubePlayer

class GalleryYouTubePlayerListener(
    private val onCurrentSecond: (Float) -> Unit,
    private val onPlay: (Boolean) -> Unit,
) : YouTubePlayerListener {
    override fun onReady(youTubePlayer: YouTubePlayer) {}
    override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerState) {
        // PLAYING maps to true, and PAUSED or ENDED map to false. Any other state gives null, so
        // onPlay is not called and the caller keeps its last flag; buffering after playing, for
        // instance, still reads as playing.
        when (state) {
            PlayerState.PLAYING -> true
            PlayerState.PAUSED, PlayerState.ENDED -> false
            else -> null
        }?.let(onPlay)
    }

    override fun onPlaybackQualityChange(
        youTubePlayer: YouTubePlayer,
        playbackQuality: PlaybackQuality
    ) {
    }

    override fun onPlaybackRateChange(youTubePlayer: YouTubePlayer, playbackRate: PlaybackRate) {}
    override fun onError(youTubePlayer: YouTubePlayer, error: PlayerError) {}
    override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
        // Each position update is passed through unchanged.
        onCurrentSecond(second)
    }

    override fun onVideoDuration(youTubePlayer: YouTubePlayer, duration: Float) {}
    override fun onVideoLoadedFraction(youTubePlayer: YouTubePlayer, loadedFraction: Float) {}
    override fun onVideoId(youTubePlayer: YouTubePlayer, videoId: String) {}
    override fun onApiChange(youTubePlayer: YouTubePlayer) {}
}
