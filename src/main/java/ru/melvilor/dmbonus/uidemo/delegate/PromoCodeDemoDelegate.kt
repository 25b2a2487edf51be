/*
 * Builds a configurable promo code card for the UI kit demo. The public fields act as settings,
 * and each toRecyclerItem call reads them into a fresh PromoCodeItem.State with fixed sample text,
 * prices and QR code. The expiry date comes from dayOption relative to the current clock. A local
 * helper turns that date into a label, and the same date, five minutes later, becomes the timer
 * end. onAction stores the host updater, which getItems hands to buildDelegate with an empty
 * builder block.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem

import java.util.Calendar
import java.util.Date

import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.zoo.R

/**
 * resManager is used only for the plural and formatted expiry strings.
 */
class PromoCodeDemoDelegate(private val resManager: ResourceProvider) : DemoDelegate, DemoActionHandler {

    /**
     * Null until onAction runs; getItems passes it to buildDelegate as is.
     */
    var parent: DemoStateUpdater? = null

    var description: String? = null
    var showBadge: Boolean = false
    /**
     * Swaps the sample prices for eight-digit values so long formatted prices can be seen.
     */
    var useLargePrices: Boolean = false
    var showButton: Boolean = false
    /**
     * Despite the name, this switches the style of the date line (dateAppearance), not of the
     * redeem text.
     */
    var boldTitle: Boolean = false
    var boldSubtitle: Boolean = false
    var isTimerVisible: Boolean = false

    var dayOption = RelativeDay.TODAY
    var fill: PromoCodeItem.Fill = PromoCodeItem.Fill.PRIMARY
    var dateColor: PromoCodeItem.DateColor = PromoCodeItem.DateColor.Base

    override fun getType(): ItemType =
        ItemType.UiKitElementType(PromoCodeItem::class.java)

    override fun toRecyclerItem(): RecyclerItem {
        val now = Calendar.getInstance()
        // Despite its name, month holds a full Date: the current moment moved forward by 0, 1, 2
        // or 7 calendar days, keeping the time of day.
        val month = when (dayOption) {
            RelativeDay.TODAY -> now.time.plusDays(0)
            RelativeDay.TOMORROW -> now.time.plusDays(1)
            RelativeDay.DAY_AFTER_TOMORROW -> now.time.plusDays(2)
            RelativeDay.IN_A_WEEK -> now.time.plusDays(7)
        }

        // Picks a label and color from the day count DateUtils2 reports. 0 and 1 give fixed
        // today/tomorrow texts. 2 or 3 use the plural resource, passing the count as both quantity
        // and argument, so 3 yields the plural form filled with 3. Any other count falls back to
        // the catalog_promocodes_upto string filled with the formatted date.
        fun dateToDisplay(date: Date): Pair<String, Int> {
            return when (val days = DateUtils2.daysFromNow(date)) {
                0 -> "Заканчивается сегодня" to R.color.focus_normal
                1 -> "Заканчивается завтра" to R.color.focus_normal
                in 2..3 -> (resManager.getQuantityString2(R.plurals.catalog_promocodes_hot_days_left, days, days) to R.color.base_normal)
                else -> resManager.getFormattedString(ru.melvilor.dmbonus.uikit.R.string.catalog_promocodes_upto, PriceFormatter.formatDate(date.time)) to R.color.base_normal
            }
        }
        // Only the label is used; the color is discarded, so the card's date color comes from
        // dateColor alone.
        val (addDate, _) = dateToDisplay(month)

        return PromoCodeItem.State(
            id = "uikit_promocode_item_id",
            fill = fill,
            dateColor = dateColor,
            date = addDate,
            hasLimits = showBadge,
            redeemValue = "Доп. скидка 7% на все конструкторы LEGO Harry Potter".replaceSpacesWithNbsp(),
            dateAppearance = if (boldTitle) TextStyleToken.Bold.f100 else TextStyleToken.Regular.f100,
            listingButtonState = if (showButton) ButtonNarrowItem.State(
                id = "listing_button",
                caption = TextValueState("Товары с промокодом"),
                fill = ButtonNarrowItem.Fill.PRIMARY,
                size = ButtonNarrowItem.Size.SMALL,
                trailingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_arrow_short_right),
                margins = DpRectPresets.presetRect106
            ) else null,

            promoCodeQrState = PromoQrCodeCardItem.State(
                id = "uikit_promocode_qr_item_id",
                text = "LEGOHARRY",
                iconType = PromoQrCodeCardItem.IconType(
                    promoIconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_bonus_qr,
                    true
                ),
                margins = DpRectPresets.presetRect027
            ),
            priceState = PromoCodeItem.PriceState(
                if(useLargePrices) PriceFormatter.formatDoubleWithCurrency(24002323.3223) else PriceFormatter.formatDoubleWithCurrency(2400.0),
                if(useLargePrices) PriceFormatter.formatDoubleWithCurrency(23002323.02323) else PriceFormatter.formatDoubleWithCurrency(2300.0),
            ),
            description = description.orEmpty(),
            descriptionAppearance = if (boldSubtitle) TextStyleToken.Bold.f100 else TextStyleToken.Regular.f100,
            isShowTimer = isTimerVisible,
            endDate = Calendar.getInstance().apply {
                // The timer end is the chosen date plus five minutes, built on a separate Calendar
                // so month itself is untouched.
                time = month
                add(Calendar.MINUTE, 5)
            }.time,
            margins = DpRectPresets.presetRect102,
            isPersonal = false,
            isViewed = false,
            onView = null,
            data = null
        )
    }

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(parent) {

    }.items

    /**
     * Adds calendar days through a new Calendar, which rolls over month and year ends; the
     * receiver Date is left unchanged and a new Date is returned.
     */
    private fun Date.plusDays(days: Int): Date {
        return Calendar.getInstance().apply {
            time = this@plusDays
            add(Calendar.DATE, days)
        }.time
    }

    enum class RelativeDay {
        TODAY, TOMORROW, DAY_AFTER_TOMORROW, IN_A_WEEK
    }
}
