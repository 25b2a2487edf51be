/*
 * Rebuilds the region selector's state from the current region name, falling back to an empty
 * string when the container or the name is null.
 */
package ru.melvilor.dmbonus.basemaps.container

import ru.melvilor.dmbonus.ui.basketregionview.BasketRegion

class RegionUpdater(val owner: SelectDeliveryMapViewModel) {
    fun refreshRegion() {

        val selectorDelegate = owner.regionSelectorDelegate
        val region = selectorDelegate.container
            ?.let { it.owner.regionSourceDelegate.currentRegion }
            ?.region ?: ""
        selectorDelegate.mutableLocation.value = BasketRegion.State(region, region, selectorDelegate::clickRegion)
    }
}
