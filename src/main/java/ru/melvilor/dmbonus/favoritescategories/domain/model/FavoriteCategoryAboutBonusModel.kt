/*
 * Data holder for a bonus description in which only the title is required.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.model

data class FavoriteCategoryAboutBonusModel(val title: String, val descriptionText: String?, val descriptionHtml: String?, val text: String?)
