/*
 * Orders Int-keyed pairs by their first element only, ascending, so the second value never affects
 * the order.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper

internal class PairFirstIntComparator<T> : Comparator<Pair<Int, T>> {
    override fun compare(o1: Pair<Int, T>, o2: Pair<Int, T>): Int {
        return compareValues(o1.first, o2.first)
    }
}
