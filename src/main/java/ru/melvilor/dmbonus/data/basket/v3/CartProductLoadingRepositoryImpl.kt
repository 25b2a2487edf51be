package ru.melvilor.dmbonus.data.basket.v3

import ru.melvilor.dmbonus.domain.cart.repository.LoadingStatusStore
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

/**
 * Хранит статус загрузки для каждого товара корзины.
 */
internal class CartProductLoadingRepositoryImpl : LoadingStatusStore {
    private val statuses = LinkedHashMap<ProductUniqueId, GoodBasketStatus.LoadingStatus>()

    /**
     * Any stored key counts, even one explicitly set to IDLE; only markLoaded removes it.
     */
    override val isUpdating: Boolean get() = statuses.isNotEmpty()

    override fun markLoaded(productId: ProductUniqueId) {
        statuses.remove(productId)
    }

    /**
     * A product with no stored status reads as IDLE.
     */
    override fun getLoadingStatus(productId: ProductUniqueId): GoodBasketStatus.LoadingStatus =
        statuses[productId] ?: GoodBasketStatus.LoadingStatus.IDLE

    override fun setLoadingStatus(productId: ProductUniqueId, status: GoodBasketStatus.LoadingStatus) {
        statuses[productId] = status
    }
}
