/*
 * Two kinds of delivery point, stored as DeliveryStore's type.
 */
package ru.melvilor.dmbonus.domain.delivery.model

enum class DeliveryPointType {
    STORE,
    POS
}
