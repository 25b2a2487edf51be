/*
 * Builds the "all promos" section as a flat list of recycler items: a title showing how many
 * promos there are, followed by one promo card per promo in input order. Card styling depends on
 * position alone. Cards at 1-based positions that are multiples of FULL_PROMO_CARD_FACTOR get
 * larger margins and corner radius, a label line limit of Int.MAX_VALUE and a title line count of
 * 0. All other cards use the four-line limit for both title and label. A click on any card opens
 * the promo page with the card's zero-based index and the promo id.
 */
package ru.melvilor.dmbonus.mapper.promo

import android.app.Application
import ru.melvilor.dmbonus.utils.DesignTokens
import design.dp
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.presentation.promopage.PromoPage
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.R as ZooR

class AllPromoMapper(
    private val app: Application,
    private val nav: Navigator,
    private val promoLabelMapper: PromoLabelMapper
) {

    private fun getAllPromosStates(promos: List<Promo>): List<PromoCardItem.State> {
        // Here i is zero-based, so i = 4 gives (4 + 1) % 5 == 0 and a full card, while i = 0..3
        // and i = 5..8 stay short; the next full card is i = 9.
        return promos.mapIndexed { i, promo ->
            // every fifth card is shown in full size
            val isFullCard = (i + 1) % FULL_PROMO_CARD_FACTOR == 0
            PromoCardItem.State(
                        tag = promo.id.toString(),
                        picUrl = promo.pic,
                        title = promo.header?.trim().orEmpty(),
                        label = promoLabelMapper.getAllPromoLabel(promo),
                        // -1 = match parent, -2 = wrap content
                        imageWidthDp = -1,
                        imageHeightDp = -2,
                        marginHorizontalDp = (if (isFullCard) 22f.dp() else 14f.dp()).toFloat(),
                        marginBottomDp = (if (isFullCard) 16f.dp() else 14f.dp()).toFloat(),
                        titleLinesCount = if (isFullCard) 0 else SHORT_PROMO_CARD_LINES_COUNT,
                        labelLinesCount = if (isFullCard) Int.MAX_VALUE else SHORT_PROMO_CARD_LINES_COUNT,
                        imageCornerRadiusDp = if (isFullCard) 24f.dp() else 16f.dp(),
                        onClick = {
                            nav.openPromo(
                                viewFrom = PromoPage.ViewFrom.MAIN,
                                position = i,
                                promoId = promo.id.toInt()
                            )
                        }
                    )
        }
    }

    /**
     * The promo count is formatted into the string resource, so an empty list still yields a
     * title, with a count of 0.
     */
    private fun getTitle(promos: List<Promo>): TitleItem.State {
        return TitleItem.State(
            tag = "all_promos_title",
            title = app.getString(R.string.main_all_promos_title, promos.size),
            marginHorizontalDp = 24f.dp(),
            marginTopDp = 24f.dp(),
            padding = DesignTokens.contentPadding,
            style = ZooR.style.Text24BlackBold
        )
    }

    /**
     * The title always comes first, so an empty input returns a list that holds only the title.
     */
    fun getAllPromosState(promos: List<Promo>): List<RecyclerItem> {
        val result = mutableListOf<RecyclerItem>()
        result.add(getTitle(promos))
        result.addAll(getAllPromosStates(promos))
        return result
    }

    companion object {
        /**
         * FULL_PROMO_CARD_FACTOR is public, unlike the line limit, so code outside this class can
         * read it.
         */
        const val FULL_PROMO_CARD_FACTOR = 5
        private const val SHORT_PROMO_CARD_LINES_COUNT = 4
    }
}
