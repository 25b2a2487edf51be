/*
 * Shows a product's price block and the control that puts the product in the basket, all driven by
 * bindState with a ProductToBasketNew.State. bindState keeps the state, then uses goodBasketStatus
 * and the availability flags to choose between a quantity counter, the big buy button and an
 * optional button (check availability, not available, or notification). It also fills the price,
 * old price or promocode, discount and cumulative discount views. Click handlers read the stored
 * state when clicked, so they run the lambdas of the most recently bound state. setStateWithPrice
 * and setStateWithoutPrice animate the buy button between its collapsed and expanded widths and
 * fade the price in or out.
 */
package ru.melvilor.dmbonus.product.ui.producttobasket

import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.span.TextSizeCenterVerticalSpan

/**
 * Implements ProductToBasketNew.View. The layout is inflated into this LinearLayout itself, and
 * every child view is looked up once in init.
 */
class ProductToBasketNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    ProductToBasketNew.View {

    private val priceContainer: FrameLayout
    private val infoText: TextView
    private val fullPriceContainer: TextView
    private val salePriceContainer: ConstraintLayout
    private val newPrice: TextView
    private val oldPrice: TextView
    private val discountView: LabelDiscountItemView
    private val cumulativeDiscountView: TextView
    private val strokeView: View
    private var counterView: CounterItemView
    private var bigBuy: ButtonItemView
    private var optionalButton: ButtonItemView
    /**
     * The collapsed buy button is exactly as wide as the counter, COUNTER_WIDTH dp converted to
     * pixels.
     */
    private val collapsedCartButtonWidth = DimensionUtils.dpToPx(COUNTER_WIDTH)

    /**
     * Null until the first bindState, so every click handler does nothing before then.
     */
    private var state: ProductToBasketNew.State? = null
    /**
     * Only the schrodinger branch of bindState sets this to true. While it is true, minus swaps
     * the counter back to the buy button on the spot instead of calling buyClickedMinus.
     */
    private var isNeedRemoveCounterOnMinusClick: Boolean = false

    /**
     * Recomputed on every read from the current screen width minus 32 dp. For example, a 1080 px
     * screen at density 3 gives 1080 - 96 = 984 px.
     */
    private val expandedCartButtonWidth: Int
        get() {
            return ScreenMetrics.screenWidth() - DimensionUtils.dpToPx(32)
        }

    init {
        // With this view passed as root, the inflated children are attached here, and the
        // findViewById calls below find them.
        val view = View.inflate(context, R.layout.product_to_basket_new_view, this)
        salePriceContainer = view.findViewById(R.id.product_to_basket_sale_container)
        fullPriceContainer = view.findViewById(R.id.product_to_basket_full_price_container)
        priceContainer = view.findViewById(R.id.product_to_basket_price_container)
        infoText = view.findViewById(R.id.product_to_basket_info_text)
        newPrice = view.findViewById(R.id.product_to_basket_new_price)
        discountView = view.findViewById(R.id.product_to_basket_discount)
        cumulativeDiscountView = view.findViewById(R.id.product_to_basket_cumulative_discount)
        strokeView = view.findViewById(R.id.product_to_basket_stroke_line)
        counterView = view.findViewById(R.id.product_to_basket_counter)
        bigBuy = view.findViewById(R.id.product_to_basket_buy)
        optionalButton = view.findViewById(R.id.product_to_basket_optional_button)
        oldPrice = view.findViewById(R.id.product_to_basket_old_price)

        // The click only does something when the state carries a promocode, which is also the case
        // in which oldPrice shows the promocode label instead of a struck price.
        oldPrice.setOnClickListener {
            state?.promocode?.let { promocode ->
                state?.onClickPromocode?.invoke(promocode)
            }
        }
    }

    /**
     * Animates from the button's current measured width to the target over ANIMATION_DURATION_MS.
     * If the button has not been laid out yet, the start value is 0.
     */
    private fun changeButtonWidthWithAnimation(width : Int) {
        ValueAnimator.ofInt(bigBuy.width, width).apply {
            addUpdateListener { valueAnimator ->
                val width = valueAnimator.animatedValue as Int
                // The layout params are assigned back on every frame so the new width is laid out,
                // because changing the width field alone does not request a layout.
                bigBuy.layoutParams = bigBuy.layoutParams.also {
                    it.width = width
                }
            }
            duration = ANIMATION_DURATION_MS
            start()
        }
    }

