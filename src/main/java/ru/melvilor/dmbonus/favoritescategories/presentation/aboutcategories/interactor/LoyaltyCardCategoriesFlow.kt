/*
 * Exposes loyalty card data as a flow of about-bonus models by wrapping each downstream collector
 * in a LoyaltyCardCategoriesCollector.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryAboutBonusModel

class LoyaltyCardCategoriesFlow(
    private val loyaltyCardFlow: LoyaltyCardFlow,
    private val interactor: AboutCategoriesInteractor
) : Flow<FavoriteCategoryAboutBonusModel> {
    override suspend fun collect(collector: FlowCollector<FavoriteCategoryAboutBonusModel>) {
        // Each call to collect runs a new collection of loyaltyCardFlow, so items reach this
        // mapper only after their Result2 wrappers have been removed.
        loyaltyCardFlow.collect(LoyaltyCardCategoriesCollector(collector, interactor))
    }
}
