/*
 * Tells whether a recycler item is one of the card state types laid out in the goods grid.
 * GoodsListFillGapesMapper uses it to count cards and pad them.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard
import ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem

class GoodsListItemIsCardMapper {

    /**
     * Empty placeholders count as cards, so the items added by fillGapes get padding too.
     */
    fun isCardView(recyclerItem: RecyclerItem): Boolean {
        return recyclerItem is GoodsEmptyItem.State
                || recyclerItem is GoodItem.State
                || recyclerItem is GoodItemNewHard.State
                || recyclerItem is AdsGoodItem.State
                || recyclerItem is AdsGoodItem.StateFull
    }
}
