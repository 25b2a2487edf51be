/*
 * Builds a map from each favorite's store code to its favorite id, which may be null. An empty
 * favorites list gives an empty map.
 */
package ru.melvilor.dmbonus.data.shops.favorite

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShops

internal object StoreCodeToIdMapper : Function<FavoriteShops, Map<String, String?>> {

    override fun apply(favoriteShops: FavoriteShops): Map<String, String?> {
        val result = mutableMapOf<String, String?>()
        favoriteShops.favoriteShops.forEach {
            // Duplicate store codes keep the last id.
            result[it.storeCode] = it.id
        }
        return result
    }
}
