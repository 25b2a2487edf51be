/*
 * Function object that removes the cart item for a product id through the remove delegate, passing
 * null as the second argument. Unlike ProductSelectAction, it republishes products only when an
 * item was found.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class RemoveProductAction(private val delegate: CartProductsDelegate) : (ProductUniqueId) -> Unit {
    override fun invoke(productId: ProductUniqueId) {
        delegate.run {
            getCartItem(productId)?.let {
                productDelegate.removeDelegate.removeProduct(productModelMapper.map(it), null)
                publishProducts()
            }
        }
    }
}
