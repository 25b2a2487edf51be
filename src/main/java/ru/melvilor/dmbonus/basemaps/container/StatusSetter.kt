package ru.melvilor.dmbonus.basemaps.container

import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus

/**
 * Each call overwrites the view model's loadStatus with the latest status.
 */
class StatusSetter(val owner: SelectDeliveryMapViewModel) {
    fun setStatus(status: LoadStatus) {
        owner.loadStatus = status
    }
}
