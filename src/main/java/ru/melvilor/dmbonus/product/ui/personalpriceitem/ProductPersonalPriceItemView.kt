/*
 * Shows a personal-price row on a white background with a rounded ripple foreground; a click on
 * the row calls the hint callback of the last bound state. bindState first lays out one of two
 * modes, chosen by isWithBasePrice. It then always passes priceItemState to the nested price view.
 * Each mode sets the base-price group's visibility, the container's top margin, the hint's
 * visibility and the icon. Because of this, rebinding a view from one mode to the other leaves
 * none of the earlier mode's settings behind.
 */
package ru.melvilor.dmbonus.product.ui.personalpriceitem

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.product.databinding.ProductPersonalPriceItemViewBinding
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.PriceFormatter

internal class ProductPersonalPriceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    ProductPersonalPriceItem.View {

    private val binding = ProductPersonalPriceItemViewBinding.inflate(layoutInflater, this)
    /**
     * The state is kept so the click listener set in init reads the latest binding. Until
     * bindState runs it is null, so a click does nothing.
     */
    private var state: ProductPersonalPriceItem.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        setBackgroundColor(getColorCompat(android.R.color.white))
        setForegroundResource(ru.melvilor.dmbonus.zoo.R.drawable.ripple_rounded_16dp)

        setClickAction {
            state?.onPersonalPriceHintClick?.invoke()
        }
    }

    override fun bindState(state: ProductPersonalPriceItem.State) {
        this.state = state
        with(state) {
            // In base-price mode the whole state is needed for the prices. The plain mode uses
            // only constants.
            if (isWithBasePrice) bindBasePriceState(state) else bindPriceState()
            with(binding) {
                productPersonalPriceItemView.bindState(priceItemState)
            }
        }
    }

    private fun bindBasePriceState(state: ProductPersonalPriceItem.State) = with(binding) {
        showBasePriceGroup()
        productPersonalPriceItemViewBasePrice.text = PriceFormatter.formatPriceWithCurrency(state.basePrice)
        // showBasePriceGroup has just made the old price visible, so this visibility must be set
        // after it. For example, with isHasDiscount true and baseOldPrice null, the old price ends
        // up hidden.
        productPersonalPriceItemViewBasePriceOld.run {
            productPersonalPriceItemViewBasePriceOld.text = PriceFormatter.formatPriceWithCurrency(state.baseOldPrice)
            isVisible = state.isHasDiscount && state.baseOldPrice != null
        }
        // This moves the price container up by 32 dp in pixels, using a negative top margin, only
        // while the base-price group is shown.
        productPersonalPriceItemViewPriceContainer.setTopMargin(NEGATIVE_TOP_PADDING)
        productPersonalPriceHint.isGone = true
        productPersonalPriceItemViewPersonalPriceIcon.setImageResource(R.drawable.ic_24_info)
        Unit
    }

    private fun bindPriceState() = with(binding) {
        hideBasePriceGroup()
        // The margin is reset to zero here. Without this, a view that was last bound in base-price
        // mode would keep its negative offset.
        productPersonalPriceItemViewPriceContainer.setTopMargin(ZERO_PADDING)
        binding.productPersonalPriceHint.isGone = false
        productPersonalPriceItemViewPersonalPriceIcon.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_sparkle_20)
        Unit
    }

    private fun changeVisibilityPriceGroup(isVisible: Boolean) = with(binding) {
        listOf(
            productPersonalPriceItemViewBasePriceContainer,
            productPersonalPriceItemViewBasePriceTitle,
            productPersonalPriceItemViewBasePrice,
            productPersonalPriceItemViewBasePriceOld,
            productPersonalPriceItemViewBasePriceFade
        ).forEach { it.isVisible = isVisible }
    }

    private fun hideBasePriceGroup() = changeVisibilityPriceGroup(isVisible = false)
    private fun showBasePriceGroup() = changeVisibilityPriceGroup(isVisible = true)

    private companion object {
        @Deprecated(message = "")
        const val ZERO_PADDING = 0
        // This is computed once, when the companion object is initialised. The result is a pixel
        // value below zero.
        val NEGATIVE_TOP_PADDING = -DimensionUtils.dpToPx(32.dp)
    }
}
