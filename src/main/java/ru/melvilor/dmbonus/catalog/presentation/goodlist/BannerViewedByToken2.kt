/*
 * Finds the viewed banner in the captured list and reports it, with the visibility position, to
 * the view model's banner delegate. A non-empty ads token is matched against each banner's token;
 * otherwise the banner id is matched.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.utils.visibilityListener.data.VisibilityData

internal class BannerViewedByToken2(
    private val bannersList: List<Banner>,
    private val fragment: BaseGoodsListFragment
) : (String, String, VisibilityData?) -> Unit {

    override fun invoke(bannerId: String, adsToken: String, data: VisibilityData?) {
        val position = data?.position
        if (adsToken.isNotEmpty()) {
            val banner = bannersList.find {
                (it.adsCreativeData?.adsToken ?: "dummyValue") == adsToken
            }
            // When no banner matches, nothing is reported.
            banner?.let { fragment.viewModel.bannerDelegate.bannerViewed(it, position) }
        } else {
            val banner = bannersList.find { it.id == bannerId }
            banner?.let { fragment.viewModel.bannerDelegate.bannerViewed(it, position) }
        }
    }
}
