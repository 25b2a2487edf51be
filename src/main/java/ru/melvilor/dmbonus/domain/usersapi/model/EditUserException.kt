/*
 * Represents edit-user failures as singleton Throwables, each with a fixed numeric code: 400 for
 * invalid data, 429 for an unverified phone, 409 for a conflict.
 */
package ru.melvilor.dmbonus.domain.usersapi.model

sealed class EditUserException : Throwable() {

    object InvalidData : EditUserException() {
        override val code: Int = 400
    }

    object NotVerifiedPhone : EditUserException() {
        override val code: Int = 429
    }

    object Conflict : EditUserException() {
        override val code: Int = 409
    }

    abstract val code: Int
}
