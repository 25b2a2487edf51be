/*
 * Holds the two delivery choices: store or courier.
 */
package ru.melvilor.dmbonus.model.basket

enum class DeliverySelectionMode {
    STORE,
    COURIER
}
