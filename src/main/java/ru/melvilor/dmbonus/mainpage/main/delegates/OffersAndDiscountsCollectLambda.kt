/*
 * Fetches the offers-and-discounts block's content and passes each result through
 * OffersAndDiscountsFlowMapper into OffersStateCollector, which writes it into the delegate's
 * resultFlow.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

/**
 * Requests the content of the offers-and-discounts block and collects the mapped states into the delegate.
 */
class OffersAndDiscountsCollectLambda(
    private val delegate: OffersAndDiscountsDelegate,
    private val offersAndDiscountsBlock: BlocksData.BlockData.OffersAndDiscounts
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A loading state is requested only while resultFlow holds no items yet.
        val flow = delegate.getSpecificBlockInteractor.execute(
            BlockDetailsUseCase.Parameters(
                blockId = offersAndDiscountsBlock.id,
                expand = "content",
                isNeedLoadingState = delegate.resultFlow.value.items.isEmpty(),
            ),
            GeneralExceptionHandlerParams.DEFAULT
        )
        val offersStateCollector = OffersStateCollector(delegate)
        // collect suspends until the flow completes, so invoke returns only after that.
        flow.collect(OffersAndDiscountsFlowMapper(offersStateCollector, delegate, offersAndDiscountsBlock))
    }
}
