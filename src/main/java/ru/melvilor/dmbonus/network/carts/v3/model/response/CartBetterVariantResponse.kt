/*
 * Gson model of an alternative variant with an id, title and distance.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartBetterVariantResponse(
    @SerializedName("id")
    val id: String?,

    @SerializedName("title")
    val title: String?,

    @SerializedName("distance")
    val distance: Long?
) : Parcelable
