package ru.melvilor.dmbonus.analytics2api.reporters.cart.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

/** The delivery interval chosen in a group offering several: its kind, 1-based position, 1 when fast. */
data class DeliveryIntervalTrackable(
    val deliveryType: String,
    val position: Int,
    val isFastInterval: Int,
) : EventParams() {
    init {
        putIfNotEmpty(deliveryType, "delivery_type", null)
        putIfNotEmpty(position, "position", null)
        putIfNotEmpty(isFastInterval, "is_fast_interval", null)
    }
}
