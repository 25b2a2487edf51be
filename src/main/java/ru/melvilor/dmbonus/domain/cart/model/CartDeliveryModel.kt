/*
 * Holds a cart's delivery state as immutable data: whether delivery is available, the chosen
 * method, and the optional pickup point, address and recipient. It also carries the reasons
 * delivery is unavailable and the per-delivery breakdown.
 */
package ru.melvilor.dmbonus.domain.cart.model

import java.math.BigDecimal

/**
 * pointOfService, address, recipientInfo, betterVariant and the numeric limits can be null, so
 * callers must handle their absence.
 */
data class CartDeliveryModel(
    val available: Boolean,
    val hasRecipientInfo: Boolean,
    val hasType: Boolean,
    val type: CartDeliveryMethod,
    val pointOfService: CartPointOfServiceModel?,
    val address: CartDeliveryAddressModel?,
    val altType: DeliveryMethod2,
    val requireFullName: Boolean,
    val unavailableReasons: List<CartDeliveryUnavailableReasonsModel>,
    val deliveries: List<CartDeliveriesModel>,
    val recipientInfo: CartRecipientInfoModel?,
    val instorePrepaymentThreshold: BigDecimal?,
    val betterVariant: CartBetterVariantModel?,
    val superExpressAssemblyHours: Int?,
)
