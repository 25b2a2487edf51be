/*
 * Sets up the product delivery-selection map screen, where one map view is shared by a
 * store-picking delegate and a courier-address delegate. On view creation it hides the mode
 * switcher, builds both UI delegates around the view model's matching delegates and hands them the
 * view. It then follows the view model's selected mode while the view is at least started,
 * enabling one delegate and disabling the other. The delegates are cleared when the view is
 * destroyed, so they exist only between onViewCreated and onDestroyView.
 */
package ru.melvilor.dmbonus.product.presentation.productmap

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.courier.CourierMapDelegate
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresMapDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresSelectDelegate
import ru.melvilor.dmbonus.ext.updatePaddings
import ru.melvilor.dmbonus.product.presentation.productmap.courier.ProductCourierFragmentDelegate
import ru.melvilor.dmbonus.product.presentation.productmap.store.ProductStoresFragmentDelegate
import ru.melvilor.dmbonus.product.presentation.productmap.store.ProductStoresViewModelDelegate
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.utils.bind
import ru.melvilor.dmbonus.utils.dpToPx

@AndroidEntryPoint
internal class ProductSelectDeliveryFragment : BaseProductMapFragment() {

    override var courierUiDelegate: CourierMapDelegate? = null

    override var storesUiDelegate: StoresMapDelegate? = null

    override val viewModel: ProductSelectDeliveryViewModel by viewModels()

    /**
     * Both delegates hold this fragment and the map view, so they are dropped here and do not
     * outlive the view they were built with.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        storesUiDelegate = null
        courierUiDelegate = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local switcher is hidden and dropped, so the mode here comes only from
        // viewModel.selectedMode.
        modeSwitcher?.visibility = View.GONE
        modeSwitcher = null
        // The cast below throws ClassCastException unless the view model supplies a
        // ProductStoresViewModelDelegate.
        bind(
            { viewModelDelegate: StoresSelectDelegate, mapView: DmMapView ->
                storesUiDelegate = ProductStoresFragmentDelegate(
                    fragment = this,
                    mapView = mapView,
                    viewModelDelegate = viewModelDelegate as ProductStoresViewModelDelegate,
                )
            },
            viewModel.storesSelectDelegate,
            shopMapView,
        )
        bind(
            { viewModelDelegate: CourierSelectAddressDelegate, mapView: DmMapView ->
                courierUiDelegate = ProductCourierFragmentDelegate(
                    fragment = this,
                    mapView = mapView,
                    viewModelDelegate = viewModelDelegate,
                )
            },
            viewModel.courierSelectAddressDelegate,
            shopMapView,
        )
        // Safe calls are used because either delegate may still be null after bind.
        storesUiDelegate?.onViewCreated(view)
        courierUiDelegate?.onViewCreated(view)
        subscribeMode()
    }

    // Enables the delegate of the selected delivery mode and disables the other one.
    private fun subscribeMode() {
        val selectedMode = viewModel.selectedMode
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedMode.collect { mode ->
                    when (mode) {
                        BaseMapViewModel.Mode.STORE -> {
                            shopMapView?.updatePaddings(bottom = 0)
                            // The other delegate is disabled before this one is enabled, so both
                            // never run at the same time on the shared map.
                            courierUiDelegate?.disable()
                            storesUiDelegate?.enable()
                        }
                        BaseMapViewModel.Mode.COURIER -> {
                            // Courier mode adds 84 dp of bottom map padding, and store mode resets
                            // it to 0.
                            shopMapView?.updatePaddings(bottom = 84.dpToPx())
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
