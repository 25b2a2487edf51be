/*
 * Turns promo models into promo list items for the product page, ordering them by how many days
 * each promo has left. Each item's end-date text and colour come from formatExpireData, which
 * picks a string resource by the day count. Tapping an item sends its URL to the deep link handler
 * along with the caller's view source for analytics. After sorting, the first and last items have
 * their default middle paddings replaced according to isOnlyPromos.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import java.util.Date
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.model.promo.PromoItemModel
import ru.melvilor.dmbonus.product.ui.promoitem.PromoItem
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class ProductPagePromoMapper(
    private val resManager : ResourceManager,
    internal val deepLink: DeepLinkHandler,
) {

    /**
     * Returns a new mutable list in which ties in day count keep their input order, since sortedBy
     * is stable.
     */
    fun getPromosList(
        isOnlyPromos: Boolean,
        items: List<PromoItemModel>,
        viewFrom: Analytics.GoodsViewFrom
    ): List<PromoItem.State> {
        val promos = items
            .asSequence()
            .map { promoItem ->
                val endTime = DateUtils2.parseDate(promoItem.endTime) ?: Date()
                val daysLeftCount = DateUtils2.daysUntilDate(endTime)
                val promoItemState = PromoItem.State(
                    id = "promo_item_${promoItem.id}",
                    title = promoItem.shortTitle.orEmpty(),
                    subtitle = promoItem.title.orEmpty(),
                    endTime = formatExpireData(
                        endDate = endTime,
                        daysLeft = daysLeftCount
                    ),
                    url = promoItem.url,
                    paddings = Dimens2.paddingMiddle,
                    onClick = { url -> deepLink.handleWithAnalytics(url, viewFrom) }
                )
                // The day count is kept beside the state only so the next step can sort on it; it
                // is discarded right after.
                daysLeftCount to promoItemState
            }
            .sortedBy { it.first }
            .map { it.second }
            .toMutableList()

        // The first and last items get their own paddings; a single item gets one of its own
        when (promos.size) {
            0 -> Unit

            1 -> {
                // With one item, isOnlyPromos picks the single padding; otherwise the item is
                // treated as the tail of a longer list and gets the last padding.
                promos.getOrNull(0)?.copy(
                    paddings = if (isOnlyPromos) Dimens2.paddingSingle else Dimens2.paddingLast
                )?.let { promos[0] = it }
            }

            else -> {
                // When isOnlyPromos is false, the first item keeps the middle padding, as if other
                // content sat above it.
                promos.getOrNull(0)?.copy(
                    paddings = if (isOnlyPromos) Dimens2.paddingFirst else Dimens2.paddingMiddle
                )?.let { promos[0] = it }
                // With exactly two items, index 0 is handled above and index 1 here, so both ends
                // are set and no middle item remains.
                promos.getOrNull(promos.lastIndex)?.copy(
                    paddings = Dimens2.paddingLast
                )?.let { promos[promos.lastIndex] = it }
            }
        }
        return promos
    }

    /**
     * For example, 5 days left gives the "up to" text with the day and month name in the base
     * colour, while 2, 1 or fewer days give a fixed message in the focus colour.
     */
    private fun formatExpireData(endDate: Date, daysLeft: Int): PromoItem.EndData {
        val formatData: PromoItem.EndData = when {
            daysLeft > TWO_DAYS_LEFT -> {
                PromoItem.EndData(
                    text = resManager.getFormattedString(
                        R.string.product_promo_upto_days_left,
                        DateUtils2.formatDayMonthName(endDate)
                    ),
                    color = R.color.base
                )
            }

            else -> {
                val textResId = when {
                    // Zero and negative counts, such as an already passed end date, fall through
                    // to the "today" text.
                    daysLeft == ONE_DAYS_LEFT -> R.string.product_promo_tomorrow_left
                    daysLeft == TWO_DAYS_LEFT -> R.string.product_promo_2_days_left
                    else -> R.string.product_promo_today_left
                }
                PromoItem.EndData(
                    text = resManager.getString(textResId),
                    color = R.color.focus
                )
            }
        }
        return formatData
    }

    companion object {
        private const val ONE_DAYS_LEFT = 1
        private const val TWO_DAYS_LEFT = 2
    }
}
