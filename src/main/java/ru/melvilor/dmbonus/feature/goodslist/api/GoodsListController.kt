/*
 * Declares the operations callers use to show, refresh and switch the layout of a goods list, with
 * analytics context passed into showGoods.
 */
package ru.melvilor.dmbonus.feature.goodslist.api

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.args.GoodsListType
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface GoodsListController {

    /**
     * position and applyFilter have defaults, but source and event are nullable and have none, so
     * every call must still pass them.
     */
    fun showGoods(
        filter: GoodsFilter,
        from: Analytics.GoodsViewFrom,
        position: Int = -1,
        source: String?,
        event: Analytics.GoodsListAnalyticsEvent?,
        applyFilter: Boolean = false
    )

    fun refresh()

    fun updateMode(isGrid: Boolean, animated: Boolean = false, type: GoodsListType)
}
