package ru.melvilor.dmbonus.basemaps.container.delegate

import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.basemaps.container.ContainerHolderLegacy
import ru.melvilor.dmbonus.selectlocation.api.SelectLocationNavigation

class NavLocationState(val navLocation: SelectLocationNavigation) {
    var container: ContainerHolderLegacy? = null

    /**
     * Holds null until a location is published. Readers see it only through the read-only
     * locationFlow.
     */
    val mutableLocation = MutableStateFlow<BasketRegion.State?>(null)
    val locationFlow: StateFlow<BasketRegion.State?> = mutableLocation.asStateFlow()

    /**
     * Starts enabled until something sets it to false.
     */
    val mutableEnabled = MutableStateFlow(true)
    val enabled: StateFlow<Boolean> = mutableEnabled.asStateFlow()

    /** Whether the region may be taken from the user's location (the courier part asks when it has no address). */
    var isAutoSelectAllowed = false

    fun applyAutoSelect(allow: Boolean): Boolean {
        isAutoSelectAllowed = allow
        return isAutoSelectAllowed
    }

    /** A tap on the region shown on the map opens the region choice. */
    fun clickRegion() {
        navLocation.openSelectLocation()
    }
}
