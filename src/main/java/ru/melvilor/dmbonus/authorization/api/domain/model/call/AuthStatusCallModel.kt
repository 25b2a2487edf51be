/*
 * Outcome of a phone call check: correctness, user-found flag, and a nullable cart-merge result.
 */
package ru.melvilor.dmbonus.authorization.api.domain.model.call

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.CartMergeResult

public data class AuthStatusCallModel(
    public val phone: String,
    public val isCorrectCall: Boolean,
    public val isUserFound: Boolean,
    public val cartMergeResult: CartMergeResult?,
)
