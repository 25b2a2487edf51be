/*
 * Exposes favorites content as a flow of about-bonus models by wrapping each downstream collector
 * in a FavoritesCategoriesCollector.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryAboutBonusModel

class FavoritesCategoriesFlow(
    private val favoritesContentFlow: FavoritesContentFlow,
    private val interactor: AboutCategoriesInteractor
) : Flow<FavoriteCategoryAboutBonusModel> {
    override suspend fun collect(collector: FlowCollector<FavoriteCategoryAboutBonusModel>) {
        // Each call to collect starts a new collection of favoritesContentFlow with a new adapter,
        // so items reach the mapper only after the Result2 values have been unwrapped.
        favoritesContentFlow.collect(FavoritesCategoriesCollector(collector, interactor))
    }
}
