/*
 * Sets spacing around the promos grid's items, matching the layout chosen by
 * PromosPageSpanSizeLookup. Views before the first promo card are skipped when counting card
 * positions, and the remaining cards are placed in a repeating cycle of five.
 */
package ru.melvilor.dmbonus.presentation.main.promos

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItemView
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem
import ru.melvilor.dmbonus.ui.promocard.PromoCardItemView

import ru.melvilor.dmbonus.utils.dpToPx

class PromosPageRecyclerDecoration(
    private val stateProvider: () -> List<RecyclerItem>?,
) : RecyclerView.ItemDecoration() {

    /**
     * Counts items before the first PromoCardItem.State; a null state gives 0, and a list with no
     * cards gives its full size.
     */
    private fun getStartItemsCount() : Int = stateProvider()
            ?.takeWhile { it !is PromoCardItem.State }
            ?.size
        ?: 0

    /**
     * Computed once when the decoration is created and reused for the inner half-gap of paired
     * cards.
     */
    private val dp4 = 4f.dpToPx()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is AllDiscountsItemView -> {
                outRect.apply {
                    top = 8.dpToPx()
                    left = 16f.dpToPx()
                    right = 16f.dpToPx()
                }
            }
            is PromoCardItemView -> {
                // Cards go in groups of five: two pairs followed by one full-width card
                val adapterPosition = parent.getChildAdapterPosition(view)
                // Example: with 3 leading items, adapter position 3 gives card position 0, which
                // is the left card of the first pair.
                val position = (adapterPosition - getStartItemsCount())
                // Card positions 4, 9, 14 and so on are the full-width card that ends each group.
                val isSoloInRow = ((position + 1) % 5 == 0)
                // Within a group, positions 0 and 2 are left cards and 1 and 3 are right cards;
                // position 4 is even but is handled first as solo.
                val isLeftInPair = (position % 5) % 2 == 0
                val isNeedHalfField = isSoloInRow || !isLeftInPair
                // With no adapter the count falls back to -1, so the comparison is against -2 and
                // never matches a real position.
                val isLast = adapterPosition == (parent.adapter?.itemCount ?: -1) - 1


                // Cards 0 and 1 form the first row and get no top gap; every later row does.
                if (position > 1) {
                    outRect.top = 8.dpToPx()
                }

                when {
                    isSoloInRow -> {
                        outRect.apply {
                            left = 8f.dpToPx()
                            right = 8f.dpToPx()
                        }
                    }
                    isNeedHalfField -> {
                        outRect.apply {
                            left = dp4
                            right = 8.dpToPx()
                        }
                    }
                    else -> {
                        outRect.apply {
                            left = 8.dpToPx()
                            right = dp4
                        }
                    }
                }

                if (isLast) {
                    outRect.bottom = 8.dpToPx()
                }
            }
        }
    }

}
