/*
 * Checkout data source: fetches info for a promo and region, submits a checkout, and lists goods
 * for a category alias.
 */
package ru.melvilor.dmbonus.domain.checkout

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

interface CheckoutRepository {

    suspend fun fetchCheckoutInfo(promo: String, region: String): Any?

    suspend fun submitCheckout(
        key: String,
        promoCode: String,
        myItemsPersonal: Boolean,
        userSegment: String?,
        regionIso: String,
    ): Any?

    suspend fun getCategoryProducts(alias: String): List<Goods>
}
