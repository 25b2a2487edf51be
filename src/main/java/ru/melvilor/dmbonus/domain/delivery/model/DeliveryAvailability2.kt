/*
 * Five delivery-availability states; StoreDeliveryModel tests only for ALL_TODAY.
 */
package ru.melvilor.dmbonus.domain.delivery.model

enum class DeliveryAvailability {
    ALL_TODAY,
    ALL,
    PARTIAL,
    NONE_BY_THRESHOLD,
    NONE
}
