/*
 * Rx error consumer that, when the stream it subscribes to fails, still opens the catalog, this
 * time searching for the original text, and then shows an error message. Its constructor takes the
 * same arguments as CategoryGoodsConsumer, so both success and error handlers can be built from
 * one set.
 */
package ru.melvilor.dmbonus.deeplink

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.zoo.R

internal class DeepLinkErrorConsumer(
    private val text: String,
    private val from: Analytics.GoodsViewFrom,
    private val router: DeepLinkImpl,
    private val filter: GoodsFilter,
    private val withFilters: Boolean,
    private val sideOpening: Boolean,
    private val fromDeeplink: Boolean
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // The Throwable is not used, and the analytics source follows the same rules as the
        // category path.
        router.catalogNav.openCatalog(filter.copy(searchQuery = text), isFromHumanText = text, from = if (withFilters && filter.hasGoodsFilter()) Analytics.GoodsViewFrom.DEEPLINK_GOODLIST_WITH_FILTERS(0) else from, productViewFrom = if (from == Analytics.GoodsViewFrom.PROMOCODE(0)) Analytics.ProductViewFrom.PromocodeItemCatalog(0) else null, sideOpening = sideOpening, isFromDeeplink = fromDeeplink)
        // The error_deep_link message is shown only after navigation has been requested.
        router.navigator.showMessage(router.resManager.getString(R.string.error_deep_link), true)
    }
}
