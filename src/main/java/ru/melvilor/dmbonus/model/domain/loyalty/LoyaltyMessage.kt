/*
 * Models the outcome of a loyalty card request as Ok or one of five Error singletons.
 */
package ru.melvilor.dmbonus.model.domain.loyalty

sealed class LoyaltyMessage {

    object Ok : LoyaltyMessage()

    /**
     * Nesting the errors under one sealed parent lets a when handle every failure in a single
     * Error branch.
     */
    sealed class Error : LoyaltyMessage() {
        object InvalidCard : Error()
        object NetworkError : Error()
        object UnknownCardNumber : Error()
        object AlreadyLinkedCard : Error()
        object UnknownResponse : Error()
    }
}
