/*
 * Holds the point-of-service details that Gson parses from a cart response: text fields, day and
 * minute counts, a set of yes/no service flags and a nested currency object. Every property is
 * nullable, so JSON that omits a key gives null for that property.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartPointOfServiceInfoResponse(
    @SerializedName("privateName") val privateName: String?,
    @SerializedName("kind") val kind: String?,
    @SerializedName("route") val route: String?,
    @SerializedName("storageDays") val storageDays: Int?,
    @SerializedName("hasInstore") val hasInstore: Boolean?,
    @SerializedName("hasExpress") val hasExpress: Boolean?,
    @SerializedName("hasPostomat") val hasPostomat: Boolean?,
    @SerializedName("hasPartialCheckout") val hasPartialCheckout: Boolean?,
    @SerializedName("hasFitting") val hasFitting: Boolean?,
    @SerializedName("hasPickupZone") val hasPickupZone: Boolean?,
    @SerializedName("hasEQueue") val hasEQueue: Boolean?,
    @SerializedName("acceptBulky") val acceptBulky: Boolean?,
    @SerializedName("acceptRefund") val acceptRefund: Boolean?,
    @SerializedName("hasGrooming") val hasGrooming: Boolean?,
    @SerializedName("hasVetPharmacy") val hasVetPharmacy: Boolean?,
    @SerializedName("currency") val currency: CartCurrencyResponse?,
    @SerializedName("additionalInfoOne") val additionalInfoOne: String?,
    @SerializedName("additionalInfoOneStoreEnabled") val additionalInfoOneStoreEnabled: Boolean?,
    @SerializedName("additionalInfoTwo") val additionalInfoTwo: String?,
    @SerializedName("additionalInfoTwoStoreEnabled") val additionalInfoTwoStoreEnabled: Boolean?,
    @SerializedName("fixedAssemblyIntervalMinutes") val fixedAssemblyIntervalMinutes: Int?
)
