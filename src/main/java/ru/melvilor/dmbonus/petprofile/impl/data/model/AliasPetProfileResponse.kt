/*
 * Gson model of a list of aliases, each with an order, alias and title, all defaulting to null
 * when absent.
 */
package ru.melvilor.dmbonus.petprofile.impl.data.model

import com.google.gson.annotations.SerializedName

class AliasPetProfileResponse(
        @SerializedName("items") val items: List<Alias>? = null
) {

    class Alias(
            @SerializedName("order") val order: Int? = null,
            @SerializedName("alias") val alias: String? = null,
            @SerializedName("title") val title: String? = null
    )
}
