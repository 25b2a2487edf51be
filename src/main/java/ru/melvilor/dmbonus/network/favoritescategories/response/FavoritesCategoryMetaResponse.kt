/*
 * Gson model of the limits returned with the category list: the maximum number of bonuses, the
 * maximum number of categories allowed and the expiration days, all nullable Ints.
 */
package ru.melvilor.dmbonus.network.favoritescategories.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoryMetaResponse(
    @SerializedName("max_bonuses")
    val maxBonusesCount: Int?,
    @SerializedName("max_categories_allowed")
    val maxCategoriesAllowedCount: Int?,
    @SerializedName("expiration_days")
    val maxBonusesDaysExpiration: Int?
)
