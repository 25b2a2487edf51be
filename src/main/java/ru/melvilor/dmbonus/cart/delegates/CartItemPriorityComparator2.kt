/*
 * Sorts cart entries so in-stock ones come before out-of-stock ones, because compareValues orders
 * false before true.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel

class CartItemPriorityComparator2<T> : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        val aa = a as CartEntriesModel
        val bb = b as CartEntriesModel
        return compareValues(aa.isOutOfStock, bb.isOutOfStock)
    }
}
