/*
 * Rebuilds a mixed recycler list so that every run of cards fills whole grid rows, then gives each
 * card its padding. Before each non-card item, and at the end of the list, empty placeholder cards
 * are inserted, and GoodsListItemIsCardMapper decides what counts as a card. Padding comes from
 * each card's position among all cards, and this lines up with grid columns because every run was
 * padded to a multiple of spanSize.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods


import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard
import ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem
import ru.melvilor.dmbonus.utils.Dimens
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

class GoodsListFillGapesMapper(
    private val goodsListItemIsCardMapper: GoodsListItemIsCardMapper
) {

    /**
     * The key uses the size after earlier adds plus it, so keys skip by two. Size 5 and count 3 give
     * "5empty", "7empty", "9empty".
     */
    private fun addEmptyCardToGoodsList(goodsItems: MutableList<RecyclerItem>, count: Int) {
        repeat(count) {
            goodsItems.add(
                GoodsEmptyItem.State(
                    "${goodsItems.size + it}empty"
                ))
        }
    }

    /**
     * With spanSize 3, index 4 is column 1 and gets middle padding. When spanSize is 1, column 0
     * matches the first branch, so a single column uses first-column padding.
     */
    private fun getPadding(index: Int, spanSize: Int): DpRect {
        val itemIndex = index % spanSize

        val padding = when (itemIndex) {
            0 -> Dimens.firstColumnCardPadding
            spanSize - 1 -> Dimens.lastColumnCardPadding
            else -> Dimens.middleColumnCardPadding
        }

        // cards of the first row get an extra top offset
        return if (index < spanSize) padding.copy(top = 8.dp) else padding
    }

    /**
     * Full-width cards ignore columns. Only the first card gets the larger top inset.
     */
    private fun getPaddingForHard(index: Int): DpRect {
        val padding = Dimens.fullWidthCardPadding
        return when (index) {
            0 -> padding.copy(top = 10.dp)

            else -> padding
        }
    }

    fun fillGapes(
        items: MutableList<RecyclerItem>,
        spanSize: Int
    ) {
        // Working from a copy lets the caller's list be cleared and refilled in place.
        val itemsCopy = items.toMutableList()
        items.clear()

        var cardCount = 0

        itemsCopy.forEach { item ->
            if (goodsListItemIsCardMapper.isCardView(item)) {
                cardCount++
                items.add(item)
            } else {
                // spanSize must be nonzero. With spanSize 2 and three cards before a header, 3 % 2
                // = 1, so one empty card finishes the row.
                val numGapes = cardCount % spanSize
                if (numGapes != 0) {
                    addEmptyCardToGoodsList(items, spanSize - numGapes)
                }
                items.add(item)
                cardCount = 0
            }
        }

        // A run of cards at the end of the list is padded the same way.
        if (cardCount != 0) {
            val numGapes = cardCount % spanSize
            if (numGapes != 0) {
                addEmptyCardToGoodsList(items, spanSize - numGapes)
            }
        }

        // The index counts only cards, across all runs.
        items.filter { item -> goodsListItemIsCardMapper.isCardView(item) }
            .forEachIndexed { index, item ->
                when (item) {
                    is GoodsEmptyItem.State -> {
                        item.dmPadding = getPadding(index, spanSize)
                    }

                    is GoodItem.State -> {
                        item.dmPadding = getPadding(index, spanSize)
                    }

                    is GoodItemNewHard.State -> {
                        item.dmPadding = getPaddingForHard(index)
                    }

                    is AdsGoodItem.State -> {
                        item.dmPadding = getPadding(index, spanSize)
                    }

                    is AdsGoodItem.StateFull -> {
                        item.dmPadding = Dimens.fullWidthCardPadding
                    }
                }
            }
    }
}
