/*
 * Turns ProductModel entries into SizeVariantModel items, field for field like the Goods mapper.
 */
package ru.melvilor.dmbonus.productdelegate.mappers

import ru.melvilor.dmbonus.domain.basket.LastAppliedPromoCodeStore
import ru.melvilor.dmbonus.domain.cart.ext.productModelUniqueId
import ru.melvilor.dmbonus.model.cart.SizeVariantModel
import ru.melvilor.dmbonus.model.product.ProductModel

class ProductSizeVariantMapper(private val basketPromoInteractor: LastAppliedPromoCodeStore) {

    companion object {
        /**
         * Preallocates the list to the input size and keeps the input order, mapping each entry
         * once; a null code becomes an empty string. As a companion function, it runs without an
         * instance and reads no instance field.
         */
        fun map(list: List<ProductModel>) =
            ArrayList<SizeVariantModel>(list.size).apply {
                list.forEach {
                    add(
                        SizeVariantModel(
                            productId = it.productModelUniqueId,
                            code = it.code ?: "",
                            title = it.title,
                            availableAny = it.availableAny
                        )
                    )
                }
            }
    }
}
