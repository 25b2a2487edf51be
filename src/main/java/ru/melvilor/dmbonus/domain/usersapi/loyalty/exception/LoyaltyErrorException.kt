/*
 * Lists loyalty-card error cases as singleton objects with no message or cause, since the base
 * calls Exception() without arguments.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.exception

/**
 * Sealed, so a when over these cases can be exhaustive.
 */
sealed class LoyaltyErrorException : Exception() {

    object UnknownCardNumberException : LoyaltyErrorException()

    object ExistCardException : LoyaltyErrorException()

    object JoinCardErrorException : LoyaltyErrorException()

    object AlreadyLinkedCardException : LoyaltyErrorException()

    object QrCodeErrorException : LoyaltyErrorException()

    object InvalidCardException : LoyaltyErrorException()

    object NetworkException : LoyaltyErrorException()

}
