/*
 * Defines what a banner carousel is given and how it is given it. BannerState holds the banners,
 * their click and view callbacks, optional visibility-tracking inputs, spacing, item size and a
 * builder for each banner's text state. View takes all of it through a single bindBanners call.
 */
package ru.melvilor.dmbonus.ui.adscarousel

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData
import androidx.compose.ui.unit.DpRect

class AdsCarousel {
    /**
     * Only itemsWidthHeight, bannerClicked, bannerList and adsStateBuilder have no default, so
     * callers must pass itemsWidthHeight even when it is null.
     */
    data class BannerState(
        val bannerList: List<Banner>,
        val bannerViewed: ((Banner, Int) -> Unit)? = null,
        val bannerClicked: (Banner, Int) -> Unit,
        val externalViewsSet: Set<String>? = null,
        val visibilityListenerAction: ((String?, String?, ViewsAnalyticsData?) -> Unit)? = null,
        val dmPadding: DpRect? = null,
        val dmMargin: DpRect? = null,
        val itemsWidthHeight: Pair<Int, Int>?,
        val adsStateBuilder: (AdsCreativeData?) -> TextItem.State
    )

    interface View {
        fun bindBanners(state: BannerState)
    }
}
