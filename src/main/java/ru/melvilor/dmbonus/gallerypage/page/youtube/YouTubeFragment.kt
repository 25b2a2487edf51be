/*
 * Shows one gallery video in a YouTube player view that is tied to the fragment's view lifecycle.
 * onCreate passes the arguments to PlaybackHolder and restores the saved position. onViewCreated
 * builds the player, whose listener keeps that position in the view model, and onSaveInstanceState
 * writes it back under the same key. Player work in onResume and onPause goes through one pending
 * Rx request held in playerDisposable. Each of those callbacks replaces the request, and
 * onDestroyView disposes it.
 */
package ru.melvilor.dmbonus.gallerypage.page.youtube

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.zoo.R

class YouTubeFragment : YoutubeHiltFragment() {

    override val screenName get() = Analytics.ScreenName.GalleryYoutubeVideo

    override val defaultBackgroundColor = R.color.base_light4

    override val layoutRes get() = R.layout.fragment_gallery_youtube_video

    /**
     * Set in onViewCreated and released in onDestroyView.
     */
    internal var playerView: YouTubePlayerView? = null

    private var playerDisposable: Disposable? = null

    override val viewModel: PlaybackHolder by viewModels()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The parent fragment also gets the change. The player then fills its parent in landscape
        // and wraps its content in any other orientation.
        requireParentFragment().onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                playerView?.matchParent()
            }

            else -> {
                playerView?.wrapContent()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, start is not called and the video stays null.
        arguments?.let(viewModel::start)
        if (savedInstanceState != null) {
            // This is read after start, so a recreated fragment resumes from the saved second
            // instead of zero.
            viewModel.currentSecond = savedInstanceState.getFloat("viewed_seconds")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<YouTubePlayerView>(R.id.youtube_player).apply {
            viewLifecycleOwner.lifecycle.addObserver(this)
            playerView = this
        }.run {
            val eventListener = PlayerEventListener(
                onCurrentSecond = viewModel::currentSecond::set,
                onPlay = { },
            )

            // controls(0) hides the player's own controls; the other values are IFrame player
            // parameters of the same names.
            val playerOption = IFramePlayerOptions.Builder()
                .ivLoadPolicy(3)
                .rel(0)
                .ccLoadPolicy(0)
                .controls(0)
                .build()

            initialize(eventListener, true, playerOption)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("viewed_seconds", viewModel.currentSecond)
    }

    override fun onDestroyView() {
        playerView?.release()
        // The view model flag is reset, so the next view starts uninitialized.
        viewModel.playerInitialized = false
        playerDisposable?.dispose()
        playerDisposable = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Only one player request is pending at a time. The first resume of a view loads or cues
        // the video at the stored second, as auto-play asks; later resumes leave it as it is.
        playerDisposable?.dispose()
        playerDisposable = Single.create(PlayerSource(this))
            .subscribeBy(
                onError = ErrorHandlerReference.errorHandler,
                onSuccess = VideoLoader(this),
            )
    }

    override fun onPause() {
        super.onPause()
        playerDisposable?.dispose()
        // Disposing first cancels a load still waiting from onResume, so the video is not loaded
        // after the pause. The new request only pauses the player.
        playerDisposable = Single.create(PlayerSource(this))
            .subscribeBy(
                onError = ErrorHandlerReference.errorHandler,
                onSuccess = { player -> player.pause() },
            )
    }
}
