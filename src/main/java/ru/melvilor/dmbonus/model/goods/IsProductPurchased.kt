/*
 * Gson-mapped purchase flag, left null when "isPurchased" is absent.
 */
package ru.melvilor.dmbonus.model.goods

import com.google.gson.annotations.SerializedName

data class IsProductPurchased(

    @SerializedName("isPurchased")
    val isPurchased: Boolean?
)
