/*
 * Describes one payment method offered for a basket: its type, limits, tariffs and availability.
 * The two exceeded flags come from reason codes in unavailableReasons.
 */
package ru.melvilor.dmbonus.domain.payment.basket

class PaymentMethodDetails(
    val type: PaymentType,
    val minThreshold: Double? = null,
    val maxThreshold: Double? = null,
    val unavailableReasons: List<String>? = null,
    val amount: String? = null,
    val tariffs: List<PaymentMethodTariff>?,
    val term: Int? = null,
    val isAvailable: Boolean? = null
) {

    /**
     * This is false when the reason list is null or lacks the code. Only the code decides, not a
     * comparison with maxThreshold.
     */
    val isMaxThresholdExceed: Boolean
        get() = unavailableReasons?.contains("MAX_THRESHOLD_EXCEED") ?: false

    val isMinThresholdExceed: Boolean
        get() = unavailableReasons?.contains("MIN_THRESHOLD_EXCEED") ?: false
}
