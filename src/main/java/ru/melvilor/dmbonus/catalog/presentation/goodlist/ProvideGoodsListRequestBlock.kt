/*
 * Runs a product code check for every item of a goods list on the IO dispatcher, tagging each call
 * with the after-catalog-load product action. Each item's check is wrapped on its own, and the
 * whole batch is wrapped again, so ordinary failures are printed instead of thrown. Coroutine
 * cancellation is rethrown at both levels so the caller's scope can stop.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.product.ProductState as ProductAction
import ru.melvilor.dmbonus.utils.ErrorLogger

class ProvideGoodsListRequestBlock(
    private val goodsList: GoodsList,
    private val model: BaseGoodsListViewModel
){
    suspend operator fun invoke() {
        // A failure on one item is reported and the remaining items are still checked.
        runCatching {
            // The caller suspends here until every item has been checked in turn, one after
            // another.
            withContext(Dispatchers.IO) {
                goodsList.items.map {
                    runCatching {
                        model.checkProductCodeInteractor.checkProductCode(
                            goods = it,
                            productAction = ProductAction.AFTER_LOAD_PRODUCTS_CATALOG
                        )
                    }.onFailure { e ->
                        if (e is CancellationException) throw e
                        e.printStackTrace()
                    }
                }
            }
        }.onFailure {
            // Cancellation is passed on; any other failure is printed
            if (it is CancellationException) throw it
            it.printStackTrace()
            ErrorLogger.Level.DEFAULT
        }
    }
}
