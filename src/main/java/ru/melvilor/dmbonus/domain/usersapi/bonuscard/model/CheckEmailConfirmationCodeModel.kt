/*
 * Result of checking an email confirmation code: whether it matched.
 */
package ru.melvilor.dmbonus.domain.usersapi.bonuscard.model

data class CheckEmailConfirmationCodeModel(
    val isCodeCorrect: Boolean
)
