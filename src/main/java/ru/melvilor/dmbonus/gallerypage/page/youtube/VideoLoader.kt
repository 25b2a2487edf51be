/*
 * Loads the view model's video into the first player that arrives; after that, playerInitialized
 * makes every later call do nothing.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

internal class VideoLoader(private val fragment: YouTubeFragment) : (YouTubePlayer) -> Unit {

    override fun invoke(player: YouTubePlayer) {
        if (!fragment.viewModel.playerInitialized) {
            // When auto-play is true, loadVideo starts playback at the saved second; otherwise
            // cueVideo only prepares the video at that second.
            fragment.viewModel.video?.id?.let { videoId ->
                if(fragment.viewModel.exchanger.consumeValue<Boolean>("AUTO_PLAY_KEY") == true) {
                    player.loadVideo(videoId, fragment.viewModel.currentSecond)
                } else {
                    player.cueVideo(videoId, fragment.viewModel.currentSecond)
                }

                // Set only when a video id exists, so a call without an id leaves the next call
                // free to try again.
                fragment.viewModel.playerInitialized = true
            }
        }
    }
}
