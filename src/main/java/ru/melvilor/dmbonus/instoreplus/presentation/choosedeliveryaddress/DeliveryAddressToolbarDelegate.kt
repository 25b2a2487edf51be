/*
 * Implements ContainerView as a fixed setup for the delivery address screen. The courier is
 * reported unavailable, the map hidden, the region locked and nothing loading, and there is no
 * store presenter or selected city. The view model is passed in as courierDelegate, and only the
 * toolbar carries real content.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.choosedeliveryaddress

import ru.melvilor.dmbonus.basemaps.container.CourierUnavailableReference
import ru.melvilor.dmbonus.basemaps.container.StatusSetter
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class DeliveryAddressToolbarDelegate(
    override val courierDelegate: ChooseDeliveryAddressViewModel,
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
): ContainerView {

    /**
     * These getters return constants, so callers always see the same answers no matter what the
     * view model's state is.
     */
    override val isCourierAvailable: Boolean
        get() = false
    override val storeDelegate: StoresMapPresenter?
        get() = null
    override val isRegionLocked: Boolean
        get() = true
    override val isMapVisible: Boolean
        get() = false
    override val isRegionLoading: Boolean
        get() = false

    /**
     * Both calls are no-ops, so status changes and map-mode requests have no effect on this
     * container.
     */
    override fun applyState(parent: StatusSetter) = Unit
    override fun setMapMode(onNotAvailable: CourierUnavailableReference) = Unit
    /**
     * Unlike the getters above, this is a stored value set once at construction.
     */
    override val selectedCity: String? = null
    /**
     * Back arrow on the left calls the navigator's pop. The title uses the CART_CENTER layout with
     * text size 16.
     */
    override val toolbarState: DmToolbar.ToolbarState = DmToolbar.ToolbarState(
        type = DmToolbar.Type.CART_CENTER,
        title = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.instore_plus_choose_delivery_address_toolbar_title),
        leftIcon = R.drawable.ic_24_arrow_long_left,
        leftClicked = nav::pop,
        titleTextSize = 16f
    )

    /**
     * start does no work, so the container needs no setup before use.
     */
    override fun start() = Unit
}
