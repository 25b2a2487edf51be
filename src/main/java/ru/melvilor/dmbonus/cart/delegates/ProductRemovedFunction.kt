/*
 * Removal callback that drops the product from itemsById, then notifies screenListener of success
 * when one is set.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class ProductRemovedFunction(private val receiver: CartProductsDelegate) : (ProductUniqueId) -> Unit {

    override fun invoke(p1: ProductUniqueId) {
        receiver.run {
            itemsById.remove(p1)
            screenListener?.onSuccess()
        }
    }
}
