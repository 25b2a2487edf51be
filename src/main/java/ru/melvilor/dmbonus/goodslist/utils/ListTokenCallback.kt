/*
 * Adapts a three-argument visibility callback to the shelf visibility handler, dropping the item
 * id and forwarding only the token and analytics data.
 */
package ru.melvilor.dmbonus.goodslist.utils

import ru.melvilor.dmbonus.goodslist.list.ShelfVisibilityHandler
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class ListTokenCallback(private val listCallback: ShelfVisibilityHandler) :
    Function3<String, String, ViewsAnalyticsData?, Unit> {

    override fun invoke(itemId: String, token: String, viewsAnalyticsData: ViewsAnalyticsData?) {
        listCallback.invoke(token, viewsAnalyticsData)
    }
}
