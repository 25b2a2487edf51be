/*
 * Phone sign-in outcomes: success with an optional cart merge result, not found with bonus card
 * suggestions, or unknown or failure carrying nothing.
 */
package ru.melvilor.dmbonus.authorization.domain.model.phone

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult

sealed interface AuthPhoneResult {

    data class Success(
        val cartMergeResult: CartMergeResult?
    ) : AuthPhoneResult

    data class UserNotFound(
        val bonusCardSuggests: List<String>
    ) : AuthPhoneResult

    data object Unknown : AuthPhoneResult

    data object Failure : AuthPhoneResult
}
