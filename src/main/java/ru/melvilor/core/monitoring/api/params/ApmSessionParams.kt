/*
 * Holds per-session monitoring parameters (identifiers, region, coordinates, sample rate,
 * first-session flag and launch source), with a DEFAULT instance for use before real values exist.
 */
package ru.melvilor.core.monitoring.api.params

import ru.melvilor.core.monitoring.api.Event

data class ApmSessionParams(
    val deviceId: String,
    val userId: String,
    val userRegionIso: String,
    val userGeoCoordinates: GeoCoordinates,
    val eventSendingSampleRate: Int,
    val isFirstSession: Boolean,
    val appLaunchSource: Event.AppLaunchSource
) {

    data class GeoCoordinates(
        val latitude: Double,
        val longitude: Double
    )

    companion object {
        /**
         * Unlike the other fields, eventSendingSampleRate defaults to 100, not zero; coordinates
         * default to 0.0, 0.0.
         */
        val DEFAULT = ApmSessionParams(
            deviceId = "",
            userId = "",
            userRegionIso = "",
            userGeoCoordinates = GeoCoordinates(0.0, 0.0),
            eventSendingSampleRate = 100,
            isFirstSession = false,
            appLaunchSource = Event.AppLaunchSource("", "")
        )
    }
}
