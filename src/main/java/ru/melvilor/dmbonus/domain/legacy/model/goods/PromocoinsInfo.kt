/*
 * Holds a promocoin cost with availability and deliverability flags, read by Gson and Parcelable;
 * each defaults to null, so it can be built without arguments.
 */
package ru.melvilor.dmbonus.domain.legacy.model.goods

@kotlinx.parcelize.Parcelize
public data class PromocoinsInfo constructor(
    @com.google.gson.annotations.SerializedName(value = "cost")
    val cost: Int? = null,
    @com.google.gson.annotations.SerializedName(value = "isAvailable")
    val isAvailable: Boolean? = null,
    @com.google.gson.annotations.SerializedName(value = "isDeliverable")
    val isDeliverable: Boolean? = null
) : android.os.Parcelable
