package ru.melvilor.dmbonus.pageconstructor.presentation

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class PromoTrackingHandler(val fragment: PageConstructorFragment) : (String, String, ViewsAnalyticsData?)->Unit {
    override fun invoke(viewId: String, adsToken: String, analyticsData: ViewsAnalyticsData?) {
        with(fragment.viewModel) {
            // Null analyticsData reports nothing. For customization banners, title8 replaces the
            // generic title when it is non-null.
            analyticsData?.let { data ->
                val promoTitle = when(val viewData = data.viewData) {
                    is ViewData.CustomizationBanners -> viewData.title8 ?: data.title
                    else -> data.title
                }
                // The ads token fills the creative slot only while adsMarkingFlag is on. A null
                // position stays null instead of becoming text.
                promoAnalytics.onPromoClosed(
                    PromoBannerTrackable(
                        id = data.id,
                        promoTitle,
                        position = data.position?.toString(),
                        null,
                        promoCreativeSlot = adsToken.takeIf { adsMarkingFlag.value },
                        null,
                        blockType = Analytics.BlockType.PAGE_CONSTRUCTOR.value
                    )
                )
            }
        }
    }
}