    /**
     * Builds "−<price>%" and gives only the minus and percent signs a TextSizeCenterVerticalSpan
     * of 12 dp. For example, "5" becomes "−5%" with the 5 left unspanned, and null gives "−%". The
     * result is returned as an immutable SpannedString.
     */
    private fun getFormattingPriceWithMinusAndPercent(price: String?) : CharSequence {
        val spannable = SpannableStringBuilder()
        val scalingPercent = DimensionUtils.dpToPx(12)
        val minusSpan = TextSizeCenterVerticalSpan(scalingPercent)
        val minusLength = spannable.length
        // The appended character is the Unicode minus sign, not a hyphen.
        spannable.append("−")
        // The span runs from the length before the append to the length after it, so it covers
        // only that one character. The percent sign below is handled the same way.
        spannable.setSpan(minusSpan, minusLength, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        price?.let { spannable.append(it) }
        val percentSpan = TextSizeCenterVerticalSpan(scalingPercent)
        val percentLength = spannable.length
        spannable.append("%")
        spannable.setSpan(percentSpan, percentLength, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        return SpannedString(spannable)
    }

    private fun onCheckAvailabilityClick() {
        state?.checkAvailabilityClicked?.invoke()
    }

    /**
     * The button state is ignored; the parameter is there only so the method fits the
     * onClickAction type.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onClickButtonNotification(state: ButtonItem.State) {
        this.state?.onClickProductNotification?.invoke()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCountClick(counterState: CounterItem.State) {
        state?.buyClickedCount?.invoke()
    }

    /**
     * In the schrodinger state, minus hides the counter and the optional button and shows the buy
     * button bound to the stored buyButtonState, without notifying anyone. This happens only if
     * that state is non-null; otherwise the click goes to buyClickedMinus.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onMinusClick(counterState: CounterItem.State) {
        val buyButtonState = state?.buyButtonState
        if (isNeedRemoveCounterOnMinusClick && buyButtonState != null) {
            counterView.visibility = GONE
            optionalButton.visibility = GONE
            bigBuy.visibility = VISIBLE

            bigBuy.bindState(buyButtonState)
        } else {
            state?.buyClickedMinus?.invoke()
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onPlusClick(counterState: CounterItem.State) {
        state?.buyClickedPlus?.invoke()
    }

    /**
     * Only alpha is animated, so a hidden price keeps its place in the layout and its visibility
     * does not change.
     */
    private fun setVisibilityPrice(isVisible: Boolean) {
        priceContainer.animate()
            .alpha(if (isVisible) 1f else 0f)
            .setDuration(ANIMATION_DURATION_MS)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    /**
     * Does nothing until a state has been bound. Otherwise it picks the expanded or collapsed text
     * to match the width the caller sets.
     */
    private fun updateBuyButtonText(isExpanded: Boolean) {
        val state = state ?: return
        bigBuy.binding.buttonText.text = if (isExpanded) state.buyButtonText.expanded else state.buyButtonText.collapsed
    }

    /**
     * The counter shows quantityCorrected, and a spinner appears on whichever side matches
     * loadingStatus. Only the plus button gets an enabled flag, taken from canAdd.
     */
    private fun updateCounterState(state: ProductToBasketNew.State) {
        val count = state.goodBasketStatus.quantityCorrected
        val minusLoading = state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
        val plusLoading = state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS

        counterView.bindState(
            CounterItem.State(
                text = "",
                value = count,
                width = ViewDimension.Dp(value = COUNTER_WIDTH),
                height = CounterItem.Height.Height52,
                rightButtonState = CounterItem.ButtonState(action = ::onPlusClick, enabled = state.canAdd, loading = plusLoading, primary = true),
                leftButtonState = CounterItem.ButtonState(action = ::onMinusClick, loading = minusLoading),
                action = ::onCountClick
            )
        )
    }

    /**
     * Visibility depends only on whether cumulativeDiscount is null; the formatted text is
     * assigned in both cases.
     */
    private fun updateCumulativeDiscountState(state: ProductToBasketNew.State) {
        val cumulativeDiscount = state.cumulativeDiscount
        val isDiscountNotEmpty = cumulativeDiscount != null
        val cumulativeDiscountPercentWithMinusAndPercent = getFormattingPriceWithMinusAndPercent(cumulativeDiscount.toString())
        cumulativeDiscountView.apply {
            visibility = if (isDiscountNotEmpty) VISIBLE else GONE
            text = cumulativeDiscountPercentWithMinusAndPercent
        }
    }

    /**
     * A null discount is treated as 0. The label is hidden for zero or negative values but is
     * still bound with that value.
     */
    private fun updateDiscountState(state: ProductToBasketNew.State) {
        val discount = state.discount ?: 0

        discountView.apply {
            visibility = if (discount > 0) VISIBLE else GONE
            bindState(
                LabelDiscountItem.State(
                    id = "product_basket_discount_view",
                    type = LabelDiscountItem.Type.DISCOUNT(discount)
                )
            )
        }
    }

    /**
     * A promocode wins: secondary text style, no strike line, and the promocode label. Without
     * one, the text is black with the strike line and shows the formatted old price, or null if
     * there is no old price.
     */
    private fun updateOldPriceOrPromocodeState(state: ProductToBasketNew.State) {
        val promocode = state.promocode
        val oldTextColor = if (promocode != null) ru.melvilor.dmbonus.zoo.R.style.Regular_100_Secondary else ru.melvilor.dmbonus.zoo.R.style.Regular_100_Black
        strokeView.visibility = if(promocode != null) GONE else VISIBLE

        oldPrice.setTextStyle(oldTextColor)
        oldPrice.text = when {
            promocode != null -> {
                oldPrice.context.getString(ru.melvilor.dmbonus.zoo.R.string.product_price_with_promocode)
            }
            state.oldPrice != null -> {
                PriceFormatter.format(state.oldPrice)
            }
            else -> null
        }
    }

    /**
     * Steps in order: store the state, make a first choice of counter or buy, set up the price
     * containers, run the status chain that decides the final layout, bind the counter if it ended
     * up visible, then refresh the price and discount labels.
     */
    override fun bindState(state: ProductToBasketNew.State) {
        this.state = state

        // A first pass only. The chain below sets these visibilities again in every branch, so the
        // final layout is decided there.
        if ((state.goodBasketStatus.goodInBasket && !state.goodBasketStatus.goodWithSize) || state.goodBasketStatus.schrodinger) {
            counterView.visibility = VISIBLE
            bigBuy.visibility = GONE
        } else if (!state.goodBasketStatus.perishableOnlyOffline && state.goodBasketStatus.availableAny) {
            counterView.visibility = GONE
            bigBuy.visibility = VISIBLE
        } else {
            counterView.visibility = GONE
            optionalButton.visibility = VISIBLE
        }

        // The sale layout is used when there is a discount or a promocode. Otherwise only the
        // plain price is shown, and the text is left untouched when price is null.
        if (state.hasDiscount || state.promocode != null) {
            salePriceContainer.visibility = VISIBLE
            fullPriceContainer.visibility = GONE

            newPrice.text = state.price?.let { PriceFormatter.format(it) }

            updateOldPriceOrPromocodeState(state)
        } else {
            salePriceContainer.visibility = GONE
            fullPriceContainer.visibility = VISIBLE

            state.price?.let {
                fullPriceContainer.text = PriceFormatter.format(it)
            }
        }

        // Reset on every bind, so the minus shortcut holds only for the schrodinger state just
        // bound.
        isNeedRemoveCounterOnMinusClick = false
        if (state.goodBasketStatus.schrodinger) {
            bigBuy.visibility = GONE
            optionalButton.visibility = GONE
            counterView.visibility = VISIBLE
            setVisibilityPrice(true)
            isNeedRemoveCounterOnMinusClick = true
        } else if (state.goodBasketStatus.goodInBasket && state.goodBasketStatus.availableAny && !state.goodBasketStatus.goodWithSize) {
            bigBuy.visibility = GONE
            optionalButton.visibility = GONE
            counterView.visibility = VISIBLE
            setVisibilityPrice(true)
        } else if (state.goodBasketStatus.perishableOnlyOffline) {
            bigBuy.visibility = GONE
            salePriceContainer.visibility = GONE
            fullPriceContainer.visibility = GONE
            counterView.visibility = GONE
            optionalButton.visibility = VISIBLE
            infoText.visibility = VISIBLE
            infoText.text = context.getString(ru.melvilor.dmbonus.zoo.R.string.only_in_retail_stores)
            optionalButton.setTopMargin(DimensionUtils.dpToPx(8))
            optionalButton.bindState(
                ButtonItem.State(
                    id = "check_availability_button",
                    type = ButtonItem.Type.MAIN_BIG,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    text = context.getString(ru.melvilor.dmbonus.zoo.R.string.product_card_check_availability),
                    dimension = ViewDimension.MatchParent,
                    onClickAction = { onCheckAvailabilityClick() }
                )
            )
        } else if (!state.isAvailableProduct) {
            // The product is unavailable: prices, counter and buy button are hidden, and the
            // optional button shows either a plain disabled state or notification controls.
            val productNotificationState = state.productNotificationState
            bigBuy.visibility = GONE
            salePriceContainer.visibility = GONE
            fullPriceContainer.visibility = GONE
            counterView.visibility = GONE
            optionalButton.visibility = VISIBLE
            // With no notification state, the button is disabled, has no click action and no top
            // margin, and the info line is hidden.
            if (productNotificationState == null) {
                infoText.visibility = GONE
                optionalButton.setTopMargin(0)
                optionalButton.bindState(
                    ButtonItem.State(
                        id = "not_available_button",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.DISABLED,
                        text = context.getString(ru.melvilor.dmbonus.zoo.R.string.goods_item_zero_count),
                        dimension = ViewDimension.MatchParent,
                    )
                )
            } else {
                infoText.visibility = VISIBLE
                infoText.text = context.getString(ru.melvilor.dmbonus.zoo.R.string.goods_item_zero_count)
                optionalButton.setTopMargin(DimensionUtils.dpToPx(8))

                // Subscription pairs a check icon with its text and NoSubscription a bell. Any
                // other state, such as Processing, leaves both null, and Processing alone turns on
                // isLoading below.
                val (iconRes, textRes) = when (productNotificationState) {
                    is ProductToBasketNew.ProductNotificationState.Subscription -> ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check to ru.melvilor.dmbonus.zoo.R.string.product_availability_notification_product_page_button_text_subscription
                    is ProductToBasketNew.ProductNotificationState.NoSubscription -> ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bell to ru.melvilor.dmbonus.zoo.R.string.product_availability_notification_product_page_button_text_no_subscription
                    else -> null to null
                }

                optionalButton.bindState(
                    ButtonItem.State(
                        id = "not_available_button",
                        type = ButtonItem.Type.MAIN_BIG,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        isLoading = productNotificationState == ProductToBasketNew.ProductNotificationState.Processing,
                        text = textRes?.let { context.getString(it) },
                        iconResStart = iconRes,
                        dimension = ViewDimension.MatchParent,
                        onClickAction = ::onClickButtonNotification
                    )
                )
            }
        } else {
            // This is the default purchasable case. withPrice picks the collapsed width with the
            // price shown, or the expanded width with the price faded out.
            optionalButton.visibility = GONE
            bigBuy.visibility = VISIBLE
            infoText.visibility = GONE
            counterView.visibility = GONE
            bigBuy.bindState(state.buyButtonState)

            if (state.withPrice) {
                bigBuy.setWidth(collapsedCartButtonWidth)
                updateBuyButtonText(false)
                setVisibilityPrice(true)
            } else {
                bigBuy.setWidth(expandedCartButtonWidth)
                updateBuyButtonText(true)
                setVisibilityPrice(false)
            }
        }

        // The counter is bound only when visible, so it keeps stale values while hidden.
        if (counterView.visibility == VISIBLE) {
            updateCounterState(state)
        }

        // These run after every branch, so the labels are refreshed even when the price containers
        // were hidden above. The promocode helper runs here even if the sale branch already called
        // it.
        updateOldPriceOrPromocodeState(state)
        updateDiscountState(state)
        updateCumulativeDiscountState(state)
    }

    /**
     * Collapses the button only when the counter is hidden and the button is exactly at the
     * expanded pixel width. A button that is mid-animation or not yet measured (width 0) is left
     * as it is.
     */
    fun setStateWithPrice() {
        if (counterView.visibility != VISIBLE && bigBuy.width == expandedCartButtonWidth) {
            changeButtonWidthWithAnimation(collapsedCartButtonWidth)
            updateBuyButtonText(false)
            setVisibilityPrice(true)
        }
    }

    /**
     * The mirror of setStateWithPrice: it expands only from exactly the collapsed width while the
     * counter is hidden.
     */
    fun setStateWithoutPrice() {
        if (counterView.visibility != VISIBLE && bigBuy.width == collapsedCartButtonWidth) {
            changeButtonWidthWithAnimation(expandedCartButtonWidth)
            updateBuyButtonText(true)
            setVisibilityPrice(false)
        }
    }

    /**
     * Widths are in dp. COUNTER_WIDTH sets both the counter and the collapsed buy button, and
     * ANIMATION_DURATION_MS times both the width animation and the price fade.
     */
    companion object {
        private const val BUY_BUTTON_WIDTH = 160
        private const val COUNTER_WIDTH = 160
        private const val ANIMATION_DURATION_MS = 200L
    }
}
