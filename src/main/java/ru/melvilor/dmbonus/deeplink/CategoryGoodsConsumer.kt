/*
 * Rx consumer that, once a Category arrives, opens the catalog through DeepLinkImpl's catalogNav
 * with the stored filter narrowed to that category id, passing along the human text, analytics
 * source and opening flags given at construction.
 */
package ru.melvilor.dmbonus.deeplink

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal class CategoryGoodsConsumer(
    private val text: String,
    private val from: Analytics.GoodsViewFrom,
    private val router: DeepLinkImpl,
    private val filter: GoodsFilter,
    private val withFilters: Boolean,
    private val sideOpening: Boolean,
    private val fromDeeplink: Boolean
) : Consumer<Category> {

    override fun accept(category: Category) {
        // The source becomes DEEPLINK_GOODLIST_WITH_FILTERS only when withFilters is set and the
        // filter has goods filters, and a PROMOCODE source also tags product views as
        // PromocodeItemCatalog, otherwise productViewFrom is null.
        router.catalogNav.openCatalog(filter = filter.copy(categoryId = category.id), isFromHumanText = text, from = if (withFilters && filter.hasGoodsFilter()) Analytics.GoodsViewFrom.DEEPLINK_GOODLIST_WITH_FILTERS(0) else from, productViewFrom = if (from == Analytics.GoodsViewFrom.PROMOCODE(0)) Analytics.ProductViewFrom.PromocodeItemCatalog(0) else null, sideOpening = sideOpening, isFromDeeplink = fromDeeplink)
    }
}
