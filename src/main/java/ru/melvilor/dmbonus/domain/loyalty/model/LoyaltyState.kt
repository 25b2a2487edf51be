/*
 * Closed hierarchy of loyalty outcomes: one LoadedState or one of five ErrorState singletons, so
 * when-expressions over it can be exhaustive.
 */
package ru.melvilor.dmbonus.domain.loyalty.model

sealed class LoyaltyState {
    sealed class ErrorState : LoyaltyState() {
        object AuthError : ErrorState()
        object NetworkError : ErrorState()
        object ServerError : ErrorState()
        object TimeoutError : ErrorState()
        object UnknownError : ErrorState()
    }

    object LoadedState : LoyaltyState()
}
