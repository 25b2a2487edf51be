package ru.melvilor.dmbonus.catalog.presentation.goodlist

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
        // A failure on any item stops the remaining checks and is not rethrown.
        runCatching {
            withContext(Dispatchers.IO) {
                // Checks run one after another on the IO dispatcher, and the mapped results are
                // discarded.
                goodsList.items.map {
                    model.checkProductCodeInteractor.checkProductCode(
                        goods = it,
                        productAction = ProductAction.AFTER_LOAD_PRODUCTS_CATALOG
                    )
                }
            }
        }.onFailure {
            // The failure is only read here; nothing is reported
            it.stackTrace
            ErrorLogger.Level.DEFAULT
        }
    }
}
