/*
 * Matches a banner-view report, keyed by ads token or banner id, to a banner in a fixed list and
 * reports it with its on-screen position to the fragment's view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewVisibility
import ru.melvilor.dmbonus.utils.visibilityListener.data.VisibilityData

internal class BannerViewedCallback(
    private val bannersList: List<Banner>,
    private val fragment: CategoryPageFragment
) : (String, String, VisibilityData?) -> Unit {

    override fun invoke(bannerId: String, adsToken: String, visibilityData: VisibilityData?) {
        // The position is null unless the visibility data says the view is currently shown.
        val visibility = (visibilityData?.viewVisibility as? ViewVisibility.ShownVisibility)?.position
        if (adsToken.isNotEmpty()) {
            // A banner without creative data is compared through a fixed placeholder string
            // instead of null; only the first match is reported, and nothing is reported when none
            // matches.
            bannersList.find { (it.adsCreativeData?.adsToken ?: "dummyValue") == adsToken }?.let {
                fragment.viewModel.bannerViewed(it, visibility)
            }
        } else {
            // An empty ads token falls back to matching by banner id.
            bannersList.find { it.id == bannerId }?.let {
                fragment.viewModel.bannerViewed(it, visibility)
            }
        }
    }

}
