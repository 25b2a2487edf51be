/*
 * Singleton throwable marking an invalid customer email; it carries no message or cause.
 */
package ru.melvilor.dmbonus.model.error

object CustomerEmailInvalidException : Throwable()
