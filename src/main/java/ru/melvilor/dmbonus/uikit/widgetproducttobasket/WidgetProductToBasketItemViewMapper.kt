/*
 * Turns basket status, price and discount data into UI-kit states for the add-to-basket widget: a
 * quantity counter, a discount label, an old-price-or-promo text, an optional availability or
 * notification button, and a spanned cumulative-discount text. The map methods share only the
 * ResourceProvider used to resolve strings, so they can be called in any order. Callbacks passed
 * in are stored in the returned states and are never invoked here.
 */
package ru.melvilor.dmbonus.uikit.widgetproducttobasket

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import androidx.compose.ui.unit.dp
import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.span.TextSizeCenterVerticalSpan
import ru.melvilor.dmbonus.zoo.R

class WidgetProductToBasketItemViewMapper(
    private val resManager: ResourceProvider
) {

    /**
     * Builds a 140 dp medium counter showing quantityCorrected. Only the plus button is gated by
     * canAdd. Each side shows loading only while loadingStatus names that side, so a plus request
     * in flight never spins the minus button. Tapping the counter body calls buyClickedCount.
     */
    fun mapCounter(
        goodBasketStatus: GoodBasketStatus,
        buyClickedCount: (CounterItem.State) -> Unit,
        buyClickedPlus: (CounterItem.State) -> Unit,
        buyClickedMinus: (CounterItem.State) -> Unit,
        canAdd: Boolean
    ) = CounterItem.State(
        id = "widget_product_to_basket_counter",
        counter = goodBasketStatus.quantityCorrected,
        size = CounterItem.Size.MEDIUM,
        width = ViewDimension.Dp(140),
        buttonStateRight = CounterItem.ButtonState(
            click = buyClickedPlus,
            enabled = canAdd,
            loading = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS,
            true
        ),
        buttonStateLeft = CounterItem.ButtonState(
            click = buyClickedMinus,
            loading = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS
        ),
        backgroundClick = buyClickedCount
    )

    /**
     * Null input yields null. Otherwise the text is flattened with toString, which drops any
     * spans, and then wrapped in a minus and a percent sign, so "5" becomes "−5%".
     */
    fun mapCumulativeDiscountState(cumulativeDiscount: CharSequence?): CharSequence? =
        cumulativeDiscount?.let {
            getFormattingPriceWithMinusAndPercent(it.toString())
        }

    /**
     * Only a positive discount yields a label, so 15 gives a label with value 15. A value of 0 or
     * below gives null, and the caller can hide the label.
     */
    fun mapDiscountState(discount: Int?) = discount.orZeroInt().takeIf { it > 0 }?.let {
        LabelDiscountItem.State(
            id = "widget_product_to_basket_discount_label",
            value = discount.orZeroInt()
        )
    }

    /**
     * A promo code wins over the old price: with both set, the text is the promo string in the
     * secondary style. With neither set, the text is empty rather than null. Clicks reach
     * onClickPromoCode only when a promo code is present, so an old-price text does nothing on
     * tap.
     */
    fun mapOldPriceOrPromoCodeState(
        promoCode: String?,
        oldPrice: BigDecimal?,
        onClickPromoCode: (() -> Unit)?
    ) = DmTextItem.State(
        id = "widget_product_to_basket_old_price_or_promo",
        text = when {
            promoCode != null -> resManager.getString(R.string.product_price_with_promocode)
            oldPrice != null -> PriceFormatter.formatPriceWithCurrency(oldPrice)
            else -> null
        }.orEmpty(),
        style = if (promoCode != null) R.style.Regular_100_Secondary else R.style.Regular_100_BaseDark,
        onClick = {
            if (promoCode != null) {
                onClickPromoCode?.invoke()
            }
        }
    )

    /**
     * Branch order matters. A good marked perishableOnlyOffline always gets the check-availability
     * button, even when it is also unavailable. An available good gets no button (null).
     */
    fun mapOptionalButton(
        goodBasketStatus: GoodBasketStatus,
        isAvailableProduct: Boolean,
        productNotificationState: WidgetProductToBasketItem.ProductNotificationState?,
        onClickProductNotification: ((ButtonItem.State) -> Unit)?,
        checkAvailabilityClicked: ((ButtonItem.State) -> Unit)?,
    ) = when {
        goodBasketStatus.perishableOnlyOffline -> ButtonItem.State(
            id = "widget_product_to_basket_check_availability_button",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(R.string.product_card_check_availability),
            onClick = checkAvailabilityClicked,
            width = ViewDimension.MatchParent
        )
        !isAvailableProduct -> {
            // run returns a non-null state, so the fallback after ?: is used only when
            // productNotificationState is null. That fallback shows the zero-count text and has no
            // click handler.
            productNotificationState?.run {
                // Processing, or any state other than Subscription and NoSubscription, maps to no
                // icon and no text. The button then shows only progress, which is true just for
                // Processing.
                val (productNotificationIcon, productNotificationText) = when (this) {
                    is WidgetProductToBasketItem.ProductNotificationState.Subscription -> Pair(
                        ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check),
                        R.string.product_availability_notification_product_page_button_text_subscription
                    )
                    is WidgetProductToBasketItem.ProductNotificationState.NoSubscription -> Pair(
                        ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bell),
                        R.string.product_availability_notification_product_page_button_text_no_subscription
                    )
                    else -> Pair(null, null)
                }
                ButtonItem.State(
                    id = "widget_product_to_basket_not_available_button",
                    size = ButtonItem.Size.Medium(),
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    progress = productNotificationState == WidgetProductToBasketItem.ProductNotificationState.Processing,
                    text = productNotificationText?.let { resManager.getString(it) },
                    onClick = onClickProductNotification,
                    iconStart = productNotificationIcon,
                    width = ViewDimension.MatchParent
                )
            } ?: ButtonItem.State(
                id = "widget_product_to_basket_not_available_butto",
                false,
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                text = resManager.getString(R.string.goods_item_zero_count),
                width = ViewDimension.MatchParent
            )
        }
        else -> null
    }

    /**
     * Builds minus, price, percent, giving the two signs a 12-size vertically centred span while
     * the digits keep the surrounding size. For example "10" yields "−10%" with spans over indexes
     * 0..1 and 3..4. The builder is then copied into an immutable SpannedString.
     */
    private fun getFormattingPriceWithMinusAndPercent(price: String?): CharSequence {
        val result = SpannableStringBuilder()

        val spanTextSize = DimensionUtils.spToPx(12.dp)

        val fontSizeSpanWidth =
            TextSizeCenterVerticalSpan(
                spanTextSize,
                false
            )

        result.run {
            var start = length
            append("−")
            setSpan(fontSizeSpanWidth, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            price?.let {
                append(it)
            }
            // A separate span object is needed because setting an already attached span again
            // moves it rather than adding a second copy. Reusing the first one would leave the
            // minus sign unstyled.
            val percentSpanWidth = TextSizeCenterVerticalSpan(spanTextSize, false)
            start = length
            append("%")
            setSpan(percentSpanWidth, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return SpannedString(result)
    }
}
