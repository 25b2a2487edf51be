package ru.melvilor.dmbonus.mainpage.domain.offers

import ru.melvilor.dmbonus.model.offers.OffersCategoryData
import ru.melvilor.dmbonus.model.offers.OffersData
import ru.melvilor.dmbonus.model.offers.OffersDataWithMeta
import ru.melvilor.dmbonus.model.offers.OffersFilter

/**
 * A page load may return null; the filter load returns the offer categories and the expanded load
 * a page of offers with its meta.
 */
interface OffersRepository {
    suspend fun loadOffersPage(pageNumber: Int): OffersData?
    suspend fun loadFilteredOffers(filter: OffersFilter?): List<OffersCategoryData>
    suspend fun loadOffersExpanded(isCreativeExpand: Boolean, offersFilter: OffersFilter?, limit: Int?, offset: Int?, tag: String?, sort: String?): OffersDataWithMeta
}
