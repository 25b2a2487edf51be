/*
 * Callback that takes a creative token and optional analytics data and reports a promo-closed
 * event for the services journal banner through the view model's promo analytics. The first string
 * argument is not used.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.list

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * Обрабатывает показ рекламной плашки.
 */
internal class AdsVisibilityHandler(private val fragment: ArticleListFragment) : Function3<String, String, ViewsAnalyticsData?, Unit> {

    override fun invoke(ignored: String, adsToken: String, analyticsData: ViewsAnalyticsData?) {
        // Null analytics data means no event is sent.
        analyticsData?.let {
            with(fragment.viewModel) {
                // The promo name is filled only when the view data is a ServiceBanners entry. The
                // refer URL comes from the view model's current banner and is null when there is
                // none.
                promoAnalytics.onPromoClosed(
                    PromoBannerTrackable(
                        promoId = it.id,
                        promoName = (it.viewData as? ViewData.ServiceBanners)?.title,
                        promoPosition = null,
                        promoReferUrl = banner?.linkUrl,
                        promoCreativeToken = adsToken,
                        creativeSlot = "services_journal",
                        from = Analytics.BlockType.SERVICES_MAIN.value
                    )
                )
            }
        }
    }
}
