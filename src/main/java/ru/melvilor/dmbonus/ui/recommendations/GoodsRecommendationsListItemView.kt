/*
 * Binds a GoodsRecommendationsListItem.State onto an inflated layout with a title, a nested
 * recycler inside a top section, and an optional button. bindState is the only entry point: it
 * keeps the state, fires its onView callback, then pushes padding, title text and style,
 * background colours and button state into the binding.
 */
package ru.melvilor.dmbonus.ui.recommendations

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ui.databinding.GoodsRecommendedListItemViewBinding

class GoodsRecommendationsListItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodsRecommendationsListItem.View {

    val binding = GoodsRecommendedListItemViewBinding.inflate(getLayoutInflater(), this)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    var state: GoodsRecommendationsListItem.State? = null
        private set

    override fun bindState(state: GoodsRecommendationsListItem.State) {
        this.state = state
        // onView runs on every bind, before any view is touched, so it fires again each time the
        // same item is rebound.
        state.onView?.invoke()
        with (binding) {
            goodsRecommendedListRecycler.bindState(state.brandsContainerState)
            goodsRecommendedListTop.setPaddingOrSkip(state.contentDmPadding)
            setPaddingOrSkip(state.containerDmPadding)

            // titleString wins over the title resource; the elvis branch runs only when
            // titleString is null, and when both are null the title keeps the text it already had.
            state.titleString?.let {
                goodsRecommendedListTitle.text = it
            } ?: state.title?.let {
                goodsRecommendedListTitle.setText(it)
            }
            state.onLink?.let { onLink -> goodsRecommendedListTitle.setOnClickListener { onLink.invoke() } }

            // A text appearance from titleStyle takes priority; titleColor is applied only when no
            // style is given.
            if (state.titleStyle != null) {
                goodsRecommendedListTitle.setTextAppearanceRes(state.titleStyle)
            } else {
                goodsRecommendedListTitle.setTextColor(getColorCompat(state.titleColor))
            }

            state.contentBackgroundColor?.let { goodsRecommendedListTop.setBackgroundColor(getColorCompat(it)) }
            state.containerBackgroundColor?.let { setBackgroundColor(getColorCompat(it)) }

            // apply returns buttonState itself, so showButton is true exactly when a button state
            // exists and has just been bound; without one the button is hidden.
            val showButton = state.buttonState?.apply {
                binding.goodsRecommendedListButton.bindState(this)
            } != null

            goodsRecommendedListButton.isVisible = showButton
        }
    }

}
