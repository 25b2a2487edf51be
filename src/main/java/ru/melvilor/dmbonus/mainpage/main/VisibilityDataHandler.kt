/*
 * Routes a visibility event for a main-page item to the analytics call of the matching block
 * delegate, chosen by the kind of view data. isFirstLoad picks one of two routing tables. One
 * passes analytics data built by the view model to each delegate's own tracking method; the other
 * builds PromoBannerTrackable objects for promoAnalytics directly. A spacer event reports a raffle
 * view in both cases. Each delegate is looked up by uuid in the view model's delegates and cast to
 * its type, so the page must hold a delegate of that type for every branch that runs.
 */
package ru.melvilor.dmbonus.mainpage.main

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2.reporters.raffle.RaffleReporter
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.basepresentation.findByUuid
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageDelegateType
import ru.melvilor.dmbonus.mainpage.main.delegates.BannerCarouselCompactDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersCarouselDelegate as BannerCarouselDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersColumnDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.BannersTilesDelegate as BannerTilesDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RaffleBannerDelegate as RaffleAdaptiveDelegate
import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.OffersBlockDelegate as OffersDelegate
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewData
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

class VisibilityDataHandler(
    private val isFirstLoad: Boolean,
    private val fragment: MainPageFragment,
) : Function3<String, String, ViewsAnalyticsData?, Unit> {

    override fun invoke(newTime: String, adsToken: String, data: ViewsAnalyticsData?) {
        // Nothing is reported when data or its viewData is null.
        data?.viewData?.let { viewData ->
            if (!isFirstLoad) {
                // Each branch passes the same data and adsToken plus toAnalyticsData(data); view
                // data kinds not listed, including header, footer and spacer, are ignored here.
                when (viewData) {

                    is ViewData.LoadingViewData -> {
                        val bannerCarouselCompactDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.BANNER_CAROUSEL_COMPACT.uuid) as BannerCarouselCompactDelegate
                        bannerCarouselCompactDelegate.trackBannerVisible(
                            data,
                            adsToken,
                            fragment.viewModel.toAnalyticsData(data)
                        )
                    }

                    is ViewData.IdleViewData -> {
                        // The idle kind goes to the full carousel here but to the compact carousel
                        // on the first load.
                        val bannerCarouselDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.BANNER_CAROUSEL.uuid) as BannerCarouselDelegate
                        bannerCarouselDelegate.reportBannerVisible(
                            data,
                            adsToken,
                            fragment.viewModel.toAnalyticsData(data)
                        )
                    }

                    is ViewData.RetailRocketRecommendationBanners -> {
                        // Recommendation banners report themselves through onView, with no
                        // delegate lookup.
                        viewData.onView()
                    }

                    is ViewData.HiddenViewData -> {
                        val bannerCarouselMiddleDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.BANNER_COLUMN.uuid) as BannersColumnDelegate
                        bannerCarouselMiddleDelegate.trackPromoView(
                            data,
                            adsToken,
                            fragment.viewModel.toAnalyticsData(data)
                        )
                    }

                    is ViewData.ErrorViewData -> {
                        val bannerTilesDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.BANNER_TILES.uuid) as BannerTilesDelegate
                        bannerTilesDelegate.reportBannerView(
                            data,
                            adsToken,
                            fragment.viewModel.toAnalyticsData(data)
                        )
                    }

                    else -> {}
                }
            } else {
                // On the first load only idle, hidden, header and footer view data are reported;
                // loading, error and recommendation kinds fall through to the empty branch.
                when (viewData) {

                    is ViewData.IdleViewData -> {
                        val bannerCarouselCompactDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.BANNER_CAROUSEL_COMPACT.uuid) as BannerCarouselCompactDelegate
                        // promoPosition turns the position into text, so a position of 3 becomes
                        // "3" and a missing position stays null; the refer URL is the selected
                        // category from the main page analytics when present.
                        bannerCarouselCompactDelegate.promoAnalytics.onPromoShown(
                            PromoBannerTrackable(
                                promoId = data.id,
                                promoName = data.title,
                                promoPosition = data.position?.toString(),
                                promoReferUrl = data.mainPageAnalytics?.selectedCategory,
                                promoCreativeToken = adsToken,
                                creativeSlot = AnalyticsPage.MAIN.value,
                                from = Analytics.BlockType.BANNERS_CAROUSEL_COMPACT.value,
                            )
                        )
                    }

                    is ViewData.HiddenViewData -> {
                        val bannerCarouselMiddleDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.BANNER_COLUMN.uuid) as BannersColumnDelegate
                        // Unlike the later-load branch, the column delegate gets null here instead
                        // of analytics data.
                        bannerCarouselMiddleDelegate.trackPromoView(data, adsToken, null)
                    }

                    is ViewData.HeaderViewData -> {
                        val offersDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.OFFERS.uuid) as OffersDelegate
                        // Header and footer build the same trackable with no refer URL and differ
                        // only in from: default offers for the header, personalized offers for the
                        // footer.
                        offersDelegate.promoAnalytics.onPromoShown(
                            PromoBannerTrackable(
                                promoId = data.id,
                                promoName = data.title,
                                promoPosition = data.position?.toString(),
                                promoReferUrl = null,
                                promoCreativeToken = adsToken,
                                creativeSlot = AnalyticsPage.MAIN.value,
                                from = Analytics.BlockType.DEFAULT_OFFERS.value,
                            )
                        )
                    }

                    is ViewData.FooterViewData -> {
                        val offersDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.OFFERS.uuid) as OffersDelegate
                        offersDelegate.promoAnalytics.onPromoShown(
                            PromoBannerTrackable(
                                promoId = data.id,
                                promoName = data.title,
                                promoPosition = data.position?.toString(),
                                promoReferUrl = null,
                                promoCreativeToken = adsToken,
                                creativeSlot = AnalyticsPage.MAIN.value,
                                from = Analytics.BlockType.PERSONALIZED_OFFERS.value,
                            )
                        )
                    }

                    else -> {}
                }
            }
            // Spacer data is checked after both tables, whatever isFirstLoad is, since neither
            // when handles it.
            if (data.viewData is ViewData.SpacerViewData) {
                val raffleAdaptiveDelegate = fragment.viewModel.delegates.findByUuid(MainPageDelegateType.RAFFLE_BANNERS.uuid) as RaffleAdaptiveDelegate
                // A spacer without an id reports nothing; otherwise the raffle delegate's reporter
                // gets a view-promo event whose trackable is built from the id alone as promoId.
                data.id?.let { alias ->
                    val reporter = raffleAdaptiveDelegate.analytics.snowPlowAnalytics
                    reporter.trackEvent(reporter.type, RaffleReporter.RaffleViewPromoEvent(PromoBannerTrackable(promoId = alias)))
                }
            }
        }
    }
}
