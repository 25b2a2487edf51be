/*
 * Restores a cart product by id. It passes the mapped model and the item's current quantity to the
 * restore delegate with true, then refreshes the items. Unknown ids are ignored.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class ProductQuantityUpdateReference(
    private val receiver: CartProductsDelegate
) : (ProductUniqueId) -> Unit {
    override fun invoke(id: ProductUniqueId) {
        val cartItem = receiver.getCartItem(id) ?: return

        val model = receiver.productModelMapper.map(cartItem)
        val quantity = cartItem.quantity

        receiver.productDelegate.restoreDelegate.restore(
            model,
            quantity,
            true
        )
        receiver.refreshItems()
    }
}
