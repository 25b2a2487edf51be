/*
 * Pauses any player it is given, as a (YouTubePlayer) -> Unit action.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer

internal class PlayerActionFunction : (YouTubePlayer) -> Unit {

    override fun invoke(youTubePlayer: YouTubePlayer) {
        youTubePlayer.pause()
    }
}
