/*
 * Maps each loyalty card info item into an about-bonus model through the interactor and forwards
 * it downstream in arrival order.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.bonus.api.domain.model.card.LoyaltyCardInfoModel
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryAboutBonusModel

class LoyaltyCardCategoriesCollector(
    private val collector: FlowCollector<FavoriteCategoryAboutBonusModel>,
    private val interactor: AboutCategoriesInteractor
) : FlowCollector<LoyaltyCardInfoModel> {
    override suspend fun emit(value: LoyaltyCardInfoModel) {
        // Only the title and the plain-text description are set, so descriptionHtml and text stay
        // null. The favorites path does the opposite and fills the HTML and text fields instead.
        val category = interactor.createFavoritesCategory(
            title = value.about.title,
            descriptionText = value.about.description
        )
        // This suspends until the downstream collector returns, which keeps mapping and delivery
        // in step.
        collector.emit(category)
    }
}
