/*
 * Collects item ids and SKU ids of the selectable entries in the delegate's cart and opens the
 * delete-products dialog with both lists through the listener.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.cartdeleteproducts.api.model.CartDeleteProductsDialogArgs
import ru.melvilor.dmbonus.domain.cart.ext.selectableEntries
import ru.melvilor.dmbonus.domain.cart.ext.itemId

class DeleteSelectedProductsAction(val cartDelegate: CartPostponeAllDelegate) : () -> Unit {
    override fun invoke() {
        val ids = mutableListOf<String>()
        val articles = mutableListOf<String>()
        // The lists stay index-aligned because an entry without a product adds an empty article.
        // With no cart, both lists are empty, but the dialog still opens if a listener exists.
        cartDelegate.cart?.entries?.selectableEntries?.forEach { entry ->
            ids.add(entry.itemId)
            articles.add(entry.product?.skuId.orEmpty())
        }
        cartDelegate.listener?.navDeleteProducts?.let { }
        cartDelegate.listener?.let { listener ->
            listener.navDeleteProducts.openDeleteProducts(
                CartDeleteProductsDialogArgs(ids, articles)
            )
        }
    }
}
