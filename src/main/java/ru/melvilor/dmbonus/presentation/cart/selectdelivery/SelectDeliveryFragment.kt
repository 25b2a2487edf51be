/*
 * Runs the cart's delivery-choice screen, where one shared map serves two modes: store pickup and
 * courier address. The view model owns the state and exposes it as flows. The fragment collects
 * those flows to bind the mode switcher and region view, and to turn one UI delegate on while
 * turning the other off. Both delegates are built in onViewCreated from the view model's own
 * delegates. They then get start, stop, back-press and destroy-view calls in step with the
 * fragment. Location permission is requested whenever the view model's location request returns
 * false.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import ru.melvilor.dmbonus.ext.KeyboardUtils
import kotlinx.coroutines.flow.collect
import ru.melvilor.dmbonus.ui.basketregionview.BasketRegionView
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.input.InputSwitchItemView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class SelectDeliveryFragment : Hilt_SelectDeliveryFragment(), DmMapView.UserLocationRequestListener {

    override val viewModel by viewModels<SelectDeliveryViewModel>()
    override val layoutId: Int?
        get() = R.layout.fragment_select_delivery
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.BasketSelectDelivery

    internal lateinit var storesUiDelegate: StoresUiDelegate
    internal lateinit var courierUiDelegate: CourierUiDelegate

    private var fromBackStack: Boolean = false
    /**
     * Starts enabled. When neither delegate uses the press, it removes itself before passing the
     * press back to the activity. Without remove() the second press would reach this callback
     * again and loop.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!onBackPressHandle()) {
                remove()
                activity?.onBackPressed()
            }
        }
    }

    /**
     * The two checks short-circuit, so the courier delegate is asked only when the stores delegate
     * did not handle the press.
     */
    private fun onBackPressHandle(): Boolean {
        return storesUiDelegate.onBackPressHandle()
            || courierUiDelegate.onBackPressHandle()
    }

    private companion object {
        /**
         * The permission result handler checks this code to match results to the requests made in
         * this fragment.
         */
        const val PERMISSIONS_LOCATION = 777
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate rather than onViewCreated, so it happens once per fragment instance,
        // not each time the view is rebuilt.
        viewModel.startObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        courierUiDelegate.onDestroyView()
        storesUiDelegate.onDestroyView()
        // Clears the listener that onViewCreated set on the map.
        shopMapView.removeUserLocationRequestListener()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (
            permissions.isEmpty()
            && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1
        ) {
            // Empty results are ignored on API 22 and below
            return
        }
        if (requestCode == PERMISSIONS_LOCATION) {
            // Only the first result is checked. It belongs to ACCESS_FINE_LOCATION, the first
            // entry in the requested array. On a grant, the location request is retried with the
            // map's waitUserLocation flag.
            if (grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.requestUserLocation(shopMapView.waitUserLocation)
            }
        }
    }

    override fun onRequestUserLocation() {
        // A false result leads to the permission request. A grant then comes back through
        // onRequestPermissionsResult.
        if (!viewModel.requestUserLocation(true)) {
            requestPermissions(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ),
                PERMISSIONS_LOCATION
            )
        }
    }

    override fun onStart() {
        super.onStart()

        viewModel.start()
        shopMapView.onStart()
        // Added here and removed in onStop, so the view model listens to camera changes only while
        // the fragment is started.
        shopMapView.addCameraListener(viewModel)
        // The back callback stays active only between onStart and onStop.
        onBackPressCallback.isEnabled = true

        storesUiDelegate.onStart()
        courierUiDelegate.onStart()
    }

    override fun onStop() {
        super.onStop()

        shopMapView.onStop()
        shopMapView.removeCameraListener(viewModel)
        KeyboardUtils.hideKeyboard(this)
        onBackPressCallback.isEnabled = false

        storesUiDelegate.onStop()
        courierUiDelegate.onStop()
    }

    private lateinit var snacksHolder: LinearLayout
    override fun provideSnackHolder(): LinearLayout = snacksHolder
    override fun getDefaultWindowBackground(): Int = R.color.colorWhite

    /**
     * Assigned in onViewCreated. onStart, onStop and onDestroyView all use it afterwards.
     */
    private lateinit var shopMapView: DmMapView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressCallback)

        view.findViewById<DmToolbarView>(R.id.select_delivery_toolbar).bindState(
            DmToolbar.asJustBackTransparent {
                activity?.onBackPressed()
            }
        )
        val modeSwitcher = view.findViewById<InputSwitchItemView>(R.id.select_delivery_mode_switcher)
        val regionView = view.findViewById<BasketRegionView>(R.id.select_delivery_region)
        shopMapView = view.findViewById(R.id.select_delivery_map)
        shopMapView.apply {
            segmentsEnabled = false
            hintsEnabled = true
            // The map's own location control is off. Its location requests come to
            // onRequestUserLocation through the listener below.
            requestUserLocationViewEnabled = false
            userLocationRequestListener = this@SelectDeliveryFragment
        }

        viewModel.storesSelectDelegate?.let {
            storesUiDelegate = StoresUiDelegate(this, shopMapView, it)
        }
        viewModel.courierSelectAddressDelegate?.let {
            courierUiDelegate = CourierUiDelegate(this, shopMapView, it)
        }
        // Both view model delegates must have been non-null above, because these calls read the
        // lateinit fields.
        storesUiDelegate.onViewCreated(view)
        courierUiDelegate.onViewCreated(view)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.modeSwitcherState.collect {
                modeSwitcher.bindState(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.regionState.collect {
                regionView.bindState(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.selectedMode.collect {
                // The active delegate is disabled before the other is enabled, so the two are
                // never enabled together. Any other mode leaves both as they are.
                when (it) {
                    SelectDeliveryViewModel.Mode.COURIER -> {
                        storesUiDelegate.disable()
                        courierUiDelegate.enable()
                    }
                    SelectDeliveryViewModel.Mode.STORE -> {
                        courierUiDelegate.disable()
                        storesUiDelegate.enable()
                    }
                    else -> {}
                }
            }
        }
        // Show the user's position and move the map to it when requested
        viewModel.userLocation.observe(viewLifecycleOwner) { location ->
            shopMapView.showUserLocationLayer()
            // The location layer is always shown. The camera moves only when one of the two flags
            // is set and the location is not null.
            if (viewModel.moveToLastLocation || viewModel.moveToLocation) {
                location?.let { shopMapView.moveToUserLocation(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.mapControlVisibility.collect {
                if (it) {
                    // Fades in only when the switcher is not already fully opaque. Fading out runs
                    // every time.
                    if (modeSwitcher.alpha < 1f) {
                        modeSwitcher.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .start()
                    }
                } else {
                    modeSwitcher.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .start()
                }
            }
        }
        // This is false only on the first onViewCreated of this fragment instance. When the view
        // is rebuilt, for example after a return from the back stack, the location is not
        // requested again.
        if (!fromBackStack) {
            if (!viewModel.requestLocation()) {
                requestPermissions(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ),
                    PERMISSIONS_LOCATION
                )
            }
        }

        fromBackStack = true
    }
}
