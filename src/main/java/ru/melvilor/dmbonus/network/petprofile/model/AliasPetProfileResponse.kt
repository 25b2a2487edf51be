/*
 * Gson model for a list of ordered, titled alias entries; every field is nullable and stays null
 * when its key is missing.
 */
package ru.melvilor.dmbonus.network.petprofile.model

import com.google.gson.annotations.SerializedName

class AliasPetProfileResponse(
    @SerializedName("items")
    val items: List<Alias>? = null
) {
    class Alias(
        @SerializedName("order")
        val order: Int? = null,
        @SerializedName("alias")
        val alias: String? = null,
        @SerializedName("title")
        val title: String? = null
    )
}
