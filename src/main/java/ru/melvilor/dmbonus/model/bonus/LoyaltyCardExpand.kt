/*
 * Declares three named values, CARDS, MARKED and ORDERS, with no data.
 */
package ru.melvilor.dmbonus.model.bonus

enum class LoyaltyCardExpand {
    CARDS, MARKED, ORDERS
}
