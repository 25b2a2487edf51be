/*
 * Handles each emitted region by recording it on the view model and telling the delegates whether
 * it differs from the previous one.
 */
package ru.melvilor.dmbonus.legacy.presentation.expressmap

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.model.commons.Region

class RegionFlowCollector<T>(
    private val model: ExpressSelectDeliveryViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val newRegion = value as Region
        val oldRegion = model.currentRegion
        var isFromAnotherCity = false
        // Only a change from an earlier, different region counts as another city; the first
        // emission and a repeat of the same region give false.
        if (oldRegion != null && oldRegion != newRegion) {
            isFromAnotherCity = true
        }

        model.currentRegion = newRegion

        model.storesSelectDelegate?.onChangeRegion(newRegion, isFromAnotherCity)

        // The courier delegate hears of region changes only while courier mode is selected.
        if (model.selectedMode.value == BaseMapViewModel.DeliveryMode.COURIER) {
            model.courierSelectAddressDelegate?.onChangeRegion(isFromAnotherCity)
        }
    }
}
