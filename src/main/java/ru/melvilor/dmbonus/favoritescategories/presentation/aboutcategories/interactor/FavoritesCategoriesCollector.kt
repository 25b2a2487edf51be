/*
 * Turns a downstream collector of about-bonus models into a collector of favorite category info.
 * Each incoming item is mapped through the interactor and then passed on, one item at a time.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryAboutBonusModel
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryInfoModel

class FavoritesCategoriesCollector(
    private val collector: FlowCollector<FavoriteCategoryAboutBonusModel>,
    private val interactor: AboutCategoriesInteractor
) : FlowCollector<FavoriteCategoryInfoModel> {
    override suspend fun emit(value: FavoriteCategoryInfoModel) {
        // The about description goes into descriptionHtml rather than descriptionText, and the
        // common text fills text, so for this source descriptionText stays null.
        val category = interactor.createFavoritesCategory(
            title = value.about.title,
            descriptionHtml = value.about.description,
            text = value.common.text
        )
        // This suspends until the downstream collector has handled the model, so items are
        // delivered in the order they arrive.
        collector.emit(category)
    }
}
