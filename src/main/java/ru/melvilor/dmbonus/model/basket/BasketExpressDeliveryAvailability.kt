/*
 * A basket's express delivery state: available, unavailable, or available with a high threshold.
 */
package ru.melvilor.dmbonus.model.basket

enum class BasketExpressDeliveryAvailability {
    AVAILABLE,
    UNAVAILABLE,
    AVAILABLE_WITH_HIGH_THRESHOLD
}
