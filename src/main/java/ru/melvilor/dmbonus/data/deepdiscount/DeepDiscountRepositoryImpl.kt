/*
 * Finds the goods flagged for deep discount and requests their data from MiscApiV2 for the region
 * fixed at construction and a fixed site. The timer end date goes to state and the parsed promo
 * code goes to errors. Each flagged item that has a matching product is then filled with it. The
 * work runs on Dispatchers.Default, and the request runs on Dispatchers.IO.
 */
package ru.melvilor.dmbonus.data.deepdiscount

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deepdiscount.DeepDiscountRepository
import ru.melvilor.dmbonus.deepdiscount.model.DeepDiscountGoodsModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.network.misc.MiscApiV2
import ru.melvilor.dmbonus.network.ui.UiApiV4

internal class DeepDiscountRepositoryImpl(
    private val uiApiV4: UiApiV4,
    private val miscApiV2: MiscApiV2,
    regionsRepository: RegionRepository,
    deepDiscountMapper: DeepDiscountMapper,
    buildConfigProvider: BuildConfigProvider
) : DeepDiscountRepository {

    private val regionIso = regionsRepository.getCurrentRegion().iso

    /**
     * Both flows hold "" until a call finds flagged goods.
     */
    override val state = MutableStateFlow<Any?>("")
    override val errors = MutableStateFlow<Any?>("")

    private val source = "examplestore"

    override suspend fun updateItems(goods: List<Goods>) {
        withContext(Dispatchers.Default) {
            val indexes = arrayListOf<Int>()
            val idList = arrayListOf<String>()

            // The comparison is with true because the flag is nullable, and null counts as not
            // flagged. indexes and idList grow together.
            goods.forEachIndexed { index, item ->
                if (item.isInvolveDeepDiscount == true) {
                    indexes.add(index)
                    idList.add(item.id)
                }
            }

            // With no flagged goods, no request is made and state and errors keep their values.
            if (idList.isEmpty()) return@withContext

            val model = withContext(Dispatchers.IO) {
                // Missing response fields become an empty string or an empty list.
                miscApiV2.getDeepDiscountProducts(id = idList, region = regionIso, site = source).let {
                    DeepDiscountGoodsModel(
                        it.timerEndDate.orEmpty(),
                        it.products.orEmpty(),
                        it.promoUrl.orEmpty()
                    )
                }
            }

            state.value = model.timerEndDate

            // Promo code is the last path segment of the URL, with its final character dropped
            model.promoUrl?.let { url ->
                val result = url.dropLast(1)
                // For example, "a/b/CODE1/" becomes "a/b/CODE1", idx is 3 and the code is "CODE1".
                // A URL with no slash gives "".
                val idx = result.lastIndexOf("/")
                errors.value = if (idx >= 0) result.substring(idx + 1) else ""
            }

            indexes.forEach {
                val goods = goods[it]
                // The search is linear for each flagged item and the first product with the same
                // id wins. Goods with no match are left unchanged.
                val goodsDeepDiscount = model.products.firstOrNull { outer -> outer.id == goods.id }
                if (goodsDeepDiscount != null) {
                    goods.fillDeepDiscountInfo(goodsDeepDiscount)
                }
            }
        }
    }
}
