/*
 * Loads the previously purchased block for PurchasedProductsDelegate and writes the outcome to
 * that delegate's stateFlow. For an authorized user it collects the purchased products use case.
 * Each emitted Result2 is reported to the APM reporter, stored as the owner's purchasedGoods and
 * passed to loadPurchasedItems. An unauthorized user gets an empty SUCCESS result with no request
 * made. load suspends until that flow completes.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.domain.purchasedproducts.PurchasedProductsUseCase
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

class PurchasedLoader(
    private val owner: PurchasedProductsDelegate,
    private val purchased: BlocksData.BlockData.Purchased
) {

    suspend fun load() {
        val favoritesFlow = owner.stateFlow
        // The request asks for 10 items with products expanded. A loading state is requested only
        // while stateFlow holds no items, so reloading over a filled block skips it.
        if (owner.isAuthorizedUseCase.execute()) {
            owner.purchasedProductsInteractor.execute(
                PurchasedProductsUseCase.Parameters(
                    limit = 10,
                    expand = "product",
                    site = null,
                    isNeedLoadingState = favoritesFlow.value.items.isEmpty()
                ),
                GeneralExceptionHandlerParams.DEFAULT
            ).collect(
                PurchasedCollector(
                    owner = owner,
                    purchased = purchased
                )
            )
        } else {
            // An unauthorized user sees an empty block in the SUCCESS state rather than an error.
            val result = MainPageResult(emptyList(), LoadState2.SUCCESS)
            favoritesFlow.value = result
        }
    }

    private class PurchasedCollector(
        private val owner: PurchasedProductsDelegate,
        private val purchased: BlocksData.BlockData.Purchased
    ) : FlowCollector<Result2<PreviouslyPurchasedGoods>> {

        override suspend fun emit(value: Result2<PreviouslyPurchasedGoods>) {
            handlePurchased(value)
        }

        private suspend fun handlePurchased(result: Result2<PreviouslyPurchasedGoods>) {
            owner.blockApmEventsProcessor.reportBlock(result, purchased)

            // purchasedGoods is assigned before loadPurchasedItems, so the owner holds this result
            // while the items are built.
            owner.purchasedGoods = result
            owner.loadPurchasedItems(purchased, result)
        }
    }
}
