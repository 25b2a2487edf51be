/*
 * Binds an already loaded favorites result to the favorites block when run as a suspend function
 * inside a coroutine.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.utils.domain.Result2

public class FavoritesLoader2(
    public val favoritesBlockDelegate: FavoritesBlockDelegate,
    public val result: Result2<GoodsList>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The cast throws if the delegate holds any other block type.
        val favorites = favoritesBlockDelegate.favoritesBlockData as BlocksData.BlockData.Favorites
        favoritesBlockDelegate.bindFavorites(favorites, result)
    }
}
