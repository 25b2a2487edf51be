/*
 * Holds a partner name in six grammatical case forms, one per JSON key, so each case is supplied
 * ready-made rather than derived. Any form may be null.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsPartnerFormsResponse(
    @SerializedName("nominative")
    val nominative: String?,
    @SerializedName("genitive")
    val genitive: String?,
    @SerializedName("dative")
    val dative: String?,
    @SerializedName("accusative")
    val accusative: String?,
    @SerializedName("instrumental")
    val instrumental: String?,
    @SerializedName("prepositional")
    val prepositional: String?
)
