/*
 * Holds a short store record bound by Gson, where each @SerializedName key maps to one property,
 * so keys such as is_store_pos or lat still fill isPostomat or latitude. Every parameter has a
 * default, so Kotlin also emits a no-argument constructor; absent keys leave flags false and the
 * rest null.
 */
package ru.melvilor.dmbonus.model.store

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.MetroStation
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType

data class ShortStoreData(
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("type") val type: StoreType? = null,
    @SerializedName("subtype") val subtype: StoreSubType? = null,
    @SerializedName("metro") val metro: List<MetroStation>? = null,
    @SerializedName("is_store_pos") val isPostomat: Boolean = false,
    @SerializedName("fitting_available") val fittingAvailable: Boolean = false,
    @SerializedName("partial_checkout_available") val partialCheckoutAvailable: Boolean = false,
    @SerializedName("return_available") val returnAvailable: Boolean = false,
    @SerializedName("offline_payment_card") val offlinePaymentCard: Boolean = false,
    @SerializedName("lat") val latitude: Double? = null,
    @SerializedName("lon") val longitude: Double? = null,
    @SerializedName("qr_access") val qrAccess: String? = null,
    @SerializedName("contactless_issue") val contactlessIssue: String? = null
) {
    /**
     * Lists all fourteen properties by their Kotlin names, not their JSON keys; this override
     * replaces the generated one, so a new property must be added here by hand.
     */
    override fun toString(): String {
        return "ShortStoreData(id=$id, title=$title, type=$type, subtype=$subtype, metro=$metro, isPostomat=$isPostomat, fittingAvailable=$fittingAvailable, partialCheckoutAvailable=$partialCheckoutAvailable, returnAvailable=$returnAvailable, offlinePaymentCard=$offlinePaymentCard, latitude=$latitude, longitude=$longitude, qrAccess=$qrAccess, contactlessIssue=$contactlessIssue)"
    }
}
