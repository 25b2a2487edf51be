/*
 * Calls e on the given pool once for each pair, passing its first and second values, in list
 * order.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import vivid.money.prefetchviewpool.core.b

class GoodListPrefetchSetup(
    private val pairs: List<Pair<Int, Int>>
) : (b) -> Unit {
    override fun invoke(prefetchViewPool: b) {
        pairs.forEach {
            prefetchViewPool.e(it.first, it.second)
        }
    }
}
