/*
 * Builds a flow that loads banner slot data on the IO dispatcher and wraps it in Result2. It can
 * emit Loading first. It then writes the current region's iso code into the caller's filter and
 * reads a string from a feature flag. Everything goes to the slots repository's search, and the
 * result is emitted as Success. An ErrorReporter is handed to the FlowUseCase base class.
 */
package ru.melvilor.dmbonus.domain.banner

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.slots.SlotsRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.slots.BannerData
import ru.melvilor.dmbonus.model.slots.SlotsFilter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class BannerSlotsUseCase(
    private val feature: FeatureFlagManager,
    private val slotsRepository: SlotsRepository,
    private val regionsRepository: RegionRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<BannerSlotsUseCase.LoadParameters, List<BannerData>>(
    coroutineDispatcher = Dispatchers.IO,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
) {

    data class LoadParameters(
        val slotId: String,
        val isBannersExpand: Boolean,
        val isCreativeExpand: Boolean,
        val filter: SlotsFilter?,
        val isNeedLoadingState: Boolean
    )

    override fun createFlow(parameters: LoadParameters): Flow<Result2<List<BannerData>>> = flow {

        /**
         * Without this flag, the first and only emission is Success.
         */
        if (parameters.isNeedLoadingState) emit(Result2.Loading)

        /**
         * If filter is null, Kotlin skips this whole assignment, including the region lookup.
         * Otherwise the caller's filter object is changed in place.
         */
        parameters.filter?.region = regionsRepository.getCurrentRegion().iso

        /**
         * This flag's string value becomes the etag argument of search.
         */
        val slotsEtag = feature.getStringValue(FeatureFlag.RrCvmPersonalMainFeature)
        val slot = slotsRepository.search(
            parameters.slotId,
            parameters.isBannersExpand,
            parameters.isCreativeExpand,
            parameters.filter,
            slotsEtag
        )

        emit(Result2.Success(slot))
    }

}
