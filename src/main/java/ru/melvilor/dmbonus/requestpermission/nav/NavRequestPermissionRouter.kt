/*
 * Implements the permission router on top of the app's navigation host. Opening a request passes
 * the RequestPermission parcelable in the bundle under REQUEST_PERMISSION. The location check
 * either publishes a RequestPermissionStatus through the DataMediator under
 * GEO_REQUEST_PERMISSION_STATUS or navigates to the geo request screen, so callers watch that key
 * rather than a return value.
 */
package ru.melvilor.dmbonus.requestpermission.nav

import android.Manifest
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.requestpermission.api.RequestPermission
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionRouter
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionStatus
import ru.melvilor.dmbonus.utils.location.LocationProvider
import ru.melvilor.dmbonus.zoo.R

class NavRequestPermissionRouter(
    private val navigatorDelegate: NavigationHost,
    private val exchanger: DataMediator,
    private val locationManager: LocationProvider
) : RequestPermissionRouter {

    override fun openRequestPermission(requestPermission: RequestPermission) {
        navigatorDelegate.navigate(R.id.action_global_request_permission, bundleOf("REQUEST_PERMISSION" to requestPermission))
    }

    override fun checkGeoPermission() {
        // Rationale checks need an Activity, so when the host returns none the check stops here
        // and publishes no status.
        val activity = navigatorDelegate.getActionBar() ?: return
        // Order matters here. Rationale is tested before the grant, so if either fine or coarse
        // location wants an explanation, NEED_RATIONALE wins. GRANTED is set only when no
        // rationale is needed and the permission is held; otherwise the geo screen opens.
        when {
            listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .map { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }
                .any { it } -> exchanger.setValueForKey(RequestPermissionStatus.NEED_RATIONALE, "GEO_REQUEST_PERMISSION_STATUS")
            locationManager.hasLocationPermission() -> exchanger.setValueForKey(RequestPermissionStatus.GRANTED, "GEO_REQUEST_PERMISSION_STATUS")
            else -> navigatorDelegate.navigate(R.id.action_global_geo_request_permission)
        }
    }
}
