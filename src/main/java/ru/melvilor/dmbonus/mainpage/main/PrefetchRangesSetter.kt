/*
 * Feeds every stored pair of integers, in list order, to e on the given b.
 */
package ru.melvilor.dmbonus.mainpage.main

import vivid.money.prefetchviewpool.core.b

internal class PrefetchRangesSetter(val pairs: List<Pair<Int, Int>>) : (b) -> Unit {
    override fun invoke(pool: b) {
        pairs.forEach {
            pool.e(it.first, it.second)
        }
    }
}
