/*
 * Function object that passes the cart item for a product id, mapped to a product model, to the
 * delete delegate's onDelete.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

class ProductSelectAction(private val delegate: CartProductsDelegate) : (ProductUniqueId) -> Unit {
    override fun invoke(productId: ProductUniqueId) {
        delegate.run {
            getCartItem(productId)?.let {
                productDelegate.deleteDelegate.onDelete(productModelMapper.map(it))
            }

            // Products are republished whether or not the id matched a cart item.
            publishProducts()
        }
    }
}
