/*
 * Reports a closed promo banner to analytics. It takes a view id, a creative token and optional
 * analytics data. It maps the data into a PromoBannerTrackable tagged with the page constructor
 * block type, then passes that to the view model's promo analytics.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class PromoTrackingHandler(val fragment: PageConstructorFragment) : (String, String, ViewsAnalyticsData?)->Unit {
    override fun invoke(viewId: String, adsToken: String, analyticsData: ViewsAnalyticsData?) {
        with(fragment.viewModel) {
            // Null analyticsData reports nothing. For customization banners, their own title replaces the
            // generic title when it is non-null.
            analyticsData?.let { data ->
                val promoTitle = when(val viewData = data.viewData) {
                    is ViewData.CustomizationBanners -> viewData.title ?: data.title
                    else -> data.title
                }
                // The creative token is sent only while the view model's adsMarkingFlag is true,
                // otherwise null. The position is sent as its string form, or null when absent.
                promoAnalytics.onPromoClosed(
                    PromoBannerTrackable(
                        promoId = data.id,
                        promoTitle,
                        promoPosition = data.position?.toString(),
                        null,
                        promoCreativeToken = adsToken.takeIf { adsMarkingFlag.value },
                        null,
                        from = Analytics.BlockType.PAGE_CONSTRUCTOR.value
                    )
                )
            }
        }
    }
}
