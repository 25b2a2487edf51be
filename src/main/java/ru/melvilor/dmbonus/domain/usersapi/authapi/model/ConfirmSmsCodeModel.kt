/*
 * Result of checking an SMS code: only whether it was correct.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

data class ConfirmSmsCodeModel(
    val isCorrect: Boolean,
)
