package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.observer

import androidx.lifecycle.Observer

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.favoritescategories.domain.cache.FavoriteCategoriesCache

/**
 * Class implementing the Observer interface to handle the changes of categories in the FavoriteCategoryListModel object.
 *
 * @param cache FavoriteCategoriesCache object to handle saving the updated categories.
 * @param onSelected A callback function to handle the selected FavoriteCategoryListModel.
 * @constructor Creates an instance of CategoriesChangeObserver.
 */
class CategoriesChangeObserver(
    val cache: FavoriteCategoriesCache,
    val onSelected: (FavoriteCategoryListModel?) -> Unit
) : Observer<List<FavoriteCategoryModel>> {
    /**
     * Handles the changes of categories in the FavoriteCategoryListModel object.
     *
     * @param value List<FavoriteCategoryModel> object containing the updated categories.
     */
    override fun onChanged(value: List<FavoriteCategoryModel>) {

        val categoriesListModel = cache.get()

        // Keeps the cached order: each cached category is replaced by the first incoming model
        // with the same categoryId, unmatched cached ones stay, and incoming ones absent from the
        // cache are dropped.
        val categories = categoriesListModel?.categories?.map {

            val found = value.firstOrNull { model ->
                it.categoryId == model.categoryId
            }

            found ?: it
        } ?: listOf()

        // With no cached list the model is null, and null is what gets saved.
        val model = categoriesListModel?.let { listModel ->
            FavoriteCategoryListModel(
                maxBonusesCount = listModel.maxBonusesCount,
                maxCategoriesAllowedCount = listModel.maxCategoriesAllowedCount,
                maxBonusesDaysExpiration = listModel.maxBonusesDaysExpiration,
                categories = categories,
                isActive = listModel.isActive
            )
        }

        cache.saveCategories(model)

        // Reads back from the cache so the callback receives what the cache actually holds.
        val saved = cache.get()

        onSelected(saved)
    }
}
