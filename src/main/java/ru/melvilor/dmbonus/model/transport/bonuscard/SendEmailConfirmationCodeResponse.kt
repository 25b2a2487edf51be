package ru.melvilor.dmbonus.model.transport.bonuscard

import fg.b_2

/**
 * Email is nullable, so callers must handle its absence.
 */
data class SendEmailConfirmationCodeResponse(
    @b_2("email")
    val email: String?,
)
