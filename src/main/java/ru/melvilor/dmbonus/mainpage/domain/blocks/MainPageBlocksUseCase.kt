/*
 * Loads the full list of main-page blocks for a placement as a flow. It may first emit a loading
 * state. It then fetches blocks using the current region iso, the request parameters and a string
 * from the personal-main feature flag as pets. Cumulative discount blocks are removed while their
 * flag is off, and the result is emitted as a success.
 */
package ru.melvilor.dmbonus.mainpage.domain.blocks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class MainPageBlocksUseCase(
    private val feature: FeatureFlagManager,
    private val blocksRepository: BlocksRepository,
    private val regionsRepository: RegionRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<MainPageBlocksUseCase.Parameters, BlocksData>(
    coroutineDispatcher = Dispatchers.IO,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
) {

    /**
     * expand and limit default to the strings content and 30; placement and isNeedLoadingState
     * have no default and must be given.
     */
    data class Parameters(
        val expand: String = "content",
        val limit: String = "30",
        val placement: BlocksRepository.MainPagePlacement,
        val isNeedLoadingState: Boolean
    )

    /**
     * Created once per use case instance and read through value while filtering.
     */
    private val cumulativeDiscountFlag = feature.lazyBooleanFlag(FeatureFlag.CumulativeDiscountFeature)

    override fun createFlow(parameters: Parameters): Flow<Result2<BlocksData>> = flow {
        if (parameters.isNeedLoadingState) emit(Result2.Loading)
        /**
         * pets comes from a feature flag here, not from Parameters. Example: blocks [A,
         * CumulativeDiscounts, B] become [A, B] with the flag off and stay [A,
         * CumulativeDiscounts, B] with it on. The filter keeps order, and copy leaves every other
         * field of BlocksData unchanged.
         */
        val data = blocksRepository.loadBlocks(
            iso = regionsRepository.getCurrentRegion().iso,
            expand = parameters.expand,
            limit = parameters.limit,
            placement = parameters.placement,
            pets = feature.getStringValue(FeatureFlag.RrCvmPersonalMainFeature)
        ).run {
            // Cumulative discount blocks are kept only while their feature flag is on
            copy(blocks = blocks.filter { if (it is BlocksData.BlockData.CumulativeDiscounts) cumulativeDiscountFlag.value else true })
        }
        emit(Result2.Success(data))
    }

}
