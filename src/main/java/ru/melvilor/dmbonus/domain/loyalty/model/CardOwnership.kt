/*
 * Ownership is either FAMILY or PERSONAL; unlike LoyaltyCardScope, there is no combined value.
 */
package ru.melvilor.dmbonus.domain.loyalty.model

enum class CardOwnership {
    FAMILY,
    PERSONAL
}
