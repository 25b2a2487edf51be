/*
 * Groups three nullable analytics values, a page and two view origins, to pass along with a
 * mini-cart action.
 */
package ru.melvilor.dmbonus.domain.cart.model.mini

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage

data class CartMiniActionSource(
    val analyticsPage: AnalyticsPage?,
    val goodsViewFrom: Analytics.GoodsViewFrom?,
    val productViewFrom: Analytics.ProductViewFrom?
)
