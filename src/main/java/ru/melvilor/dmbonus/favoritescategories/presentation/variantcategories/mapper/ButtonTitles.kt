/*
 * Resolves the two favorites-categories button titles once, when the object is built, through the
 * given resource provider.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.variantcategories.mapper

import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ButtonTitles(resManager: ResourceProvider) {
    val allowedButtonTitle = resManager.getString2(R.string.allowed_favorites_categories_button_title)
    val selectedButtonTitle = resManager.getString2(R.string.selected_favorites_categories_button_title)
}
