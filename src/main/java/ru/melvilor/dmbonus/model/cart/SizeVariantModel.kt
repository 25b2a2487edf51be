/*
 * Describes one size option by its product id and code, with an optional title and an availableAny
 * flag.
 */
package ru.melvilor.dmbonus.model.cart

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

data class SizeVariantModel(
    val productId: ProductUniqueId,
    val code: String,
    val title: String?,
    val availableAny: Boolean
)
