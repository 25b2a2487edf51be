/*
 * Acts as a three-argument callback that, when given non-null analytics data, reports a promo
 * close through the host fragment's view model promo analytics, building a PromoBannerTrackable
 * from the data's id, the view model's banner link and the given ads token, tagged with a fixed
 * services journal block.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.chapter

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

internal class AdsVisibilityAnalyticsHandler(private val host: ServicesJournalChapterFragment) : Function3<String, String, ViewsAnalyticsData?, Unit> {

    override fun invoke(recyclerViewId: String, adsToken: String, analyticsData: ViewsAnalyticsData?) {
        analyticsData?.let {
            host.viewModel.promoAnalytics.onPromoClosed(
                PromoBannerTrackable(
                    analyticsData.id,
                    (analyticsData.viewData as? ViewData.ServiceBanners)?.title,
                    null,
                    host.viewModel.banner?.linkUrl,
                    adsToken,
                    "services_journal",
                    Analytics.BlockType.SERVICES_MAIN.value
                )
            )
        }
    }
}
