/*
 * Renders the art banner by inflating its layout into this ConstraintLayout and loading the
 * state's two images into it.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.ui.collapse.artbanner

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.zoo.charity.impl.databinding.ZooCharityArtBannerBinding

internal class ZooCharityArtBannerItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), ZooCharityArtBannerItem.View {

    private val binding: ZooCharityArtBannerBinding

    init {
        // The two-argument inflate attaches the layout's views directly under this view rather
        // than returning a separate root.
        binding = ZooCharityArtBannerBinding.inflate(
            getLayoutInflater(),
            this
        )
        // Fills the parent's width and wraps its content height, unless a parent adds this view
        // with its own layout params.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * The left image goes into imageFirst and the right into imageSecond, and each call reloads
     * both.
     */
    override fun bindState(state: ZooCharityArtBannerItem.State) {
        binding.imageFirst.load(state.imageArtLeft)
        binding.imageSecond.load(state.imageArtRight)
    }

}
