/*
 * Keeps the latest favorite-category list in memory under one fixed key, on top of the generic
 * MemoryStorage. saveCategories writes to that key, get reads the same key, and clear hands off to
 * the parent storage.
 */
package ru.melvilor.dmbonus.favoritescategories.data.memory

import ru.melvilor.dmbonus.domain.storage.memory.MemoryStorage
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.domain.cache.FavoriteCategoriesCache

internal class FavoritesCategoriesCache : MemoryStorage<FavoriteCategoryListModel>(), FavoriteCategoriesCache {

    /**
     * A null list is ignored, so whatever was cached before stays in place rather than being
     * erased.
     */
    override fun saveCategories(categories: FavoriteCategoryListModel?) {
        categories?.let {
            put(FAVORITES_CATEGORIES_CACHE_KEY, it)
        }
    }

    override fun clear() {
        // The storage holds this one key only.
        super.clear()
    }

    override fun get(): FavoriteCategoryListModel? = get(FAVORITES_CATEGORIES_CACHE_KEY)

    private companion object{
        private const val FAVORITES_CATEGORIES_CACHE_KEY = "FAVORITES_CATEGORIES_CACHE_KEY"
    }
}
