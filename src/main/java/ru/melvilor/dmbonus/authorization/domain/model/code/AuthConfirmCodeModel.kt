/*
 * Domain result of a code check, reduced to a single correct flag.
 */
package ru.melvilor.dmbonus.authorization.domain.model.code

data class AuthConfirmCodeModel(
    val correct: Boolean,
)
