/*
 * Sealed phone-auth outcome where only UserNotFound carries data, a list of bonus card suggestion
 * strings.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.auth.phone

sealed class AuthByPhoneStatus {
    object Unknown : AuthByPhoneStatus()
    object Success : AuthByPhoneStatus()
    object Failure : AuthByPhoneStatus()

    data class UserNotFound(
        val bonusCardSuggests: List<String>
    ) : AuthByPhoneStatus()
}
