/*
 * Specializes the category view contract to label items, with LabelItem.State as the item type.
 */
package ru.melvilor.dmbonus.favoritescategories.api.presentation

import ru.melvilor.dmbonus.uikit.label.LabelItem

interface FavoriteCategoriesLabelView : FavoriteCategoriesView<LabelItem.State>
