/*
 * Shows a store map that can be opened with one place mark to pin. onCreate turns that argument
 * into a new DmMap.State in the view model's stateLiveData, and onViewCreated observes it and
 * binds it to the DmMapView. Because mapView is lateinit, it must be assigned in onViewCreated
 * before onStart, onStop or onDestroyView use it. Location taps go from the map's listener to the
 * view model, with a runtime permission request as fallback whose result goes back to the view
 * model. While visible, the window lets the map draw under the status bar, and the camera position
 * is saved into the state before the view is torn down.
 */
package ru.melvilor.dmbonus.legacy.presentation.storemap

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.ui.ignoreStatusBarSystemInsets
import ru.melvilor.dmbonus.ui.setCustomSystemInsets
import ru.melvilor.dmbonus.ui.setDefaultSystemInsets
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.zoo.R.id as ViewIds

/**
 * Links the permission request in onRequestUserLocationClicked to the check in
 * onRequestPermissionsResult.
 */
private const val REQUEST_CODE_LOCATION = 777

class StoreMapFragment : BaseMapFragment(), DmMapView.UserLocationRequestListener {

    override val viewModel: StoreMapViewModel by viewModels()

    override fun getDefaultStatusBarColor(): Int =
        ContextCompat.getColor(requireContext(), R.color.colorTransparent)

    override fun getDefaultWindowBackground(): Int =
        R.color.baselight5

    override fun getLayoutId(): Int =
        R.layout.fragment_shop_map

    lateinit var mapView: DmMapView

    var mapContainer: FrameLayout? = null

    override fun getScreenName(): Analytics.ScreenName =
        Analytics.ScreenName.ShopMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(viewModel) {
            // The new state's id is the previous id plus one, or 1 when no state exists yet.
            // StoreType.STORE gets a Shop pin with warning and animation, and any other type gets
            // a Pos pin. Clicking the pin does nothing.
            arguments?.getPlaceMarkData()
                ?.let { placeMark ->
                    stateLiveData.value = DmMap.State(
                        (stateLiveData.value?.id ?: 0) + 1,
                        listOf(DmMap.PlaceMark(
                            id = placeMark.id,
                            latitude = placeMark.latitude,
                            longitude = placeMark.longitude,
                            style = if (placeMark.storeType == StoreType.STORE) Pin.Shop(
                                color = placeMark.clusterColor,
                                type = placeMark.icon,
                                isSelected = placeMark.favorite,
                                warning = true,
                                animated = true
                            ) else Pin.Pos(
                                color = placeMark.clusterColor,
                                isSelected = placeMark.favorite
                            ),
                            onClick = {}
                        ))
                    )
                }
        }
    }

    /**
     * On API 33+ the typed overload is used, while older versions use the deprecated untyped call
     * plus a safe cast. A missing value or one of another type gives null.
     */
    @Suppress("DEPRECATION")
    private fun Bundle.getPlaceMarkData(): PlaceMarkData? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable("PLACE_MARK_KEY", PlaceMarkData::class.java)
        } else {
            getParcelable<Parcelable>("PLACE_MARK_KEY") as? PlaceMarkData
        }

    override fun onDestroyView() {
        with(viewModel) {
            // The camera position is copied into the current state so the next bindState after the
            // view is recreated receives it. If no state was ever set, nothing is saved.
            val newCameraPosition = mapView.cameraPosition
            with(stateLiveData) {
                value?.let {
                    value = it.copy(cameraPosition = newCameraPosition)
                }
            }
        }

        // Unregisters this fragment, which was set as the listener in onViewCreated, before the
        // view is destroyed.
        mapView.removeUserLocationRequestListener()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_LOCATION) {
            // Only the first result is checked, which is ACCESS_FINE_LOCATION given the order of
            // the request. An empty array, as from a cancelled dialog, counts as denied.
            if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // The map's waiting flag decides whether a single update is requested.
                viewModel.requestUserLocation(askForSingleUpdate = mapView.getWaitUserLocation())
                viewModel.onLocationPermissionGranted(isGranted = true)
            } else {
                viewModel.onLocationPermissionGranted(isGranted = false)
            }
        }
    }

    override fun onRequestUserLocationClicked() {
        with(viewModel) {
            onRequestUserLocationClicked()
            // A false result from requestUserLocation opens the permission dialog. The answer
            // comes back through onRequestPermissionsResult.
            if (requestUserLocation(askForSingleUpdate = true).not()) {
                requestPermissions(arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), REQUEST_CODE_LOCATION)
            }
        }
    }

    override fun onStart() {
        super.onStart()

        mapView.onStart()

        // On API 30+ custom insets are used with a zero bottom inset. Older versions ignore status
        // bar insets. onStop undoes either choice.
        activity?.window?.let { window: Window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setCustomSystemInsets(
                    bottomInset = 0,
                    statusBar = true,
                )
            } else {
                window.ignoreStatusBarSystemInsets(isIgnore = true)
            }
        }
    }

    override fun onStop() {
        super.onStop()

        mapView.onStop()

        activity?.window?.let { window: Window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDefaultSystemInsets()
            } else {
                window.ignoreStatusBarSystemInsets(isIgnore = false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapContainer = view.findViewById<FrameLayout>(ViewIds.shop_map_main_container)

        // This assignment must happen before onStart, because that and later callbacks read the
        // lateinit mapView.
        mapView = view.findViewById(ViewIds.shop_map)
        mapView.apply {
            setUserLocationRequestListener(this@StoreMapFragment)
            showUserLocationLayer()
            setStartZoom(DmMapView.Zoom.OUT)
        }

        // The close button has an empty label and hands off to the activity's back dispatcher.
        view.findViewById<ButtonIconItemView>(ViewIds.shop_map_close).bindState(ButtonIconItem.State(
            "",
            ButtonIconItem.Type.SQUARE,
            ButtonIconItem.Fill.PRIMARY,
            icon = ImageValue.Res(UikitR.drawable.ic_24_cross),
            onClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        ))

        with(viewModel) {
            stateLiveData.observe(viewLifecycleOwner) { uiState ->
                uiState?.let {
                    mapView.bindState(it)
                }
            }

            userLocation.observe(viewLifecycleOwner) { location ->
                if (moveToLastLocation || moveToLocation) {
                    location?.let {
                        mapView.showUserLocationLayer()
                        mapView.moveToUserLocation(it)
                    }
                }
            }
        }
    }
}
