/*
 * Gets the user's location for a store-list screen and publishes it through userLocation, always
 * calling the subclass hook onLocationChanged just before the LiveData value changes. A request
 * first reads the fused client's cached last location. If that is null, it starts periodic
 * updates, and the callback takes the first new fix, publishes it and unsubscribes, so each
 * request yields at most one fix. requestUserLocation also checks that location services are on
 * and shows a message otherwise. The two move flags are raised on request and cleared when read,
 * so a consumer sees each one once.
 */
package ru.melvilor.dmbonus.presentation.storelist.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R

abstract class UserLocationViewModel(
    private val app: Application,
    private val nav: Navigator,
) : BaseViewModel() {

    private var fusedLocationClient: FusedLocationProviderClient
    private val locationCallback: LocationCallback
    private val locationManager: LocationManager =
        app.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Both flags are set only by requestUserLocation(true) and reset only by their getters below.
     */
    var _moveToLastLocation = false
    var _moveToLocation = false

    /**
     * Read-and-clear: after requestUserLocation(true), the first call returns true and any later
     * call returns false until the next such request.
     */
    fun getMoveToLastLocation(): Boolean {
        val res = _moveToLastLocation
        _moveToLastLocation = false
        return res
    }

    fun getMoveToLocation(): Boolean {
        val res = _moveToLocation
        _moveToLocation = false
        return res
    }

    var _userLocation = MutableLiveData<Location?>()
    val userLocation: LiveData<Location?> get() = _userLocation

    init {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(app)
        locationCallback = object : LocationCallback() {

            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location = locationResult.lastLocation
                // Null fixes and a fix equal to the one already published are ignored. On a new
                // fix the hook runs before observers see the LiveData change, then updates are
                // removed so only one fix is delivered per request.
                if (location != null && _userLocation.value != location) {
                    onLocationChanged(location)
                    _userLocation.value = location
                    removeLocationUpdates()
                }
            }
        }
    }

    /**
     * Balanced power accuracy with a 60000 ms interval between updates.
     */
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
            interval = 60000L
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLastLocation() {
        // Only the success listener is attached, so if the task fails nothing is published and no
        // updates are started.
        fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
            // Falls back to live updates when no cached location is available
            if (location != null) {
                onLocationChanged(location)
                _userLocation.value = location
            } else {
                requestLocationUpdates()
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestLocationUpdates() {
        // Callbacks are delivered on the main looper, which lets the callback assign
        // _userLocation.value directly, as LiveData's setter requires.
        fusedLocationClient.requestLocationUpdates(
            createLocationRequest(),
            locationCallback,
            Looper.getMainLooper()
        )
    }

    /**
     * Reads as "API 22 or lower, or fine or coarse granted". Before API 23 permissions are
     * granted at install time.
     */
    fun isHasLocationPermission(): Boolean {
        return (
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 ||
                ContextCompat.checkSelfPermission(
                    app,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(
                    app,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            )
    }

    fun isLocationEnabled() = LocationManagerCompat.isLocationEnabled(locationManager)

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending update subscription so the callback does not keep running after the
        // view model is cleared.
        removeLocationUpdates()
    }

    fun removeLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Запрашивает текущую геопозицию пользователя
     * Возвращает true, если разрешение на доступ к геопозиции уже получено, иначе false.
     */
    fun requestLocation(): Boolean {
        // Unlike requestUserLocation, this does not check whether location services are enabled
        // and shows no message.
        if (!isHasLocationPermission()) return false
        requestLastLocation()
        return true
    }

    /**
     * Запрашивает текущую геопозицию пользователя
     * Возвращает true, если разрешение на доступ к геопозиции уже получено, иначе false.
     */
    fun requestUserLocation(moveToLocation: Boolean): Boolean {
        // The flags are raised even when permission is missing and false is returned; they stay
        // set until read.
        if (moveToLocation) {
            _moveToLastLocation = true
            _moveToLocation = true
        }
        return if (isHasLocationPermission()) {
            if (isLocationEnabled()) {
                requestLastLocation()
            } else {
                // True is still returned on this branch, so the result means "permission granted",
                // not "location requested".
                nav.showMessage(app.getString(R.string.enable_location), true)
            }
            true
        } else {
            false
        }
    }

    open fun stop() {
        removeLocationUpdates()
    }

    /**
     * Called from both the cached-location path and the update callback, before userLocation is
     * updated.
     */
    abstract fun onLocationChanged(location: Location)
}
