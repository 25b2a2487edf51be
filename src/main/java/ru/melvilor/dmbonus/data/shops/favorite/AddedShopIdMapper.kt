/*
 * Reduces the FavoriteShop returned after adding to its id, or an empty string when the id is
 * null.
 */
package ru.melvilor.dmbonus.data.shops.favorite

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.legacy.model.store.FavoriteShop

internal object AddedShopIdMapper : Function<FavoriteShop, String> {

    override fun apply(shop: FavoriteShop): String {
        return shop.id.orEmpty()
    }
}
