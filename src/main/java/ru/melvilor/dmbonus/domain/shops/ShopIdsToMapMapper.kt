/*
 * Turns a list of shop ids into a HashMap keyed by id, with every value null; duplicate ids
 * collapse into a single key.
 */
package ru.melvilor.dmbonus.domain.shops

import ru.melvilor.dmbonus.domain.legacy.model.store.Store

internal object ShopIdsToMapMapper : io.reactivex.rxjava3.functions.Function<Any, MutableMap<String, Store?>> {
    override fun apply(favoriteShops: Any): MutableMap<String, Store?> {
        favoriteShops as List<String>
        val localShops = HashMap<String, Store?>()
        favoriteShops.forEach {
            localShops[it] = null
        }
        return localShops
    }
}
