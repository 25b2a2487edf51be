/*
 * Holds a balance split into active and inactive Double amounts.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model

class LoyaltyBalanceModel(
    val activeBalance: Double,
    val inactiveBalance: Double
)
