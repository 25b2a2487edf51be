package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.Deferred
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * If the config load failed, await rethrows that exception, so no banners are requested.
 */
internal suspend fun CatalogGoodsListViewModel.loadTopAdsBannerList(loadAdsSlotConfig: Deferred<Unit>, goodsFilter: GoodsFilter, curPage: Int): List<Banner> {
    // Banners are requested only once the ads slot config has been loaded
    loadAdsSlotConfig.await()
    return loadTopCarouselBannersInteractor.loadAds(goodsFilter, curPage, false).filterIsInstance<Banner>()
}
