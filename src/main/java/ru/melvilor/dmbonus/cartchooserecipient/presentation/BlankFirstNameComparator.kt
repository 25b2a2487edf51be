/*
 * Orders pairs so that those whose first string is blank come before those with non-blank text.
 */
package ru.melvilor.dmbonus.cartchooserecipient.presentation

import kotlin.comparisons.compareValues

internal class BlankFirstNameComparator : Comparator<Pair<String, *>> {
    override fun compare(o1: Pair<String, *>, o2: Pair<String, *>): Int {
        // false sorts below true, so ("", x) precedes ("Ann", y).
        return compareValues(o1.first.isBlank().not(), o2.first.isBlank().not())
    }
}
