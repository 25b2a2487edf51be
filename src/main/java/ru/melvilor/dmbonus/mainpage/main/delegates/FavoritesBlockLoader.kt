/*
 * Reloads the favorites block by handing the owner's block, cast to Favorites, its screens and its
 * screen id to updateFavorites.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.model.blocks.BlocksData

class FavoritesBlockLoader(
        private val owner: FavoritesBlockDelegate
) {

    suspend fun load() = owner.updateFavorites(
            owner.favorites as BlocksData.BlockData.Favorites,
            owner.screens,
            owner.screenId
    )
}
