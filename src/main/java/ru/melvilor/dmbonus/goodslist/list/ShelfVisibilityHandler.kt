/*
 * Runs the onView callback carried by the analytics data only when its view data is
 * RecommendShelfViewData; viewId is ignored.
 */
package ru.melvilor.dmbonus.goodslist.list

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class ShelfVisibilityHandler : ((String, ViewsAnalyticsData?) -> Unit) {
    /**
     * Null data, any other view data type or a null onView makes the call do nothing.
     */
    override fun invoke(viewId: String, data: ViewsAnalyticsData?) {
        (data?.viewData as? ViewData.RecommendShelfViewData)?.onView?.invoke()
    }
}
