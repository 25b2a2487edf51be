/*
 * Holds the server's explanation of why basket contents are unavailable, read by Gson from JSON,
 * and converts a list of these into the app's UnavailableReason model without carrying over
 * source.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import ru.melvilor.dmbonus.model.cart.UnavailableReason

@Parcelize
data class UnavailableReasonResponse(
    @SerializedName("source") val source: String?,
    @SerializedName("method") val method: String?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("products") val products: List<UnavailableReasonProductResponse>?,
    @SerializedName("additionalReasonInfo") val additionalReasonInfo: AdditionalReasonInfoResponse?
) : Parcelable

fun List<UnavailableReasonResponse>?.toUnavailableReason(): UnavailableReason? {
    // Only the first entry is used, so a null or empty list yields null.
    return this?.firstOrNull()?.let { first ->
        val method = first.method
        val reason = first.reason
        val products = first.products?.map {
            UnavailableReason.UnavailableReasonProduct(it.id, it.reason)
        } ?: emptyList()
        // An AdditionalReasonInfo is built even when the response lacks one, leaving maxCount
        // null.
        val additionalReasonInfo = UnavailableReason.AdditionalReasonInfo(first.additionalReasonInfo?.maxCount)
        UnavailableReason(
            method,
            reason,
            products,
            additionalReasonInfo
        )
    }
}
