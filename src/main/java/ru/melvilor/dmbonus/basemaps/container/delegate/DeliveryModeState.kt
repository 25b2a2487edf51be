/*
 * Holds the shared delivery mode, which must be assigned before it is read, and an optional detail
 * string.
 */
package ru.melvilor.dmbonus.basemaps.container.delegate

import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode

class DeliveryModeState {
    lateinit var deliveryMode: DeliverySelectionMode
    var deliveryDetail: String? = null
}
