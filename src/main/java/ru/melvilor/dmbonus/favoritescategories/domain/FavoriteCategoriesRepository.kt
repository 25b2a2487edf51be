/*
 * Declares the data contract for favorite categories. It has suspend one-shot reads of the
 * category info and the category list, and suspend writes that remove categories by id or set the
 * favorite status. It also exposes a StateFlow for observing the list, whose value may be null.
 */
package ru.melvilor.dmbonus.favoritescategories.domain

import java.util.ArrayList


import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryInfoModel
import kotlinx.coroutines.flow.StateFlow

interface FavoriteCategoriesRepository {

    suspend fun getCategoryInfo(): FavoriteCategoryInfoModel

    suspend fun removeFavoriteCategories(ids: ArrayList<String>)

    suspend fun updateFavoriteStatus(
        isActive: Boolean
    )

    suspend fun getFavoriteCategories(): FavoriteCategoryListModel

    fun observeFavoriteCategories(): StateFlow<FavoriteCategoryListModel?>

}
