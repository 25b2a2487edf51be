package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Box
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

/** What a product's cart status is computed from, whichever model the product came as. */
class ProductCartStatusParam(
    val productUniqueId: ProductUniqueId,
    val productIds: Set<ProductUniqueId>,
    val perishableOnlyOffline: Boolean,
    val hasSizeVariants: Boolean,
    val box: Box?,
    val availableAny: Boolean,
    val requestedQuantity: Int,
)
