/*
 * Describes one mini-cart entry with its BigDecimal price, quantity and order limit, its
 * identifiers, and its postponed and out-of-stock flags.
 */
package ru.melvilor.dmbonus.domain.cart.model.mini

import java.math.BigDecimal

data class CartMiniEntriesModel(
    val id: String,
    val price: BigDecimal,
    val quantity: Int,
    val maxQuantityInOrder: Int,
    val category: String,
    val code: String,
    val skuId: String,
    val sapUid: String,
    val postponed: Boolean,
    val isOutOfStock: Boolean
)
