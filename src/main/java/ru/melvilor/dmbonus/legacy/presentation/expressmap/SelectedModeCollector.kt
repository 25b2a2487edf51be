/*
 * Switches the map between store and courier mode whenever the selected mode flow emits, turning
 * one delegate off before turning the other on.
 */
package ru.melvilor.dmbonus.legacy.presentation.expressmap

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel
import ru.melvilor.dmbonus.basemaps.BaseMapViewModel.DeliveryMode

class SelectedModeCollector<T>(private val model: ExpressSelectDeliveryViewModel): FlowCollector<T>{
    override suspend fun emit(value: T) {
        val mode = value as DeliveryMode?

        when (mode) {
            BaseMapViewModel.DeliveryMode.STORE -> {
                model.courierSelectAddressDelegate?.stopCourierMode()
                model.storesSelectDelegate?.enable()
            }
            BaseMapViewModel.DeliveryMode.COURIER -> {
                model.storesSelectDelegate?.disable()
                model.courierSelectAddressDelegate?.startCourierMode()
            }
            else -> {}
        }
    }
}
