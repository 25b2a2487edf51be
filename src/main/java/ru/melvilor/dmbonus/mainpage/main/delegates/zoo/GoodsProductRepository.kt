package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.network.products.ProductsV4Api
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * Loads one product (GET products/{id}) for the current region and the user's personal price
 * parameters, and hands back only its goods, wrapped in a Result2 (a failed request as Error).
 */
class GoodsProductRepository(
    private val productsV4Api: ProductsV4Api,
    private val regionsRepository: RegionRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase,
) {

    suspend fun getOnlyGoodsDocumentWrapper(id: ProductUniqueId): Result2<Goods> = try {
        val params = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        val filter = buildString {
            append("withregion:${regionsRepository.getCurrentRegion().iso};")
            params.userSegment?.takeIf { it.isNotEmpty() }?.let { append("user_segment:$it;") }
        }
        Result2.Success(productsV4Api.getProduct(productId = id.productId, filter = filter, showPersonalPrice = params.isShowPersonalPrice, productCardVersion = null).item)
    } catch (e: Exception) {
        Result2.Error(e)
    }
}
