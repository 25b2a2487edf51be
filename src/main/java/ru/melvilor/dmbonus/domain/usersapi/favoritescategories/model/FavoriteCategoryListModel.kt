/*
 * Bundles the category list with its limits on bonuses, allowed selections and expiry days.
 */
package ru.melvilor.dmbonus.domain.usersapi.favoritescategories.model

data class FavoriteCategoryListModel(
    val maxBonusesCount: Int,
    val maxCategoriesAllowedCount: Int,
    val maxBonusesDaysExpiration: Int,
    val categories: List<FavoriteCategoryModel>,
)
