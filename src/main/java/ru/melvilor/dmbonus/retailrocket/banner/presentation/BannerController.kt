/*
 * Gives the presentation layer access to a banner loader delegate and a view mapper through two
 * holder wrappers. clear() is the teardown step. It cancels the analytics coroutine scope and
 * empties the shown, clicked and loaded-placement metrics.
 */
package ru.melvilor.dmbonus.retailrocket.banner.presentation

import kotlinx.coroutines.cancel
import ru.melvilor.dmbonus.retailrocket.banner.presentation.delegate.RetailRocketBannerLoaderDelegate
import ru.melvilor.dmbonus.retailrocket.banner.presentation.mapper.view.BannerRecyclerItemMapper

class BannerController(
    private val bannerLoader: RetailRocketBannerLoaderDelegate,
    viewMapper: BannerRecyclerItemMapper,
) {

    // holders for access to the loader and the view mapper
    val loaderHolder: BannerLoaderHolder = BannerLoaderHolder(bannerLoader)
    val viewMapperHolder: ViewMapperHolder = ViewMapperHolder(viewMapper)

    // cancels pending banner loading and resets the collected metrics
    fun clear(){
        // Once cancelled, the scope cannot run new coroutines, so call clear() only when the
        // controller is no longer used.
        bannerLoader.bannerAnalytics.scope.cancel()
        val metrics = bannerLoader.bannerMetrics
        // Emptying these collections lets banners and placements seen earlier count again if the
        // same metrics object is reused.
        metrics.shownBanners.clear()
        metrics.clickedBanners.clear()
        metrics.loadedPlacements.clear()
    }


    class BannerLoaderHolder(
        val loader: RetailRocketBannerLoaderDelegate,
    )

    class ViewMapperHolder(
        val viewMapper: BannerRecyclerItemMapper,
    )

}
