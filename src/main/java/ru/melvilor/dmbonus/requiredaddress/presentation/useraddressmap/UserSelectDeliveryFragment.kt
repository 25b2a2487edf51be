/*
 * Hosts the map screen where the user chooses between store pickup and courier delivery. Once the
 * view exists it wraps the view model's store and courier delegates in bindings on the shared map
 * view. While the view is started it follows the selected mode, enabling one binding and disabling
 * the other. Back presses go to the base handler first, then either apply a changed region or
 * close the screen.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.basemaps.courier.CourierMapDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresMapDelegate
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier.CourierMapBinding
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier.CourierViewModel
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.StoreMapBinding
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.StoreModeCollector
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.StoreViewModel
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.safeLet

class UserSelectDeliveryFragment : BaseAddressMapFragment() {

    override val viewModel: UserSelectDeliveryViewModel by viewModels()

    override var storesUiDelegate: StoresMapDelegate? = null

    override var courierUiDelegate: CourierMapDelegate? = null

    /**
     * The bindings keep the fragment and map view, so they are dropped with the view and rebuilt
     * in the next onViewCreated.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        storesUiDelegate = null
        courierUiDelegate = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        safeLet({ viewModelDelegate, mapView ->
            val storeViewModel = viewModelDelegate as StoreViewModel
            val storesDelegate = StoreMapBinding(this@UserSelectDeliveryFragment, mapView, storeViewModel)
            lifecycleScope.launch { StoreModeCollector(storeViewModel, mapView) }
            storesUiDelegate = storesDelegate
        }, viewModel.storesViewModelDelegate, shopMapView)

        safeLet({ viewModelDelegate, mapView ->
            courierUiDelegate = CourierMapBinding(
                this@UserSelectDeliveryFragment,
                mapView,
                viewModelDelegate as CourierViewModel
            )
        }, viewModel.courierViewModelDelegate, shopMapView)

        // Called only after both bindings are built; a binding left null is skipped here and in
        // the mode switch, so that mode gets no map UI.
        storesUiDelegate?.onViewCreated(view)
        courierUiDelegate?.onViewCreated(view)

        val selectedMode = viewModel.selectedMode
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and restarts on the next start, so
            // the current mode is applied again when the screen returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedMode.collect { mode ->
                    when(mode) {
                        DeliveryMode.STORE -> {
                            // The binding being left is disabled before the other is enabled, so
                            // the two are never enabled together; only courier mode gives the
                            // third margin 84 dp.
                            shopMapView?.setMargins(0, 0, 0)
                            courierUiDelegate?.disable()
                            storesUiDelegate?.enable()
                        }
                        DeliveryMode.COURIER -> {
                            shopMapView?.setMargins(0, 0, 84.dpToPx())
                            storesUiDelegate?.disable()
                            courierUiDelegate?.enable()
                        }
                        else -> Unit
                    }
                }
            }
        }

        if (viewModel.hideToolbar) {
            toolbar?.isVisible = false
            header?.let { setTopMargin(24.dpToPx(), it) }
        }
        regionView?.isVisible = false

        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so
        // recreating the view does not stack callbacks.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)
    }

    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Runs only when onBackPressHandle returns false.
            if (!onBackPressHandle()) {
                val viewModel = viewModel
                // Handle leaving the screen only once
                if (!viewModel.isExiting) {
                    viewModel.isExiting = true
                    // Regions are compared by iso; a changed region is applied in viewModelScope,
                    // which is not cancelled with the view, while an unchanged one closes the
                    // screen directly.
                    if (viewModel.locationRepository.currentRegion().iso != viewModel.initialRegion.iso) {
                        viewModel.viewModelScope.launch { viewModel.applySelectedRegion() }
                    } else {
                        viewModel.closeScreen()
                    }
                }
            }
        }
    }

}
