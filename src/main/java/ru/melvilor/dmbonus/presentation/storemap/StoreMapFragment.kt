/*
 * Shows a map with one store pin taken from the view model's map state, and moves to the user's
 * location when asked. The view model gets the fragment arguments in onCreate. The map view is
 * looked up in onViewCreated, where observers tied to the view's lifecycle bind map state and user
 * location to it. A location request from the map goes to the view model first; runtime permission
 * is asked for only when that call returns false, and a grant repeats the request. The camera
 * position is handed back to the view model before the view is torn down.
 */
package ru.melvilor.dmbonus.presentation.storemap

import ru.melvilor.dmbonus.analytics.Analytics
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class StoreMapFragment : Hilt_StoreMapFragment(), DmMapView.UserLocationRequestListener {

    override val layoutId: Int
        get() = R.layout.fragment_shop_map

    override val viewModel: StoreMapViewModel by viewModels()

    /**
     * Assigned in onViewCreated; every method that reads it relies on that having run for the
     * current view.
     */
    private lateinit var mapView: DmMapView

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ShopMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.setArguments(arguments)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView so the camera is read while the map view still exists;
        // the view model keeps it inside its current map state.
        viewModel.saveCameraPosition(mapView.getCameraPosition())
        mapView.removeUserLocationRequestListener()
        super.onDestroyView()
    }

    override val defaultWindowBackground: Int
        get() = R.color.colorWhite

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 777 is the location permission request code used in onRequestUserLocation
        if (requestCode == 777 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // After a grant, the request is repeated with the map's own wait flag instead of the
            // true passed in onRequestUserLocation.
            viewModel.requestUserLocation(mapView.getWaitUserLocation())
        }
    }

    override fun onRequestUserLocation() {
        // A false result leads to asking for both fine and coarse location, and the answer comes
        // back through onRequestPermissionsResult.
        if (!viewModel.requestUserLocation(true)) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ),
                777
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The map view gets onStart and onStop from this fragment, after super in both.
        mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.shop_map)
        mapView.setUserLocationRequestListener(this)
        mapView.showUserLocationLayer()
        mapView.setStartZoom(DmMapView.Zoom.OUT)
        view.findViewById<View>(R.id.shop_map_close).setOnClickListener { activity?.onBackPressed() }
        viewModel.mapData.observe(viewLifecycleOwner) { value ->
            value?.let { mapView.bindState(it) }
        }
        viewModel.getUserLocation().observe(viewLifecycleOwner) { value ->
            if (viewModel.getMoveToLastLocation() || viewModel.getMoveToLocation()) {
                value?.let {
                    mapView.showUserLocationLayer()
                    mapView.moveToUserLocation(it)
                }
            }
        }
    }
}
