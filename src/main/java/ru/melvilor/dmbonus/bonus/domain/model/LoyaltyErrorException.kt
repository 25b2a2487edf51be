/*
 * Errors from loyalty operations form a sealed hierarchy, so a when over it can be exhaustive.
 * Each case is one shared data object, matched by identity and printed by its name.
 */
package ru.melvilor.dmbonus.bonus.domain.model

sealed class LoyaltyErrorException : Exception() {
    data object EmptyCodeCacheException : LoyaltyErrorException()
    data object EmptyCodeNetworkException : LoyaltyErrorException()
    data object InvalidCardException : LoyaltyErrorException()
    data object ExistCardException : LoyaltyErrorException()
    data object AlreadyLinkedCardException : LoyaltyErrorException()
    data object UnknownCardNumberException : LoyaltyErrorException()
    data object NetworkException : LoyaltyErrorException()
    data object JoinCardErrorException : LoyaltyErrorException()
}
