/*
 * Describes one tariff of a payment method: its name, limits and availability. The exceeded flags
 * are read from its reason codes.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.model.payment.PaymentTariff

data class PaymentMethodTariff(
    val name: PaymentTariff? = null,
    val bankCalculations: String? = null,
    val isAvailable: Boolean? = null,
    val minThreshold: Double? = null,
    val maxThreshold: Double? = null,
    val unavailableReasons: List<String>? = null
) {

    /**
     * This is false when unavailableReasons is null. It checks only for the reason code and never
     * compares an amount with the thresholds.
     */
    val isMaxThresholdExceed: Boolean
        get() = unavailableReasons?.contains("MAX_THRESHOLD_EXCEED") ?: false

    val isMinThresholdExceed: Boolean
        get() = unavailableReasons?.contains("MIN_THRESHOLD_EXCEED") ?: false
}
