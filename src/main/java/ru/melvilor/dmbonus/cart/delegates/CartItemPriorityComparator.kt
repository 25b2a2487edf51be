/*
 * Orders cart entries by isOutOfStock alone, so equal values compare as zero and a stable sort
 * keeps their order.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel

class CartItemPriorityComparator : Comparator<CartEntriesModel> {
    override fun compare(o1: CartEntriesModel, o2: CartEntriesModel): Int {
        return compareValues(o1.isOutOfStock, o2.isOutOfStock)
    }

}
