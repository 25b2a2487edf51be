package ru.melvilor.dmbonus.analytics.delegate

import javax.inject.Inject
import ru.melvilor.dmbonus.analytics.Analytics

/**
 * Product views in goods listings: counts the listings opened ([listingViewCounter], which the
 * listing's events and the product page report) and collects the products shown there
 * ([addProduct]), reported for the listing by [trackProductView].
 */
class ViewProductInListingAnalyticsDelegate @Inject constructor(
    val analytics: Analytics,
) : AnalyticsDelegate by ProductViewAnalyticsDelegate() {

    var listingViewCounter = 0

    /** The listing a product was opened from, as the product page reports it. */
    val listingPosition: Int
        get() = listingViewCounter

    fun trackProductView(viewFrom: Analytics.ProductViewFrom, listingId: String?, listingName: String?) =
        flush(viewFrom, listingId, listingName)
}
