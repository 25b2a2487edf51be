/*
 * Holds Google Play services availability and status; UNKNOWN reports unavailable with status
 * "UNKNOWN".
 */
package ru.melvilor.dmbonus.model.playservices

data class GooglePlayServicesAvailability(
    val isAvailable: Boolean,
    val status: String,
) {
    companion object {
        val UNKNOWN = GooglePlayServicesAvailability(false, "UNKNOWN")
    }
}
