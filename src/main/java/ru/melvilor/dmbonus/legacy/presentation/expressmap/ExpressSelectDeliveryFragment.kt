/*
 * Sets up a map screen that switches between store and courier delivery selection on one shared
 * map view. onViewCreated builds a UI delegate for each view-model delegate and shopMapView that
 * are present. It then collects the view model's selectedMode while the view lifecycle is at least
 * STARTED, enabling one delegate and disabling the other. Because both delegates draw on the same
 * map, the map's bottom padding is also changed for each mode.
 */
package ru.melvilor.dmbonus.legacy.presentation.expressmap

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel.DeliveryMode
import ru.melvilor.dmbonus.basemaps.courier.CourierMapDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresMapDelegate
import ru.melvilor.dmbonus.ext.updatePadding
import ru.melvilor.dmbonus.legacy.presentation.expressmap.courier.CourierMapViewModel
import ru.melvilor.dmbonus.legacy.presentation.expressmap.courier.CourierUiImpl
import ru.melvilor.dmbonus.legacy.presentation.expressmap.store.StoreUiImpl
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.DimensionUtils

class ExpressSelectDeliveryFragment : BaseExpressMapFragment() {

    override val viewModel by viewModels<ExpressSelectDeliveryViewModel>()

    override var storesUiDelegate: StoresMapDelegate? = null

    override var courierUiDelegate: CourierMapDelegate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val selectAddressDelegate = viewModel.storesSelectDelegate

        // The block runs only when both the delegate and the map view are present
        DelegateBinder.bind({ viewModelDelegate, mapView ->
            storesUiDelegate = StoreUiImpl(this@ExpressSelectDeliveryFragment, mapView, viewModelDelegate)
        }, selectAddressDelegate, shopMapView)

        val courierSelectAddressViewModelDelegate = viewModel.courierSelectAddressDelegate

        // The cast throws ClassCastException if the courier delegate is not a CourierMapViewModel.
        DelegateBinder.bind({ viewModelDelegate, mapView ->
            courierUiDelegate = CourierUiImpl(
                this@ExpressSelectDeliveryFragment,
                mapView,
                viewModelDelegate as CourierMapViewModel
            )
        }, courierSelectAddressViewModelDelegate, shopMapView)

        // Only delegates that were actually created receive onViewCreated; a null delegate is
        // skipped.
        storesUiDelegate?.onViewCreated(view)
        courierUiDelegate?.onViewCreated(view)

        with(viewModel.selectedMode) {
            val lifecycleOwner = viewLifecycleOwner
            lifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and restarts from a new
                // collect call when it returns.
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED){
                    collect { mode ->
                        when (mode) {
                            DeliveryMode.STORE -> {
                                // Store mode removes any bottom padding left over from courier
                                // mode.
                                shopMapView?.updatePadding(bottom = 0)
                                courierUiDelegate?.disable()
                                storesUiDelegate?.enable()
                            }
                            DeliveryMode.COURIER -> {
                                // Courier mode reserves 84 dp at the bottom of the map, converted
                                // to pixels. In both branches the inactive delegate is disabled
                                // before the other is enabled.
                                shopMapView?.updatePadding(bottom = DimensionUtils.dpToPx(84))
                                storesUiDelegate?.disable()
                                courierUiDelegate?.enable()
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }
    }
}
