/*
 * Describes a tariff's code, priority, thresholds, active flag and payment quantity, replacing the
 * generated hashCode and toString while equals stays generated.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

data class TariffModel(
    val code: String,
    val priority: Int,
    val minThreshold: Int,
    val maxThreshold: Int,
    val active: Boolean,
    val paymentQuantity: Int
) {
    // hashCode and toString list "active" right after "priority", unlike the constructor order
    override fun hashCode(): Int {
        // Covers all six properties, so instances equal under the generated equals still hash
        // alike; reordering these steps changes hash values.
        var result = code.hashCode()
        result = 31 * result + priority
        result = 31 * result + active.hashCode()
        result = 31 * result + minThreshold
        result = 31 * result + maxThreshold
        result = 31 * result + paymentQuantity
        return result
    }

    override fun toString(): String =
        "TariffModel(code=$code, priority=$priority, active=$active, minThreshold=$minThreshold, " +
            "maxThreshold=$maxThreshold, paymentQuantity=$paymentQuantity)"
}
