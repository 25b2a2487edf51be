package ru.melvilor.dmbonus.model.countselection

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.legacy.model.goods.Box
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

/**
 * The product the quantity dialog is opened for: how many may be taken, its key in the cart, the
 * box it is sold in (if any) and the price of one piece.
 */
data class CountSelectionProductModel(
    val realMaxQuantity: Int,
    val productId: ProductUniqueId,
    val box: Box?,
    val price: BigDecimal
)
