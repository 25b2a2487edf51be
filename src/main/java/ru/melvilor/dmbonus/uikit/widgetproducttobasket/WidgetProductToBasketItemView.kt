/*
 * Builds a product's add-to-basket widget from a State: buy button, quantity counter, optional
 * button, prices, discount labels and a price shimmer. bindState saves the state and then runs a
 * fixed sequence of update steps that each set view visibility. Later steps can override earlier
 * ones: the sale container can be shown by the price step, hidden by the in-basket step and shown
 * again by the shimmer step. configureCounterAndBuyButton reads the counter visibility that the
 * earlier steps left behind. The saved state is read again when the counter's minus button is
 * clicked, and button widths come from the screen width at the moment they are used.
 */
package ru.melvilor.dmbonus.uikit.widgetproducttobasket

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.databinding.UikitWidgetProductToBasketItemViewBinding
import ru.melvilor.dmbonus.uikit.widgetproducttobasket.WidgetProductToBasketItem.State
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class WidgetProductToBasketItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    WidgetProductToBasketItem.View {

    /**
     * Null until the first bindState; onMinusClick reads the latest value from here when a click
     * happens.
     */
    private var state: State? = null

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding = UikitWidgetProductToBasketItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The call order matters: configureCounterAndBuyButton depends on the counter visibility set
     * by the two steps before it, and the shimmer step runs last so it can force the sale
     * container visible while the price loads.
     */
    override fun bindState(state: State) {
        this.state = state
        updateInitialVisibility(state)
        updatePriceDisplay(state)
        updateCounterAndBuyButtonVisibility(state)
        configureCounterAndBuyButton(state)
        updateOldPriceOrPromoCodeState(state)
        updateDiscountState(state)
        updateCumulativeDiscountState(state)
        updatePriceShimmerState(state)
    }

    /**
     * First visibility pass with three cases: in basket without a size shows the counter, sellable
     * somewhere shows the buy button, and anything else shows the optional button.
     * updateCounterAndBuyButtonVisibility refines this afterwards.
     */
    private fun updateInitialVisibility(state: State) {
        with(binding) {
            when {
                state.goodBasketStatus.goodInBasket && !state.goodBasketStatus.goodWithSize -> {
                    widgetProductToBasketCounter.isVisible = true
                    widgetProductToBasketOptionalButton.isVisible = false
                    setBuyButtonBias(BUY_BUTTON_CART_BIAS)
                }
                !state.goodBasketStatus.perishableOnlyOffline && state.goodBasketStatus.availableAny -> {
                    widgetProductToBasketCounter.isVisible = false
                    widgetProductToBasketBuy.isVisible = true
                    widgetProductToBasketOptionalButton.isVisible = false
                }
                else -> {
                    widgetProductToBasketCounter.isVisible = false
                    widgetProductToBasketOptionalButton.isVisible = true
                    widgetProductToBasketBuy.isVisible = false
                }
            }
        }
    }

    /**
     * A sale is a discount or a non-null promo code. The price then goes into the new-price field,
     * otherwise into the full-price container, and a null price clears the text.
     */
    private fun updatePriceDisplay(state: State) {
        with(binding) {
            val isSale = state.hasDiscount || state.promoCode != null
            if (isSale) {
                widgetProductToBasketSaleContainer.isVisible = true
                widgetProductToBasketFullPriceContainer.isVisible = false
                widgetProductToBasketNewPrice.text = state.price?.let { PriceFormatter.formatPriceWithCurrency(it) }
            } else {
                widgetProductToBasketSaleContainer.isVisible = false
                widgetProductToBasketFullPriceContainer.isVisible = true
                widgetProductToBasketFullPriceContainer.text = state.price?.let { PriceFormatter.formatPriceWithCurrency(it) }
            }
        }
    }

    /**
     * Branches are checked in priority order. For example, an item that is in the basket,
     * available and without a size takes the in-basket branch even if perishableOnlyOffline is
     * also true.
     */
    private fun updateCounterAndBuyButtonVisibility(state: State) {
        when {
            state.goodBasketStatus.goodInBasket && state.goodBasketStatus.availableAny && !state.goodBasketStatus
                .goodWithSize -> {
                configureInBasketState()
            }
            state.goodBasketStatus.perishableOnlyOffline -> {
                configurePerishableOfflineState(state)
            }
            !state.isAvailableProduct -> {
                configureUnavailableState(state)
            }
            else -> {
                configureDefaultState(state)
            }
        }
    }

    /**
     * The buy button moves to the left edge next to the counter. The price only fades to alpha 0,
     * so it still takes up layout space.
     */
    private fun configureInBasketState() {
        with(binding) {
            setBuyButtonBias(BUY_BUTTON_CART_BIAS)
            widgetProductToBasketOptionalButton.isVisible = false
            widgetProductToBasketCounter.isVisible = true
            setVisibilityPrice(false)
            widgetProductToBasketInfoText.isVisible = false
            widgetProductToBasketSaleContainer.isVisible = false
        }
    }

    /**
     * The optional button is pushed down 8dp to make room for the info text. It is rebound only
     * when optionalButtonState is non-null.
     */
    private fun configurePerishableOfflineState(state: State) {
        with(binding) {
            widgetProductToBasketBuy.isVisible = false
            widgetProductToBasketSaleContainer.isVisible = false
            widgetProductToBasketFullPriceContainer.isVisible = false
            widgetProductToBasketCounter.isVisible = false
            widgetProductToBasketOptionalButton.isVisible = true
            widgetProductToBasketInfoText.isVisible = true
            widgetProductToBasketInfoText.text = widgetProductToBasketInfoText.context.getString(
                R.string.only_in_retail_stores
            )
            widgetProductToBasketOptionalButton.setTopMargin(DimensionUtils.dpToPx(8.dp))
            state.optionalButtonState?.let { widgetProductToBasketOptionalButton.bindState(it) }
        }
    }

    /**
     * The info text and the 8dp offset appear only when productNotificationState is present.
     * Otherwise the margin is reset to 0, so a margin set by an earlier bind does not remain.
     */
    private fun configureUnavailableState(state: State) {
        with(binding) {
            widgetProductToBasketBuy.isVisible = false
            widgetProductToBasketSaleContainer.isVisible = false
            widgetProductToBasketFullPriceContainer.isVisible = false
            widgetProductToBasketCounter.isVisible = false
            widgetProductToBasketOptionalButton.isVisible = true
            state.productNotificationState?.let {
                widgetProductToBasketInfoText.isVisible = true
                widgetProductToBasketInfoText.text = widgetProductToBasketInfoText.context.getString(
                    R.string.goods_item_zero_count
                )
                widgetProductToBasketOptionalButton.setTopMargin(DimensionUtils.dpToPx(8.dp))
            } ?: run {
                widgetProductToBasketInfoText.isVisible = false
                widgetProductToBasketOptionalButton.setTopMargin(0)
            }
            state.optionalButtonState?.let {
                widgetProductToBasketOptionalButton.bindState(it)
            }
        }
    }

    /**
     * The layout params are reassigned after the bias changes so the layout applies it. A bias of
     * 0 pins the button to the start of its constraints and 1 pins it to the end.
     */
    private fun setBuyButtonBias(buyButtonCartBias: Float) {
        val params = (binding.widgetProductToBasketBuy.layoutParams as ConstraintLayout.LayoutParams).apply {
            horizontalBias = buyButtonCartBias
        }
        binding.widgetProductToBasketBuy.layoutParams = params
    }

    /**
     * Default purchasable state: the buy button sits at the end, is bound from buyButtonState and
     * gets the collapsed width at once without animation, and the price fades back in.
     */
    private fun configureDefaultState(state: State) {
        with(binding) {
            widgetProductToBasketOptionalButton.isVisible = false
            setBuyButtonBias(DEFAULT_BUY_BUTTON_BIAS)
            widgetProductToBasketInfoText.isVisible = false
            widgetProductToBasketCounter.isVisible = false
            widgetProductToBasketBuy.apply {
                bindState(state.buyButtonState)
            }.setWidth(COLLAPSED_CART_BUTTON_WIDTH)
            setVisibilityPrice(true)
        }
    }

    private fun updateOldPriceOrPromoCodeState(state: State) {
        with(binding) {
            // The stroke line is shown only while the old price is not clickable
            widgetProductToBasketStrokeLine.visibility = if (state.oldPriceOrPromoState.click == null) View.VISIBLE else View
                .GONE
            // A new 1dp line drawable in the focus_normal color is created on every bind.
            widgetProductToBasketStrokeLine.background = GradientDrawable().apply {
                shape = GradientDrawable.LINE
                setStroke(
                    DimensionUtils.dpToPx(1.dp),
                    ContextCompat.getColor(
                        widgetProductToBasketStrokeLine.context,
                        R.color.focus_normal
                    )
                )
            }

            widgetProductToBasketOldPrice.bindState(state.oldPriceOrPromoState)
        }
    }

    /**
     * The label is bound and shown only when labelDiscountState is non-null; a null value hides
     * it.
     */
    private fun updateDiscountState(state: State) {
        with(binding) {
            widgetProductToBasketDiscount.run {
                isVisible = state.labelDiscountState
                    ?.let {
                        bindState(it)
                        true
                    }
                    ?: false
            }
        }
    }

    /**
     * A non-null cumulativeDiscount text is shown on a rounded nice_normal rectangle with an 8dp
     * corner radius; null hides the view.
     */
    private fun updateCumulativeDiscountState(state: State) {
        with(binding) {
            with(widgetProductToBasketCumulativeDiscount) {
                state.cumulativeDiscount?.let {
                    text = it
                    isVisible = true
                    background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        setColor(ContextCompat.getColor(context, R.color.nice_normal))
                        cornerRadius = DimensionUtils.dpToPx(CUMULATIVE_DISCOUNT_CORNER_RADIUS.dp).toFloat()
                    }
                } ?: run {
                    isVisible = false
                }
            }
        }
    }

    /**
     * While loading, the shimmer is sized to half of the screen width minus 48dp. For example, on
     * a 1080 px screen where 48dp is 144 px, the width is (1080 - 144) / 2 = 468 px. The sale
     * container is also forced visible, even in states that hid it earlier.
     */
    private fun updatePriceShimmerState(state: State) {
        with(binding.widgetPriceShimmer) {
            val loading = state.isLoadingPrice
            visibility = if (loading) View.VISIBLE else View.GONE
            if (loading) {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = SHIMMER_BUTTON_WIDTH
                }
                setRoundedCornersDp(PRICE_SHIMMER_ROUND)
                binding.widgetProductToBasketSaleContainer.isVisible = true
                startShimmer()
            } else {
                stopShimmer()
            }
        }
    }

    /**
     * Only alpha is animated over 200 ms; visibility is never changed, so hidden prices still
     * reserve space.
     */
    private fun setVisibilityPrice(show: Boolean) {
        binding.widgetProductToBasketPriceContainer.animate()
            .alpha(
                if (show) 1F else 0F
            )
            .setDuration(
                ANIMATION_DURATION_200
            )
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }
    /**
     * Animates from the button's current measured width to targetWidth, reassigning layoutParams
     * on every frame. Before the first layout the measured width is 0, so the animation grows from
     * 0.
     */
    private fun changeButtonWidthWithAnimation(targetWidth: Int) {
        ValueAnimator.ofInt(
            binding.widgetProductToBasketBuy.width,
            targetWidth
        )
            .apply {
                addUpdateListener { valueAnimator ->
                    (valueAnimator.animatedValue as Int)
                        .let {
                            binding.widgetProductToBasketBuy.layoutParams = binding.widgetProductToBasketBuy.layoutParams.apply {
                                width = it
                            }
                        }
                }
                duration = ANIMATION_DURATION_200
            }
            .start()
    }

    /**
     * Runs only when the counter ended up visible. The buy button is then forced visible next to
     * it, shows a loader while loadingStatus is LOADING_PROGRESS_BUY, uses the NICE fill and
     * animates to the collapsed width.
     */
    private fun configureCounterAndBuyButton(state: State) {
        with(binding) {
            if (widgetProductToBasketCounter.isVisible) {
                state.counterState?.let {
                    // The minus-button callback is swapped for a wrapper that goes through
                    // onMinusClick, so a click uses the handler from the state stored at click
                    // time.
                    widgetProductToBasketCounter.bindState(
                        it.copy(
                            minusButton = it.minusButton.copy(
                                onClick = { itemState -> onMinusClick(itemState) }
                            )
                        )
                    )
                }
                widgetProductToBasketBuy.apply {
                    visibility = View.VISIBLE
                    bindState(
                        state.buyButtonState.copy(
                            isLoading = state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
                            fill = ButtonItem.Fill.NICE
                        )
                    )
                }
                changeButtonWidthWithAnimation(COLLAPSED_CART_BUTTON_WIDTH)
            }
        }
    }

    /**
     * The saved state holds the unwrapped counterState, so this calls the original handler rather
     * than the wrapper. It does nothing if any link in the chain is null.
     */
    private fun onMinusClick(counterState: CounterItem.State) {
        state?.counterState?.minusButton?.onClick?.invoke(counterState)
    }

    private companion object {
        const val ANIMATION_DURATION_200 = 200L
        private const val DEFAULT_BUY_BUTTON_BIAS = 1f
        private const val BUY_BUTTON_CART_BIAS = 0f
        private const val CUMULATIVE_DISCOUNT_CORNER_RADIUS = 8F
        val PRICE_SHIMMER_ROUND = 4.dp

        /**
         * The getter runs on every access, so the width follows the current screen width: half of
         * the screen minus 32dp. For example, (1080 - 96) / 2 = 492 px where 32dp is 96 px.
         */
        val COLLAPSED_CART_BUTTON_WIDTH
            get() = (ScreenMetrics.screenWidth() - DimensionUtils.dpToPx(32.dp)) / 2
        val SHIMMER_BUTTON_WIDTH
            get() = (ScreenMetrics.screenWidth() - DimensionUtils.dpToPx(48.dp)) / 2
    }
}
