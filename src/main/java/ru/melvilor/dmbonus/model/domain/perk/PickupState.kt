/*
 * Pickup is either available, or blocked until the order reaches minPrice.
 */
package ru.melvilor.dmbonus.model.domain.perk

sealed class PickupState {
    object PickupAvailable : PickupState()
    data class LessThanMinPrice(
        val minPrice: Double
    ) : PickupState()
}
