/*
 * Carries two delivery flags for the cart as Gson parses them; @Parcelize generates the Parcelable
 * code so instances can be put in a Bundle.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CartProductsStatusResponse(
    @SerializedName("allAvailableForDelivery") val allAvailableForDelivery: Boolean?,
    @SerializedName("isApartmentRequired") val isApartmentRequired: Boolean?,
) : Parcelable
