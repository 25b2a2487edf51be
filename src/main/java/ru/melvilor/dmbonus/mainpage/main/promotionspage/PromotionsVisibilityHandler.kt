/*
 * Handles visibility callbacks for promotion blocks by turning view analytics into promo reports.
 * It receives a block id, an ads token and optional analytics data, and does nothing when the data
 * or its viewData is null. Each viewData subtype selects a delegate from the view model's
 * delegates by a fixed MainPageDelegateType uuid and casts it to a specific delegate class. That
 * delegate's reporting method then receives the data, the token and analytics built by the view
 * model. HeaderViewData instead builds a PromoBannerTrackable and reports the promo as closed, and
 * any other subtype is ignored.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.findByUuid
import ru.melvilor.dmbonus.mainpage.main.delegates.AllOffersDelegate as AllDiscountOffersDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannerCarouselCompactDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersCarouselDelegate as BannerCarouselDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersTilesDelegate as BannerTilesDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersColumnDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * As a Function3, an instance fits wherever a (String, String, ViewsAnalyticsData?) -> Unit
 * callback is expected; the view model is reached through the fragment's viewModel property.
 */
class PromotionsVisibilityHandler(
    private val viewModel: PromotionsPageFragment
) : Function3<String, String, ViewsAnalyticsData?, Unit> {
    override fun invoke(
        blockId: String,
        adsToken: String,
        viewsAnalyticsData: ViewsAnalyticsData?
    ) {
        // The return inside the elvis exits invoke entirely, so a null viewData reports nothing.
        viewsAnalyticsData?.let { analyticsData ->
            (analyticsData.viewData ?: return).let { viewData ->
                when (viewData) {

                    is ViewData.ErrorViewData -> {
                        (viewModel.viewModel.delegates.findByUuid(uuid = MainPageDelegateType.BANNER_COLUMN.uuid) as BannersColumnDelegate).trackPromoView(
                            analyticsData,
                            adsToken,
                            viewModel.viewModel.buildAnalyticsData(analyticsData)
                        )
                    }

                    is ViewData.LoadingViewData -> {
                        (viewModel.viewModel.delegates.findByUuid(uuid = MainPageDelegateType.BANNER_CAROUSEL_COMPACT.uuid) as BannerCarouselCompactDelegate).trackBannerVisible(
                            analyticsData,
                            adsToken,
                            viewModel.viewModel.buildAnalyticsData(analyticsData)
                        )
                    }

                    is ViewData.HiddenViewData -> {
                        (viewModel.viewModel.delegates.findByUuid(uuid = MainPageDelegateType.BANNER_TILES.uuid) as BannerTilesDelegate).reportBannerView(
                            analyticsData,
                            adsToken,
                            viewModel.viewModel.buildAnalyticsData(analyticsData)
                        )
                    }

                    is ViewData.IdleViewData -> {
                        (viewModel.viewModel.delegates.findByUuid(uuid = MainPageDelegateType.BANNER_CAROUSEL.uuid) as BannerCarouselDelegate).reportBannerVisible(
                            analyticsData,
                            adsToken,
                            viewModel.viewModel.buildAnalyticsData(analyticsData)
                        )
                    }

                    is ViewData.HeaderViewData -> {
                        // Each cast assumes the delegate registered under that uuid has the named
                        // class; any other class throws ClassCastException.
                        val delegate = viewModel.viewModel.delegates.findByUuid(uuid = MainPageDelegateType.ALL_OFFERS.uuid) as AllDiscountOffersDelegate
                        val analyticsData2 = viewModel.viewModel.buildAnalyticsData(analyticsData)

                        // A null position becomes an empty string, the refer URL is the selected
                        // category from the built analytics, and slot and source are the fixed
                        // MAIN page and ALL block values.
                        delegate.promoAnalytics.onPromoClosed(
                            PromoBannerTrackable(
                                promoId = analyticsData.id,
                                promoName = analyticsData.title,
                                promoPosition = analyticsData.position?.toString() ?: "",
                                promoReferUrl = analyticsData2.selectedCategory,
                                promoCreativeToken = adsToken,
                                creativeSlot = AnalyticsPage.MAIN.value,
                                from = Analytics.BlockType.ALL.value
                            )
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
