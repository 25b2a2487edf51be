/*
 * Describes what the delivery-selection container exposes to its delegates: nullable store and
 * courier delegates, availability and region flags, the selected city and the toolbar state, plus
 * calls to switch map mode, apply state to a parent and start.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import ru.melvilor.dmbonus.basemaps.container.CourierUnavailableReference
import ru.melvilor.dmbonus.basemaps.container.StatusSetter
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

interface ContainerView {

    fun setMapMode(onNotAvailable: CourierUnavailableReference)
    val storeDelegate: StoresMapPresenter?
    val courierDelegate: CourierAddressViewModel?

    val isCourierAvailable: Boolean
    val isRegionLocked: Boolean

    fun applyState(parent: StatusSetter)
    val selectedCity: String?

    val isRegionLoading: Boolean
    val isMapVisible: Boolean

    val toolbarState: DmToolbar.ToolbarState?
    fun start()
}
