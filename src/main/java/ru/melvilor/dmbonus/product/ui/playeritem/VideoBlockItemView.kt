/*
 * Shows a video block as a ConstraintLayout that inflates its binding into itself. Each state
 * bound to it goes to the embedded player, always muted and without player controls.
 */
package ru.melvilor.dmbonus.product.ui.playeritem

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.product.databinding.VideoBlockBinding
import ru.melvilor.dmbonus.ui.videoplayer.VideoPlayerItem

class VideoBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), VideoBlockItem.View {

    /**
     * Passing this view as the parent adds the inflated layout's views here during construction.
     */
    private val binding = VideoBlockBinding.inflate(getLayoutInflater(), this)

    init {
        // The block fills its parent's width, and its height follows the player content.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: VideoBlockItem.State) {
        // Copies the block's fields one-to-one into the player state, so onPlayVideo stays null
        // when the block had none.
        binding.player.bindState(
            VideoPlayerItem.State(
                id = state.id,
                video = state.video,
                getCurrentSecond = state.getCurrentSecond,
                onChangeCurrentSecond = state.onChangeCurrentSecond,
                onPlayVideo = state.onPlayVideo,
                isMuted = true,
                withPlayerControls = false
            )
        )
    }
}
