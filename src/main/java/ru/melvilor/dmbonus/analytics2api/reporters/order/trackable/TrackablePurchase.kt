package ru.melvilor.dmbonus.analytics2api.reporters.order.trackable

/** A placed order with its products: the purchase event's content. */
data class TrackablePurchase(
    val order: TrackableOrder,
    val products: List<TrackableOrderProduct>,
)
