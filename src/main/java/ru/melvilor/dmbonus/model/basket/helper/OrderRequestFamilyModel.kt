/*
 * Carries one family-card flag, which Gson reads and writes under the key is_family_card and which
 * defaults to false.
 */
package ru.melvilor.dmbonus.model.basket.helper

import com.google.gson.annotations.SerializedName

data class OrderRequestFamilyModel(
        @SerializedName("is_family_card") val isFamilyCard: Boolean = false
)
