package ru.melvilor.dmbonus.favoritescategories.domain

import java.util.ArrayList

import kotlinx.coroutines.flow.j1

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryInfoModel

/**
 * Read operations and removal are suspend calls, while observeFavoriteCategories is a plain call
 * returning a stream of nullable lists.
 */
interface FavoriteCategoriesRepository {

    suspend fun getCategoryInfo(): FavoriteCategoryInfoModel

    suspend fun removeFavoriteCategories(ids: ArrayList<String>)

    suspend fun updateFavoriteStatus(
        isActive: Boolean
    )

    suspend fun getFavoriteCategories(): FavoriteCategoryListModel

    fun observeFavoriteCategories(): j1<FavoriteCategoryListModel?>

}
