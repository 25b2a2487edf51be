/*
 * Holds a basket order request for Gson serialization; SerializedName annotations map bonusCard,
 * donationAmount, deviceUuid and emailSubscription to snake_case JSON keys.
 */
package ru.melvilor.dmbonus.model.basket

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.basket.helper.OrderRequestFamilyModel

/**
 * Only agreed, deliveries and onlyDigitalCheques have defaults (true, null and null), so callers
 * must supply every other property.
 */
data class BasketOrderRequest(
    val address: DeliveryAddress,
    val notification: Notification,
    val agreed: Boolean = true,
    val comment: String?,
    val contact: Contact,
    val delivery: OrderDelivery?,
    val payment: OrderPayment?,

    @SerializedName("bonus_card")
    val bonusCard: BonusCard?,
    val promocode: String?,
    @SerializedName("donation_amount")
    val donationAmount: String?,
    @SerializedName("device_uuid")
    val deviceUuid: String?,
    @SerializedName("email_subscription")
    val emailSubscription: Boolean,
    val family: OrderRequestFamilyModel,
    val deliveries: List<GroupDeliveryBody>? = null,
    @SerializedName("onlyDigitalCheques")
    val onlyDigitalCheques: Boolean? = null
)
