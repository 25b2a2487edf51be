/*
 * Holds one loaded category list with its count and expiry limits and an active flag.
 */
package ru.melvilor.dmbonus.favoritescategories.api.domain.model

data class FavoriteCategoryListModel(
    val maxBonusesCount: Int,
    val maxCategoriesAllowedCount: Int,
    val maxBonusesDaysExpiration: Int,
    val categories: List<FavoriteCategoryModel>,
    val isActive: Boolean,
)
