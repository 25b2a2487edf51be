/*
 * Turns a good's optional label list, its item type and a promoted flag into the state of the
 * labels row, or null when nothing would be shown. It takes the first label named promo, new or
 * exclusive and decides whether the promotion ticket appears. It then gives the badges that follow
 * an earlier one a negative top margin.
 */
package ru.melvilor.dmbonus.ui.goodlabels.mapper

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabels
import ru.melvilor.dmbonus.utils.defaultDpRect

class GoodLabelMapper {
    private companion object {
        const val GOODS_LABELS_ID = "goods_labels"

        const val LABELS_PROMO = "promo"

        const val LABELS_NEW = "new"

        const val LABELS_EXCLUSIVE = "exclusive"

        /**
         * Pulls a badge up by 8 dp; it replaces the default margin when another badge comes before
         * it.
         */
        val REMOVED_TOP_MARGIN = DpRect(left = 0.dp, top = (-8).dp, right = 0.dp, bottom = 0.dp)
    }

    operator fun invoke(labels: List<Label>?, type: GoodItem.Type, isGoodPromoted: Boolean): GoodLabels.State? {
        val labelPromo = labels?.firstOrNull { it.name == LABELS_PROMO }
        val labelNew = labels?.firstOrNull { it.name == LABELS_NEW }
        val labelExclusive = labels?.firstOrNull { it.name == LABELS_EXCLUSIVE }

        val isPromoLabelPresent = labelPromo != null
        val isNewLabelPresent = labelNew != null
        val isExclusiveLabelPresent = labelExclusive != null

        // Recommendation shelf and deep discount items never show the ticket, even when
        // isGoodPromoted is true.
        val isPromotionTicketPresent: Boolean = if (type == GoodItem.Type.RECOMMENDATION_SHELF || type == GoodItem.Type.DEEP_DISCOUNT) {
            false
        } else {
            isGoodPromoted
        }

        // Example: with only exclusive present, exclusiveMargin stays default; adding new switches
        // both promoMargin and exclusiveMargin to REMOVED_TOP_MARGIN.
        return if ( isPromoLabelPresent || isNewLabelPresent || isExclusiveLabelPresent || isPromotionTicketPresent ) {
            GoodLabels.State(
                id = GOODS_LABELS_ID,
                isNew = isNewLabelPresent,
                newMargin = if ( isPromoLabelPresent ) REMOVED_TOP_MARGIN else defaultDpRect,
                promoCountTitle =  labelPromo?.title,
                isPromoCount = isPromoLabelPresent,
                promoMargin = if ( !isPromoLabelPresent && !isNewLabelPresent ) defaultDpRect else REMOVED_TOP_MARGIN,
                isExclusive = isExclusiveLabelPresent,
                exclusiveMargin = if ( !isPromoLabelPresent && !isNewLabelPresent ) defaultDpRect else REMOVED_TOP_MARGIN,
                isPromo = isPromotionTicketPresent
            )
        } else {
            // Reached for null or empty labels, or when no known name matches, as long as no
            // ticket applies.
            null
        }
    }
}
