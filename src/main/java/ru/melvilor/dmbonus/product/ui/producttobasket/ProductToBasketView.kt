/*
 * Renders a product's basket controls and price block. From the bound state it chooses between a
 * buy button, a quantity counter beside the buy button, and a full-width optional button.
 * bindState stores the incoming ProductToBasket.State and toggles child visibility in several
 * passes. It then refreshes the old price, the discount labels and the price shimmer. Counter,
 * button and old-price taps read the stored state and call its callback lambdas, so they always
 * act on the most recently bound state. Button and shimmer widths are derived from the screen
 * width, and width and price-alpha changes animate over 200 ms.
 */
package ru.melvilor.dmbonus.product.ui.producttobasket

import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.span.TextSizeCenterVerticalSpan
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R

/**
 * The init block inflates the layout into this view and resolves every child reference once, and
 * the var children are assigned only there.
 */
class ProductToBasketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ProductToBasket.View {

    /**
     * Holds the state most recently passed to bindState. It is null until the first bind, and
     * every click handler reaches it through safe calls, so taps before that do nothing.
     */
    private var state: ProductToBasket.State? = null

    /**
     * Shows the new price and the old-price or promocode line when there is a discount or a
     * promocode. The price shimmer also forces it visible while the price is loading.
     */
    private val salePriceContainer: ConstraintLayout
    /**
     * Plain price label, used only when the product has neither a discount nor a promocode.
     */
    private val fullPriceContainer: TextView
    private val priceContainer: FrameLayout
    private val infoText: TextView
    private val newPrice: TextView
    private val discountView: LabelDiscountItemView
    private val cumulativeDiscountView: TextView
    /**
     * Strikethrough over the old price, hidden whenever a promocode replaces the old price text.
     */
    private val strokeView: View

    /**
     * bindState checks this view's own visibility after its branch chain to decide whether to bind
     * the counter and shrink the buy button.
     */
    private var counterView: CounterItemView

    private var bigBuy: ButtonItemView

    private var optionalButton: ButtonItemView
    private val priceShimmer: ShimmerFrameLayout

    private val oldPrice: TextView

    /**
     * When true, minus on the counter collapses back to the buy button locally instead of calling
     * buyClickedMinus. Every bind resets it to false, and only the schrodinger branch sets it.
     */
    private var isNeedRemoveCounterOnMinusClick: Boolean = false

