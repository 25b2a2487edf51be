/*
 * Holds a titled group of code, caption and value attribute entries, read by Gson from the "title"
 * and "attributes" keys and passed between Android components as a Parcelize-generated Parcelable.
 * Every field is nullable, so a key missing from the JSON leaves null.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

@kotlinx.parcelize.Parcelize
public data class PrimaryAttributes constructor(
    @com.google.gson.annotations.SerializedName(value = "title")
    val title: kotlin.String?,
    @com.google.gson.annotations.SerializedName(value = "attributes")
    val attributes: kotlin.collections.List<ru.melvilor.dmbonus.domain.legacy.model.goods.PrimaryAttributes.Attribute>?
) : android.os.Parcelable {

    /**
     * Each entry's strings are nullable as well, and the entry must itself be Parcelable so the
     * outer list can be written to a Parcel.
     */
    @kotlinx.parcelize.Parcelize
    public data class Attribute constructor(
        @com.google.gson.annotations.SerializedName(value = "code")
        val code: kotlin.String?,
        @com.google.gson.annotations.SerializedName(value = "caption")
        val caption: kotlin.String?,
        @com.google.gson.annotations.SerializedName(value = "value")
        val value: kotlin.String?
    ) : android.os.Parcelable
}
