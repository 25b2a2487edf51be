/*
 * Closed set of outcomes for a phone sign-in attempt, so a when over it can be exhaustive.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

sealed class AuthByPhoneStatus{
    object Success : AuthByPhoneStatus()
    object Failure : AuthByPhoneStatus()
    object Unknown: AuthByPhoneStatus()

    /**
     * The only outcome that carries data: a list of bonus card strings.
     */
    data class UserNotFound(val bonusCardSuggests: List<String>) : AuthByPhoneStatus()
}
