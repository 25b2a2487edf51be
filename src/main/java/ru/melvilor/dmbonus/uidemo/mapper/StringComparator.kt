/*
 * Compares strings in natural order: case-sensitive, by UTF-16 code unit.
 */
package ru.melvilor.dmbonus.uidemo.mapper

import kotlin.comparisons.compareValues

class StringComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(o1, o2)
    }
}
