/*
 * Gives each promos grid item a span count of 1 or 2 spans, computed from where the item sits
 * relative to the first promo card.
 */
package ru.melvilor.dmbonus.presentation.main.promos

import androidx.recyclerview.widget.GridLayoutManager

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.promocard.PromoCardItem

class PromosPageSpanSizeLookup(
    private val stateProvider: () -> List<RecyclerItem>?,
) : GridLayoutManager.SpanSizeLookup() {

    private fun getStartItemsCount() : Int = stateProvider()
        ?.takeWhile { it !is PromoCardItem.State }
        ?.size
        ?: 0

    // Items before the first card and every fifth card take the whole row
    override fun getSpanSize(position: Int): Int {
        // Example: with 2 leading items, position 1 shifts to -1 and position 6 shifts to 4, so
        // both take 2 spans, while position 2 shifts to 0 and takes 1.
        val positionWithShift = position - getStartItemsCount()
        return if (positionWithShift >= 0 && (positionWithShift + 1) % 5 != 0) {
            1
        } else {
            PromosPageFragment.PROMOS_PAGE_SPANS_COUNT
        }
    }
}
