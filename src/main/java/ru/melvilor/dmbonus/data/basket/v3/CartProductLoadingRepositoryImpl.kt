package ru.melvilor.dmbonus.data.basket.v3

import ru.melvilor.dmbonus.domain.cart.repository.CartProductLoadingRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus

/**
 * Хранит статус загрузки для каждого товара корзины.
 */
internal class CartProductLoadingRepositoryImpl : CartProductLoadingRepository {
    private val statuses = LinkedHashMap<ProductUniqueId, GoodBasketStatus.LoadingStatus>()

    /**
     * Any stored key counts, even one explicitly set to IDLE; only clearLoadingStatus removes it.
     */
    override fun hasLoadingProducts(): Boolean = statuses.isNotEmpty()

    override fun clearLoadingStatus(productUniq: ProductUniqueId) {
        statuses.remove(productUniq)
    }

    /**
     * A product with no stored status reads as IDLE.
     */
    override fun getLoadingStatus(productUniq: ProductUniqueId): GoodBasketStatus.LoadingStatus =
        statuses[productUniq] ?: GoodBasketStatus.LoadingStatus.IDLE

    override fun setLoadingStatus(productUniq: ProductUniqueId, action: GoodBasketStatus.LoadingStatus) {
        statuses[productUniq] = action
    }
}
