/*
 * Fetches one sales block's details with its content expanded, and writes each result the details
 * flow yields into the owning delegate's state.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.domain.blocks.BlockDetailsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams

class SalesListLoader(val owner:SalesListBlockDelegate,val salesList:BlocksData.BlockData.SalesList){

    /**
     * Загружает содержимое блока и записывает каждый результат в состояние делегата.
     */
    suspend fun load() {
        // Requests a loading state only while the delegate holds no items yet, so a reload over
        // shown items asks for none.
        val detailsFlow = owner.blockInteractor.execute(BlockDetailsUseCase.Parameters(blockId = salesList.id, expand = "content", isNeedLoadingState = owner.state.value.items.isEmpty()), GeneralExceptionHandlerParams.DEFAULT)
        // Each emission goes through SalesListBlockFlow, whose downstream collector replaces
        // owner.state with every MainPageResult it receives.
        detailsFlow
            .collect(SalesListBlockFlow(object:FlowCollector<MainPageResult>{override suspend fun emit(value:MainPageResult){owner.state.value=value}},owner,salesList))
    }
}
