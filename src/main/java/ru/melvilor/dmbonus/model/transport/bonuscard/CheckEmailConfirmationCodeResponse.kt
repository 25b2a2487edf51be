package ru.melvilor.dmbonus.model.transport.bonuscard

import fg.b_2

/**
 * Nullable, so callers must handle null separately from true and false.
 */
data class CheckEmailConfirmationCodeResponse(
    @b_2("correct")
    val isCodeCorrect: Boolean?
)
