/*
 * Used as a function from product id to Unit: it finds that item in the cart, maps it to a product
 * model and passes it to the product delegate's update. An id with no cart item changes nothing.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class CartProductRefresher(private val cartDelegate: CartProductsDelegate) : (ProductUniqueId) -> Unit {
    override fun invoke(id: ProductUniqueId) {
        val item = cartDelegate.getCartItem(id)
        if (item != null) {
            val cartProduct = cartDelegate.productModelMapper.map(item)
            cartDelegate.productDelegate.update(cartProduct)
        }
    }
}
