/*
 * Forwards banner visibility callbacks to the view model's trackBannerView and ignores the first
 * string argument. The source name is customization only when the view data is BaseViewData marked
 * CUSTOMIZATION. Any other view data or source is reported as goods list, and null data is
 * dropped.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

internal class VisibilityAnalyticsSink(
    private val host: GoodsListFragment,
) : Function3<String, String, ViewsAnalyticsData?, Unit> {

    override fun invoke(ignored: String, adsToken: String, data: ViewsAnalyticsData?) {
        data?.run {
            when ((viewData as? ViewData.BaseViewData)?.bannerSource ?: ViewsAnalyticsData.BannerSource.OTHER) {
                ViewsAnalyticsData.BannerSource.CUSTOMIZATION -> host.viewModel.trackBannerView(adsToken, ViewsAnalyticsData.BannerSource.CUSTOMIZATION.sourceName, this)
                else -> host.viewModel.trackBannerView(adsToken, ViewsAnalyticsData.BannerSource.GOODS_LIST.sourceName, this)
            }
        }
    }

}
