package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.product.core.domain.ProductCardInteractor
import ru.melvilor.dmbonus.utils.domain.Result2
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads one product through the product card's loader (current region, personal price parameters)
 * and hands back only its goods, wrapped in a Result2 (a failed request as Error).
 */
class GoodsProductRepository(private val productCardInteractor: ProductCardInteractor) {

    suspend fun getOnlyGoodsDocumentWrapper(id: ProductUniqueId): Result2<Goods> = try {
        Result2.Success(productCardInteractor.loadProduct(id.productId).item)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result2.Error(e)
    }
}
