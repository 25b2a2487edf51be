/*
 * Progress toward a delivery perk as a percent and delta plus pickup state; InProgress adds prices
 * and is always shown.
 */
package ru.melvilor.dmbonus.model.domain.perk

sealed class DeliveryPerk {

    abstract val delta: Int
    abstract val percent: Int
    abstract val pickupState: PickupState
    abstract val show: Boolean

    data class InProgress(
        override val percent: Int,
        override val delta: Int,
        val orderPrice: Double,
        val deliveryPrice: Double,
        override val pickupState: PickupState,
    ) : DeliveryPerk() {
        override val show: Boolean = true
    }

    data class Completed(
        override val show: Boolean,
        override val percent: Int,
    ) : DeliveryPerk() {
        /**
         * Delta is the share left to reach 100, for example percent 70 gives delta 30.
         */
        override val delta: Int = 100 - percent
        /**
         * The type is narrowed to PickupAvailable, so a completed perk never reports
         * LessThanMinPrice.
         */
        override val pickupState: PickupState.PickupAvailable = PickupState.PickupAvailable
    }
}
