/*
 * Reports the outcome of binding the map to load tracking, but only while the shared delivery mode
 * is STORE. A failed bind records CANCEL, and a successful one records whatever status
 * metricsProvider returns at that moment.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.apm.trackStatus
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.ui.storesmap.DmMap

class BindStateListenerImpl(
    val state: DeliveryModeState,
    val containerView: SelectDeliveryFragment,
    val metricsProvider: () -> LoadStatus
) : DmMap.BindStateListener {
    override fun onError(error: Throwable) {
        // deliveryMode is lateinit, so this read throws if no mode was assigned before the map
        // reports a result.
        if (state.deliveryMode != DeliverySelectionMode.STORE) return
        containerView.trackStatus(containerView.view, LoadStatus.CANCEL)
    }

    override fun onSuccess() {
        if (state.deliveryMode != DeliverySelectionMode.STORE) return

        containerView.trackStatus(containerView.view, metricsProvider())
    }
}
