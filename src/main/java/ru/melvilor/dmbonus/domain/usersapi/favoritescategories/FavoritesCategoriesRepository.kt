/*
 * Declares the contract for favourite categories: a one-time read, a refresh, a Flow to watch the
 * list, submitting the chosen ids, and info content.
 */
package ru.melvilor.dmbonus.domain.usersapi.favoritescategories

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.domain.usersapi.favoritescategories.model.FavoriteCategoryInfoModel
import ru.melvilor.dmbonus.domain.usersapi.favoritescategories.model.FavoriteCategoryListModel

interface FavoritesCategoriesRepository {

    suspend fun getCategories() : FavoriteCategoryListModel

    /**
     * The meaning of isReset is left to the implementation.
     */
    suspend fun updateCategories(isReset: Boolean)

    fun observeCategories(): Flow<FavoriteCategoryListModel>

    suspend fun submitCategories(ids: List<String>)

    suspend fun getAboutCategoriesContent() : FavoriteCategoryInfoModel

}
