/*
 * Shows one discounted product as a clickable card with rounded corners, holding an image, an
 * optional discount label and new and old prices. The card's shape, background, ripple and click
 * action are set once at creation. bindState then stores the state, sizes the card and fills the
 * image, the label and the prices in that order. A click reads whichever state was bound last, so
 * nothing happens before the first bind.
 */
package ru.melvilor.dmbonus.ui.productswithdiscount

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.databinding.ViewProductsDiscountItemBinding
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

/**
 * Карточка товара со скидкой.
 */
class ProductWithDiscountItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), ProductWithDiscountItem.View, TrackableStateHolder {

    /**
     * Ratio ids that bindImage compares against state.imageRatio.
     */
    private companion object {
        /** Идентификатор для соотношения 4:5 */
        const val ASPECT_RATIO_4X5 = "4x5"

        /** Идентификатор для соотношения 1:1 */
        const val ASPECT_RATIO_1X1 = "1x1"
    }

    private val binding = ViewProductsDiscountItemBinding.inflate(getLayoutInflater(this), this)
    /**
     * Latest bound state. The click action reads it at tap time, so a rebind changes what a click
     * does without registering a new listener.
     */
    private var state: ProductWithDiscountItem.State? = null

    /**
     * Replaced from state.trackableState on every bind.
     */
    override var trackableState: ViewState? = null

    init {
        // Wrap-content is only a default: bindState replaces width and height with the state's
        // values.
        layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        setClickAction {
            state?.onClick?.invoke()
        }
        setForegroundResource(R.drawable.ripple_rounded_12dp, this)
        setBackgroundColor(ColorToken.Base.light4.getColor(context))
        setRoundedCornersDp(12.dp, this)
    }

    /**
     * A hidden label is GONE rather than INVISIBLE, so it takes no space; its own state is bound
     * only when it is shown.
     */
    private fun bindDiscountLabel(state: ProductWithDiscountItem.State) {
        binding.productsDiscountLabel.apply {
            if (state.showDiscountLabel) {
                visibility = View.VISIBLE
                bindState(state.discountLabelState)
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun bindImage(state: ProductWithDiscountItem.State) {
        binding.productsDiscountImage.apply {
            layoutParams = layoutParams.apply {
                // Height comes from the state, while width is left to the constraints so the
                // dimensionRatio set below can size the image.
                height = state.imageHeight.value
                width = ViewDimension.MatchConstraint.value
            }
            // An empty URL skips loading and shows emptyPhotoRes directly. Otherwise the same
            // resource serves as both placeholder and error image.
            if (state.imageUrl.isNotEmpty()) {
                load(state.imageUrl, placeholderResId = state.emptyPhotoRes, errorResId = state.emptyPhotoRes)
            } else {
                setImageResource(state.emptyPhotoRes)
            }
            (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = when (state.imageRatio) {
                // Ratio ids map to ConstraintLayout "W:H" strings. Any other value, e.g. "16x9",
                // falls back to "4:5".
                ASPECT_RATIO_1X1 -> "1:1"
                ASPECT_RATIO_4X5 -> "4:5"
                else -> "4:5"
            }
        }
    }

    private fun bindPrice(state: ProductWithDiscountItem.State) {
        binding.apply {
            if (state.showPrices) {
                productsDiscountNewPrice.visibility = View.VISIBLE
                // The old price needs both showPrices and isShowOldPrice; the new price needs only
                // showPrices.
                productsDiscountOldPrice.visibility = if (state.isShowOldPrice) View.VISIBLE else View.GONE
                productsDiscountOldPrice.setTextAppearance(state.oldPriceStyle)
                productsDiscountNewPrice.setTextAppearance(state.newPriceStyle)
            } else {
                productsDiscountOldPrice.visibility = View.GONE
                productsDiscountNewPrice.visibility = View.GONE
            }
            // Both texts are formatted regardless of showPrices, so hidden views still hold the
            // current state's prices.
            productsDiscountNewPrice.text = PriceFormatter.formatPriceWithCurrency(state.newPrice)
            productsDiscountOldPrice.text = PriceFormatter.formatPriceWithCurrency(state.oldPrice)
        }
    }

    override fun bindState(state: ProductWithDiscountItem.State) {
        this.state = state
        trackableState = state.trackableState
        // The card takes the size given by the state, e.g. a Dp width from state.width.
        layoutParams = layoutParams.apply {
            width = state.width.value
            height = state.height.value
        }
        // The image is bound before the label and prices; each binder reads only its own fields of
        // the state.
        bindImage(state)
        bindDiscountLabel(state)
        bindPrice(state)
    }
}
