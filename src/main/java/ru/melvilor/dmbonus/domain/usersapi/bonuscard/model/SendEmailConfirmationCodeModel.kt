/*
 * Result of sending an email confirmation code, holding the returned email.
 */
package ru.melvilor.dmbonus.domain.usersapi.bonuscard.model

data class SendEmailConfirmationCodeModel(
    val email: String
)
