/*
 * Holds two use cases as public properties and builds the FavoriteCategoryAboutBonusModel that
 * both the loyalty-card collector and the favorites collector emit, so both sources end up in one
 * model shape.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import ru.melvilor.dmbonus.bonus.domain.usecase.LoyaltyCardUseCase
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryAboutBonusModel
import ru.melvilor.dmbonus.favoritescategories.domain.usecase.GetFavoriteCategoryInfoUseCase

class AboutCategoriesInteractor(
    val getLoyaltyCardContentUseCase: LoyaltyCardUseCase,
    val getFavoritesCategoriesContentUseCase: GetFavoriteCategoryInfoUseCase
) {

    /**
     * Every optional field defaults to null, so each caller fills only what its source has. The
     * loyalty-card path sets descriptionText, while the favorites path sets descriptionHtml and
     * text; a new model is built on each call.
     */
    fun createFavoritesCategory(
        title: String,
        descriptionText: String? = null,
        descriptionHtml: String? = null,
        text: String? = null
    ) = FavoriteCategoryAboutBonusModel(
        title = title,
        descriptionText = descriptionText,
        descriptionHtml = descriptionHtml,
        text = text
    )
}
