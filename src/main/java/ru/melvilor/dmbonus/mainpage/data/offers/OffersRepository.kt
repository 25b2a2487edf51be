/*
 * Implements OffersRepository on top of OffersApi: each load calls one API endpoint and hands the
 * response to OfferMapper. The category and expanded loads first encode OffersFilter into a single
 * query string through buildFilterQuery. When regional targeting is requested, that step also
 * reads the current region from RegionRepository, so the request depends on the region selected at
 * that moment.
 */
package ru.melvilor.dmbonus.mainpage.data.offers

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.mainpage.domain.offers.OffersRepository
import ru.melvilor.dmbonus.model.offers.OffersCategoryData
import ru.melvilor.dmbonus.model.offers.OffersData
import ru.melvilor.dmbonus.model.offers.OffersDataWithMeta
import ru.melvilor.dmbonus.model.offers.OffersFilter
import ru.melvilor.dmbonus.network.offers.OffersApi

class OffersRepositoryImpl(
    private val offersApi: OffersApi,
    private val regionsRepository: RegionRepository,
    private val mapper: OfferMapper
) : OffersRepository {

    override suspend fun loadOffersPage(pageNumber: Int): OffersData? {
        // A response without an item yields null instead of a default offer.
        return offersApi.getOffer(pageNumber).item?.let { mapper.toOffersData(it) }
    }

    override suspend fun loadFilteredOffers(filter: OffersFilter?): List<OffersCategoryData> {
        val filterStr = buildFilterQuery(filter)
        val offersResponse = offersApi.getOffersCategories(filterStr)

        return mapper.toOffersCategoryData(offersResponse)
    }

    override suspend fun loadOffersExpanded(
        isCreativeExpand: Boolean,
        offersFilter: OffersFilter?,
        limit: Int?,
        offset: Int?,
        tag: String?,
        sort: String?,
    ): OffersDataWithMeta {
        val filterStr = buildFilterQuery(offersFilter)
        // The last two arguments are the recommendation drivers the use case reads from its flag.
        val offersResponse = offersApi.getOffers(
            isCreativeExpand = if (isCreativeExpand) "creative" else null,
            filter = filterStr,
            limit = limit,
            offset = offset,
            driver = tag?.takeIf { it.isNotEmpty() },
            personalDriver = sort?.takeIf { it.isNotEmpty() },
        )

        return mapper.toOffersDataWithMeta(offersResponse)
    }

    // Builds the filter parameter as ';'-separated "key:value" pairs
    private fun buildFilterQuery(filter: OffersFilter?): String {
        // Trace: site "s", pets [cat, dog] and isActive true give "site:s;active:true" with
        // ";pets:cat,dog" between them. Every pair after site carries its own leading ';', so the
        // string starts with ';' when site is null. A null filter yields "".
        val queryBuilder = StringBuilder()
        filter?.site?.also { queryBuilder.append("site:${it}") }

        filter?.petsFilter?.also {
            // An empty list adds neither the key nor a separator. Every element except the last
            // gets a trailing comma.
            if (it.isNotEmpty()) {
                queryBuilder.append(";pets:")
                for (i in it.indices) {
                    val petAlias = it[i]
                    if (i < it.size - 1) {
                        queryBuilder.append("$petAlias,")
                    } else {
                        queryBuilder.append(petAlias)
                    }
                }
            }
        }

        filter?.isActive?.also { queryBuilder.append(";active:$it") }

        filter?.from?.also { queryBuilder.append(";from:$it") }
        filter?.to?.also { queryBuilder.append(";to:$it") }

        filter?.excludeIds?.also {
            if (it.isNotEmpty()) {
                // excludeIds are written under the key exclude_pets, using the same comma joining
                // as pets.
                queryBuilder.append(";exclude_pets:")
                for (i in it.indices) {
                    val petId = it[i]
                    if (i < it.size - 1) {
                        queryBuilder.append("$petId,")
                    } else {
                        queryBuilder.append(petId)
                    }
                }
            }
        }

        // A null filter or a false or null flag skips the region pair.
        if (filter?.isTargetingRegions == true) {
            val regionIso = regionsRepository.getCurrentRegion().iso
            queryBuilder.append(";targeting.regions:$regionIso")
        }

        return queryBuilder.toString()
    }
}
