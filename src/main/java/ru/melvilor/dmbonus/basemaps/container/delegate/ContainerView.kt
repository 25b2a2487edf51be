package ru.melvilor.dmbonus.basemaps.container.delegate

import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapViewModel
import ru.melvilor.dmbonus.basemaps.container.StatusSetter
import ru.melvilor.dmbonus.basemaps.courier.CourierAddressViewModel
import ru.melvilor.dmbonus.basemaps.store.StoresMapPresenter
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

interface ContainerView {

    fun setMapMode(state: StatusSetter)
    /**
     * These getters may return null, so callers must handle a missing store or courier delegate.
     */
    fun getStoreDelegate(): StoresMapPresenter?
    fun getCourierDelegate(): CourierAddressViewModel?

    fun isCourierAvailable(): Boolean
    /**
     * Region lock and loading state are queried separately from map visibility.
     */
    fun isRegionLocked(): Boolean

    fun applyState(status: SelectDeliveryMapViewModel.SetStatusState)
    fun getSelectedCity(): String?

    fun isRegionLoading(): Boolean
    fun isMapVisible(): Boolean

    fun getToolbarState(): DmToolbar.ToolbarState?
    fun start()
}
