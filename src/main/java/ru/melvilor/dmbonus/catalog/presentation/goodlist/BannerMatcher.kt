/*
 * Reports a banner view for the first banner that matches the callback's ids, passing the
 * analytics position, which may be null. If no banner matches, nothing is reported.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

internal class BannerMatcher(private val banners: ArrayList<Banner>, private val fragment: BaseGoodsListFragment, ) : Function3<String, String, ViewsAnalyticsData?, Unit> {
    override fun invoke(bannerId: String, adsToken: String, viewsAnalyticsData: ViewsAnalyticsData?) {
        val banner = viewsAnalyticsData?.position
        // An empty ads token means the banner is matched by id. Otherwise it is matched by the ads
        // token in its creative data.
        if (adsToken.isEmpty()) {
            val banner1 = banners.firstOrNull { banner -> banner.id == bannerId }
            if (banner1 != null) {
                fragment.viewModel.bannerDelegate.bannerViewed(banner1, banner)
            }
        } else {
            val banner2 = banners.firstOrNull { banner2 ->
                val scNumeric = banner2.adsCreativeData?.adsToken ?: "dummyValue"
                scNumeric == adsToken
            }
            if (banner2 != null) {
                fragment.viewModel.bannerDelegate.bannerViewed(banner2, banner)
            }
        }
    }
}
