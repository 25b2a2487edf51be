/*
 * Turns a favourites map into the pair loadFavoriteState reports: the value under the store's id,
 * cast to String?, and whether that key exists.
 */
package ru.melvilor.dmbonus.delegates.favorite

import io.reactivex.rxjava3.functions.Function
import kotlin.Pair
import ru.melvilor.dmbonus.domain.legacy.model.store.Store

class FavoriteShopIdMapper(private val store: Store) : Function<Map<String, *>, Pair<String?, Boolean>> {
    override fun apply(favoriteShopsIds: Map<String, *>): Pair<String?, Boolean> {
        // Checked apart from get, so a key mapped to null gives (null, true) while a missing key
        // gives (null, false).
        val containsKey = favoriteShopsIds.containsKey(store.id)
        return Pair(favoriteShopsIds.get(store.id) as String?, containsKey)
    }
}
