/*
 * Decides whether a recycler item is a goods-list entry: an empty-goods placeholder, a regular or
 * new-hard good card, or either ads good state.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.catalog.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard
import ru.melvilor.dmbonus.ui.gooditem.empty.GoodsEmptyItem

object GoodItemTypeChecker {

    /**
     * Each check uses is, so subclasses of these five state types also return true; any other
     * RecyclerItem returns false.
     */
    fun isGoodsListItem(recyclerItem: RecyclerItem): Boolean {
        return recyclerItem is GoodsEmptyItem.State
                || recyclerItem is GoodItem.State
                || recyclerItem is GoodItemNewHard.State
                || recyclerItem is AdsGoodItem.State
                || recyclerItem is AdsGoodItem.StateFull
    }
}
