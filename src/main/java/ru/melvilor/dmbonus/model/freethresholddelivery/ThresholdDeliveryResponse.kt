/*
 * Gson fills these classes from a JSON object with an optional "threshold" object, and each
 * delivery method gets its own nullable BigDecimal threshold. A missing key leaves that value
 * null, and a missing "threshold" object leaves threshold null.
 */
package ru.melvilor.dmbonus.model.freethresholddelivery

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ThresholdDeliveryResponse(

    @SerializedName("threshold")
    val threshold: Threshold?
) {

    data class Threshold(
        @SerializedName("super_express") val superExpress: BigDecimal? = null,
        @SerializedName("express") val express: BigDecimal? = null,
        @SerializedName("nextday") val nextDay: BigDecimal? = null,
        @SerializedName("courier") val courier: BigDecimal? = null,
        @SerializedName("pickup_store") val pickupStore: BigDecimal? = null
    )
}
