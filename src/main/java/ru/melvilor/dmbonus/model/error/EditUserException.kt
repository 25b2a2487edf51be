/*
 * Closed set of user-editing failures in which each singleton case fixes its own numeric code,
 * read by callers through code.
 */
package ru.melvilor.dmbonus.model.error

sealed class EditUserException : Throwable() {

    object InvalidData : EditUserException() {
        override val code = 400
    }

    object Conflict : EditUserException() {
        override val code = 409
    }

    object NotVerifiedPhone : EditUserException() {
        override val code = 429
    }

    abstract val code: Int

}
