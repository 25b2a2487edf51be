/*
 * Maps a payment data block of a cart submit response from JSON through Gson; each field is
 * nullable and stays null when its key is absent.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Amounts parse into BigDecimal, so JSON numbers avoid floating-point rounding.
 */
data class CartSubmitDolyamePaymentDataResponse (
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("items")
    val items: List<CartSubmitItemResponse>?,
    @SerializedName("notificationUrl")
    val notificationUrl: String?,
    @SerializedName("partnerData")
    val partnerData: CartSubmitPartnerDataResponse?,
    @SerializedName("paymentId")
    val paymentId: String?,
    @SerializedName("prepaidAmount")
    val prepaidAmount: BigDecimal?
)
