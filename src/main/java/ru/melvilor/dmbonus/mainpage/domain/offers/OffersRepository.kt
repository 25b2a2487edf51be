package ru.melvilor.dmbonus.mainpage.domain.offers

import ru.melvilor.dmbonus.model.offers.OffersFilter

/**
 * Page and filter loads may return null; the expanded load always returns a list.
 */
interface OffersRepository {
    suspend fun loadOffersPage(pageNumber: Int): OffersCollection?
    suspend fun loadFilteredOffers(filter: OffersFilter): OffersCollection?
    suspend fun loadOffersExpanded(isCreativeExpand: Boolean, offersFilter: OffersFilter?, limit: Int?, offset: Int?, tag: String?, sort: String?): List<OfferExpanded>
}
