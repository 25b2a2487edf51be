/*
 * Holds whether Google Play services are available along with a status string. UNKNOWN stands for
 * unavailable.
 */
package ru.melvilor.dmbonus.domain.payment.model

data class GooglePlayServicesAvailability(val isAvailable: Boolean, val status: String) {

    companion object {

        val UNKNOWN = GooglePlayServicesAvailability(isAvailable = false, status = "UNKNOWN")
    }
}
