/*
 * Groups Goods products with a timer end date kept as a String and a promo URL that may be null.
 */
package ru.melvilor.dmbonus.deepdiscount.model

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class DeepDiscountGoodsModel(
    val timerEndDate: String,
    val products: List<Goods>,
    val promoUrl: String?
)
