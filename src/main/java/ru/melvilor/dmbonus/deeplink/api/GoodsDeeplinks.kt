/*
 * Contract for goods deeplinks. It checks whether a link string is supported, with a flag marking
 * product links. It opens a goods filter from a URI, or builds a URI from a filter, bundle id and
 * sort-sheet flag. It also handles a link together with its analytics origin.
 */
package ru.melvilor.dmbonus.deeplink.api

import android.net.Uri
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType

interface GoodsDeeplinks {

    fun isSupported(deeplink: String, isProduct: Boolean): Boolean

    fun openFilterDeeplink(
        goodsFilter: GoodsFilter,
        deeplinkUri: Uri,
        productDeeplink: String? = null,
        categoryDeeplink: String? = null,
        shopType: ShopType? = null
    )

    fun buildUri(goodsFilter: GoodsFilter, bundleId: String?, showSortSheet: Boolean): Uri

    fun handleWithAnalytics(
        deeplink: String,
        analyticsFrom: Analytics.GoodsViewFrom,
        source: DeeplinkSource = DeeplinkSource.Unknown
    )
}
