/*
 * Shows a vertical stack of goods labels and turns each one on or off from a GoodLabels.State.
 * bindState passes the same state to four private binders, one per label. Each binder sets its
 * label's visibility from a flag, then applies either a margin rect or the promo-count title. The
 * binders touch separate views, so the order of the calls does not change the result.
 */
package ru.melvilor.dmbonus.ui.goodlabels

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ui.databinding.GoodLabelsViewBinding

class GoodLabelsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), GoodLabels.View {

    private val binding: GoodLabelsViewBinding

    init {
        binding = GoodLabelsViewBinding.inflate(getLayoutInflater(), this)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
    }

    private fun bindExclusiveLabel(state: GoodLabels.State) {
        binding.exclusiveLabel.apply {
            // GONE, unlike INVISIBLE, lets a hidden label give up its space in the vertical stack.
            visibility = if (state.isExclusive) View.VISIBLE else View.GONE
            setMarginRect(state.exclusiveMargin)
        }
    }

    private fun bindNewLabel(state: GoodLabels.State) {
        binding.newLabel.apply {
            visibility = if (state.isNew) View.VISIBLE else View.GONE
            setMarginRect(state.newMargin)
        }
    }

    private fun bindPromoCountLabel(state: GoodLabels.State) {
        binding.promoCountLabel.apply {
            visibility = if (state.isPromoCount) View.VISIBLE else View.GONE
            // The title is set even while the label is hidden, and a null title clears the text.
            text = state.promoCountTitle
        }
    }

    private fun bindPromoLabel(state: GoodLabels.State) {
        binding.promoLabel.apply {
            visibility = if (state.isPromo) View.VISIBLE else View.GONE
            setMarginRect(state.promoMargin)
        }
    }

    override fun bindState(state: GoodLabels.State) {
        bindPromoCountLabel(state)
        bindNewLabel(state)
        bindExclusiveLabel(state)
        bindPromoLabel(state)
    }
}
