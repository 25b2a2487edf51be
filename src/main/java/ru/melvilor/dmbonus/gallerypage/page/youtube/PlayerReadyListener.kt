/*
 * Hands the ready player to a Single's emitter when the library calls back.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import io.reactivex.rxjava3.core.SingleEmitter

internal class PlayerReadyListener(private val callback: SingleEmitter<YouTubePlayer>) : YouTubePlayerCallback {

    override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
        // If the subscriber has already disposed, the player is not delivered, so nothing reaches
        // a cancelled Single.
        if (!callback.isDisposed) {
            callback.onSuccess(youTubePlayer)
        }
    }

}
