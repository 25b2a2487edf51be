/*
 * Fetches a slot's banners from one of two API versions, chosen by a feature flag, and returns the
 * relevant ones as BannerData. SlotsMapper's builders produce the request strings, and the
 * response list is filtered by date and mapped in one sequence pass.
 */
package ru.melvilor.dmbonus.data.slots

import ru.melvilor.dmbonus.domain.slots.SlotsRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.network.slots.SlotsApi
import ru.melvilor.dmbonus.network.slots.SlotsApiV2
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates

class SlotsRepositoryImpl (
    val slotsApiV1: SlotsApi,
    val slotsApiV2: SlotsApiV2,
    val slotsMapper: SlotsMapper,
    val feature: FeatureFlagManager
) : SlotsRepository {

    override suspend fun search(
        id: String,
        withBanners: Boolean,
        withCreative: Boolean,
        filter: SlotsFilter?,
        context: String?
    ): List<BannerData> {
        // Empty and null contexts both become null, so an empty personal driver is never sent.
        return with(context) { if (!isNullOrEmpty()) this else null }
            .let { context ->
                val types = SlotsMapper.buildTypesParam(withBanners, withCreative)
                val filterQuery = SlotsMapper.buildFilterQuery(filter)
                // Only V2 is sent the fixed driver value "cvm".
                val bannersResponse = if (useSlotsV2)
                    slotsApiV2.getSlotById(
                        id,
                        types,
                        filterQuery,
                        cvmDriver = "cvm",
                        personalDriver = context
                    )
                else
                    slotsApiV1.getSlotById(id, types, filterQuery, personalDriver = context)
                // A response without a banners list gives an empty list, and because filtering
                // runs before mapping, dropped banners are never mapped.
                bannersResponse.banners?.asSequence()
                    ?.filter(BannerRelevanceFilter(slotsMapper))
                    ?.map(BannerDataMapper(slotsMapper))?.toList().orEmpty()
            }
    }

    /**
     * The flag is read on first use and then cached, so later flag changes do not switch this
     * instance's API version.
     */
    private val useSlotsV2: Boolean by LazyDelegates.unsafeLazy { UseSlotsApiV2Flag(this).invoke() }
}
