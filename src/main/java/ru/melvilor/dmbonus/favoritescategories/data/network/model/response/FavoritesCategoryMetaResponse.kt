/*
 * Limits sent with the favorite-categories list: the bonus cap, how many categories may be picked,
 * and bonus expiry in days. These keys are snake_case, unlike the camelCase list keys.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoryMetaResponse (

    @SerializedName("max_bonuses")
    val maxBonusesCount: Int?,

    @SerializedName("max_categories_allowed")
    val maxCategoriesAllowedCount: Int?,

    @SerializedName("expiration_days")
    val maxBonusesDaysExpiration: Int?,
)
