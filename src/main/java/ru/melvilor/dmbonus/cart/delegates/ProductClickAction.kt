/*
 * Function object that looks up the cart item for a product id and, when one is found, adds its
 * mapped product model to the cart; an unknown id does nothing.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class ProductClickAction(private val delegate: CartProductsDelegate) : (ProductUniqueId) -> Unit {
    override fun invoke(productId: ProductUniqueId) {
        delegate.run {
            getCartItem(productId)?.let {
                productDelegate.addToCart(productModelMapper.map(it))
            }
        }
    }
}
