/*
 * Builds a diagnostic exception only when the product's unique id has an empty SKU id, and
 * otherwise returns null. The message names the product id and where the cart action came from.
 * The exception is only created here and is never thrown.
 */
package ru.melvilor.dmbonus.domain.cart.analytics

import ru.melvilor.dmbonus.domain.cart.exception.CartMissingSkuIdException
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource

object MissingSkuIdFactory {

    fun createMissingSkuIdException(
        uniqueId: ProductUniqueId,
        actionSource: CartMiniActionSource,
    ): CartMissingSkuIdException? = if (uniqueId.skuId.isEmpty()) {
        val productId = uniqueId.productId
        val page = actionSource.analyticsPage?.value.orEmpty()
        // goodsViewFrom supplies two parts of the message: its runtime class name and its value.
        // Any missing source part becomes an empty string, so the message is always built.
        val goodsViewFromName = actionSource.goodsViewFrom?.javaClass?.simpleName.orEmpty()
        val productViewFromName = actionSource.productViewFrom?.value.orEmpty()
        val goodsViewFromAnalyticsId = actionSource.goodsViewFrom?.value.orEmpty()
        CartMissingSkuIdException(
            message = "product id: $productId, page: $page, goodsFrom: $goodsViewFromName, productFrom: $productViewFromName, analyticsId: $goodsViewFromAnalyticsId.",
        )
    } else {
        null
    }
}
