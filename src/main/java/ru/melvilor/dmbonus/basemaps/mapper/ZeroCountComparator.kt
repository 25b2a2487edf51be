/*
 * Orders store filters so that filters with a count of zero go after the rest; compareValues ranks
 * false before true, so a zero-count o1 against a non-zero o2 gives a positive result.
 */
package ru.melvilor.dmbonus.basemaps.mapper

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.store.StoreFilter

internal class ZeroCountComparator : Comparator<StoreFilter> {
    override fun compare(o1: StoreFilter, o2: StoreFilter): Int {
        val aZero = o1.count == 0
        val bZero = o2.count == 0
        return compareValues(aZero, bZero)
    }
}
