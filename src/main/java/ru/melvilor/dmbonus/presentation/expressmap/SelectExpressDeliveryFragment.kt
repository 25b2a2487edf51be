/*
 * Shows a map screen where the user switches between picking a store and picking a courier address
 * for express delivery. The view model supplies two selection delegates, and each is wrapped in a
 * UI delegate that shares the same map view. Flows from the view model drive the mode switcher,
 * the region view, the switcher's visibility and which UI delegate is enabled. Back presses go to
 * the UI delegates first. Location permission is requested on the first view creation and again
 * whenever location cannot be obtained.
 */
package ru.melvilor.dmbonus.presentation.expressmap

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.melvilor.dmbonus.ext.KeyboardUtils
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputSwitchItemView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.analytics.Analytics

class SelectExpressDeliveryFragment : Hilt_SelectExpressDeliveryFragment(), DmMapView.UserLocationRequestListener {

    override val viewModel: SelectExpressDeliveryViewModel by viewModels()

    /**
     * Starts enabled. When neither UI delegate consumes the press, the callback removes itself
     * before forwarding to the activity, so the forwarded press reaches the next handler instead
     * of coming back here.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressHandle()) {
                remove()
                activity?.onBackPressed()
            }
        }
    }

    private lateinit var storesUiDelegate: StoresExpressUiDelegate
    private lateinit var courierUiDelegate: CourierExpressUiDelegate

    /**
     * The stores delegate gets the first chance; the courier delegate is asked only if the stores
     * delegate declines. Returns true if either one handled the press.
     */
    private fun onBackPressHandle(): Boolean {
        if (storesUiDelegate.onBackPressHandle()) {
            return true
        }
        if (courierUiDelegate.onBackPressHandle()) {
            return true
        }
        return false
    }

    override val layoutId: Int? = R.layout.fragment_select_delivery

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.BasketSelectDelivery

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate, so it runs once per fragment instance, not once per view recreation.
        viewModel.startObservers()
    }

    /**
     * Relies on both lateinit delegates and the map view having been set in onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        courierUiDelegate.onDestroyView()
        storesUiDelegate.onDestroyView()
        shopMapView.removeUserLocationRequestListener()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && permissions.isEmpty()) {
            // пермишены выдаются при установке
            return
        }

        if (requestCode == RC_REQUEST_PERMISSION) {
            // Only the first result is checked, which corresponds to ACCESS_FINE_LOCATION, the
            // first entry of the requested array.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.requestUserLocation(shopMapView.waitUserLocation)
            }
        }
    }

    override fun onRequestUserLocationClicked() {
        // When the view model reports false, both location permissions are requested; a grant then
        // comes back through onRequestPermissionsResult.
        if (!viewModel.requestUserLocation(true)) {
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                RC_REQUEST_PERMISSION
            )
        }
    }

    override val defaultWindowBackground: Int get() = R.color.colorWhite

    override fun provideSnackHolder(): LinearLayout = snacksHolder

    override fun onStart() {
        super.onStart()

        viewModel.start()
        shopMapView.onStart()
        // The view model is registered as a camera listener here and removed in onStop, so it
        // receives camera events only while the fragment is started.
        shopMapView.addCameraListener(viewModel)
        onBackPressCallback.isEnabled = true
        storesUiDelegate.onStart()
        courierUiDelegate.onStart()
    }

    override fun onStop() {
        super.onStop()

        shopMapView.onStop()
        shopMapView.removeCameraListener(viewModel)
        KeyboardUtils.hideKeyboard(this)
        // Disabled while stopped so back presses are not intercepted; onStart re-enables it.
        onBackPressCallback.isEnabled = false
        courierUiDelegate.onStop()
    }

    /**
     * False only during the first onViewCreated of this instance. When the view is rebuilt after
     * returning from the back stack, the fragment keeps this value, so the initial location
     * request below is skipped.
     */
    private var fromBackStack = false

    private lateinit var shopMapView: DmMapView
    private lateinit var snacksHolder: LinearLayout

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)

        val toolbar = view.findViewById<DmToolbarView>(R.id.select_delivery_toolbar)
        toolbar.bindState(
            DmToolbar.asJustBackTransparent {
                activity?.onBackPressed()
            }
        )
        val switcher = view.findViewById<InputSwitchItemView>(R.id.select_delivery_mode_switcher)
        val region = view.findViewById<BasketRegionView>(R.id.select_delivery_region)
        ViewUtils.applyRegionStyle(region)

        shopMapView = view.findViewById(R.id.select_delivery_map)
        shopMapView.setSegmentsEnabled(false)
        shopMapView.setHintsEnabled(true)
        shopMapView.setRequestUserLocationViewEnabled(false)
        shopMapView.setUserLocationRequestListener(this)

        // Both view model delegates must be non-null at this point. Otherwise the lateinit
        // properties stay unset and the onViewCreated calls below throw.
        viewModel.storesSelectDelegate?.let {
            storesUiDelegate = StoresExpressUiDelegate(this, shopMapView, it)
        }
        viewModel.courierSelectAddressDelegate?.let {
            courierUiDelegate = CourierExpressUiDelegate(this, shopMapView, it)
        }

        storesUiDelegate.onViewCreated(view)
        courierUiDelegate.onViewCreated(view)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.modeSwitcherState.collect { state ->
                switcher.bindState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.regionState.collect { state ->
                region.bindState(state)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // One delegate is disabled before the other is enabled, so they are never both active.
            // Any other mode leaves both as they are.
            viewModel.selectedMode.collect { mode ->
                when (mode) {
                    SelectDeliveryMapViewModel.DeliveryMode.STORE -> {
                        courierUiDelegate.disable()
                        storesUiDelegate.enable()
                    }
                    SelectDeliveryMapViewModel.DeliveryMode.COURIER -> {
                        storesUiDelegate.disable()
                        courierUiDelegate.enable()
                    }
                    else -> Unit
                }
            }
        }

        // Every emission shows the location layer. The camera moves only when one of the two view
        // model flags is set and the location is not null.
        viewModel.userLocation.observe(viewLifecycleOwner) { location: Location? ->
            shopMapView.showUserLocationLayer()
            if (viewModel.getMoveToLastLocation() || viewModel.getMoveToLocation()) {
                location?.let(shopMapView::moveToUserLocation)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.mapControlVisibility.collect { isVisible ->
                if (isVisible) {
                    // Fades in only if the switcher is not already fully opaque, which avoids
                    // restarting a finished animation. Fading out always starts a new 300 ms
                    // animation.
                    if (switcher.alpha < 1f) {
                        switcher.animate().alpha(1f).setDuration(300).start()
                    }
                } else {
                    switcher.animate().alpha(0f).setDuration(300).start()
                }
            }
        }

        if (!fromBackStack) {
            if (!viewModel.requestLocation()) {
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    RC_REQUEST_PERMISSION
                )
            }
        }

        fromBackStack = true
    }

    companion object {
        /**
         * Shared by both permission requests and checked in onRequestPermissionsResult, so results
         * with other codes are ignored.
         */
        private const val RC_REQUEST_PERMISSION = 777
    }
}
