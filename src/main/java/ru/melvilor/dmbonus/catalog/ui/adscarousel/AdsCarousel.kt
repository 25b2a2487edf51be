/*
 * Declares the contract for an ad banner carousel: a view binds one BannerState, which carries the
 * banners, a required click callback, optional view-tracking and visibility hooks, padding and
 * margin, item size and a builder that maps creative data to ad-label state.
 */
package ru.melvilor.dmbonus.catalog.ui.adscarousel

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.uikit.adslabel.AdsLabelItem
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class AdsCarousel {

    interface View {

        fun bindBanners(state: BannerState)
    }

    data class BannerState(
        val bannerList: List<Banner>,
        val bannerViewed: ((banner: Banner, position: Int) -> Unit)? = null,
        val bannerClicked: ((banner: Banner, position: Int) -> Unit),
        val externalViewsSet: MutableSet<String>? = null,
        val visibilityListenerAction: ((viewId: String, eventType: String, itemViewsAnalystData: ViewsAnalyticsData?) -> Unit)? = null,
        val dmPadding: DpRect? = null,
        val dmMargin: DpRect? = null,
        val itemsWidthHeight: Pair<Int, Int>?,
        val adsStateBuilder: (AdsCreativeData?) -> AdsLabelItem.State?
    )
}
