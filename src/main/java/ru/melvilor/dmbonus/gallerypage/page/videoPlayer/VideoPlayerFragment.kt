/*
 * Hosts a gallery video page whose player state comes from VideoPlayerViewModel, which onCreate
 * starts from the fragment arguments. The watched position survives recreation:
 * onSaveInstanceState stores the ViewModel's playbackSecond under viewed_seconds, and onCreate
 * restores it after start. Playback pauses in onPause, and the view collects player state through
 * StateCollector at the STARTED state.
 */
package ru.melvilor.dmbonus.gallerypage.page.videoPlayer

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.gallerypage.databinding.GalleryVideoItemBinding
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class VideoPlayerFragment : HiltVideoPlayerFragment() {

    override val viewModel by viewModels<VideoPlayerViewModel>()

    internal val binding by viewBindingLazy(GalleryVideoItemBinding::bind)

    override val screenName = Analytics.ScreenName.GalleryVideoPlayer

    override val defaultBackgroundColor: Int
        @ColorRes get() = R.color.base_light4

    @LayoutRes override val layoutRes = R.layout.fragment_gallery_video_player

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            viewModel.start(it)
        }
        // This runs after start, so a saved position is the last value written to playbackSecond.
        savedInstanceState?.let {
            viewModel.playbackSecond = it.getFloat("viewed_seconds")
        }
    }

    override fun onPause() {
        super.onPause()
        binding.videoPlayer.pause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("viewed_seconds", viewModel.playbackSecond)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val playerState = viewModel.playerState
        // The coroutine runs in the view lifecycle's scope rather than the fragment's, so it is
        // cancelled when the view is destroyed, even if the fragment lives on.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            StateCollector(owner, Lifecycle.State.STARTED, playerState, this@VideoPlayerFragment).collect()
        }
    }

}
