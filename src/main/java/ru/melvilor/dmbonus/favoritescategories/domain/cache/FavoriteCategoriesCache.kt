/*
 * Contract for one nullable category list: get reads it, saveCategories replaces it (null is
 * accepted) and clear discards it.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.cache

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel

interface FavoriteCategoriesCache {

    fun get(): FavoriteCategoryListModel?

    fun saveCategories(categories: FavoriteCategoryListModel?)

    fun clear()
}
