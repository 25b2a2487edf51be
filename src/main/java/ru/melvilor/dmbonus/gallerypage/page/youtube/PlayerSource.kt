/*
 * Gives the subscribe logic for a Single of the player; each subscription registers a new ready
 * listener on the fragment's player view.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.plugins.RxJavaPlugins

// Emits the player once the view has it ready; fails when there is no player view.
internal class PlayerSource(private val fragment: YouTubeFragment) : SingleOnSubscribe<YouTubePlayer> {

    override fun subscribe(emitter: SingleEmitter<YouTubePlayer>) {

        val listener = PlayerReadyListener(emitter)

        // The run block handles a missing player view.
        fragment.playerView?.getYouTubePlayerWhenReady(listener) ?: run {
            if (!emitter.isDisposed) {
                val exception = IllegalStateException()

                // tryOnError returns false when the emitter can no longer accept an error; the
                // exception then goes to the global RxJava error handler rather than being lost.
                if (!emitter.tryOnError(exception)) {
                    RxJavaPlugins.onError(exception)
                }
            }
        }
    }
}
