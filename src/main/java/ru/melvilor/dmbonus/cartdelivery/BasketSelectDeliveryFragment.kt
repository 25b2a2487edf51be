/*
 * Shows a map for choosing how a cart is delivered, by store pickup or by courier, and switches
 * between the two modes. The mode argument read in onCreate picks the screen-measure name. In
 * onViewCreated, the view model's store and courier delegates are paired with the map view to
 * build UI delegates, which then receive the view. A collector enables one UI delegate and
 * disables the other as the view model's selected mode changes. Both UI delegates are dropped in
 * onDestroyView, and the next view creation builds new ones.
 */
package ru.melvilor.dmbonus.cartdelivery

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
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.apm.reportApm
import ru.melvilor.dmbonus.cartdelivery.courier.CourierMapDelegateImpl
import ru.melvilor.dmbonus.cartdelivery.store.StoresMapDelegateImpl
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.utils.DelegateBinder
import ru.melvilor.dmbonus.utils.dpToPx

class BasketSelectDeliveryFragment : BaseSelectDeliveryFragment() {

    /**
     * Created lazily and scoped to this fragment, so getViewModel and getSelectDeliveryViewModel
     * return the same instance.
     */
    private val viewModelLazy: Lazy<BasketSelectDeliveryViewModel> = viewModels<BasketSelectDeliveryViewModel>()

    /**
     * Stays STORE until onCreate reads the argument; it later decides whether APM loading and
     * ready states are reported.
     */
    private var selectDeliveryMode: DeliverySelectionMode = DeliverySelectionMode.STORE

    override var courierUiDelegate: CourierMapDelegate? = null
    override var storesUiDelegate: StoresMapDelegate? = null

    override fun getViewModel(): BaseViewModel = getSelectDeliveryViewModel()

    override fun getSelectDeliveryViewModel(): BasketSelectDeliveryViewModel = viewModelLazy.value
    override val isSendTriggerScreenViewEvent: Boolean
        get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must be read before screenMeasureStart, since the name depends on it: STORE gives
        // "cart_map_shops", and any other mode gives "cart_map_courier".
        selectDeliveryMode = getSelectDeliveryModeArgument()
        screenMeasureStart(
            if (selectDeliveryMode == DeliverySelectionMode.STORE) {
                "cart_map_shops"
            } else {
                "cart_map_courier"
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared because each delegate was built with this view's map view, which must not be
        // reused after the view is gone.
        storesUiDelegate = null
        courierUiDelegate = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The UI delegates are only created when both the view model delegate and the map view exist
        DelegateBinder.bind(
            { vmDelegate, shopMapView ->
                this.storesUiDelegate =
                    StoresMapDelegateImpl(this, shopMapView, vmDelegate, buildConfigProvider, CartMapListener(this, view))
            },
            getSelectDeliveryViewModel().storesSelectDelegate,
            shopMapView
        )

        DelegateBinder.bind(
            { vmDelegate, shopMapView ->
                this.courierUiDelegate = CourierMapDelegateImpl(this, shopMapView, vmDelegate)
            },
            getSelectDeliveryViewModel().courierSelectAddressDelegate,
            shopMapView
        )

        // Safe calls, because bind may have left either delegate null.
        storesUiDelegate?.onViewCreated(view)
        courierUiDelegate?.onViewCreated(view)

        val selectedMode = getSelectDeliveryViewModel().selectedMode
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least STARTED, cancels on stop and resumes on
            // restart.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectedMode.collect { deliveryMode ->
                    when (deliveryMode) {
                        DeliveryMode.STORE -> {
                            shopMapView?.setMargins(0, 0, 0, 7)
                            // The other delegate is disabled before this one is enabled, so only
                            // one mode is active after each emission.
                            courierUiDelegate?.disable()
                            storesUiDelegate?.enable()
                        }
                        DeliveryMode.COURIER -> {
                            // Only the courier mode adds a right margin, 84 dp converted to
                            // pixels; the bottom value 7 is passed without dpToPx.
                            shopMapView?.setMargins(0, 0, dpToPx(84), 7)
                            storesUiDelegate?.disable()
                            courierUiDelegate?.enable()
                        }
                        else -> Unit
                    }
                }
            }
        }

        // In courier mode LOADING and READY are reported back to back; in store mode neither is
        // reported here.
        if (selectDeliveryMode == DeliverySelectionMode.COURIER) {
            reportApm(view, this, LoadStatus.LOADING)
            reportApm(view, this, LoadStatus.READY)
        }
    }
}
