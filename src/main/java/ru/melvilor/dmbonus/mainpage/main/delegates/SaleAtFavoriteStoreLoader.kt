/*
 * Loads the sale at favorite store block, but only for an authorized user. For such a user,
 * StoresFlowCollector handles each result of the interactor's flow. It reports the result to the
 * APM processor, stores it in saleFavoriteStoreState, and then calls loadSaleItems, so the stored
 * state is current before the items load.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.mainpage.domain.shops.LoadShopsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.store.SaleFavoriteStore
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

class SaleAtFavoriteStoreLoader(private val owner: SaleAtFavoriteStoreDelegate, private val store: BlocksData.BlockData.SaleAtFavoriteStore) {
    suspend operator fun invoke() {
        val dataFlow = owner.dataFlow
        if (owner.isAuthorizedUseCase.execute()) {
            // A loading state is asked for only while the data flow holds no items yet.
            owner.getSaleAtFavoriteStoreInteractor.execute(
                LoadShopsUseCase.Parameters(
                    isNeedLoadingState = dataFlow.value.items.isEmpty()
                ),
                GeneralExceptionHandlerParams.DEFAULT
            ).collect(StoresFlowCollector(owner, store))
        } else {
            // A user who is not authorized gets an empty success result, not a failure, and no
            // request is made.
            val value = MainPageResult(
                emptyList(),
                LoadState2.SUCCESS
            )
            dataFlow.value = value
        }
    }

    class StoresFlowCollector(private val owner: SaleAtFavoriteStoreDelegate, private val store: BlocksData.BlockData.SaleAtFavoriteStore) : FlowCollector<Result2<SaleFavoriteStore>> {
        override suspend fun emit(value: Result2<SaleFavoriteStore>) {
            owner.blockApmEventsProcessor.reportBlock(value, store)
            owner.saleFavoriteStoreState = value
            owner.loadSaleItems(store, value)
        }
    }
}
