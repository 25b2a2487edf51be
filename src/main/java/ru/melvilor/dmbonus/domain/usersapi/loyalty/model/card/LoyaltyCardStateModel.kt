/*
 * Closed set of singleton card states, so a when over them can be exhaustive.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card

sealed class LoyaltyCardStateModel{
    object Unknown      : LoyaltyCardStateModel()
    object Active       : LoyaltyCardStateModel()
    object Blocked      : LoyaltyCardStateModel()
    object Restricted  : LoyaltyCardStateModel()
}
