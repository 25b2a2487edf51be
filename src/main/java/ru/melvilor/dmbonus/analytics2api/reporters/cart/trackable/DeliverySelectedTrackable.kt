/*
 * Builds the parameters for a delivery slot choice: shipment type, slot number and a fast-interval
 * flag held as an Int rather than a Boolean.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class DeliverySelectedTrackable(
    val shipmentType: String?,
    val slotNum: Int?,
    val isFastInterval: Int?
) : EventParams() {

    init {
        // The event name is itself stored as a parameter, under event_name, before the other
        // fields.
        putIfNotEmpty("delivery_slot_selected", "event_name", null)
        putIfNotEmpty(shipmentType, "shipment_type", null)
        putIfNotEmpty(slotNum, "slot_number", null)
        putIfNotEmpty(isFastInterval, "is_fast_interval", null)
    }
}
