/*
 * Click callback that looks up the cart item by product id, maps it with productModelMapper and
 * adds the result to productDelegate; an unknown id does nothing.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class ProductDelegateClickHandler(private val receiver: CartProductsDelegate) : (ProductUniqueId) -> Unit {

    override fun invoke(p1: ProductUniqueId) {
        receiver.run {
            getCartItem(p1)?.let {
                val item = productModelMapper.map(it)
                productDelegate.addItem(item)
            }
        }
    }
}
