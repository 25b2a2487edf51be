/*
 * Shows one gallery video in an embedded YouTube player and keeps its playback position across
 * pause, view recreation and saved state. newInstance builds the arguments. onCreate passes them
 * and any saved bundle to the view model, and onViewCreated sets up the player view. Each
 * lifecycle callback that needs the player goes through getPlayer, which wraps the player's ready
 * callback in a Single. The playback second and the loaded flag live in the view model, and the
 * player listener updates them.
 */
package ru.melvilor.dmbonus.presentation.gallerypage.youtube

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics.ScreenName
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import ru.melvilor.dmbonus.model.product.MediaWrap
import ru.melvilor.dmbonus.zoo.R

class GalleryYoutubeVideoFragment : Hilt_GalleryYoutubeVideoFragment() {

    companion object {

        /**
         * The bundle keys must match those read in GalleryYoutubeVideoViewModel.start, or the
         * video and name come back null and the position comes back as zero.
         */
        fun newInstance(mediaWrap: MediaWrap, position: Int) = GalleryYoutubeVideoFragment().apply {
            arguments = bundleOf(
                "VIDEO_STATE_KEY" to mediaWrap.video,
                "ARG_PRODUCT_NAME" to mediaWrap.goodsName,
                "ARG_POSITION_IN_LIST" to position,
            )
        }
    }

    override val viewModel: GalleryYoutubeVideoViewModel by viewModels()

    override val layoutId: Int
        get() = R.layout.fragment_gallery_youtube_video

    override val screenName: ScreenName
        get() = ScreenName.GalleryYoutubeVideo

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    /**
     * Set in initViews and cleared in onDestroyView, so it is non-null only while the fragment has
     * a view; emitPlayer depends on that.
     */
    private var youTubePlayerView: YouTubePlayerView? = null
    /**
     * Holds only the latest player request, because getPlayer disposes the previous one first.
     */
    private var getPlayerDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { viewModel.start(it) }
        viewModel.restoreState(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that after the view is recreated, onResume loads the video again into the new
        // player.
        viewModel.isReady = false
        getPlayerDisposable?.dispose()
        getPlayerDisposable = null
        youTubePlayerView = null
    }

    override fun onPause() {
        super.onPause()
        getPlayer { youTubePlayer ->
            youTubePlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        getPlayer { youTubePlayer ->
            if (!viewModel.isReady) {
                // If there is no video or id, isReady stays false and the load is tried again on
                // the next resume.
                viewModel.video?.id?.let { videoId ->
                    if (viewModel.autoPlay()) {
                        youTubePlayer.loadVideo(videoId, viewModel.currentSecond)
                    } else {
                        youTubePlayer.cueVideo(videoId, viewModel.currentSecond)
                    }
                    viewModel.isReady = true
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.saveState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
    }

    private fun getPlayer(onPlayer: (YouTubePlayer) -> Unit) {
        // Disposing the pending request means that if onPause and onResume both wait for a player
        // that is not yet ready, only the latest callback runs.
        getPlayerDisposable?.dispose()
        getPlayerDisposable = Single.create<YouTubePlayer> { emitPlayer(it) }.subscribeBy(onSuccess = onPlayer)
    }

    // Emits the player once the view has it ready; fails when there is no player view.
    private fun emitPlayer(emitter: SingleEmitter<YouTubePlayer>) {
        youTubePlayerView?.getYouTubePlayerWhenReady(
            object : YouTubePlayerCallback {
                override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                    if (emitter.isDisposed.not()) emitter.onSuccess(youTubePlayer)
                }
            }
        ) ?: run {
            if (emitter.isDisposed.not()) emitter.onError(IllegalStateException())
        }
    }

    private fun initViews(view: View) {
        val playerView = view.findViewById<YouTubePlayerView>(R.id.youtube_player).also {
            // Registering with the view lifecycle rather than the fragment's ties the player to
            // the view that onDestroyView releases.
            viewLifecycleOwner.lifecycle.addObserver(it)
        }
        youTubePlayerView = playerView
        // The listener writes each playback second into the view model for saveState and reports
        // play events, which trigger analytics once. controls(0) hides the player's own control
        // bar.
        playerView?.initialize(
            GalleryYouTubePlayerListener(
                viewModel::currentSecond::set,
                { if (it) viewModel.onPlayVideo() }
            ),
            true,
            IFramePlayerOptions.Builder()
                .ivLoadPolicy(3)
                .rel(0)
                .ccLoadPolicy(0)
                .controls(0)
                .build()
        )
    }
}