    init {
        val view = inflate(context, ru.melvilor.dmbonus.ui.R.layout.product_to_basket_new_view, this)
        salePriceContainer = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_sale_container)
        fullPriceContainer = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_full_price_container)
        priceContainer = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_price_container)
        infoText = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_info_text)
        newPrice = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_new_price)
        discountView = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_discount)
        cumulativeDiscountView = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_cumulative_discount)
        strokeView = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_stroke_line)
        counterView = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_counter)
        bigBuy = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_buy)
        optionalButton = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_optional_button)
        priceShimmer = view.findViewById(ru.melvilor.dmbonus.ui.R.id.price_shimmer)
        oldPrice = view.findViewById(ru.melvilor.dmbonus.ui.R.id.product_to_basket_old_price)

        // The old price line also serves as the promocode entry point, so taps are ignored unless
        // the stored state carries a promocode.
        oldPrice.setOnClickListener {
            if (state?.promocode != null) {
                state?.onClickPromocode?.invoke()
            }
        }
    }

    /**
     * плавно меняем кнопку добавления в корзину, если было не добавлено и т.д.
     */
    private fun changeButtonWidthWithAnimation(width: Int) {
        // Starts from bigBuy's current laid-out width, which is 0 if the view has not been laid
        // out yet, and ends at the target width.
        val anim = ValueAnimator.ofInt(bigBuy.width, width)
        anim.addUpdateListener { valueAnimator ->
            val value: Int = valueAnimator.animatedValue as Int
            // Reassigning layoutParams on every frame requests a new layout; changing the width
            // field alone would not re-measure the button.
            val layoutParams = bigBuy.layoutParams
            layoutParams.width = value
            bigBuy.layoutParams = layoutParams
        }
        anim.duration = ANIMATION_DURATION_200
        anim.start()
    }

    /**
     * если цена не задана то кнопка растягиемся на всю ширину, а если нет, становимсяя в половину экрана
     */
    private fun getCollapsedCartButtonWidth(): Int {
        // Subtracts 32dp of side space, then halves. For example, on a 1080 px screen where 32dp
        // is 96 px, (1080 − 96) / 2 = 492 px.
        return (ScreenMetrics.screenWidth().minus(32.dp.toPx())).div(2)
    }

    private fun getExpandedCartButtonWidth(): Int {
        // Same 32dp inset without halving, so the 1080 px example gives 984 px.
        return ScreenMetrics.screenWidth().minus(32.dp.toPx())
    }

    /**
     * Wraps a value as minus, value, percent, so "15" becomes "−15%"; a null value yields only the
     * two symbols. The minus and percent get their own vertically centred 12dp text-size spans.
     */
    private fun getFormattingPriceWithMinusAndPercent(price: String?): CharSequence {
        val builder = SpannableStringBuilder()
        val textSize = 12.dp.toPx()

        val span1 = TextSizeCenterVerticalSpan(textSize, false)
        val minusStart = builder.length
        // This is the Unicode minus sign U+2212, not a hyphen.
        builder.append("\u2212")
        // The span covers only the minus sign, so the digits keep the TextView's own text size.
        builder.setSpan(span1, minusStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        if (price != null) {
            builder.append(price)
        }
        val span2 = TextSizeCenterVerticalSpan(textSize, false)
        val percentStart = builder.length
        builder.append("%")
        builder.setSpan(span2, percentStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Copies the builder into an immutable SpannedString before returning.
        return SpannedString(builder)
    }

    private fun onCheckAvailabilityClick() {
        state?.checkAvailabilityClicked?.invoke()
    }

    private fun onClickButtonNotification(state: ButtonItem.State) {
        // Ignores the button state it receives and only calls the stored notification callback.
        this.state?.onClickProductNotification?.invoke()
    }

    private fun onCountClick(counterState: CounterItem.State) {
        state?.buyClickedCount?.invoke()
    }

    private fun onMinusClick(counterState: CounterItem.State) {
        // Reads the buy button state from the stored state so the restored button matches the last
        // bind.
        val oldButtonState = state?.buyButtonState

        // Both the flag and a non-null buy button state are required; otherwise the tap falls
        // through to the regular minus callback.
        if (isNeedRemoveCounterOnMinusClick && oldButtonState != null) {
            counterView.visibility = View.GONE
            optionalButton.visibility = View.GONE
            bigBuy.visibility = View.VISIBLE
            bigBuy.bindState(oldButtonState)
        } else {
            state?.buyClickedMinus?.invoke()
        }
    }

    private fun onPlusClick(counterState: CounterItem.State) {
        state?.buyClickedPlus?.invoke()
    }

    /**
     * @param biasValue задаем смещение кнопки покупки
     */
    private fun setBuyButtonBias(biasValue: Float) {
        bigBuy.run {
            // The cast assumes bigBuy sits inside a ConstraintLayout. A bias of 0 pins the button
            // to the start and 1 pins it to the end.
            val layoutParams = layoutParams as ConstraintLayout.LayoutParams
            layoutParams.horizontalBias = biasValue
            this.layoutParams = layoutParams
        }
    }

    private fun setVisibilityPrice(isVisible: Boolean) {
        // Only alpha is animated and visibility never changes, so a faded-out price still occupies
        // its layout space.
        val alpha = if (isVisible) 1f else 0f

        priceContainer.animate()
            .alpha(alpha)
            .setDuration(ANIMATION_DURATION_200).setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    private fun updateBuyButtonText(isExpanded: Boolean) {
        // Does nothing before the first bind, because the text pair comes from the stored state.
        val state = state ?: return

        // Writes the text directly into the button's binding, so it must run after
        // bigBuy.bindState or that bind would overwrite it.
        bigBuy.binding.buttonText.text = if (isExpanded) state.buyButtonText.expanded
        else state.buyButtonText.collapsed
    }

    private fun updateCounterState(state: ProductToBasket.State) {
        val count = state.goodBasketStatus.quantityCorrected
        // The plus button's enabled flag comes from state.canAdd. The minus button sets no
        // isEnabled and keeps the ButtonState default.
        val canBeDecreased = state.canAdd
        // loadingStatus holds a single value, so at most one of minus and plus shows a spinner at
        // a time.
        val isMinusProgress =
            state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
        val isPlusProgress =
            state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS
        val disabledMinus = CounterItem.ButtonState(
            onClick = this::onMinusClick,
            isLoading = isMinusProgress
        )
        val disabledPlus = CounterItem.ButtonState(
            onClick = this::onPlusClick,
            isEnabled = canBeDecreased,
            isLoading = isPlusProgress
        )
        // The counter gets a fixed width of COUNTER_WIDTH dp and the medium size, with all three
        // taps routed back to this view's handlers.
        counterView.bindState(
            CounterItem.State(
                id = "",
                value = count,
                width = ViewDimension.Dp(COUNTER_WIDTH),
                size = CounterItem.Size.MEDIUM,
                minusButton = disabledMinus,
                plusButton = disabledPlus,
                onCountClick = this::onCountClick
            )
        )
    }

    private fun updateCumulativeDiscountState(state: ProductToBasket.State) {
        val discount = state.cumulativeDiscount
        // Visibility follows whether cumulativeDiscount is null. The text is the value wrapped in
        // minus and percent, so 5 becomes "−5%".
        val isVisible = discount != null
        val price = getFormattingPriceWithMinusAndPercent(discount.toString())
        cumulativeDiscountView.isVisible = isVisible
        cumulativeDiscountView.text = price
    }

    private fun updateDiscountState(state: ProductToBasket.State) {
        val discount = state.discount.orZeroInt()

        // The label shows only for positive values, so 0 or a missing discount hides it; the value
        // is still bound either way.
        discountView.isVisible = discount > 0
        discountView.bindState(
            LabelDiscountItem.State(
                id = "product_basket_discount_view",
                value = discount,
            )
        )
    }

    private fun updateOldPriceOrPromocodeState(state: ProductToBasket.State) {
        val promocode = state.promocode
        // A promocode hides the strikethrough, switches to the secondary style and replaces the
        // text with the promocode caption. Without one, the formatted old price is shown, or no
        // text if oldPrice is null.
        strokeView.isGone = promocode != null
        oldPrice.run {
            setTextAppearanceRes(
                if (promocode != null) R.style.Regular_100_Secondary
                else R.style.Regular_100_BaseDark
            )
            text = if (promocode != null) {
                context.getString(R.string.product_price_with_promocode)
            } else {
                state.oldPrice?.let { price -> PriceFormatter.formatPriceWithCurrency(price) }
            }
        }
    }

    private fun updatePriceShimmerState(state: ProductToBasket.State) {
        // The shimmer runs only while the price is loading and the product is not in the basket.
        val isLoading = state.isLoadingPrice && state.goodBasketStatus.goodInBasket.not()
        priceShimmer.isVisible = isLoading

        if (isLoading) {
            priceShimmer.layoutParams = (priceShimmer.layoutParams as ConstraintLayout.LayoutParams).apply {
                // Shimmer width is (screen − 48dp) / 2; on a 1080 px screen where 48dp is 144 px,
                // that is 468 px.
                width = (ScreenMetrics.screenWidth().minus(48.dp.toPx())).div(2)
            }
            priceShimmer.setRoundedCornersDp(PRICE_SHIMMER_ROUND)
            // Because this runs last in bindState, it re-shows the sale container even where an
            // earlier branch hid it.
            salePriceContainer.isVisible = true
            priceShimmer.startShimmer()
        } else {
            priceShimmer.stopShimmer()
        }
    }

    /**
     * Runs four passes, and later passes overwrite earlier ones. The first picks counter, buy or
     * optional button, and the second sets the price block. The third applies a prioritised branch
     * chain: schrodinger, in basket, offline only, unavailable, then not in basket. The fourth
     * rebinds the counter and buy button if the counter ended up visible.
     */
    override fun bindState(state: ProductToBasket.State) {
        this.state = state

        // && binds tighter than ||, so schrodinger alone is enough to show the counter.
        if (state.goodBasketStatus.goodInBasket && state.goodBasketStatus.goodWithSize.not() || state.goodBasketStatus.schrodinger) {
            counterView.isVisible = true
            setBuyButtonBias(0f)
        } else {
            if (state.goodBasketStatus.perishableOnlyOffline || state.goodBasketStatus.availableAny.not()) {
                // товар недоступен или доступен только офлайн
                counterView.isGone = true
                optionalButton.isVisible = true
            } else {
                // доступен но не в корзине
                counterView.isGone = true
                bigBuy.isVisible = true
            }
        }

        // цены
        if (state.hasDiscount.not() && state.promocode == null) {
            // No discount and no promocode, so the plain price label is shown instead of the sale
            // container.
            salePriceContainer.isGone = true
            fullPriceContainer.isVisible = true
            // A null price leaves the label's previous text in place.
            state.price?.let { fullPriceContainer.text = PriceFormatter.formatPriceWithCurrency(it) }
        } else {
            salePriceContainer.isVisible = true
            fullPriceContainer.isGone = true
            // Here a null price clears the new-price text.
            newPrice.text = state.price?.let { price -> PriceFormatter.formatPriceWithCurrency(price) }
            // bindState calls this again near its end, so the old-price line is refreshed in every
            // case.
            updateOldPriceOrPromocodeState(state)
        }

        // Reset on every bind so the collapse-on-minus behaviour applies only while the state
        // stays schrodinger.
        isNeedRemoveCounterOnMinusClick = false

        if (state.goodBasketStatus.schrodinger) {
            // Checked first, so the schrodinger state wins over every other status flag.
            setBuyButtonBias(0f)
            optionalButton.isGone = true
            counterView.isVisible = true
            isNeedRemoveCounterOnMinusClick = true
            salePriceContainer.isGone = true
        }
        // в корзине
        else if (state.goodBasketStatus.goodInBasket && state.goodBasketStatus.availableAny && state.goodBasketStatus.goodWithSize.not()) {
            setBuyButtonBias(0f)
            optionalButton.isGone = true
            counterView.isVisible = true
            // The price is faded rather than removed, and the sale container is hidden on the next
            // lines.
            setVisibilityPrice(false)
            infoText.isGone = true
            salePriceContainer.isGone = true
        }
        // товар можно купить только офлайн
        else if (state.goodBasketStatus.perishableOnlyOffline) {
            // The product can only be bought in stores, so price and basket controls give way to a
            // caption and a check-availability button.
            bigBuy.isGone = true
            salePriceContainer.isGone = true
            fullPriceContainer.isGone = true
            counterView.isGone = true
            optionalButton.isVisible = true
            infoText.isVisible = true
            infoText.text = context.getString(R.string.only_in_retail_stores)
            // The 8dp top margin separates the button from the caption above; the caption-less
            // branch resets it to 0.
            optionalButton.setTopMargin(8.dp.toPx())
            optionalButton.bindState(
                ButtonItem.State(
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    text = context.getString(R.string.product_card_check_availability),
                    width = ViewDimension.MatchParent,
                    id = "check_availability_button",
                    onClick = { onCheckAvailabilityClick() }
                )
            )
        }
        // не доступен
        else if (state.isAvailableProduct.not()) {
            // A non-null notification state enables the subscribe button; a null one falls back to
            // a plain, callback-free button.
            val productNotificationButtonState = state.productNotificationState

            bigBuy.isGone = true
            salePriceContainer.isGone = true
            fullPriceContainer.isGone = true
            counterView.isGone = true
            optionalButton.isVisible = true
            if (productNotificationButtonState != null) {
                infoText.isVisible = true
                infoText.text = context.getString(R.string.goods_item_zero_count)
                optionalButton.setTopMargin(8.dp.toPx())
                // Subscription and NoSubscription each pick an icon and a text. Any other state,
                // including Processing, leaves both null, and only Processing sets isLoading.
                val (iconValue, textRes) = when (productNotificationButtonState) {
                    is ProductToBasket.ProductNotificationState.Subscription -> ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check) to R.string.product_availability_notification_product_page_button_text_subscription
                    is ProductToBasket.ProductNotificationState.NoSubscription -> ImageValue.Res(
                        ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bell
                    ) to R.string.product_availability_notification_product_page_button_text_no_subscription

                    else -> null to null
                }
                optionalButton.bindState(
                    ButtonItem.State(
                        size = ButtonItem.Size.Medium(),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        isLoading = productNotificationButtonState is ProductToBasket.ProductNotificationState.Processing,
                        text = textRes?.let { context.getString(it) },
                        width = ViewDimension.MatchParent,
                        id = "not_available_button",
                        leadingIcon = iconValue,
                        onClick = this::onClickButtonNotification
                    )
                )
            } else {
                infoText.isGone = true
                // No caption is shown here, so the margin added in other branches is removed.
                optionalButton.setTopMargin(0)
                optionalButton.bindState(
                    ButtonItem.State(
                        size = ButtonItem.Size.Medium(),
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                        text = context.getString(R.string.goods_item_zero_count),
                        width = ViewDimension.MatchParent,
                        id = "not_available_button",
                    )
                )
            }
        }
        // не в корзине
        else {
            // This case means available and not in basket. Only here is bigBuy pushed to the end
            // with a bias of 1.
            optionalButton.isGone = true
            setBuyButtonBias(1f)
            infoText.isGone = true
            counterView.isGone = true
            // Binding first lets the width and updateBuyButtonText calls below override the bound
            // layout and text.
            bigBuy.bindState(state.buyButtonState)

            if (state.withPrice) {
                // With a price, the button takes half the width beside it; without one, it spans
                // the full width and the price fades out.
                bigBuy.setWidth(getCollapsedCartButtonWidth())
                updateBuyButtonText(false)
                setVisibilityPrice(true)
            } else {
                bigBuy.setWidth(getExpandedCartButtonWidth())
                updateBuyButtonText(true)
                setVisibilityPrice(false)
            }
        }
        // обновляем стейт счечтика, задаем значения если он видим
        if (counterView.isVisible) {
            // This is reached in the schrodinger and in-basket branches, or when the first pass
            // showed the counter and no later branch hid it.
            updateCounterState(state)
            bigBuy.isVisible = true
            // The buy button stays visible next to the counter. It shows a spinner only while
            // loadingStatus is LOADING_PROGRESS_BUY and uses the NICE fill.
            bigBuy.bindState(
                state.buyButtonState.copy(
                    isLoading = state.goodBasketStatus.loadingStatus
                            == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY,
                    fill = ButtonItem.Fill.NICE
                )
            )
            // Animates from the current width to the collapsed half width instead of jumping.
            changeButtonWidthWithAnimation(getCollapsedCartButtonWidth())
        }
        updateOldPriceOrPromocodeState(state)
        // These refreshes run for every state, after the branch chain, so their visibility choices
        // are final.
        updateDiscountState(state)
        updateCumulativeDiscountState(state)
        // This must stay last, because it can re-show the sale container hidden above.
        updatePriceShimmerState(state)
    }

    private companion object {
        /**
         * Interpreted as dp through ViewDimension.Dp when binding the counter.
         */
        private const val COUNTER_WIDTH = 160

        /**
         * Corner radius for the price shimmer.
         */
        private val PRICE_SHIMMER_ROUND = 4.dp

        /**
         * Shared by the button width animation and the price alpha fade.
         */
        private const val ANIMATION_DURATION_200 = 200L
    }
}
