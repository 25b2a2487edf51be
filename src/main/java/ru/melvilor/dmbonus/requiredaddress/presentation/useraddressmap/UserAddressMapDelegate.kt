/*
 * Supplies a ContainerView whose state values are fixed when the object is built: the region is
 * unlocked but loading, there is no selected city, the courier is unavailable, there is no toolbar
 * state and the map is visible. It exposes the store and courier delegates it was given. Its start
 * call reports a cleared cart through the cart analytics reporter.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap

import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.basemaps.container.CourierUnavailableReference
import ru.melvilor.dmbonus.basemaps.container.StatusSetter
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.courier.CourierAddressMapViewModel
import ru.melvilor.dmbonus.requiredaddress.presentation.useraddressmap.store.UserAddressMapStore
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class UserAddressMapDelegate(
    override val storeDelegate: UserAddressMapStore,
    override val courierDelegate: CourierAddressMapViewModel,
    private val cartAnalytics: CartReporter,
    buildConfigProvider: BuildConfigProvider,
) : ContainerView {

    override val isRegionLocked: Boolean = false

    override val isRegionLoading: Boolean = true

    override val selectedCity: String? = null

    override val isCourierAvailable: Boolean = false

    override val toolbarState: DmToolbar.ToolbarState? = null

    override val isMapVisible: Boolean = true

    /**
     * start only reports to analytics and touches neither the store nor the courier delegate.
     */
    override fun start() {
        cartAnalytics.onCartCleared()
    }

    override fun setMapMode(onNotAvailable: CourierUnavailableReference) {
    }

    override fun applyState(parent: StatusSetter) {
    }

}
