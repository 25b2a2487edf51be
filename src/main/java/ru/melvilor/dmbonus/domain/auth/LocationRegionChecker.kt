/*
 * Decides whether the device is in a supported country and runs one of two callbacks accordingly.
 * runIfAllowed calls isInAllowedRegion, which returns true if permission is missing, location is
 * off, no Location arrives in time, or no country code resolves; only a resolved code outside the
 * fixed list gives false.
 */
package ru.melvilor.dmbonus.domain.auth

import android.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import ru.melvilor.dmbonus.domain.geo.GeoLocationSource
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.permissions.PermissionChecker

class LocationRegionChecker(
    val featureFlags: FeatureFlagManager,
    private val geoRepository: GeoLocationSource,
    private val locationManager: LocationProvider,
    private val permissionsManager: PermissionChecker
) {

    suspend fun runIfAllowed(
        onTrue: () -> Unit,
        onFalse: () -> Unit
    ) {
        if (isInAllowedRegion()) {
            onTrue()
        } else {
            onFalse()
        }
    }

    // Allowed unless the device location resolves to a country outside the supported list.
    suspend fun isInAllowedRegion(): Boolean {
        if (!permissionsManager.hasPermission(android.Manifest.permission.ACCESS_FINE_LOCATION)) return true
        if (!locationManager.isLocationEnabled()) return true

        // withTimeoutOrNull gives null after 1500 ms, and the safe cast gives null for a
        // non-Location result; both return true.
        val location: Location = withTimeoutOrNull(1500) {
            geoRepository.refreshLocation() as? Location
        } ?: return true

        // The lookup runs on Dispatchers.IO, and runCatching turns any exception into a null code.
        val countryCode = withContext(Dispatchers.IO) {
            runCatching {
                locationManager.geocoder
                    .getFromLocation2(location.latitude, location.longitude, 1)
                    ?.firstOrNull()
                    ?.countryCode
                    ?.uppercase()
            }.getOrNull()
        }

        // An empty code counts as null and skips the check; for example "de" becomes "DE", which
        // is not listed, so the result is false.
        countryCode?.ifEmpty { null }?.let { nonNullCountryCode ->
            val strings: List<String> = listOf(
                "RU", "BY", "KZ", "AM", "GE", "TR", "UZ", "CY", "PT", "ES", "IL", "RS"
            )
            if (nonNullCountryCode !in strings) return false
        }
        return true
    }
}
