/*
 * Promo card click adapter that ignores the card state and passes the captured offers data and its
 * position to the offer click tracker.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import ru.melvilor.dmbonus.mainpage.main.delegates.zoo.OfferClickTracker
import ru.melvilor.dmbonus.model.offers.OffersData
import ru.melvilor.dmbonus.ui.promocard.PromoCardItem

internal class ZooOffersPromoClick(
    private val zooOffers: OfferClickTracker,
    private val offers: OffersData,
    private val position: Int
) : (PromoCardItem.State) -> Unit {
    override fun invoke(state: PromoCardItem.State) {
        zooOffers.invoke(offers, position)
    }
}
