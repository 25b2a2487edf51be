/*
 * Builds the "finishing promos" section: a title plus a recycler container of cards for limited
 * promos that have already started and end within three days. Promos are filtered against one
 * captured timestamp, sorted by end date and reordered by sortTricky for two columns. They are
 * then mapped to cards whose labels come from PromoLabelMapper, using that same timestamp. The
 * container's layout is chosen from the card count, with a decoration whose column count matches.
 * The public method returns the title and container together, or an empty list when no promo
 * qualifies.
 */
package ru.melvilor.dmbonus.mapper.promo

import android.app.Application
import ru.melvilor.dmbonus.utils.DesignTokens
import design.dp
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.brands.sort.sortTricky
import ru.melvilor.dmbonus.model.bonus.Promo
import ru.melvilor.dmbonus.presentation.promopage.PromoPage
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import java.util.Date
import ru.melvilor.dmbonus.zoo.R as ZooR

class FinishingPromoMapper(
    private val app: Application,
    private val nav: Navigator,
    private val labelMapper: PromoLabelMapper
) {

    private fun getFinishingPromosContainerState(
        promos: List<Promo>,
        scrollKeeperProvider: ScrollKeeper.Provider
    ): RecyclerContainerItem.State {
        // Cards are built before the layout is chosen because the choice depends on their count.
        // For example, 7 cards give a Linear layout with decoration columns 1, while 8 cards give
        // Grid(2, 0) with decoration columns 2.
        val promoCards = getPromoCards(promos)
        val (layoutType, linesCount) =
            if (promoCards.size <= MAX_FINISHING_PROMO_CARDS_SINGLE_LINE_COUNT) {
                RecyclerContainerItem.LayoutType.Linear to 1
            } else {
                RecyclerContainerItem.LayoutType.Grid(VISIBLE_COLUMNS_COUNT, 0) to VISIBLE_COLUMNS_COUNT
            }
        return RecyclerContainerItem.State(
            tag = "finishing_promos_container",
            scrollKeeper = scrollKeeperProvider.scrollKeeperFor("finishing_promos_container"),
            recyclerState = promoCards,
            layoutType = layoutType,
            listPadding = DesignTokens.contentPadding,
            itemDecorations = listOf(HorizontalGridListDecoration(
                marginDp = 8.dp(),
                columns = linesCount
            ))
        )
    }

    private fun getPromoCards(promos: List<Promo>): List<PromoCardItem.State> {
        // The time is taken once, so the filter and every label are computed against the same
        // instant.
        val now = Date().time
        // limited promos that have started and end within three days
        val promoItems = promos
            .filter { promo ->
                val promoEnd = promo.dateEnd
                // A promo passes only if it has an end date, is not unlimited, has started, and
                // has not ended. It must also end at most 3 × 86,400,000 ms from now, with exactly
                // three days included. For example, an end at now + 2 days passes, while now + 4
                // days or an end already in the past is dropped.
                return@filter promoEnd != null && !promo.unlimited && now >= promo.dateStart && promoEnd >= now && promoEnd - now <= ONE_DAY * 3
            }
            .sortedBy { it.dateEnd ?: 0L }

        // Both sortTricky parameters receive VISIBLE_COLUMNS_COUNT, so the reordering is driven by
        // the two-column layout.
        val trickyPromos =
            promoItems.sortTricky(VISIBLE_COLUMNS_COUNT, VISIBLE_COLUMNS_COUNT)

        // Here i is the index after sortTricky, so the position sent on click reflects the
        // reordered list.
        return trickyPromos.mapIndexed { i, promo ->
            PromoCardItem.State(
                tag = promo.id.toString(),
                picUrl = promo.pic,
                title = promo.header?.trim().orEmpty(),
                label = labelMapper.getFinishingPromoLabel(now, promo),
                imageWidthDp = FINISHING_PROMO_CARD_WIDTH_DP.dp(),
                letterSpacing = LABEL_LETTER_SPACING,
                titleLinesCount = FINISHING_PROMO_TITLE_LINES_COUNT,
                labelLinesCount = FINISHING_PROMO_TITLE_LINES_COUNT,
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

    private fun getTitle() =
        TitleItem.State(
            tag = "finishing_promos_title",
            title = app.getString(R.string.main_finishing_promos_title),
            marginHorizontalDp = 24f.dp(),
            marginTopDp = 24f.dp(),
            padding = DesignTokens.contentPadding,
            style = ZooR.style.Text24BlackBold
        )

    fun getFinishingPromosState(
        promos: List<Promo>,
        scrollKeeperProvider: ScrollKeeper.Provider
    ): List<RecyclerItem> {
        val containerState =
            getFinishingPromosContainerState(promos, scrollKeeperProvider)
        val containerRecyclerState = containerState.recyclerState
        // The result depends on the container's cards: when the filter leaves none, neither the
        // title nor the empty container is returned.
        return when {
            !containerRecyclerState.isNullOrEmpty() -> listOf(
                getTitle(),
                containerState
            ) else -> emptyList()
        }
    }

    companion object {
        private const val MAX_FINISHING_PROMO_CARDS_SINGLE_LINE_COUNT = 7
        private const val FINISHING_PROMO_CARD_ROWS_COUNT = 2
        private const val FINISHING_PROMO_CARD_WIDTH_DP = 156f
        private const val LABEL_LETTER_SPACING = -0.05f
        private const val FINISHING_PROMO_TITLE_LINES_COUNT = 4
        /**
         * Durations are in milliseconds: ONE_HOUR is 3,600,000 and ONE_DAY is 86,400,000, which
         * matches Date().time.
         */
        private const val ONE_HOUR = 60_000L * 60
        private const val ONE_DAY = ONE_HOUR * 24
        private const val VISIBLE_COLUMNS_COUNT = 2
    }
}
