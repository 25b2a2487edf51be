package ru.melvilor.dmbonus.domain.cart.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Box
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

/**
 * Параметры для запроса статуса товара в корзине
 * */
data class GetProductCartStatusParam(

    val productUniq: ProductUniqueId,
    val productIds: Set<ProductUniqueId>,
    val perishableOnlyOffline: Boolean,
    val hasSizeVariants: Boolean,
    val box: Box?,
    val availableAny: Boolean,
    // Запрашиваемое количество товара
    val requestedQuantity: Int,
)
