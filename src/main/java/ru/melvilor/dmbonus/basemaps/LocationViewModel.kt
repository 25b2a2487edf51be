/*
 * Obtains the device location through the Huawei or the Google fused client, chosen on each call
 * by the HMS-availability preference, and publishes each fix. Callers start from requestLocation
 * or onPermissionResult. tryGetLocation checks the permission and the location setting, and then
 * requestLastLocation reads the last known fix. On the Google side, when no fix is cached, it
 * registers GmsLocationCallback for updates. Every fix passes through handleLocation, which saves
 * it, stores it in lastLocation, notifies locationListener and emits it on locationFlow only when
 * awaitingLocation was set. The permissionRequested flag ties requestLocation to the denial dialog
 * shown after a permission result.
 */
package ru.melvilor.dmbonus.basemaps

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.DialogNavigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class LocationViewModel(
    val navExternal: AppNavigator,
    val navDialog: DialogNavigator,
    val dmPreferences: AppPreferences,
    val locationRepository: LocationRepository,
    val resManager: ResourceProvider,
    val locationManager: LocationProvider
) : BaseDelegate() {

    interface LocationListener {
        fun onLocationReady(location: Location, isAwaiting: Boolean)
    }

    /**
     * Called for every handled fix, with a flag telling whether a caller was waiting for it.
     */
    var locationListener: LocationListener? = null

    var lastLocation: Location? = null

    /**
     * Set by tryGetLocation when awaiting and cleared after the next handled fix, so only that fix
     * reaches locationFlow.
     */
    var awaitingLocation = false

    /**
     * One extra buffer slot lets the non-suspending tryEmit in handleLocation succeed while a
     * collector is still processing the previous fix.
     */
    private val _locationEvents = MutableSharedFlow<Location>(extraBufferCapacity = 1)
    val locationFlow = _locationEvents.asSharedFlow()

    /**
     * True only between requestLocation and the following showPermissionDialog, so the denial
     * dialog appears only for a request this view model started.
     */
    private var permissionRequested = false

    val fusedLocationClient: com.google.android.gms.location.FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(locationManager.context)
    val locationCallback =
        GmsLocationCallback(this)

    val huaweiLocationClient: com.huawei.hms.location.FusedLocationProviderClient =
        com.huawei.hms.location.LocationServices.getFusedLocationProviderClient(locationManager.context)
    val huaweiLocationCallback =
        HuaweiLocationCallback(this)

    /**
     * On the screen's first start the last known location is read, where it may be.
     */
    fun onCreate() {
        if (locationManager.isLocationAvailable()) requestLastLocation()
    }

    fun onPermissionResult(grantResults: IntArray, awaitLocation: Boolean) {
        // An empty result array counts as denied, and only the first entry is checked.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            tryGetLocation(awaitLocation)
            showPermissionDialog(true)
            return
        }
        showPermissionDialog(false)
    }

    fun showPermissionDialog(isGranted: Boolean) {
        // Example: requestLocation without permission sets the flag, the user denies, and this
        // dialog opens; a denial with the flag unset shows nothing.
        if (!isGranted && permissionRequested) {
            navDialog.showDialog(
                resManager.getString2(R.string.show_alert_dialog_location_permissions_title),
                positiveText = resManager.getString2(R.string.show_alert_dialog_location_positive_text),
                negativeText = resManager.getString2(R.string.show_alert_dialog_location_permissions_negative_text),
                onPositive = navExternal::refresh // the app's settings page, where its permissions are
            )
        }
        // Reset on every path so that a later, unrelated result cannot show the dialog.
        permissionRequested = false
    }

    fun requestLocation(requestLocationPermissions: () -> Unit) {
        permissionRequested = true
        // False means no permission, so the caller's permission request runs; awaitingLocation is
        // already set either way.
        if (!tryGetLocation(true)) {
            requestLocationPermissions()
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLastLocation() {
        val isHmsAvailable = dmPreferences.isHmsAvailable()

        if (isHmsAvailable) {
            huaweiLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    handleLocation(location)
                }
            }
        } else {
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    handleLocation(location)
                } else {
                    // With no cached fix, balanced-power updates every 60 000 ms go to
                    // GmsLocationCallback, which removes itself after the first new fix.
                    fusedLocationClient.requestLocationUpdates(LocationRequest.create().also {
                        it.priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                        it.interval = 60 * 1000
                    }, locationCallback, Looper.getMainLooper())
                }
            }
        }
    }

    fun handleLocation(newLocation: Location) {
        // The fix is saved and stored before the listener runs, so the listener already sees the
        // new lastLocation.
        locationRepository.saveLocation(newLocation)
        lastLocation = newLocation
        locationListener?.onLocationReady(newLocation, awaitingLocation)
        if (awaitingLocation) _locationEvents.tryEmit(newLocation)
        awaitingLocation = false
    }

    fun stopLocationUpdates() {
        val isHmsAvailable = dmPreferences.isHmsAvailable()
        if (isHmsAvailable) {
            huaweiLocationClient.removeLocationUpdates(huaweiLocationCallback)
        } else {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }

    fun tryGetLocation(awaitLocation: Boolean): Boolean {
        // This only sets the flag, so a false argument leaves an earlier pending wait in place.
        if (awaitLocation) awaitingLocation = true

        if (locationManager.hasLocationPermission()) {
            if (locationManager.isLocationEnabled()) {
                requestLastLocation()
            } else {
                navDialog.showDialog(
                    resManager.getString2(R.string.show_alert_dialog_location_title),
                    resManager.getString2(R.string.show_alert_dialog_location_message),
                    resManager.getString2(R.string.show_alert_dialog_location_positive_text),
                    resManager.getString2(R.string.show_alert_dialog_location_negative_text),
                    onPositive = navExternal::reset // the device's location settings
                )
            }

            // True whenever permission is held, even if only the settings dialog was shown.
            return true
        }

        return false
    }

    override fun onCleared() {
        super.onCleared()
        stopLocationUpdates()
    }

}
