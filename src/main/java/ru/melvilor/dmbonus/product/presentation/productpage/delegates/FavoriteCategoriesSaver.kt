/*
 * Saves the given category IDs through the source delegate of the variant label presenter.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.favoritescategories.api.presentation.FavoriteCategoriesLabelView
import ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.delegate.variant.VariantLabelPresenter

internal class FavoriteCategoriesSaver(
    private val presenter: FavoriteCategoriesLabelView,
    private val categoryIds: List<String>,
) {

    /**
     * The cast throws ClassCastException if the presenter is any other FavoriteCategoriesLabelView
     * implementation.
     */
    suspend fun save() {
        (presenter as VariantLabelPresenter).delegate.sourceDelegate.saveCategories(categoryIds)
    }
}
