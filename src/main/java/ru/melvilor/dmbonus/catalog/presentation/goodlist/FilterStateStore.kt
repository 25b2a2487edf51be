package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/** Keeps the goods filter a list had when its view went away (BaseGoodsListFragment.onDestroyView). */
class FilterStateStore {
    var saved: GoodsFilter? = null
        private set

    fun save(filter: GoodsFilter?) {
        saved = filter
    }
}
