package ru.melvilor.dmbonus.productdelegate.helpers

import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel

class SelectedProductHolder {

    var product: ProductDelegateModel? = null

    // Returns a copy of the held product if it matches the id; the held product is cleared unless id is null
    fun takeProductIfMatches(id: ProductUniqueId?): ProductDelegateModel? =
        id?.let {
            // Matches either the delegate's own unique id or any of the product's ids; an empty
            // holder yields null.
            when {
                (product?.delegateUniqueId == id) ||
                (product?.productIds?.contains(id) == true) -> product?.copy()
                else -> null
            }.also {
                // Cleared even on a mismatch, so the first non-null id query always consumes the
                // held product.
                product = null
            }
        }
}
