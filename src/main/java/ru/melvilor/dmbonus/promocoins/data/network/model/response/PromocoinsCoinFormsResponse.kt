/*
 * Gson model for six grammatical case forms of a word, split into singular and plural groups. Each
 * group is nullable, as is every case string inside it, so a response that lacks any key still
 * parses.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

data class PromocoinsCoinFormsResponse(
    @SerializedName("singular")
    val singular: SingularResponse?,
    @SerializedName("plural")
    val plural: PluralResponse?,
) {
    /**
     * Singular forms; this type has the same six fields as the plural type, yet the two stay
     * distinct types, so one can't be passed where the other is expected.
     */
    data class SingularResponse(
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
        val prepositional: String?,
    )

    /**
     * Plural forms, keyed by the same six JSON names as the singular group but read from the
     * plural object.
     */
    data class PluralResponse(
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
        val prepositional: String?,
    )
}
