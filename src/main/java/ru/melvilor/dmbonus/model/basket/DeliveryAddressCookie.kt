/*
 * Wraps the delivery address's city as a single CityCookie value.
 */
package ru.melvilor.dmbonus.model.basket

data class DeliveryAddressCookie(
    val city: CityCookie
)
