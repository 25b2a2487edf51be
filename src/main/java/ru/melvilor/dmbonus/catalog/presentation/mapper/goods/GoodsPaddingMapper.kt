/*
 * Prepares a mixed list of recycler items for a grid with spanCount columns and changes the list
 * in place. applyPaddings fills each run of goods items with empty placeholders so the run covers
 * whole rows. It then gives each goods-list item a padding based on its column and on whether it
 * sits in the first row. The goodsListItemIsCardMapper decides which items count as goods.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard
import ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class GoodsPaddingMapper(
    private val goodsListItemIsCardMapper: GoodItemTypeChecker
) {

    private fun addEmptyItems(count: Int, list: MutableList<RecyclerItem>) {
        // Ids use list.size + i while the list grows, so starting from size 5 with count 2 the ids
        // are empty5 and empty7.
        for (i in 0 until count) {
            list.add(
                GoodsEmptyItem.State(
                    "empty${list.size + i}"
                )
            )
        }
    }

    private fun getPaddingForPosition(position: Int, spanCount: Int): DpRect {
        // With spanCount 3, position 4 gives column 1, which is a middle cell outside the first
        // row; with spanCount 1 every cell takes the first-column preset.
        val positionInRow = position % spanCount
        val isFirstRow = position < spanCount
        val basePadding = when {
            positionInRow == 0 -> DpRectPresets.gridFirstColumnPadding
            positionInRow == spanCount - 1 -> DpRectPresets.gridLastColumnPadding
            else -> DpRectPresets.gridMiddleColumnPadding
        }
        return if (isFirstRow) {
            basePadding.copy(
                top = 8.dp
            )
        } else {
            basePadding
        }
    }

    fun applyPaddings(
        spanCount: Int,
        list: MutableList<RecyclerItem>,
    ) {
        // The copy is needed because the same list is cleared and refilled; spanCount must be
        // positive, since % by zero throws ArithmeticException.
        val oldList = list.toMutableList()
        list.clear()
        var goodsCount = 0
        for (item in oldList) {
            if (goodsListItemIsCardMapper.isGoodsListItem(item)) {
                goodsCount++
                list.add(item)
            } else {
                // With spanCount 2, three goods before a header give delta 1, so one empty item is
                // added to make four.
                val delta = goodsCount % spanCount
                when {
                    delta != 0 -> addEmptyItems(spanCount - delta, list)
                }
                list.add(item)
                // A non-goods item starts a new section of goods
                goodsCount = 0
            }
        }
        if (goodsCount != 0) {
            val delta = goodsCount % spanCount
            when {
                delta != 0 -> addEmptyItems(spanCount - delta, list)
            }
        }
        val goodsItems = list.filter { goodsListItemIsCardMapper.isGoodsListItem(it) }
        // index counts matching items across the whole list, so the first-row top and the
        // GoodItemNewHard top of 10 dp go only to items at the list's start.
        goodsItems.forEachIndexed { index, item ->
            when (item) {
                is GoodsEmptyItem.State -> {
                    item.dmPadding = getPaddingForPosition(index, spanCount)
                }
                is GoodItem.State -> {
                    item.dmPadding = getPaddingForPosition(index, spanCount)
                }
                is GoodItemNewHard.State -> {
                    item.dmPadding = if (index == 0) {
                        DpRectPresets.fullWidthPadding.copy(
                            top = 10.dp
                        )
                    } else {
                        DpRectPresets.fullWidthPadding
                    }
                }
                is AdsGoodItem.State -> {
                    item.dmPadding = getPaddingForPosition(index, spanCount)
                }
                is AdsGoodItem.StateFull -> {
                    item.dmPadding = DpRectPresets.fullWidthPadding
                }
            }
        }
    }
}
