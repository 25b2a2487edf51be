/*
 * Combines Gson's top-level "available" flag with the nested per-method flags and prices for
 * simple and super express delivery.
 */
package ru.melvilor.dmbonus.model.delivery

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ExpressDeliveryAvailability(
    @SerializedName("available") private val available: Boolean = false,
    @SerializedName("methods") private val methods: ExpressMethods?,
) {
    /**
     * A missing methods object or express entry counts as available here, unlike super express
     * below, which needs an explicit true.
     */
    val simpleExpressAvailable: Boolean
        get() = available && (methods?.simpleExpress?.available ?: true)

    val superExpressAvailable: Boolean
        get() = available && methods?.superExpress?.available == true

    val simpleExpressPrice: BigDecimal?
        get() = methods?.simpleExpress?.price

    val superExpressPrice: BigDecimal?
        get() = methods?.superExpress?.price
}
