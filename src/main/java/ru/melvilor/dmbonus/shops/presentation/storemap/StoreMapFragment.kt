/*
 * Shows a store map whose pins come from the view model's mapState, which onCreate may seed with a
 * single place mark read from the arguments. onViewCreated makes the fragment the map's
 * location-request listener and starts three collectors: map content, close button state and user
 * locations. Each collector runs only while the view lifecycle is at least STARTED. Location
 * requests and permission results both go through the view model's userLocationDelegate. onStart
 * and onStop forward to the map view and switch the window insets, so the two must stay paired.
 */
package ru.melvilor.dmbonus.shops.presentation.storemap

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.shops.api.nav.PlaceMarkData
import ru.melvilor.dmbonus.shops.databinding.FragmentShopMapBinding
import ru.melvilor.dmbonus.ui.ignoreStatusBarSystemInsets
import ru.melvilor.dmbonus.ui.setCustomSystemInsets
import ru.melvilor.dmbonus.ui.setDefaultSystemInsets
import ru.melvilor.dmbonus.ui.storesmap.DmMap
import ru.melvilor.dmbonus.ui.storesmap.DmMap.State.Companion.nextId
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.zoo.R

class StoreMapFragment : StoreMapFragmentBase(), DmMapView.UserLocationRequestListener {

    override val viewModel: StoreMapViewModel by viewModels()
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ShopMap
    override val defaultBackgroundColor: Int
        get() = R.color.base_light4
    override val layoutRes: Int
        get() = R.layout.fragment_shop_map

    private val binding by viewBindingLazy(FragmentShopMapBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        val arguments = arguments
        // Without arguments, or without a parcelable under this key, data is null and the map
        // state is left as it was.
        val data = arguments?.let { BundleCompat.getParcelable(it, "PLACE_MARK_KEY", PlaceMarkData::class.java) }
        if (data != null) {
            // Show the passed place mark as the only one on the map
            val pin = if (data.storeType == StoreType.STORE) {
                // Only STORE marks get a selected, priority-sized shop pin with an icon. Any other
                // StoreType becomes a point-of-sale pin built from just the color and the favorite
                // flag.
                Pin.Shop(data.clusterColor, data.icon, data.favorite, selected = true, isUsePrioritySize = true)
            } else {
                Pin.Pos(data.clusterColor, data.favorite)
            }
            val placeMarks = listOf(
                DmMap.PlaceMark(data.id, data.latitude, data.longitude, pin, clickAction = StoreMapNoOpAction())
            )
            // The new state takes its id from nextId() on the current value. It replaces the whole
            // place mark list instead of adding to it.
            viewModel.mapState.value = DmMap.State(viewModel.mapState.value.nextId(), placeMarks)
        }
    }

    override fun onDestroyView() {
        // Detaches the listener that onViewCreated set, before the view is torn down.
        binding.shopMap.removeUserLocationRequestListener()
        super.onDestroyView()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only request code 777 is handled, and results for any other code are ignored. The
            // map's waitUserLocation flag is passed on together with the grant results.
            777 -> {
                viewModel.userLocationDelegate.onPermissionResult(grantResults, binding.shopMap.waitUserLocation)
            }
        }
    }

    override fun onRequestUserLocationClicked() {
        viewModel.userLocationDelegate.requestLocation(StoreMapCallback(this))
    }

    override fun onStart() {
        super.onStart()
        binding.shopMap.onStart()
        activity?.window?.let {
            // On API 30 and above, the top and bottom insets are set to zero. Older versions
            // ignore the status bar insets instead, and onStop undoes whichever branch ran here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.setCustomSystemInsets(top = 0, bottom = 0)
            } else {
                it.ignoreStatusBarSystemInsets(true)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        binding.shopMap.onStop()
        activity?.window?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Mirrors onStart, so the window goes back to its default insets when the screen
                // stops.
                it.setDefaultSystemInsets()
            } else {
                it.ignoreStatusBarSystemInsets(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        val map = binding.shopMap
        with(map) {
            // Map location button taps reach onRequestUserLocationClicked through this
            // registration.
            setUserLocationRequestListener(this@StoreMapFragment)
            showUserLocationLayer()
            setStartZoom(DmMapView.Zoom.OUT)
            val content = viewModel.content
            viewLifecycleOwner.let { owner ->
                owner.lifecycleScope.launch {
                    owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Null states are skipped. repeatOnLifecycle cancels collection on stop
                        // and restarts it on each start.
                        content.collect { state -> state?.let { bindState(it) } }
                    }
                }
            }
        }

        val closeButtonState = viewModel.closeButtonState
        val closeButton = binding.shopMapClose
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Follows the same rule as the content collector: null states are skipped, and
                    // collection runs only while the view is STARTED.
                    closeButtonState.collect { state -> state?.let { closeButton.bindState(it) } }
                }
            }
        }

        val locations = viewModel.userLocationDelegate.locationFlow
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each emitted location moves the map to the user. Collection ends with the
                    // view lifecycle, so no moves happen once the view is destroyed.
                    locations.collect { map.moveToUserLocation(it) }
                }
            }
        }
    }
}
