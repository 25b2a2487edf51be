/*
 * Reports each item of a loaded goods list with the after-load-catalog product state on the IO
 * dispatcher; runCatching absorbs any failure so the caller carries on.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.product.ProductState

internal class PrefetchGoodsCoroutine(
    private val list: GoodsList,
    private val catalogState: BaseGoodsListViewModel
) {

    suspend fun run() {
        runCatching {
            withContext(Dispatchers.IO) {
                ProductPrefetchCoroutine().run()
            }
        }.exceptionOrNull()?.stackTrace
    }

    internal inner class ProductPrefetchCoroutine {

        /**
         * Reports run in list order; the first throw skips the remaining items.
         */
        suspend fun run() = list.items.map { catalogState.checkProductCodeInteractor.reportProduct(it, ProductState.AFTER_LOAD_PRODUCTS_CATALOG) }
    }
}
