/*
 * Loads advertising banners for one page of a filtered goods list, but only after the ad slot
 * configuration job has finished.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend fun CoroutineScope.loadGoodsAdsBannerList(
    loadAdsSlotConfig: Deferred<Unit>,
    model: CatalogGoodsListViewModel,
    goodsFilter: GoodsFilter,
    curPage: Int
): List<Banner> {
    // Suspends until the slot config has loaded, and rethrows that job's failure if it failed.
    loadAdsSlotConfig.await()
    // Any loaded item that is not a Banner is dropped.
    return model.loadBannersInteractor.loadGoodsAds(goodsFilter, curPage, false).filterIsInstance<Banner>()
}
