/*
 * Handles a click on an offer from an offers block. It first sends a promo analytics event built
 * from the offer, then opens the offer URL through the presenter's navigation delegate.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics2api.reporters.promo.trackable.PromoBannerTrackable
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.offers.OffersData

/**
 * Implementing (OffersData, Int) -> Unit lets an instance be passed directly wherever an offer
 * click callback of that shape is expected.
 */
class OfferClickTracker(val presenter: OffersBlockDelegate, private val offers: BlocksData.BlockData.Offers): (OffersData, Int) -> Unit {
    override fun invoke(offersData: OffersData, offersDataPosition: Int) {
        // The position is the index as text, for example 2 becomes "2". The value of from is the
        // personalized or default block type, chosen by offers.isPersonal.
        presenter.promoAnalytics.onPromoShown(
            PromoBannerTrackable(
                promoId = offersData.id.toString(),
                promoName = offersData.name,
                promoPosition = offersDataPosition.toString(),
                promoReferUrl = offersData.url,
                promoCreativeToken = offersData.adsCreativeData.adsToken,
                creativeSlot = AnalyticsPage.MAIN.value,
                from = if (offers.isPersonal) Analytics.BlockType.PERSONALIZED_OFFERS.value else Analytics.BlockType.DEFAULT_OFFERS.value
            ),
        )
        // Navigation comes after analytics, so the event is sent before the URL is opened.
        presenter.mainPageCommonNavAndAnalyticsDelegate.openUrl(offersData.url)
    }
}
