package ru.melvilor.dmbonus.model.basket

/**
 * min is nullable, so callers must handle a threshold with no minimum.
 */
class DeliveryThreshold(
    val min: Min?
)
