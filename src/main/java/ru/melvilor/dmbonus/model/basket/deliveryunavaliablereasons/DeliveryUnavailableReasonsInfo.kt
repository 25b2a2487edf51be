/*
 * Parcelable details on unavailability: a product list, SKUs read from the JSON key reason_sku,
 * and a reason text, all nullable.
 */
package ru.melvilor.dmbonus.model.basket.deliveryunavaliablereasons

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryUnavailableReasonsInfo(
    var products: List<String>? = null,
    @SerializedName("reason_sku")
    val reasonSku: List<String>? = null,
    val reason: String? = null

) : Parcelable
