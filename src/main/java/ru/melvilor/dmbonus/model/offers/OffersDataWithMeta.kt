/*
 * Pairs a list of offer data with paging metadata that may be absent.
 */
package ru.melvilor.dmbonus.model.offers

data class OffersDataWithMeta(
    val offersData: List<OffersData>,
    val meta: OffersMeta?,
)
