/*
 * Reports a banner as shown when the visibility listener signals it. The banner is looked up in
 * the list held since construction, by ads token or by id. It is then passed to onBannerShown of
 * the analytics delegate with its carousel position.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class BannerVisibilityHandler(
    private val delegate: CategoryStateDelegate,
    private val banners: ArrayList<Banner>
) : Function3<String, String, ViewsAnalyticsData?, Unit> {

    override fun invoke(
        bannerId: String,
        adsToken: String,
        analyticsData: ViewsAnalyticsData?
    ) {
        // The position comes only from CategoriesBanners view data, and any other or missing data
        // gives null.
        val position =
            analyticsData?.viewData?.run { (this as? ViewData.CategoriesBanners)?.position }
        delegate.categoryAnalyticsDelegate.run {
            // Match by ads token when one is given, otherwise by banner id
            if (adsToken.isNotEmpty()) {
                banners.firstOrNull { banner -> (banner.adsCreativeData?.adsToken ?: "dummyValue") == adsToken }
            } else {
                // Only the first match is reported, and when nothing matches no event is sent.
                banners.firstOrNull { banner -> banner.id == bannerId }
            }?.let { banner -> onBannerShown(banner, position) }
        }
    }
}
