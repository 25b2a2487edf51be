/*
 * A string callback that hands each URL to the deeplink handler in MapperDependencies, tagged with
 * the analytics source fixed at construction.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

import ru.melvilor.dmbonus.analytics.Analytics

internal class UrlDeepLinkHandler(val dependencies: MapperDependencies, val goodsViewFrom: Analytics.GoodsViewFrom) : (String) -> Unit {
    override fun invoke(url: String) {
        dependencies.deepLink.handleWithAnalytics(url, goodsViewFrom)
    }
}
