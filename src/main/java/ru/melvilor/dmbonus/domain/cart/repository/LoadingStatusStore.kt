/*
 * Declares per-product loading status keyed by ProductUniqueId, read and written through
 * getLoadingStatus and setLoadingStatus, beside markLoaded and an isUpdating flag.
 */
package ru.melvilor.dmbonus.domain.cart.repository

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

interface LoadingStatusStore {

    val isUpdating: Boolean

    fun markLoaded(productId: ProductUniqueId)

    fun getLoadingStatus(productId: ProductUniqueId): GoodBasketStatus.LoadingStatus

    fun setLoadingStatus(productId: ProductUniqueId, status: GoodBasketStatus.LoadingStatus)
}
