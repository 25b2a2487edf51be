/*
 * Loads one main-page block by id as a flow of results. The flow may first emit a loading state.
 * It then reads the current region and passes its iso code, with the request parameters, to the
 * blocks repository, and emits the loaded block as a success. Dispatchers.IO and the error
 * reporter are handed to FlowUseCase.
 */
package ru.melvilor.dmbonus.mainpage.domain.blocks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.model.blocks.BlocksData.BlockData
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class BlockDetailsUseCase(
    private val blocksRepository: BlocksRepository,
    private val regionsRepository: RegionRepository,
    generalExceptionHandlerDelegate: ErrorReporter
) : FlowUseCase<BlockDetailsUseCase.Parameters, BlockData>(
    coroutineDispatcher = Dispatchers.IO,
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
) {

    /**
     * Only blockId and isNeedLoadingState must be given; placement defaults to the home placement
     * and pets to null.
     */
    data class Parameters(
        val blockId: Int,
        val expand: String?,
        val placement: BlocksRepository.MainPagePlacement = BlocksRepository.MainPagePlacement.RU_HOME_PLACEMENT,
        val pets: String? = null,
        val isNeedLoadingState: Boolean
    )

    override fun createFlow(parameters: Parameters): Flow<Result2<BlockData>> = flow {
        /**
         * With false, the success result is the first and only emission.
         */
        if (parameters.isNeedLoadingState) emit(Result2.Loading)
        /**
         * The region is read on each collection of the flow, so a region change applies to the
         * next run.
         */
        val data = blocksRepository.loadBlock(
            parameters.blockId,
            regionsRepository.getCurrentRegion().iso,
            parameters.expand,
            parameters.pets,
            parameters.placement
        )
        emit(Result2.Success(data))
    }

}
