/*
 * Builds the list shown in the courier delivery interval bottom sheet: one radio row per interval,
 * with a header row before each new non-courier delivery method. setInput reads the basket order
 * id from the Bundle and keeps the order's date and stored interval. computeState reads the public
 * intervals and selectedIntervalId fields; setInput does not fill them, so they must be set before
 * a build can show any rows. A radio click updates selectedIntervalId, reports the chosen interval
 * through onIntervalSelected and then calls refreshState. The error and empty states are built by
 * the same computeState.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.os.BundleCompat
import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.domain.BasketOrderLookup
import ru.melvilor.dmbonus.checkout.mapper.CourierIntervalTextMapper
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierIntervalSelectionHandlerAlt
import ru.melvilor.dmbonus.domain.payment.basket.InternalId
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.basket.CourierInterval
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.radiobox.RadioBoxItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * Block that reflects state of the bottom sheet.
 */
class CourierIntervalBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    val checkoutInteractor: BasketOrderLookup,
    val courierDeliveryIntervalMapper: CourierIntervalTextMapper,
    val resManager: ResourceProvider
) : BaseBlock<Bundle, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    /**
     * Event handler when delivery interval is selected.
     */
    var onIntervalSelected: CourierIntervalSelectionHandlerAlt? = null

    /**
     * Key passed to findBasketOrder in setInput; null when the Bundle has no INTERNAL_ID
     * parcelable.
     */
    var internalId: InternalId? = null
    var initialIntervalId: String? = null
    /**
     * Compared with each interval id in computeState to set isSelected; radio clicks overwrite it.
     */
    var selectedIntervalId: String? = null

    var selectedInterval: CourierInterval? = null
    /**
     * Source of every row in computeState; while it is null the built list is empty.
     */
    var intervals: List<CourierInterval>? = null

    /**
     * Holds the matched order's date field, not a comment text.
     */
    var orderComment: String? = null
    var storedIntervalId: String? = null
    /**
     * Entry in the order's courierIntervals whose id equals the order's interval; null when
     * nothing matches or the list is null.
     */
    var initialInterval: CourierInterval? = null

    /**
     * Method of the last emitted header, used only to decide when a new header is due.
     */
    var lastDeliveryMethod: DeliveryMethod? = null

    /**
     * When no basket order matches the id, the order fields keep their earlier values.
     */
    override fun setInput(input: Bundle) {
        val args = input
        this.input = args

        // BundleCompat gives a type-checked getParcelable across API levels; a missing key yields
        // null, and the lookup still runs with it.
        internalId = BundleCompat.getParcelable(args, "INTERNAL_ID", InternalId::class.java)

        args.getBoolean("IS_INSTORE_PLUS_CHECKOUT")

        val order = checkoutInteractor.findBasketOrder(internalId)

        if (order != null) {
            val intervalId = order.interval
            orderComment = order.date
            storedIntervalId = intervalId
            // find returns the first match, so duplicate ids resolve to the earliest entry.
            initialInterval = order.courierIntervals?.find { it.id == intervalId }
        }
    }

    /**
     * Fill the list of recycler view
     */
    override fun computeState(): List<RecyclerItem> {
        val state = mutableListOf<RecyclerItem>()
        // No setting holds the hours to show: the fallback 2.
        val maxDeliveryTimeForCardWithoutTitle = 2
        // Reset here so every build starts with no header seen; without it a rebuild would skip
        // the first group's header.
        lastDeliveryMethod = null

        intervals?.forEachIndexed { _, item ->
            var separator: DmTextItem.State? = null

            // A header is added only when the method differs from the previous header's method.
            // COURIER rows never add one and leave lastDeliveryMethod unchanged. The field is
            // cleared at the start of each build, so a rebuild keeps the first group's header.
            if (lastDeliveryMethod != item.method && item.method != DeliveryMethod.COURIER) {
                lastDeliveryMethod = item.method
                var separatorTitle = ""
                var formattedPrice: SpannableStringBuilder? = null
                if (item.method == DeliveryMethod.SUPER_EXPRESS) {
                    separatorTitle = resManager.getString(R.string.choose_super_express_interval_time_period_express)
                    // The string resource is used as a format pattern, and the formatted delivery
                    // cost is put in its placeholder.
                    separatorTitle = String.format(
                        separatorTitle,
                        PriceFormatter.formatPriceWithCurrency(item.deliveryCost)
                    )
                    formattedPrice = SpannableStringBuilder()
                    formattedPrice.append(Html.fromHtml(separatorTitle, Html.FROM_HTML_MODE_LEGACY))
                    // The trailing space is the character the ImageSpan below replaces with the
                    // express icon.
                    formattedPrice.append(" ")
                    val drawable = resManager.getDrawable(R.drawable.dm_tabbar_express)
                    if (drawable != null) {
                        // ImageSpan draws the drawable with its own bounds, so the intrinsic size
                        // is set first; if the drawable is null, the space stays as plain text.
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        formattedPrice.setSpan(
                            ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                            formattedPrice.length - 1,
                            formattedPrice.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }

                    // For super express the header text goes through spannedText, so the plain
                    // text field is not used.
                    separatorTitle = ""
                } else {
                    separatorTitle = resManager.getString(R.string.choose_super_express_interval_time_period_standart)
                }

                // The id gets a suffix so it cannot clash with the radio row that uses item.id
                // itself.
                separator = DmTextItem.State(
                    id = item.id + "_description",
                    text = separatorTitle,
                    withHtml = false,
                    spannedText = formattedPrice,
                    textStyle = TextStyleValue.Res(
                        R.style.Regular_100,
                        ColorValue.Res(R.color.base100_50)
                    ),
                    gravity = 16,
                    margins = DpRectPresets.presetRect109
                )
            }

            if (separator != null) {
                // Pads to an even count so the header lands on an even index. Example: 3 items → 3
                // % 2 = 1 → empty at index 3, header at 4, its empty companion at 5, next radio at
                // 6.
                if (state.size > 0 && state.size % 2 > 0) {
                    state.add(
                        EmptyItem.State(
                            id = item.id + "_empty_0",
                        )
                    )
                }
                state.add(separator)
                state.add(
                    EmptyItem.State(
                        id = item.id + "_empty",
                    )
                )
            }

            val isSelected = selectedIntervalId == item.id

            // Zero cost gets a short free label; any other cost is formatted with currency.
            val cost = item.deliveryCost.orZero()

            // compareTo ignores scale, so a zero of any scale, 0.00 too, gets the free label.
            val costTitle = if (cost.compareTo(BigDecimal.ZERO) == 0) {
                courierDeliveryIntervalMapper.resources.getString(R.string.delivery_price_free_short)
            } else {
                PriceFormatter.formatPriceWithCurrency(cost)
            }

            state.add(
                RadioBoxItem.State(
                    id = item.id,
                    title = courierDeliveryIntervalMapper.formatIntervalText(
                        interval = item,
                        method = item.method,
                        offsetFromMoscow = 0,
                        hoursToShow = maxDeliveryTimeForCardWithoutTitle,
                        isRedesign = true
                    ),
                    caption = if (item.method != DeliveryMethod.SUPER_EXPRESS) {
                        // Super express rows get no caption, because their price is already in the
                        // group header.
                        costTitle
                    } else {
                        null
                    },
                    isSelected = isSelected,
                    onClick = ::onIntervalRadioButtonClick,
                    width = ViewDimension.MatchParent,
                    height = ViewDimension.Dp(50),
                    textStyleTitle = TextStyleToken.Regular.f100 + ColorToken.Text.primary,
                    textStyleCaption = TextStyleToken.Regular.f60 + ColorToken.Text.secondary,
                    margin = if (state.size % 2 == 0) DpRectPresets.presetRect097 else DpRectPresets.presetRect148
                )
            )
        }

        return state
    }

    private fun onIntervalRadioButtonClick(intervalItem: RadioBoxItem.State) {
        // computeState clears this field again anyway; the click handler also resets it before
        // refreshing.
        lastDeliveryMethod = null
        selectedIntervalId = intervalItem.id
        val clickedInterval = intervals?.find { it.id == selectedIntervalId }
        // The callback is skipped if the id is no longer in intervals, but refreshState still runs
        // with the new selectedIntervalId.
        if (clickedInterval != null) {
            onIntervalSelected?.invoke(selectedIntervalId, clickedInterval.datetime, clickedInterval)
        }
        refreshState()
    }

    override fun mapError(e: Throwable): List<RecyclerItem> {
        // An error does not produce a separate view: the list is rebuilt from the current fields.
        return computeState()
    }

    override fun createEmptyState(): List<RecyclerItem> {
        return computeState()
    }

    override fun onStop() {
        // Rebuilds the list on stop, so the held selection is reflected the next time the list is
        // shown.
        refreshState()
    }

}
