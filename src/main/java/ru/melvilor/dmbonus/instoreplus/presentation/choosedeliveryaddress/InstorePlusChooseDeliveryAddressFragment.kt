/*
 * Shows a map screen for choosing a courier delivery address, building on a shared base fragment
 * and using one view model for both its screen and map roles. The view model is created lazily in
 * the fragment's own store. Once the view exists, a courier delegate is built from that view
 * model's address delegate and the map view, and the region progress view and stores bottom sheet
 * are hidden. Two collectors, tied to the view lifecycle, then react to the selected delivery mode
 * and the toolbar state.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress

import android.os.Bundle
import android.view.View
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.courier.CourierMapDelegate
import ru.melvilor.dmbonus.basemaps.courier.CourierSelectAddressDelegate
import ru.melvilor.dmbonus.basemaps.store.StoresMapDelegate
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ext.setMapPadding
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.storesmap.DmMapView
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.bind
import ru.melvilor.dmbonus.zoo.R

class InstorePlusChooseDeliveryAddressFragment: BaseChooseDeliveryAddressFragment() {

    /**
     * Resolved on the first read of value and cached after that, so viewModel and mapViewModel
     * return the same instance.
     */
    val viewModelLazy: ViewModelLazy<InstorePlusChooseDeliveryAddressViewModel>

    init {
        // The fragment itself owns the view model store
        val owner: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }
        viewModelLazy = ViewModelLazy(
            InstorePlusChooseDeliveryAddressViewModel::class,
            { owner.value.viewModelStore },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: defaultViewModelProviderFactory
            },
            {
                (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        )
    }

    override val viewModel: BaseViewModel get() = viewModelLazy.value

    override val mapViewModel: BaseMapViewModel get() = viewModelLazy.value

    override var storesUiDelegate: StoresMapDelegate? = null

    override var courierUiDelegate: CourierMapDelegate? = null

    override fun onDestroyView() {
        // The delegate holds the map view, so it is cleared before the base tears down the view;
        // onViewCreated builds a fresh one.
        courierUiDelegate = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bind({ delegate: CourierSelectAddressDelegate, mapView: DmMapView ->
            courierUiDelegate = ScrollChangeListener(this, mapView, delegate as InstorePlusChooseDeliveryAddressViewModelDelegate)
        }, viewModelLazy.value.courierSelectAddressDelegate, shopMapView)
        view.findViewById<BigProgressErrorView>(R.id.select_delivery_change_region_progress)?.visibility = View.GONE
        storesBottomsheet?.visibility = View.GONE
        // Null-safe because the delegate exists only if the bind block above ran.
        courierUiDelegate?.onViewCreated(view)

        with(viewModelLazy.value) {
            with(viewLifecycleOwner) {
                lifecycleScope.launch {
                    // Collection stops when the view drops below STARTED and restarts when it
                    // returns to STARTED.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        selectedMode.collect {
                            // Only COURIER mode adds 84 dp of bottom map padding and enables the
                            // delegate; other modes leave both as they were.
                            if (it == BaseMapViewModel.DeliveryMode.COURIER) {
                                shopMapView?.setMapPadding(bottom = DimensionUtils.dpToPx(84))
                                courierUiDelegate?.enable()
                            }
                        }
                    }
                }
                lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        toolbarState.collect {
                            toolbar?.bindState(it)
                        }
                    }
                }
            }
        }
    }
}
