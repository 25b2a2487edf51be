/*
 * Price data for a product, with an optional promocode name and code and a box flag.
 */
package ru.melvilor.dmbonus.product.domain.model

import java.math.BigDecimal

data class ProductPriceModel(
        val newPrice: BigDecimal?,
        val oldPrice: BigDecimal?,
        val fullPrice: BigDecimal?,
        val discountPrice: Double?,
        val isHasDiscount: Boolean,
        val promocodeName: String?,
        val promoCode: String?,
        val isBox: Boolean
) {
    /**
     * Builds a price without a promocode: promocodeName and promoCode are null, and isBox defaults
     * to false.
     */
    constructor(newPrice: BigDecimal?, oldPrice : BigDecimal?, fullPrice : BigDecimal?, discountPrice : Double?, isHasDiscount : Boolean, isBox : Boolean =false) : this(newPrice, oldPrice, fullPrice, discountPrice, isHasDiscount, null, null, isBox)
}
