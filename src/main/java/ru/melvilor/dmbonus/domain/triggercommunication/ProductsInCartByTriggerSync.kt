package ru.melvilor.dmbonus.domain.triggercommunication

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel

/**
 * @suppress
 */
class ProductsInCartByTriggerSync(
    val productsInCartByTriggerRepository: ProductsInCartByTriggerRepository
) {

    /** Products taken out of the cart no longer count as added by a trigger. */
    suspend fun syncProducts(items: List<CartEntriesModel>) {
        items.mapNotNull { it.product?.id }.forEach { productsInCartByTriggerRepository.clearProduct(it) }
    }
}
