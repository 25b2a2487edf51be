/*
 * Turns legacy Goods entries into SizeVariantModel items for a size picker.
 */
package ru.melvilor.dmbonus.productdelegate.mappers

import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.cart.SizeVariantModel

class GoodsSizeVariantMapper(private val basketPromoInteractor: LastAppliedPromoCodeStore) {

    companion object {
        /**
         * Builds a list presized to the input and keeps the input order, one model per entry; a
         * null code becomes an empty string, and an empty input gives an empty list. No instance
         * is needed, since the companion function reads no field.
         */
        fun map(list: List<Goods>) =
            ArrayList<SizeVariantModel>(list.size).apply {
                list.forEach {
                    add(
                        SizeVariantModel(
                            productId = it.goodsUniqueId,
                            code = it.code ?: "",
                            title = it.title,
                            availableAny = it.availableAny
                        )
                    )
                }
            }
    }
}
