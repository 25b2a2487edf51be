/*
 * Serves as the container view for a product map and exposes two externally assigned sections as
 * its store and courier delegates. Both delegate getters read the current section fields on each
 * access, so assigning a section later takes effect immediately. All other members are fixed: the
 * region is locked and not loading, courier is available, the map is reported hidden, and there is
 * no city or toolbar. start, setMapMode and applyState have empty bodies.
 */
package ru.melvilor.dmbonus.product.presentation.productmap

import ru.melvilor.dmbonus.basemaps.container.CourierUnavailableReference
import ru.melvilor.dmbonus.basemaps.container.StatusSetter
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.product.presentation.productmap.courier.CourierMapViewModel
import ru.melvilor.dmbonus.product.presentation.productmap.store.ProductStoreMapViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class ProductMapDelegate : ContainerView {
    /**
     * Both sections stay null until a caller assigns them, and until then the matching delegate
     * getter returns null.
     */
    var storeSection: ProductStoreMapViewModel? = null
    var courierSection: CourierMapViewModel? = null

    override val storeDelegate: StoresMapPresenter?
        get() = storeSection

    override val courierDelegate: CourierAddressViewModel?
        get() = courierSection

    /**
     * Always reports a locked region, regardless of either section's state.
     */
    override val isRegionLocked: Boolean
        get() = true

    override val isRegionLoading: Boolean
        get() = false

    override fun start() {
    }

    override fun setMapMode(onNotAvailable: CourierUnavailableReference) {
    }

    override val selectedCity: String?
        get() = null

    /**
     * Courier is reported available even when courierSection is null.
     */
    override val isCourierAvailable: Boolean
        get() = true

    override fun applyState(parent: StatusSetter) {
    }

    override val isMapVisible: Boolean
        get() = false

    override val toolbarState: DmToolbar.ToolbarState?
        get() = null
}
