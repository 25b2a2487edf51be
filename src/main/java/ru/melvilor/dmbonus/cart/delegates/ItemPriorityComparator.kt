/*
 * Orders cart entries with in-stock ones first, because compareValues sorts false before true.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel

internal class ItemPriorityComparator : Comparator<CartEntriesModel> {
    override fun compare(left: CartEntriesModel, right: CartEntriesModel): Int = compareValues(left.isOutOfStock, right.isOutOfStock)
}
