/*
 * The two delivery options given to the success page navigator with order details.
 */
package ru.melvilor.dmbonus.successpage.api.model

enum class DeliveryMethod {
    COURIER, PICKUP
}
