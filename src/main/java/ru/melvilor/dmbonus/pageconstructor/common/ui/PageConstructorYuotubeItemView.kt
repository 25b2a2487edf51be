/*
 * Shows a YouTube video in a constraint layout, with an optional preview image over the player and
 * an optional ads label. Construction inflates the layout, sets up the player with restricted
 * options and makes a tap on the preview start playback. bindState applies each State and cues a
 * new video only when its videoId differs from the last bound one. Player calls wait for readiness
 * through getYouTubePlayerWhenReady, so they may run later than the call that asks for them. Only
 * clear releases the player.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.pageconstructor.common.databinding.PageConstructorYoutubeItemBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.R

class PageConstructorYuotubeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PageConstructorYoutubeItem.View {

    private val binding = PageConstructorYoutubeItemBinding.inflate(layoutInflater, this)

    /**
     * Null until the first bindState, so the first bind always cues its video.
     */
    private var state: PageConstructorYoutubeItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setForegroundResource(R.drawable.ripple_square, binding.previewImage)
        // A tap hides the preview to uncover the player, then plays once the player is ready.
        binding.previewImage.setOnDebouncedClickListener {
            binding.previewImage.isVisible = false
            onPlayerReady(binding.playerView) { it.play() }
        }
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        val videoPlayer = binding.playerView
        // The listener is empty because player access goes through onPlayerReady instead.
        val listener = object : AbstractYouTubePlayerListener() {}
        // Player without annotations, related videos, captions and controls
        val options = IFramePlayerOptions.Builder()
            .ivLoadPolicy(3)
            .rel(0)
            .ccLoadPolicy(0)
            .controls(0)
            .build()
        videoPlayer.initialize(listener, true, options)
    }

    /**
     * Hands the player to block once it is ready; each call registers its own callback.
     */
    private fun onPlayerReady(playerView: YouTubePlayerView, block: (YouTubePlayer) -> Unit) {
        playerView.getYouTubePlayerWhenReady(object : YouTubePlayerCallback {
            override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
                block(youTubePlayer)
            }
        })
    }

    override fun bindState(state: PageConstructorYoutubeItem.State) {
        // The previous state is read before it is overwritten so the videoId check below can see
        // whether the video changed.
        val oldState = this.state
        val state = state.also { this.state = it }
        with(binding) {
            setPaddingOrSkip(state.containerPadding)
            setBackgroundColor(getColor(state.containerBackgroundColor))

            setRoundedCornersDp(state.cornerRadius, playerView)
            setRoundedCornersDp(state.cornerRadius, previewImage)
            // A rebind with a preview shows it again even after a tap hid it; with null nothing is
            // loaded and the player stays uncovered.
            previewImage.isVisible = state.imagePreview != null
            state.imagePreview?.let { previewImage.load(it) }

            adsLabel.isVisible = state.adsState != null
            state.adsState?.let { adsLabel.bindState(it) }
            // cueVideo loads the video at 0 seconds without playing it. Binding "a", then "a",
            // then "b" cues twice, so rebinding the same video does not reset playback.
            if (state.videoId != oldState?.videoId) {
                onPlayerReady(playerView) { it.cueVideo(state.videoId, 0f) }
            }
        }

    }

    /**
     * Releases the player's resources; nothing in this class sets the player up again afterwards.
     */
    fun clear() {
        binding.playerView.release()
    }
}
