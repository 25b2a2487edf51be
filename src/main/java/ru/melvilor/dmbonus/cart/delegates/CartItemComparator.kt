/*
 * Orders cart entries by their out-of-stock flag alone: compareValues puts in-stock entries
 * (false) before out-of-stock ones (true).
 */
package ru.melvilor.dmbonus.cart.delegates

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel

class CartItemComparator<T> : Comparator<CartEntriesModel> {
    override fun compare(first: CartEntriesModel, second: CartEntriesModel): Int {
        return compareValues(first.isOutOfStock, second.isOutOfStock)
    }
}
