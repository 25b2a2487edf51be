/*
 * Orders pairs of an integer key and an optional result flow by the integer key alone, never
 * looking at the flow.
 */
package ru.melvilor.dmbonus.mainpage.main.promotionspage

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.mainpage.main.delegates.MainPageResult

class PairFirstComparator : java.util.Comparator<Pair<Int, Flow<MainPageResult?>?>> {
    override fun compare(o1: Pair<Int, Flow<MainPageResult?>?>, o2: Pair<Int, Flow<MainPageResult?>?>): Int {
        return compareValues(o1.first, o2.first)
    }

}
